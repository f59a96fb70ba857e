/*
 * Runs a practice screen where the user replays a stored sequence of chess moves by tapping
 * squares. onClick turns each of the 64 square taps into a call to checkAnswer. checkAnswer
 * compares the tap with the expected row of chessAnswer, moves the pieces and plays the stored
 * replies itself. countAnswer is shared by checkAnswer and the Hint button, and isSloveTask marks
 * a finished sequence; showDialog then may flash a cup image, depending on a flag that showCube
 * writes and readCube reads from the private file "userCube". Next and Back shift countLines and
 * redraw the board through setPosition, and the menu saves or removes the current line in one of
 * two favourites tables chosen by codeSection. readCount and saveCount are overridden with empty
 * bodies, so every call to them in this class does nothing.
 */
package com.daltazo.chesscoach.Exercises;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Builds on GeneralExersiceEndgame, whose inherited fields (chessAnswer, countAnswer, countLines,
 * isBlackMove, line, userLastMove, the button views) and drawing helpers are used throughout. This
 * class fills in the hooks for answer checking, dialogs, clicks and the menu.
 */
public class ShowEndgameExersices extends GeneralExersiceEndgame{

    /**
     * Read in addNewFolderIntoDB and deleteFavFromDB, to choose the favourites table.
     */
    int codeSection;
    /**
     * Created in onCreate and used by addNewFolderIntoDB and deleteFavFromDB to reach the
     * favourites tables. addNewFolderIntoDB closes it after an insert but not when it finds an
     * existing row.
     */
    DBHelper dbHelper;
    /**
     * Holds the column index of "_id" in the favourites query, not a row id. With the projection
     * {"_id", "line"} that index is 0.
     */
    int idFav;
    /**
     * The "_id" of a favourite already saved, read as text by addNewFolderIntoDB.
     * showDeleteFavDialog shows it in its message, and its yes button passes it to
     * deleteFavFromDB.
     */
    String idFavContent;

    /**
     * Sets up the board from the launching intent, whose extras bundle must be present because
     * getExtras() is dereferenced for every value. A missing "number" or "codeSection" reads as 0,
     * which sends favourites to the "middle" table. The first position is drawn last, after the
     * cells are found, cleared and sized.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.common);
        readColorFromFile();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        dbHelper = new DBHelper(this);
        // The ".txt" suffix is appended here, so the intent carries the bare name. A missing
        // "fileName" extra gives the text "null.txt" through Java string concatenation.
        // showInfoDialog later searches this full name.
        fileName = getIntent().getExtras().getString("fileName");
        fileName = fileName+".txt";
        title = getString(R.string.practice);
        level = getIntent().getExtras().getString("level");
        nameSharedPreferences = getIntent().getExtras().getString("nameSharedPreferences");
        //номер позиции в list
        endPosition = getIntent().getExtras().getInt("number");
        //код секции - по нему решаем, сохранять ли в избранное как мат
        codeSection = getIntent().getExtras().getInt("codeSection");
        // Used as the lower bound for Back: the Back case disables the button when countLines
        // comes down to exactly this value, and showFinalDialog rewinds countLines to it.
        startPosition = 1;
        //считаем необходимые параметры доски
        cellWidth = getResources().getDisplayMetrics().widthPixels / 8;
        // Both sizes come from integer division of the screen width. On a 1080-pixel-wide screen
        // cellWidth is 1080 / 8 = 135, and figureWidth is 135 - 135/8 = 135 - 16 = 119, which
        // leaves a margin around each piece.
        figureWidth = cellWidth - cellWidth/8;

        // readCount is overridden at the end of this class with an empty body, so this call loads
        // nothing here.
        readCount();
        findCells();
        deleteAllBG();
        setTextSize(figureWidth);
        setCellParams(cellWidth);
        setTitle(R.string.practice);
        //нужно спрятать кнопку со счетчиком шашек
        buttonCoins.setVisibility(View.INVISIBLE);
        //установим картинку
        hint.setBackgroundResource(R.drawable.hint);
        //установим позицию
        try {
            // Any exception thrown while loading the position is printed and swallowed, so the
            // activity still opens with whatever board state setPosition had reached.
            setPosition();
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Runs after checkAnswer has set isSloveTask. While the flag is false nothing happens, so
     * every caller sets it first.
     */
    @Override
    public void showDialog() {

        if (isSloveTask) {

            Log.d(TAG, "countNext = " + countNext);
            Log.d(TAG, "countLines = " + countLines);
            // countNext goes up by one per solved sequence but never past countLines. With
            // countNext 3 and countLines 5 it becomes 4; with both at 5 it stays 5.
            if (countNext < countLines) {
                countNext++;
                // saveCount is empty in this class, so the new countNext is kept only in memory.
                saveCount();
            }
            buttonBackEnable();

            question.setText(R.string.solved);

            // readCube returns 1 unless "userCube" holds some other integer. The cup is therefore
            // shown by default and hidden for any other stored value, such as the 0 that showCube
            // saves.
            int flag = readCube();

            if(flag == 1) {

                final ImageView image = new ImageView(this);
                image.setImageResource(R.drawable.cube);

                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The dialog is not cancelable, so Back or a tap outside cannot close it; only the
                // timer below dismisses it.
                builder.setCancelable(false);
                final AlertDialog alertDialog = builder.create();
                // Puts the cup image into the dialog with 40 pixels of spacing on the left, top
                // and right and none at the bottom.
                alertDialog.setView(image,40,40,40,0);
                // animation
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                // The transparent window background lets only the image show, without the dialog
                // frame.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                alertDialog.show();
                // A one-shot Timer dismisses the dialog 1000 ms after it is shown. Its run()
                // executes on the Timer's own background thread rather than the UI thread.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Exceptions from dismiss are caught, with IllegalArgumentException
                        // printed and any other dropped silently, so execution always reaches
                        // timer.cancel.
                        try{
                            alertDialog.dismiss();
                        }catch (IllegalArgumentException e){
                            e.printStackTrace();
                        }
                        catch (Exception e){
                        }
                        // Cancelling the Timer lets its thread end once this single task is done.
                        timer.cancel();
                    }
                }, 1000);
            } else{
                Log.d(TAG, "не показываем кубок");
            }
        }
    }


    /**
     * Reads the cup-display flag from the first line of the private file "userCube". Each failure
     * keeps the default of 1: a missing file, an empty file where readLine gives null, an
     * IOException, or a line that is not a decimal integer.
     */
    public int readCube() {
        //читаем файл
        int code = 1;
        // code starts at 1 and is replaced only when a line is read and parsed successfully.
        try{
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                    openFileInput("userCube")));
            String line = bufferedReader.readLine();
            bufferedReader.close();
            // An empty file leaves code at 1.
            if(line ==null){

            }else{
                try {
                    // new Integer parses the line as a decimal int, so "0" gives 0 and "1" gives
                    // 1. Text such as "yes" or " 0" with a space throws NumberFormatException,
                    // which is dropped, and code keeps 1.
                    code = new Integer(line);
                    Log.d(TAG, "readColorFromFile функция. прочитали из файла цвет доски = "+code );
                } catch (NumberFormatException e) {
                }
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "прочитали из файла код куба = " + code );

        return code;
    }






    /**
     * Сверяем ответ пользователя с ответом в файле.
     */
    @Override
    public void checkAnswer(String answerUser) {

        // chessAnswer holds the expected sequence as rows of {piece letter, square, value passed
        // to colorAnswer}, read in pairs: one row is a move's from-square and the next its
        // to-square. countAnswer is the index of the row that the next tap must match. Once
        // countAnswer reaches the length, the check below ignores every further tap.
        try {
            //если строка еще не завлашилась
            if (countAnswer < chessAnswer.length) {

                // A tap matches only if its square text equals the expected row's square exactly,
                // such as "e2" against "e2". Anything else goes to the wrong-tap branch at the
                // end, and countAnswer stays where it is.
                if (chessAnswer[countAnswer][1].compareTo(answerUser) == 0) {

                    // White flow. Each matched tap raises countAnswer by one. After the user's
                    // to-square, the next pair is played automatically as the reply, unless the
                    // sequence has ended or the user castled.
                    if (!isBlackMove) {
                        // Counts the tap. An odd result means only the from-square of the pair has
                        // been matched, so nothing moves yet and that square keeps the highlight
                        // set in onClick.
                        countAnswer++;
                        // An even count means the to-square was matched, so rows countAnswer-2 and
                        // countAnswer-1 make one completed move. Example: after tapping e2,
                        // countAnswer is 1; tapping e4 makes it 2, row 0's square is cleared and
                        // row 1's piece is drawn on e4.
                        if (countAnswer % 2 == 0) {


                            // The source square is cleared before the piece is drawn on the
                            // target, so the moved piece does not stay on its old square.
                            deleteFigureAndBG(chessAnswer[countAnswer -2][1]);
                            //устанавливаем фигуру на заданное поле
                            setRelativeLayout(chessAnswer[countAnswer -1][1], setFiguresImg(chessAnswer[countAnswer-1][0], colorAnswer(chessAnswer[countAnswer-1][2])));

                            //если ход в противоходе закончился
                            if (countAnswer == chessAnswer.length) {
                                // Solved when the user's own move was the last pair, for example
                                // six rows and countAnswer 6.
                                isSloveTask = true;

                                showDialog();
                            } else{

                                //рокировка - пользователь ходит
                                if ((chessAnswer[countAnswer-2][1].equals("e1") && chessAnswer[countAnswer-2][0].equals("K") && chessAnswer[countAnswer-1][1].equals("g1") && chessAnswer[countAnswer-2][0].equals("K")) ||
                                        (chessAnswer[countAnswer-2][1].equals("e1") && chessAnswer[countAnswer-2][0].equals("K") && chessAnswer[countAnswer-1][1].equals("c1") && chessAnswer[countAnswer-2][0].equals("K")))
                                                {
                                }
                                else {
                                    // This is reached unless the user's move was the king going
                                    // from e1 to g1 or c1. After such a move nothing is played
                                    // back, so the next pair is left for the user to tap.
                                    // Otherwise countAnswer jumps by 2 over the reply pair played
                                    // here: with six rows, 2 becomes 4 and rows 2 and 3 are drawn.
                                    countAnswer += 2;

                                    //если рокировка начинается, то двигаем ладью
                                    if ((chessAnswer[countAnswer-2][1].equals("e8") && chessAnswer[countAnswer-2][0].equals("K") && chessAnswer[countAnswer-1][1].equals("c8") && chessAnswer[countAnswer-2][0].equals("K")) ||
                                            (chessAnswer[countAnswer-2][1].equals("e8") && chessAnswer[countAnswer-2][0].equals("K") && chessAnswer[countAnswer-1][1].equals("g8") && chessAnswer[countAnswer-2][0].equals("K"))){

                                        //ходит комп
                                        deleteFigureAndBG(chessAnswer[countAnswer -2][1]);
                                        //устанавливаем фигуру на заданное поле
                                        setRelativeLayout(chessAnswer[countAnswer -1][1], setFiguresImg(chessAnswer[countAnswer-1][0], colorAnswer(chessAnswer[countAnswer-1][2])));
                                        // This branch runs when the reply was the opponent's king
                                        // moving from e8 to c8 or g8. After drawing it and marking
                                        // its two squares, the code plays the following pair too
                                        // without waiting for a tap, so the sequence must hold
                                        // that pair right after the king's.
                                        bgYellow(chessAnswer[countAnswer -2][1]);
                                        bgYellowSecond(chessAnswer[countAnswer -1][1]);


                                        // The second jump of 2 moves past the pair after the
                                        // king's move: for example 4 becomes 6, rows 4 and 5 are
                                        // drawn, and only then is the end checked.
                                        countAnswer += 2;
                                        //ходят черные
                                        deleteFigureAndBG(chessAnswer[countAnswer -2][1]);
                                        //устанавливаем фигуру на заданное поле
                                        setRelativeLayout(chessAnswer[countAnswer -1][1], setFiguresImg(chessAnswer[countAnswer-1][0], colorAnswer(chessAnswer[countAnswer-1][2])));
                                        bgYellow(chessAnswer[countAnswer -2][1]);
                                        bgYellowSecond(chessAnswer[countAnswer -1][1]);


                                        //если ход в противоходе закончился
                                        if (countAnswer == chessAnswer.length) {
                                            // Ends the task if that extra pair was the last one in
                                            // the sequence.
                                            isSloveTask = true;
                                            showDialog();
                                        }
                                    }

                                    else{
                                        //ходят черные
                                        deleteFigureAndBG(chessAnswer[countAnswer -2][1]);
                                        //устанавливаем фигуру на заданное поле
                                        setRelativeLayout(chessAnswer[countAnswer -1][1], setFiguresImg(chessAnswer[countAnswer-1][0], colorAnswer(chessAnswer[countAnswer-1][2])));
                                        // An ordinary reply plays just this one pair. bgYellow and
                                        // bgYellowSecond mark its from- and to-squares so the user
                                        // can see what was played.
                                        bgYellow(chessAnswer[countAnswer -2][1]);
                                        bgYellowSecond(chessAnswer[countAnswer -1][1]);

                                        //если ход в противоходе закончился
                                        if (countAnswer == chessAnswer.length) {

                                            // A sequence can also end on an automatic reply. With
                                            // four rows, the user's move (rows 0 and 1) followed
                                            // by the reply (rows 2 and 3) leaves countAnswer at 4,
                                            // equal to the length.
                                            isSloveTask = true;
                                            showDialog();
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Black flow, taken when isBlackMove is set. These log lines only trace
                        // the counter, the tapped square and userLastMove.
                        Log.d(TAG, "счетчик в начале " + countAnswer);
                        Log.d(TAG, "текущая клетка " + answerUser);
                        Log.d(TAG, "userLastMove = " + userLastMove);


                        // At the very start, with countAnswer 0, one matched tap on row 0's square
                        // plays the whole first pair at once. The piece leaves row 0's square and
                        // row 1's piece is drawn on row 1's square. There is no highlight and no
                        // end check.
                        if (countAnswer == 0){
                            countAnswer++;
                            //ходят черные
                            //стираем фигуру
                            deleteFigureAndBG(chessAnswer[countAnswer -1][1]);
                            //устанавливаем фигуру на заданное поле
                            setRelativeLayout(chessAnswer[countAnswer][1], setFiguresImg(chessAnswer[countAnswer][0], colorAnswer(chessAnswer[countAnswer][2])));
                            // Skipping the to-square row leaves countAnswer at 2, so the next tap
                            // must match row 2, the from-square of the user's first move.
                            countAnswer++;

                        } else{

                            // Later taps are counted one at a time as in the white flow; an odd
                            // result means only a from-square has been matched so far.
                            countAnswer++;

                            // An even count means the user's move in rows countAnswer-2 and
                            // countAnswer-1 is complete and is drawn. Example: after the opening
                            // pair, tapping the squares of rows 2 and 3 brings countAnswer to 4
                            // and moves that piece.
                            if (countAnswer % 2 == 0) {
                                //ходят белые

                                Log.d(TAG, "ход черных");
                                Log.d(TAG, "предыдущая " + chessAnswer[countAnswer -2][1]);
                                Log.d(TAG, "текущая клетка " + chessAnswer[countAnswer -1][1]);
                                //очищаем предыдущую клетку ( ставим там пустую пиктограмму), потому что там не должно остатьться фигуры
                                deleteFigureAndBG(chessAnswer[countAnswer -2][1]);
                                //устанавливаем фигуру на заданное поле
                                setRelativeLayout(chessAnswer[countAnswer -1][1], setFiguresImg(chessAnswer[countAnswer-1][0], colorAnswer(chessAnswer[countAnswer-1][2])));


                                //если ход в противоходе закончился
                                if (countAnswer == chessAnswer.length) {
                                    // The user's move ended the sequence. The return skips the
                                    // reply code below.
                                    Log.d(TAG, "Дебют окончен!!!");
                                    isSloveTask = true;
                                    showDialog();
                                    return;
                                } else{
                                    //рокировка - пользователь ходит
                                    if ((chessAnswer[countAnswer-2][1].equals("d1") && chessAnswer[countAnswer-2][0].equals("K") && chessAnswer[countAnswer-1][1].equals("b1") && chessAnswer[countAnswer-2][0].equals("K")) ||
                                            (chessAnswer[countAnswer-2][1].equals("d1") && chessAnswer[countAnswer-2][0].equals("K") && chessAnswer[countAnswer-1][1].equals("f1") && chessAnswer[countAnswer-2][0].equals("K")))
                                                    {
                                        // The user's king went from d1 to b1 or f1, the moves this
                                        // flow treats as castling. No reply is played, and the
                                        // next pair is left for the user to tap.
                                        return;
                                    }
                                    else {

                                        // Jumps 2 over the reply pair and plays it, for example
                                        // moving countAnswer from 4 to 6 and drawing rows 4 and 5.
                                        countAnswer += 2;
                                        //очищаем предыдущую клетку ( ставим там пустую пиктограмму), потому что там не должно остатьться фигуры
                                        deleteFigureAndBG(chessAnswer[countAnswer -2][1]);
                                        //устанавливаем фигуру на заданное поле
                                        setRelativeLayout(chessAnswer[countAnswer -1][1], setFiguresImg(chessAnswer[countAnswer-1][0], colorAnswer(chessAnswer[countAnswer-1][2])));
                                        bgYellow(chessAnswer[countAnswer -2][1]);
                                        bgYellowSecond(chessAnswer[countAnswer -1][1]);

                                        // Console output that traces the counter against the
                                        // sequence length; it has no effect on play.
                                        System.out.println("тут проверить");
                                        System.out.println("chessAnswer.length = " + chessAnswer.length);
                                        System.out.println("countAnswer = " + countAnswer);

                                        //если ход в противоходе закончился
                                        if (countAnswer == chessAnswer.length) {
                                            // Solved if the reply pair was the last pair in the
                                            // sequence.
                                            isSloveTask = true;

                                            showDialog();
                                            return;
                                        } else {


                                            //если рокировка начинается, то двигаем ладью
                                            if ((chessAnswer[countAnswer - 2][1].equals("d8") && chessAnswer[countAnswer - 2][0].equals("K") && chessAnswer[countAnswer - 1][1].equals("b8") && chessAnswer[countAnswer - 1][0].equals("K")) ||
                                                    (chessAnswer[countAnswer - 2][1].equals("d8") && chessAnswer[countAnswer - 2][0].equals("K") && chessAnswer[countAnswer - 1][1].equals("f8") && chessAnswer[countAnswer - 1][0].equals("K"))) {

                                                // This branch runs when the reply was a king moving
                                                // from d8 to b8 or f8, with both rows naming K. The
                                                // following pair is played as well: countAnswer
                                                // rises by 2 again, for example from 6 to 8, and
                                                // that pair is drawn and marked.
                                                countAnswer += 2;
                                                //ходят черные
                                                deleteFigureAndBG(chessAnswer[countAnswer - 2][1]);
                                                //устанавливаем фигуру на заданное поле
                                                setRelativeLayout(chessAnswer[countAnswer - 1][1], setFiguresImg(chessAnswer[countAnswer - 1][0], colorAnswer(chessAnswer[countAnswer - 1][2])));
                                                bgYellow(chessAnswer[countAnswer - 2][1]);
                                                bgYellowSecond(chessAnswer[countAnswer - 1][1]);

                                                // End check for the extra pair. If rows remain, the
                                                // next tap must match row countAnswer.
                                                if (countAnswer == chessAnswer.length) {
                                                    isSloveTask = true;
                                                    showDialog();
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                            // Logged after every black-flow tap except the first, whether it
                            // matched a from-square or completed a move.
                            Log.d(TAG, "счетчик после прибавления = " + countAnswer);
                        }
                    }
                }
                else {

                    // A wrong tap (recorded in userLastMove by onClick) leaves countAnswer
                    // unchanged, so the expected square stays the same until it is tapped.

                    //если пользователь взял не правильную фигуру, то
                    //удаляем цвет клеток
                    String idContText = answerUser + "cont";
                    // Builds the resource name of the tapped square's container, so "e4" gives
                    // "e4cont", and looks it up at run time. getIdentifier returns 0 if no such id
                    // exists.
                    int idCont = getResources().getIdentifier(idContText, "id", getPackageName());
                    // If that container reports a background, deleteAllBG removes every highlight
                    // on the board.
                    if (getBg(idCont)){
                        deleteAllBG();
                    }
                    //если это не первый ход, то говорим пользователю, что нужно походить другой фигурой
                    if (countAnswer >= 1) {
                        // Once at least one row has been matched, every wrong tap shows the
                        // second-move message.
                        showToastSecondMove();
                    } else {
                        // Before any match, the message appears only when userLastMove holds an
                        // even number of entries. onClick adds the current tap before calling
                        // here, so if each tap adds one entry, the first wrong tap stays silent
                        // and the second shows the toast.
                        if (userLastMove.size() % 2 == 0) {
                            //показываем окно, потому что не правильно выбрана фигура
                            showToast();
                        }
                    }
                }
            }
        } catch (NullPointerException e){
            // A NullPointerException raised anywhere above is printed. Any board changes made
            // before it stay as they are.
            e.printStackTrace();
        }
    }


    /**
     * readCount is empty here, so resuming reloads no counters before super.onResume runs.
     */
    @Override
    public void onResume() {
        readCount();
        super.onResume();

    }

    //при нажатии добавляем номер линии в БД
    public void addNewFolderIntoDB() {

        // Looks up the current line in "mate" for codeSection 1, 2, 3 or 15, otherwise in "middle".
        // A hit opens the removal dialog; a miss inserts the line.
        Log.d(TAG,"checkFavExist. line = " +line);

        Cursor cursor;
        // One writable handle serves both the lookup and a possible insert.
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();

        // codeSection 1, 2, 3 or 15 selects "mate"; any other value, including the 0 that a
        // missing extra gives, selects "middle".
        if(codeSection == 1 || codeSection == 2 || codeSection == 3 || codeSection == 15){
            // Looks for an exact match on the line column. line is passed as a bound selection
            // argument, so its text is not built into the SQL string.
            cursor   = sqLiteDatabase.query("mate", new String[]{"_id", "line"},
                    "line = ?", new String[]{line}, null,
                    null, null, null);

        }else{
            cursor = sqLiteDatabase.query("middle", new String[]{"_id", "line"},
                    "line = ?", new String[]{line}, null,
                    null, null, null);
        }
        // moveToFirst is true when at least one row matches, and only that first row is used.
        if (cursor.moveToFirst()) {
            // getColumnIndex returns 0 here because "_id" comes first in the projection; the next
            // line reads that row's id as text.
            idFav = cursor.getColumnIndex("_id");
            idFavContent = cursor.getString(idFav);
            //если такое избранное уже существует, то вылазит окно, предлагающее удалить из избранного его
            showDeleteFavDialog();
        }else {

            // No match, so the line is inserted into the same table the lookup used. Pressing the
            // menu item again for the same line then finds the row and offers to remove it.
            ContentValues contentValues = new ContentValues();
            contentValues.put("line", line);
            // The insert table is chosen by the same codeSection rule as the lookup above and
            // deleteFavFromDB, so a saved line is found and removed later.
            if(codeSection == 1 || codeSection == 2 || codeSection == 3 || codeSection == 15) {
                sqLiteDatabase.insert("mate", null, contentValues);
            } else{
                sqLiteDatabase.insert("middle", null, contentValues);
            }
            //говорим, что сохранили в Избранное
            Toast.makeText(this, getResources().getString(R.string.saveFavorites), Toast.LENGTH_SHORT).show();
            // The helper is closed only on this insert path. The path that finds a row leaves it
            // open for deleteFavFromDB.
            dbHelper.close();

        }
        // The cursor is closed on both paths, after the row id has been copied into idFavContent.
        cursor.close();
    }

    //окно, сообщающее пользователю, что он уже добавил в избранное
    public void showDeleteFavDialog(){

        // Asks whether to remove the favourite that addNewFolderIntoDB found, and names its row id
        // from idFavContent. That method must have set the field before this runs.
        String title = getResources().getString(R.string.removeFavorites);
        // The message places the id between two string resources and is rendered with
        // Html.fromHtml, so markup in those resources is displayed as formatting.
        String message = getResources().getString(R.string.favAlreadyExist)+" " + idFavContent + " "+
                getResources().getString(R.string.favAlreadyExist2);


        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        // The dialog is cancelable, so Back or a tap outside closes it with no change.
        builder1.setCancelable(true);

        // The positive button carries the R.string.no label and only closes the dialog. The
        // negative button, labelled R.string.yes, removes the favourite. showResetProgressDialog
        // uses the same label layout.
        builder1.setMessage(Html.fromHtml(message))
                .setPositiveButton(getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                            }
                        })
                .setNegativeButton(getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                                // The dialog is cancelled first, then the row whose id
                                // idFavContent holds is deleted.
                                deleteFavFromDB(idFavContent);

                            }
                        });
        AlertDialog alert11 = builder1.create();
        alert11.setTitle(title);
        alert11.show();

    }



    //удаление из избранного
    public void deleteFavFromDB(String id){
        //узнаем id в БД и удаляем параметры
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // Uses the same codeSection rule as the lookup in addNewFolderIntoDB. The toast is shown
        // whether or not a row was deleted.
        if(codeSection == 1 || codeSection == 2 || codeSection == 3 || codeSection == 15){
            // id is the "_id" text, bound as a selection argument. A value that matches no row
            // deletes nothing.
            sqLiteDatabase.delete("mate", "_id = ?", new String[]{id});
        }else{
            sqLiteDatabase.delete("middle", "_id = ?", new String[]{id});
        }
        Toast.makeText(this, getResources().getString(R.string.favRemoved), Toast.LENGTH_SHORT).show();
    }


    //сбросить прогресс
    public void showResetProgressDialog(){
        // Asks for confirmation before wiping progress. As in showDeleteFavDialog, the positive
        // button is the "no" choice and only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.reset_progress_text))
                .setPositiveButton(getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                            }
                        })
                .setNegativeButton(getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {

                                // The counters are reset before the toast. getBaseContext() is
                                // used because inside this listener "this" refers to the listener,
                                // not the activity.
                                setZeroInProgress();
                                Toast.makeText(getBaseContext(),
                                        getString(R.string.reset_progress_toast), Toast.LENGTH_SHORT).show();
                                dialog.cancel();

                            }
                        });
        AlertDialog alert = builder.create();
        alert.setTitle(R.string.reset_progress);
        alert.show();
    }



    /**
     * Sets countLines, countNext, coins and hints to 0 and redraws the board from scratch.
     * saveCount is empty here, so the zeroes live only in memory. setPosition then loads with
     * countLines at 0, while startPosition stays 1.
     */
    public void setZeroInProgress(){

        countLines = 0;
        countNext = 0;
        coins = 0;
        hints= 0;

        saveCount();


        //если нажали это - то решаем с самого начала
        deleteAllFigures();
        // Figures and highlights are cleared before setPosition, so the new position is not drawn
        // over the old one.
        deleteAllBG();
        setPosition();


        //визуально обновляем счетчик шашечек
        setTextCoins();
        // Refreshes the coin and hint labels so they show the zeroed values.
        setTextHints();

        buttonBackEnable();
    }



    /**
     * Handles the 64 square buttons plus Next, Back and Hint. Every square case repeats the same
     * three steps and differs only in the square name. Next and Back change which line is shown,
     * and Hint highlights the expected move.
     */
    @Override
    public void onClick(View view){

        // view.getId() is matched against resource ids; an id not listed here falls through and
        // nothing happens.
        switch (view.getId()) {

            // This pattern repeats for a1 through h8: record the tap, highlight the square unless
            // it already has a background, then check it against the sequence.
            case R.id.a1:
                // The tap is recorded before checkAnswer runs, so the wrong-tap branch there
                // already counts it in userLastMove.size().
                addUserLastMove("a1");
                //если эта клетка не была нажата
                if (!getBg(R.id.a1)) {
                    //закрашиваем желтым
                    bgYellow("a1");
                }


                // Index and null errors from checkAnswer are printed and swallowed, so a malformed
                // row in the sequence does not close the screen.
                try {
                    checkAnswer ("a1");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                        break;

            case R.id.a2:
                addUserLastMove("a2");
                //если эта клетка не была нажата
                if (!getBg(R.id.a2)) {
                    //закрашиваем желтым
                    bgYellow("a2");
                }


                try {
                    checkAnswer ("a2");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.a3:
                addUserLastMove("a3");
                //если эта клетка не была нажата
                if (!getBg(R.id.a3)) {
                    //закрашиваем желтым
                    bgYellow("a3");
                }


                try {
                    checkAnswer ("a3");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.a4:
                addUserLastMove("a4");
                //если эта клетка не была нажата
                if (!getBg(R.id.a4)) {
                    //закрашиваем желтым
                    bgYellow("a4");
                }


                try {
                    checkAnswer ("a4");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.a5:
                addUserLastMove("a5");
                //если эта клетка не была нажата
                if (!getBg(R.id.a5)) {
                    //закрашиваем желтым
                    bgYellow("a5");
                }


                try {
                    checkAnswer ("a5");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.a6:
                addUserLastMove("a6");
                //если эта клетка не была нажата
                if (!getBg(R.id.a6)) {
                    //закрашиваем желтым
                    bgYellow("a6");
                }


                try {
                    checkAnswer ("a6");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.a7:
                addUserLastMove("a7");
                //если эта клетка не была нажата
                if (!getBg(R.id.a7)) {
                    //закрашиваем желтым
                    bgYellow("a7");
                }


                try {
                    checkAnswer ("a7");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.a8:
                addUserLastMove("a8");
                //если эта клетка не была нажата
                if (!getBg(R.id.a8)) {
                    //закрашиваем желтым
                    bgYellow("a8");
                }


                try {
                    checkAnswer ("a8");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.b1:
                addUserLastMove("b1");
                //если эта клетка не была нажата
                if (!getBg(R.id.b1)) {
                    //закрашиваем желтым
                    bgYellow("b1");
                }


                try {
                    checkAnswer ("b1");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.b2:
                addUserLastMove("b2");
                //если эта клетка не была нажата
                if (!getBg(R.id.b2)) {
                    //закрашиваем желтым
                    bgYellow("b2");
                }


                try {
                    checkAnswer ("b2");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.b3:
                addUserLastMove("b3");
                //если эта клетка не была нажата
                if (!getBg(R.id.b3)) {
                    //закрашиваем желтым
                    bgYellow("b3");
                }


                try {
                    checkAnswer ("b3");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.b4:
                addUserLastMove("b4");
                //если эта клетка не была нажата
                if (!getBg(R.id.b4)) {
                    //закрашиваем желтым
                    bgYellow("b4");
                }


                try {
                    checkAnswer ("b4");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.b5:
                addUserLastMove("b5");
                //если эта клетка не была нажата
                if (!getBg(R.id.b5)) {
                    //закрашиваем желтым
                    bgYellow("b5");
                }


                try {
                    checkAnswer ("b5");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.b6:
                addUserLastMove("b6");
                //если эта клетка не была нажата
                if (!getBg(R.id.b6)) {
                    //закрашиваем желтым
                    bgYellow("b6");
                }


                try {
                    checkAnswer ("b6");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.b7:
                addUserLastMove("b7");
                //если эта клетка не была нажата
                if (!getBg(R.id.b7)) {
                    //закрашиваем желтым
                    bgYellow("b7");
                }


                try {
                    checkAnswer ("b7");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.b8:
                addUserLastMove("b8");
                //если эта клетка не была нажата
                if (!getBg(R.id.b8)) {
                    //закрашиваем желтым
                    bgYellow("b8");
                }


                try {
                    checkAnswer ("b8");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.c1:
                addUserLastMove("c1");
                //если эта клетка не была нажата
                if (!getBg(R.id.c1)) {
                    //закрашиваем желтым
                    bgYellow("c1");
                }


                try {
                    checkAnswer ("c1");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.c2:
                addUserLastMove("c2");
                //если эта клетка не была нажата
                if (!getBg(R.id.c2)) {
                    //закрашиваем желтым
                    bgYellow("c2");
                }


                try {
                    checkAnswer ("c2");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.c3:
                addUserLastMove("c3");
                //если эта клетка не была нажата
                if (!getBg(R.id.c3)) {
                    //закрашиваем желтым
                    bgYellow("c3");
                }


                try {
                    checkAnswer ("c3");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.c4:
                addUserLastMove("c4");
                //если эта клетка не была нажата
                if (!getBg(R.id.c4)) {
                    //закрашиваем желтым
                    bgYellow("c4");
                }


                try {
                    checkAnswer ("c4");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.c5:
                addUserLastMove("c5");
                //если эта клетка не была нажата
                if (!getBg(R.id.c5)) {
                    //закрашиваем желтым
                    bgYellow("c5");
                }


                try {
                    checkAnswer ("c5");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.c6:
                addUserLastMove("c6");
                //если эта клетка не была нажата
                if (!getBg(R.id.c6)) {
                    //закрашиваем желтым
                    bgYellow("c6");
                }


                try {
                    checkAnswer ("c6");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.c7:
                addUserLastMove("c7");
                //если эта клетка не была нажата
                if (!getBg(R.id.c7)) {
                    //закрашиваем желтым
                    bgYellow("c7");
                }


                try {
                    checkAnswer ("c7");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.c8:
                addUserLastMove("c8");
                //если эта клетка не была нажата
                if (!getBg(R.id.c8)) {
                    //закрашиваем желтым
                    bgYellow("c8");
                }


                try {
                    checkAnswer ("c8");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            // d1 together with b1 or f1 forms the king move that checkAnswer treats as castling in
            // the black flow, after which no reply is played.
            case R.id.d1:
                addUserLastMove("d1");
                //если эта клетка не была нажата
                if (!getBg(R.id.d1)) {
                    //закрашиваем желтым
                    bgYellow("d1");
                }


                try {
                    checkAnswer ("d1");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.d2:
                addUserLastMove("d2");
                //если эта клетка не была нажата
                if (!getBg(R.id.d2)) {
                    //закрашиваем желтым
                    bgYellow("d2");
                }


                try {
                    checkAnswer ("d2");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.d3:
                addUserLastMove("d3");
                //если эта клетка не была нажата
                if (!getBg(R.id.d3)) {
                    //закрашиваем желтым
                    bgYellow("d3");
                }


                try {
                    checkAnswer ("d3");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.d4:
                addUserLastMove("d4");
                //если эта клетка не была нажата
                if (!getBg(R.id.d4)) {
                    //закрашиваем желтым
                    bgYellow("d4");
                }


                try {
                    checkAnswer ("d4");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.d5:
                addUserLastMove("d5");
                //если эта клетка не была нажата
                if (!getBg(R.id.d5)) {
                    //закрашиваем желтым
                    bgYellow("d5");
                }


                try {
                    checkAnswer ("d5");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.d6:
                addUserLastMove("d6");
                //если эта клетка не была нажата
                if (!getBg(R.id.d6)) {
                    //закрашиваем желтым
                    bgYellow("d6");
                }


                try {
                    checkAnswer ("d6");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.d7:
                addUserLastMove("d7");
                //если эта клетка не была нажата
                if (!getBg(R.id.d7)) {
                    //закрашиваем желтым
                    bgYellow("d7");
                }


                try {
                    checkAnswer ("d7");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.d8:
                addUserLastMove("d8");
                //если эта клетка не была нажата
                if (!getBg(R.id.d8)) {
                    //закрашиваем желтым
                    bgYellow("d8");
                }


                try {
                    checkAnswer ("d8");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            // e1 together with g1 or c1 forms the king move that checkAnswer treats as castling in
            // the white flow, after which no reply is played.
            case R.id.e1:
                addUserLastMove("e1");
                //если эта клетка не была нажата
                if (!getBg(R.id.e1)) {
                    //закрашиваем желтым
                    bgYellow("e1");
                }


                try {
                    checkAnswer ("e1");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.e2:
                addUserLastMove("e2");
                //если эта клетка не была нажата
                if (!getBg(R.id.e2)) {
                    //закрашиваем желтым
                    bgYellow("e2");
                }


                try {
                    checkAnswer ("e2");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.e3:
                addUserLastMove("e3");
                //если эта клетка не была нажата
                if (!getBg(R.id.e3)) {
                    //закрашиваем желтым
                    bgYellow("e3");
                }


                try {
                    checkAnswer ("e3");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.e4:
                addUserLastMove("e4");
                //если эта клетка не была нажата
                if (!getBg(R.id.e4)) {
                    //закрашиваем желтым
                    bgYellow("e4");
                }


                try {
                    checkAnswer ("e4");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.e5:
                addUserLastMove("e5");
                //если эта клетка не была нажата
                if (!getBg(R.id.e5)) {
                    //закрашиваем желтым
                    bgYellow("e5");
                }


                try {
                    checkAnswer ("e5");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.e6:
                addUserLastMove("e6");
                //если эта клетка не была нажата
                if (!getBg(R.id.e6)) {
                    //закрашиваем желтым
                    bgYellow("e6");
                }


                try {
                    checkAnswer ("e6");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.e7:
                addUserLastMove("e7");
                //если эта клетка не была нажата
                if (!getBg(R.id.e7)) {
                    //закрашиваем желтым
                    bgYellow("e7");
                }


                try {
                    checkAnswer ("e7");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.e8:
                addUserLastMove("e8");
                //если эта клетка не была нажата
                if (!getBg(R.id.e8)) {
                    //закрашиваем желтым
                    bgYellow("e8");
                }


                try {
                    checkAnswer ("e8");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.f1:
                addUserLastMove("f1");
                //если эта клетка не была нажата
                if (!getBg(R.id.f1)) {
                    //закрашиваем желтым
                    bgYellow("f1");
                }


                try {
                    checkAnswer ("f1");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.f2:
                addUserLastMove("f2");
                //если эта клетка не была нажата
                if (!getBg(R.id.f2)) {
                    //закрашиваем желтым
                    bgYellow("f2");
                }


                try {
                    checkAnswer ("f2");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.f3:
                addUserLastMove("f3");
                //если эта клетка не была нажата
                if (!getBg(R.id.f3)) {
                    //закрашиваем желтым
                    bgYellow("f3");
                }


                try {
                    checkAnswer ("f3");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.f4:
                addUserLastMove("f4");
                //если эта клетка не была нажата
                if (!getBg(R.id.f4)) {
                    //закрашиваем желтым
                    bgYellow("f4");
                }


                try {
                    checkAnswer ("f4");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.f5:
                addUserLastMove("f5");
                //если эта клетка не была нажата
                if (!getBg(R.id.f5)) {
                    //закрашиваем желтым
                    bgYellow("f5");
                }


                try {
                    checkAnswer ("f5");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.f6:
                addUserLastMove("f6");
                //если эта клетка не была нажата
                if (!getBg(R.id.f6)) {
                    //закрашиваем желтым
                    bgYellow("f6");
                }


                try {
                    checkAnswer ("f6");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.f7:
                addUserLastMove("f7");
                //если эта клетка не была нажата
                if (!getBg(R.id.f7)) {
                    //закрашиваем желтым
                    bgYellow("f7");
                }


                try {
                    checkAnswer ("f7");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.f8:
                addUserLastMove("f8");
                //если эта клетка не была нажата
                if (!getBg(R.id.f8)) {
                    //закрашиваем желтым
                    bgYellow("f8");
                }


                try {
                    checkAnswer ("f8");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.g1:
                addUserLastMove("g1");
                //если эта клетка не была нажата
                if (!getBg(R.id.g1)) {
                    //закрашиваем желтым
                    bgYellow("g1");
                }


                try {
                    checkAnswer ("g1");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.g2:
                addUserLastMove("g2");
                //если эта клетка не была нажата
                if (!getBg(R.id.g2)) {
                    //закрашиваем желтым
                    bgYellow("g2");
                }


                try {
                    checkAnswer ("g2");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.g3:
                addUserLastMove("g3");
                //если эта клетка не была нажата
                if (!getBg(R.id.g3)) {
                    //закрашиваем желтым
                    bgYellow("g3");
                }


                try {
                    checkAnswer ("g3");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.g4:
                addUserLastMove("g4");
                //если эта клетка не была нажата
                if (!getBg(R.id.g4)) {
                    //закрашиваем желтым
                    bgYellow("g4");
                }


                try {
                    checkAnswer ("g4");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.g5:
                addUserLastMove("g5");
                //если эта клетка не была нажата
                if (!getBg(R.id.g5)) {
                    //закрашиваем желтым
                    bgYellow("g5");
                }


                try {
                    checkAnswer ("g5");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.g6:
                addUserLastMove("g6");
                //если эта клетка не была нажата
                if (!getBg(R.id.g6)) {
                    //закрашиваем желтым
                    bgYellow("g6");
                }


                try {
                    checkAnswer ("g6");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.g7:
                addUserLastMove("g7");
                //если эта клетка не была нажата
                if (!getBg(R.id.g7)) {
                    //закрашиваем желтым
                    bgYellow("g7");
                }


                try {
                    checkAnswer ("g7");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.g8:
                addUserLastMove("g8");
                //если эта клетка не была нажата
                if (!getBg(R.id.g8)) {
                    //закрашиваем желтым
                    bgYellow("g8");
                }


                try {
                    checkAnswer ("g8");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.h1:
                addUserLastMove("h1");
                //если эта клетка не была нажата
                if (!getBg(R.id.h1)) {
                    //закрашиваем желтым
                    bgYellow("h1");
                }


                try {
                    checkAnswer ("h1");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.h2:
                addUserLastMove("h2");
                //если эта клетка не была нажата
                if (!getBg(R.id.h2)) {
                    //закрашиваем желтым
                    bgYellow("h2");
                }


                try {
                    checkAnswer ("h2");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.h3:
                addUserLastMove("h3");
                //если эта клетка не была нажата
                if (!getBg(R.id.h3)) {
                    //закрашиваем желтым
                    bgYellow("h3");
                }


                try {
                    checkAnswer ("h3");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.h4:
                addUserLastMove("h4");
                //если эта клетка не была нажата
                if (!getBg(R.id.h4)) {
                    //закрашиваем желтым
                    bgYellow("h4");
                }


                try {
                    checkAnswer ("h4");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.h5:
                addUserLastMove("h5");
                //если эта клетка не была нажата
                if (!getBg(R.id.h5)) {
                    //закрашиваем желтым
                    bgYellow("h5");
                }


                try {
                    checkAnswer ("h5");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.h6:
                addUserLastMove("h6");
                //если эта клетка не была нажата
                if (!getBg(R.id.h6)) {
                    //закрашиваем желтым
                    bgYellow("h6");
                }


                try {
                    checkAnswer ("h6");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.h7:
                addUserLastMove("h7");
                //если эта клетка не была нажата
                if (!getBg(R.id.h7)) {
                    //закрашиваем желтым
                    bgYellow("h7");
                }


                try {
                    checkAnswer ("h7");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            // The last square case; the cases after it are the Next, Back and Hint buttons.
            case R.id.h8:
                addUserLastMove("h8");
                //если эта клетка не была нажата
                if (!getBg(R.id.h8)) {
                    //закрашиваем желтым
                    bgYellow("h8");
                }


                try {
                    checkAnswer ("h8");
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            // Moves to the next line of the file unless isFileFinished is set, in which case the
            // same countLines is loaded again. Example: countLines 4 becomes 5 before setPosition.
            case R.id.next:
                //перейти на следующий шаг в файле
                Log.d(TAG, "нажата кнопка Next");

                //обнуляю удобочитываемый массив последних ходов пользователя
                userLastMove.clear();

                if (!isFileFinished) {
                    countLines++;
                }
                // userLastMove, highlights, figures, isSloveTask and countAnswer are all reset
                // before setPosition, so the first tap is compared with row 0 of the newly loaded
                // sequence.
                deleteAllBG();
                deleteAllFigures();
                isSloveTask = false;
                countAnswer = 0;
                setPosition();
                //включаем кнопку Назад
                back.setEnabled(true);

                break;

            // Steps back one line. When isFileFinished is set, it is cleared and countLines is
            // lowered twice, so 10 becomes 8; otherwise 10 becomes 9.
            case R.id.back:
                Log.d(TAG, "нажата кнопка Back");
                //обнуляю удобочитываемый массив последних ходов пользователя
                userLastMove.clear();

                if (isFileFinished) {
                    isFileFinished = false;
                    countLines--;
                }
                //перейти на предыдущий шаг в файле
                deleteAllBG();
                deleteAllFigures();

                countLines--;

                isSloveTask = false;
                countAnswer = 0;
                setPosition();

                // Back is disabled only when countLines lands exactly on startPosition (1), for
                // example when going from 2 to 1.
                if (countLines == startPosition) {
                    Log.d(TAG, "делаю кнопку недоступной");
                    back.setEnabled(false);
                }

                break;

            // Highlights the from- and to-square of the move expected next. Each use before the
            // task is solved raises hints by one.
            case R.id.hint:
                //показывает начальную и конечную клетки, которые нужно связать

                try {
                    if (!isSloveTask) {

                        // hints is raised before any array access, so a hint counts even if the
                        // highlighting below throws.
                        hints++;

                        // Needs a row after countAnswer to pair with; without one, the last two
                        // rows are highlighted instead.
                        if ((countAnswer + 1) < chessAnswer.length) {

                            // The same piece letter and the same third field in rows countAnswer
                            // and countAnswer+1 mark them as one move's from and to. Example: at
                            // countAnswer 2, with an N in rows 2 and 3 on g1 and f3, both squares
                            // are highlighted.
                            if (chessAnswer[countAnswer][0].compareTo(chessAnswer[countAnswer + 1][0]) == 0 &&
                                    chessAnswer[countAnswer][2].compareTo(chessAnswer[countAnswer + 1][2]) == 0) {
                                Log.d(TAG, "chessAnswer[countAnswer][0]" + chessAnswer[countAnswer][0]);
                                Log.d(TAG, "chessAnswer[countAnswer][0]" + chessAnswer[countAnswer][0]);
                                Log.d(TAG, "фигуры одинаковые");
                                bgYellow(chessAnswer[countAnswer][1]);
                                bgYellowSecond(chessAnswer[countAnswer + 1][1]);
                            } else {
                                // A pawn "p" followed by a queen "Q" with the same third field is
                                // treated as one promotion move, and both squares are highlighted.
                                if (chessAnswer[countAnswer][0].compareTo("p") == 0 &&
                                        chessAnswer[countAnswer + 1][0].compareTo("Q") == 0 &&
                                        chessAnswer[countAnswer][2].compareTo(chessAnswer[countAnswer + 1][2]) == 0
                                        ) {
                                    Log.d(TAG, "пешка становится ферзем");
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    bgYellowSecond(chessAnswer[countAnswer + 1][1]);
                                } else {
                                    Log.d(TAG, "фигуры НЕодинаковые");
                                    // When the rows differ, the start of the sequence shows rows 0
                                    // and 1, and later the pair ending at countAnswer is shown.
                                    // Example: after a from-square is matched, countAnswer is 3;
                                    // if rows 3 and 4 hold different pieces, rows 2 and 3, the
                                    // move in progress, are lit.
                                    if (countAnswer == 0) {
                                        bgYellow(chessAnswer[countAnswer][1]);
                                        bgYellowSecond(chessAnswer[countAnswer + 1][1]);
                                    } else {
                                        bgYellow(chessAnswer[countAnswer - 1][1]);
                                        bgYellowSecond(chessAnswer[countAnswer][1]);
                                    }
                                }
                            }
                        } else {
                            //если такого элемента нет в массиве, то подсвечиваем последние элементы
                            Log.d(TAG, "если такого элемента нет в массиве, то подсвечиваем последние элементы");
                            // Near the end of the sequence, rows countAnswer-1 and countAnswer are
                            // highlighted; with six rows and countAnswer 5, that is rows 4 and 5.
                            bgYellow(chessAnswer[countAnswer - 1][1]);
                            bgYellowSecond(chessAnswer[countAnswer][1]);
                        }
                    } else {
                        // Once the task is solved, no hint is counted and a toast says the task is
                        // already solved.
                        Toast.makeText(this, getString(R.string.taskIsSloved), Toast.LENGTH_SHORT).show();
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Congratulates the user. The single yes button rewinds to startPosition, clears the per-line
     * state, redraws the board and then closes the activity with finish(). The dialog is
     * cancelable, so dismissing it with Back skips all of this.
     */
    @Override
    public void showFinalDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);

        builder.setMessage(getString(R.string.solvedExercises))
                .setPositiveButton(getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                                deleteAllBG();
                                deleteAllFigures();
                                // countLines returns to startPosition (1) and isFileFinished is
                                // cleared. saveCount is empty in this class, so this rewind is not
                                // written anywhere by it.
                                countLines = startPosition;
                                isSloveTask = false;
                                countAnswer = 0;
                                back.setEnabled(true);
                                isFileFinished = false;
                                saveCount();
                                // A StringIndexOutOfBoundsException from setPosition is dropped,
                                // so finish() below still runs.
                                try {
                                    setPosition();
                                } catch (StringIndexOutOfBoundsException e) {
                                }

                                //возвращаемся в предыдущуюю активность
                                finish();
                            }
                        });
        AlertDialog alert = builder.create();

        alert.setTitle(R.string.goodJob);
        alert.show();
    }


    //окно, информирующее о строении букв
    public void showInfoDialog(){
        // Shows a help text, the general one by default. When fileName contains "king27Pawn", the
        // king-and-pawn text is shown instead; the match is on the name passed in the intent plus
        // the ".txt" added in onCreate.
        String message = getString(R.string.debutInfo);

        if(fileName.contains("king27Pawn")){
            message = getString(R.string.kingPawn1Info);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(message)
                .setPositiveButton(getString(R.string.close),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        // The title uses the same test as the message, so the title always matches the text shown.
        if(fileName.contains("king27Pawn")){
            alert.setTitle(R.string.information);
        } else {
            alert.setTitle(R.string.chessSymbols);
        }
        alert.show();
    }

    /**
     * Lets the user choose whether the cup appears after a solved task. The positive button
     * (showCupNO) saves 0 and the negative button (showCupYes) saves 1, which readCube reads back
     * in showDialog.
     */
    public void showCube(){

        AlertDialog.Builder alertBilder = new AlertDialog.Builder(this);
        //сообщение
        alertBilder.setMessage(getString(R.string.makeСhoice))
                //кнопка, которая отменяет действие
                .setPositiveButton(R.string.showCupNO, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id1) {
                        saveCube(0);
                        dialog.cancel();
                    }
                })
                //кнопка, которая остается в активити
                .setNegativeButton(R.string.showCupYes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id2) {
                        saveCube(1);
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alertBilder.create();
        alert.setTitle(R.string.showCup);

        alert.show();
    }

    /**
     * Writes code as decimal text to the private file "userCube", so 1 becomes "1". MODE_PRIVATE
     * replaces any earlier content rather than appending to it.
     */
    public void saveCube( int code) {
        //записываем в файл
        //создаем объект, который представляет файл
        try {
            //создаем объект, в который запишем значение
            BufferedWriter outputWriter = new BufferedWriter(new OutputStreamWriter(
                    openFileOutput("userCube", Context.MODE_PRIVATE)));
            //записываем номер цвета в файл
            String cubeDisplay = Integer.toString(code);
            //записываем в файл
            outputWriter.write(cubeDisplay);
            //подчищаем
            outputWriter.close();

            // The confirmation toast appears only if writing and closing succeeded. On an
            // exception the stack trace is printed and no toast is shown.
            Toast.makeText(this, getResources().getString(R.string.changesSaved), Toast.LENGTH_SHORT).show();
            Log.d(TAG, "Сохранили в файл. Код показа кубка = " + cubeDisplay);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }



    //для меню
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_endgame_ex, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    /**
     * Each handled item returns true; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //заносим идентификатор выбранной пункта меню
        int id = item.getItemId();
        switch (id) {
            // The action-bar home arrow, enabled in onCreate, just closes this screen.
            case android.R.id.home: {
                //если пользователь выбрал текущую активность, то просто закрываем ее
                finish();
                return true;
            }
            case R.id.action_infoExercises:
                showInfoDialog();
                return true;
            case R.id.action_selectColorBoard:
                try {
                    showChangeChessboardDialog();
                } catch (NullPointerException e ){
                    e.printStackTrace();
                }
                return true;
            // Any exception from the favourites lookup or insert is printed instead of propagating
            // out of the menu handler.
            case R.id.action_addFavorites:
                try {
                    addNewFolderIntoDB();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            case R.id.action_showCube:
                showCube();
                return true;
            case R.id.action_dropProgress: {
                try {
                    showResetProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Empty override: counters are not loaded here, so the calls from onCreate and onResume have
     * no effect.
     */
    @Override
    protected void readCount() {

    }

    /**
     * Empty override, so showDialog, setZeroInProgress and showFinalDialog store nothing when they
     * call it.
     */
    @Override
    protected void saveCount() {

    }
}
