/*
 * Launches MainActivity with Robolectric and walks every section through its options menu. After
 * each click it checks that the title changed, that a view from that section's layout is present,
 * and which menu items the section shows. It ends by checking that a Favourites row still responds
 * after Endgame was shown, and that the buy item opens the pro app's store page.
 */
package com.daltazo.chesscoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

import com.daltazo.chesscoach.Exercises.ShowFavourEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Starts the app as the launcher does and opens every section from the options menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnMiddlegameAndOpensEachSection() {
        // After setup and an idle looper, the first screen must already be Middlegame, with no
        // menu click.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.middlegame), activity.getTitle().toString());
        assertNotNull(activity.findViewById(R.id.expListViewMiddlegame));

        // Each row holds the menu item to click, the title string expected and a view id that must
        // be in the layout; checkmate, challenge and middlegame all expect expListViewMiddlegame,
        // and middlegame comes last so the walk also checks returning to the start section.
        int[][] sections = {
                {R.id.section_checkmate, R.string.checkmate, R.id.expListViewMiddlegame},
                {R.id.section_endgame, R.string.endGame, R.id.textList6},
                {R.id.section_championship, R.string.championship, R.id.expListViewChampionship},
                {R.id.section_challenge, R.string.challenge, R.id.expListViewMiddlegame},
                {R.id.section_chessboard, R.string.chessboard, R.id.from_black},
                {R.id.section_favourites, R.string.favourites, R.id.list_item2},
                {R.id.section_progress, R.string.progress, R.id.total_hard},
                {R.id.section_statistics, R.string.statistics, R.id.blackSideAttempts},
                {R.id.section_errorsHints, R.string.errorsHints, R.id.total_hard1},
                {R.id.section_settings, R.string.action_settings, R.id.list_settings_item5},
                {R.id.section_aboutApp, R.string.aboutApp, R.id.version},
                {R.id.section_middlegame, R.string.middlegame, R.id.expListViewMiddlegame},
        };
        ShadowActivity shadow = shadowOf(activity);
        for (int[] section : sections) {
            assertTrue(shadow.clickMenuItem(section[0]));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getString(section[1]), activity.getTitle().toString());
            assertNotNull(activity.findViewById(section[2]));
            // A fresh MenuBuilder is filled and prepared the way the options panel is, so item
            // visibility reflects the section shown now.
            Menu menu = new MenuBuilder(activity);
            activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
            activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
            // remove_all_fav must be visible only in Favourites, and buyPro must be visible in
            // every other section and hidden there.
            boolean favourites = section[0] == R.id.section_favourites;
            assertEquals(favourites, menu.findItem(R.id.remove_all_fav).isVisible());
            assertFalse(favourites == menu.findItem(R.id.buyPro).isVisible());
        }

        // Endgame and Favourites share row ids: the rows of the section shown must be the live ones.
        shadow.clickMenuItem(R.id.section_endgame);
        shadowOf(Looper.getMainLooper()).idle();
        shadow.clickMenuItem(R.id.section_favourites);
        shadowOf(Looper.getMainLooper()).idle();
        // The tap must start ShowFavourEx, which shows that the click reached the Favourites row
        // with this id.
        activity.findViewById(R.id.list_item1).performClick();
        assertEquals(ShowFavourEx.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // buyPro starts a VIEW intent for the pro app's store page.
        shadow.clickMenuItem(R.id.buyPro);
        Intent store = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.daltazo.chesscoachpro", store.getDataString());
    }
}
