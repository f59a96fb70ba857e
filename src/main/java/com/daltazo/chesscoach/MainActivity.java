/*
 * Hosts one section fragment at a time in the container and switches between them from the options
 * menu; the Middlegame section opens first. Switching goes through showSection, which removes the
 * current fragment synchronously before adding the next. This matters because sections find their
 * views through the activity, and several reuse the same list id. The menu also opens the store
 * page for the pro version and clears the mate and middle favourites tables.
 */
package com.daltazo.chesscoach;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Главная активность: показывает разделы (фрагменты), выбранные в меню
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the shown section itself, so adding one here
        // would stack a second.
        if (savedInstanceState == null) {
            showSection(new Middlegame());
        }
    }

    /**
     * Разделы ищут свои виды через активность, поэтому старый раздел убираем до того, как создается новый
     */
    public void showSection(Fragment fragment) {
        FragmentManager manager = getFragmentManager();
        Fragment current = manager.findFragmentById(R.id.container);
        if (current != null) {
            manager.beginTransaction().remove(current).commit();
            // Runs the removal now, so the old section's views with the same ids are gone when the
            // new section's onViewCreated searches the activity.
            manager.executePendingTransactions();
        }
        // Committed asynchronously; the new section's views appear once the main looper runs the
        // transaction.
        manager.beginTransaction().add(R.id.container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.buyPro:
                // Hands the store page address to any app that handles ACTION_VIEW for it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.daltazo.chesscoachpro")));
                return true;
            case R.id.remove_all_fav:
                removeAllFavourites();
                return true;
            case R.id.section_checkmate:
                showSection(new Checkmate());
                return true;
            case R.id.section_middlegame:
                showSection(new Middlegame());
                return true;
            case R.id.section_endgame:
                showSection(new Endgame());
                return true;
            case R.id.section_championship:
                showSection(new Championship());
                return true;
            case R.id.section_challenge:
                showSection(new Challenge());
                return true;
            case R.id.section_chessboard:
                showSection(new Chessboard());
                return true;
            case R.id.section_favourites:
                showSection(new Favourites());
                return true;
            case R.id.section_progress:
                showSection(new Progress());
                return true;
            case R.id.section_statistics:
                showSection(new Statistics());
                return true;
            case R.id.section_errorsHints:
                showSection(new ErrorsHints());
                return true;
            case R.id.section_settings:
                showSection(new Settings());
                return true;
            case R.id.section_aboutApp:
                showSection(new AboutApp());
                return true;
        }
        // Items not listed fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Удаляем все избранные задачи (мат и миттельшпиль), которые показывает раздел Избранное
     */
    public void removeAllFavourites() {
        DBHelper dbHelper = new DBHelper(this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Only mate and middle are cleared; the debut table keeps its rows.
        db.delete("mate", null, null);
        db.delete("middle", null, null);
        // Closing the helper also closes the database opened above.
        dbHelper.close();
        Toast.makeText(this, getString(R.string.favRemoved), Toast.LENGTH_SHORT).show();
    }
}
