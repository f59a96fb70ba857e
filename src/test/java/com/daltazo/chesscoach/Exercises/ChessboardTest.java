/*
 * Robolectric tests for the board-square drill, reached through the app's main screen. start()
 * builds MainActivity, opens the Chessboard section, taps a side button, builds ShowChessboard
 * from the intent that tap fired and accepts its start dialog. answer() then taps the squares the
 * drill asks for. Rounds are ended by moving the main looper's clock on, and the Statistics
 * section is then read back through the same MainActivity. start() sets the main and controller
 * fields, so it must run before text() or any lifecycle step on the drill.
 */
package com.daltazo.chesscoach.Exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChessboardTest {

    /**
     * Rebuilt by each start() call; text() reads the Statistics views from it.
     */
    private MainActivity main;
    /**
     * Kept so the second test can send the running drill through pause, stop and resume.
     */
    private ActivityController<ShowChessboard> controller;

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        // Expects the newest dialog to be an androidx AlertDialog; any other dialog type fails the
        // cast.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is the framework's message view inside an AlertDialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Opens the drill from the Chessboard section and taps "go" on the start dialog. */
    private ShowChessboard start(int side) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shadowOf(main).clickMenuItem(R.id.section_chessboard);
        idle();
        main.findViewById(side).performClick();
        // The intent MainActivity fired on the side tap carries the drill's extras, so the drill
        // is built from it rather than from a bare intent.
        controller = Robolectric.buildActivity(ShowChessboard.class, shadowOf(main).getNextStartedActivity()).setup();
        ShowChessboard drill = controller.get();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return drill;
    }

    /** Taps the square asked for; the black board is turned round, so view a1 is square h8. */
    private static void answer(ShowChessboard drill, boolean white, int times) {
        for (int i = 0; i < times; i++) {
            String cell = drill.question.getText().toString();
            // Each question must be a square name such as "e4"; the failure message gives which
            // question broke the pattern.
            assertTrue("question " + (i + 1) + " is " + cell, cell.matches("[a-h][1-8]"));
            // On the black board each coordinate is mirrored: "c2" gives 'h' - 'c' + 'a' = 'f' and
            // '9' - '2' + '0' = '7', so view f7 is tapped, and "a1" gives h8.
            String view = white ? cell : "" + (char) ('h' - cell.charAt(0) + 'a') + (char) ('9' - cell.charAt(1) + '0');
            // Square views have ids named after the square, so the id is looked up by name.
            drill.findViewById(drill.getResources().getIdentifier(view, "id", drill.getPackageName())).performClick();
        }
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void drillFromBothSidesGoesPastFortySixAndStatisticsShowsRecordAndAttempts() {
        // Each row holds the side button, how many squares to answer, and the Statistics views for
        // that side's record and attempts.
        int[][] sides = {{R.id.from_white, 70, R.id.whiteSideRecord, R.id.whiteSideAttempts},
                {R.id.from_black, 47, R.id.blackSideRecord, R.id.blackSideAttempts}};
        for (int[] side : sides) {
            ShowChessboard drill = start(side[0]);
            answer(drill, side[0] == R.id.from_white, side[1]);
            assertTrue(drill.back.getText().toString().endsWith(" " + side[1]));
            // Moving the clock 32 seconds on ends the round; the hint view is then expected to
            // show 00:00.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
            assertEquals("00:00", drill.hint.getText().toString());
            assertTrue(message(dialog()).contains(drill.getString(R.string.chessboardСongrat) + " " + side[1]));
            // The negative button of the result dialog is expected to finish the drill.
            dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            assertTrue(drill.isFinishing());
            shadowOf(main).clickMenuItem(R.id.section_statistics);
            idle();
            // The score just reached becomes the record, and the attempts count is 1 for each
            // side.
            assertEquals("" + side[1], text(side[2]));
            assertEquals("1", text(side[3]));
        }
    }

    @Test
    public void wrongTapsScoreNothingRecordStandsAndLeavingMidRoundCountsAnAttempt() {
        ShowChessboard drill = start(R.id.from_white);
        answer(drill, true, 3);
        String asked = drill.question.getText().toString();
        // Taps a square that cannot be the one asked: h8 when a1 is asked, otherwise a1.
        drill.findViewById(asked.equals("a1") ? R.id.h8 : R.id.a1).performClick();
        // A wrong tap keeps the same question and leaves the score at 3.
        assertEquals(asked, drill.question.getText().toString());
        assertTrue(drill.back.getText().toString().endsWith(" 3"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        // After the first round ends, the positive button starts a new round in the same drill.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        answer(drill, true, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        // A one-point round gives the plain result message, not the congratulation.
        assertTrue(message(dialog()).startsWith(drill.getString(R.string.chessboardResult) + " 1."));
        // The record of 3 from the first round still stands after this lower score.
        assertTrue(drill.next.getText().toString().endsWith(" 3"));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // A third round is started and 5 seconds are spent in it before leaving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Leaving and coming back mid-round is expected to show the start_again dialog.
        controller.pause().stop().start().resume().postResume();
        assertEquals(drill.getString(R.string.start_again), message(dialog()));
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        shadowOf(main).clickMenuItem(R.id.section_statistics);
        idle();
        // Three rounds were begun, the last one abandoned, and each counts as an attempt; the
        // black side stays untouched at 0.
        assertEquals("3", text(R.id.whiteSideRecord));
        assertEquals("3", text(R.id.whiteSideAttempts));
        assertEquals("0", text(R.id.blackSideAttempts));
    }
}
