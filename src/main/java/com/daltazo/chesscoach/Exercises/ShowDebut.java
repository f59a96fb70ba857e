/*
 * Shows one opening line from a text asset on a chessboard and animates its moves, then hands the
 * same line to RepeatDebutWhite. setPosition picks line number countLines of the asset and splits
 * it at its marker characters into a shown position, a start position, a list of move rows and a
 * closing evaluation digit, then draws the shown position. The question button starts and pauses
 * playback: a background thread walks through chessDebut at the saved speed and posts each board
 * change to the UI thread, and isDebutBrake, isDebutFinish and iStepDebut are shared by both
 * threads. Back and next move countLines, store it in preferences and rebuild everything through
 * setPosition. The menu also stores or removes the current line in a favourites table and sets the
 * playback speed.
 */
package com.daltazo.chesscoach.Exercises;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.daltazo.chesscoach.DBHelper;
import com.daltazo.chesscoach.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Board drawing, the cell views and shared counters such as countLines, startPosition and
 * isSloveTask come from GeneralExercises; this class supplies position loading, cell-tap handling,
 * playback and the favourites and speed menu.
 */
public class ShowDebut extends GeneralExercises {

    /**
     * Created in onCreate; its writable database holds the table "debut", where favourites are
     * stored and matched by the raw line text.
     */
    DBHelper dbHelper;
    /**
     * True while playback is paused. setTextQuestion flips it on each start/stop tap, the playback
     * loop stops once it is true, and bgYellow ignores cell taps while it is false and the opening
     * is not finished.
     */
    public boolean isDebutBrake = false;
    /**
     * Set by the last posted step. From then on setTextQuestion no longer toggles start/stop but
     * shows the replay text and the evaluation sign.
     */
    public boolean isDebutFinish = false;
    /**
     * True while the board still shows the line's final position; the first question tap replaces
     * it with the start position before any move is played, and back and next set it again.
     */
    public boolean isDebutStartFirst = true;

    /**
     * The single character just before the first '&' of the line; in this class it is only
     * printed.
     */
    String firstIndex;
    /**
     * Text from the first '&' up to the first '#', with the '&' included; setFinalFirstPoz splits
     * it at '!' into the white and black piece strings drawn before playback.
     */
    String finalFirstPoz;
    /**
     * The raw asset line for countLines; favourites store and look it up verbatim.
     */
    String line = "";

    /**
     * The digit at the end of line, or 0 when that character is not a digit; setTextQuestion maps
     * 0 to 5 to an annotation sign.
     */
    int resultCode;
    /**
     * Holds the column index of "_id" in the favourites cursor, not a row id; the row id itself
     * goes into idFavContent.
     */
    int idFav;
    String idFavContent;
    /**
     * One row per parsed move: [0] piece code, [1] two-letter square, [2] a flag passed to
     * colorAnswer. Rows come in pairs: an even row marks the square a piece leaves, the following
     * odd row the square it reaches.
     */
    String[][] chessDebut;
    /**
     * Intent extra that selects the options menu: 0 inflates menu_for_debut, any other value
     * menu_info_only_debut_traps.
     */
    int type = 0;
    /**
     * Index of the next chessDebut row to play. The playback thread increments it after posting
     * each step, while setPosition and the back and next handlers reset it to 0 on the UI thread.
     */
    public int iStepDebut;
    Thread debutThread; // the playback thread started last


    /**
     * Reads file name, title, level, type, preference key and board side from the intent extras,
     * so the extras bundle must exist because getExtras() is dereferenced directly; then it sizes
     * the board, restores countLines and loads the position.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common);

        //читаем выбранный пользователем цвет для доски из файла
        readColorFromFile();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        dbHelper = new DBHelper(this);

        // The extra holds the asset name without extension; ".txt" is appended so setPosition can
        // open it from the assets.
        fileName = getIntent().getExtras().getString("fileName");
        fileName = fileName + ".txt";

        title = getIntent().getExtras().getString("title");
        level = getIntent().getExtras().getString("level");
        type = getIntent().getExtras().getInt("type");
        nameSharedPreferences = getIntent().getExtras().getString("nameSharedPreferences");
        number = getIntent().getExtras().getInt("number");
        System.out.println("level = " + level);
        System.out.println("number = " + number);

        setTitle();

//эти параметры в GeneralExercises
        //определяем размер экрана и размер ячейки шахматной доски
        cellWidth = getResources().getDisplayMetrics().widthPixels / 8;
        // With a 1080-pixel-wide screen cellWidth is 1080/8 = 135 and figureWidth is 135 - 135/8 =
        // 135 - 16 = 119, leaving a margin around each piece inside its cell.
        figureWidth = cellWidth - cellWidth / 8;

        //простовляем countLines - к какой позиции пользователь перешел последней
        readCount();

        findCells();
        // The coin and hint controls of the shared layout stay hidden on this screen.
        buttonCoins.setVisibility(View.INVISIBLE);
        hint.setVisibility(View.INVISIBLE);

        deleteAllBG();

        //устанавливаем размеры ячеек доски
        setCellParams(cellWidth);

        //устанавливаем размер шрифтов в ячейках доски
        setTextSize(figureWidth);

        // Must run after findCells and the sizing calls, because it draws the final position into
        // the cells and puts the question button into its paused state.
        setPosition();

        question.setPadding(20, 10, 20, 10);
        question.setText(getString(R.string.start));

        // Each tap either starts or pauses playback or, once iStepDebut has reached the move
        // count, opens RepeatDebutWhite for the same file and line.
        question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //если это первое нажатие, то переставляем фигуры в начальную позицию перед дебютом
                if (isDebutStartFirst) {
                    // Clears the shown final position and places the start position that
                    // setPosition parsed into white and black.
                    deleteAllFigures();
                    setChessPieces(white, "white");
                    setChessPieces(black, "black");
                    isDebutStartFirst = false;
                }

                //если дебют еще не закончен, то запускаем дебют ходов
                if (iStepDebut < chessDebut.length) {
                    //переключаем старт/стоп разыгрывания дебюта
                    setTextQuestion();
                    // setTextQuestion runs first so the brake already reflects this tap. Example:
                    // paused at row 3 of 10, a tap clears the brake and the new thread continues
                    // from row 3.
                    debutSteps();
                }
                //иначе (если дебют закончен), то перескакиваем на отработку дебюта
                else {
                    // Reached when iStepDebut is not below the move count, which also holds for a
                    // line with no moves, so such a line opens this screen on its first tap.
                    Intent intent = new Intent(view.getContext(), RepeatDebutWhite.class);

                    intent.putExtra("fileName", fileName);
                    intent.putExtra("title", title);
                    intent.putExtra("codeSection", 1);
                    // countLines passes the current line number of the same file along with its
                    // name.
                    intent.putExtra("countLines", countLines);

                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Stores countLines in this activity's private preferences under the key from the intent, so
     * different keys keep separate positions; apply() writes in the background.
     */
    @Override
    protected void saveCount() {
        //сохраняем countLines
        SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(nameSharedPreferences, countLines);
        Log.d(TAG, "saveCount. countLines = " + countLines);
        editor.apply();
    }

    /**
     * A stored 0 and a missing key both give startPosition, so 0 is never restored as a line
     * number; any other stored value is used as it is.
     */
    @Override
    protected void readCount() {
        //простовляем countLines
        SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
        int count = sharedPreferences.getInt(nameSharedPreferences, 0);
        Log.d(TAG, "countLines из sharedPreferences" + count);
        if(count==0){
            countLines = startPosition;
        }
        else {
            countLines =  count;
        }
    }

    /**
     * Only while isSloveTask is set and readCube returns 1 does it show the cube image in a dialog
     * with a transparent background, closed after 1000 ms by a Timer; otherwise only a log line is
     * written.
     */
    @Override
    public void showDialog() {

        if (isSloveTask) {
            final int codeCube = readCube();
            if (codeCube == 1) {
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.cube);

                final AlertDialog.Builder adb = new AlertDialog.Builder(this);
                adb.setCancelable(true);

                final AlertDialog fullPictureDialog = adb.create();

                fullPictureDialog.setView(imageView, 40, 40, 40, 0);
                fullPictureDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                fullPictureDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                fullPictureDialog.show();

                // The Timer owns its own background thread; cancelling it after the single run
                // lets that thread end.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        try {
                            fullPictureDialog.dismiss();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                        }
                        timer.cancel();
                    }
                }, 1000);
            } else {
                //просто не показываем кубок
                Log.d(TAG, "не показываем кубок");
            }
        }
    }

    /**
     * Returns the integer on the first line of the private file "userCube", or 1 when the file is
     * missing, empty or not a number, so the cube dialog is shown by default.
     */
    @Override
    public int  readCube(){
        // читаем код кубика из файла
        int code = 1;
        try {
            InputStream fstream = openFileInput("userCube");
            BufferedReader br = new BufferedReader (new InputStreamReader(fstream));
            String str = br.readLine();
            br.close();
            if(str != null) {
                try {
                    code = new Integer(str);
                    Log.d(TAG, "readColorFromFile функция. прочитали из файла цвет доски = " + code);
                } catch(NumberFormatException nfe) {
                    code = 1;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "прочитали из файла код кубика = " + code);
        return code;
    }

    /**
     * Handles a tap on a board cell. While the opening is still playing (not finished, brake off)
     * the tap is ignored; while paused it shows a toast and still highlights; after the finish it
     * only highlights, and only when isSloveTask is false.
     */
    @Override
    public void bgYellow(String cell) {
        if (!isDebutFinish) {
            //пока дебют не завершен: если разыгрывание на паузе - ничего не делаем, иначе предупреждаем пользователя
            if (!isDebutBrake) return;
            Toast.makeText(this, getString(R.string.debutNotFinish), Toast.LENGTH_SHORT).show();
        }
        try {
            if (!isSloveTask) {
                deleteAllBG();
                // Cell containers are found by name: for "e4" the id of "e4cont" is looked up; if
                // no view comes back, the NullPointerException from setBackgroundResource is
                // caught and logged.
                cell = cell + "cont";
                int id = getResources().getIdentifier(cell, "id", getPackageName());
                RelativeLayout relativeLayout = (RelativeLayout) findViewById(id);
                relativeLayout.setBackgroundResource(R.drawable.yellow_gradient);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same highlight as bgYellow without the pause and finish checks, so playback can mark squares
     * while cell taps are being ignored.
     */
    public void bgYellowForStep(String cell) {
        try {
            if (!isSloveTask) {
                deleteAllBG();
                cell = cell + "cont";
                int id = getResources().getIdentifier(cell, "id", getPackageName());
                RelativeLayout relativeLayout = (RelativeLayout) findViewById(id);
                relativeLayout.setBackgroundResource(R.drawable.yellow_gradient);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a thread that plays chessDebut rows from iStepDebut until the end, the brake or the
     * finish flag stops it; each round sleeps, posts the board change for that row to the UI
     * thread, then advances iStepDebut.
     */
    public void debutSteps() {
        // The pause per row is the speed code times 100 ms; for the codes saveSpeed writes, 7
        // gives 700 ms and 13 gives 1300 ms.
        final int debutSpeed = readSpeed()*100;
        // The thread of an earlier Start or Stop tap ends here, so only one thread plays.
        if (debutThread != null) debutThread.interrupt();
        try {
            debutThread = new Thread() {
                @Override
                public void run() {
                    //цикл идет, пока дебют не разыгран до конца и не остановлен
                    while (iStepDebut < chessDebut.length && !isDebutBrake && !isDebutFinish) {
                        try {
                            //цикл тормозится на чуть-чуть ( debutSpeed )
                            Thread.sleep(debutSpeed);

                            //ii - фиксируем текущий шаг для использования в Runnable
                            final int ii = iStepDebut;

                            //теперь начинаем работать с графикой, а поэтому вызываем runOnUiThread
                            runOnUiThread(new Runnable() {
                                public void run() {

                                    // The row was copied into ii because iStepDebut moves on
                                    // before the Runnable runs; the bound is checked against the
                                    // current array, which setPosition may have replaced by then.
                                    if (ii < chessDebut.length) {

                                        // Every row first highlights its own square.
                                        bgYellowForStep(chessDebut[ii][1]);

                                        //движение черны
                                        //если iStepDebut четное, значит черные ходят
                                        if ((ii + 1) % 2 == 0) {
                                            // Odd rows complete a move. Example: at ii = 1 the
                                            // piece on chessDebut[0][1] is removed and the image
                                            // from setFiguresImg for piece chessDebut[1][0] with
                                            // colorAnswer(chessDebut[1][2]) is placed on
                                            // chessDebut[1][1]; at ii = 0 or 2 only the highlight
                                            // happens.
                                            deleteFigureAndBG(chessDebut[ii - 1][1]);
                                            setRelativeLayout(chessDebut[ii][1], setFiguresImg(chessDebut[ii][0], colorAnswer(chessDebut[ii][2])));
                                        }


                                        android.util.Log.d(TAG, "ii ==" + ii);
                                        android.util.Log.d(TAG, "chessDebut.length ==" + chessDebut.length);
                                        //если дебют закончился, отмечаем это
                                        if (ii + 1 == chessDebut.length) {

                                            // Only the last row ends playback: clearing the brake
                                            // and setting the finish flag makes the following
                                            // setTextQuestion show the replay text and the
                                            // evaluation sign, and the loop then exits because
                                            // isDebutFinish is true.
                                            isDebutBrake = false;
                                            isDebutFinish = true;

                                            setTextQuestion();
                                            android.util.Log.d(TAG, "вышли из Thread");
                                        }
                                    }
                                }
                            });
                        } catch (InterruptedException e) {
                            android.util.Log.d(TAG, "Ошибка при sleep");
                            e.printStackTrace();
                            // Returning without the increment leaves iStepDebut on the row whose
                            // pause was cut short, so a later start plays that row again.
                            return;
                        }

                        // Only a posted step is counted; an interrupted thread has returned above.
                        iStepDebut++;

                    }
                }
            };
            // Every Start/Stop tap starts a new thread. When the preceding setTextQuestion has
            // just set the brake, this thread's loop exits at once, and the running one was
            // interrupted above.
            debutThread.start();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Before the finish it toggles isDebutBrake and sets the button to the matching label, stop
     * while playing and start while paused; after the finish it shows the replay label and writes
     * the evaluation sign for resultCode into the annotation view.
     */
    public void setTextQuestion() {

        Log.d(TAG, "isDebutFinish = " + isDebutFinish);
        Log.d(TAG, "isDebutBrake = " + isDebutBrake);

        if (!isDebutFinish) {
            //если разыгрывание дебюта не завершено, то переключаем старт/стоп и изменяем текст

            question.setBackgroundResource(R.drawable.round_button);
            if (isDebutBrake) {
                isDebutBrake = false;
                question.setText(getString(R.string.stop));
            } else {
                isDebutBrake = true;
                question.setText(getString(R.string.start));
            }

        } else {
            //иначе - если просто отработка дебюта, то меняем текст
            if (number == 0) {
                question.setText(getString(R.string.whiteToMove));
            } else {
                question.setText(getString(R.string.blackToMove));
            }

            question.setText(getString(R.string.reproduce));

            //и выставим вариант дебюта (положительный/отрицательный/нейтральный = с равным шансом)
            switch (resultCode) {
                case 0:
                    annotation.setText("∞");
                    break;
                case 1:
                    annotation.setText("=");
                    break;
                case 2:
                    annotation.setText("+−");
                    break;
                case 3:
                    annotation.setText("−+");
                    break;
                case 4:
                    annotation.setText("+=");
                    break;
                case 5:
                    annotation.setText("=+");
                    break;
                default:
                    annotation.setText("");
                    break;
            }
        }
    }

    /**
     * Splits at the first '!' and places both halves; the string must contain '!', or substring
     * receives -1 and throws. The white half keeps the leading '&' taken over from the line.
     */
    public void setFinalFirstPoz(String finalFirstPoz) {

        //разбиваем строку white + '!' + black на white и black
        int iWhite = finalFirstPoz.indexOf('!');
        String white = finalFirstPoz.substring(0, iWhite);
        Log.d(TAG, " whiteFinal = " + white);
        String black = finalFirstPoz.substring(iWhite + 1, finalFirstPoz.length());
        Log.d(TAG, " blackFinal = " + black);

        //ставим фигуры на шахматную доску
        setChessPieces(white, "white");
        setChessPieces(black, "black");
    }

    /**
     * Loads line countLines of the asset and parses it into the shown position, start position,
     * move rows and result code; resets playback to row 0 in the paused state and, when
     * isDebutStartFirst is set, draws the shown position.
     */
    @Override
    public void setPosition() {
        buttonBackEnable();
        isDebutBrake = false;
        StringBuilder stringBuffer = new StringBuilder("");

        //а также в режим дебюта у нас еще есть файлы со всеми линиями, по которым предлагаем посмотреть дебют.
        // То есть открываем файл, читаем c countLines уоторая строка = варианта дебюта, который затем разыгрываем
        if (countLines == 0) {
            countLines = 1;
            saveCount();
            readCount();
        }
        Log.d(TAG, "countLines = " + countLines);

        //читаем файл с укзанием следующего ближайшего пункта
        setTitle();
        Scanner input;

        try {
            int i = 0;
            input = new Scanner(getAssets().open(fileName));
            while (i < countLines) {
                if (input.hasNextLine()) {
                    stringBuffer.delete(0, stringBuffer.length());
                    stringBuffer.append(input.nextLine());

                } else {
                    isFileFinished = true;
                    showFinalDialog();
                    saveCount();
                    readCount();
                }
                i++;
            }
            input.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The line needs at least one character before its first '&', then a '#', and after that
        // '#' a '!', a '%' and a '§' in that order; otherwise one of the substring calls below
        // throws.
        line = stringBuffer.toString();
        System.out.println(line);

        int iLine1 = line.indexOf('&');
        firstIndex = line.substring(iLine1 - 1, iLine1);
        System.out.println("firstIndex =" + firstIndex);

        int iLine2 = line.indexOf('#');
        // finalFirstPoz starts at the '&' itself, so that marker is part of it.
        finalFirstPoz = line.substring(iLine1, iLine2);

        // line2 is everything after the first '#': white pieces up to '!', black pieces up to '%',
        // then the moves up to '§'.
        String line2 = line.substring(iLine2 + 1, line.length());
        System.out.println("finalFirstPoz = " + finalFirstPoz);
        System.out.println("line2 = " + line2);
        System.out.println("line  = " + line);


        //какого цвета нижыняя сторона доски
        if (number == 1) {
            isBlackMove = true;
            setTextNotation(isBlackMove);
        } else {
            isBlackMove = false;
            setTextNotation(isBlackMove);
        }

        setNumberPosition();

        //разбиваем строку white + '!' + black на white и black
        int iWhite = line2.indexOf('!');
        white = line2.substring(0, iWhite);
        Log.d(TAG, " white = " + white);
        int iBlack = line2.indexOf('%');
        black = line2.substring(iWhite + 1, iBlack);

        String line5 = line2.substring(iBlack + 1, line2.indexOf('§'));

        // Each move takes five characters: '&', piece code, two-letter square and a flag. Example:
        // "&Xe4Y&Ze5W" has length 10, giving 2 rows {X, e4, Y} and {Z, e5, W}; the loop below
        // stops early once no '&' is left.
        int iMoves = line5.length() / 5;
        Log.d(TAG, "Длина массива chessDebut = " + iMoves);
        chessDebut = null;
        // Playback restarts at row 0 for every loaded line.
        iStepDebut = 0;

        //инициализируем массив
        chessDebut = new String[iMoves][3];

        //заполняем массив. массив двумерный, т.к. в ходе хранится а) номер фигуры, б) откуда куда 3) атака/нет
        for (int j = 0; j < iMoves; j++) {
            int i = line5.indexOf('&');
            if (i == -1) break;

            String movedStr = line5.substring(i + 1, i + 5);
            chessDebut[j][0] = movedStr.substring(0, 1);
            chessDebut[j][1] = movedStr.substring(1, 3);
            chessDebut[j][2] = movedStr.substring(3, 4);

            // Each pass drops everything up to and including the four characters after the found
            // '&', so the next search starts at the following move.
            line5 = line5.substring(i + 5, line5.length());
        }


        //последний символ line - код оценки дебюта
        String line4 = line.substring(line.length() - 1, line.length());
        Log.d(TAG, "=" + line4 + "=");
        // A last character that is not a digit leaves resultCode at 0, which shows the ∞ sign; a
        // digit above 5 clears the annotation.
        resultCode = 0;

        //чтобы избежать ошибок
        try {
            resultCode = Integer.valueOf(line4);
            Log.d(TAG, "параграф = " + resultCode);
        } catch (NumberFormatException nfe) {
        }

        // Called with isDebutBrake just set to false, so it flips to true: every loaded line
        // starts paused with the start label.
        setTextQuestion();

        //ставим фигуры в начальную позицию
        if (isDebutStartFirst) {
            // Back and next set isDebutStartFirst before calling setPosition, so a newly loaded
            // line always shows its final position first.
            deleteAllBG();
            setFinalFirstPoz(finalFirstPoz);

        }
    }


    @Override
    public void buttonBackEnable() {
        if (countLines == 1 || countLines == startPosition) {
            back.setVisibility(View.INVISIBLE);
        } else {
            back.setVisibility(View.VISIBLE);
            back.setBackgroundResource(R.drawable.round_button);
        }
    }

    @Override
    public void setTitle() {
        setTitle(title);
    }

    /**
     * Cell taps highlight through bgYellow only when getBg returns false for that cell; back and
     * next stop playback, reset the playback flags and exercise counters, move countLines and
     * reload through setPosition.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {  /*нажатие ячейки A1*/
            case R.id.a1:
                if (!getBg(R.id.a1)) {
                    bgYellow("a1");
                }
                break;
            /*нажатие ячейки A2*/
            case R.id.a2:
                if (!getBg(R.id.a2)) {
                    bgYellow("a2");
                }
                break;
            /*нажатие ячейки A3*/
            case R.id.a3:
                if (!getBg(R.id.a3)) {
                    bgYellow("a3");
                }
                break;
            /*нажатие ячейки A4*/
            case R.id.a4:
                if (!getBg(R.id.a4)) {
                    bgYellow("a4");
                }
                break;
            /*нажатие ячейки A5*/
            case R.id.a5:
                if (!getBg(R.id.a5)) {
                    bgYellow("a5");
                }
                break;
            /*нажатие ячейки A6*/
            case R.id.a6:
                if (!getBg(R.id.a6)) {
                    bgYellow("a6");
                }
                break;
            /*нажатие ячейки A7*/
            case R.id.a7:
                if (!getBg(R.id.a7)) {
                    bgYellow("a7");
                }
                break;
            /*нажатие ячейки A8*/
            case R.id.a8:
                if (!getBg(R.id.a8)) {
                    bgYellow("a8");
                }
                break;

            case R.id.b1:
                if (!getBg(R.id.b1)) {
                    bgYellow("b1");
                }
                break;
            case R.id.b2:
                if (!getBg(R.id.b2)) {
                    bgYellow("b2");
                }
                break;
            case R.id.b3:
                if (!getBg(R.id.b3)) {
                    bgYellow("b3");
                }
                break;
            case R.id.b4:
                if (!getBg(R.id.b4)) {
                    bgYellow("b4");
                }
                break;
            case R.id.b5:
                if (!getBg(R.id.b5)) {
                    bgYellow("b5");
                }
                break;
            case R.id.b6:
                if (!getBg(R.id.b6)) {
                    bgYellow("b6");
                }
                break;
            case R.id.b7:
                if (!getBg(R.id.b7)) {
                    bgYellow("b7");
                }
                break;
            case R.id.b8:
                if (!getBg(R.id.b8)) {
                    bgYellow("b8");
                }
                break;

            case R.id.c1:
                if (!getBg(R.id.c1)) {
                    bgYellow("c1");
                }
                break;
            case R.id.c2:
                if (!getBg(R.id.c2)) {
                    bgYellow("c2");
                }
                break;
            case R.id.c3:
                if (!getBg(R.id.c3)) {
                    bgYellow("c3");
                }
                break;
            case R.id.c4:
                if (!getBg(R.id.c4)) {
                    bgYellow("c4");
                }
                break;
            case R.id.c5:
                if (!getBg(R.id.c5)) {
                    bgYellow("c5");
                }
                break;
            case R.id.c6:
                if (!getBg(R.id.c6)) {
                    bgYellow("c6");
                }
                break;
            case R.id.c7:
                if (!getBg(R.id.c7)) {
                    bgYellow("c7");
                }
                break;
            case R.id.c8:
                if (!getBg(R.id.c8)) {
                    bgYellow("c8");
                }
                break;

            case R.id.d1:
                if (!getBg(R.id.d1)) {
                    bgYellow("d1");
                }
                break;
            case R.id.d2:
                if (!getBg(R.id.d2)) {
                    bgYellow("d2");
                }
                break;
            case R.id.d3:
                if (!getBg(R.id.d3)) {
                    bgYellow("d3");
                }
                break;
            case R.id.d4:
                if (!getBg(R.id.d4)) {
                    bgYellow("d4");
                }
                break;
            case R.id.d5:
                if (!getBg(R.id.d5)) {
                    bgYellow("d5");
                }
                break;
            case R.id.d6:
                if (!getBg(R.id.d6)) {
                    bgYellow("d6");
                }
                break;
            case R.id.d7:
                if (!getBg(R.id.d7)) {
                    bgYellow("d7");
                }
                break;
            case R.id.d8:
                if (!getBg(R.id.d8)) {
                    bgYellow("d8");
                }
                break;

            case R.id.e1:
                if (!getBg(R.id.e1)) {
                    bgYellow("e1");
                }
                break;
            case R.id.e2:
                if (!getBg(R.id.e2)) {
                    bgYellow("e2");
                }
                break;
            case R.id.e3:
                if (!getBg(R.id.e3)) {
                    bgYellow("e3");
                }
                break;
            case R.id.e4:
                if (!getBg(R.id.e4)) {
                    bgYellow("e4");
                }
                break;
            case R.id.e5:
                if (!getBg(R.id.e5)) {
                    bgYellow("e5");
                }
                break;
            case R.id.e6:
                if (!getBg(R.id.e6)) {
                    bgYellow("e6");
                }
                break;
            case R.id.e7:
                if (!getBg(R.id.e7)) {
                    bgYellow("e7");
                }
                break;
            case R.id.e8:
                if (!getBg(R.id.e8)) {
                    bgYellow("e8");
                }
                break;

            case R.id.f1:
                if (!getBg(R.id.f1)) {
                    bgYellow("f1");
                }
                break;
            case R.id.f2:
                if (!getBg(R.id.f2)) {
                    bgYellow("f2");
                }
                break;
            case R.id.f3:
                if (!getBg(R.id.f3)) {
                    bgYellow("f3");
                }
                break;
            case R.id.f4:
                if (!getBg(R.id.f4)) {
                    bgYellow("f4");
                }
                break;
            case R.id.f5:
                if (!getBg(R.id.f5)) {
                    bgYellow("f5");
                }
                break;
            case R.id.f6:
                if (!getBg(R.id.f6)) {
                    bgYellow("f6");
                }
                break;
            case R.id.f7:
                if (!getBg(R.id.f7)) {
                    bgYellow("f7");
                }
                break;
            case R.id.f8:
                if (!getBg(R.id.f8)) {
                    bgYellow("f8");
                }
                break;

            case R.id.g1:
                if (!getBg(R.id.g1)) {
                    bgYellow("g1");
                }
                break;
            case R.id.g2:
                if (!getBg(R.id.g2)) {
                    bgYellow("g2");
                }
                break;
            case R.id.g3:
                if (!getBg(R.id.g3)) {
                    bgYellow("g3");
                }
                break;
            case R.id.g4:
                if (!getBg(R.id.g4)) {
                    bgYellow("g4");
                }
                break;
            case R.id.g5:
                if (!getBg(R.id.g5)) {
                    bgYellow("g5");
                }
                break;
            case R.id.g6:
                if (!getBg(R.id.g6)) {
                    bgYellow("g6");
                }
                break;
            case R.id.g7:
                if (!getBg(R.id.g7)) {
                    bgYellow("g7");
                }
                break;
            case R.id.g8:
                if (!getBg(R.id.g8)) {
                    bgYellow("g8");
                }
                break;

            case R.id.h1:
                if (!getBg(R.id.h1)) {
                    bgYellow("h1");
                }
                break;
            case R.id.h2:
                if (!getBg(R.id.h2)) {
                    bgYellow("h2");
                }
                break;
            case R.id.h3:
                if (!getBg(R.id.h3)) {
                    bgYellow("h3");
                }
                break;
            case R.id.h4:
                if (!getBg(R.id.h4)) {
                    bgYellow("h4");
                }
                break;
            case R.id.h5:
                if (!getBg(R.id.h5)) {
                    bgYellow("h5");
                }
                break;
            case R.id.h6:
                if (!getBg(R.id.h6)) {
                    bgYellow("h6");
                }
                break;
            case R.id.h7:
                if (!getBg(R.id.h7)) {
                    bgYellow("h7");
                }
                break;
            case R.id.h8:
                if (!getBg(R.id.h8)) {
                    bgYellow("h8");
                }
                break;

            // After a next ran past the end of the file, countLines is one beyond the shown line,
            // so it is lowered twice. Example: 10 lines, next from 10 sets 11 and shows the tenth
            // line; back then gives 9.
            case R.id.back: {
                if (isFileFinished) {
                    isFileFinished = false;
                    countLines--;
                    saveCount();
                }
                userLastMove.clear();

                // Interrupting ends a sleeping playback thread before it posts another step for
                // the old line.
                if (debutThread != null) debutThread.interrupt();
                iStepDebut = 0;
                // setPosition clears this brake and its setTextQuestion call sets it again, so the
                // new line ends up paused with the start label.
                isDebutBrake = true;
                isDebutFinish = false;
                isDebutStartFirst = true;
                question.setClickable(true);

                deleteAllBG();
                deleteAllFigures();
                countLines--;
                saveCount();
                isSloveTask = false;
                hint.setBackgroundResource(R.drawable.hint);
                countAnswer = 0;
                setPosition();
            }
            break;

            case R.id.next: {
                userLastMove.clear();

                // While the file is finished, next leaves countLines as it is, so repeated taps
                // keep showing the last line.
                if (!isFileFinished) {
                    countLines++;
                    saveCount();
                }
                if (debutThread != null) debutThread.interrupt();
                iStepDebut = 0;
                isDebutBrake = true;
                isDebutFinish = false;
                isDebutStartFirst = true;
                question.setClickable(true);

                deleteAllBG();
                deleteAllFigures();
                isSloveTask = false;
                hint.setBackgroundResource(R.drawable.hint);
                countAnswer = 0;
                setPosition();
                // Visibility of back was already set by buttonBackEnable inside setPosition; here
                // it is also enabled.
                back.setEnabled(true);
            }
            break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The type extra chooses between the two menu resources.
        if (type == 0) {
            getMenuInflater().inflate(R.menu.menu_for_debut, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_info_only_debut_traps, menu);
        }
        return true;
    }

    /**
     * Shows the string resource debutInfo in a cancelable dialog titled chessSymbols with one
     * close button.
     */
    public void showInfoDialog() {

        String text = getString(R.string.debutInfo);

        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setCancelable(true);

        adb.setMessage(text)
                .setPositiveButton(getString(R.string.close),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alert = adb.create();
        alert.setTitle(R.string.chessSymbols);
        alert.show();
    }

    /**
     * Toggles the current line as a favourite: it queries table "debut" for rows whose line column
     * equals the full line text, asks about deletion when one exists, and otherwise inserts the
     * line and confirms with a toast.
     */
    public void addNewFolderIntoDB() {
        Log.d(TAG, "checkFavExist. line = " + line);
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        Cursor cursor = database.query("debut", new String[]{"_id", "line"}, "line = ?",
                new String[]{line}, null, null, null, null);

        if (cursor.moveToFirst()) {
            // getColumnIndex gives the column position; getString then reads that column of the
            // first matching row, so idFavContent holds the row's _id as text.
            idFav = cursor.getColumnIndex("_id");
            idFavContent = cursor.getString(idFav);
            showDeleteFavDialog();
        } else {
            ContentValues cv = new ContentValues();
            cv.put("line", line);
            database.insert("debut", null, cv);
            Toast.makeText(this, getResources().getString(R.string.saveFavorites), Toast.LENGTH_SHORT).show();

            dbHelper.close();
        }
        cursor.close();
    }

    /**
     * The positive button carries the "no" label and only closes; the negative button carries
     * "yes" and deletes the row whose _id is idFavContent. The message embeds that id and is
     * parsed as HTML.
     */
    public void showDeleteFavDialog() {

        String title = getResources().getString(R.string.removeFavorites);
        String message = getResources().getString(R.string.favAlreadyExist) + " " + idFavContent + " "
                + getResources().getString(R.string.favAlreadyExist2);

        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setCancelable(true);

        adb.setMessage(Html.fromHtml(message)).setPositiveButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).setNegativeButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                deleteFavFromDB(idFavContent);
            }
        });

        AlertDialog alert = adb.create();
        alert.setTitle(title);
        alert.show();
    }

    /**
     * Deletes by the _id text from the earlier lookup; an id that no longer exists removes
     * nothing, yet the toast is still shown.
     */
    public void deleteFavFromDB(String idFav) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.delete("debut", "_id = ?", new String[]{idFav});
        Toast.makeText(this, getResources().getString(R.string.favRemoved), Toast.LENGTH_SHORT).show();
    }

    /**
     * Offers four playback speeds with no item preselected. Each choice stores a code equal to ten
     * times its seconds: 0,5 gives 5, 0,7 gives 7, 1 gives 10, 1,3 gives 13; the seconds text only
     * feeds the confirmation toast.
     */
    @Override
    public void showSpeedDialog() {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle(getResources().getString(R.string.select));

        // устанавливаем список
        adb.setSingleChoiceItems(new CharSequence[]{
                "0,5 "+ getResources().getString(R.string.seconds),
                "0,7 "+ getResources().getString(R.string.seconds),
                "1 "+ getResources().getString(R.string.seconds),
                "1,3 "+ getResources().getString(R.string.seconds)},
                -1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {

                        // Указываем код для сохранения файла
                        int code = 0;
                        String seconds = "";

                        switch (item) {
                            case 0:
                                code = 5;
                                seconds = "0,5";
                                saveSpeed(code, seconds);
                                break;
                            case 1:
                                code = 7;
                                seconds = "0,7";
                                saveSpeed(code, seconds);
                                break;
                            case 2:
                                code = 10;
                                seconds = "1";
                                saveSpeed(code, seconds);
                                break;
                            case 3:
                                code = 13;
                                seconds = "1,3";
                                saveSpeed(code, seconds);
                                break;
                            default:
                                break;
                        }

                        try {
                            // The dialog is kept in the inherited alertDialogChangeChessboard
                            // field so this listener can close it after a choice.
                            alertDialogChangeChessboard.dismiss();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (Exception e) {

                        }
                    }
                }
        );

        alertDialogChangeChessboard = adb.create();
        alertDialogChangeChessboard.show();
    }

    /**
     * Writes the speed code as decimal text to the private file "userSpeedDebut" and toasts the
     * seconds; on an I/O error nothing is saved and no toast appears.
     */
    @Override
    public void saveSpeed(int speed, String seconds) {
        //сохраняем скорость дебюта в файл
        try {
            // MODE_PRIVATE overwrites the file, so it holds only the latest code as text.
            OutputStream outputStream = openFileOutput("userSpeedDebut", MODE_PRIVATE);
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(outputStream));
            String strSpeed = Integer.toString(speed);
            bw.write(strSpeed);
            bw.close();
            Toast.makeText(this, getResources().getString(R.string.debutSpeed)+ " = " + seconds +
                    " "+ getResources().getString(R.string.seconds), Toast.LENGTH_SHORT).show();

            Log.d(TAG, "Сохранили в файл. Скорость дебютов = " + strSpeed);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Setting the brake before finishing makes a running playback thread leave its
                // loop after at most one more posted step.
                isDebutBrake = true;
                finish();
                return true;
            case R.id.action_infoExercises:
                showInfoDialog();
                return true;
            case R.id.action_addFavorites:
                try {
                    // Database errors from the favourites toggle are caught and logged, so the
                    // menu tap does not end the activity.
                    addNewFolderIntoDB();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            case R.id.action_selectColorBoard:
                try {
                    showChangeChessboardDialog();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return true;
            case R.id.action_speedDebut:
                showSpeedDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
