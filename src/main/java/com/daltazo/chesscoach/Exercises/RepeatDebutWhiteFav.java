/*
 * Runs an opening-replay exercise on an 8x8 board of cell views. onCreate reads the "debutString"
 * and "title" extras, sizes the cells from the screen width and calls setPosition. setPosition
 * splits the string into white and black piece placements, a table of move rows (chessAnswer) and
 * a one-digit result code. Each square tap goes through onClick to checkAnswer, which compares it
 * with the next expected row, advances the inherited countAnswer counter, moves the user's piece
 * and then plays the scripted reply. When countAnswer reaches the table length the task is marked
 * solved, a cube image may appear and the result sign is shown; the hint button reads the same
 * counter and table.
 */
package com.daltazo.chesscoach.Exercises;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.daltazo.chesscoach.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Board helpers, the question, hint and annotation views, countAnswer, isBlackMove, isSloveTask,
 * userLastMove, chessAnswer and the white and black strings are not declared here, so they come
 * from GeneralExercises. This class supplies the opening-specific parsing and move checking.
 */
public class RepeatDebutWhiteFav extends GeneralExercises {
    /**
     * Raw opening string from the "debutString" extra. setPosition reads whose move it is from it
     * and then overwrites it with only the text after the first '#', so a second setPosition call
     * would parse the already trimmed text.
     */
    String line = "";
    /**
     * Result digit taken from the last character of the trimmed string. It stays 0 when that
     * character is not a digit and is passed to setResultDebut when the last move row has been
     * played.
     */
    int resultCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common);
        readColorFromFile();

        // Enables the Up arrow, which onOptionsItemSelected receives as android.R.id.home and
        // answers by finishing the activity.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Both extras are required: if the intent carries no extras, getExtras() gives null and
        // this call chain throws before anything is drawn.
        line = getIntent().getExtras().getString("debutString");
        title = getIntent().getExtras().getString("title");
        // System.out output ends up in the device log on Android, next to the Log.d lines that use
        // TAG.
        System.out.println("line = " + line);
        setTitle(title);
        // The board fills the screen width in eight equal columns. For example, 1080 px gives
        // cellWidth 1080 / 8 = 135 and figureWidth 135 - 135 / 8 = 135 - 16 = 119, which leaves a
        // small margin inside each cell.
        cellWidth = getResources().getDisplayMetrics().widthPixels / 8;
        figureWidth = cellWidth - (cellWidth / 8);
        readCount();
        findCells();
        // This screen hides the coins button and, further down, the back and next buttons; nothing
        // in this class makes them visible again.
        buttonCoins.setVisibility(View.INVISIBLE);
        hint.setBackgroundResource(R.drawable.hint);
        deleteAllBG();
        setTextSize(figureWidth);
        //доступ к ячейкам
        setCellParams(cellWidth);
        back.setVisibility(View.INVISIBLE);
        next.setVisibility(View.INVISIBLE);
        //на игровое поле наносим позицию
        setPosition();
    }

    //метод для установки позиции
    @Override
    public void setPosition() {
        // After the side letter is taken, the text after the first '#' must hold, in this order:
        // the white placement, '!', the black placement, '%', the move list and '§', ending with
        // the result digit. A missing marker makes indexOf return -1 and the matching substring
        // call throws.
        System.out.println("line" + line);
        String strForWho = "";

        int indexAmpersand = line.indexOf('&'); //ищем индекс первого вхождения "&"
        // The character just before the first '&' of the full string says whose move it is. Only
        // "B" selects black; any other character means white. The string must contain a '&' with
        // at least one character before it, or the substring below throws.
        strForWho = line.substring(indexAmpersand - 1, indexAmpersand); //получаем символ, чей сейчас ход
        String str = "";

        Log.d(TAG, "Чей ход???" + strForWho + "Чей ход???");

        // When there is no '#', indexOf gives -1 and the cut below starts at index 0, so the whole
        // string is kept.
        int indexHash = line.indexOf('#'); //получаем индекс символа "#"
        line = line.substring(indexHash + 1, line.length());//отбрасываем начало строки до "#" включительно
        int i = line.indexOf('!'); //получаем индекс "!"
        System.out.println("line" + line);
        // Each side's placement text goes to setChessPieces together with a colour name; white
        // pieces are placed first, then black.
        white = line.substring(0, i); //получаем строку с позицией белых фигур
        System.out.println("white = " + white);
        setChessPieces(white, "white");
        int j = line.indexOf('%');
        black = line.substring(i + 1, j);
        setChessPieces(black, "black");

        // The move list is the text between '%' and '§'. Of the text after '§', only the final
        // character is read, as the result digit below.
        int n = line.indexOf('§');
        str = line.substring(j + 1, n);
        // Both tables are reset so that rows from an earlier position do not survive;
        // chessAnswerLastMove is only cleared here and not refilled.
        chessAnswer = null;
        chessAnswerLastMove = null;
        // Each move row takes five characters: '&', a one-letter piece code, a two-character
        // square and one colour character. A 20-character list therefore gives 4 rows, and any
        // characters beyond a multiple of five are dropped by the integer division.
        chessAnswer = new String[str.length() / 5][3];

        // Column 0 gets the piece letter, column 1 the square and column 2 the colour character.
        // For a chunk starting "Ne4", column 0 is "N" and column 1 is "e4". Consecutive rows form
        // pairs: the first gives the square a piece leaves, the second the square it lands on and
        // the piece drawn there.
        for (int k = 0; k < chessAnswer.length; k++) {
            int m = str.indexOf('&');
            // If the text runs out of '&' markers early, the loop stops and the remaining rows
            // stay null; checkAnswer then hits a NullPointerException on such a row and catches
            // it.
            if (m == -1) break; //если символ не найден
            // Takes the four characters after the marker; a final chunk shorter than that throws
            // StringIndexOutOfBoundsException.
            String subStr = str.substring(m + 1, m + 5);
            chessAnswer[k][0] = subStr.substring(0, 1);
            chessAnswer[k][1] = subStr.substring(1, 3);
            chessAnswer[k][2] = subStr.substring(3, 4);
            // Drops the consumed chunk so that the next indexOf finds the following marker. Any
            // characters between chunks are skipped, because the search goes to the next '&'.
            str = str.substring(m + 5, str.length());
            // This no-argument setTitle is the inherited overload, not the Activity one used in
            // onCreate, and it is called once for each parsed row.
            setTitle();
        }

        //получаем код результата дебюта из последнего символа строки
        String strResult = line.substring(line.length() - 1, line.length());
        // A non-digit last character leaves resultCode at 0, so the finished opening shows the 0
        // sign. A digit from 6 to 9 matches no case in setResultDebut and leaves the annotation
        // empty.
        resultCode = 0;
        try {
            resultCode = Integer.valueOf(strResult);
            Log.d(TAG, "параграф = " + resultCode);
        } catch (NumberFormatException e) {
        }

        // Only when black is to move is the first scripted pair played at once. checkAnswer is
        // given the first row's own square, so it matches; with isBlackMove set and countAnswer at
        // 0, the piece moves from row 0's square to row 1's and countAnswer ends at 2.
        if (strForWho.equals("B")) { //ход черных
            System.out.println("Мы тут! Ход черных");
            question.setText(R.string.blackToMove);
            isBlackMove = true;
            // setTextNotation receives the side to move, so it must come after isBlackMove is
            // assigned.
            setTextNotation(isBlackMove);
            // An empty move list gives a zero-length table, and this index then throws
            // ArrayIndexOutOfBoundsException, which setPosition does not catch.
            checkAnswer(chessAnswer[countAnswer][1]);
        } else { //ход белых
            question.setText(R.string.whiteToMove);
            isBlackMove = false;
            setTextNotation(isBlackMove);
        }
    }

    //метод для установки результата дебюта
    public void setResultDebut(int paragraph) {
        String str = "";
        switch (paragraph) {
            case 0:
                str = "\u221E";
                break;
            case 1:
                str = "=";
                break;
            case 2:
                str = "+\u2212";
                break;
            case 3:
                str = "\u2212+";
                break;
            case 4:
                str = "+=";
                break;
            case 5:
                str = "=+";
                break;
        }
        annotation.setText(str);
    }

    /**
     * метод выводит, чей сейчас ход, по четности номера хода
     */
    void setTextWhoMoves(int whoMove) {
        // Even numbers select white: 0, 2 and 4 show whiteToMove, while 1 and 3 show blackToMove.
        // A negative odd number gives remainder -1 and also shows blackToMove.
        if (whoMove % 2 == 0) question.setText(getString(R.string.whiteToMove));
        else question.setText(R.string.blackToMove);
    }

    /**
     * метод проверяет, правильно ли сходил пользователь, и делает ответный ход
     */
    @Override
    public void checkAnswer(String nameCell) {
        // The whole check runs inside one try, so a null row left by short parsing ends the tap
        // after printing the stack trace.
        try {
            // Once countAnswer reaches the table length every tap is ignored, which stops further
            // moves after the opening is finished.
            if (countAnswer < chessAnswer.length) {
                // A tap is correct only when it is the square in the next expected row, so
                // countAnswer walks the table one square per correct tap.
                if (chessAnswer[countAnswer][1].compareTo(nameCell) == 0) {
                    // White-side flow. An odd countAnswer after the increment means only the
                    // from-square has been tapped, so nothing moves yet; an even count means the
                    // destination was tapped, and the pair is applied.
                    if (isBlackMove == false) {
                        // Every tap, right or wrong, is appended to userLastMove; the wrong-tap
                        // branch below counts its size.
                        userLastMove.add(nameCell);
                        countAnswer++;
                        // Example: with countAnswer 0, tapping row 0's square gives 1, which is
                        // odd, so the code waits. Tapping row 1's square then gives 2, which is
                        // even, so the piece leaves row 0's square and is drawn on row 1's.
                        if (countAnswer % 2 == 0) {
                            // deleteFigureAndBG gets the from-square of the pair just completed
                            // (row count-2). setRelativeLayout then places, on the to-square, the
                            // image that setFiguresImg builds from row count-1's piece letter and
                            // the result of colorAnswer on its colour character.
                            deleteFigureAndBG(chessAnswer[countAnswer - 2][1]);
                            setRelativeLayout(chessAnswer[countAnswer - 1][1], setFiguresImg(chessAnswer[countAnswer - 1][0], colorAnswer(chessAnswer[countAnswer - 1][2])));
                            // If the user's own move was the last pair, the opening finishes
                            // before any reply is tried, so the table has to end on a complete
                            // pair.
                            if (countAnswer == chessAnswer.length) { //если массив дошел до последнего значения
                                // isSloveTask is set before showDialog reads it. It also makes the
                                // hint button show a toast instead of highlighting.
                                isSloveTask = true;
                                showDialog();
                                setResultDebut(resultCode);
                                hint.setVisibility(View.INVISIBLE);
                                return;
                            } else if (chessAnswer[countAnswer - 2][1].equals("e1")
                                    && chessAnswer[countAnswer - 2][0].equals("K")
                                    && chessAnswer[countAnswer - 1][1].equals("g1")
                                    && chessAnswer[countAnswer - 2][0].equals("K")) {
                                // A king moving from e1 to g1 is the king half of kingside
                                // castling. No reply is played, so the user must next tap the
                                // rook's move, which is the following pair of rows.
                                return;
                            } else if (chessAnswer[countAnswer - 2][1].equals("e1")
                                    && chessAnswer[countAnswer - 2][0].equals("K")
                                    && chessAnswer[countAnswer - 1][1].equals("c1")
                                    && chessAnswer[countAnswer - 2][0].equals("K")) {
                                // Queenside counterpart of the case above, where the king lands on
                                // c1.
                                return;
                            }
                            // Skips past the scripted reply pair. With countAnswer 2 it becomes 4,
                            // so rows 2 and 3 are the reply and row 4 is the next square the user
                            // must tap.
                            countAnswer += 2;
                            // When the reply is a king moving from e8 to c8 or g8, it counts as
                            // castling. The following pair, the rook's move, is then played
                            // immediately as a second reply, and each pair is highlighted.
                            if ((chessAnswer[countAnswer - 2][1].equals("e8")
                                    && chessAnswer[countAnswer - 2][0].equals("K")
                                    && chessAnswer[countAnswer - 1][1].equals("c8")
                                    && chessAnswer[countAnswer - 2][0].equals("K"))
                                    || (chessAnswer[countAnswer - 2][1].equals("e8")
                                    && chessAnswer[countAnswer - 2][0].equals("K")
                                    && chessAnswer[countAnswer - 1][1].equals("g8")
                                    && chessAnswer[countAnswer - 2][0].equals("K"))) {
                                deleteFigureAndBG(chessAnswer[countAnswer - 2][1]);
                                setRelativeLayout(chessAnswer[countAnswer - 1][1], setFiguresImg(chessAnswer[countAnswer - 1][0], colorAnswer(chessAnswer[countAnswer - 1][2])));
                                // The reply's from-square goes to bgYellow and its to-square to
                                // bgYellowSecond, so both ends of the reply stay marked.
                                bgYellow(chessAnswer[countAnswer - 2][1]);
                                bgYellowSecond(chessAnswer[countAnswer - 1][1]);
                                // A second jump of two rows: for example, 4 becomes 6, which
                                // covers the rook pair in rows 4 and 5.
                                countAnswer += 2;
                                deleteFigureAndBG(chessAnswer[countAnswer - 2][1]);
                                setRelativeLayout(chessAnswer[countAnswer - 1][1], setFiguresImg(chessAnswer[countAnswer - 1][0], colorAnswer(chessAnswer[countAnswer - 1][2])));
                                bgYellow(chessAnswer[countAnswer - 2][1]);
                                bgYellowSecond(chessAnswer[countAnswer - 1][1]);
                                if (countAnswer == chessAnswer.length) { // the castling reply ended the list
                                    isSloveTask = true;
                                    showDialog();
                                    setResultDebut(resultCode);
                                    hint.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                // Ordinary reply: one pair is moved and highlighted, and the table
                                // end is checked.
                                deleteFigureAndBG(chessAnswer[countAnswer - 2][1]);
                                setRelativeLayout(chessAnswer[countAnswer - 1][1], setFiguresImg(chessAnswer[countAnswer - 1][0], colorAnswer(chessAnswer[countAnswer - 1][2])));
                                bgYellow(chessAnswer[countAnswer - 2][1]);
                                bgYellowSecond(chessAnswer[countAnswer - 1][1]);
                                if (countAnswer == chessAnswer.length) { //если массив дошел до последнего значения
                                    isSloveTask = true;
                                    showDialog();
                                    setResultDebut(resultCode);
                                    hint.setVisibility(View.INVISIBLE);
                                    return;
                                }
                            }
                        }
                    } else {
                        // Black-side flow. It handles the automatic first move from setPosition
                        // and every later tap while isBlackMove is set.
                        Log.d(TAG, "счетчик в начале " + countAnswer);
                        Log.d(TAG, "текущая клетка " + nameCell);
                        userLastMove.add(nameCell);
                        Log.d(TAG, "userLastMove = " + userLastMove);
                        // With countAnswer 0, the whole first pair is applied on one call. The
                        // count goes to 1, the piece on row 0's square is removed, row 1's piece
                        // is drawn, and the count ends at 2; no highlight is added.
                        if (countAnswer == 0) {
                            countAnswer++;
                            deleteFigureAndBG(chessAnswer[countAnswer - 1][1]);
                            setRelativeLayout(chessAnswer[countAnswer][1], setFiguresImg(chessAnswer[countAnswer][0], colorAnswer(chessAnswer[countAnswer][2])));
                            countAnswer++;
                        } else {
                            // Later taps follow the white-side pattern: an odd count waits for the
                            // destination, and an even count applies the pair.
                            countAnswer++;
                            if (countAnswer % 2 == 0) {
                                Log.d(TAG, "ход черных");
                                Log.d(TAG, "предыдущая " + chessAnswer[countAnswer - 2][1]);
                                Log.d(TAG, "текущая клетка " + chessAnswer[countAnswer - 1][1]);
                                deleteFigureAndBG(chessAnswer[countAnswer - 2][1]);
                                setRelativeLayout(chessAnswer[countAnswer - 1][1], setFiguresImg(chessAnswer[countAnswer - 1][0], colorAnswer(chessAnswer[countAnswer - 1][2])));
                                // The user's pair may be the last one, in which case no reply is
                                // looked up.
                                if (countAnswer == chessAnswer.length) {
                                    Log.d(TAG, "Дебют окончен!!!");
                                    isSloveTask = true;
                                    showDialog();
                                    setResultDebut(resultCode);
                                    hint.setVisibility(View.INVISIBLE);
                                    return;
                                } else if (chessAnswer[countAnswer - 2][1].equals("d1")
                                        && chessAnswer[countAnswer - 2][0].equals("K")
                                        && chessAnswer[countAnswer - 1][1].equals("b1")
                                        && chessAnswer[countAnswer - 2][0].equals("K")) {
                                    // A king moving from d1 to b1 ends the turn without a reply,
                                    // so the next pair, the rook's move, is also the user's to
                                    // tap. This branch checks d-file squares where the white-side
                                    // branch checks e1.
                                    return;
                                } else if (chessAnswer[countAnswer - 2][1].equals("d1")
                                        && chessAnswer[countAnswer - 2][0].equals("K")
                                        && chessAnswer[countAnswer - 1][1].equals("f1")
                                        && chessAnswer[countAnswer - 2][0].equals("K")) {

                                    // Counterpart of the case above, where the king lands on f1.
                                    return;
                                }
                                // Plays the reply pair: for example, count 4 becomes 6, so rows 4
                                // and 5 are drawn and highlighted and row 6 is next.
                                countAnswer += 2;
                                deleteFigureAndBG(chessAnswer[countAnswer - 2][1]);
                                setRelativeLayout(chessAnswer[countAnswer - 1][1], setFiguresImg(chessAnswer[countAnswer - 1][0], colorAnswer(chessAnswer[countAnswer - 1][2])));
                                bgYellow(chessAnswer[countAnswer - 2][1]);
                                bgYellowSecond(chessAnswer[countAnswer - 1][1]);
                                System.out.println("тут проверить");
                                System.out.println("chessAnswer.length = " + chessAnswer.length);
                                System.out.println("countAnswer = " + countAnswer);
                                if (countAnswer == chessAnswer.length) {
                                    //если массив дошел до последнего значения
                                    isSloveTask = true;
                                    showDialog();
                                    setResultDebut(resultCode);
                                    hint.setVisibility(View.INVISIBLE);
                                    return;
                                } else if (chessAnswer[countAnswer - 2][1].equals("d8")
                                        && chessAnswer[countAnswer - 2][0].equals("K")
                                        && chessAnswer[countAnswer - 1][1].equals("b8")
                                        && chessAnswer[countAnswer - 1][0].equals("K")
                                        || (chessAnswer[countAnswer - 2][1].equals("d8")
                                        && chessAnswer[countAnswer - 2][0].equals("K")
                                        && chessAnswer[countAnswer - 1][1].equals("f8")
                                        && chessAnswer[countAnswer - 1][0].equals("K"))) {
                                    // The reply was a king moving from d8 to b8 or f8, and here
                                    // the to-row piece must also be "K". Its rook pair is played
                                    // at once; for example, count 6 becomes 8, covering rows 6 and
                                    // 7.
                                    countAnswer += 2;
                                    deleteFigureAndBG(chessAnswer[countAnswer - 2][1]);
                                    setRelativeLayout(chessAnswer[countAnswer - 1][1], setFiguresImg(chessAnswer[countAnswer - 1][0], colorAnswer(chessAnswer[countAnswer - 1][2])));
                                    bgYellow(chessAnswer[countAnswer - 2][1]);
                                    bgYellowSecond(chessAnswer[countAnswer - 1][1]);
                                    // The extra pair may be the last one, in which case the task
                                    // is finished here.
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
                } else {
                    // Wrong square: the tap is still recorded, so userLastMove grows on every call
                    // that reaches this branch.
                    userLastMove.add(nameCell);
                    //если пользователь нажал на клетку, куда он ходил, отменяем выделение
                    String str = nameCell + "cont";
                    int id = getResources().getIdentifier(str, "id", getPackageName());
                    boolean check = getBg(id);
                    // When getBg reports true for that container, deleteAllBG clears every
                    // highlight, not just this square's.
                    if (check) {
                        deleteAllBG();
                    }
                    //ошибка после первого хода
                    if (countAnswer >= 1) {
                        // After at least one correct tap, any wrong tap shows the second-move
                        // toast and stops here.
                        showToastSecondMove();
                        return;
                    }
                    // Before the first correct tap, the toast appears only when the recorded tap
                    // count is even (2, 4, 6 and so on); each call adds exactly one entry.
                    if (userLastMove.size() % 2 == 0) {
                        showToast();
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * checkAnswer calls this when the last row has been played. Only with isSloveTask set does it
     * change the prompt and possibly show the cube image.
     */
    @Override
    public void showDialog() {
        if (isSloveTask == true) {
            question.setText(R.string.solved);

            // readCube returns 1 unless the userCube file holds another integer, so the image is
            // shown by default.
            if (readCube() == 1) {
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.cube);

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(true);
                AlertDialog alertDialog = builder.create();
                // The image gets spacing of 40 px on the left, top and right and none at the
                // bottom.
                alertDialog.setView(imageView, 40, 40, 40, 0);
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                // The transparent window background leaves only the image visible over the board.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();

                // A one-shot Timer closes the dialog after 1000 ms. run() executes on the Timer's
                // own thread, and any exception from dismiss is caught so that timer.cancel()
                // still runs and ends that thread.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                                   public void run() {
                                       try {
                                           alertDialog.dismiss();
                                       } catch (IllegalArgumentException e) {
                                           e.printStackTrace();
                                       } catch (Exception e) {
                                       }
                                       timer.cancel();
                                   }
                               },
                        1000); // закрываем кубок через секунду
            } else Log.d(TAG, "не показываем кубок");
        }
    }

    /**
     * Reads the first line of the app-private file "userCube" through openFileInput. The result is
     * 1 when the file is missing, empty or not an integer, and the parsed value otherwise.
     */
    @Override
    public int readCube() {
        int code = 1;
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openFileInput("userCube")));
            String line = bufferedReader.readLine();
            bufferedReader.close();
            if (line != null) {
                try {
                    // new Integer(String) accepts an optional sign followed by digits. Spaces or
                    // any other text throw NumberFormatException, which keeps the default of 1.
                    code = new Integer(line);
                    Log.d(TAG, "readColorFromFile функция. прочитали из файла цвет доски = " + code);
                } catch (NumberFormatException e) {
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "прочитали из файла код куба = " + code);
        return code;
    }

    /**
     * Shows the debutInfo text under the chessSymbols title. The close button and, because the
     * dialog is cancelable, the back key both close it.
     */
    public void showInfoDialog() {
        // Use the Builder class for convenient dialog construction
        String message = getString(R.string.debutInfo);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(message)
                .setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(R.string.chessSymbols);
        alertDialog.show();
    }
    /**
     * Single handler for the hint button and all 64 square views. Each square case highlights the
     * square when getBg reports it unlit, passes its name to checkAnswer, and swallows index and
     * null errors from a short or incomplete move table.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hint:
                //подсказка, пока задача не решена
                if (!isSloveTask) {
                    // Two rows are needed from countAnswer onward; near the end of the table the
                    // fallback branch below is used instead.
                    if ((countAnswer + 1) < chessAnswer.length) {
                        // The same piece letter and colour in rows countAnswer and countAnswer+1
                        // means both rows belong to one move, so its two squares are lit. For
                        // example, at count 4 with the same pawn in rows 4 and 5, the squares of
                        // rows 4 and 5 light up.
                        if (chessAnswer[countAnswer][0].compareTo(chessAnswer[countAnswer + 1][0]) == 0 && chessAnswer[countAnswer][2].compareTo(chessAnswer[countAnswer + 1][2]) == 0) {
                            bgYellow(chessAnswer[countAnswer][1]);
                            bgYellowSecond(chessAnswer[countAnswer + 1][1]);
                        } else if (chessAnswer[countAnswer][0].compareTo("p") == 0 && chessAnswer[countAnswer + 1][0].compareTo("Q") == 0 && chessAnswer[countAnswer][2].compareTo(chessAnswer[countAnswer + 1][2]) == 0) {
                            // A "p" row followed by a "Q" row of the same colour is also treated
                            // as one move, since the piece letter changes on promotion.
                            bgYellow(chessAnswer[countAnswer][1]);
                            bgYellowSecond(chessAnswer[countAnswer + 1][1]);
                        } else if (countAnswer == 0) {
                            // At count 0 the first pair is lit whatever its letters are.
                            bgYellow(chessAnswer[countAnswer][1]);
                            bgYellowSecond(chessAnswer[countAnswer + 1][1]);
                        } else {
                            // Rows that differ are taken to belong to two moves. For example, at
                            // count 5, rows 5 and 6 differ, so the move in progress, rows 4 and 5,
                            // is lit instead.
                            bgYellow(chessAnswer[countAnswer - 1][1]);
                            bgYellowSecond(chessAnswer[countAnswer][1]);
                        }
                    } else {
                        // If fewer than two rows remain, the from-square of the last move was
                        // tapped, and that move is highlighted.
                        bgYellow(chessAnswer[countAnswer - 1][1]);
                        bgYellowSecond(chessAnswer[countAnswer][1]);
                    }
                }else {
                    // Once the task is solved, the hint button only shows a toast.
                    Toast.makeText(this, getString(R.string.taskIsSloved), Toast.LENGTH_SHORT).show();
                }
                break;
            // The square is lit only when getBg is false, so tapping an already lit square does
            // not light it again before checkAnswer runs.
            case R.id.a1:
                if(!getBg(R.id.a1)){
                    bgYellow("a1");
                }
                try {
                    // The name passed here is compared directly with column 1 of chessAnswer, so
                    // it must use the same lower-case file letter and rank digit.
                    checkAnswer("a1");
                } catch(ArrayIndexOutOfBoundsException e) {
                    // The stack trace is printed and the tap is otherwise dropped; countAnswer
                    // keeps whatever value checkAnswer had reached.
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.a2:
                if(!getBg(R.id.a2)){
                    bgYellow("a2");
                }
                try {
                    checkAnswer("a2");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.a3:
                if(!getBg(R.id.a3)){
                    bgYellow("a3");
                }
                try {
                    checkAnswer("a3");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.a4:
                if(!getBg(R.id.a4)){
                    bgYellow("a4");
                }
                try {
                    checkAnswer("a4");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.a5:
                if(!getBg(R.id.a5)){
                    bgYellow("a5");
                }
                try {
                    checkAnswer("a5");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.a6:
                if(!getBg(R.id.a6)){
                    bgYellow("a6");
                }
                try {
                    checkAnswer("a6");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.a7:
                if(!getBg(R.id.a7)){
                    bgYellow("a7");
                }
                try {
                    checkAnswer("a7");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.a8:
                if(!getBg(R.id.a8)){
                    bgYellow("a8");
                }
                try {
                    checkAnswer("a8");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            // The cases differ only in their id and name. The string must match the view's id, or
            // a correct tap on this square would be checked as a different square.
            case R.id.b1:
                if(!getBg(R.id.b1)){
                    bgYellow("b1");
                }
                try {
                    checkAnswer("b1");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.b2:
                if(!getBg(R.id.b2)){
                    bgYellow("b2");
                }
                try {
                    checkAnswer("b2");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.b3:
                if(!getBg(R.id.b3)){
                    bgYellow("b3");
                }
                try {
                    checkAnswer("b3");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.b4:
                if(!getBg(R.id.b4)){
                    bgYellow("b4");
                }
                try {
                    checkAnswer("b4");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.b5:
                if(!getBg(R.id.b5)){
                    bgYellow("b5");
                }
                try {
                    checkAnswer("b5");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.b6:
                if(!getBg(R.id.b6)){
                    bgYellow("b6");
                }
                try {
                    checkAnswer("b6");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.b7:
                if(!getBg(R.id.b7)){
                    bgYellow("b7");
                }
                try {
                    checkAnswer("b7");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.b8:
                if(!getBg(R.id.b8)){
                    bgYellow("b8");
                }
                try {
                    checkAnswer("b8");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.c1:
                if(!getBg(R.id.c1)){
                    bgYellow("c1");
                }
                try {
                    checkAnswer("c1");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.c2:
                if(!getBg(R.id.c2)){
                    bgYellow("c2");
                }
                try {
                    checkAnswer("c2");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.c3:
                if(!getBg(R.id.c3)){
                    bgYellow("c3");
                }
                try {
                    checkAnswer("c3");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.c4:
                if(!getBg(R.id.c4)){
                    bgYellow("c4");
                }
                try {
                    checkAnswer("c4");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.c5:
                if(!getBg(R.id.c5)){
                    bgYellow("c5");
                }
                try {
                    checkAnswer("c5");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.c6:
                if(!getBg(R.id.c6)){
                    bgYellow("c6");
                }
                try {
                    checkAnswer("c6");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.c7:
                if(!getBg(R.id.c7)){
                    bgYellow("c7");
                }
                try {
                    checkAnswer("c7");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.c8:
                if(!getBg(R.id.c8)){
                    bgYellow("c8");
                }
                try {
                    checkAnswer("c8");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            // d1 is where the black-side branch of checkAnswer looks for the user's king before
            // treating the move as castling.
            case R.id.d1:
                if(!getBg(R.id.d1)){
                    bgYellow("d1");
                }
                try {
                    checkAnswer("d1");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.d2:
                if(!getBg(R.id.d2)){
                    bgYellow("d2");
                }
                try {
                    checkAnswer("d2");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.d3:
                if(!getBg(R.id.d3)){
                    bgYellow("d3");
                }
                try {
                    checkAnswer("d3");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.d4:
                if(!getBg(R.id.d4)){
                    bgYellow("d4");
                }
                try {
                    checkAnswer("d4");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.d5:
                if(!getBg(R.id.d5)){
                    bgYellow("d5");
                }
                try {
                    checkAnswer("d5");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.d6:
                if(!getBg(R.id.d6)){
                    bgYellow("d6");
                }
                try {
                    checkAnswer("d6");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.d7:
                if(!getBg(R.id.d7)){
                    bgYellow("d7");
                }
                try {
                    checkAnswer("d7");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.d8:
                if(!getBg(R.id.d8)){
                    bgYellow("d8");
                }
                try {
                    checkAnswer("d8");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            // e1 is where the white-side branch of checkAnswer looks for the user's king before
            // treating the move as castling.
            case R.id.e1:
                if(!getBg(R.id.e1)){
                    bgYellow("e1");
                }
                try {
                    checkAnswer("e1");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.e2:
                if(!getBg(R.id.e2)){
                    bgYellow("e2");
                }
                try {
                    checkAnswer("e2");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.e3:
                if(!getBg(R.id.e3)){
                    bgYellow("e3");
                }
                try {
                    checkAnswer("e3");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.e4:
                if(!getBg(R.id.e4)){
                    bgYellow("e4");
                }
                try {
                    checkAnswer("e4");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.e5:
                if(!getBg(R.id.e5)){
                    bgYellow("e5");
                }
                try {
                    checkAnswer("e5");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.e6:
                if(!getBg(R.id.e6)){
                    bgYellow("e6");
                }
                try {
                    checkAnswer("e6");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.e7:
                if(!getBg(R.id.e7)){
                    bgYellow("e7");
                }
                try {
                    checkAnswer("e7");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            // e8, like d8, is checked only as the start square of a scripted reply, never for the
            // user's own king move.
            case R.id.e8:
                if(!getBg(R.id.e8)){
                    bgYellow("e8");
                }
                try {
                    checkAnswer("e8");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.f1:
                if(!getBg(R.id.f1)){
                    bgYellow("f1");
                }
                try {
                    checkAnswer("f1");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.f2:
                if(!getBg(R.id.f2)){
                    bgYellow("f2");
                }
                try {
                    checkAnswer("f2");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.f3:
                if(!getBg(R.id.f3)){
                    bgYellow("f3");
                }
                try {
                    checkAnswer("f3");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.f4:
                if(!getBg(R.id.f4)){
                    bgYellow("f4");
                }
                try {
                    checkAnswer("f4");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.f5:
                if(!getBg(R.id.f5)){
                    bgYellow("f5");
                }
                try {
                    checkAnswer("f5");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.f6:
                if(!getBg(R.id.f6)){
                    bgYellow("f6");
                }
                try {
                    checkAnswer("f6");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.f7:
                if(!getBg(R.id.f7)){
                    bgYellow("f7");
                }
                try {
                    checkAnswer("f7");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.f8:
                if(!getBg(R.id.f8)){
                    bgYellow("f8");
                }
                try {
                    checkAnswer("f8");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            // A tap on g1 that completes a king move from e1 keeps the turn with the user for the
            // rook move.
            case R.id.g1:
                if(!getBg(R.id.g1)){
                    bgYellow("g1");
                }
                try {
                    checkAnswer("g1");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.g2:
                if(!getBg(R.id.g2)){
                    bgYellow("g2");
                }
                try {
                    checkAnswer("g2");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.g3:
                if(!getBg(R.id.g3)){
                    bgYellow("g3");
                }
                try {
                    checkAnswer("g3");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.g4:
                if(!getBg(R.id.g4)){
                    bgYellow("g4");
                }
                try {
                    checkAnswer("g4");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.g5:
                if(!getBg(R.id.g5)){
                    bgYellow("g5");
                }
                try {
                    checkAnswer("g5");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.g6:
                if(!getBg(R.id.g6)){
                    bgYellow("g6");
                }
                try {
                    checkAnswer("g6");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.g7:
                if(!getBg(R.id.g7)){
                    bgYellow("g7");
                }
                try {
                    checkAnswer("g7");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.g8:
                if(!getBg(R.id.g8)){
                    bgYellow("g8");
                }
                try {
                    checkAnswer("g8");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.h1:
                if(!getBg(R.id.h1)){
                    bgYellow("h1");
                }
                try {
                    checkAnswer("h1");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.h2:
                if(!getBg(R.id.h2)){
                    bgYellow("h2");
                }
                try {
                    checkAnswer("h2");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.h3:
                if(!getBg(R.id.h3)){
                    bgYellow("h3");
                }
                try {
                    checkAnswer("h3");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.h4:
                if(!getBg(R.id.h4)){
                    bgYellow("h4");
                }
                try {
                    checkAnswer("h4");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.h5:
                if(!getBg(R.id.h5)){
                    bgYellow("h5");
                }
                try {
                    checkAnswer("h5");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.h6:
                if(!getBg(R.id.h6)){
                    bgYellow("h6");
                }
                try {
                    checkAnswer("h6");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.h7:
                if(!getBg(R.id.h7)){
                    bgYellow("h7");
                }
                try {
                    checkAnswer("h7");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            // Last of the 64 square cases; any other id falls through the switch with no effect.
            case R.id.h8:
                if(!getBg(R.id.h8)){
                    bgYellow("h8");
                }
                try {
                    checkAnswer("h8");
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    // Create an options menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_for_repeat_debut; its items are handled in onOptionsItemSelected below.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_for_repeat_debut, menu);
        return true;
    }

    /**
     * Adds nothing to the parent's onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The Up arrow closes the screen, and the other known items open the info dialog, the
     * chessboard dialog or showCube. Unknown items go to the parent.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_infoExercises:
                showInfoDialog();
                return true;
            case R.id.action_selectColorBoard:
                try {
                    // A NullPointerException from that dialog is printed, and the item still
                    // counts as handled.
                    showChangeChessboardDialog();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return true;
            case R.id.action_showCube:
                showCube();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
