/*
 * Drives a move-repetition drill on an 8x8 grid of square views. onCreate sizes the grid from the
 * screen width and calls setPosition. setPosition reads one line of an asset file, places both
 * sides' pieces and fills chessAnswer with rows of piece letter, square and one-character code.
 * Each square tap goes through onClick into checkAnswer, which matches the square against the row
 * at countAnswer, moves a piece once two rows are tapped and then plays the next pair of rows by
 * itself. countAnswer, isBlackMove and isSloveTask hold the progress that the hint button reads,
 * and reaching the end of the table shows the solved state.
 */
package com.daltazo.chesscoach.Exercises;

import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.daltazo.chesscoach.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

public class RepeatDebutWhite extends GeneralExercises {

    /**
     * Result mark of the loaded line. setPosition takes it from the last character of the position
     * string, and it is 0 when that character is not a digit. setResultDebut turns it into
     * annotation text once every row has been played.
     */
    int resultCode;
    /**
     * Position string from the asset file. setPosition first stores the whole line here, then
     * overwrites it with the part after '#', and every later index lookup works on that shortened
     * text.
     */
    String line = "";

    /**
     * Builds the board before any position is loaded. The cells must be found and sized before
     * setPosition runs, because setPosition places pieces into them and may play the first pair of
     * rows at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common);

        // выбирает полученный из диалога цвет шахматной доски
        readColorFromFile();

        // getSupportActionBar returns null when the theme has no action bar, so the calls below
        // assume one exists. The home arrow they enable is handled in onOptionsItemSelected, which
        // finishes the activity.
        ActionBar ab = getSupportActionBar();
        ab.setHomeButtonEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);

        // getExtras() returns null when the starting intent carries no extras, so whoever starts
        // this activity must supply title, countLines and fileName.
        Bundle extras = getIntent().getExtras();
        title = extras.getString("title");
        // countLines is the 1-based number of the asset line to load. setPosition reads that many
        // lines and keeps only the last one.
        countLines = extras.getInt("countLines");
        fileName = extras.getString("fileName");

        setTitle(title);

        // Each square is one eighth of the screen width in pixels, and a piece is seven eighths of
        // a square, both computed by integer division. For example, a width of 1080 gives
        // cellWidth 135 and figureWidth 135 - 16 = 119.
        cellWidth = getResources().getDisplayMetrics().widthPixels / 8;
        figureWidth = cellWidth - cellWidth / 8;

        findCells();

        // The coin button and the back and next buttons are hidden here, so only square taps, the
        // hint button and the menu drive this drill.
        buttonCoins.setVisibility(View.INVISIBLE);
        hint.setBackgroundResource(R.drawable.hint);

        // Clears any leftover square highlights, then applies the sizes computed above to piece
        // text and cell layout before pieces are placed.
        deleteAllBG();
        setTextSize(figureWidth);
        setCellParams(cellWidth);
        back.setVisibility(View.INVISIBLE);
        next.setVisibility(View.INVISIBLE);

        // Runs last because it fills the cells sized above and, for black-to-move lines, calls
        // checkAnswer, which needs the board ready.
        setPosition();
    }


    /**
     * Loads line countLines of the asset fileName and parses it by marker characters. The
     * character just before the first '&' gives the side to move, and 'B' means black. The text
     * between '#' and '!' holds the white pieces, between '!' and '%' the black pieces, and
     * between '%' and '§' the move rows. The last character holds the result code. The line must
     * contain these markers in that order, or the substring calls throw.
     */
    @Override
    public void setPosition(){

        // Holds only the most recent line read. It is emptied before each append, so after the
        // loop it contains line countLines.
        StringBuilder builder = new StringBuilder("");

        Log.d(TAG, "countLines = " + countLines);

        setTitle();

        try {

            AssetManager assetManager = getAssets();

            InputStream is = assetManager.open(fileName);
            Scanner scanner = new Scanner(is);

            // With countLines 3, the builder ends up holding the third line, so countLines must be
            // at least 1. If the file has fewer lines, every iteration past its end marks the file
            // finished, shows the final dialog, and saves and rereads the count. The builder then
            // keeps the last line that was actually read.
            for (int i = 0; i < countLines; i++){
                if (scanner.hasNextLine()){
                    builder.delete(0,builder.length());
                    builder.append(scanner.nextLine());
                }else {

                    //закончился файл
                    isFileFinished = true;
                    showFinalDialog();

                    saveCount();
                    readCount();
                }

            }
            // The scanner is closed only when the loop completes. An asset that cannot be opened
            // goes to the catch blocks and leaves the builder empty.
            scanner.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // строка позиции из файла
        line = builder.toString();
        Log.d(TAG, "line=" + line);

        // The side to move is the single character right before the first '&' in the full, still
        // uncut line. For a line starting "xB&", colorMove is "B". '&' therefore needs at least
        // one character before it.
        int index = line.indexOf('&');

        String colorMove = line.substring(index-1, index);

        Log.d(TAG, "Чей ход???" + colorMove + "Чей ход???");

        // Everything up to and including '#' is dropped, so finishBoard and every later index are
        // positions in the shortened string, not in the file line.
        int startBoard = line.indexOf('#');
        line = line.substring(startBoard + 1, line.length());
        int finishBoard = line.indexOf('!');

        System.out.println("line" + line);

        // белые проставляются с 0 позиции до восклицательного знака

        white = line.substring(0, finishBoard);

        System.out.println("white = " + white);

        // The white segment runs from just after '#' up to the first '!'. For a shortened line
        // "aa!bb%" it is "aa", and the black segment below is "bb". Each segment is handed to
        // setChessPieces together with the colour name.
        setChessPieces(white, "white");

        // черные фигуры: начало следующее после восклицательного знака
        int startBoard2 = finishBoard + 1;
        // The first '%' ends the black segment and must come after '!', or the substring below is
        // given a reversed range.
        int endCell = line.indexOf('%');

        black = line.substring(startBoard2, endCell);

        setChessPieces(black, "black");

        // '§' ends the move rows. The result code is read separately from the very last character
        // of the shortened line.
        int endOptions = line.indexOf('§');

        // ходы ответа между '%' и '§', по 5 символов на ход
        String options = line.substring(endCell + 1,endOptions);

        // Both answer tables are dropped first, so the rows built below come from this line alone.
        chessAnswer = null;
        chessAnswerLastMove = null;

        // Each row takes five characters, '&' plus four. A 10-character move segment gives 2 rows,
        // and an 12-character one still gives 2, because integer division drops the remainder.
        int countGol = options.length()/5;

        chessAnswer = new String[countGol][3];

        // Each pass finds the next '&', reads the four characters after it, and cuts the segment
        // five characters past that '&'. For "&Ke1x&Kg1x", the first row is {"K", "e1", "x"} and
        // the segment becomes "&Kg1x". When no '&' remains, the loop stops and any later rows stay
        // null. Each '&' must be followed by at least four characters.
        for (int i = 0; i < chessAnswer.length; i++){

            int index3 = options.indexOf('&');
            if (index3 == -1) break;
            String firstOption = options.substring(index3 + 1, index3 + 5);

            // Column 0 is the piece letter passed to setFiguresImg. Column 1 is the two-character
            // square compared with tapped squares. Column 2 is the code passed to colorAnswer when
            // the piece is redrawn.
            chessAnswer[i][0] = firstOption.substring(0,1);
            chessAnswer[i][1] = firstOption.substring(1,3);
            chessAnswer[i][2] = firstOption.substring(3,4);

            options = options.substring(index3 +5, options.length());

            setTitle();
        }



        // достаем код результата дебюта

        int pos = line.length();

        // Only the final character counts. A line ending in "5" gives resultCode 5, which
        // setResultDebut shows as "=+", while a final letter fails to parse and leaves 0.
        String finalResult = line.substring(pos-1, line.length());

        // Reset before parsing, so a failed parse never keeps the code from a previously loaded
        // line.
        resultCode = 0;
        try {
            resultCode = Integer.valueOf(finalResult);
        }catch (NumberFormatException e){

        }



        // For 'B', the first pair of rows is played immediately: checkAnswer is called with the
        // first row's own square, so the match always succeeds. With countAnswer at 0, the black
        // branch moves that piece and leaves countAnswer at 2, and the user continues from the
        // third row.
        if (colorMove.equals("B")) {
            System.out.println("Мы тут! Ход черных");

            question.setText(R.string.blackToMove);

            // isBlackMove chooses which branch checkAnswer uses for every later tap, so it has to
            // be set before the automatic call below.
            isBlackMove = true;

            setTextNotation(isBlackMove);


            checkAnswer(chessAnswer[countAnswer][1]);

        } else {

            // Any other character means the user plays the first row, so nothing moves until a
            // square is tapped.
            question.setText(R.string.whiteToMove);

            isBlackMove = false;

            setTextNotation(isBlackMove);

        }
    }

    /**
     * Maps resultCode to a chess evaluation mark in the annotation view. Codes 2 and 3 use U+2212,
     * the minus sign, rather than a hyphen. Any code outside 0 to 5 sets an empty text.
     */
    public void setResultDebut(int result){

        String resultString = "";

        switch (result){
            case 0:{
                resultString = "∞";
                break;
            }
            case 1:{
                resultString = "=";
                break;
            }
            case 2:{
                resultString = "+\u2212";
                break;
            }
            case 3:{
                resultString = "\u2212+";
                break;
            }
            case 4:{
                resultString = "+=";
                break;
            }
            case 5:{
                resultString = "=+";
                break;
            }
        }

        annotation.setText(resultString);
    }


    /**
     * Chooses the prompt by the parity of i: even values such as 0 or 2 give the white-to-move
     * text, and odd values give the black-to-move text.
     */
    void setTextWhoMoves(int i){
        if (i % 2 == 0){
            question.setText(getString(R.string.whiteToMove));
        }else {
            question.setText(R.string.blackToMove);
        }
    }

    /**
     * Advances the drill when cell equals the square in row countAnswer. Rows come in pairs,
     * from-square then to-square. A correct from-square tap only raises countAnswer to an odd
     * value; the to-square tap makes it even, moves the piece, and then plays the next pair
     * without a tap. A wrong square records the tap and may show a toast. A NullPointerException
     * anywhere inside is caught and printed.
     */
    @Override
    public void checkAnswer(String cell) {
        try {


        // Once countAnswer reaches the table length, every row has been consumed and further taps
        // change nothing.
        if (countAnswer < chessAnswer.length){

            if (chessAnswer[countAnswer][1].compareTo(cell) == 0){

                // если нажали на правильную клетку

                // проверяем не черные ли ходют
                if (isBlackMove == false) {

                    // Every correct tap in white-to-move lines is kept in userLastMove, whose size
                    // the wrong-tap branch uses for parity.
                    userLastMove.add(cell);

                    countAnswer++;

                    // An even count means both squares of the user's move have been tapped. With
                    // rows 0 to 3 and countAnswer going from 1 to 2, the piece on row 0's square
                    // is removed and row 1's piece is drawn on row 1's square using row 1's code.
                    if (countAnswer % 2 == 0) {

                        deleteFigureAndBG(chessAnswer[countAnswer-2][1]);

                        setRelativeLayout(chessAnswer[countAnswer-1][1], setFiguresImg(chessAnswer[countAnswer-1][0], colorAnswer(chessAnswer[countAnswer-1][2])));

                        // A table holding only the user's pair ends here. With 2 rows, countAnswer
                        // 2 equals the length, so the line is solved without any reply.
                        if (countAnswer == chessAnswer.length) {

                            // showDialog reads isSloveTask, so the flag is set before the call.
                            // The hint button is hidden because no move is left to hint.
                            isSloveTask = true;
                            showDialog();
                            setResultDebut(resultCode);
                            hint.setVisibility(View.INVISIBLE);

                            return;
                        }

                        // After the user's king move from e1 to g1 or c1, no reply is played.
                        // countAnswer stays even, and the rows that follow are matched against the
                        // user's next taps.
                        if (chessAnswer[countAnswer-2][1].equals("e1") && chessAnswer[countAnswer-2][0].equals("K") &&
                                chessAnswer[countAnswer-1][1].equals("g1") && chessAnswer[countAnswer-2][0].equals("K") ||

                                chessAnswer[countAnswer-2][1].equals("e1") && chessAnswer[countAnswer-2][0].equals("K") &&
                                        chessAnswer[countAnswer-1][1].equals("c1") && chessAnswer[countAnswer-2][0].equals("K")
                                ) return;

                        // Steps over the reply pair: countAnswer 2 becomes 4, so rows 2 and 3
                        // below are the reply's from-square and to-square.
                        countAnswer += 2;

                        // If the reply is the king moving from e8 to c8 or g8, two pairs are
                        // played in a row: the king pair, then the pair after it. Each pair gets
                        // its from-square and to-square highlighted.
                        if (chessAnswer[countAnswer-2][1].equals("e8") && chessAnswer[countAnswer-2][0].equals("K") &&
                                chessAnswer[countAnswer-1][1].equals("c8") && chessAnswer[countAnswer-2][0].equals("K") ||

                                chessAnswer[countAnswer-2][1].equals("e8") && chessAnswer[countAnswer-2][0].equals("K") &&
                                        chessAnswer[countAnswer-1][1].equals("g8") && chessAnswer[countAnswer-2][0].equals("K")) {
                            // РОКИРОВКА Играем короля и ладью
                            deleteFigureAndBG(chessAnswer[countAnswer - 2][1]);

                            setRelativeLayout(chessAnswer[countAnswer - 1][1], setFiguresImg(chessAnswer[countAnswer - 1][0], colorAnswer(chessAnswer[countAnswer - 1][2])));
                            bgYellow(chessAnswer[countAnswer - 2][1]);
                            bgYellowSecond(chessAnswer[countAnswer - 1][1]);

                            // Moves on to the pair after the king move. The table must hold that
                            // pair, because countAnswer now points two rows further.
                            countAnswer += 2;

                            deleteFigureAndBG(chessAnswer[countAnswer - 2][1]);

                            setRelativeLayout(chessAnswer[countAnswer - 1][1], setFiguresImg(chessAnswer[countAnswer - 1][0], colorAnswer(chessAnswer[countAnswer - 1][2])));
                            bgYellow(chessAnswer[countAnswer - 2][1]);
                            bgYellowSecond(chessAnswer[countAnswer - 1][1]);

                            // Ends the line when the castling reply was the last row.
                            if (countAnswer == chessAnswer.length) {

                                isSloveTask = true;
                                showDialog();
                                setResultDebut(resultCode);
                                hint.setVisibility(View.INVISIBLE);
                            }
                        }else {
                            // Ordinary reply: the piece leaves row countAnswer-2's square and
                            // appears on row countAnswer-1's square. bgYellow and bgYellowSecond
                            // then mark both squares so the user sees the reply.
                            deleteFigureAndBG(chessAnswer[countAnswer-2][1]);

                            setRelativeLayout(chessAnswer[countAnswer-1][1], setFiguresImg(chessAnswer[countAnswer-1][0], colorAnswer(chessAnswer[countAnswer-1][2])));
                            bgYellow(chessAnswer[countAnswer-2][1]);
                            bgYellowSecond(chessAnswer[countAnswer-1][1]);

                            // With 4 rows, the reply is the end of the table: countAnswer 4 equals
                            // the length, so the line is solved right after the reply is drawn.
                            if (countAnswer == chessAnswer.length) {

                                isSloveTask = true;
                                showDialog();
                                setResultDebut(resultCode);
                                hint.setVisibility(View.INVISIBLE);

                                return;
                            }
                        }
                    }

                }else {

                    // Black-to-move lines reach this branch first through setPosition's automatic
                    // call, and afterwards through each user tap.
                    Log.d(TAG, "счетчик в начале " + countAnswer);
                    Log.d(TAG, "текущая клетка " + cell);

                    userLastMove.add(cell);
                    Log.d(TAG, "userLastMove = " + userLastMove);

                    // With countAnswer 0, as in setPosition's call, rows 0 and 1 are played in one
                    // step and countAnswer goes from 0 to 2, so no second tap is needed for that
                    // pair.
                    if (countAnswer == 0) {

                        countAnswer++;

                        deleteFigureAndBG(chessAnswer[countAnswer-1][1]);

                        setRelativeLayout(chessAnswer[countAnswer][1], setFiguresImg(chessAnswer[countAnswer][0], colorAnswer(chessAnswer[countAnswer][2])));

                        countAnswer++;
                    } else {

                        // Later taps work as in the white branch: the count is odd after a
                        // from-square and even after a to-square. With rows 0 to 5, the user's
                        // pair is rows 2 and 3, and countAnswer reaches 4.
                        countAnswer++;

                        if (countAnswer % 2 == 0) {
                            Log.d(TAG, "ход черных");
                            Log.d(TAG, "предыдущая " + chessAnswer[countAnswer-2][1]);
                            Log.d(TAG, "текущая клетка " + chessAnswer[countAnswer-1][1]);

                            deleteFigureAndBG(chessAnswer[countAnswer-2][1]);

                            setRelativeLayout(chessAnswer[countAnswer-1][1], setFiguresImg(chessAnswer[countAnswer-1][0], colorAnswer(chessAnswer[countAnswer-1][2])));

                            // Ends the line when the user's own move was the last pair, before any
                            // reply is looked up.
                            if (countAnswer == chessAnswer.length) {

                                Log.d(TAG, "Дебют окончен!!!");
                                isSloveTask = true;
                                showDialog();
                                setResultDebut(resultCode);
                                hint.setVisibility(View.INVISIBLE);

                                return;
                            }

                            // After the user's king move from d1 to b1 or f1, no reply is played,
                            // leaving the next rows to be matched against the user's taps.
                            if (chessAnswer[countAnswer-2][1].equals("d1") && chessAnswer[countAnswer-2][0].equals("K") &&
                                    chessAnswer[countAnswer-1][1].equals("b1") && chessAnswer[countAnswer-2][0].equals("K") ||

                                    chessAnswer[countAnswer-2][1].equals("d1") && chessAnswer[countAnswer-2][0].equals("K") &&
                                            chessAnswer[countAnswer-1][1].equals("f1") && chessAnswer[countAnswer-2][0].equals("K")
                                    ) return;

                            // Plays the reply pair: countAnswer 4 becomes 6, and rows 4 and 5 are
                            // moved and highlighted.
                            countAnswer += 2;

                            deleteFigureAndBG(chessAnswer[countAnswer-2][1]);

                            setRelativeLayout(chessAnswer[countAnswer-1][1], setFiguresImg(chessAnswer[countAnswer-1][0], colorAnswer(chessAnswer[countAnswer-1][2])));
                            bgYellow(chessAnswer[countAnswer-2][1]);
                            bgYellowSecond(chessAnswer[countAnswer-1][1]);

                            System.out.println("тут проверить");
                            System.out.println("chessAnswer.length = " + chessAnswer.length);
                            System.out.println("countAnswer = " + countAnswer);

                            if (countAnswer == chessAnswer.length) {

                                isSloveTask = true;
                                showDialog();
                                setResultDebut(resultCode);
                                hint.setVisibility(View.INVISIBLE);

                                return;
                            }

                            // A reply that is a king move from d8 to b8 or f8 is followed at once
                            // by the next pair, so both pairs are drawn before the user taps
                            // again.
                            if (chessAnswer[countAnswer -2][1].equals("d8") && chessAnswer[countAnswer -2][0].equals("K") &&
                                    chessAnswer[countAnswer -1][1].equals("b8") && chessAnswer[countAnswer -1][0].equals("K") ||

                                    chessAnswer[countAnswer -2][1].equals("d8") && chessAnswer[countAnswer -2][0].equals("K") &&
                                            chessAnswer[countAnswer -1][1].equals("f8") && chessAnswer[countAnswer -1][0].equals("K")
                                    ) {

                                // countAnswer rises by two again, so the table must hold this
                                // extra pair.
                                countAnswer += 2;

                                deleteFigureAndBG(chessAnswer[countAnswer -2][1]);

                                setRelativeLayout(chessAnswer[countAnswer -1][1], setFiguresImg(chessAnswer[countAnswer -1][0], colorAnswer(chessAnswer[countAnswer -1][2])));
                                bgYellow(chessAnswer[countAnswer -2][1]);
                                bgYellowSecond(chessAnswer[countAnswer -1][1]);

                                if (countAnswer == chessAnswer.length) {

                                    isSloveTask = true;
                                    showDialog();
                                    setResultDebut(resultCode);
                                    hint.setVisibility(View.INVISIBLE);
                                }
                            }

                        }

                        Log.d(TAG, "счетчик после прибавления = " + countAnswer);
                    }

                }

            }else {

                // нажали на неправильную клетку

                userLastMove.add(cell);

                // On a wrong square, the tap is still recorded. The square's container id is
                // looked up by the name made from the square plus "cont", such as "e4cont", and
                // getIdentifier returns 0 when no such id exists.
                String idContText = cell+"cont";

                int idCont = getResources().getIdentifier(idContText,"id",getPackageName());

                // When getBg reports a background on that container, deleteAllBG clears every
                // square highlight.
                if (getBg(idCont))deleteAllBG();

                // After any correct tap, countAnswer is 1 or more, so every later wrong tap shows
                // the second-move toast and stops here.
                if (countAnswer >= 1) {

                    showToastSecondMove();

                    return;
                }

                // Before the first correct tap, the plain toast depends on the parity of the
                // recorded taps. If userLastMove started empty, the first wrong tap makes its size
                // 1 and shows nothing, and the second makes it 2 and shows the toast.
                if (userLastMove.size() % 2 == 0){
                    showToast();
                }
            }
        }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only once isSloveTask is set. It switches the prompt to the solved text and, when
     * readCube returns 1, briefly shows a cup picture.
     */
    @Override
    public void showDialog() {

        if (isSloveTask){

            question.setText(R.string.solved);
            // readCube returns 1 unless its file holds another integer, so the picture appears by
            // default.
            int codeCube = readCube();

            boolean isCubeOpened = codeCube == 1;


            if(isCubeOpened){

                // Создаем диалог и выводим на экран картинку кубка

                final ImageView img = new ImageView(this);
                img.setImageResource(R.drawable.cube);
                // Создаем диалог
                AlertDialog.Builder adb = new AlertDialog.Builder(this);
                adb.setCancelable(true);
                final AlertDialog alertDialog = adb.create();
                // The spacing of 40, 40, 40, 0 pads the picture on the left, top and right, but
                // not at the bottom.
                alertDialog.setView(img,40,40,40,0);

                // рисуем свою анимацию на основе стиля
                final WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
                wmlp.windowAnimations = R.style.DialogAnimation;

                // The transparent window background leaves only the picture visible, with no
                // dialog frame around it.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                alertDialog.show();

                // Closes the dialog after 1000 ms without any user action. The TimerTask runs on
                // the Timer's own background thread, not the UI thread. Exceptions from dismiss
                // are caught there, and timer.cancel then ends the timer so its thread stops.
                final Timer timer = new Timer();

                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        try {

                            alertDialog.dismiss();

                        }catch (IllegalArgumentException e){
                            e.printStackTrace();
                        }
                        catch (Exception e){

                        }

                        timer.cancel();
                    }
                },1000);

            }else {
                Log.d(TAG, "не показываем кубок");
            }
        }
    }

    /**
     * Reads the first line of the app-private file "userCube" and parses it as an integer. A
     * missing file, an empty file, or a first line that is not a plain integer (even one with
     * spaces) all leave the default of 1.
     */
    @Override
    public int readCube() {

        int code = 1;

        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                    openFileInput("userCube")));



            String str = bufferedReader.readLine();
            bufferedReader.close();

            // readLine returns null for an empty file, and that case skips parsing and keeps the
            // default.
            if (str != null) {

                try {

                    code = new Integer(str);

                    Log.d(TAG, "readColorFromFile функция. прочитали из файла цвет доски = " + code);

                }catch (NumberFormatException e){

                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "прочитали из файла код кубка = " + code);

        return code;
    }

    //   запускаем диалог с пояснением
    public void showInfoDialog(){

        // Shows the explanation text with a single close button. Because the dialog is cancelable,
        // the back key also dismisses it.
        String info = getString(R.string.debutInfo);

        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setCancelable(true);

        adb.setMessage(info)
                .setPositiveButton(getString(R.string.close),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alertDialog1 = adb.create();

        //Устанавливаем заголовок
        alertDialog1.setTitle(R.string.chessSymbols);

        alertDialog1.show();
    }

    /**
     * Every board square follows one pattern. First the tapped square is highlighted yellow,
     * unless getBg says it already has a background. Then its name is passed to checkAnswer. Index
     * and null errors thrown by checkAnswer, such as from a missing row, are printed here and not
     * passed on.
     */
    @Override
    public void onClick(View v) {

        // Each square view's id is named after its square, a1 through h8, and each case turns the
        // id back into that name for checkAnswer.
        switch (v.getId()) {

            case R.id.a1 : {
                // The highlight is placed before checkAnswer, so a wrong tap that makes
                // checkAnswer clear highlights also removes this one.
                if (getBg(R.id.a1) == false) bgYellow("a1");
                try {

                    checkAnswer("a1");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.a2 : {
                if (getBg(R.id.a2) == false) bgYellow("a2");
                try {
                    checkAnswer("a2");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.a3 : {
                if (getBg(R.id.a3) == false) bgYellow("a3");
                try {
                    checkAnswer("a3");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.a4 : {
                if (getBg(R.id.a4) == false) bgYellow("a4");
                try {
                    checkAnswer("a4");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.a5 : {
                if (getBg(R.id.a5) == false) bgYellow("a5");
                try {
                    checkAnswer("a5");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.a6 : {
                if (getBg(R.id.a6) == false) bgYellow("a6");
                try {
                    checkAnswer("a6");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.a7 : {
                if (getBg(R.id.a7) == false) bgYellow("a7");
                try {
                    checkAnswer("a7");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.a8 : {
                if (getBg(R.id.a8) == false) bgYellow("a8");

                try {
                    checkAnswer("a8");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }

            case R.id.b1 : {
                if (getBg(R.id.b1) == false) bgYellow("b1");
                try {
                    checkAnswer("b1");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.b2 : {
                if (getBg(R.id.b2) == false) bgYellow("b2");
                try {
                    checkAnswer("b2");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.b3 : {
                if (getBg(R.id.b3) == false) bgYellow("b3");
                try {
                    checkAnswer("b3");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.b4 : {
                if (getBg(R.id.b4) == false) bgYellow("b4");
                try {
                    checkAnswer("b4");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.b5 : {
                if (getBg(R.id.b5) == false) bgYellow("b5");
                try {
                    checkAnswer("b5");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.b6 : {
                if (getBg(R.id.b6) == false) bgYellow("b6");
                try {
                    checkAnswer("b6");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.b7 : {
                if (getBg(R.id.b7) == false) bgYellow("b7");
                try {
                    checkAnswer("b7");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.b8 : {
                if (getBg(R.id.b8) == false) bgYellow("b8");
                try {
                    checkAnswer("b8");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }

            case R.id.c1 : {
                if (getBg(R.id.c1) == false) bgYellow("c1");
                try {
                    checkAnswer("c1");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.c2 : {
                if (getBg(R.id.c2) == false) bgYellow("c2");
                try {
                    checkAnswer("c2");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.c3 : {
                if (getBg(R.id.c3) == false) bgYellow("c3");
                try {
                    checkAnswer("c3");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.c4 : {
                if (getBg(R.id.c4) == false) bgYellow("c4");
                try {
                    checkAnswer("c4");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.c5 : {
                if (getBg(R.id.c5) == false) bgYellow("c5");
                try {
                    checkAnswer("c5");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.c6 : {
                if (getBg(R.id.c6) == false) bgYellow("c6");
                try {
                    checkAnswer("c6");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.c7 : {
                if (getBg(R.id.c7) == false) bgYellow("c7");
                try {
                    checkAnswer("c7");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.c8 : {
                if (getBg(R.id.c8) == false) bgYellow("c8");
                try {
                    checkAnswer("c8");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }

            // checkAnswer's black branch compares king rows against squares starting on "d1" and
            // "d8", so these cases also drive those castling paths.
            case R.id.d1 : {
                if (getBg(R.id.d1) == false) bgYellow("d1");
                try {
                    checkAnswer("d1");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.d2 : {
                if (getBg(R.id.d2) == false) bgYellow("d2");
                try {
                    checkAnswer("d2");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.d3 : {
                if (getBg(R.id.d3) == false) bgYellow("d3");
                try {
                    checkAnswer("d3");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.d4 : {
                if (getBg(R.id.d4) == false) bgYellow("d4");
                try {
                    checkAnswer("d4");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.d5 : {
                if (getBg(R.id.d5) == false) bgYellow("d5");
                try {
                    checkAnswer("d5");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.d6 : {
                if (getBg(R.id.d6) == false) bgYellow("d6");
                try {
                    checkAnswer("d6");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.d7 : {
                if (getBg(R.id.d7) == false) bgYellow("d7");
                try {
                    checkAnswer("d7");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.d8 : {
                if (getBg(R.id.d8) == false) bgYellow("d8");
                try {
                    checkAnswer("d8");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }

            // checkAnswer's white branch compares king rows against squares starting on "e1" and
            // "e8", so these cases also drive those castling paths.
            case R.id.e1 : {
                if (getBg(R.id.e1) == false) bgYellow("e1");
                try {
                    checkAnswer("e1");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.e2 : {
                if (getBg(R.id.e2) == false) bgYellow("e2");
                try {
                    checkAnswer("e2");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.e3 : {
                if (getBg(R.id.e3) == false) bgYellow("e3");
                try {
                    checkAnswer("e3");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.e4 : {
                if (getBg(R.id.e4) == false) bgYellow("e4");
                try {
                    checkAnswer("e4");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.e5 : {
                if (getBg(R.id.e5) == false) bgYellow("e5");
                try {
                    checkAnswer("e5");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.e6 : {
                if (getBg(R.id.e6) == false) bgYellow("e6");
                try {
                    checkAnswer("e6");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.e7 : {
                if (getBg(R.id.e7) == false) bgYellow("e7");
                try {
                    checkAnswer("e7");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.e8 : {
                if (getBg(R.id.e8) == false) bgYellow("e8");
                try {
                    checkAnswer("e8");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }

            case R.id.f1 : {
                if (getBg(R.id.f1) == false) bgYellow("f1");
                try {
                    checkAnswer("f1");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.f2 : {
                if (getBg(R.id.f2) == false) bgYellow("f2");
                try {
                    checkAnswer("f2");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.f3 : {
                if (getBg(R.id.f3) == false) bgYellow("f3");
                try {
                    checkAnswer("f3");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.f4 : {
                if (getBg(R.id.f4) == false) bgYellow("f4");
                try {
                    checkAnswer("f4");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.f5 : {
                if (getBg(R.id.f5) == false) bgYellow("f5");
                try {
                    checkAnswer("f5");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.f6 : {
                if (getBg(R.id.f6) == false) bgYellow("f6");
                try {
                    checkAnswer("f6");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.f7 : {
                if (getBg(R.id.f7) == false) bgYellow("f7");
                try {
                    checkAnswer("f7");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.f8 : {
                if (getBg(R.id.f8) == false) bgYellow("f8");
                try {
                    checkAnswer("f8");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }

            case R.id.g1 : {
                if (getBg(R.id.g1) == false) bgYellow("g1");
                try {
                    checkAnswer("g1");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.g2 : {
                if (getBg(R.id.g2) == false) bgYellow("g2");
                try {
                    checkAnswer("g2");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.g3 : {
                if (getBg(R.id.g3) == false) bgYellow("g3");
                try {
                    checkAnswer("g3");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.g4 : {
                if (getBg(R.id.g4) == false) bgYellow("g4");
                try {
                    checkAnswer("g4");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.g5 : {
                if (getBg(R.id.g5) == false) bgYellow("g5");
                try {
                    checkAnswer("g5");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.g6 : {
                if (getBg(R.id.g6) == false) bgYellow("g6");
                try {
                    checkAnswer("g6");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.g7 : {
                if (getBg(R.id.g7) == false) bgYellow("g7");
                try {
                    checkAnswer("g7");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.g8 : {
                if (getBg(R.id.g8) == false) bgYellow("g8");
                try {
                    checkAnswer("g8");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }

            case R.id.h1 : {
                if (getBg(R.id.h1) == false) bgYellow("h1");
                try {
                    checkAnswer("h1");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.h2 : {
                if (getBg(R.id.h2) == false) bgYellow("h2");
                try {
                    checkAnswer("h2");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.h3 : {
                if (getBg(R.id.h3) == false) bgYellow("h3");
                try {
                    checkAnswer("h3");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.h4 : {
                if (getBg(R.id.h4) == false) bgYellow("h4");
                try {
                    checkAnswer("h4");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.h5 : {
                if (getBg(R.id.h5) == false) bgYellow("h5");
                try {
                    checkAnswer("h5");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.h6 : {
                if (getBg(R.id.h6) == false) bgYellow("h6");
                try {
                    checkAnswer("h6");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.h7 : {
                if (getBg(R.id.h7) == false) bgYellow("h7");
                try {
                    checkAnswer("h7");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.h8 : {
                if (getBg(R.id.h8) == false) bgYellow("h8");
                try {
                    checkAnswer("h8");
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }

            // Highlights the two squares of the move the user should play next. Once the line is
            // solved, it only shows a toast and leaves the board as it is.
            case R.id.hint: {

                if (isSloveTask){
                    Toast.makeText(this, getString(R.string.taskIsSloved), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Needs two rows from countAnswer onward. Otherwise the from-square of the last
                // move was tapped, and that move, countAnswer-1 and countAnswer, is shown.
                if ((countAnswer+1) < chessAnswer.length){

                    // Rows countAnswer and countAnswer+1 are taken as one move when they carry the
                    // same piece letter and code. With countAnswer 2 and rows 2 and 3 both "K",
                    // those two squares are marked.
                    if (chessAnswer[countAnswer][0].compareTo(chessAnswer[countAnswer+1][0]) == 0 && chessAnswer[countAnswer][2].compareTo(chessAnswer[countAnswer+1][2]) == 0){

                        bgYellow(chessAnswer[countAnswer][1]);
                        bgYellowSecond(chessAnswer[countAnswer+1][1]);

                        // break leaves the whole switch, so none of the fallback highlights below
                        // run.
                        break;
                    }else if(chessAnswer[countAnswer][0].compareTo("p") == 0 && chessAnswer[countAnswer+1][0].compareTo("Q") == 0 && chessAnswer[countAnswer][2].compareTo(chessAnswer[countAnswer+1][2]) == 0){

                        // A pawn row followed by a queen row with the same code also counts as one
                        // move, so a move whose letter changes from "p" to "Q" is still hinted
                        // from its pawn square.
                        bgYellow(chessAnswer[countAnswer][1]);
                        bgYellowSecond(chessAnswer[countAnswer+1][1]);

                        break;
                    } else if (countAnswer == 0) {

                        // At the start, rows 0 and 1 are hinted even when their letters differ,
                        // and return ends onClick at once.
                        bgYellow(chessAnswer[countAnswer][1]);
                        bgYellowSecond(chessAnswer[countAnswer+1][1]);

                        return;
                    }


                    // In the remaining case, the pair countAnswer-1 and countAnswer is marked.
                    // This matches the state after a from-square tap, when countAnswer is odd and
                    // the pending move's rows are exactly these two.
                    bgYellow(chessAnswer[countAnswer-1][1]);

                    bgYellowSecond(chessAnswer[countAnswer][1]);

                }else {

                    bgYellow(chessAnswer[countAnswer-1][1]);

                    bgYellowSecond(chessAnswer[countAnswer][1]);

                }

            }
            break;
        }

    }

    /**
     * Inflates this drill's own menu. Its items are handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_for_repeat_debut, menu);
        return true;
    }


    /**
     * Only calls the superclass, so nothing is reloaded or reset when the activity comes back to
     * the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Handles the menu items and the action bar's home arrow. Any id not listed here goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();

        switch (id){
            case R.id.action_selectColorBoard:{

                // A NullPointerException from the board colour dialog is printed, and the item is
                // still reported as handled.
                try {
                    showChangeChessboardDialog();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return true;
            }

            case R.id.action_showCube:{

                showCube();
                return true;
            }

            case R.id.action_infoExercises:{

                showInfoDialog();
                return true;
            }

            // The home arrow enabled in onCreate closes this activity directly instead of
            // navigating to a parent screen.
            case android.R.id.home: {

                finish();

                return true;
            }

            default: return super.onOptionsItemSelected(item);
        }

}


}
