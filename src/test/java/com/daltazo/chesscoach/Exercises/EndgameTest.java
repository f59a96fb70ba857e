/*
 * Robolectric tests for the Endgame section of MainActivity. Row 1 starts ShowEndgame, whose line
 * plays off the main thread until its isDebutFinish flag is set; the same button then turns into
 * Practice and starts ShowEndgameExersices on that line's exercise file. Rows 2 to 6 only show a
 * purchase dialog. The practice screen's favourites toggle, board colour choice and wrong-move
 * handling are tested too. Before each test the playback speed file is set to "0", the value this
 * class names instant playback.
 */
package com.daltazo.chesscoach.Exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daltazo.chesscoach.DBHelper;
import com.daltazo.chesscoach.MainActivity;
import com.daltazo.chesscoach.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/** Endgame section: row 1 opens the king and pawn line, Practice opens its positions. */
@RunWith(RobolectricTestRunner.class)
public class EndgameTest {

    /**
     * Application context used for the speed file and the database.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void instantPlayback() throws Exception {
        try (FileOutputStream out = context.openFileOutput("userSpeedDebut", Context.MODE_PRIVATE)) {
            // Overwrites any speed left by an earlier test; one test below writes "10" for slow
            // steps.
            out.write("0".getBytes());
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private static MainActivity openEndgame() {
        // setup() takes MainActivity through create, start and resume before the section is
        // opened.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shadowOf(main).clickMenuItem(R.id.section_endgame);
        idle();
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tap(Activity activity, String... squares) {
        for (String square : squares) {
            // Views are found by their id name, such as "e6" for a square or "question" for the
            // main button.
            activity.findViewById(activity.getResources().getIdentifier(square, "id", activity.getPackageName())).performClick();
            idle();
        }
    }

    private static boolean highlighted(Activity activity, String square) {
        // Plain ColorDrawable means an ordinary square; any other drawable means highlighted.
        return !(activity.findViewById(activity.getResources().getIdentifier(square + "cont", "id", activity.getPackageName()))
                .getBackground() instanceof ColorDrawable);
    }

    /** Taps Start and waits until the line has played and the button offers Practice. */
    private static void playLine(ShowEndgame endgame) throws InterruptedException {
        endgame.findViewById(R.id.question).performClick();
        // Polls up to 500 times, 10 ms apart, about 5 seconds, idling the looper so posted steps
        // run, until ShowEndgame reports the line finished.
        for (int i = 0; i < 500 && !endgame.isDebutFinish; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(endgame.getString(R.string.practice), text(endgame, R.id.question));
    }

    private static ShowEndgameExersices practice(ShowEndgame endgame) {
        // After playback the same button opens practice; the intent it fired is built into the
        // exercise screen.
        endgame.findViewById(R.id.question).performClick();
        return start(ShowEndgameExersices.class, shadowOf(endgame).getNextStartedActivity());
    }

    private static ShowEndgameExersices firstPractice() throws InterruptedException {
        MainActivity main = openEndgame();
        main.findViewById(R.id.list_item1).performClick();
        ShowEndgame endgame = start(ShowEndgame.class, shadowOf(main).getNextStartedActivity());
        playLine(endgame);
        return practice(endgame);
    }

    private static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    @Test
    public void rowOnePlaysTheLineAndItsPracticePositionIsSolved() throws InterruptedException {
        MainActivity main = openEndgame();
        main.findViewById(R.id.list_item1).performClick();
        ShowEndgame endgame = start(ShowEndgame.class, shadowOf(main).getNextStartedActivity());
        // Row 1's title is the king and pawn string.
        assertEquals(endgame.getString(R.string.kingPawn), endgame.getTitle().toString());
        assertEquals(endgame.getString(R.string.position) + " 1", text(endgame, R.id.annotation));

        playLine(endgame);
        assertEquals("+\u2212", text(endgame, R.id.annotation));

        ShowEndgameExersices exercise = practice(endgame);
        assertEquals("king27Pawn1ex.txt", exercise.fileName);
        assertEquals(exercise.getString(R.string.whiteToMove), text(exercise, R.id.question));
        // One move, e6 to e7, is expected to solve the practice position.
        tap(exercise, "e6", "e7");
        assertEquals(exercise.getString(R.string.solved), text(exercise, R.id.question));
    }

    @Test
    public void rowsTwoToSixShowThePurchaseDialogOnly() {
        MainActivity main = openEndgame();
        // Each locked row shows the lockMessage dialog; dismissing it before the next tap keeps
        // getLatestDialog on the newest one.
        int[] rows = {R.id.list_item2, R.id.list_item3, R.id.list_item4, R.id.list_item5, R.id.list_item6};
        for (int row : rows) {
            main.findViewById(row).performClick();
            idle();
            assertEquals(main.getString(R.string.lockMessage),
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
            ShadowDialog.getLatestDialog().dismiss();
        }
        // No locked row starts a screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static long favourites(SQLiteDatabase db) {
        // The saved practice position may land in either table, so both are counted.
        return DatabaseUtils.queryNumEntries(db, "mate") + DatabaseUtils.queryNumEntries(db, "middle");
    }

    @Test
    public void favouriteTogglesOnAndOff() throws InterruptedException {
        ShowEndgameExersices exercise = firstPractice();
        SQLiteDatabase db = new DBHelper(context).getReadableDatabase();

        shadowOf(exercise).clickMenuItem(R.id.action_addFavorites);
        assertEquals(exercise.getString(R.string.saveFavorites), ShadowToast.getTextOfLatestToast());
        // The first tap stores one row and confirms with a toast.
        assertEquals(1, favourites(db));

        // Tapping again on a saved position asks for confirmation, and the negative button removes
        // it.
        shadowOf(exercise).clickMenuItem(R.id.action_addFavorites);
        idle();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(exercise.getString(R.string.favRemoved), ShadowToast.getTextOfLatestToast());
        assertEquals(0, favourites(db));
    }

    @Test
    public void boardColourChosenInPracticeIsShownNextTime() throws InterruptedException {
        ShowEndgameExersices exercise = firstPractice();
        shadowOf(exercise).clickMenuItem(R.id.action_selectColorBoard);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getListView().performItemClick(null, 1, 1);
        idle();

        // A new screen from the same intent must read the stored choice: square a1 shows
        // blackGreen.
        ShowEndgameExersices again = start(ShowEndgameExersices.class, exercise.getIntent());
        assertEquals(again.getColor(R.color.blackGreen),
                ((ColorDrawable) again.findViewById(R.id.a1cont).getBackground()).getColor());
    }

    @Test
    public void practiceAfterRunningPastTheLastLineOpensTheShownLine() throws InterruptedException {
        MainActivity main = openEndgame();
        main.findViewById(R.id.list_item1).performClick();
        ShowEndgame endgame = start(ShowEndgame.class, shadowOf(main).getNextStartedActivity());
        endgame.findViewById(R.id.next).performClick();
        // Two Next taps leave the label at position 2; Practice must then open that shown line's
        // file.
        endgame.findViewById(R.id.next).performClick();
        idle();
        assertEquals(endgame.getString(R.string.position) + " 2", text(endgame, R.id.annotation));

        playLine(endgame);
        assertEquals("=", text(endgame, R.id.annotation));
        assertEquals("king27Pawn2ex.txt", practice(endgame).fileName);
    }

    /** Stop, and Next, each within the first step: no debut thread is left to draw a step. */
    @Test
    public void stopOrNextWithinAStepLeavesNoDebutThread() throws Exception {
        try (FileOutputStream out = context.openFileOutput("userSpeedDebut", Context.MODE_PRIVATE)) {
            out.write("10".getBytes()); // a step each second
        }
        MainActivity main = openEndgame();
        main.findViewById(R.id.list_item1).performClick();
        ShowEndgame endgame = start(ShowEndgame.class, shadowOf(main).getNextStartedActivity());
        // Each round ends on Stop or Next, so playback should be halted and iStepDebut back at 0.
        String[][] rounds = {{"question", "question", "question", "question"}, {"question", "next"}};
        for (String[] round : rounds) { // Start, Stop, Start, Stop; then Start, Next
            for (String id : round) {
                tap(endgame, id);
                // 50 ms keeps each tap inside the first one-second step.
                Thread.sleep(50);
            }
            // Waits past one step so a leftover thread would have drawn one, then idles so it
            // lands.
            Thread.sleep(1500);
            idle();
            assertEquals(0, endgame.iStepDebut);
        }
    }

    @Test
    public void wrongMoveIsToldAfterItsSecondTapAndClearsTheHighlights() throws InterruptedException {
        ShowEndgameExersices exercise = firstPractice();
        tap(exercise, "f6");
        // The first tap only selects and highlights the piece; nothing is judged yet.
        assertTrue(highlighted(exercise, "f6"));
        assertNull(ShadowToast.getTextOfLatestToast());

        tap(exercise, "f5");
        // The second tap finishes a wrong move: a toast, and both highlights cleared.
        assertEquals(exercise.getString(R.string.wrongMove), ShadowToast.getTextOfLatestToast());
        assertFalse(highlighted(exercise, "f6"));
        assertFalse(highlighted(exercise, "f5"));

        // The correct move still solves the position after the error.
        tap(exercise, "e6", "e7");
        assertEquals(exercise.getString(R.string.solved), text(exercise, R.id.question));
    }
}
