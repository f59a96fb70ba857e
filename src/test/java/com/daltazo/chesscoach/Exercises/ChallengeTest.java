/*
 * Robolectric tests of the timed challenge flow from end to end. Each test opens MainActivity,
 * picks the Challenge section from its menu, taps a level row, and builds ShowChallenge from the
 * intent that tap started. Moves are made by clicking square views by their id names, time is
 * advanced on the main looper, and results are read back from the Statistics section of the same
 * MainActivity. open must run first, since it sets main and controller, which statistics,
 * openStatistics and the lifecycle calls use; calling open again replaces both.
 */
package com.daltazo.chesscoach.Exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daltazo.chesscoach.MainActivity;
import com.daltazo.chesscoach.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {

    private MainActivity main;
    private ActivityController<ShowChallenge> controller;

    /**
     * Runs every task already queued on the main looper, so work a click posts is done before the
     * next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the Challenge section from the main menu and taps the level's row. */
    private ShowChallenge open(int level) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shadowOf(main).clickMenuItem(R.id.section_challenge);
        idle();
        ExpandableListView list = main.findViewById(R.id.expListViewMiddlegame);
        list.expandGroup(0);
        idle();
        // The expanded group's header sits at flat position 0, so child level lies at level + 1;
        // the packed position lets the list do that mapping.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, level));
        // getChildAt counts only attached rows, hence the offset by the first visible position.
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, 0);
        // The started intent carries the extras Challenge put on it, so ShowChallenge sees the
        // same level as in the app.
        controller = Robolectric.buildActivity(ShowChallenge.class, shadowOf(main).getNextStartedActivity()).setup();
        idle();
        return controller.get();
    }

    private static void tap(ShowChallenge challenge, String... cells) {
        for (String cell : cells) {
            // Square names such as a1 are resource id names, so each tap clicks that square's
            // view.
            challenge.findViewById(challenge.getResources().getIdentifier(cell, "id", challenge.getPackageName()))
                    .performClick();
            idle();
        }
    }

    private String statistics(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void openStatistics() {
        shadowOf(main).clickMenuItem(R.id.section_statistics);
        idle();
    }

    /**
     * The easy level shows a 30 second clock that stops when the position is solved. One in-time
     * solve gives a score of 2 and shows as 1 of the level's 1400 and 1 of the 4200 for all three
     * levels.
     */
    @Test
    public void easyPositionSolvedInTimeScoresTwoOnStatistics() {
        ShowChallenge challenge = open(0);
        assertEquals(challenge.getString(R.string.challenge), challenge.getTitle().toString());
        assertEquals(challenge.getString(R.string.whiteToMove), challenge.question.getText().toString());
        // The clock is drawn in the hint button's text.
        assertEquals("00:30", challenge.hint.getText().toString());
        assertEquals(View.INVISIBLE, challenge.next.getVisibility());

        tap(challenge, "a1", "a8");
        assertEquals(challenge.getString(R.string.solved), challenge.question.getText().toString());
        assertEquals(View.VISIBLE, challenge.next.getVisibility());
        assertEquals("00:30", challenge.hint.getText().toString());

        openStatistics();
        assertEquals("1/1400", statistics(R.id.easyProgress));
        assertEquals("2", statistics(R.id.easyScore));
        assertEquals("1/4200", statistics(R.id.totalProgress));
        assertEquals("2", statistics(R.id.totalScore));
    }

    @Test
    public void timedOutPositionOffersHintAndScoresOne() {
        ShowChallenge challenge = open(1);
        assertTrue(!challenge.hint.isEnabled());
        // Two seconds past the 30 second clock, so the countdown has run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        assertTrue(challenge.hint.isEnabled());
        // Once time is up, the hint button is enabled and the clock text cleared.
        assertEquals("", challenge.hint.getText().toString());

        challenge.hint.performClick();
        for (String cell : new String[]{"f4", "b4"}) {
            View cont = challenge.findViewById(challenge.getResources().getIdentifier(cell + "cont", "id",
                    challenge.getPackageName()));
            // The hint marks f4 and b4, the move then tapped first.
            assertEquals(R.drawable.yellow_gradient, shadowOf(cont.getBackground()).getCreatedFromResId());
        }
        // The computer answers Ka2-a1 by itself; then Rc3-a3 mates.
        tap(challenge, "f4", "b4", "c3", "a3");
        assertEquals(challenge.getString(R.string.solved), challenge.question.getText().toString());

        openStatistics();
        assertEquals("1/1400", statistics(R.id.mediumProgress));
        // A solve after the clock ran out scores 1, and the easy level keeps 0.
        assertEquals("1", statistics(R.id.mediumScore));
        assertEquals("0", statistics(R.id.easyScore));
    }

    /**
     * Solving all three easy positions raises the goodJob dialog. Its negative button leads to a
     * second dialog whose negative button resets the level. After that, position 1 is shown with
     * the clock running, and the level's statistics are back to zero.
     */
    @Test
    public void lastPositionOffersResetThatStartsTheLevelAgainOnTheClock() {
        ShowChallenge challenge = open(0);
        String[][] solutions = {{"a1", "a8"}, {"h1", "h8"}, {"b1", "b7"}};
        for (String[] solution : solutions) {
            tap(challenge, solution);
            assertEquals(challenge.getString(R.string.solved), challenge.question.getText().toString());
            challenge.next.performClick();
            idle();
        }
        AlertDialog finalDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(challenge.getString(R.string.goodJob), shadowOf(finalDialog).getTitle().toString());
        finalDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(challenge.getString(R.string.reset_statistics_toast), ShadowToast.getTextOfLatestToast());

        assertEquals(challenge.getString(R.string.whiteToMove), challenge.question.getText().toString());
        assertEquals(challenge.getString(R.string.position) + " 1", challenge.annotation.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds after the reset, the clock reads between 00:20 and 00:29.
        assertTrue(challenge.hint.getText().toString().matches("00:2[0-9]"));
        openStatistics();
        assertEquals("0/1400", statistics(R.id.easyProgress));
        assertEquals("0", statistics(R.id.easyScore));
    }

    /**
     * Across a destroy and reopen, the hard level's clock resumes instead of restarting at 30. A
     * solved position reopens with its clock frozen at the solving time, and a further tap on it
     * only brings a toast.
     */
    @Test
    public void reopenedLevelKeepsItsClockAndItsSolvedPosition() {
        open(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("00:20", controller.get().hint.getText().toString());
        // Runs the same pause, stop and destroy steps as leaving the screen.
        controller.pause().stop().destroy();

        // the clock goes on from where it stopped, not from 30
        ShowChallenge challenge = open(2);
        // Either value is accepted, allowing for one tick of difference after the reopen.
        assertTrue(challenge.hint.getText().toString().matches("00:(19|20)"));
        tap(challenge, "a3", "d6", "d6", "h6", "h6", "g7");
        assertEquals(challenge.getString(R.string.solved), challenge.question.getText().toString());
        String solvedAt = challenge.hint.getText().toString();
        controller.pause().stop().destroy();

        challenge = open(2);
        assertEquals(View.VISIBLE, challenge.next.getVisibility());
        assertEquals(solvedAt, challenge.hint.getText().toString());
        tap(challenge, "e8");
        // A tap on a solved position gives the taskIsSloved toast.
        assertEquals(challenge.getString(R.string.taskIsSloved), ShadowToast.getTextOfLatestToast());
        openStatistics();
        assertEquals("2", statistics(R.id.hardScore));
        assertEquals("1/1400", statistics(R.id.hardProgress));
    }
}
