/*
 * Drives the favourites screen through Robolectric the way a user reaches it. Rows get into the
 * favourites tables either through the exercise screen's menu or by writing them straight into the
 * database through DBHelper. openFavourites then starts MainActivity, switches to the Favourites
 * section, taps a row and builds ShowFavourEx from the intent that tap recorded. Squares are read
 * through piece, which reports the drawable resource a square's background came from, and labels
 * are read through text. The main looper is idled after menu clicks and dialog buttons so that
 * queued UI work has run before anything is checked.
 */
package com.daltazo.chesscoach.Exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daltazo.chesscoach.DBHelper;
import com.daltazo.chesscoach.MainActivity;
import com.daltazo.chesscoach.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Favourites → ShowFavourEx: solving, stepping, removing one and removing all. */
@RunWith(RobolectricTestRunner.class)
public class ShowFavourExTest {

    /**
     * Favourite lines in the stored form the tables hold; nextAndBackSkipRemovedRows expects the
     * first to put a white rook on a1 and the second a white queen on c1.
     */
    private static final String BACK_RANK_MATE = "White#&Kg1&Ra1!&Kg8&pf7&pg7&ph7*02&Ra1w&Ra8w";
    private static final String QUEEN_MATE = "White#&Kb6&Qc1!&Ka8*02&Qc1w&Qc8w";

    @Test
    public void middlegameFavouriteAddedFromExercisesIsSolvedAndRemoved() {
        // As Middlegame's fork / Easy row starts it (General.startActivityExersices)
        Intent exercises = new Intent(RuntimeEnvironment.getApplication(), ShowExersices.class)
                .putExtra("fileName", "vilka1").putExtra("title", "Fork").putExtra("level", "Easy")
                .putExtra("nameSharedPreferences", "vilka1Easy").putExtra("number", 100)
                .putExtra("codeSection", 4);
        // setup() takes the activity through create, start and resume, so its options menu exists
        // before clickMenuItem.
        ShowExersices source = Robolectric.buildActivity(ShowExersices.class, exercises).setup().get();
        // Saving from this exercise screen is what creates the row that the second Favourites row
        // (list_item2, tableCode 1) later lists under the middlegame title.
        shadowOf(source).clickMenuItem(R.id.action_addFavorites);
        assertEquals(source.getString(R.string.saveFavorites), ShadowToast.getTextOfLatestToast());

        ShowFavourEx fav = openFavourites(R.id.list_item2, 1);
        assertEquals(fav.getString(R.string.favourites) + " - " + fav.getString(R.string.middlegame),
                fav.getTitle().toString());
        assertEquals(fav.getString(R.string.whiteToMove), text(fav, R.id.question));
        // The first tap on hint changes its label to "1"; the move b5 to c7 must then leave the
        // knight on c7 and switch the question to the solved text.
        fav.findViewById(R.id.hint).performClick();
        assertEquals("1", text(fav, R.id.hint));
        fav.findViewById(R.id.b5).performClick();
        fav.findViewById(R.id.c7).performClick();
        assertEquals(fav.getString(R.string.solved), text(fav, R.id.question));
        assertEquals(R.drawable.ic_knightwhite, piece(fav, R.id.c7));

        // Removal asks for confirmation, and here it is the negative button that goes ahead; once
        // the looper runs, the list is empty, so the question is hidden and the board no longer
        // shows the knight.
        shadowOf(fav).clickMenuItem(R.id.remove_fav);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fav.getString(R.string.noExercises), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, fav.findViewById(R.id.question).getVisibility());
        assertNotEquals(R.drawable.ic_knightwhite, piece(fav, R.id.c7));

        // Clears the toast record so that the noExercises check below can only come from the
        // reopened screen and not from the removal.
        ShadowToast.reset();
        // Reopening shows that the removal reached the database and not just the screen: with no
        // rows, next stays hidden.
        ShowFavourEx again = openFavourites(R.id.list_item2, 1);
        assertEquals(again.getString(R.string.noExercises), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.next).getVisibility());
    }

    @Test
    public void nextAndBackSkipRemovedRows() {
        // The test relies on the three rows taking ids 1, 2 and 3 in insertion order; deleting id
        // 2 leaves a gap that stepping must jump over.
        SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (String line : new String[]{BACK_RANK_MATE, QUEEN_MATE, QUEEN_MATE}) {
            ContentValues cv = new ContentValues();
            cv.put("line", line);
            db.insert("mate", null, cv);
        }
        db.delete("mate", "_id = ?", new String[]{"2"});

        // The first Favourites row reads the mate table, with tableCode 0.
        ShowFavourEx fav = openFavourites(R.id.list_item1, 0);
        Button next = fav.findViewById(R.id.next);
        Button back = fav.findViewById(R.id.back);
        // The label follows the row's id rather than a running count, so it goes from "1" straight
        // to "3"; back is hidden on the first row and next on the last.
        assertEquals(fav.getString(R.string.position) + " 1", text(fav, R.id.annotation));
        assertEquals(View.INVISIBLE, back.getVisibility());
        assertEquals(R.drawable.ic_rookwhite, piece(fav, R.id.a1));

        next.performClick();
        assertEquals(fav.getString(R.string.position) + " 3", text(fav, R.id.annotation));
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertEquals(R.drawable.ic_queenwhite, piece(fav, R.id.c1));
        // Stepping redraws the board, so the rook from position 1 is gone from a1.
        assertNotEquals(R.drawable.ic_rookwhite, piece(fav, R.id.a1));

        back.performClick();
        assertEquals(fav.getString(R.string.position) + " 1", text(fav, R.id.annotation));
        assertEquals(View.VISIBLE, next.getVisibility());
    }

    @Test
    public void removeAllFavouritesEmptiesBothLists() {
        // Puts one row in each favourites table, so remove-all has both tables to clear.
        SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (String table : new String[]{"mate", "middle"}) {
            ContentValues cv = new ContentValues();
            cv.put("line", BACK_RANK_MATE);
            db.insert(table, null, cv);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The remove-all item is only shown while Favourites is open (MainActivityTest checks
        // this), so the section is opened and the looper idled first.
        shadowOf(main).clickMenuItem(R.id.section_favourites);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clickMenuItem(R.id.remove_all_fav);
        assertEquals(main.getString(R.string.favRemoved), ShadowToast.getTextOfLatestToast());

        openFavourites(R.id.list_item1, 0);
        assertEquals(main.getString(R.string.noExercises), ShadowToast.getTextOfLatestToast());
        // Resets the toast record so the second check cannot pass on the first table's toast.
        ShadowToast.reset();
        openFavourites(R.id.list_item2, 1);
        assertEquals(main.getString(R.string.noExercises), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the Favourites screen from the main menu, taps a row and starts what it asked for. */
    private static ShowFavourEx openFavourites(int row, int tableCode) {
        // Each call launches a new MainActivity, so the Favourites list is built from the database
        // as it is now.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.section_favourites);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(row).performClick();
        // performClick only records the start; the recorded intent carries the tableCode extra
        // that tells ShowFavourEx which table to read, and building from it gives the activity the
        // same extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowFavourEx.class.getName(), intent.getComponent().getClassName());
        assertEquals(tableCode, intent.getIntExtra("tableCode", -1));
        ShowFavourEx fav = Robolectric.buildActivity(ShowFavourEx.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return fav;
    }

    private static int piece(ShowFavourEx activity, int square) {
        // Robolectric's shadow of the background drawable keeps the resource id it was created
        // from, and that id is compared with the piece drawables.
        return shadowOf(activity.findViewById(square).getBackground()).getCreatedFromResId();
    }

    private static String text(ShowFavourEx activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
