package com.daltazo.chesscoach.Exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ExpandableListView;

import com.daltazo.chesscoach.MainActivity;
import com.daltazo.chesscoach.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class ChampionshipTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the Championship section from the main menu and taps a game in a year's group. */
    private static ShowChampionship open(int year, int game) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shadowOf(main).clickMenuItem(R.id.section_championship);
        idle();
        ExpandableListView list = main.findViewById(R.id.expListViewChampionship);
        list.expandGroup(year);
        idle();
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(year, game));
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, 0);
        ShowChampionship show = Robolectric.buildActivity(ShowChampionship.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return show;
    }

    /** The drawable on a square's piece view. */
    private static int piece(ShowChampionship show, String cell) {
        return shadowOf(show.findViewById(show.getResources().getIdentifier(cell, "id", show.getPackageName()))
                .getBackground()).getCreatedFromResId();
    }

    /** Steps with the hint button (one move a tap after the first, which lays out the pieces). */
    private static int stepToEnd(ShowChampionship show) {
        int taps = 0;
        while (show.hint.isEnabled()) {
            show.hint.performClick();
            taps++;
        }
        return taps;
    }

    @Test
    public void gamesOf2018And2021StepMoveByMoveToTheResult() {
        // 2018, game 2 is shown from Black's side: 1.f3 e5 2.g4 Qh4#
        ShowChampionship show = open(0, 1);
        assertEquals("2. " + show.getString(R.string.carlsenCaruana), show.getTitle().toString());
        assertEquals(show.getString(R.string.start), show.question.getText().toString());
        assertEquals("h", show.a1textletter.getText().toString());
        assertEquals(1 + 4, stepToEnd(show));
        assertEquals("0-1", show.question.getText().toString());
        assertFalse(show.question.isClickable());
        assertEquals(R.drawable.ic_queenblack, piece(show, "a5"));
        assertEquals(R.color.trans, piece(show, "e1"));

        // 2021, game 1: eight moves ending 4...Bc5
        show = open(1, 0);
        assertEquals("1. " + show.getString(R.string.nepoCarlsen), show.getTitle().toString());
        assertEquals("a", show.a1textletter.getText().toString());
        assertEquals(1 + 8, stepToEnd(show));
        assertEquals("1/2-1/2", show.question.getText().toString());
        assertEquals(R.drawable.ic_bishopblack, piece(show, "c5"));
        assertEquals(R.color.trans, piece(show, "f8"));

        // 2018, game 8 ends 18.e4 dxe3 en passant: the white pawn leaves e4
        show = open(0, 7);
        assertEquals(1 + 36, stepToEnd(show));
        assertEquals(R.drawable.ic_pawnblack, piece(show, "e3"));
        assertEquals(R.color.trans, piece(show, "e4"));
    }

    /** Lets the autoplay thread run for real time, running what it posts to the main thread. */
    private static void play(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            idle();
        }
    }

    /** Stop, start and a hint within the first step: the hint's move is the only one played. */
    @Test
    public void hintAfterARestartWithinAStepLeavesNoAutoplayThread() throws Exception {
        try (OutputStream out = RuntimeEnvironment.getApplication().openFileOutput("userSpeedDebut",
                Context.MODE_PRIVATE)) {
            out.write("10".getBytes()); // a step each second
        }
        ShowChampionship show = open(0, 1);
        for (int i = 0; i < 3; i++) { // Start, Stop, Start
            show.question.performClick();
            play(50);
        }
        show.hint.performClick();
        assertEquals(2, show.iStepDebut);
        play(1500);
        assertEquals(2, show.iStepDebut);
    }

    @Test
    public void autoplayStopsRestartsAndTakesThePawnCapturedEnPassantIn2018Game8() throws Exception {
        // the fastest speed Settings offers
        try (OutputStream out = RuntimeEnvironment.getApplication().openFileOutput("userSpeedDebut",
                Context.MODE_PRIVATE)) {
            out.write("5".getBytes());
        }
        ShowChampionship show = open(0, 7);
        show.question.performClick();
        assertEquals(show.getString(R.string.stop), show.question.getText().toString());
        play(1200);
        show.question.performClick();
        assertEquals(show.getString(R.string.start), show.question.getText().toString());
        play(1000);
        int paused = show.iStepDebut;
        play(1200);
        assertEquals(paused, show.iStepDebut);
        show.question.performClick();
        assertEquals(show.getString(R.string.stop), show.question.getText().toString());
        // 72 entries at 0.5 s each; the last is 18...dxe3 en passant after 18.e4
        for (int i = 0; i < 1200 && show.question.isClickable(); i++) {
            play(100);
        }
        assertEquals("1/2-1/2", show.question.getText().toString());
        assertEquals(R.drawable.ic_pawnblack, piece(show, "e3"));
        assertEquals(R.color.trans, piece(show, "e4"));
        assertEquals(R.color.trans, piece(show, "d4"));
    }
}
