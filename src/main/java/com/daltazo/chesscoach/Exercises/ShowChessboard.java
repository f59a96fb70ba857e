/*
 * Runs a timed drill in which a square name such as "e4" is shown and the player must tap that
 * square on an 8x8 board, scoring one point for each correct tap. onCreate loads the stored record
 * and attempt count, builds a shuffled order of all 64 squares, and shows a start dialog whose
 * button starts a 31-second CountDownTimer. While the timer runs, onClick maps each tapped view to
 * a square name and checkUserCell compares it with the current question; the mapping is flipped
 * when the board is shown from Black's side. When time runs out, or the screen is left and
 * reopened, a dialog saves the attempt and offers a new round.
 */
package com.daltazo.chesscoach.Exercises;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.daltazo.chesscoach.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * Shares its board views, sizing fields and helpers with GeneralExercises. It writes four text
 * views: question holds the target square, back the current score, next the best score and hint
 * the remaining time.
 */
public class ShowChessboard extends GeneralExercises{

    /**
     * Passed unchanged to showInfoDialog from the options menu.
     */
    int codeSection = 13;

    /**
     * Serves as both the SharedPreferences file name and the prefix of its two keys. onCreate sets
     * it from the orientation, so the White and Black boards keep separate records and attempt
     * counts.
     */
    String bestResultForSaveInFile = "";

    /**
     * Stored record, loaded by readCount and raised in showDialog only when a round beats it
     * strictly.
     */
    int bestResult;
    /**
     * Grows by one each time showDialog or showDialogResume opens, so rounds that end by timeout
     * and rounds broken off by leaving the screen both count.
     */
    int attempts;

    /**
     * Whole seconds left as of the last tick. stopTimer leaves it unchanged, and onPostResume
     * reads it to tell whether a round was under way.
     */
    int seconds;
    /**
     * The running timer, or null once stopTimer has run. startTimer replaces it with a new one
     * each round.
     */
    CountDownTimer countDownTimer;

    /**
     * Board orientation from the intent. It chooses the preference file and which of the two tap
     * mappings onClick uses.
     */
    boolean isWhite;

    Boolean isInternetOn;

    /**
     * Square names of the correct taps this round, cleared on each restart. Only its last entry is
     * ever read, for logging.
     */
    ArrayList<String> userLastMove = new ArrayList<String>();

    /**
     * Question order for one round. Slots are filled from index 0 upward by randomInt, and
     * countAnswer indexes into it, starting over at slot 0 after all 64.
     */
    String randomCells [] = new String [64];

    /**
     * Correct answers in the current round. It is both the score and, modulo 64, the index of the
     * current question.
     */
    int countAnswer = 0;

    /**
     * Gate for taps in onClick. It turns true on each tick of a round and false in stopTimer, so
     * taps before the start, between rounds or before the first tick are ignored.
     */
    boolean isTimerGoing = false;

    /**
     * True only while the dialog from showDialogResume is up, so onPostResume does not open a
     * second copy of it.
     */
    boolean isDialogOpen = false;


    /**
     * Order matters here. The window feature is requested before the content view is set, and the
     * orientation, and so the preference name, is read before readCount uses it. randomCells is
     * filled before the start dialog can show its first question. The starting intent must carry
     * extras holding "title" and "isWhite".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //------------полноэкранный режим-------------------
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //------------полноэкранный режим-------------------

        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_chessboard);

        readColorFromFile();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //------------- добавление кнопки возврата в панель инструментов -----------------------
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        //------------- добавление кнопки возврата в панель инструментов -----------------------

        title = getIntent().getExtras().getString("title");
        setTitle();

        isWhite = getIntent().getExtras().getBoolean("isWhite");

        if (isWhite) {
            bestResultForSaveInFile = "chessboardWhite";
        } else {
            bestResultForSaveInFile = "chessboardBlack";
        }

        setTitle();

        // Each square is one eighth of the screen width and the piece text is seven eighths of a
        // square, both with integer division. A 1080-pixel-wide screen gives cellWidth 135 and
        // figureWidth 135 - 16 = 119.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        cellWidth = dm.widthPixels / 8;

        figureWidth = cellWidth - cellWidth/8;

        findCells();

        setCellParams(cellWidth);
        deleteAllBG();
        setTextSize(figureWidth);

        setTitle();

        readCount();
        // A new screen always starts from a score of 0, with the stored record shown beside it.
        setCurrentResult(0);
        setBestResult(bestResult);

        randomInt();

        showFirstDialog();
    }


    /**
     * Shows the title read from the intent extras. onCreate calls it only after that field is set.
     */
    @Override
    public void setTitle() {
        setTitle(title);
    }

    /**
     * Reads randomCells at countAnswer % 64. It must run after randomInt has filled the array and
     * after countAnswer has moved on to the next question.
     */
    public void setQuestionTextCell(){
        question.setText(randomCells[countAnswer % randomCells.length]);
    }

    /**
     * Both score labels reuse board views: the current score goes to back here, and the best score
     * goes to next below. Each shows the resource text, a space and the number.
     */
    public void setCurrentResult(int result){
        back.setText(getString(R.string.currentResult) + " " + result);
    }

    public void setBestResult(int result){
        next.setText(getString(R.string.bestResult) + " " + result);
    }

    /**
     * Fills randomCells with distinct squares in random order. It draws numbers 1..64 and keeps
     * only first appearances, until all 64 squares are in.
     */
    public void randomInt(){
        // Each call overwrites all 64 slots, because the loop ends only when 64 different numbers
        // are in the set, so a new round never keeps the old order. Repeats are common: collecting
        // all 64 takes about 300 draws on average.
        int cellNumber;
        Set set = new HashSet<>();

        Random random = new Random();

        // The loop has no bound of its own and ends only through the break below, once every
        // number from 1 to 64 has come up.
        for (int i = 0; ; i++) {

            // nextInt(64) gives 0..63, so adding 1 yields 1..64, the range convertIntToCell maps.
            cellNumber = random.nextInt(64)+1;

            int size = set.size();

            Log.d(TAG, "Итерация = "+i);
            Log.d(TAG, "cellNumber = "+cellNumber);

            set.add(cellNumber);

            Log.d(TAG, " size = "+size);
            Log.d(TAG, "numberSet.size() = "+set.size());

            if (size<set.size()){
                Log.d(TAG,"Длина числового массива изменилась = " + set.size());
                // size is the count before the add, so new squares go to slots 0, 1, 2... with no
                // gaps.
                randomCells [size] = convertIntToCell(cellNumber);
            }

            if(set.size() == 64){
                Log.d(TAG,"Длина массива = " +set.size() + " Выход из цикла");
                break;
            }

            Log.d(TAG,"Длина массива = " +set.size());

        }

    }

    /**
     * Maps 1..64 to square names rank by rank from White's side. The file letter is (n-1) % 8
     * counted from 'a', and the rank is (n-1) / 8 + 1. For 13: 12 % 8 = 4 gives 'e' and 12 / 8 + 1
     * = 2, so the result is "e2". Any number outside 1..64 returns the empty string.
     */
    public String convertIntToCell(int cellNumber){

        String result = "";
        switch (cellNumber) {
            case 1:
                result = "a1";
                break;
            case 2:
                result = "b1";
                break;
            case 3:
                result = "c1";
                break;
            case 4:
                result = "d1";
                break;
            case 5:
                result = "e1";
                break;
            case 6:
                result = "f1";
                break;
            case 7:
                result = "g1";
                break;
            case 8:
                result = "h1";
                break;
            case 9:
                result = "a2";
                break;
            case 10:
                result = "b2";
                break;
            case 11:
                result = "c2";
                break;
            case 12:
                result = "d2";
                break;
            case 13:
                result = "e2";
                break;
            case 14:
                result = "f2";
                break;
            case 15:
                result = "g2";
                break;
            case 16:
                result = "h2";
                break;
            case 17:
                result = "a3";
                break;
            case 18:
                result = "b3";
                break;
            case 19:
                result = "c3";
                break;
            case 20:
                result = "d3";
                break;
            case 21:
                result = "e3";
                break;
            case 22:
                result = "f3";
                break;
            case 23:
                result = "g3";
                break;
            case 24:
                result = "h3";
                break;
            case 25:
                result = "a4";
                break;
            case 26:
                result = "b4";
                break;
            case 27:
                result = "c4";
                break;
            case 28:
                result = "d4";
                break;
            case 29:
                result = "e4";
                break;
            case 30:
                result = "f4";
                break;
            case 31:
                result = "g4";
                break;
            case 32:
                result = "h4";
                break;
            case 33:
                result = "a5";
                break;
            case 34:
                result = "b5";
                break;
            case 35:
                result = "c5";
                break;
            case 36:
                result = "d5";
                break;
            case 37:
                result = "e5";
                break;
            case 38:
                result = "f5";
                break;
            case 39:
                result = "g5";
                break;
            case 40:
                result = "h5";
                break;
            case 41:
                result = "a6";
                break;
            case 42:
                result = "b6";
                break;
            case 43:
                result = "c6";
                break;
            case 44:
                result = "d6";
                break;
            case 45:
                result = "e6";
                break;
            case 46:
                result = "f6";
                break;
            case 47:
                result = "g6";
                break;
            case 48:
                result = "h6";
                break;
            case 49:
                result = "a7";
                break;
            case 50:
                result = "b7";
                break;
            case 51:
                result = "c7";
                break;
            case 52:
                result = "d7";
                break;
            case 53:
                result = "e7";
                break;
            case 54:
                result = "f7";
                break;
            case 55:
                result = "g7";
                break;
            case 56:
                result = "h7";
                break;
            case 57:
                result = "a8";
                break;
            case 58:
                result = "b8";
                break;
            case 59:
                result = "c8";
                break;
            case 60:
                result = "d8";
                break;
            case 61:
                result = "e8";
                break;
            case 62:
                result = "f8";
                break;
            case 63:
                result = "g8";
                break;
            case 64:
                result = "h8";
                break;
        }
        return result;
    }

    /**
     * Loads the record and attempts from the preference file named by bestResultForSaveInFile,
     * using keys such as "chessboardWhiteRecord" and "chessboardWhiteAttempts". A missing value
     * reads as 0, and the stored value otherwise, so onCreate must set the name before calling
     * this.
     */
    @Override
    protected void readCount() {
        SharedPreferences preferences = getSharedPreferences(bestResultForSaveInFile, MODE_PRIVATE);

        int res = preferences.getInt(bestResultForSaveInFile + "Record", 0);
        if (res == 0) {
            bestResult = 0;
        } else {
            bestResult = res;
        }
        res = preferences.getInt(bestResultForSaveInFile + "Attempts", 0);
        if (res == 0) {
            attempts = 0;
        } else {
            attempts = res;
        }
    }

    /**
     * Writes the same two keys that readCount reads. apply() updates the in-memory preferences at
     * once and writes to disk in the background, so a later readCount sees the new values.
     */
    @Override
    protected void saveCount() {
        SharedPreferences preferences = getSharedPreferences(bestResultForSaveInFile, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(bestResultForSaveInFile + "Record", bestResult);
        editor.putInt(bestResultForSaveInFile  + "Attempts", attempts);
        editor.apply();
    }

    /**
     * Unless isSloveTask is set, calls deleteAllBG and then gives the tapped square's container
     * the yellow background. The container id is looked up by name at run time, with "e4" becoming
     * "e4cont", so the layout needs such an id for each of the 64 view names.
     */
    @Override
    public void bgYellow (String cell){
        if (!isSloveTask) {
            deleteAllBG();
            String s = cell + "cont";
            ((RelativeLayout) findViewById(getResources().getIdentifier(s, "id", getPackageName()))).
                    setBackgroundResource(R.drawable.yellow_gradient);
        }
    }

    /**
     * userCell is the square in White's naming, compared with the question; myCell is the tapped
     * view's own name, used for the highlight. They differ only on the Black board, where tapping
     * view c2 sends userCell f7. A correct tap records the square, highlights it, raises
     * countAnswer and shows the next question in that order, because setQuestionTextCell reads the
     * new countAnswer. A wrong tap calls deleteAllBG and leaves the score and question unchanged.
     */
    public void checkUserCell(String userCell, String myCell){

        Log.d(TAG, "До - countAnswer = "+countAnswer);
        if(randomCells[countAnswer % randomCells.length].equals(userCell)){
            userLastMove.add(userCell);
            bgYellow(myCell);
            countAnswer++;
            setCurrentResult(countAnswer);
            setQuestionTextCell();
            Log.d(TAG,"последний ход юзера верный = " +userLastMove.get(userLastMove.size()-1));
        }else {
            deleteAllBG();
        }
        Log.d(TAG, "После - countAnswer = "+countAnswer);
    }

    /**
     * time is in seconds and ticks come every 1000 ms; rounds use 31. Each tick sets isTimerGoing
     * and seconds and shows the time with a fixed "00:" minute part, which holds only while time
     * stays under 60.
     */
    public void startTimer(int time) {
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            public void onTick (long millisUntilFinished){
                isTimerGoing = true;
                // The cast applies before the division, and integer division drops the remainder.
                // 9999 ms shows 9 as "00:09", and 12000 ms shows "00:12".
                seconds = (int) millisUntilFinished / 1000;
                if (seconds < 10) {
                    hint.setText("00:0" + seconds);
                } else {
                    hint.setText("00:" + seconds);
                }
            }

            // Shows zero, stops the timer so further taps are ignored, then opens the results
            // dialog. Any exception here is printed rather than thrown out of the timer callback.
            public void onFinish () {
                try {
                    hint.setText("00:" + "00");
                    stopTimer();
                    showDialog();

                } catch (NullPointerException e) {

                    e.printStackTrace();
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Needs a live countDownTimer, since the field is set to null here. onStop checks isTimerGoing
     * first, and onFinish runs only for a timer that was started.
     */
    public void stopTimer() {
        isTimerGoing = false;
        countDownTimer.cancel();
        countDownTimer = null;
    }

    /**
     * The dialog cannot be cancelled, so one of its two buttons must close it. The positive button
     * shows the first question from the order built in onCreate and starts a 31-second round; the
     * negative button closes the screen.
     */
    public void showFirstDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(ShowChessboard.this, R.style.MyDialogTheme);
        builder.setCancelable(false);

        String message = getString(R.string.chessboardInfo) + "\n\n" + getString(R.string.ready);

        builder.setMessage(message)
                .setPositiveButton(getString(R.string.go), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        setQuestionTextCell();
                        startTimer(31);
                    }
                })
                .setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });

        AlertDialog alert = builder.create();
        alert.setTitle(R.string.chessboardTarget);
        alert.show();


    }

    /**
     * Runs when the round's time is up. The record changes only on a strict gain: with a best of
     * 12, a score of 12 gets the plain result message. Either way, attempts grows by one and both
     * values are saved before the dialog shows.
     */
    @Override
    public void showDialog() {

        String message;

        if(countAnswer > bestResult){
            message = getString(R.string.chessboardСongrat) + " " + countAnswer + "\n\n" + getString(R.string.start_again);
            bestResult = countAnswer;
            setBestResult(bestResult);
        } else {
            message = getString(R.string.chessboardResult) + " " + countAnswer + ".\n\n" + getString(R.string.start_again);
        }

        attempts++;

        saveCount();

        AlertDialog.Builder builder = new AlertDialog.Builder(ShowChessboard.this, R.style.MyDialogTheme);
        builder.setCancelable(false);

        builder.setMessage(message)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // The reset runs in this order so the new round starts clean. The score is
                        // zeroed and shown, randomInt builds a new order, and only then does
                        // setQuestionTextCell read slot 0, before the timer starts.
                        userLastMove.clear();
                        countAnswer = 0;
                        deleteAllBG();
                        setCurrentResult(countAnswer);
                        randomInt();
                        setQuestionTextCell();
                        startTimer(31);
                    }
                })
                .setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        deleteAllBG();
                        finish();
                    }
                });

        AlertDialog alert = builder.create();
        alert.setTitle(R.string.chessboardInfoFinish);
        alert.show();
    }

    /**
     * Offered when the screen comes back after a round was cut short. The interrupted round counts
     * as an attempt, but its score is discarded and not compared with the record. "Yes" starts a
     * new round the same way as in showDialog. Both buttons clear isDialogOpen before the dialog
     * closes.
     */
    public void showDialogResume(){

        String message = getString(R.string.start_again);

        isDialogOpen = true;


        attempts++;

        saveCount();

        AlertDialog.Builder builder = new AlertDialog.Builder(ShowChessboard.this, R.style.MyDialogTheme);
        builder.setCancelable(false);

        builder.setMessage(message)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        isDialogOpen = false;
                        dialog.cancel();
                        userLastMove.clear();
                        countAnswer = 0;
                        deleteAllBG();
                        setCurrentResult(countAnswer);
                        randomInt();
                        setQuestionTextCell();
                        startTimer(31);
                    }
                })
                .setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        isDialogOpen = false;
                        dialog.cancel();
                        deleteAllBG();
                        finish();
                    }
                });

        AlertDialog alert = builder.create();
        alert.setTitle(R.string.chessboardInfoFinish);
        alert.show();
    }


    /**
     * Taps count only while isTimerGoing. On the White board, a view's id and the square it names
     * are the same. On the Black board, each view stands for the point reflection of its name,
     * with files a and h swapped and rank r becoming 9-r. So view b3 is checked as g6, while b3 is
     * still the square highlighted.
     */
    @Override
    public void onClick(View view) {

        if(isWhite && isTimerGoing) {
            switch (view.getId()) {
                case R.id.a1:
                checkUserCell( "a1", "a1");
                break;
                case R.id.a2:
                checkUserCell( "a2", "a2");
                break;
                case R.id.a3:
                checkUserCell( "a3", "a3");
                break;
                case R.id.a4:
                checkUserCell( "a4", "a4");
                break;
                case R.id.a5:
                checkUserCell( "a5", "a5");
                break;
                case R.id.a6:
                checkUserCell( "a6", "a6");
                break;
                case R.id.a7:
                checkUserCell( "a7", "a7");
                break;
                case R.id.a8:
                checkUserCell( "a8", "a8");
                break;
                case R.id.b1:
                checkUserCell( "b1", "b1");
                break;
                case R.id.b2:
                checkUserCell( "b2", "b2");
                break;
                case R.id.b3:
                checkUserCell( "b3", "b3");
                break;
                case R.id.b4:
                checkUserCell( "b4", "b4");
                break;
                case R.id.b5:
                checkUserCell( "b5", "b5");
                break;
                case R.id.b6:
                checkUserCell( "b6", "b6");
                break;
                case R.id.b7:
                checkUserCell( "b7", "b7");
                break;
                case R.id.b8:
                checkUserCell( "b8", "b8");
                break;
                case R.id.c1:
                checkUserCell( "c1", "c1");
                break;
                case R.id.c2:
                checkUserCell( "c2", "c2");
                break;
                case R.id.c3:
                checkUserCell( "c3", "c3");
                break;
                case R.id.c4:
                checkUserCell( "c4", "c4");
                break;
                case R.id.c5:
                checkUserCell( "c5", "c5");
                break;
                case R.id.c6:
                checkUserCell( "c6", "c6");
                break;
                case R.id.c7:
                checkUserCell( "c7", "c7");
                break;
                case R.id.c8:
                checkUserCell( "c8", "c8");
                break;
                case R.id.d1:
                checkUserCell( "d1", "d1");
                break;
                case R.id.d2:
                checkUserCell( "d2", "d2");
                break;
                case R.id.d3:
                checkUserCell( "d3", "d3");
                break;
                case R.id.d4:
                checkUserCell( "d4", "d4");
                break;
                case R.id.d5:
                checkUserCell( "d5", "d5");
                break;
                case R.id.d6:
                checkUserCell( "d6", "d6");
                break;
                case R.id.d7:
                checkUserCell( "d7", "d7");
                break;
                case R.id.d8:
                checkUserCell( "d8", "d8");
                break;
                case R.id.e1:
                checkUserCell( "e1", "e1");
                break;
                case R.id.e2:
                checkUserCell( "e2", "e2");
                break;
                case R.id.e3:
                checkUserCell( "e3", "e3");
                break;
                case R.id.e4:
                checkUserCell( "e4", "e4");
                break;
                case R.id.e5:
                checkUserCell( "e5", "e5");
                break;
                case R.id.e6:
                checkUserCell( "e6", "e6");
                break;
                case R.id.e7:
                checkUserCell( "e7", "e7");
                break;
                case R.id.e8:
                checkUserCell( "e8", "e8");
                break;
                case R.id.f1:
                checkUserCell( "f1", "f1");
                break;
                case R.id.f2:
                checkUserCell( "f2", "f2");
                break;
                case R.id.f3:
                checkUserCell( "f3", "f3");
                break;
                case R.id.f4:
                checkUserCell( "f4", "f4");
                break;
                case R.id.f5:
                checkUserCell( "f5", "f5");
                break;
                case R.id.f6:
                checkUserCell( "f6", "f6");
                break;
                case R.id.f7:
                checkUserCell( "f7", "f7");
                break;
                case R.id.f8:
                checkUserCell( "f8", "f8");
                break;
                case R.id.g1:
                checkUserCell( "g1", "g1");
                break;
                case R.id.g2:
                checkUserCell( "g2", "g2");
                break;
                case R.id.g3:
                checkUserCell( "g3", "g3");
                break;
                case R.id.g4:
                checkUserCell( "g4", "g4");
                break;
                case R.id.g5:
                checkUserCell( "g5", "g5");
                break;
                case R.id.g6:
                checkUserCell( "g6", "g6");
                break;
                case R.id.g7:
                checkUserCell( "g7", "g7");
                break;
                case R.id.g8:
                checkUserCell( "g8", "g8");
                break;
                case R.id.h1:
                checkUserCell( "h1", "h1");
                break;
                case R.id.h2:
                checkUserCell( "h2", "h2");
                break;
                case R.id.h3:
                checkUserCell( "h3", "h3");
                break;
                case R.id.h4:
                checkUserCell( "h4", "h4");
                break;
                case R.id.h5:
                checkUserCell( "h5", "h5");
                break;
                case R.id.h6:
                checkUserCell( "h6", "h6");
                break;
                case R.id.h7:
                checkUserCell( "h7", "h7");
                break;
                case R.id.h8:
                checkUserCell( "h8", "h8");
                break;
            }
        } else if (!isWhite && isTimerGoing) {
            switch (view.getId()) {
                case R.id.a1:
                checkUserCell( "h8", "a1");
                break;
                case R.id.a2:
                checkUserCell( "h7", "a2");
                break;
                case R.id.a3:
                checkUserCell( "h6", "a3");
                break;
                case R.id.a4:
                checkUserCell( "h5", "a4");
                break;
                case R.id.a5:
                checkUserCell( "h4", "a5");
                break;
                case R.id.a6:
                checkUserCell( "h3", "a6");
                break;
                case R.id.a7:
                checkUserCell( "h2", "a7");
                break;
                case R.id.a8:
                checkUserCell( "h1", "a8");
                break;
                case R.id.b1:
                checkUserCell( "g8", "b1");
                break;
                case R.id.b2:
                checkUserCell( "g7", "b2");
                break;
                case R.id.b3:
                checkUserCell( "g6", "b3");
                break;
                case R.id.b4:
                checkUserCell( "g5", "b4");
                break;
                case R.id.b5:
                checkUserCell( "g4", "b5");
                break;
                case R.id.b6:
                checkUserCell( "g3", "b6");
                break;
                case R.id.b7:
                checkUserCell( "g2", "b7");
                break;
                case R.id.b8:
                checkUserCell( "g1", "b8");
                break;
                case R.id.c1:
                checkUserCell( "f8", "c1");
                break;
                case R.id.c2:
                checkUserCell( "f7", "c2");
                break;
                case R.id.c3:
                checkUserCell( "f6", "c3");
                break;
                case R.id.c4:
                checkUserCell( "f5", "c4");
                break;
                case R.id.c5:
                checkUserCell( "f4", "c5");
                break;
                case R.id.c6:
                checkUserCell( "f3", "c6");
                break;
                case R.id.c7:
                checkUserCell( "f2", "c7");
                break;
                case R.id.c8:
                checkUserCell( "f1", "c8");
                break;
                case R.id.d1:
                checkUserCell( "e8", "d1");
                break;
                case R.id.d2:
                checkUserCell( "e7", "d2");
                break;
                case R.id.d3:
                checkUserCell( "e6", "d3");
                break;
                case R.id.d4:
                checkUserCell( "e5", "d4");
                break;
                case R.id.d5:
                checkUserCell( "e4", "d5");
                break;
                case R.id.d6:
                checkUserCell( "e3", "d6");
                break;
                case R.id.d7:
                checkUserCell( "e2", "d7");
                break;
                case R.id.d8:
                checkUserCell( "e1", "d8");
                break;
                case R.id.e1:
                checkUserCell( "d8", "e1");
                break;
                case R.id.e2:
                checkUserCell( "d7", "e2");
                break;
                case R.id.e3:
                checkUserCell( "d6", "e3");
                break;
                case R.id.e4:
                checkUserCell( "d5", "e4");
                break;
                case R.id.e5:
                checkUserCell( "d4", "e5");
                break;
                case R.id.e6:
                checkUserCell( "d3", "e6");
                break;
                case R.id.e7:
                checkUserCell( "d2", "e7");
                break;
                case R.id.e8:
                checkUserCell( "d1", "e8");
                break;
                case R.id.f1:
                checkUserCell( "c8", "f1");
                break;
                case R.id.f2:
                checkUserCell( "c7", "f2");
                break;
                case R.id.f3:
                checkUserCell( "c6", "f3");
                break;
                case R.id.f4:
                checkUserCell( "c5", "f4");
                break;
                case R.id.f5:
                checkUserCell( "c4", "f5");
                break;
                case R.id.f6:
                checkUserCell( "c3", "f6");
                break;
                case R.id.f7:
                checkUserCell( "c2", "f7");
                break;
                case R.id.f8:
                checkUserCell( "c1", "f8");
                break;
                case R.id.g1:
                checkUserCell( "b8", "g1");
                break;
                case R.id.g2:
                checkUserCell( "b7", "g2");
                break;
                case R.id.g3:
                checkUserCell( "b6", "g3");
                break;
                case R.id.g4:
                checkUserCell( "b5", "g4");
                break;
                case R.id.g5:
                checkUserCell( "b4", "g5");
                break;
                case R.id.g6:
                checkUserCell( "b3", "g6");
                break;
                case R.id.g7:
                checkUserCell( "b2", "g7");
                break;
                case R.id.g8:
                checkUserCell( "b1", "g8");
                break;
                case R.id.h1:
                checkUserCell( "a8", "h1");
                break;
                case R.id.h2:
                checkUserCell( "a7", "h2");
                break;
                case R.id.h3:
                checkUserCell( "a6", "h3");
                break;
                case R.id.h4:
                checkUserCell( "a5", "h4");
                break;
                case R.id.h5:
                checkUserCell( "a4", "h5");
                break;
                case R.id.h6:
                checkUserCell( "a3", "h6");
                break;
                case R.id.h7:
                checkUserCell( "a2", "h7");
                break;
                case R.id.h8:
                checkUserCell( "a1", "h8");
                break;
            }
        }
    }


    /**
     * Cancels the round when the screen is no longer visible, so onFinish cannot open its dialog
     * in the background. seconds keeps its last value, which makes onPostResume offer a restart
     * later.
     */
    @Override
    public void onStop() {
        // отключаем таймер, если он идёт
        if (isTimerGoing){
            stopTimer();
        }
        super.onStop();
    }

    /**
     * A result with null data is ignored. Any result that carries data brings back the start
     * dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG,"onActivityResult функция");
        if (data == null){
            return;
        }

        Log.d(TAG,"=================  onActivityResult функция");
        showFirstDialog();
    }

    /**
     * seconds is 0 until a round has ticked, so a fresh screen shows only the start dialog. Later,
     * when seconds is above 0 and no resume dialog is already open, returning to the screen opens
     * showDialogResume, because onStop had already stopped the round.
     */
    @Override
    protected void onPostResume() {
        if (seconds > 0 && !isDialogOpen){
            showDialogResume();

        }
        super.onPostResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_chessboard, menu);
        return true;
    }

    /**
     * Handles the toolbar items: the board color dialog, the info dialog for codeSection, and the
     * home arrow, which closes the screen just as the close buttons do.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // получим идентификатор выбранного пункта меню
        int id;
        id = item.getItemId();

        // в зависимости от выбранного пункта вызываем нужное действие
        switch (id)
        {
            case R.id.action_selectColorBoard:
                try {
                    // A NullPointerException from the board color dialog is printed, and the item
                    // is still reported as handled.
                    showChangeChessboardDialog();
                } catch (NullPointerException e){
                    e.printStackTrace();
                }
                return true;

            case R.id.action_infoExercises:
                showInfoDialog(codeSection);
                return true;

            case android.R.id.home:
                // app icon in action bar clicked; close the activity.
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
