package com.daltazo.chesscoach;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.daltazo.chesscoach.Exercises.ShowExersices;

import java.util.ArrayList;

/**
 * Родительский класс
 */
public abstract class General extends Fragment implements View.OnClickListener {

    public static final int finishChessPositionInFile = 300; /** Позиция в файле с позициями, после которой отбор начинается сначала */
    ArrayList<String> userLastMove = new ArrayList<>(); /** Последний ход пользователя */
    public int figureWidth; /** Ширина фигуры в пикселях */
    public  int cellWidth; /** Ширина клетки шахматного поля в пикселях */
    public int countLines;  /** Количество линий с шахматными позициями в файле */
    public static int startPosition; /** Номер стартовой позиции для отображения в базе решебника */
    public static int endPosition; /** Номер финишной позиции для отображения в базе решебника */
    static public String TAG = "myLog"; /** Для тэга при выводе логов в LOG */
    public static Boolean isDataChange; /** маркер, если были изменения с базой */
    public static int coins; /** Кол-во коинов у пользователя */
    SharedPreferences sharedPreferences; /** для сохранения локальных данных между запусками программы */
    Boolean isAvailableMedium; /** Маркер, по которому мы определяем, есть ли доступ к Средне-сложным темам */
    Boolean isAvailableHard; /** Маркер, по которому мы определяем, есть ли доступ к Сложным темам*/
    String date; /** Дата */
    public String fileName; /** Имя файла с базой */

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Функция для очистки старых позиций и установки новых
     */
    public void nextNewPositions() {
        Log.d(TAG, "------- функция nextNewPositions НАЧАЛО");
        Log.d(TAG, "------- endPosition = " + endPosition);
        if (endPosition == 0) {
            startPosition = 1;
            endPosition = 10;
            countLines = 0;
        } else if (endPosition == finishChessPositionInFile) {
            startPosition = 1;
            endPosition = 10;
            countLines = 0;
        } else {
            startPosition += 10;
            endPosition += 10;
            countLines = startPosition;
        }
    }

    /**
     * Функция для открытия задач выбранной темы и уровня
     *
     * @param fileName имя файла с позициями
     * @param title название темы
     * @param level уровень сложности
     * @param countLines передается в задачи как "number"
     * @param codeSection код секции
     */
    public void startActivityExersices(String fileName, String title, String level, int countLines, int codeSection) {
        try {
            Intent intent = new Intent(getActivity(), ShowExersices.class);
            intent.putExtra("fileName", fileName);
            intent.putExtra("title", title);
            intent.putExtra("level", level);
            intent.putExtra("nameSharedPreferences", fileName + level);
            intent.putExtra("number", countLines);
            intent.putExtra("codeSection", codeSection);
            startActivity(intent);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void readCount() {
    }

    /**
     * функция для чтения данных из SharedPreferences (доступность 2 и 3 уровней, стартовая и финишная позиции,
     * маркер изменений с базой)
     */
    public void readAvailableSections (){
        SharedPreferences sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);
        isAvailableMedium = sharedPref.getBoolean("isAvailableMedium", false);
        isAvailableHard = sharedPref.getBoolean("isAvailableHard", false);
        startPosition = sharedPref.getInt("startPosition", 0);
        endPosition = sharedPref.getInt("endPosition", 0);
        isDataChange= sharedPref.getBoolean("isDataChange",false);
    }

    /**
     * функция для сохранения данных в SharedPreferences (доступность 2 и 3 уровней, стартовая и финишная позиции,
     * маркер изменений с базой)
     */
    public void saveAvailableSections(){
        SharedPreferences sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("isAvailableMedium", isAvailableMedium);
        editor.putBoolean("isAvailableHard", isAvailableHard);
        editor.putInt("startPosition", startPosition);
        editor.putInt("endPosition", endPosition);
        editor.putBoolean("isDataChange",isDataChange);
        editor.apply();

    }

    protected void saveCount() {
    }

    @Override
    public void onClick(View v) {
        v.getId();

    }

    public void showFirstDialog() {
    }

    public void displaySections() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult функция");
    }
}
