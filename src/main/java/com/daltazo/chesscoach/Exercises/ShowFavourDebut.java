/*
 * Replays favourite opening lines stored as rows of the SQLite table "debut" on the board that
 * GeneralExercises sets up, one row at a time. onCreate loads every row id into idsLines, and
 * callSetPosition picks the row for countLines. setPosition then reads that row's text and splits
 * it into the shown position, the white and black start pieces, the move entries in chessDebut and
 * a result code. The question button flips isDebutBrake through setTextQuestion and starts
 * debutSteps, whose background thread posts one board step per entry to the UI thread and advances
 * iStepDebut; after the last entry, a further click opens RepeatDebutWhiteFav. Next, back and the
 * delete dialog stop that thread, reset the flags and move countLines along idsLines before
 * setPosition runs again.
 */
package com.daltazo.chesscoach.Exercises;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.daltazo.chesscoach.DBHelper;
import com.daltazo.chesscoach.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * iStepDebut, isDebutBrake and isDebutFinish are shared by the UI thread and the replay thread:
 * the thread reads the flags and raises iStepDebut, while click handlers and posted runnables
 * write them. The activity is also the click listener for next, back and all 64 board squares.
 */
public class ShowFavourDebut extends GeneralExercises {

    /**
     * Index into chessDebut of the next entry to replay. setPosition, next and back set it to 0,
     * and the replay thread raises it by one after each posted step. The question button compares
     * it with chessDebut.length to choose between replaying and opening RepeatDebutWhiteFav.
     */
    public int iStepDebut;
    Thread debutThread; // the replay thread started last
    /**
     * Opens the database for every query and delete in this activity; it is created in onCreate
     * before getAllIdsLine and callSetPosition need it.
     */
    DBHelper dbHelper;
    public boolean isDebutBrake = false; // Индикатор, что дебют приостановлен
    // Индикатор, обозначающий что шаги дебюта завершены
    public boolean isDebutFinish = false;
    // Индикатор что дебют начнется с начальной позиции (используется кнопками назад и вперед)
    public boolean isDebutStartFirst = true;
    /**
     * One row per move entry of the current line: [0] is the character given to setFiguresImg, [1]
     * the two-character square and [2] the character given to colorAnswer. setPosition rebuilds it
     * with length debutLine.length()/5, so if its loop stops early on a missing '&', the remaining
     * rows stay null.
     */
    String chessDebut[][];
    /**
     * Raw text of the current row's "line" column, filled by getCurrentLineFromDB and set to ""
     * when nothing is left to show; the question button passes it trimmed to RepeatDebutWhiteFav.
     */
    String line = "";
    /**
     * Every _id value of the debut table in query order, loaded once in onCreate. Navigation moves
     * countLines between neighbours in this list, and the delete dialog removes the deleted id
     * from it.
     */
    ArrayList<Integer> idsLines = new ArrayList<>();
    /**
     * Text between the first character of line and '#', in the form white!black; setFinalFirstPoz
     * draws it while isDebutStartFirst is set.
     */
    String finalFirstPoz;
    /**
     * Digit taken from the last character of line. setTextQuestion maps 0 to 5 to an annotation
     * symbol once the replay has finished; it stays 0 when that character is not a digit.
     */
    int resultCode;
    String firstIndex;

    /**
     * Builds the board and the start button, then shows the saved row or the nearest listed one.
     * The order matters: cells must be found before they are sized and cleared, and ids must be
     * loaded before callSetPosition reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common);
        readColorFromFile();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true); //Для назад
        actionBar.setDisplayHomeAsUpEnabled(true);
        dbHelper = new DBHelper(this);

        // getExtras() must be non-null, because the starting intent has to carry title and
        // nameSharedPreferences.
        title = getIntent().getExtras().getString("title");
        nameSharedPreferences = getIntent().getExtras().getString("nameSharedPreferences");
        System.out.println("nameSharedPreferences = " + nameSharedPreferences);

        setTitle();
        // Integer division: a 1080-pixel-wide screen gives cells of 135 px and figures of 135 -
        // 135/8 = 135 - 16 = 119 px.
        cellWidth = getResources().getDisplayMetrics().widthPixels / 8; // ширина ячейки
        figureWidth = cellWidth - cellWidth/8;//ширина фигуры
        // readCount restores the saved countLines, which callSetPosition then checks against
        // idsLines and may replace.
        readCount(); // прочитать countLines
        findCells(); // находим ячеки
        // No coins or hints are used on this screen; setTextCoins and setTextHints are left empty
        // to match.
        buttonCoins.setVisibility(View.INVISIBLE);
        hint.setVisibility(View.INVISIBLE);
        deleteAllBG();
        setCellParams(cellWidth); // параметры для ячейки
        setTextSize(figureWidth); // Установить размер текста в ячейках
        // Must run before callSetPosition, which uses idsLines to accept, move or reject
        // countLines and to decide whether anything can be shown.
        getAllIdsLine();
        callSetPosition(); // показать позицию

        // The question view is the start, pause and replay button for the current line;
        // setPosition has already set its first label.
        question.setPadding(20, 10, 20, 10);
        question.setText(getString(R.string.start));

        // Кнопка ответов
        question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first click for a line, the board is redrawn from the white and black
                // start strings parsed after '#', replacing the position from before '#' that
                // setPosition drew. The flag then stays false until next, back or a delete resets
                // it.
                if (isDebutStartFirst){
                    deleteAllFigures();
                    setChessPieces(white, "white");
                    setChessPieces(black, "black");
                    isDebutStartFirst = false;
                }

                // While entries remain, the click flips the pause state through setTextQuestion
                // and then starts a new replay thread. If that flip paused the replay, the new
                // thread's loop condition fails at once and it ends without a step, while the
                // older thread is interrupted in debutSteps.
                if (iStepDebut < chessDebut.length) {
                    setTextQuestion();
                    debutSteps();
                }
                else{
                    System.out.println("Интент!" + line + "±");
                    // Once every entry has been replayed, the whole trimmed row text is sent to
                    // RepeatDebutWhiteFav, with countLines as the puzzle number and a fixed
                    // section code of 1.
                    String resultLine = line.trim();
                    System.out.println("Интент2!" + line + "±");
                    Intent intent = new Intent(v.getContext(), RepeatDebutWhiteFav.class);
                    intent.putExtra("debutString", resultLine);
                    intent.putExtra("title", title);
                    intent.putExtra("codeSection", 1);
                    intent.putExtra("puzzleNumber", countLines);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void showDialog() {
        if (isSloveTask) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.cube);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            final AlertDialog alertDialog = builder.create();
            alertDialog.setView(imageView, 40, 40, 40, 0);
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
            // The TimerTask runs on the Timer's own thread. Exceptions from dismiss there are
            // caught, so the task still reaches timer.cancel, which ends that thread.
            final Timer timer = new Timer();
            timer.schedule(
                    new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                alertDialog.dismiss();
                            }catch (IllegalArgumentException e){
                                e.printStackTrace();
                            }catch (Exception e){
                            }
                            timer.cancel(); //Завершаем выполнение задачи
                        }
                    },
                    1000
            );
        }
    }


    /**
     * Starts a background thread that replays chessDebut from iStepDebut onwards, one entry after
     * each sleep, until the entries run out, the replay is paused or finished, or the thread is
     * interrupted. Board changes are made only inside runnables posted to the UI thread.
     */
    public void debutSteps(){
        // readSpeed is scaled by 100, so a speed value of 5 waits 500 ms before each entry.
        final int debutSpeed = readSpeed() * 100;
        // The thread of an earlier start or pause click ends here, so only one thread replays.
        if (debutThread != null) debutThread.interrupt();
        try {
            debutThread = new Thread() {
                @Override
                public void run() {
                    // The flags are read only before each sleep. A pause, next, back or removal
                    // interrupts the sleep, and the thread then ends without another step.
                    while (iStepDebut < chessDebut.length && !isDebutBrake && !isDebutFinish) {
                        try {
                            sleep(debutSpeed);
                            // The index is copied before posting, because this thread raises
                            // iStepDebut right after posting, possibly before the UI runnable
                            // runs.
                            final int index = iStepDebut;
                            // Получаем UI поток
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // This is checked again on the UI thread, because next, back
                                    // or a delete may have replaced chessDebut with a shorter
                                    // array after the step was posted.
                                    if(index < chessDebut.length){
                                        bgYellow(chessDebut[index][1]);
                                        // Entries come in pairs. An even index only highlights its
                                        // square; the following odd index clears the previous
                                        // entry's square and draws the image on its own square.
                                        // Example with entries [X,e2,c] and [X,e4,c]: index 0
                                        // highlights e2; index 1 highlights e4, empties e2 and
                                        // places the image made from X and c on e4.
                                        if ((index+1)%2 == 0) {
                                            deleteFigureAndBG(chessDebut[index - 1][1]);
                                            setRelativeLayout(chessDebut[index][1],
                                                    setFiguresImg(chessDebut[index][0],
                                                            colorAnswer(chessDebut[index][2])));
                                        }
                                        Log.d(TAG, "ii ==" + index);
                                        Log.d(TAG, "chessDebut.length ==" + chessDebut.length);
                                        // After the last entry, the flags switch to finished, so
                                        // setTextQuestion shows the replay label and the result
                                        // annotation instead of toggling pause. The loop then ends
                                        // because iStepDebut reaches the array length.
                                        if ((index+1) == chessDebut.length){
                                            isDebutBrake = false;
                                            isDebutFinish = true;
                                            setTextQuestion();
                                            Log.d(TAG, "вышли из Thread");
                                        }
                                    }
                                }
                            });
                        } catch (InterruptedException e) {
                            Log.d(TAG, "Ошибка при sleep");
                            e.printStackTrace();
                            return;
                        }
                        // Only a posted step is counted; an interrupted thread has returned above.
                        iStepDebut++;
                    }
                }
            };
            debutThread.start();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Before the replay finishes, each call flips isDebutBrake and sets the matching label:
     * running shows stop and paused shows start. After it finishes, the label becomes reproduce
     * and the annotation shows the symbol for resultCode; a code outside 0 to 5 leaves the
     * annotation empty.
     */
    public void setTextQuestion (){
        Log.d(TAG, "isDebutFinish = " + isDebutFinish);
        Log.d(TAG, "isDebutBrake = " + isDebutBrake);
        if (!isDebutFinish){
            question.setBackgroundResource(R.drawable.round_button);
            if (isDebutBrake){
                isDebutBrake = false;
                question.setText(getString(R.string.stop));
            }
            else{
                isDebutBrake = true;
                question.setText(getString(R.string.start));
            }

        }
        else{
            question.setText(getString(R.string.reproduce));
            String strAnnotation = "";
            // Each result code from 0 to 5 selects one fixed annotation string.
            switch (resultCode){
                case 0: strAnnotation = "\u221E";
                    break;
                case 1: strAnnotation = "=";
                    break;
                case 2: strAnnotation = "+\u2212";
                    break;
                case 3: strAnnotation = "\u2212+";
                    break;
                case 4: strAnnotation = "+=";
                    break;
                case 5: strAnnotation = "=+";
                    break;
            }

            annotation.setText(strAnnotation);
        }
    }

    /**
     * Picks which row to show. If idsLines holds countLines, that row is shown; otherwise the
     * first listed id larger than countLines is chosen and saved, or the first id in the list if
     * none is larger. With no ids at all, the controls are hidden instead.
     */
    public void callSetPosition() {
        if (idsLines.size() != 0) {
            if (idsLines.contains(countLines)){
                Log.d(TAG, "1 случай. countLines = " + countLines + ". Показываю текущую позицию");
                setPosition();
            }
            else{
                // List order, not numeric order, decides which id counts as next. Example: with
                // ids [3,7,9] and countLines 5, the loop stops at 7; with countLines 10, no id is
                // larger and the code below wraps to 3.
                for (int i = 0; i < idsLines.size(); i++){
                    Log.d(TAG, "idsLines.get(i) = " + String.valueOf(idsLines.get(i)));
                    if (idsLines.get(i) > countLines){
                        countLines = idsLines.get(i);
                        Log.d(TAG, "2 случай. countLines = " + countLines + ". Показываю следующующ. позицию");
                        saveCount();
                        setPosition();
                        return;
                    }
                }

                // Wrap-around: no listed id is larger than countLines, so the first id in the list
                // is shown and saved.
                countLines = idsLines.get(0);
                saveCount();
                setPosition();
                Log.d(TAG, "3 случай. countLines = " + countLines + ". Показываю 1 позицию");
            }

        } else {
            // Empty table: countLines is saved as 0 and the start, annotation, back and next views
            // are hidden, so nothing can act on a missing row.
            Toast.makeText(this, getResources().getString(R.string.noExercises), Toast.LENGTH_SHORT).show();
            countLines = 0;
            line = "";
            question.setVisibility(View.INVISIBLE);
            annotation.setVisibility(View.INVISIBLE);
            back.setVisibility(View.INVISIBLE);
            next.setVisibility(View.INVISIBLE);

            saveCount();
        }
    }

    /**
     * Splits the text at the first '!' into white and black piece strings and draws both. A
     * missing '!' makes indexOf return -1, so substring throws StringIndexOutOfBoundsException,
     * which setPosition catches.
     */
    public void setFinalFirstPoz(String finalFirstPoz){
        int idxFinalFirstPoz = finalFirstPoz.indexOf('!');
        String whiteFinal = finalFirstPoz.substring(0, idxFinalFirstPoz);
        Log.d(TAG, " whiteFinal = " + whiteFinal);
        String blackFinal = finalFirstPoz.substring(idxFinalFirstPoz + 1, finalFirstPoz.length());
        Log.d(TAG, " blackFinal = " + blackFinal);
        setChessPieces(whiteFinal, "white");
        setChessPieces(blackFinal, "black");
    }


    @Override
    public void setPosition() {
        // buttonBackEnable runs with the countLines value on entry and needs idsLines to hold at
        // least one id.
        buttonBackEnable();
        // This is cleared so that setTextQuestion below flips it to true, which leaves the new
        // line paused with the start label.
        isDebutBrake = false;

        // A countLines of 0 means no row is selected; it becomes 1 and is saved and read back
        // before the lookup.
        if (countLines == 0) {
            countLines = 1;
            saveCount();
            readCount();
        }
        Log.d(TAG, "countLines = " + countLines);
        setTitle();

        // If no row has this id, isFileFinished is set and countLines is saved as 0; the back
        // handler reads that flag to step back once.
        if (!getCurrentLineFromDB(countLines)) {
            isFileFinished = true;
            Toast.makeText(this, getResources().getString(R.string.noExercises), Toast.LENGTH_LONG).show();
            countLines = 0;
            saveCount();
            return;
        }
        System.out.println("line = " + line);
        // Only the first character picks the side to move: "B" sets black, and any other character
        // sets white.
        String colorMove = line.substring(0,1);
        Log.d(TAG, "Чей ход???" + colorMove + "Чей ход???");
        if (colorMove.equals("B")) {
            isBlackMove = true;
            setTextNotation(isBlackMove);
        }
        else {
            isBlackMove = false;
            setTextNotation(isBlackMove);
        }

        // Строка: чей ход, финальная позиция до '#', белые до '!', черные до '%', ходы через '&' до '§', код результата в конце
        int indexFinalStart = line.indexOf('#');
        // Starting at index 1 skips the side-to-move character, so this keeps everything up to but
        // not including '#'.
        finalFirstPoz = line.substring(1,indexFinalStart);
        System.out.println("finalFirstPoz" + finalFirstPoz);

        setNumberPosition();

        // After '#' comes the start position and the move list, in the order the comment above
        // gives.
        String positionLine = line.substring(indexFinalStart + 1,line.length());

        int idxStart = positionLine.indexOf('!');
        white = positionLine.substring(0, idxStart);
        System.out.println("white = " + white);
        int idxEnd = positionLine.indexOf('%');
        black = positionLine.substring(idxStart + 1, idxEnd);
        int idxEndDebut = positionLine.indexOf('§');
        // The move list lies between '%' and '§'; every entry in it starts with '&'.
        String debutLine = positionLine.substring(idxEnd + 1, idxEndDebut);

        // Each entry is '&' plus four characters, hence length/5. Example: "&Xe2c&Xe4c" has length
        // 10 and gives 2 entries, ["X","e2","c"] and ["X","e4","c"].
        int countEntries = debutLine.length()/5;
        chessDebut = null;
        iStepDebut = 0;
        chessDebut = new String[countEntries][3];
        for (int i = 0; i < countEntries; i++){
            // Each pass takes the four characters after the next '&' and then cuts the text just
            // past them. A missing '&' stops the loop early, leaving later rows null.
            int index = debutLine.indexOf('&');
            if (index == -1){
                break;
            }
            else{
                String str = debutLine.substring(index + 1, index+5);
                chessDebut[i][0] = str.substring(0, 1);
                chessDebut[i][1] = str.substring(1, 3);
                chessDebut[i][2] = str.substring(3, 4);

                debutLine = debutLine.substring(index+5,debutLine.length());
            }
        }

        // The result code is the last character of the text after '#', which comes after '§'.
        String strResultCode = positionLine.substring(positionLine.length() - 1, positionLine.length());
        // Reset first, so that a character that is not a digit, which makes Integer.valueOf throw,
        // leaves the code at 0.
        resultCode = 0;
        try {
            resultCode = Integer.valueOf(strResultCode);
        }catch (NumberFormatException e){}
        // With isDebutBrake cleared above and isDebutFinish reset by the callers, this call sets
        // the brake and shows the start label.
        setTextQuestion();

        // Only while the line has not been started are the highlights cleared and the position
        // from before '#' drawn. A malformed position string is skipped, leaving the board without
        // pieces.
        if (isDebutStartFirst){

            deleteAllBG();
            try {
                setFinalFirstPoz(finalFirstPoz);
            }catch (StringIndexOutOfBoundsException e){}

        }

    }

    @Override
    public void buttonBackEnable() {
        if (countLines == 0) {
            back.setVisibility(View.INVISIBLE);
        } else {
            if (countLines != startPosition && countLines != idsLines.get(0)) {
                back.setVisibility(View.VISIBLE);
                back.setBackgroundResource(R.drawable.round_button);
            } else {
                back.setVisibility(View.INVISIBLE);
            }
        }
        if (countLines == idsLines.get(idsLines.size() - 1)) {
            next.setVisibility(View.INVISIBLE);
            next.setEnabled(false);
            next.setBackgroundResource(R.drawable.round_button_enable);
        } else {
            next.setVisibility(View.VISIBLE);
            next.setEnabled(true);
            next.setBackgroundResource(R.drawable.round_button);
        }
    }

    /**
     * Looks up the row whose _id equals the argument, which shadows the countLines field. On a
     * match it stores the row's "line" column in the line field and returns true; with no match it
     * returns false and leaves line unchanged.
     */
    public boolean getCurrentLineFromDB(int countLines) {
        boolean isLine = true;
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        Cursor cursor = database.query("debut", null, "_id = ?",
                new String[] {Integer.toString(countLines)}, null, null, null, null);

        if (cursor.moveToFirst()){
            line = cursor.getString(cursor.getColumnIndex("line"));
        }else {
            isLine = false;
        }

        cursor.close();
        return  isLine;
    }

    @Override
    public void setTitle() {
        setTitle(title);
    }

    @Override
    public void setTextHints() { }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.next:
                userLastMove.clear();
                // The list step is skipped while isFileFinished is set, and countLines is left for
                // setPosition to handle.
                if (!isFileFinished) {
                    // Next and back move countLines along idsLines, so they skip ids whose rows
                    // were removed.
                    countLines = idsLines.get(idsLines.indexOf(countLines) + 1);
                    saveCount();
                }
                // These are reset before setPosition. The interrupt stops any replay thread still
                // running, and the finish and start-first flags let the new line start from its
                // final-first position with the start label.
                if (debutThread != null) debutThread.interrupt();
                iStepDebut = 0;
                isDebutBrake = true;
                isDebutFinish = false;
                isDebutStartFirst = true;
                question.setClickable(true);
                deleteAllBG();
                deleteAllFigures();

                isSloveTask = false;
                hint.setBackgroundResource(R.drawable.hint4);
                countAnswer = 0;
                setPosition();
                back.setEnabled(true);
                break;
            case R.id.back:
                // After a failed load, the flag is cleared and countLines is lowered by one before
                // the list step below.
                if(isFileFinished){
                    isFileFinished = false;
                    countLines = countLines - 1;
                    saveCount();
                }

                userLastMove.clear();
                if (debutThread != null) debutThread.interrupt();
                iStepDebut = 0;
                isDebutBrake = true;
                isDebutFinish = false;
                isDebutStartFirst = true;
                question.setClickable(true);
                deleteAllBG();
                deleteAllFigures();

                // Moves to the previous id in idsLines. This relies on countLines being listed and
                // not first; buttonBackEnable hides back on the first id.
                countLines = idsLines.get(idsLines.indexOf(countLines) - 1);
                saveCount();
                isSloveTask = false;
                hint.setBackgroundResource(R.drawable.hint4);
                countAnswer = 0;
                setPosition();
                break;
            // Each square records the tap in userLastMove and highlights the square unless getBg
            // reports it already has a background. It then passes the name to checkAnswer, whose
            // index and null exceptions are printed rather than ending the activity.
            case R.id.a1:
                addUserLastMove("a1");
                if (!getBg(R.id.a1)) {
                    bgYellow("a1");
                }
                try {
                    checkAnswer("a1");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.b1:
                addUserLastMove("b1");
                if (!getBg(R.id.b1)) {
                    bgYellow("b1");
                }
                try {
                    checkAnswer("b1");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.c1:
                addUserLastMove("c1");
                if (!getBg(R.id.c1)) {
                    bgYellow("c1");
                }
                try {
                    checkAnswer("c1");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.d1:
                addUserLastMove("d1");
                if (!getBg(R.id.d1)) {
                    bgYellow("d1");
                }
                try {
                    checkAnswer("d1");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.e1:
                addUserLastMove("e1");
                if (!getBg(R.id.e1)) {
                    bgYellow("e1");
                }
                try {
                    checkAnswer("e1");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.f1:
                addUserLastMove("f1");
                if (!getBg(R.id.f1)) {
                    bgYellow("f1");
                }
                try {
                    checkAnswer("f1");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.g1:
                addUserLastMove("g1");
                if (!getBg(R.id.g1)) {
                    bgYellow("g1");
                }
                try {
                    checkAnswer("g1");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.h1:
                addUserLastMove("h1");
                if (!getBg(R.id.h1)) {
                    bgYellow("h1");
                }
                try {
                    checkAnswer("h1");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            // This and every later case repeat the a1 steps with their own view id and square
            // name, going through each rank from a to h, from a1 up to h8.
            case R.id.a2:
                addUserLastMove("a2");
                if (!getBg(R.id.a2)) {
                    bgYellow("a2");
                }
                try {
                    checkAnswer("a2");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.b2:
                addUserLastMove("b2");
                if (!getBg(R.id.b2)) {
                    bgYellow("b2");
                }
                try {
                    checkAnswer("b2");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.c2:
                addUserLastMove("c2");
                if (!getBg(R.id.c2)) {
                    bgYellow("c2");
                }
                try {
                    checkAnswer("c2");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.d2:
                addUserLastMove("d2");
                if (!getBg(R.id.d2)) {
                    bgYellow("d2");
                }
                try {
                    checkAnswer("d2");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.e2:
                addUserLastMove("e2");
                if (!getBg(R.id.e2)) {
                    bgYellow("e2");
                }
                try {
                    checkAnswer("e2");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.f2:
                addUserLastMove("f2");
                if (!getBg(R.id.f2)) {
                    bgYellow("f2");
                }
                try {
                    checkAnswer("f2");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.g2:
                addUserLastMove("g2");
                if (!getBg(R.id.g2)) {
                    bgYellow("g2");
                }
                try {
                    checkAnswer("g2");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.h2:
                addUserLastMove("h2");
                if (!getBg(R.id.h2)) {
                    bgYellow("h2");
                }
                try {
                    checkAnswer("h2");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.a3:
                addUserLastMove("a3");
                if (!getBg(R.id.a3)) {
                    bgYellow("a3");
                }
                try {
                    checkAnswer("a3");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.b3:
                addUserLastMove("b3");
                if (!getBg(R.id.b3)) {
                    bgYellow("b3");
                }
                try {
                    checkAnswer("b3");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.c3:
                addUserLastMove("c3");
                if (!getBg(R.id.c3)) {
                    bgYellow("c3");
                }
                try {
                    checkAnswer("c3");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.d3:
                addUserLastMove("d3");
                if (!getBg(R.id.d3)) {
                    bgYellow("d3");
                }
                try {
                    checkAnswer("d3");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.e3:
                addUserLastMove("e3");
                if (!getBg(R.id.e3)) {
                    bgYellow("e3");
                }
                try {
                    checkAnswer("e3");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.f3:
                addUserLastMove("f3");
                if (!getBg(R.id.f3)) {
                    bgYellow("f3");
                }
                try {
                    checkAnswer("f3");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.g3:
                addUserLastMove("g3");
                if (!getBg(R.id.g3)) {
                    bgYellow("g3");
                }
                try {
                    checkAnswer("g3");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.h3:
                addUserLastMove("h3");
                if (!getBg(R.id.h3)) {
                    bgYellow("h3");
                }
                try {
                    checkAnswer("h3");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.a4:
                addUserLastMove("a4");
                if (!getBg(R.id.a4)) {
                    bgYellow("a4");
                }
                try {
                    checkAnswer("a4");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.b4:
                addUserLastMove("b4");
                if (!getBg(R.id.b4)) {
                    bgYellow("b4");
                }
                try {
                    checkAnswer("b4");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.c4:
                addUserLastMove("c4");
                if (!getBg(R.id.c4)) {
                    bgYellow("c4");
                }
                try {
                    checkAnswer("c4");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.d4:
                addUserLastMove("d4");
                if (!getBg(R.id.d4)) {
                    bgYellow("d4");
                }
                try {
                    checkAnswer("d4");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.e4:
                addUserLastMove("e4");
                if (!getBg(R.id.e4)) {
                    bgYellow("e4");
                }
                try {
                    checkAnswer("e4");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.f4:
                addUserLastMove("f4");
                if (!getBg(R.id.f4)) {
                    bgYellow("f4");
                }
                try {
                    checkAnswer("f4");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.g4:
                addUserLastMove("g4");
                if (!getBg(R.id.g4)) {
                    bgYellow("g4");
                }
                try {
                    checkAnswer("g4");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.h4:
                addUserLastMove("h4");
                if (!getBg(R.id.h4)) {
                    bgYellow("h4");
                }
                try {
                    checkAnswer("h4");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.a5:
                addUserLastMove("a5");
                if (!getBg(R.id.a5)) {
                    bgYellow("a5");
                }
                try {
                    checkAnswer("a5");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.b5:
                addUserLastMove("b5");
                if (!getBg(R.id.b5)) {
                    bgYellow("b5");
                }
                try {
                    checkAnswer("b5");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.c5:
                addUserLastMove("c5");
                if (!getBg(R.id.c5)) {
                    bgYellow("c5");
                }
                try {
                    checkAnswer("c5");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.d5:
                addUserLastMove("d5");
                if (!getBg(R.id.d5)) {
                    bgYellow("d5");
                }
                try {
                    checkAnswer("d5");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.e5:
                addUserLastMove("e5");
                if (!getBg(R.id.e5)) {
                    bgYellow("e5");
                }
                try {
                    checkAnswer("e5");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.f5:
                addUserLastMove("f5");
                if (!getBg(R.id.f5)) {
                    bgYellow("f5");
                }
                try {
                    checkAnswer("f5");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.g5:
                addUserLastMove("g5");
                if (!getBg(R.id.g5)) {
                    bgYellow("g5");
                }
                try {
                    checkAnswer("g5");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.h5:
                addUserLastMove("h5");
                if (!getBg(R.id.h5)) {
                    bgYellow("h5");
                }
                try {
                    checkAnswer("h5");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.a6:
                addUserLastMove("a6");
                if (!getBg(R.id.a6)) {
                    bgYellow("a6");
                }
                try {
                    checkAnswer("a6");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.b6:
                addUserLastMove("b6");
                if (!getBg(R.id.b6)) {
                    bgYellow("b6");
                }
                try {
                    checkAnswer("b6");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.c6:
                addUserLastMove("c6");
                if (!getBg(R.id.c6)) {
                    bgYellow("c6");
                }
                try {
                    checkAnswer("c6");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.d6:
                addUserLastMove("d6");
                if (!getBg(R.id.d6)) {
                    bgYellow("d6");
                }
                try {
                    checkAnswer("d6");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.e6:
                addUserLastMove("e6");
                if (!getBg(R.id.e6)) {
                    bgYellow("e6");
                }
                try {
                    checkAnswer("e6");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.f6:
                addUserLastMove("f6");
                if (!getBg(R.id.f6)) {
                    bgYellow("f6");
                }
                try {
                    checkAnswer("f6");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.g6:
                addUserLastMove("g6");
                if (!getBg(R.id.g6)) {
                    bgYellow("g6");
                }
                try {
                    checkAnswer("g6");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.h6:
                addUserLastMove("h6");
                if (!getBg(R.id.h6)) {
                    bgYellow("h6");
                }
                try {
                    checkAnswer("h6");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.a7:
                addUserLastMove("a7");
                if (!getBg(R.id.a7)) {
                    bgYellow("a7");
                }
                try {
                    checkAnswer("a7");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.b7:
                addUserLastMove("b7");
                if (!getBg(R.id.b7)) {
                    bgYellow("b7");
                }
                try {
                    checkAnswer("b7");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.c7:
                addUserLastMove("c7");
                if (!getBg(R.id.c7)) {
                    bgYellow("c7");
                }
                try {
                    checkAnswer("c7");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.d7:
                addUserLastMove("d7");
                if (!getBg(R.id.d7)) {
                    bgYellow("d7");
                }
                try {
                    checkAnswer("d7");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.e7:
                addUserLastMove("e7");
                if (!getBg(R.id.e7)) {
                    bgYellow("e7");
                }
                try {
                    checkAnswer("e7");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.f7:
                addUserLastMove("f7");
                if (!getBg(R.id.f7)) {
                    bgYellow("f7");
                }
                try {
                    checkAnswer("f7");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.g7:
                addUserLastMove("g7");
                if (!getBg(R.id.g7)) {
                    bgYellow("g7");
                }
                try {
                    checkAnswer("g7");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.h7:
                addUserLastMove("h7");
                if (!getBg(R.id.h7)) {
                    bgYellow("h7");
                }
                try {
                    checkAnswer("h7");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.a8:
                addUserLastMove("a8");
                if (!getBg(R.id.a8)) {
                    bgYellow("a8");
                }
                try {
                    checkAnswer("a8");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.b8:
                addUserLastMove("b8");
                if (!getBg(R.id.b8)) {
                    bgYellow("b8");
                }
                try {
                    checkAnswer("b8");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.c8:
                addUserLastMove("c8");
                if (!getBg(R.id.c8)) {
                    bgYellow("c8");
                }
                try {
                    checkAnswer("c8");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.d8:
                addUserLastMove("d8");
                if (!getBg(R.id.d8)) {
                    bgYellow("d8");
                }
                try {
                    checkAnswer("d8");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.e8:
                addUserLastMove("e8");
                if (!getBg(R.id.e8)) {
                    bgYellow("e8");
                }
                try {
                    checkAnswer("e8");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.f8:
                addUserLastMove("f8");
                if (!getBg(R.id.f8)) {
                    bgYellow("f8");
                }
                try {
                    checkAnswer("f8");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.g8:
                addUserLastMove("g8");
                if (!getBg(R.id.g8)) {
                    bgYellow("g8");
                }
                try {
                    checkAnswer("g8");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            // Last board case; h8 follows the same steps as every other square.
            case R.id.h8:
                addUserLastMove("h8");
                if (!getBg(R.id.h8)) {
                    bgYellow("h8");
                }
                try {
                    checkAnswer("h8");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void setTextCoins() {

    }

    //Показать меню
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_fav; onOptionsItemSelected handles its remove_fav item and the home
        // button.
        getMenuInflater().inflate(R.menu.menu_fav, menu);
        return true;
    }


    /**
     * Shows the debutInfo text under the chessSymbols title, with a close button that only cancels
     * the dialog.
     */
    public void showInfoDialog (){
        String message = getString(R.string.debutInfo);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(message)
                // если нажали кнопку отмены
                .setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(R.string.chessSymbols);
        alert.show();
    }

    //Показать диалог
    public void showDeleteFavDialog() {
        // Setting the flag and interrupting its sleep stop a running replay thread at once. The
        // label is set directly because setTextQuestion would toggle the flag back.
        isDebutBrake = true; // Остановили анимацию
        if (debutThread != null) debutThread.interrupt();
        question.setText(getResources().getString(R.string.start));
        String title = getResources().getString(R.string.removeFavorites);
        String msg2 = getResources().getString(R.string.favAlreadyExist3);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        // Html.fromHtml renders any markup in favAlreadyExist3. The positive button carries the no
        // label and only closes the dialog; the negative button carries yes and deletes.
        builder.setMessage(Html.fromHtml(msg2))
                // если нажали кнопку отмены
                .setPositiveButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                // если нажали кнопку Да
                .setNegativeButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // The row is deleted before its id leaves idsLines. indexOf returns an
                        // int, so remove(int) drops the element at that position, not an element
                        // equal to a value.
                        deleteFavFromDB();
                        idsLines.remove(idsLines.indexOf(countLines));
                        Log.d(TAG, "Массив = " + idsLines);
                        deleteAllBG();
                        deleteAllFigures();
                        isSloveTask = false;
                        countAnswer = 0;
                        // As on next and back, the next line starts from its final-first position
                        // with the start label.
                        isDebutFinish = false;
                        isDebutStartFirst = true;
                        // Stepping past the deleted id lets callSetPosition show the next listed
                        // id above it, wrap to the first id, or hide everything when the list is
                        // empty. Example: with ids [3,7,9], deleting 7 leaves [3,9] and countLines
                        // 8, so 9 is shown; deleting 9 from [3,9] gives 10, which wraps to 3.
                        countLines = countLines + 1;
                        callSetPosition();
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.setTitle(title);
        alert11.show();
    }

    /**
     * Deletes the table row whose _id equals countLines and shows a toast. The caller removes the
     * same id from idsLines.
     */
    public void deleteFavFromDB(){
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.delete("debut", "_id = ?", new String[] {Integer.toString(countLines)});
        Toast.makeText(this, getResources().getString(R.string.favRemoved), Toast.LENGTH_LONG).show();
    }

    /**
     * Appends every _id of the debut table to idsLines in cursor order, parsed as int. The list is
     * not cleared first, so calling this a second time would add duplicate ids; onCreate calls it
     * once.
     */
    public void getAllIdsLine(){
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        Cursor cursor = database.query("debut", null, null, null, null, null, null);
        if (cursor.moveToFirst()){
            int index = cursor.getColumnIndex("_id");
            do {
                idsLines.add(Integer.parseInt(cursor.getString(index)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.d(TAG, "массив id = " + idsLines);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.remove_fav:
                // The row is looked up again before the dialog is shown, which also reloads line.
                // If the row is missing, only the toast appears and the start and annotation views
                // are hidden.
                try {
                    boolean isLine;
                    isLine = getCurrentLineFromDB(countLines);
                    if (isLine) {
                        showDeleteFavDialog();
                    }
                    else{
                        Toast.makeText(this, getResources().getString(R.string.noExercises), Toast.LENGTH_LONG).show();
                        line = "";
                        question.setVisibility(View.INVISIBLE);
                        annotation.setVisibility(View.INVISIBLE);
                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                return true;
            case android.R.id.home:
            // Setting isDebutBrake does not interrupt the replay thread; a running thread stops at
            // its next loop check while the activity finishes.
            isDebutBrake = true;
            finish();
            return true;
            default:
            return super.onOptionsItemSelected(item);
        }
    }
}
