package com.daltazo.chesscoach.Exercises;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.daltazo.chesscoach.DBHelper;
import com.daltazo.chesscoach.R;

import java.util.ArrayList;

/**
 * Избранные задачи (мат и миттельшпиль)
 */
public class ShowFavourEx extends GeneralExercises {

    DBHelper dbHelper;
    /**
     * Table mate for tableCode 0, middle for 1.
     */
    String tableName;
    /**
     * The _id values of the rows of tableName in ascending order. countLines holds the one shown.
     */
    ArrayList<Integer> idsLines = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common);

        readColorFromFile();
        haveVibration = readVibration();

        //инициализируем тулбар
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //показать кнопку назад
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        dbHelper = new DBHelper(this);

        // Получаем extra из intent
        Bundle arguments = getIntent().getExtras();
        tableName = arguments.getInt("tableCode") == 0 ? "mate" : "middle";
        title = arguments.getString("title");
        nameSharedPreferences = arguments.getString("nameSharedPreferences");
        setTitle();

        Cursor cursor = dbHelper.getReadableDatabase().query(tableName, new String[]{"_id"},
                null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            idsLines.add(cursor.getInt(0));
        }
        cursor.close();

        cellWidth = getResources().getDisplayMetrics().widthPixels / 8;
        figureWidth = cellWidth - cellWidth / 8;

        findCells();
        readCount();
        deleteAllBG();
        setTextSize(figureWidth);
        setCellParams(cellWidth);
        setTextCoins();
        setTextHints();
        setPosition();
    }

    @Override
    public void setTitle() {
        setTitle(title);
    }

    /**
     * Shows the row whose id is countLines, or else the next larger id, or else the first one, so
     * a saved or stepped-to id whose row was removed moves on to an existing row.
     */
    @Override
    public void setPosition() {
        if (idsLines.isEmpty()) {
            buttonBackEnable();
            question.setVisibility(View.INVISIBLE);
            annotation.setVisibility(View.INVISIBLE);
            Toast.makeText(this, getString(R.string.noExercises), Toast.LENGTH_SHORT).show();
            return;
        }
        int i = 0;
        while (i < idsLines.size() && idsLines.get(i) < countLines) {
            i++;
        }
        countLines = idsLines.get(i < idsLines.size() ? i : 0);
        // onResume reads countLines back, so the id shown is stored at once.
        saveCount();
        buttonBackEnable();

        Cursor cursor = dbHelper.getReadableDatabase().query(tableName, new String[]{"line"},
                "_id = ?", new String[]{Integer.toString(countLines)}, null, null, null);
        cursor.moveToFirst();
        line = cursor.getString(0);
        cursor.close();
        parseLine();
    }

    /**
     * Back is shown past the first id and next before the last one.
     */
    @Override
    public void buttonBackEnable() {
        int index = idsLines.indexOf(countLines);
        back.setVisibility(index > 0 ? View.VISIBLE : View.INVISIBLE);
        next.setVisibility(index < idsLines.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The base class steps back by one id. Starting just after the previous id makes
        // setPosition land on that row, whatever ids between them were removed. Next needs no
        // change: setPosition moves on to the next larger id by itself.
        if (v.getId() == R.id.back) {
            countLines = idsLines.get(idsLines.indexOf(countLines) - 1) + 1;
        }
        super.onClick(v);
    }

    @Override
    protected void saveCount() {
        SharedPreferences.Editor editor = getSharedPreferences("Training", MODE_PRIVATE).edit();
        editor.putInt(nameSharedPreferences, countLines);
        editor.putInt(nameSharedPreferences + "Errors", coins);
        editor.putInt(nameSharedPreferences + "Hints", hints);
        editor.apply();
    }

    @Override
    protected void readCount() {
        SharedPreferences sPref = getSharedPreferences("Training", MODE_PRIVATE);
        countLines = sPref.getInt(nameSharedPreferences, 0);
        coins = sPref.getInt(nameSharedPreferences + "Errors", 0);
        hints = sPref.getInt(nameSharedPreferences + "Hints", 0);

        // скрываем подсказки и монетки, как в ShowExersices
        showHints = sPref.getInt("showHints", 1);
        showErrors = sPref.getInt("showErrors", 1);
        if (showHints == 0) hint.setVisibility(View.INVISIBLE);
        if (showErrors == 0) buttonCoins.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fav, menu);
        return true;
    }

    public void showDeleteFavDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setCancelable(true);
        builder.setMessage(Html.fromHtml(getString(R.string.favAlreadyExist3)))
                .setPositiveButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                // The negative button is labelled yes and removes the row shown.
                .setNegativeButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        db.delete(tableName, "_id = ?", new String[]{Integer.toString(countLines)});
                        idsLines.remove(Integer.valueOf(countLines));
                        Toast.makeText(ShowFavourEx.this, getString(R.string.favRemoved), Toast.LENGTH_SHORT).show();
                        // The next button clears the board and shows the row after the removed
                        // one, the first row after the last, or noExercises when none is left.
                        ShowFavourEx.this.onClick(next);
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(R.string.removeFavorites);
        alert.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.remove_fav:
                if (idsLines.isEmpty()) {
                    Toast.makeText(this, getString(R.string.noExercises), Toast.LENGTH_SHORT).show();
                } else {
                    showDeleteFavDialog();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
