/*
 * A timed chess-puzzle screen: puzzles are read one per line from an asset text file named by the
 * launching intent, each gets a countdown, and solving one adds points and progress. Per-puzzle
 * state (line number, score, progress, remaining seconds, solved and expired flags) lives in the
 * "Challenge" SharedPreferences under keys prefixed with the intent's nameSharedPreferences.
 * readCount reloads that state before setPosition, onResume and the clock decide anything, and
 * saveCount writes it back. setPosition parses the current line into side to move, pieces and
 * expected answer moves. showDialog stops the clock and awards two points before expiry or one
 * after, and the Next button moves to the following line and restarts the clock.
 */
package com.daltazo.chesscoach.Exercises;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.daltazo.chesscoach.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

public class ShowChallenge extends GeneralExercises {

    /**
     * True once the current puzzle's countdown has reached zero; from then on the hint button is
     * enabled and a solve earns one point instead of two. It is persisted, so it survives leaving
     * the screen.
     */
    boolean isTimerOver = false;
    /**
     * The running clock, or null when none runs; stopTimer cancels it and sets it back to null.
     */
    CountDownTimer countDownTimer;
    /**
     * seconds is the remaining time, updated on each tick and saved as the "timer" key;
     * countProgress counts solved puzzles and score sums the points.
     */
    int seconds, countProgress, score;
    /**
     * hint serves as the clock's text display while time remains and becomes the image hint button
     * once time runs out.
     */
    Button hint, next;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, or the window rejects the feature
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_challange);

        // haveVibration uses 0 for "vibration switch on", matching how showSettingsDialog reads
        // and saves it.
        readColorFromFile();
        haveVibration = readVibration();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // All four extras must be present; the ".txt" suffix makes the asset name, and
        // nameSharedPreferences becomes the prefix of every key that saveCount and readCount use.
        fileName = getIntent().getExtras().getString("fileName");
        fileName = fileName + ".txt";
        title = getIntent().getExtras().getString("title");
        level = getIntent().getExtras().getString("level");
        nameSharedPreferences = getIntent().getExtras().getString("nameSharedPreferences");
        Log.d(TAG, "nameSharedPreferences === " + nameSharedPreferences);

        setTitle();

        // Eight cells span the screen width and a piece takes seven eighths of a cell, e.g. 1080
        // px gives cells of 135 px and pieces of 135 - 16 = 119 px.
        cellWidth = getResources().getDisplayMetrics().widthPixels / 8;
        figureWidth = cellWidth - cellWidth / 8;
        findCells();

        // Loads the saved flags early so the hint button setup below reflects whether this
        // puzzle's time had already expired.
        readCount();
        setCellParams(cellWidth);
        deleteAllBG();
        setTextSize(figureWidth);
        setTitle();

        hint = (Button)findViewById(R.id.hint);
        next = (Button)findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the file has run out the line number no longer grows, so Next cannot step
                // past the end.
                if(!isFileFinished)
                    countLines++;
                // Wipe the previous puzzle's board state and answers so the next puzzle is checked
                // from a clean slate.
                userLastMove.clear();
                deleteAllBG();
                deleteAllFigures();
                isSloveTask = false;
                countAnswer = 0;
                chessAnswer = null;
                next.setVisibility(View.INVISIBLE);

                isTimerOver = false;
                // The clock is started one second above the wanted value. See startTimer for why.
                // 31 as onCreate and a reset give, since setPosition restarts the clock from it.
                seconds = 31;

                if(seconds == 0) seconds = 31;
                // isTimerOver was just cleared, so the old clock is always cancelled here and a
                // new one started from 32 seconds.
                if(!isTimerOver) {
                    stopTimer();
                    if(countDownTimer == null) {
                        startTimer(seconds + 1);
                    }
                }
                setPosition();
            }
        });
        Log.d(TAG, "Функция onCreate. isTimerOver === " + isTimerOver);
        // An expired, unsolved puzzle shows the hint image; otherwise the button stays transparent
        // and disabled so it only shows clock text.
        if(isTimerOver && !isSloveTask){
            hint.setEnabled(true);
            hint.setBackgroundResource(R.drawable.hint4);
            hint.setText("");
        }else {
            hint.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            hint.setEnabled(false);
        }
        // setPosition also restarts the clock from the saved seconds when time is left and the
        // puzzle is unsolved.
        readCount();
        setPosition();
        if(!isSloveTask) {
            // A saved value of 0 means no clock was saved yet (or it ran down), so a fresh 31
            // seconds is used.
            if(seconds == 0) seconds = 31;
            if(!isTimerOver) {
                stopTimer();
                // stopTimer has just cleared the clock, so the one setPosition started is replaced
                // by one from seconds + 1, e.g. 15 saved seconds restarts at 16.
                if(countDownTimer == null) {
                    startTimer(seconds + 1);
                }
            }
        }else {
            // A puzzle already solved keeps its clock frozen: only the remaining seconds are
            // printed, with a leading zero below ten.
            next.setVisibility(View.VISIBLE);
            if(!isTimerOver){
                if(seconds < 10) hint.setText("00:0" + String.valueOf(seconds));
                else hint.setText("00:" + String.valueOf(seconds));
            }
        }
    }

    /**
     * Does nothing once time is over. Integer division drops the fraction of a second on each
     * tick, e.g. 30999 ms left shows as 30, which is why callers start one second above the wanted
     * value.
     */
    public void startTimer(int countTimer) {
        if(!isTimerOver){
            Log.d(TAG, "startTimer - начинаем отсчет с " + countTimer);
            // Saving before the clock starts stores the current seconds, so a reload right away
            // resumes from the starting value.
            saveCount();
            countDownTimer = new CountDownTimer(countTimer * 1000, 1000){
                public void onTick(long millisUntilFinished ) {
                    // Each tick stores the remaining whole seconds and prints them as "00:SS",
                    // e.g. 7 becomes "00:07".
                    seconds = (int)millisUntilFinished / 1000;
                    if(seconds < 10) hint.setText("00:0" + String.valueOf(seconds));
                    else hint.setText("00:" + String.valueOf(seconds));
                }

                // On expiry the flag is persisted right away and the clock text is replaced by the
                // hint image.
                public void onFinish() {
                    hint.setText("00:00");
                    isTimerOver = true;
                    saveCount();
                    readCount();
                    hint.setEnabled(true);
                    hint.setBackgroundResource(R.drawable.hint4);
                    hint.setText("");
                }
            }.start();
        }
    }

    /**
     * Setting the field to null lets callers test whether a clock is still running.
     */
    public void stopTimer() {
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @Override
    public void setTextHints() { }

    /**
     * The count shown is countLines, the current puzzle's line number, not countProgress; OK hands
     * over to showSpinnerDialog.
     */
    @Override
    public void showCongratDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ShowChallenge.this,R.style.MyDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.congrat_dialog,null);
        TextView tv_info = view.findViewById(R.id.cograt_text);
        tv_info.setText(getString(R.string.havedSolved) + " " + countLines + " " + getString(R.string.puzzles));
        builder.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int id) {
              showSpinnerDialog();
            }
        });
        builder.setView(view);
        AlertDialog alertDialog = builder.show();
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_congrat);
    }

    /**
     * Stops the clock and hides the hint first, so time cannot run out after the solve has been
     * scored.
     */
    @Override
    public void showDialog() {
        try {
            stopTimer();
            hint.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            hint.setEnabled(false);
            if(isSloveTask) {
                Log.d(TAG, "isTimerOver = " + isTimerOver);
                // A solve before expiry is worth 2 points and one after it 1; both add one to
                // progress and are saved at once.
                if(!isTimerOver) {
                    score += 2;
                    Log.d(TAG, "увеличиваю кол-во очков на 2. Score = " + score);
                    countProgress++;
                    saveCount();
                    next.setEnabled(true);
                    next.setBackgroundResource(R.drawable.round_button);
                }else {
                    score++;
                    Log.d(TAG, "увеличиваю кол-во очков на 1. Score = " + score);
                    countProgress++;
                    saveCount();
                    next.setEnabled(true);
                    next.setBackgroundResource(R.drawable.round_button);
                }
                next.setVisibility(View.VISIBLE);
                question.setText(R.string.solved);
                Log.d(TAG, "countLines = " + countLines);

                // Every tenth puzzle (10, 20, ...) except 1400 shows the congratulation dialog
                // instead of the cube picture.
                if(countLines % 10 == 0 && countLines != 1400) {
                    showCongratDialog();
                }else if(readCube() == 1){
                    final ImageView imageView = new ImageView(this);
                    imageView.setImageResource(R.drawable.cube);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.setView(imageView, 30, 0, 30, 0);
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();

                    // A java.util.Timer closes the picture after 1000 ms, then cancels itself so
                    // its thread can end; errors from dismissing are caught.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try{alertDialog.dismiss();}
                            catch (IllegalArgumentException e){e.printStackTrace();}
                            catch (Exception e){}
                            timer.cancel();
                        }
                    }, 1000);
                }else Log.d(TAG, "не показываем кубок");
            }
        } catch(OutOfMemoryError e) {e.printStackTrace();}
        catch(Exception e) {e.printStackTrace();}
    }

    /**
     * Reads the first line of the private file "userCube" as an integer and returns 1 if the file
     * is missing, empty or not a number.
     */
    public int readCube(){
        int code = 1;
        try{
            InputStream inputStream = openFileInput("userCube");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String num = bufferedReader.readLine();
            bufferedReader.close();
            if(num != null){
                try{
                    code = new Integer(num);
                    Log.d(TAG, "readColorFromFile функция. прочитали из файла цвет доски = " + code);
                }catch(NumberFormatException e){}
            }
        }catch (FileNotFoundException e) {e.printStackTrace();}
        catch (IOException e) {e.printStackTrace();}
        Log.d(TAG, "прочитали из файла код кубка = " + code);
        return code;
    }

    @Override
    public void setPosition() {
        // Reloads saved state first, then resumes the clock from the saved seconds when the puzzle
        // is unsolved and time remains.
        readCount();
        if(!isTimerOver && seconds != 0 && !isSloveTask){
            stopTimer();
            startTimer(seconds);
        }

        StringBuilder str = new StringBuilder("");
        try {
            Scanner scan = new Scanner(getAssets().open(fileName));
            int i = 0;
            while (i < countLines) {
                if(scan.hasNextLine()){
                    str.delete(0, str.length());
                    str.append(scan.nextLine());
                }else{
                    isFileFinished = true;
                    showFinalDialog();
                    saveCount();
                    readCount();
                }
                i++;
            }
            scan.close();
        } catch (FileNotFoundException e) { e.printStackTrace(); }
        catch (IOException e) { e.printStackTrace(); }

        String line = str.toString();
        // Each line needs '#', '!' and '*' in that order: the text before '#' names the side to
        // move, '#' to '!' holds the white pieces, and '!' to '*' holds the black ones.
        int index = line.indexOf('#');
        String color = line.substring(0, index);

        // Any occurrence of "Black" before '#' means black to move; everything else is treated as
        // white.
        if (color.contains("Black")) {
            question.setText(R.string.blackToMove);
            isBlackMove = true;
            setTextNotation(isBlackMove);
        } else {
            question.setText(R.string.whiteToMove);
            isBlackMove = false;
            setTextNotation(isBlackMove);
        }
        setNumberPosition();

        int index2 = line.indexOf('!');
        white = line.substring(index + 1, index2);
        setChessPieces(white, "white");
        index = index2;
        index2 = line.indexOf('*');
        black = line.substring(index + 1, index2);
        setChessPieces(black, "black");

        line = line.substring(index2 + 1, line.length());

        // After '*' come two digits giving the number of answer moves; this local hides the field
        // of the same name, which is left untouched here.
        int countAnswer = Integer.parseInt(line.substring(0, 2));
        chessAnswer = null;
        chessAnswer = new String[countAnswer][3];
        isAlternativeExist = false;
        // A '^' anywhere in the line marks a puzzle with alternative last moves, and alternative
        // is set to the answer count minus 2.
        if(str.toString().indexOf('^') != -1) {
            isAlternativeExist = true;
        alternative = countAnswer - 2;
        }
        // Each answer is the four characters after an '&', split 1 + 2 + 1: for the tail
        // "02&abcd&efgh" the rows become {"a","bc","d"} and {"e","fg","h"}.
        for (int i = 0; i < chessAnswer.length; i++) {
            int j = line.indexOf('&');
            // If fewer '&' entries exist than the count says, the remaining rows stay null.
            if (j == -1) break;
            String item;
            item = line.substring(j + 1, j + 5);

            chessAnswer[i][0] = item.substring(0, 1);
            chessAnswer[i][1] = item.substring(1, 3);
            chessAnswer[i][2] = item.substring(3, 4);

            line = line.substring(j + 5, line.length());
        }

        //дополнительный код для решения задач с двумя ответами
        int h = str.toString().indexOf('^');
        // The alternative last moves are the first two '&' entries after '^', parsed the same way
        // as the main answers.
        if(h != -1) {
            chessAnswerLastMove = new String[2][3];
            line = str.toString().substring(h + 1, str.toString().length());
            for (int i = 0; i < 2; i++) {
                int j = line.indexOf('&');
                if (j == -1) return;
                String item;
                item = line.substring(j + 1, j + 5);

                chessAnswerLastMove[i][0] = item.substring(0, 1);
                chessAnswerLastMove[i][1] = item.substring(1, 3);
                chessAnswerLastMove[i][2] = item.substring(3, 4);

                line = line.substring(j + 5, line.length());
            }
        }
    }

    /**
     * Stops the clock and cannot be dismissed by tapping outside: Close saves and leaves the
     * screen, and Reset asks for confirmation first.
     */
    public void showFinalDialog(){
        stopTimer();
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.MyDialogTheme);
        builder.setCancelable(false);
        AlertDialog dialog = null;
        dialog = builder.setMessage(getString(R.string.tasksAreOver) + "\n\n")
                .setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        deleteAllBG();
                        deleteAllFigures();
                        chessAnswer = null;
                        saveCount();
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.reset_statistics), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        showResetStatDialog();
                    }
                }).create();
        dialog.setTitle(R.string.goodJob);
        try {
            dialog.show();
        }catch (Exception e){}
    }

    public void showResetStatDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.MyDialogTheme);
        AlertDialog dialog = null;
        // The positive button means "no" and the negative button "yes" here, so only the negative
        // one erases progress.
        dialog = builder.setMessage(getString(R.string.reset_statistics_text))
                .setPositiveButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        setZeroInProgress();
                        Toast toast = Toast.makeText(getBaseContext(), getString(R.string.reset_statistics_toast), Toast.LENGTH_SHORT);
                        toast.show();
                        dialog.cancel();
                    }
                }).create();
        dialog.setTitle(R.string.reset_progress);
        dialog.show();
    }

    public void setZeroInProgress(){
        deleteAllBG();
        deleteAllFigures();
        countLines = 0;
        score = 0;
        countProgress = 0;
        seconds = 31;
        isSloveTask = false;
        isTimerOver = false;
        countAnswer = 0;
        chessAnswer = null;
        back.setEnabled(true);
        isFileFinished = false;
        saveCount();
        readCount();
        setPosition();
    }

    /**
     * An expired hint keeps its image; while unsolved, the tapped cell's container, found by the
     * id cell + "cont" (e.g. "e4cont"), is highlighted after the earlier highlights are cleared.
     */
    @Override
    public void bgYellow(String cell) {
        if(isTimerOver) hint.setBackgroundResource(R.drawable.hint4);
        if(!isSloveTask) {
            deleteAllBG();
            String val = cell + "cont";
            int id = getResources().getIdentifier(val, "id", getPackageName());
            RelativeLayout view = (RelativeLayout) findViewById(id);
            view.setBackgroundResource(R.drawable.yellow_gradient);
        }
    }

    /**
     * Keys are the prefix plus a suffix, e.g. prefix "p" gives "p", "pscore", "pprogress",
     * "ptimer", "pisSloveTask" and "pisTimerOver". apply updates the in-memory values at once, so
     * a readCount right after sees them.
     */
    @Override
    protected void saveCount() {
        SharedPreferences sharedPreferences = getSharedPreferences("Challenge", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(nameSharedPreferences, countLines);
        editor.putInt(nameSharedPreferences + "score", score);
        editor.putInt(nameSharedPreferences + "progress", countProgress);
        editor.putInt(nameSharedPreferences + "timer", seconds);
        Log.d(TAG, "сохранили isSloveTask = " + isSloveTask);
        editor.putBoolean(nameSharedPreferences + "isSloveTask", isSloveTask);
        Log.d(TAG, "сохранили isTimerOver = " + isTimerOver);
        editor.putBoolean(nameSharedPreferences + "isTimerOver", isTimerOver);
        editor.apply();

    }

    @Override
    protected void readCount() {
        SharedPreferences sharedPreferences = getSharedPreferences("Challenge", MODE_PRIVATE);
        int temp = sharedPreferences.getInt(nameSharedPreferences, 0);
        if(temp == 0){
            countLines = 1;
        }else countLines = temp;

        temp = sharedPreferences.getInt(nameSharedPreferences + "score", 0);
        if(temp == 0){
            score = 0;
        }else score = temp;

        temp = sharedPreferences.getInt(nameSharedPreferences + "progress", 0);
        if(temp == 0){
            countProgress = 0;
        }else countProgress = temp;

        seconds = sharedPreferences.getInt(nameSharedPreferences + "timer", 0);
        isSloveTask = sharedPreferences.getBoolean(nameSharedPreferences + "isSloveTask", false);
        Log.d(TAG, "прочитали isSloveTask = " + isSloveTask);
        isTimerOver = sharedPreferences.getBoolean(nameSharedPreferences + "isTimerOver", false);
        Log.d(TAG, "прочитали isTimerOver = " + isTimerOver);
    }

    public void setTitle() {
        setTitle(title);
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "функция onPause. по таймеру остаток секунд = " + seconds);
        // The clock is stopped before saving so the stored seconds is the last value shown, which
        // onResume resumes from.
        stopTimer();
        saveCount();
        super.onPause();
    }

    @Override
    public void onResume() {
        readCount();
        // Restarts the clock only for an unsolved puzzle with time left, replacing any clock
        // already running.
        if(!isTimerOver && seconds != 0 && !isSloveTask){
            stopTimer();
            startTimer(seconds);
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Board taps reach the base class only while the puzzle is unsolved; after a solve they
        // just show a toast.
        if(!isSloveTask) super.onClick(v);
        else Toast.makeText(this, getString(R.string.taskIsSloved), Toast.LENGTH_SHORT).show();
    }

    public void showInfoDialog() {
        String challengeInfo = getString(R.string.challengeInfo);
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.MyDialogTheme);
        builder.setCancelable(false);
        AlertDialog dialog = null;
        // The info string resource contains HTML markup, which Html.fromHtml renders in the
        // message.
        dialog = builder.setMessage(Html.fromHtml(challengeInfo))
                .setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).create();
        dialog.setTitle(getString(R.string.challenge));
        dialog.show();
    }


    public void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.MyDialogTheme);
        builder.setCancelable(false);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_settings_challenge, null);
        SwitchCompat switchCompat_cube = (SwitchCompat) view.findViewById(R.id.switch_cube);
        SwitchCompat switchCompat_vibro = (SwitchCompat) view.findViewById(R.id.switch_vibro);

        //загрузка настроек
        if(readCube() == 1) switchCompat_cube.setChecked(true);
        if(readVibration() == 0) switchCompat_vibro.setChecked(true);


        // Each toggle is saved at once, so the OK button only closes the dialog.
        switchCompat_cube.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveCube(isChecked ? 1 : 0);
                Log.d(TAG, "Сохранили cube = " + (isChecked ? 1 : 0));
            }
        });

        switchCompat_vibro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int val;
                // Vibration is stored inverted: checked saves 0. haveVibration is updated too, so
                // the open screen uses the new value without reading it back.
                if (isChecked) {
                    val = 0;
                    haveVibration = 0;
                } else {
                    val = 1;
                    haveVibration = 1;
                }
                saveVibration(val);
                Log.d(TAG, "Сохранили vibro = " + val);
            }
        });

        builder.setView(view)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        builder.create().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info_only,menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow simply finishes this screen; the saved state is written by
            // onPause.
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_infoExercises:
                showInfoDialog();
                return true;
            case R.id.action_selectColorBoard:
                try{showChangeChessboardDialog();}
                catch (NullPointerException e){e.printStackTrace();}
                return true;
            case R.id.action_settings_challenge:
                showSettingsDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
