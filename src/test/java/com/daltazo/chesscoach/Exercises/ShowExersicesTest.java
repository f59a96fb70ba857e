/*
 * Robolectric tests for the ShowExersices puzzle screen, started two ways. open() goes through
 * MainActivity's section menu and expandable list and builds the screen from the intent it fired.
 * start() sends the extras directly, after storing the starting line in the "Training"
 * preferences. Moves are made by tapping a from square and then a to square. drawn() reads which
 * drawable resource a view shows, so pieces and highlights are checked by resource id. Before each
 * test the userCube file is set to "0", so a solve shows no cup picture.
 */
package com.daltazo.chesscoach.Exercises;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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

/** Puzzles opened from the app's own menus and solved by tapping squares, then the answer-check branches. */
@RunWith(RobolectricTestRunner.class)
public class ShowExersicesTest {

    /**
     * Set by open(); the progress test reads the Progress and Errors screens from it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // no cup picture after a solve, as Settings writes it ("0" = do not show)
        Context context = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = context.openFileOutput("userCube", Context.MODE_PRIVATE)) {
            out.write("0".getBytes());
        }
    }

    /** Opens a section from the main menu, taps the child row and starts the screen it asks for. */
    private ShowExersices open(int section, int group, int child, int title) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The expandable list is found under the same id in every section used here.
        shadowOf(main).clickMenuItem(section);
        idle();
        ExpandableListView list = main.findViewById(R.id.expListViewMiddlegame);
        list.expandGroup(group);
        // With only this group expanded and those before it collapsed, its header sits at flat
        // position group and its first child at group + 1: group 1, child 0 gives position 2.
        list.performItemClick(null, group + 1 + child, 0);
        // The intent MainActivity fired for the tapped row carries the puzzle's extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ShowExersices a = Robolectric.buildActivity(ShowExersices.class, intent).setup().get();
        assertEquals(a.getString(title), a.getTitle().toString());
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(ShowExersices a, String... squares) {
        for (String square : squares) {
            a.findViewById(a.getResources().getIdentifier(square, "id", a.getPackageName())).performClick();
            idle();
        }
    }

    /** The drawable on a view ("e4" = its piece, "e4cont" = its square), 0 for a plain colour. */
    private static int drawn(ShowExersices a, String view) {
        Drawable bg = a.findViewById(a.getResources().getIdentifier(view, "id", a.getPackageName())).getBackground();
        // Robolectric records which resource a drawable was loaded from; a plain colour has none
        // and gives 0.
        return bg instanceof ColorDrawable ? 0 : shadowOf(bg).getCreatedFromResId();
    }

    /** The screen says solved and the last move's piece stands on its square. */
    private static void assertSolved(ShowExersices a, String square, int piece) {
        assertEquals(a.getString(R.string.solved), text(a, R.id.question));
        // The piece view on the target square must show the expected piece drawable.
        assertEquals(piece, drawn(a, square));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mateInOneEasyFromTheMenu() {
        ShowExersices a = open(R.id.section_checkmate, 0, 0, R.string.mate_in_1);
        assertEquals(a.getString(R.string.whiteToMove), text(a, R.id.question));
        assertEquals(a.getString(R.string.position) + " 1", text(a, R.id.annotation));

        tap(a, "a1", "a7");
        // A finished wrong move shows the wrongMove toast and the coins view reads 1.
        assertEquals(a.getString(R.string.wrongMove), ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(a, R.id.coins));

        a.findViewById(R.id.hint).performClick();
        // One hint is counted, and the move's from and to squares get the yellow gradient.
        assertEquals("1", text(a, R.id.hint));
        assertEquals(R.drawable.yellow_gradient, drawn(a, "a1cont"));
        assertEquals(R.drawable.yellow_gradient, drawn(a, "a8cont"));

        tap(a, "a1", "a8");
        assertSolved(a, "a8", R.drawable.ic_rookwhite);
        // After the solve the rook's old square shows no piece.
        assertEquals(0, drawn(a, "a1"));

        a.findViewById(R.id.next).performClick();
        assertEquals(a.getString(R.string.position) + " 2", text(a, R.id.annotation));
        assertEquals(R.drawable.ic_knightwhite, drawn(a, "c5"));
        a.findViewById(R.id.back).performClick();
        assertEquals(a.getString(R.string.position) + " 1", text(a, R.id.annotation));
        // Back restores puzzle 1 as it starts, with the rook again on a1.
        assertEquals(R.drawable.ic_rookwhite, drawn(a, "a1"));
    }

    @Test
    public void mateInTwoFromTheMenuPlaysTheReply() {
        ShowExersices a = open(R.id.section_checkmate, 1, 0, R.string.mate_in_2);
        tap(a, "b6", "g6");
        // The reply is played at once: the black king leaves g8 for h8.
        assertEquals(R.drawable.ic_kingblack, drawn(a, "h8"));
        assertEquals(0, drawn(a, "g8"));
        tap(a, "g6", "g7");
        assertSolved(a, "g7", R.drawable.ic_queenwhite);
    }

    @Test
    public void middlegameTopicOpensAndSolves() {
        // Middlegame group 1, child 0 is the decoy topic.
        ShowExersices a = open(R.id.section_middlegame, 1, 0, R.string.decoy);
        tap(a, "h1", "h8");
        assertSolved(a, "h8", R.drawable.ic_rookwhite);
    }

    @Test
    public void solvedErrorsAndHintsReachProgressAndErrorsHints() {
        ShowExersices a = open(R.id.section_checkmate, 0, 0, R.string.mate_in_1);
        tap(a, "a1", "a7");
        a.findViewById(R.id.hint).performClick();
        tap(a, "a1", "a8");

        shadowOf(main).clickMenuItem(R.id.section_progress);
        idle();
        // One solved puzzle shows in both the topic count and the total.
        assertEquals("1/100", text(main, R.id.mate1_easy));
        assertEquals("1/1400", text(main, R.id.total_easy));
        shadowOf(main).clickMenuItem(R.id.section_errorsHints);
        idle();
        // The error and the hint of the same puzzle appear on the Errors and Hints screen.
        assertEquals("1/1", text(main, R.id.mate1_easy1));
        assertEquals("1/1", text(main, R.id.total_easy1));
    }

    /** Starts the screen with the extras General.startActivityExersices sends, at a saved line. */
    private static ShowExersices start(String fileName, String level, int codeSection, int line) {
        RuntimeEnvironment.getApplication().getSharedPreferences("Training", Context.MODE_PRIVATE).edit()
                .putInt(fileName + level, line).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowExersices.class)
                .putExtra("fileName", fileName).putExtra("title", "t").putExtra("level", level)
                .putExtra("nameSharedPreferences", fileName + level).putExtra("number", 100)
                .putExtra("codeSection", codeSection);
        return Robolectric.buildActivity(ShowExersices.class, intent).setup().get();
    }

    @Test
    public void resetProgressLeavesTheFirstPuzzleSolvable() {
        ShowExersices a = start("mat1_1", "Easy", 1, 1);
        tap(a, "a1", "a8");
        // Drops the progress; the negative button of the dialog confirms.
        shadowOf(a).clickMenuItem(R.id.action_dropProgress);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(a.getString(R.string.whiteToMove), text(a, R.id.question));
        // The stored NX value goes to 0; the -1 default shows a value was actually written.
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("Training", Context.MODE_PRIVATE)
                .getInt("mat1_1EasyNX", -1));
        // The first puzzle can be solved again after the reset.
        tap(a, "a1", "a8");
        assertSolved(a, "a8", R.drawable.ic_rookwhite);
    }

    @Test
    public void aMoveFinishedByAnotherPieceDoesNotPlayTheReply() {
        // 8 checks in a row: the sixth and seventh are answer cases 21 and 25
        ShowExersices a = start("ve4nyi_shach3", "Hard", 12, 3);
        tap(a, "d2", "g5");
        for (int check = 2; check <= 7; check++) {
            // The queen moves between g5 and f6 and the king between h8 and g8, one way on even
            // checks and the other on odd ones.
            String from = check % 2 == 0 ? "g5" : "f6";
            String to = check % 2 == 0 ? "f6" : "g5";
            String king = check % 2 == 0 ? "h8" : "g8";
            if (check >= 6) {
                // right piece, a wrong square (an error), then a pawn taken to the answer square
                tap(a, from, "e3", "h2", to);
                // Finishing the move with another piece must not play the reply: the king stays
                // and the queen has not moved.
                assertEquals("check " + check, R.drawable.ic_kingblack, drawn(a, king));
                assertEquals(R.drawable.ic_queenwhite, drawn(a, from));
            }
            tap(a, from, to);
            // The real move plays the reply, so the king's square is empty.
            assertEquals(0, drawn(a, king));
        }
        tap(a, "g5", "f6");
        assertSolved(a, "f6", R.drawable.ic_queenwhite);
        // Coins count one error from each of checks 6 and 7.
        assertEquals("2", text(a, R.id.coins));
    }

    @Test
    public void onlyAFinishedWrongPairCountsAsAnError() {
        ShowExersices a = start("mat1_1", "Easy", 1, 1);
        tap(a, "a1", "a1");   // the same square twice
        tap(a, "e4");         // a first tap on an empty square
        tap(a, "g1", "a1");   // another piece, then the right piece
        // Of these taps, only the g1-then-a1 pair is expected to count as an error.
        assertEquals("1", text(a, R.id.coins));
        tap(a, "a1", "a8");
        assertSolved(a, "a8", R.drawable.ic_rookwhite);
        assertEquals("1", text(a, R.id.coins));
        int toasts = ShadowToast.shownToastCount();
        tap(a, "g1", "a8");   // two taps on the solved puzzle, the second on the answer square
        assertEquals("1", text(a, R.id.coins));
        // Once solved, further taps add no error and show no toast.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(a.getString(R.string.solved), text(a, R.id.question));
    }

    @Test
    public void blackToMoveAndAlternativeFinalMove() {
        ShowExersices a = start("mat1_2", "Medium", 1, 2);
        assertEquals(a.getString(R.string.blackToMove), text(a, R.id.question));
        // Black to move turns the board: a8 carries rank 1 and a1 carries file h.
        assertEquals("1", text(a, R.id.a8text));
        assertEquals("h", text(a, R.id.a1textletter));
        tap(a, "f5", "f8");
        assertSolved(a, "f8", R.drawable.ic_rookblack);

        a = start("mat1_3", "Hard", 1, 2);
        // Another final move than the first one is accepted as a solve.
        tap(a, "h5", "h8");
        assertSolved(a, "h8", R.drawable.ic_queenwhite);
    }
}
