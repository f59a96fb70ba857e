/*
 * Plays a stored sequence of piece moves for one line of an asset text file, then opens a
 * follow-up exercise screen for that line. setPosition reads line number countLines, splits it
 * into the finalFirstPoz pieces, the white and black start pieces, a move list and a result code,
 * and draws finalFirstPoz. The first press of the question button swaps in the start pieces, and
 * each press then toggles between playing and pausing. debutSteps runs a worker thread that sleeps
 * between steps and posts each board change to the UI thread, sharing iStepDebut and the
 * isDebutBrake and isDebutFinish flags with the click handlers. Next and back move countLines,
 * stop the worker and rebuild the board through setPosition, and the options menu adds or removes
 * the current line in the debut table of the favourites database.
 */
package com.daltazo.chesscoach.Exercises;

import android.content.ContentValues;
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.daltazo.chesscoach.DBHelper;
import com.daltazo.chesscoach.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

public class ShowEndgame extends GeneralExercises {

    /**
     * True while playback is paused or not yet started; the worker loop stops once it is set, and
     * setTextQuestion flips it on every call made before the last step.
     */
    public boolean isDebutBrake = false;
    /**
     * Set by the UI-thread step that shows the last row of chessDebut; once true, board taps
     * highlight without a toast and setTextQuestion shows the evaluation sign instead of toggling.
     */
    public boolean isDebutFinish = false;
    /**
     * True until the first press of the question button replaces the finalFirstPoz pieces with the
     * white and black start pieces; next and back set it again so that setPosition redraws
     * finalFirstPoz.
     */
    public boolean isDebutStartFirst = true;

    /**
     * The single character just before the first '&' of the current line.
     */
    String firstIndex;
    /**
     * Text from the first '&' up to the first '#', split at its own first '!' into white and black
     * pieces by setFinalFirstPoz.
     */
    String finalFirstPoz;
    /**
     * One row per step: [0] piece letter, [1] two-character square, [2] the character passed to
     * colorAnswer.
     */
    String[][] chessDebut;
    /**
     * Digit taken from the last character of the line and mapped to an evaluation sign in
     * setTextQuestion; it is 0 when that character is not a digit.
     */
    int resultCode;

    /**
     * Index of the next step to play; the worker thread increments it after each posted step, and
     * the click handlers reset it to 0.
     */
    public int iStepDebut;
    Thread debutThread; // the debut thread started last

    /**
     * Raw text of the current line, also used as the lookup value in the favourites table.
     */
    String line = "";

    DBHelper dbHelper;
    /**
     * The _id of a matching favourites row, read as a string and kept for the delete dialog.
     */
    String idFavContent;
    /**
     * Holds the column index of _id in the cursor, not the row id.
     */
    int idFav;
    /**
     * Intent extra without extension; '.txt' is appended for the asset name, and the line number
     * plus 'ex' for the follow-up screen.
     */
    String filenameWithoutEX;

    /**
     * Reads the intent extras, sizes the board from the screen width, draws the position for the
     * stored line counter and wires the question button that starts, pauses and finally leaves the
     * playback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common);

        readColorFromFile();

        //Активация кнопки Назад
        ActionBar ab = getSupportActionBar();
        ab.setHomeButtonEnabled(true); //теперь нажатие на текст "вернуться в..." можно обработать в onOptionsItemSelected
        ab.setDisplayHomeAsUpEnabled(true);

        //Получаем доступ к базе Избранное
        dbHelper = new DBHelper(this);

        // getExtras() must be non-null here, or the chained getString call throws before anything
        // is drawn.
        filenameWithoutEX = getIntent().getExtras().getString("fileName");
        System.out.println("filenameWithoutEX = " + filenameWithoutEX);
        fileName = filenameWithoutEX + ".txt";

        title = getIntent().getExtras().getString("title");
        nameSharedPreferences = getIntent().getExtras().getString("nameSharedPreferences");
        System.out.println("level = " + level);
        System.out.println("number = " + number);

        setTitle();

        // Eight cells fill the screen width, and pieces are one eighth smaller than a cell: a
        // width of 1080 px gives cells of 135 and pieces of 135 - 16 = 119 after integer division.
        cellWidth = getResources().getDisplayMetrics().widthPixels / 8;
        figureWidth = cellWidth - cellWidth / 8;

        readCount();
        findCells();

        //Кнопка Подсказка не используется
        buttonCoins.setVisibility(View.INVISIBLE);
        hint.setVisibility(View.INVISIBLE);

        deleteAllBG();
        setCellParams(cellWidth);
        setTextSize(figureWidth);

        // Malformed lines surface here as exceptions that are only printed, so the activity stays
        // open with whatever was drawn before the failure.
        try {
            setPosition();

        } catch (StringIndexOutOfBoundsException exStringIndexOutOfBoundsException) {
            exStringIndexOutOfBoundsException.printStackTrace();
        } catch (RuntimeException exRuntimeException) {
            exRuntimeException.printStackTrace();
        } catch (Exception exException) {
            exException.printStackTrace();
        }


        question.setPadding(20, 10, 20, 10);
        question.setText(getString(R.string.start));

        // Each press runs in this order: the one-time board swap, then either a start/pause toggle
        // with a new worker thread or, once every step has been played, the follow-up screen.
        question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears the finalFirstPoz pieces drawn by setPosition and draws the start pieces
                // parsed into white and black; this happens once per loaded line.
                if (isDebutStartFirst) {
                    deleteAllFigures();
                    setChessPieces(white, "white");
                    setChessPieces(black, "black");
                    isDebutStartFirst = false;
                }
                // setTextQuestion flips isDebutBrake before debutSteps starts a thread, so a press
                // while paused plays, and a press while playing leaves a new thread that exits at
                // once on the brake.
                if (iStepDebut < chessDebut.length){
                    setTextQuestion();
                    debutSteps();
                } else {

                    Intent i = new Intent(view.getContext(), ShowEndgameExersices.class);
                    // When the file has run out, countLines is one past the shown line, so
                    // countLines - 1 is used: for a ten-line file with countLines 11, the name
                    // ends in '10ex'.
                    i.putExtra("fileName", filenameWithoutEX + (isFileFinished ? countLines - 1 : countLines) + "ex");
                    i.putExtra("title", title);
                    i.putExtra("level", "level");

                    i.putExtra("nameSharedPreferences", fileName);
                    i.putExtra("number", number);
                    i.putExtra("codeSection", 1);
                    startActivity(i);

                }
            }
        });


    }

    /**
     * When isSloveTask is set, relabels the question button and, if readCube returns 1, shows a
     * transparent dialog holding the cube image that a Timer dismisses after one second.
     */
    @Override
    public void showDialog() {

        if (isSloveTask) {
            question.setText(R.string.solved);


            int showCubeCode = readCube();
            if (showCubeCode == 1) {

                ImageView cube = new ImageView(this);
                cube.setImageResource(R.drawable.cube);

                AlertDialog.Builder b = new AlertDialog.Builder(this);
                b.setCancelable(true);
                final AlertDialog alertDialog = b.create();
                alertDialog.setView(cube, 40, 40, 40, 0);
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();

                // The Timer cancels itself from inside its task, so its background thread ends
                // after the single dismissal.
                final Timer t = new Timer();
                t.schedule(new TimerTask() {
                    public void run() {
                        try {
                            alertDialog.dismiss();
                        } catch (IllegalArgumentException exIllegalArgumentException) {
                            exIllegalArgumentException.printStackTrace();
                        } catch (Exception exException) {
                        }
                        t.cancel();
                    }
                }, 1000);
            } else {
                Log.d(TAG, "не показываем кубок");
            }
        }
    }

    /**
     * Reads the first line of the internal file userCube as an integer; a missing file, an empty
     * file or a non-number leaves the default 1, which shows the cube.
     */
    @Override
    public int readCube(){
        int showCubeCode = 1;

        BufferedReader reader;
        try {
            //берем информацию с внутреннего хранилища:
            reader = new BufferedReader(new InputStreamReader(this.openFileInput("userCube")));
            String c = reader.readLine();
            reader.close();

            if (c != null) {
                try  {
                    showCubeCode = new Integer(c).intValue();
                    Log.d(TAG, "readColorFromFile функция. прочитали из файла цвет доски = " + showCubeCode);

                } catch(NumberFormatException nfe)  {
                }
            }
        } catch (FileNotFoundException exFileNotFoundException) {
            exFileNotFoundException.printStackTrace();
        } catch (IOException exIOException) {
            exIOException.printStackTrace();
        }
        Log.d(TAG, "прочитали из файла код куба = " + showCubeCode);
        return showCubeCode;
    }

    //Используется при нажатии на клетку шахматной доски
    @Override
    public void bgYellow(String e2) {

        // While playback runs (brake false) taps are ignored; while paused or not yet started a
        // toast says the line is unfinished and the square is still highlighted below; after the
        // last step taps highlight with no toast.
        if (!isDebutFinish) {
            if (!isDebutBrake) {
                return;
            }
            Toast.makeText(this, getString(R.string.debutNotFinish), Toast.LENGTH_SHORT).show();
        }

        try {
            // Only one square is marked at a time because all backgrounds are cleared first; the
            // layout id is the square name plus 'cont', and an unknown id ends in the caught
            // NullPointerException.
            if (!isSloveTask) {
                deleteAllBG();

                String e2cont = e2 + "cont";
                RelativeLayout e2relativeLayout = (RelativeLayout) findViewById(getResources().getIdentifier(e2cont, "id", getPackageName()));

                e2relativeLayout.setBackgroundResource(R.drawable.yellow_gradient);


            }
        } catch (NullPointerException errBackgroundResource) {
            errBackgroundResource.printStackTrace();
        }
    }

    //Используется при показе шагов дебюта
    public void bgYellowForStep(String e2) {

        // Same highlighting as bgYellow but without the playback checks, so the worker's posted
        // steps can mark squares while isDebutBrake is false.
        try {
            if (!isSloveTask) {
                deleteAllBG();

                String e2cont = e2 + "cont";
                RelativeLayout e2relativeLayout = (RelativeLayout) findViewById(getResources().getIdentifier(e2cont, "id", getPackageName()));

                e2relativeLayout.setBackgroundResource(R.drawable.yellow_gradient);


            }
        } catch (NullPointerException errBackgroundResource) {
            errBackgroundResource.printStackTrace();
        }

    }

    /**
     * Reads the delay factor from the internal file userSpeedDebut; debutSteps multiplies it by
     * 100 ms, so the default 7 gives 700 ms between steps.
     */
    @Override
    public int readSpeed(){
        int debutSpeedCode = 7;

        BufferedReader reader;
        try {
            //берем информацию с внутреннего хранилища:
            reader = new BufferedReader(new InputStreamReader(this.openFileInput("userSpeedDebut")));
            String c = reader.readLine();
            reader.close();

            if (c != null) {

                try {
                    debutSpeedCode = new Integer(c).intValue();
                    Log.d(TAG, "Прочитали из файла. скорость пользователя = " + debutSpeedCode);

                } catch(NumberFormatException nfe)
                {
                }
            }
        } catch (FileNotFoundException exFileNotFoundException) {
            exFileNotFoundException.printStackTrace();
        } catch (IOException exIOException) {
            exIOException.printStackTrace();
        }
        Log.d(TAG, "прочитали из файла согласия код = " + debutSpeedCode);
        return debutSpeedCode;
    }

    /**
     * Starts a new worker thread that plays chessDebut from the current iStepDebut onward, one
     * step per delay.
     */
    public void debutSteps() {

        // Read once per start, so a changed speed takes effect at the next start press.
        final int debutSpeed = readSpeed() * 100;
        // The thread of an earlier start or stop click ends here, so only one thread plays.
        if (debutThread != null) debutThread.interrupt();
        try {

            debutThread = new Thread(){
                @Override
                public void run() {
                    // The worker thread only sleeps and counts. Every board change is posted to
                    // the UI thread. The loop stops once the brake or finish flag is set. A pause,
                    // next or back interrupts the sleep, and the thread then ends without posting
                    // or counting another step.
                    while (iStepDebut < chessDebut.length  && !isDebutBrake && !isDebutFinish) {
                        // Each pass sleeps, posts a copy of the index and then increments
                        // iStepDebut; if the brake is set without an interrupt, the step being
                        // slept on is still posted before the flags are checked again.
                        try {
                            //Приостановка потока
                            sleep(debutSpeed);
                            //вместо iStepDebut используется stepIndex,
                            //чтобы избежать ошибку:
                            //Local variable must be final or effectively final
                            final int stepIndex = iStepDebut;
                            //Передача объекта задачи runOnUiThread текущему объекту потока Activity,
                            //чтобы она выполнилась в потоке пользовательского интерфейса, если он имеется внутри текущего Activity:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    //Вывод шагов:
                                    if (stepIndex < chessDebut.length) {
                                        // Every step highlights its square, but pieces move only
                                        // at odd indexes: an even row is the square left and the
                                        // next row the square entered, so step 1 erases the piece
                                        // at chessDebut[0][1] and draws chessDebut[1][0] at
                                        // chessDebut[1][1]. In an odd-length list, the last row is
                                        // only highlighted.
                                        bgYellowForStep(chessDebut[stepIndex][1]);

                                        //Отображаем каждый второй ход
                                        if ((stepIndex + 1) % 2 == 0) {
                                            //Стираем предыдущую позицию фигуры и закрашиваем клетку
                                            deleteFigureAndBG(chessDebut[stepIndex - 1][1]);
                                            //Добавляем фигуру на новую позицию
                                            setRelativeLayout(chessDebut[stepIndex][1], setFiguresImg(chessDebut[stepIndex][0], colorAnswer(chessDebut[stepIndex][2])));
                                        }

                                        Log.d(TAG, "ii ==" + stepIndex);
                                        Log.d(TAG, "chessDebut.length ==" + chessDebut.length);
                                        // The last step flags the end and calls setTextQuestion,
                                        // which now shows the evaluation sign; with iStepDebut at
                                        // the array length, the next question press opens the
                                        // follow-up screen.
                                        if (stepIndex + 1 == chessDebut.length) {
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
                        // Not reached when the sleep is interrupted, so an interrupted step is
                        // neither posted nor counted.
                        iStepDebut++;
                    }
                }
            };
            debutThread.start();
        } catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    //Переключает текст кнопки старт/стоп, а после завершения дебюта показывает оценку позиции
    public void setTextQuestion() {
        // setPosition calls this with the brake cleared, so every freshly loaded line starts
        // labelled start with the brake set.
        Log.d(TAG, "isDebutFinish = " + isDebutFinish);
        Log.d(TAG, "isDebutBrake = " + isDebutBrake);
        if (isDebutFinish) {
            if (number == 0) {
                question.setText(getString(R.string.whiteToMove));
            } else question.setText(getString(R.string.blackToMove));

            String annotationText = "";
            question.setText(getString(R.string.practice));
            // Digits map to evaluation signs: 1 '=', 2 '+−', 3 '−+', 4 '+=', 5 '=+', 0 infinity; 6
            // to 9 leave the annotation empty, and a non-digit result character arrives here as 0.
            switch (resultCode) {
                case 1:
                    annotationText = "=";
                    break;
                case 2:
                    annotationText = "+\u2212";
                    break;
                case 3:
                    annotationText = "\u2212+";
                    break;
                case 4:
                    annotationText = "+=";
                    break;
                case 5:
                    annotationText = "=+";
                    break;
                case 0:
                    annotationText = "\u221e";
                    break;
                default:
                    break;
            }
            annotation.setText(annotationText);


        } else {
            // Toggle: a set brake is cleared and the label reads stop (playing); a cleared brake
            // is set and the label reads start (paused).
            question.setBackgroundResource(R.drawable.round_button);
            if (isDebutBrake) {
                isDebutBrake = false;
                question.setText(getString(R.string.stop));
            } else {

                isDebutBrake = true;
                question.setText(getString(R.string.start));
            }

        }
    }
    /**
     * Splits part at its first '!' into the white and black piece strings and places both; part
     * must contain '!', or substring(0, -1) throws.
     */
    public void setFinalFirstPoz(String part){

        int k = part.indexOf('!');
        String whiteFinal = part.substring(0, k);
        Log.d(TAG, " whiteFinal = " + whiteFinal);

        String blackFinal = part.substring(k + 1, part.length());
        Log.d(TAG, " blackFinal = " + blackFinal);

        setChessPieces(whiteFinal, "white");
        setChessPieces(blackFinal, "black");


    }

    /**
     * Loads line countLines of the asset file and rebuilds all per-line state: pieces, move list,
     * evaluation code and button label. The parsing expects a character, then '&', the
     * finalFirstPoz text with its own '!', '#', the white pieces, '!', the black pieces, '%', the
     * moves, '§', and a final result character.
     */
    @Override
    public void setPosition() {
        buttonBackEnable();
        // Cleared so that the setTextQuestion call at the end flips it to true and labels the
        // button start.
        isDebutBrake = false;

        StringBuilder stringBuilder = new StringBuilder("");

        //Чтоб нулем не отображался
        if (countLines == 0) {
            // A stored counter of 0 is treated as the first line and written back.
            countLines = 1;
            saveCount();
            readCount();
        }

        Log.d(TAG, "countLines = " + countLines);
        setTitle();

        // Открыть сканнер
        try {
            // The loop keeps only the last line read, so countLines acts as a 1-based line number:
            // with countLines 3 the third line is parsed.
            Scanner scanner = new Scanner(this.getAssets().open(fileName));

            // Перебрать в цикле строки при помощи hasNextLine() и nextLine()
            for (int i=0; i<countLines; i++) {
                if (scanner.hasNextLine()) {

                    //в буфере остается только последняя прочитанная строка
                    stringBuilder.delete(0, stringBuilder.length());

                    stringBuilder.append(scanner.nextLine());

                } else {
                    // Past the end of the file the last real line stays in the builder and is
                    // shown again, and isFileFinished stops next from raising the counter further;
                    // this branch runs once for every iteration past the end.
                    isFileFinished = true;
                    showFinalDialog();

                    saveCount();
                    readCount();
                }
            }
            // Закрыть сканнер
            scanner.close();
        } catch (FileNotFoundException exFileNotFoundException) {
            exFileNotFoundException.printStackTrace();
        } catch (IOException exIOException) {
            exIOException.printStackTrace();
        }
        // The local copy is cut apart below, while the field keeps the full text for the
        // favourites lookup.
        String line = stringBuilder.toString();
        this.line = line;
        System.out.println(line);




        //перевод переменных из строки
        int i;

        //--------------------------------------Подстрока. Символ перед первым &
        // The line must have at least one character before the first '&', or substring(i-1, i)
        // throws.
        i = line.indexOf("&");
        firstIndex = line.substring(i-1, i);
        System.out.println("firstIndex ="+ firstIndex);

        //---------------------------------- Берем кусок для 1 позиции
        int j = line.indexOf("#");

        // finalFirstPoz runs from the first '&' (included) to the first '#' (excluded); without a
        // '#', j is -1 and substring throws.
        finalFirstPoz = line.substring(i, j);

        // Everything after the first '#' is parsed below, cut at the first '!', '%' and '§' that
        // follow.
        String line2 = line.substring(j+1, line.length());
        System.out.println("finalFirstPoz = " + finalFirstPoz);
        System.out.println("line2 = " + line2);
        System.out.println("line  = " + line);
        //-----------------------------------Чей ход
        if (number==1) {
            isBlackMove = true;
            setTextNotation(isBlackMove);
        } else {
            isBlackMove = false;
            setTextNotation(isBlackMove);
        }
        setNumberPosition();

        //--------------------------------------------------------------------------
        int k;

        line = line2;

        //--------------------------WHITE PART
        k = line.indexOf("!");
        // Example: for line2 'W!B%&Ke1x&Ke2x§5', white is 'W', black is 'B', the move text is
        // '&Ke1x&Ke2x' and the result code is 5.
        white = line.substring(0, k);
        Log.d(TAG, " white = " + white);

        //---------------------------------- Берем кусок для черных
        int blackEnd;
        blackEnd= line.indexOf("%");

        black = line.substring(k+1, blackEnd);
        Log.d(TAG, " black = " + black);

        //--------------------------------------Подстрока. Вытаскиваем дебют
        int debutEnd = line.indexOf("§");
        String debutLine = line.substring(blackEnd+1, debutEnd);

        //create debutMassive from debutLine
        String deb;

        // Each step takes five characters, '&' plus four, so the row count is the length divided
        // by 5 with the remainder dropped: ten characters give two rows.
        int kol = debutLine.length()/5;

        Log.d(TAG, "Длина массива chessDebut = "+ kol);

        chessDebut = null;
        iStepDebut = 0;
        // A fresh array and a zero index on every load; rows not reached when the text runs out of
        // '&' stay null.
        chessDebut = new String[kol][3];
        for (int f=0; f< kol; f++) {
            int h = debutLine.indexOf("&");
            if (h==-1) break;
            // Takes the four characters after the next '&' and then drops everything up to their
            // end, so characters between steps are skipped: '&Ke1x' gives the row ['K', 'e1',
            // 'x'].
            deb = debutLine.substring(h+1, h+5);

            chessDebut[f][0] = deb.substring(0,1);
            chessDebut[f][1] = deb.substring(1,3);
            chessDebut[f][2] = deb.substring(3,4);

            debutLine = debutLine.substring(h+5, debutLine.length());

        }

        //--------------------------------------Подстрока. Вытаскиваем код оценки позиции
        String answerResult = line.substring(line.length()-1);
        // The code is the last character of the whole line; a non-digit leaves 0, which
        // setTextQuestion shows as infinity.
        resultCode = 0;
        try {
            resultCode = Integer.valueOf(answerResult);
        }catch (NumberFormatException e1){
        }

        setTextQuestion();

        // A freshly loaded line shows finalFirstPoz first; the start pieces replace it on the
        // first question press.
        if (isDebutStartFirst) {

            deleteAllBG();
            setFinalFirstPoz(finalFirstPoz);
        }
    }

    //Кнопка назад скрыта на первой и на стартовой позиции
    @Override
    public void buttonBackEnable(){

        // startPosition comes from the base class; on that line and on the first line, back is
        // hidden so it is not offered there.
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

    @Override
    public void onClick(View v) {
        // Each square case calls bgYellow only when getBg returns false for that square; the back,
        // hint and next cases handle line navigation and hints.
        switch (v.getId()) {
            case R.id.a1:
                if (!getBg(R.id.a1)) {
                    bgYellow("a1");
                }
                break;
            case R.id.a2:
                if (!getBg(R.id.a2)) {
                    bgYellow("a2");
                }
                break;
            case R.id.a3:
                if (!getBg(R.id.a3)) {
                    bgYellow("a3");
                }
                break;
            case R.id.a4:
                if (!getBg(R.id.a4)) {
                    bgYellow("a4");
                }
                break;
            case R.id.a5:
                if (!getBg(R.id.a5)) {
                    bgYellow("a5");
                }
                break;
            case R.id.a6:
                if (!getBg(R.id.a6)) {
                    bgYellow("a6");
                }
                break;
            case R.id.a7:
                if (!getBg(R.id.a7)) {
                    bgYellow("a7");
                }
                break;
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
            case R.id.back:

                // After running off the end, countLines is one past the shown last line, so it is
                // lowered here and once more below: with a ten-line file, 11 becomes 9 and the
                // ninth line is shown.
                if (isFileFinished) {
                    isFileFinished = false;
                    countLines--;
                    saveCount();
                }

                userLastMove.clear();
                // Interrupting a sleeping worker ends it before it posts another step on the board
                // that is about to be rebuilt.
                if (debutThread != null) debutThread.interrupt();
                //просто обнуляем счетчик
                iStepDebut = 0;

                isDebutBrake = true;
                isDebutFinish = false;
                // With isDebutStartFirst set again, the reload draws finalFirstPoz and the next
                // question press swaps in the start pieces.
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
            // Refused with a toast while the line is still playing or the task is solved;
            // otherwise two squares from the base class's chessAnswer rows are marked, read as [0]
            // piece, [1] square and a third field.
            case R.id.hint:
                try {
                    if (isSloveTask || !isDebutFinish) {
                        if (!isDebutFinish) {
                            Toast.makeText(this, getString(R.string.debutNotFinish), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, getString(R.string.taskIsSloved), Toast.LENGTH_SHORT).show();
                        }
                        break;

                    } else if (countAnswer+1 < chessAnswer.length) {
                        // Two consecutive rows with equal [0] and [2] are treated as one move from
                        // the current row's square to the next one; a 'p' row followed by a 'Q'
                        // row with equal [2] is treated the same way.
                        if (chessAnswer[countAnswer][0].compareTo(chessAnswer[countAnswer+1][0]) == 0 && chessAnswer[countAnswer][2].compareTo(chessAnswer[countAnswer+1][2]) == 0) {
                            bgYellow(chessAnswer[countAnswer][1]);
                            bgYellowSecond(chessAnswer[countAnswer+1][1]);

                        //---- превращение пешка - Ферзь
                        } else if (chessAnswer[countAnswer][0].compareTo("p") == 0 && chessAnswer[countAnswer + 1][0].compareTo("Q") == 0 && chessAnswer[countAnswer][2].compareTo(chessAnswer[countAnswer+1][2]) == 0) {
                            bgYellow(chessAnswer[countAnswer][1]);
                            bgYellowSecond(chessAnswer[countAnswer+1][1]);

                        } else {
                            // Otherwise the previous and current rows are marked; at countAnswer 0
                            // there is no previous row, so the first two rows are used and the
                            // case ends early.
                            if (countAnswer == 0) {
                                bgYellow(chessAnswer[countAnswer][1]);
                                bgYellowSecond(chessAnswer[countAnswer+1][1]);
                                hint.setBackgroundResource(R.drawable.hint4);
                                break;
                            }
                            bgYellow(chessAnswer[countAnswer-1][1]);
                            bgYellowSecond(chessAnswer[countAnswer][1]);
                        }
                    } else {
                        //последний ход
                        bgYellow(chessAnswer[countAnswer - 1][1]);
                        // Last row: previous and current squares; with countAnswer 0 and a
                        // single-row answer, index -1 throws and is caught below.
                        bgYellowSecond(chessAnswer[countAnswer][1]);
                    }
                    hint.setBackgroundResource(R.drawable.hint4);
                } catch (ArrayIndexOutOfBoundsException exArrayIndexOutOfBoundsException) {
                    exArrayIndexOutOfBoundsException.printStackTrace();

                } catch (NullPointerException errBackgroundResource) {
                    errBackgroundResource.printStackTrace();
                }
                break;
            // Advances to the following line unless the file has already run out, then resets
            // playback as back does and reloads.
            case R.id.next:

                userLastMove.clear();

                // Once setPosition has flagged the end of the file, the counter stays put, so
                // further next presses keep showing the last line.
                if (!isFileFinished) {
                    countLines++;
                    saveCount();
                }

                if (debutThread != null) debutThread.interrupt();
                //просто обнуляем счетчик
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
                back.setEnabled(true);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info_only_debut_traps, menu);
        return true;
    }

    /**
     * Shows a help text with a close button; file names containing king27Pawn get their own text
     * and title, all others share the text shown under the chessSymbols title.
     */
    public void showInfoDialog() {
        String endgameInfo = getString(R.string.debutInfo);
        Log.d(TAG, "filenameWithoutEX = " + filenameWithoutEX);
        if (filenameWithoutEX.contains("king27Pawn")) {
            endgameInfo = getString(R.string.kingPawn1Info);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(true);
        builder.setMessage(endgameInfo)
                .setPositiveButton(getString(R.string.close),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alert = builder.create();
        alert.setTitle(R.string.chessSymbols);
        if (filenameWithoutEX.contains("king27Pawn")) {
            alert.setTitle(R.string.information);
        }
        alert.show();
    }

    /**
     * Toggles the current line in the debut table: an existing row with the same line text leads
     * to a dialog offering its removal, otherwise the line is inserted and a toast confirms it.
     */
    public void addNewFolderIntoDB() {

        Log.d(TAG, "checkFavExist. line = " + line);
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        //проверка на наличие
        Cursor cursor = database.query("debut", new String[] {"_id", "line"},
                "line = ?", new String[]{line}, null, null, null, null);
        // If the same text was stored more than once, only the first matching row is used.
        if (cursor.moveToFirst()) {
            // getColumnIndex gives the column position, which is then used to read that row's _id
            // value as a string.
            idFav = cursor.getColumnIndex("_id");
            idFavContent = cursor.getString(idFav);
            showDeleteFavDialog();
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("line", line);

            database.insert("debut", null, contentValues);

            Toast.makeText(this, getResources().getString(R.string.saveFavorites), Toast.LENGTH_SHORT).show();

            dbHelper.close();
        }
        cursor.close();
    }

    public void showDeleteFavDialog() {

        String title = getResources().getString(R.string.removeFavorites);
        // The message embeds the matching row id and is parsed as HTML.
        String message = getResources().getString(R.string.favAlreadyExist) + " " + idFavContent + " " + getResources().getString(R.string.favAlreadyExist2);


        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setCancelable(true);
        // The positive button carries the 'no' label and only closes the dialog; the negative
        // button carries 'yes' and deletes the row.
        b.setMessage(Html.fromHtml(message))
                .setPositiveButton(getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                .setNegativeButton(getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                deleteFavFromDB(idFavContent);
                            }
                        });


        AlertDialog aa = b.create();
        aa.setTitle(title);
        aa.show();
    }

    /**
     * Deletes by _id, so only the row found by addNewFolderIntoDB is removed; the toast shows
     * whether or not a row matched.
     */
    public void deleteFavFromDB(String idFavContent) {

        SQLiteDatabase database = dbHelper.getWritableDatabase();

        database.delete("debut", "_id = ?", new String[]{idFavContent});

        Toast.makeText(this, getResources().getString(R.string.favRemoved), Toast.LENGTH_SHORT).show();
    }


    /**
     * Handles the favourites toggle, speed dialog, board colour dialog, info dialog and the home
     * arrow; any other item goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Обработка выбора пунктов меню приложения (активити получает это событие)
        int id = item.getItemId();

        switch (id) {
            case R.id.action_addFavorites: {
                try {
                    // Database errors are printed, and the item still counts as handled.
                    addNewFolderIntoDB();
                } catch (Exception exException) {
                    exException.printStackTrace();
                }
                return true;
            }
            case R.id.action_speedDebut: {
                showSpeedDialog();
                return true;

            }
            case R.id.action_selectColorBoard: {

                try {
                    showChangeChessboardDialog();
                } catch (NullPointerException exNullPointerException) {
                    exNullPointerException.printStackTrace();
                }

                return true;

            }
            case R.id.action_infoExercises: {

                showInfoDialog();
                return true;
            }
            case android.R.id.home: {//обработали кнопку Назад
                // Setting the brake makes a running worker leave its loop at its next check; it is
                // not interrupted, so a step already sleeping is still posted after finish is
                // called.
                isDebutBrake = true;
                finish();
                return true;
            }

        }
        // Не обрабатываем, отправляем выше
        return super.onOptionsItemSelected(item);
    }




}
