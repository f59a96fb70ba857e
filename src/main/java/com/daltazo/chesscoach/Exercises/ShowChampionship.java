/*
 * Replays a recorded championship game on the board, either one move per tap of the hint button or
 * automatically through the start/stop question button. setPosition reads the game line chosen by
 * the saved counter from the asset file, places both sides' pieces and fills chessDebut with one
 * row per move entry. Even rows name the square a piece leaves, and odd rows name the square and
 * piece it lands with. The hint handler and a background autoplay thread both advance the shared
 * index iStepDebut and coordinate through isDebutBrake, isDebutFinish and isMoveMade, with board
 * changes from the thread posted to the UI thread. After the last entry the question button shows
 * the game result and stops taking taps.
 */
package com.daltazo.chesscoach.Exercises;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.daltazo.chesscoach.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Scanner;

public class ShowChampionship extends GeneralExercises {

    /**
     * Rows of {piece code, two-character square, color code} parsed from the move section of the
     * game line.
     */
    String[][] chessDebut;
    /**
     * While true the autoplay loop exits before its next entry; setTextQuestion flips it together
     * with the button label.
     */
    public boolean isDebutBrake = false;
    public boolean isDebutFinish = false;
    /**
     * True until the first tap on either button lays out the initial position again.
     */
    public boolean isDebutStartFirst = true;
    /**
     * Whether the last shown entry completed a move on an odd row; the hint handler uses it to
     * pick the next odd row.
     */
    boolean isMoveMade = false;
    /**
     * Text after '*' in the game line, shown on the question button once the game ends.
     */
    String rezult;
    /**
     * Index of the next entry to play; written both on the UI thread and by the autoplay thread.
     */
    public int iStepDebut;
    Thread debutThread; // the autoplay thread started last

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_championship);

        readColorFromFile();

        //инициализируем тулбар
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //показать кнопку назад
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Получаем extra из intent
        Bundle arguments = getIntent().getExtras();
        // Извлекаем из bundle поля
        fileName = arguments.getString("fileName");
        fileName = fileName + ".txt";
        title = arguments.getString("title");
        nameSharedPreferences = arguments.getString("nameSharedPreferences");
        number = arguments.getInt("number");


        setTitle();

        // Eight cells span the screen width and pieces are slightly smaller: a width of 1080 px
        // gives 135 px cells and 135 - 16 = 119 px pieces.
        cellWidth = getResources().getDisplayMetrics().widthPixels / 8;
        figureWidth = cellWidth - cellWidth / 8;

        readCount();
        findCells();
        deleteAllBG();
        setCellParams(cellWidth);
        setTextSize(figureWidth);

hint.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        Log.d(TAG, "Нажата клавиша право");
        // Setting the brake and interrupting its sleep stop the autoplay thread at once, so
        // manual stepping and autoplay do not advance the same counter together.
        isDebutBrake = true;
        if (debutThread != null) debutThread.interrupt();
        deleteAllBG();
        // начало дебюта - первая подсказка - расстановка фигур
        if (isDebutStartFirst) {
            deleteAllFigures();
            setChessPieces(white, "white");
            setChessPieces(black, "black");
            isDebutStartFirst = false;
        }
        else {
            // Every branch leaves iStepDebut on an odd row, the landing entry of the next move:
            // with isMoveMade true 4 becomes 5 and 5 becomes 7, with it false 0 becomes 1 and 3
            // stays 3.
            if (isMoveMade) {
                if (iStepDebut % 2 != 0)
                    iStepDebut = iStepDebut + 2;
                else
                    iStepDebut++;
            }
            else {
                if (iStepDebut % 2 == 0)
                    iStepDebut++;
            }
            if (iStepDebut < chessDebut.length) {
                Log.d(TAG, "начало iStepDebut = " + iStepDebut);
                int nextStep = iStepDebut + 1;
                // Because iStepDebut is odd here, nextStep is always even, so each hint tap plays
                // a whole move: the piece leaves the square of the previous row and this row's
                // piece is placed on its square.
                if (nextStep % 2 == 0) {
                    deleteFigureAndBG(chessDebut[iStepDebut - 1][1]);
                    setRelativeLayout(
                            chessDebut[iStepDebut][1],
                            setFiguresImg(chessDebut[iStepDebut][0], colorAnswer(chessDebut[iStepDebut][2])));
                    isMoveMade = true;
                    // The pawn taken en passant goes, as in autoplay below.
                    if (fileName.equals("Chempionat_2018_8.txt") && iStepDebut == 71) {
                        deleteFigureAndBG(chessDebut[69][1]);
                    }
                }
                // Leaves iStepDebut even, on the departure row of the following move.
                iStepDebut++;
                Log.d(TAG, "конец iStepDebut = " + iStepDebut);
                // nextStep equal to the array length means the last entry has just been played.
                // The result is shown and stepping by hint is switched off for good.
                if (nextStep == chessDebut.length) {
                    isDebutBrake = false;
                    isDebutFinish = true;
                    setTextQuestion();
                    Log.d(TAG, "дебют окончен");
                    hint.setEnabled(false);
                }

            }
        }
    }
});
        // setPosition ends by calling setTextQuestion, which sets isDebutBrake to true, so the
        // first start tap flips it to false and autoplay runs.
        setPosition();

        question.setPadding(20, 10, 20, 10);
        question.setText(getString(R.string.start));
        question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // показать начальную расстановку, если еще ни одного шага не сделано
                if (isDebutStartFirst) {
                    deleteAllFigures();
                    setChessPieces(white, "white");
                    setChessPieces(black, "black");
                    isDebutStartFirst = false;
                }
                // setTextQuestion flips the brake before debutSteps starts a fresh thread. A tap
                // while playing sets the brake, so the new thread's loop ends at once and play
                // stops. A tap while stopped clears it, and play resumes from iStepDebut.
                if (iStepDebut < chessDebut.length) {
                    setTextQuestion();
                    debutSteps();
                }
            }
        });
    }

    public void debutSteps () {

        // Delay between entries in milliseconds: a stored speed of 5 gives 500 ms per entry.
        int debutSpeed = readSpeed() * 100;

        // The thread of an earlier start or stop tap ends here, so only one thread steps.
        if (debutThread != null) debutThread.interrupt();
        try {
            debutThread = new Thread () {
                @Override
                public void run() {

                    // Autoplay runs until the entries run out or the brake or finish flag is set.
                    // A tap that sets the brake also interrupts the sleep, which ends the thread
                    // without playing or counting another entry.
                    while (iStepDebut < chessDebut.length && !isDebutBrake && !isDebutFinish) {

                        try {
                            sleep(debutSpeed);
                            // The index is copied because this thread increments iStepDebut right
                            // after posting, possibly before the runnable executes on the UI
                            // thread.
                            final int stepIndex = iStepDebut;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (stepIndex < chessDebut.length) {
                                        // Each entry is highlighted, but only odd rows move a
                                        // piece, so autoplay marks the departure square one delay
                                        // before the move lands.
                                        bgYellow(chessDebut[stepIndex][1]);
                                        int nextStep = stepIndex + 1;

                                        // Cleared for even rows and set again for odd rows, so the
                                        // hint handler knows whether the last shown entry finished
                                        // a move.
                                        isMoveMade = false;

                                        if (nextStep % 2 == 0) {
                                            deleteFigureAndBG(chessDebut[stepIndex - 1][1]);

                                            setRelativeLayout(
                                                    chessDebut[stepIndex][1],
                                                    setFiguresImg(chessDebut[stepIndex][0],
                                                            colorAnswer(chessDebut[stepIndex][2])));
                                            isMoveMade = true;

                                            // удаляем пешку, которую взяли на взятии на проходе.
                                            if (fileName.equals("Chempionat_2018_8.txt") && stepIndex == 71) {
                                                // Row 69 is the landing square of the move before,
                                                // and its piece also leaves the board.
                                                deleteFigureAndBG(chessDebut[69][1]);
                                            }
                                        }

                                        // With 80 entries, stepIndex 79 ends the game: the finish
                                        // flag stops the loop and setTextQuestion shows rezult.
                                        if (stepIndex + 1 == chessDebut.length) {
                                            isDebutBrake = false;
                                            isDebutFinish = true;
                                            setTextQuestion();
                                        }
                                    }
                                    }
                            });
                            }
                            catch ( InterruptedException e ){
                                e.printStackTrace();
                                // A hint tap or a new start interrupts the sleep, and the thread
                                // ends without counting another entry.
                                return;
                            }

                            // Counted on the background thread after posting, so the next loop
                            // test sees the following index.
                            iStepDebut++;
                        }
                }
            };
            debutThread.start();
        }
            catch (NullPointerException e){
                e.printStackTrace();
            }

    }

    /**
     * Until the game finishes, each call toggles isDebutBrake and shows the label for the next
     * tap: stop while playing, start while braked. Once finished, it shows rezult on a transparent
     * background and makes the button unclickable.
     */
    public void setTextQuestion () {
        Log.d(TAG, "isDebutFinish = " + isDebutFinish);
        Log.d(TAG, "isDebutBrake = " + isDebutBrake);
        if (!isDebutFinish) {
            question.setBackgroundResource(R.drawable.round_button);
            if (isDebutBrake) {
                isDebutBrake = false;
                question.setText(getString(R.string.stop));
            }
            else {
                isDebutBrake = true;
                question.setText(getString(R.string.start));
            }
        }
        else {
            question.setText(rezult);
            question.setBackgroundColor(getResources().getColor(R.color.trans));
            question.setClickable(false);
        }
    }

    @Override
    public void setPosition() {

        buttonBackEnable();
        // Clearing the brake here lets the setTextQuestion call at the end set it to true with the
        // start label.
        isDebutBrake = false;

        //инициилизируем переменную, куда будем считывать строки из файла
        StringBuilder line = new StringBuilder("");
        //проверка, если счетчик равен нулю, тогда присваиваем значение 1
        if (countLines == 0) {
            // The loop below reads countLines lines, so 0 would read none; it is stored as 1 so
            // the first game is used.
            countLines = 1;
            saveCount();
            readCount();
        }
        setTitle();

        try {
            //инициилизируем сканер
            Scanner scanner = new Scanner(getAssets().open(fileName));

            //с помощью цикла проходим по файлу столько раз, сколько указано в countLines.
            for (int i = 0; i < countLines; i++) {
                //если в файле еще остались строки, то считываем
                //, если нет, то показываем диалог
                if (scanner.hasNextLine()) {
                    //очистить StringBuilder, чтоб не дублировал
                    line.delete(0, line.length());
                    //вносим в него строку
                    line.append(scanner.nextLine());
                }
                else {
                    //сохраняем
                    isFileFinished = true;
                    showFinalDialog();
                    saveCount();
                    readCount();
                }
            }
            scanner.close();

        } catch (
                FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (
                IOException e1) {
            e1.printStackTrace();
        }

        String myLine = line.toString();

        Log.d(TAG, "строка = " + myLine);

        // The line has the form #white!black%moves*result, and each part below is cut out between
        // two consecutive markers.
        int indexStart = myLine.indexOf('#');

        // для правильной нотации определяем чей ход
        if (number == 1){
            isBlackMove = true;
            setTextNotation(isBlackMove);
        }
        else{
            isBlackMove = false;
            setTextNotation(isBlackMove);
        }

        setNumberPosition();
        //определяем местоположение
        int indexEnd = myLine.indexOf('!');
        white = myLine.substring(indexStart+1,indexEnd);
        setChessPieces(white, "white");
        indexStart = indexEnd;

        indexEnd = myLine.indexOf('%');
        black = myLine.substring(indexStart+1,indexEnd);
        setChessPieces(black, "black");
        indexStart = indexEnd;

        indexEnd = myLine.indexOf('*');
        int iResult = indexEnd;
        String debut = myLine.substring(indexStart+1,indexEnd);
        int length = debut.length();
        // Each entry takes five characters: '&', piece code, two-character square and color code.
        // A 400-character move section therefore gives 80 rows.
        length = length / 5;
        Log.d(TAG, "Длина массива chessDebut = " + length);

        chessDebut = null;
        chessDebut = new String[length][3];

        for (int i = 0; i < length; i++) {
            indexStart = debut.indexOf('&');
            // Stops early when no '&' remains, leaving the later rows null.
            if (indexStart == -1 ) {
                break;
            }
            indexEnd = indexStart+5;
            String debutWord;
            debutWord = debut.substring(indexStart+1,indexEnd);

            // заполняем chessDebut
            chessDebut[i][0] = debutWord.substring(0,1);
            chessDebut[i][1] = debutWord.substring(1,3);
            chessDebut[i][2] = debutWord.substring(3,4);

            // Drops the consumed entry so the next indexOf finds the following one.
            debut = (debut.substring(indexEnd, debut.length()));
        }

        //обнуляем старт дебюта
        iStepDebut = 0;
        // получаем результат
        rezult = myLine.substring(iResult+1, myLine.length());
        setTextQuestion();
    }



    @Override
    public void buttonBackEnable() {

        // The replay has no position navigation or annotation, so these controls are hidden and
        // disabled.
        back.setVisibility(View.INVISIBLE);
        next.setVisibility(View.INVISIBLE);
        back.setEnabled(false);
        next.setEnabled(false);
        annotation.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setTitle() {
        setTitle(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

         getMenuInflater().inflate(R.menu.menu_championship, menu);
        return true;
    }

    public void showInfoDialog() {
        String text;
        String tittle;
        // A title containing "Nepo" gets the 2021 info text; every other title gets the 2018 one.
        if (title.contains("Nepo")) {
            tittle = getString(R.string.championship) + " 2021";
            text = getString(R.string.campionship2021_info);
        } else {
            tittle = getString(R.string.championship) + " 2018";
            text = getString(R.string.campionship2018_info);
        }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this,
                R.style.MyDialogTheme);

        // Set up the buttons
        builder.setCancelable(true);
        // The info text is HTML markup rendered into the dialog message.
        builder.setMessage(Html.fromHtml(text))
                .setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.setTitle(tittle);
        alert.show();
    }

    @Override
    public boolean
    onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow closes the screen.
            case android.R.id.home:
                finish();
                return true;

            case R.id.action_infoExercises:
                showInfoDialog();
                return true;

            case R.id.action_selectColorBoard:
                try {
                    showChangeChessboardDialog();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return true;

            case R.id.action_selectSpeed:
                try {
                    showSpeedDialog();
                } catch (
                        NullPointerException e) {
                    e.printStackTrace();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
