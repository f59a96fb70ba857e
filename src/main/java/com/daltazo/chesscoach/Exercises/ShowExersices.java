/*
 * Shows training exercises from an asset file and keeps the player's progress for each exercise
 * set in the "Training" preferences. saveCount writes the counters on pause, and readCount reads
 * them back at start and on resume. readCount also shows or hides the hint and coin buttons
 * according to two global switches. The menu adds the current position line to a favorites table
 * in the app database, or offers to remove it if it is already stored. It also resets progress and
 * opens the settings, board color and info dialogs.
 */
package com.daltazo.chesscoach.Exercises;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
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

public class ShowExersices extends GeneralExercises {

    /**
     * Created once in onCreate and used by every favorites query, insert and delete.
     */
    DBHelper dbHelper;
    /**
     * Column index of _id in the favorites lookup, used to read the stored row id.
     */
    int idFav;
    /**
     * Row id of a stored favorite matching the current line; shown in the removal dialog and
     * passed to deleteFavFromDB.
     */
    String idFavContent;
    /**
     * Section code from the intent; it picks the favorites table for inserts and the info dialog
     * text.
     */
    int codeSection;
    Toolbar toolbar;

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
        // Извлекаем из bundle поля
        fileName = arguments.getString("fileName");
        fileName = fileName + ".txt";
        title = arguments.getString("title");
        level = arguments.getString("level");
        nameSharedPreferences = arguments.getString("nameSharedPreferences");
        codeSection = arguments.getInt("codeSection");
        Log.d(TAG, "nameSharedPreferences = " + nameSharedPreferences);

        startPosition = 1;
        setTitle();

        // A 720 px screen gives 90 px cells and 90 - 11 = 79 px pieces.
        cellWidth = getResources().getDisplayMetrics().widthPixels / 8;
        figureWidth = cellWidth - cellWidth / 8;

        findCells();
        readCount();
        deleteAllBG();
        setTextSize(figureWidth);
        setCellParams(cellWidth);
        setTitle();
        setTextCoins();
        setTextHints();
        setPosition();
    }

    @Override
    public void setTitle() {
        setTitle(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_info, menu);
        return true;
    }

    @Override
    protected void saveCount() {
        //сохраняем значение
        SharedPreferences sPref = getSharedPreferences("Training", MODE_PRIVATE);
        SharedPreferences.Editor editor = sPref.edit();
        editor.putInt(nameSharedPreferences, countLines);
        editor.putInt(nameSharedPreferences + "NX", countNext);
        editor.putInt(nameSharedPreferences + "Errors", coins);
        editor.putInt(nameSharedPreferences + "Hints", hints);

        editor.putInt("showErrors", showErrors);
        editor.putInt("showHints", showHints);

        editor.apply();
    }

    @Override
    protected void readCount() {

        SharedPreferences sPref = getSharedPreferences("Training", MODE_PRIVATE);
        int a = sPref.getInt(nameSharedPreferences, 0);
        // если сохранено 0, то приравниваем countLines к 1

        if (a == 0) {
            countLines = 1;
        } else {
            countLines = a;
        }

        int aNX = sPref.getInt(nameSharedPreferences + "NX", 0);
        if (aNX == 0) {
            countNext = 0;
        } else {
            countNext = aNX;
        }
        Log.d(TAG, "countNext = " + countNext);
        coins = sPref.getInt(nameSharedPreferences + "Errors", 0);

        hints = sPref.getInt(nameSharedPreferences + "Hints", 0);

        // скрываем подсказки и монетки
        showHints = sPref.getInt("showHints", 1);
        showErrors = sPref.getInt("showErrors", 1);

        if (showHints == 0) hint.setVisibility(View.INVISIBLE);
        else hint.setVisibility(View.VISIBLE);
        if (showErrors == 0) buttonCoins.setVisibility(View.INVISIBLE);
        else buttonCoins.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        // Saving on every pause keeps the counters when the player leaves the screen.
        saveCount();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Reloads the stored counters and reapplies button visibility each time the screen
        // returns.
        readCount();
        super.onResume();
    }

    public void deleteFavFromDB(String id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The table is chosen by whether the file name contains "mat"; the id comes from the
        // lookup in addNewFolderIntoDB.
        if (fileName.contains("mat")) {
            db.delete("mate", "_id = ?", new String[]{id});
        } else {
            db.delete("middle", "_id = ?", new String[]{id});
        }
        Toast.makeText(this, getResources().getString(R.string.favRemoved), Toast.LENGTH_SHORT).show();
    }

    public void showDeleteFavDialog() {
        String tittle = getResources().getString(R.string.removeFavorites);

        String text = (getResources().getString(R.string.favAlreadyExist) + " " + idFavContent
                + " " + getResources().getString(R.string.favAlreadyExist2));

        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                R.style.MyDialogTheme);

        // Set up the buttons
        builder.setCancelable(true);
        // The positive slot carries the "no" label and only cancels; the negative slot carries
        // "yes" and deletes the favorite.
        builder.setMessage(Html.fromHtml(text))
                .setPositiveButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        deleteFavFromDB(idFavContent);
                    }
                });

        AlertDialog alert = builder.create();
        alert.setTitle(tittle);
        alert.show();
    }

    public void showResetProgressDialog() {


        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                R.style.MyDialogTheme);

        // Set up the buttons
        builder.setMessage(getString(R.string.reset_progress_text))
                .setPositiveButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        setZeroInProgress();
                        try {
                            // A failing toast is ignored, so the dialog still closes after the
                            // reset.
                            Toast.makeText(getBaseContext(), getString(R.string.reset_progress_toast), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {

                        }
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.setTitle(R.string.reset_progress);
        alert.show();
    }

    /**
     * Zeroes every counter and saves before redrawing, so the stored progress and the board agree;
     * the next readCount maps the saved line counter 0 to 1.
     */
    public void setZeroInProgress() {

        countLines = 0;
        countNext = 0;
        coins = 0;
        hints = 0;
        isSloveTask = false;
        countAnswer = 0;
        //сохраняем значение
        saveCount();
        deleteAllFigures();
        deleteAllBG();
        setPosition();
        setTextCoins();
        setTextHints();
        buttonBackEnable();
    }

    public void addNewFolderIntoDB() {
        Cursor c;

        // The whole current position line is the favorites key, so only an exact match counts as
        // already saved.
        Log.d(TAG, "checkFavExist. line = " + line);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        if (fileName.contains("mat")) {
            c = db.query("mate", new String[]{"_id", "line"},
                    "line = ?",
                    new String[]{line}, null, null, null, null);
        } else {
            c = db.query("middle", new String[]{"_id", "line"},
                    "line = ?",
                    new String[]{line}, null, null, null, null);
        }


        // A match opens the removal dialog instead of inserting a duplicate.
        if (c.moveToFirst()) {
            // определяем номера столбцов по имени в выборке
            idFav = c.getColumnIndex("_id");
            idFavContent = c.getString(idFav);
            showDeleteFavDialog();

        } else {
            ContentValues cv = new ContentValues();
            cv.put("line", line);
            // Inserts pick the table by section code: sections 1, 2, 3 and 15 go to mate, and all
            // others go to middle.
            if (codeSection == 1
                    || codeSection == 2
                    || codeSection == 3
                    || codeSection == 15) {
                db.insert("mate", null, cv);
            } else {
                db.insert("middle", null, cv);
            }

            Toast.makeText(this, getResources().getString(R.string.saveFavorites), Toast.LENGTH_SHORT).show();

            dbHelper.close();
        }
        c.close();
    }

    @Override
    public boolean
    onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.action_settings:
                showSettingsDialog();
                return true;

            case R.id.action_selectColorBoard:
                try {
                    showChangeChessboardDialog();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return true;

            case R.id.action_addFavorites:
                try {
                    addNewFolderIntoDB();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;

            case R.id.action_dropProgress:
                try {
                    showResetProgressDialog();
                } catch (
                        NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;

            // This is the app's own home id, not android.R.id.home handled above; it goes back and
            // then opens the info dialog.
            case R.id.home:
                onBackPressed();
                showInfoDialog(codeSection);
                return true;

            case R.id.action_infoExercises:
                showInfoDialog(codeSection);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
