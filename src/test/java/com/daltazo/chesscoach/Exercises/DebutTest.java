/*
 * Robolectric tests for the openings screens ShowDebut and ShowFavourDebut and their repeat
 * exercises, each started with an explicit Intent that carries its extras. Before each test the
 * playback speed file is set to "0" and the first two rows of the king27Pawn.txt asset are read,
 * to be stored as favourites or passed in as a debutString extra. playAndRepeat() taps Start,
 * polls the main looper until playback has ended, then taps again and returns the intent for the
 * repeat screen. Favourites are rows in DBHelper's "debut" table, written directly by
 * saveFavourites().
 */
package com.daltazo.chesscoach.Exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daltazo.chesscoach.DBHelper;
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
import java.util.Scanner;

/** Openings screens, started by Intent as the host starts them, over the king27Pawn line file. */
@RunWith(RobolectricTestRunner.class)
public class DebutTest {

    /**
     * Application context shared by the speed file, the asset read and the database.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private String[] lines;

    @Before
    public void setUp() throws Exception {
        // MODE_PRIVATE overwrites the file, so each test starts from the same speed.
        try (FileOutputStream out = context.openFileOutput("userSpeedDebut", Context.MODE_PRIVATE)) {
            out.write("0".getBytes());
        }
        try (Scanner scanner = new Scanner(context.getAssets().open("king27Pawn.txt"), "UTF-8")) {
            // Only the first two rows are read; they are the lines the favourites screens will
            // show.
            lines = new String[]{scanner.nextLine(), scanner.nextLine()};
        }
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Lets the work posted during setup run before the test inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tap(Activity activity, String... ids) {
        for (String id : ids) {
            activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
            // Idling after every tap makes each tap's posted updates land before the next tap.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean highlighted(Activity activity, String square) {
        // A square's container normally has a plain ColorDrawable background; any other drawable
        // counts as highlighted.
        return !(activity.findViewById(activity.getResources().getIdentifier(square + "cont", "id", activity.getPackageName()))
                .getBackground() instanceof ColorDrawable);
    }

    /** Taps Start, waits for the playback to end, then taps the button again. */
    private static Intent playAndRepeat(Activity activity) throws InterruptedException {
        tap(activity, "question");
        // Playback runs off the main thread and posts its steps, so this waits in real time: up to
        // 500 polls of 10 ms, about 5 seconds, idling the looper each time, until the button reads
        // "reproduce".
        for (int i = 0; i < 500 && !activity.getString(R.string.reproduce).equals(text(activity, R.id.question)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The annotation shown once the first line has played to its end.
        assertEquals("+\u2212", text(activity, R.id.annotation));
        tap(activity, "question");
        // The second tap on the same button starts the repeat screen; its intent is what the
        // caller builds.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void solveFirstLine(Activity activity) {
        // Two moves, e6 to e7 and then f6 to f7, are expected to finish the first line.
        tap(activity, "e6", "e7", "f6", "f7");
        assertEquals(activity.getString(R.string.solved), text(activity, R.id.question));
    }

    private void saveFavourites(String... favourites) {
        // On a fresh database the rows get _id 1, 2, 3 in insert order;
        // favouriteNextStepsOverARemovedLine deletes by that _id.
        SQLiteDatabase db = new DBHelper(context).getWritableDatabase();
        for (String line : favourites) {
            ContentValues values = new ContentValues();
            values.put("line", line);
            db.insert("debut", null, values);
        }
    }

    private static Intent showDebut() {
        // The extras ShowDebut reads: the asset name without ".txt", its title, level, type,
        // preferences name and start index.
        return new Intent(RuntimeEnvironment.getApplication(), ShowDebut.class)
                .putExtra("fileName", "king27Pawn").putExtra("title", "Openings").putExtra("level", "level")
                .putExtra("type", 0).putExtra("nameSharedPreferences", "king27Pawn").putExtra("number", 0);
    }

    private static Intent showFavourDebut() {
        return new Intent(RuntimeEnvironment.getApplication(), ShowFavourDebut.class)
                .putExtra("title", "Favourite openings").putExtra("nameSharedPreferences", "debutFav");
    }

    @Test
    public void showDebutPlaysTheLineAndRepeatDebutWhiteSolvesIt() throws InterruptedException {
        ShowDebut show = start(ShowDebut.class, showDebut());
        assertEquals("Openings", show.getTitle().toString());
        // A freshly opened screen labels its first line as position 1.
        assertEquals(show.getString(R.string.position) + " 1", text(show, R.id.annotation));

        RepeatDebutWhite repeat = start(RepeatDebutWhite.class, playAndRepeat(show));
        assertEquals(repeat.getString(R.string.whiteToMove), text(repeat, R.id.question));
        solveFirstLine(repeat);
    }

    @Test
    public void showFavourDebutPlaysASavedLineAndRepeatDebutWhiteFavSolvesIt() throws InterruptedException {
        // Both rows are stored, so removing the first still leaves a line to show.
        saveFavourites(lines[0], lines[1]);
        ShowFavourDebut show = start(ShowFavourDebut.class, showFavourDebut());
        assertEquals("Favourite openings", show.getTitle().toString());
        assertEquals(show.getString(R.string.position) + " 1", text(show, R.id.annotation));

        RepeatDebutWhiteFav repeat = start(RepeatDebutWhiteFav.class, playAndRepeat(show));
        solveFirstLine(repeat);

        // the played line removed: the next one starts afresh, not as already played
        shadowOf(show).clickMenuItem(R.id.remove_fav);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After removal the screen moves on to the second stored row.
        assertEquals(show.getString(R.string.position) + " 2", text(show, R.id.annotation));
        assertEquals(show.getString(R.string.start), text(show, R.id.question));
    }

    @Test
    public void hintOnTheLastMoveShowsItsTwoSquares() throws InterruptedException {
        ShowDebut show = start(ShowDebut.class, showDebut());
        // One repeat screen comes from playback, the other is handed the first line directly
        // through debutString.
        Activity[] repeats = {
                start(RepeatDebutWhite.class, playAndRepeat(show)),
                start(RepeatDebutWhiteFav.class, new Intent(context, RepeatDebutWhiteFav.class)
                        .putExtra("debutString", lines[0]).putExtra("title", "Favourite openings")),
        };
        for (Activity repeat : repeats) {
            // After e6 to e7 the next piece, f6, is selected before Hint is asked for.
            tap(repeat, "e6", "e7", "f6", "hint");
            assertTrue(highlighted(repeat, "f6"));
            assertTrue(highlighted(repeat, "f7"));
            // d7 is checked to show that the hint marks only the two squares of the move, not
            // others.
            assertFalse(highlighted(repeat, "d7"));
        }
    }

    /**
     * Lines that end with the opponent's castling, its king pair and rook pair both played
     * automatically: white to move, then black to move (board turned, so the king stands on d).
     * RepeatDebutWhite reads only assets, so it is given the rows that RepeatDebutWhiteFav parsed.
     */
    @Test
    public void aLineEndingWithTheOpponentsCastlingIsSolved() {
        String[] castled = {
                "W&Ke1&pe4!&Kg8&Rf8#&Ke1&pe2!&Ke8&Rh8%&pe2w&pe4w&Ke8b&Kg8b&Rh8b&Rf8b§1",
                "B&Kb8&Rc8&pe5!&Kd1&pe4#&Kd8&Ra8&pe7!&Kd1&pe2%&pe7w&pe5w&pe2b&pe4b&Kd8w&Kb8w&Ra8w&Rc8w§1",
        };
        for (String line : castled) {
            // The favourite screen parses the row from its debutString extra.
            RepeatDebutWhiteFav fav = start(RepeatDebutWhiteFav.class, new Intent(context, RepeatDebutWhiteFav.class)
                    .putExtra("debutString", line).putExtra("title", "Favourite openings"));
            RepeatDebutWhite repeat = start(RepeatDebutWhite.class, new Intent(context, RepeatDebutWhite.class)
                    .putExtra("fileName", "king27Pawn.txt").putExtra("title", "Openings").putExtra("countLines", 1));
            // Copying the parsed answer, its move count and the side to move makes both screens
            // expect the same line.
            repeat.chessAnswer = fav.chessAnswer;
            repeat.countAnswer = fav.countAnswer;
            repeat.isBlackMove = fav.isBlackMove;
            for (Activity exercise : new Activity[]{fav, repeat}) {
                // One move, e2 to e4, is expected to finish the line on both screens, the rest
                // being played automatically.
                tap(exercise, "e2", "e4");
                assertEquals(exercise.getString(R.string.solved), text(exercise, R.id.question));
            }
        }
    }

    /** Stop, and Next, each within the first step: no playback thread is left to draw a step. */
    @Test
    public void stopOrNextWithinAStepLeavesNoPlaybackThread() throws Exception {
        try (FileOutputStream out = context.openFileOutput("userSpeedDebut", Context.MODE_PRIVATE)) {
            out.write("10".getBytes()); // a step each second
        }
        saveFavourites(lines[0], lines[1]);
        ShowDebut debut = start(ShowDebut.class, showDebut());
        ShowFavourDebut favour = start(ShowFavourDebut.class, showFavourDebut());
        // Both screens get the same taps in the same order, so each round checks ShowDebut and
        // ShowFavourDebut alike.
        String[][] rounds = {{"question", "question", "question", "question"}, {"question", "next"}};
        for (String[] round : rounds) { // Start, Stop, Start, Stop; then Start, Next
            for (String id : round) {
                tap(debut, id);
                tap(favour, id);
                // 50 ms of real time between taps keeps every tap inside the first one-second
                // step.
                Thread.sleep(50);
            }
            // 1.5 seconds is longer than one step, so any playback left running would have posted
            // a step; idling lets it land before iStepDebut is checked.
            Thread.sleep(1500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, debut.iStepDebut);
            assertEquals(0, favour.iStepDebut);
        }
    }

    @Test
    public void favouriteNextStepsOverARemovedLine() {
        // Three rows, then _id 2 is deleted, leaving rows 1 and 3.
        saveFavourites(lines[0], lines[1], lines[0]);
        new DBHelper(context).getWritableDatabase().delete("debut", "_id = ?", new String[]{"2"});
        ShowFavourDebut show = start(ShowFavourDebut.class, showFavourDebut());

        tap(show, "next");
        // Next moves over the gap without any toast and lands on the row labelled 3; Back returns
        // to 1.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(show.getString(R.string.position) + " 3", text(show, R.id.annotation));
        tap(show, "back");
        assertEquals(show.getString(R.string.position) + " 1", text(show, R.id.annotation));
    }
}
