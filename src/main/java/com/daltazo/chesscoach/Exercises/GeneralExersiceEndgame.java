/*
 * Runs a chess puzzle screen as an abstract Activity base. It binds 64 square containers and 64
 * piece views from the layout, reads one puzzle per text line from an asset file, draws the
 * pieces, and checks the user's taps against the stored answer. setPosition loads the puzzle at
 * line countLines, which is persisted per activity in SharedPreferences, and fills chessAnswer.
 * Each square tap in onClick appends to userLastMove, may highlight the square, and calls
 * checkAnswer, which advances countAnswer, plays the scripted replies, and shows the success
 * dialog on the last row. Board colors are static resource ids chosen from a five-entry theme
 * saved in a private file. findCells must run before every other board method, because they all
 * dereference the view fields it fills.
 */
package com.daltazo.chesscoach.Exercises;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.daltazo.chesscoach.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

public abstract class GeneralExersiceEndgame extends AppCompatActivity implements View.OnClickListener {

    /**
     * Kept in a field so that the dialog's own item listener can dismiss it after a choice.
     * showChangeChessboardDialog replaces it each time it runs.
     */
    AlertDialog alertDialogChangeChessboard;
    /**
     * Listeners for next and back are registered in findCells, and those for hint and the coins
     * button in setCellParams. buttonBackEnable switches the visibility of back and next, while
     * the back and next handlers enable or disable back.
     */
    Button back, next, hint;
    Button buttonCoins;
    TextView annotation;
    /**
     * question shows whose move it is and is replaced by the solved text in showDialog. annotation
     * shows the position number written by setNumberPosition.
     */
    TextView question;

    /**
     * title is passed to the Activity title by setTitle(). fileName names the asset that
     * setPosition opens and reads line by line, one puzzle per line.
     */
    String title,  fileName;
    /**
     * The lowest line number this exercise shows. setPosition raises countLines to it, readCount
     * falls back to it when nothing is stored, and back is hidden or disabled when countLines
     * equals it.
     */
    int startPosition;
    /**
     * Static, so the value is shared by every instance of every subclass. Each rejected move adds
     * one, and setTextCoins writes the current value onto the coins button.
     */
    public static int coins;
    /**
     * Static and shared like coins. The hint handler adds one per accepted hint press, and
     * setTextHints shows the value on the hint button.
     */
    public static int hints;
    public static String TAG = "myLog";
    /**
     * countLines is the 1-based asset line of the current puzzle: setPosition reads that many
     * lines and keeps the last. countNext is compared with it in showDialog and buttonBackEnable.
     * A solved puzzle raises countNext by one while it is below countLines, and once it reaches
     * countLines the next button is shown and enabled.
     */
    int countLines, countNext;
    String line;
    String nameSharedPreferences, level;
    /**
     * A Boolean object rather than a primitive, so null means no position has been loaded yet. The
     * theme dialog tests for null and hides the coordinate labels instead of recoloring them.
     */
    Boolean isBlackMove;
    /**
     * One row per answer step, with columns piece letter, two-character cell and color character,
     * parsed from tokens such as "&Qd1w" into {"Q","d1","w"}. As checkAnswer's switch reads them,
     * rows come in groups of four: user from-cell, user to-cell, reply from-cell, reply to-cell.
     */
    String[][] chessAnswer;
    /**
     * Two rows in the same layout, parsed from the text after '^'. They give an alternative
     * from-cell and to-cell that checkAnswer accepts in place of the last two rows of chessAnswer.
     */
    String[][] chessAnswerLastMove;
    String white, black;
    /**
     * Index of the chessAnswer row the next matching tap must equal. It is reset to 0 on every
     * load and moves by one for user taps and by two for an automatic reply pair.
     */
    int countAnswer = 0;
    /**
     * alternative holds the row index, answerCount minus 2, at which the alternative ending may
     * begin. checkAnswer sets it back to 0 after the alternative has been played.
     */
    int alternative, number;
    /**
     * isAlternativeExist is set by setPosition when the line has '^'. isAlternativePressed records
     * that the alternative from-cell was tapped, so the next tap is tested against the alternative
     * to-cell.
     */
    boolean isAlternativeExist = false;
    boolean isAlternativePressed = false;
    /**
     * Set when setPosition runs past the end of the asset. While it is set, next does not advance
     * countLines, back steps back twice, and the position label subtracts one.
     */
    boolean isFileFinished = false;
    /**
     * Becomes true once the final answer row is matched. It stops bgYellow from highlighting and
     * makes the hint button show a toast, until next, back or the restart dialog clears it.
     */
    boolean isSloveTask = false;
    /**
     * Color resource ids, not ARGB values, for the dark and light squares. They are static and
     * shared across instances, and readColorFromFile or the theme dialog sets them through the
     * static setter.
     */
    static int colorBlack, colorWhite;

    /**
     * Names of the tapped cells, in order. Taps are judged in pairs, so an even size means a
     * from/to pair has just been completed. Rejected pairs are removed two at a time, and
     * navigation clears the whole list.
     */
    ArrayList<String> userLastMove = new ArrayList<>();
    /**
     * figureWidth is the pixel size given to the piece views in setCellParams and
     * setRelativeLayout, so it must be assigned before either runs. endPosition is read only by
     * showDialog.
     */
    int figureWidth, cellWidth, endPosition;



    /**
     * Rank labels down the left edge, from a8text to a2text, plus file letters along the bottom
     * edge. a1textletter carries the letter for the bottom-left column. setTextNotation fills them
     * and deleteTextNotif makes them transparent.
     */
    TextView a8text;
    TextView a7text;
    TextView a6text;
    TextView a5text;
    TextView a4text;
    TextView a3text;
    TextView a2text;
    TextView a1textletter;
    TextView b1textletter;
    TextView c1textletter;
    TextView d1textletter;
    TextView e1textletter;
    TextView f1textletter;
    TextView g1textletter;
    TextView h1textletter;



    /**
     * Border rows above and below the board. deleteAllBG paints them with colorBlack so they
     * follow the chosen theme.
     */
    TableRow chessboardLineTop;
    TableRow chessboardLineBottom;


    /**
     * Square containers. Their background shows either the square color or the yellow highlight.
     * The ids follow the pattern "<cell>cont", which lets bgYellow and bgYellowSecond find them by
     * building that name.
     */
    RelativeLayout    a8cont,
            b8cont,
            c8cont,
            d8cont,
            e8cont,
            f8cont,
            g8cont,
            h8cont,

    a7cont,
            b7cont,
            c7cont,
            d7cont,
            e7cont,
            f7cont,
            g7cont,
            h7cont,

    a6cont,
            b6cont,
            c6cont,
            d6cont,
            e6cont,
            f6cont,
            g6cont,
            h6cont,

    a5cont,
            b5cont,
            c5cont,
            d5cont,
            e5cont,
            f5cont,
            g5cont,
            h5cont,

    a4cont,
            b4cont,
            c4cont,
            d4cont,
            e4cont,
            f4cont,
            g4cont,
            h4cont,

    a3cont,
            b3cont,
            c3cont,
            d3cont,
            e3cont,
            f3cont,
            g3cont,
            h3cont,

    a2cont,
            b2cont,
            c2cont,
            d2cont,
            e2cont,
            f2cont,
            g2cont,
            h2cont,

    a1cont,
            b1cont,
            c1cont,
            d1cont,
            e1cont,
            f1cont,
            g1cont,
            h1cont;

    /**
     * Piece views inside the containers. Their background is a piece drawable or transparent, and
     * they are the views that receive square taps. The ids equal the cell names, which lets
     * setRelativeLayout and getBg resolve them from strings such as "e4".
     */
    RelativeLayout  a8,
            b8,
            c8,
            d8,
            e8,
            f8,
            g8,
            h8,

    a7,
            b7,
            c7,
            d7,
            e7,
            f7,
            g7,
            h7,

    a6,
            b6,
            c6,
            d6,
            e6,
            f6,
            g6,
            h6,

    a5,
            b5,
            c5,
            d5,
            e5,
            f5,
            g5,
            h5,

    a4,
            b4,
            c4,
            d4,
            e4,
            f4,
            g4,
            h4,

    a3,
            b3,
            c3,
            d3,
            e3,
            f3,
            g3,
            h3,

    a2,
            b2,
            c2,
            d2,
            e2,
            f2,
            g2,
            h2,

    a1,
            b1,
            c1,
            d1,
            e1,
            f1,
            g1,
            h1;

    /**
     * Looks up every view by id and stores it in the fields above. findViewById returns null until
     * a layout containing these ids has been set, so this must run after that and before
     * setCellParams, setPosition or deleteAllBG, all of which dereference these fields.
     */
    public void findCells() {
        question = findViewById(R.id.question);
        annotation = findViewById(R.id.annotation);
        next = findViewById(R.id.next);
        back = findViewById(R.id.back);
        hint = findViewById(R.id.hint);
        buttonCoins = findViewById(R.id.coins);
        chessboardLineTop = findViewById(R.id.chessboardLineTop);
        chessboardLineBottom = findViewById(R.id.chessboardLineBottom);

        // Only next and back get their listener here. The hint, coins and square listeners are
        // added in setCellParams, so a screen that skips that call ignores taps on those views.
        next.setOnClickListener(this);
        back.setOnClickListener(this);


        a8text = findViewById(R.id.a8text);
        a7text = findViewById(R.id.a7text);
        a6text = findViewById(R.id.a6text);
        a5text = findViewById(R.id.a5text);
        a4text = findViewById(R.id.a4text);
        a3text = findViewById(R.id.a3text);
        a2text = findViewById(R.id.a2text);
        a1textletter = findViewById(R.id.a1textletter);
        b1textletter = findViewById(R.id.b1textletter);
        c1textletter = findViewById(R.id.c1textletter);
        d1textletter = findViewById(R.id.d1textletter);
        e1textletter = findViewById(R.id.e1textletter);
        f1textletter = findViewById(R.id.f1textletter);
        g1textletter = findViewById(R.id.g1textletter);
        h1textletter = findViewById(R.id.h1textletter);


        a8cont =findViewById(R.id.a8cont);
        b8cont =findViewById(R.id.b8cont);
        c8cont =findViewById(R.id.c8cont);
        d8cont =findViewById(R.id.d8cont);
        e8cont =findViewById(R.id.e8cont);
        f8cont =findViewById(R.id.f8cont);
        g8cont =findViewById(R.id.g8cont);
        h8cont =findViewById(R.id.h8cont);
        a7cont =findViewById(R.id.a7cont);
        b7cont =findViewById(R.id.b7cont);
        c7cont =findViewById(R.id.c7cont);
        d7cont =findViewById(R.id.d7cont);
        e7cont =findViewById(R.id.e7cont);
        f7cont =findViewById(R.id.f7cont);
        g7cont =findViewById(R.id.g7cont);
        h7cont =findViewById(R.id.h7cont);
        a6cont =findViewById(R.id.a6cont);
        b6cont =findViewById(R.id.b6cont);
        c6cont =findViewById(R.id.c6cont);
        d6cont =findViewById(R.id.d6cont);
        e6cont =findViewById(R.id.e6cont);
        f6cont =findViewById(R.id.f6cont);
        g6cont =findViewById(R.id.g6cont);
        h6cont =findViewById(R.id.h6cont);
        a5cont =findViewById(R.id.a5cont);
        b5cont =findViewById(R.id.b5cont);
        c5cont =findViewById(R.id.c5cont);
        d5cont =findViewById(R.id.d5cont);
        e5cont =findViewById(R.id.e5cont);
        f5cont =findViewById(R.id.f5cont);
        g5cont =findViewById(R.id.g5cont);
        h5cont =findViewById(R.id.h5cont);
        a4cont =findViewById(R.id.a4cont);
        b4cont =findViewById(R.id.b4cont);
        c4cont =findViewById(R.id.c4cont);
        d4cont =findViewById(R.id.d4cont);
        e4cont =findViewById(R.id.e4cont);
        f4cont =findViewById(R.id.f4cont);
        g4cont =findViewById(R.id.g4cont);
        h4cont =findViewById(R.id.h4cont);
        a3cont =findViewById(R.id.a3cont);
        b3cont =findViewById(R.id.b3cont);
        c3cont =findViewById(R.id.c3cont);
        d3cont =findViewById(R.id.d3cont);
        e3cont =findViewById(R.id.e3cont);
        f3cont =findViewById(R.id.f3cont);
        g3cont =findViewById(R.id.g3cont);
        h3cont =findViewById(R.id.h3cont);
        a2cont =findViewById(R.id.a2cont);
        b2cont =findViewById(R.id.b2cont);
        c2cont =findViewById(R.id.c2cont);
        d2cont =findViewById(R.id.d2cont);
        e2cont =findViewById(R.id.e2cont);
        f2cont =findViewById(R.id.f2cont);
        g2cont =findViewById(R.id.g2cont);
        h2cont =findViewById(R.id.h2cont);
        a1cont =findViewById(R.id.a1cont);
        b1cont =findViewById(R.id.b1cont);
        c1cont =findViewById(R.id.c1cont);
        d1cont =findViewById(R.id.d1cont);
        e1cont =findViewById(R.id.e1cont);
        f1cont =findViewById(R.id.f1cont);
        g1cont =findViewById(R.id.g1cont);
        h1cont =findViewById(R.id.h1cont);


        a8 = findViewById(R.id.a8);
        b8 = findViewById(R.id.b8);
        c8 = findViewById(R.id.c8);
        d8 = findViewById(R.id.d8);
        e8 = findViewById(R.id.e8);
        f8 = findViewById(R.id.f8);
        g8 = findViewById(R.id.g8);
        h8 = findViewById(R.id.h8);
        a7 = findViewById(R.id.a7);
        b7 = findViewById(R.id.b7);
        c7 = findViewById(R.id.c7);
        d7 = findViewById(R.id.d7);
        e7 = findViewById(R.id.e7);
        f7 = findViewById(R.id.f7);
        g7 = findViewById(R.id.g7);
        h7 = findViewById(R.id.h7);
        a6 = findViewById(R.id.a6);
        b6 = findViewById(R.id.b6);
        c6 = findViewById(R.id.c6);
        d6 = findViewById(R.id.d6);
        e6 = findViewById(R.id.e6);
        f6 = findViewById(R.id.f6);
        g6 = findViewById(R.id.g6);
        h6 = findViewById(R.id.h6);
        a5 = findViewById(R.id.a5);
        b5 = findViewById(R.id.b5);
        c5 = findViewById(R.id.c5);
        d5 = findViewById(R.id.d5);
        e5 = findViewById(R.id.e5);
        f5 = findViewById(R.id.f5);
        g5 = findViewById(R.id.g5);
        h5 = findViewById(R.id.h5);
        a4 = findViewById(R.id.a4);
        b4 = findViewById(R.id.b4);
        c4 = findViewById(R.id.c4);
        d4 = findViewById(R.id.d4);
        e4 = findViewById(R.id.e4);
        f4 = findViewById(R.id.f4);
        g4 = findViewById(R.id.g4);
        h4 = findViewById(R.id.h4);
        a3 = findViewById(R.id.a3);
        b3 = findViewById(R.id.b3);
        c3 = findViewById(R.id.c3);
        d3 = findViewById(R.id.d3);
        e3 = findViewById(R.id.e3);
        f3 = findViewById(R.id.f3);
        g3 = findViewById(R.id.g3);
        h3 = findViewById(R.id.h3);
        a2 = findViewById(R.id.a2);
        b2 = findViewById(R.id.b2);
        c2 = findViewById(R.id.c2);
        d2 = findViewById(R.id.d2);
        e2 = findViewById(R.id.e2);
        f2 = findViewById(R.id.f2);
        g2 = findViewById(R.id.g2);
        h2 = findViewById(R.id.h2);
        a1 = findViewById(R.id.a1);
        b1 = findViewById(R.id.b1);
        c1 = findViewById(R.id.c1);
        d1 = findViewById(R.id.d1);
        e1 = findViewById(R.id.e1);
        f1 = findViewById(R.id.f1);
        g1 = findViewById(R.id.g1);
        h1 = findViewById(R.id.h1);
    }

    /**
     * Hides the coordinate labels by giving them the transparent color while leaving their text as
     * is. The theme dialog uses it when isBlackMove is still null, because setTextNotation needs
     * to know which orientation to draw.
     */
    public void deleteTextNotif(){
        a8text.setTextColor(getResources().getColor(R.color.trans));
        a7text.setTextColor(getResources().getColor(R.color.trans));
        a6text.setTextColor(getResources().getColor(R.color.trans));
        a5text.setTextColor(getResources().getColor(R.color.trans));
        a4text.setTextColor(getResources().getColor(R.color.trans));
        a3text.setTextColor(getResources().getColor(R.color.trans));
        a2text.setTextColor(getResources().getColor(R.color.trans));
        a1textletter.setTextColor(getResources().getColor(R.color.trans));
        b1textletter.setTextColor(getResources().getColor(R.color.trans));
        c1textletter.setTextColor(getResources().getColor(R.color.trans));
        d1textletter.setTextColor(getResources().getColor(R.color.trans));
        e1textletter.setTextColor(getResources().getColor(R.color.trans));
        f1textletter.setTextColor(getResources().getColor(R.color.trans));
        g1textletter.setTextColor(getResources().getColor(R.color.trans));
        h1textletter.setTextColor(getResources().getColor(R.color.trans));
    }

    /**
     * Gives every container a minimum size of width, and every piece view a minimum size of the
     * figureWidth field rather than of the parameter. It also registers this activity as the click
     * listener for the hint button, the coins button and all 64 piece views, then clears every
     * piece. Call it after findCells and after figureWidth has been assigned.
     */
    public void setCellParams(final int width){
        a8cont.setMinimumHeight(width);
        a8cont.setMinimumWidth(width);
        b8cont.setMinimumHeight(width);
        b8cont.setMinimumWidth(width);
        c8cont.setMinimumHeight(width);
        c8cont.setMinimumWidth(width);
        d8cont.setMinimumHeight(width);
        d8cont.setMinimumWidth(width);
        e8cont.setMinimumHeight(width);
        e8cont.setMinimumWidth(width);
        f8cont.setMinimumHeight(width);
        f8cont.setMinimumWidth(width);
        g8cont.setMinimumHeight(width);
        g8cont.setMinimumWidth(width);
        h8cont.setMinimumHeight(width);
        h8cont.setMinimumWidth(width);

        a7cont.setMinimumHeight(width);
        a7cont.setMinimumWidth(width);
        b7cont.setMinimumHeight(width);
        b7cont.setMinimumWidth(width);
        c7cont.setMinimumHeight(width);
        c7cont.setMinimumWidth(width);
        d7cont.setMinimumHeight(width);
        d7cont.setMinimumWidth(width);
        e7cont.setMinimumHeight(width);
        e7cont.setMinimumWidth(width);
        f7cont.setMinimumHeight(width);
        f7cont.setMinimumWidth(width);
        g7cont.setMinimumHeight(width);
        g7cont.setMinimumWidth(width);
        h7cont.setMinimumHeight(width);
        h7cont.setMinimumWidth(width);

        a6cont.setMinimumHeight(width);
        a6cont.setMinimumWidth(width);
        b6cont.setMinimumHeight(width);
        b6cont.setMinimumWidth(width);
        c6cont.setMinimumHeight(width);
        c6cont.setMinimumWidth(width);
        d6cont.setMinimumHeight(width);
        d6cont.setMinimumWidth(width);
        e6cont.setMinimumHeight(width);
        e6cont.setMinimumWidth(width);
        f6cont.setMinimumHeight(width);
        f6cont.setMinimumWidth(width);
        g6cont.setMinimumHeight(width);
        g6cont.setMinimumWidth(width);
        h6cont.setMinimumHeight(width);
        h6cont.setMinimumWidth(width);

        a5cont.setMinimumHeight(width);
        a5cont.setMinimumWidth(width);
        b5cont.setMinimumHeight(width);
        b5cont.setMinimumWidth(width);
        c5cont.setMinimumHeight(width);
        c5cont.setMinimumWidth(width);
        d5cont.setMinimumHeight(width);
        d5cont.setMinimumWidth(width);
        e5cont.setMinimumHeight(width);
        e5cont.setMinimumWidth(width);
        f5cont.setMinimumHeight(width);
        f5cont.setMinimumWidth(width);
        g5cont.setMinimumHeight(width);
        g5cont.setMinimumWidth(width);
        h5cont.setMinimumHeight(width);
        h5cont.setMinimumWidth(width);

        a4cont.setMinimumHeight(width);
        a4cont.setMinimumWidth(width);
        b4cont.setMinimumHeight(width);
        b4cont.setMinimumWidth(width);
        c4cont.setMinimumHeight(width);
        c4cont.setMinimumWidth(width);
        d4cont.setMinimumHeight(width);
        d4cont.setMinimumWidth(width);
        e4cont.setMinimumHeight(width);
        e4cont.setMinimumWidth(width);
        f4cont.setMinimumHeight(width);
        f4cont.setMinimumWidth(width);
        g4cont.setMinimumHeight(width);
        g4cont.setMinimumWidth(width);
        h4cont.setMinimumHeight(width);
        h4cont.setMinimumWidth(width);

        a3cont.setMinimumHeight(width);
        a3cont.setMinimumWidth(width);
        b3cont.setMinimumHeight(width);
        b3cont.setMinimumWidth(width);
        c3cont.setMinimumHeight(width);
        c3cont.setMinimumWidth(width);
        d3cont.setMinimumHeight(width);
        d3cont.setMinimumWidth(width);
        e3cont.setMinimumHeight(width);
        e3cont.setMinimumWidth(width);
        f3cont.setMinimumHeight(width);
        f3cont.setMinimumWidth(width);
        g3cont.setMinimumHeight(width);
        g3cont.setMinimumWidth(width);
        h3cont.setMinimumHeight(width);
        h3cont.setMinimumWidth(width);

        a2cont.setMinimumHeight(width);
        a2cont.setMinimumWidth(width);
        b2cont.setMinimumHeight(width);
        b2cont.setMinimumWidth(width);
        c2cont.setMinimumHeight(width);
        c2cont.setMinimumWidth(width);
        d2cont.setMinimumHeight(width);
        d2cont.setMinimumWidth(width);
        e2cont.setMinimumHeight(width);
        e2cont.setMinimumWidth(width);
        f2cont.setMinimumHeight(width);
        f2cont.setMinimumWidth(width);
        g2cont.setMinimumHeight(width);
        g2cont.setMinimumWidth(width);
        h2cont.setMinimumHeight(width);
        h2cont.setMinimumWidth(width);

        a1cont.setMinimumHeight(width);
        a1cont.setMinimumWidth(width);
        b1cont.setMinimumHeight(width);
        b1cont.setMinimumWidth(width);
        c1cont.setMinimumHeight(width);
        c1cont.setMinimumWidth(width);
        d1cont.setMinimumHeight(width);
        d1cont.setMinimumWidth(width);
        e1cont.setMinimumHeight(width);
        e1cont.setMinimumWidth(width);
        f1cont.setMinimumHeight(width);
        f1cont.setMinimumWidth(width);
        g1cont.setMinimumHeight(width);
        g1cont.setMinimumWidth(width);
        h1cont.setMinimumHeight(width);
        h1cont.setMinimumWidth(width);








        // Registered here, not in findCells, so hint and coins respond only after setCellParams
        // has run.
        hint.setOnClickListener(this);
        buttonCoins.setOnClickListener(this);

        // Taps land on the piece views, not on the containers, so onClick switches on these ids. A
        // cell's tap works whether or not a piece is drawn in it.
        a8.setMinimumHeight(figureWidth);
        a8.setMinimumWidth(figureWidth);
        a8.setOnClickListener(this);
        b8.setMinimumHeight(figureWidth);
        b8.setMinimumWidth(figureWidth);
        b8.setOnClickListener(this);
        c8.setMinimumHeight(figureWidth);
        c8.setMinimumWidth(figureWidth);
        c8.setOnClickListener(this);
        d8.setMinimumHeight(figureWidth);
        d8.setMinimumWidth(figureWidth);
        d8.setOnClickListener(this);
        e8.setMinimumHeight(figureWidth);
        e8.setMinimumWidth(figureWidth);
        e8.setOnClickListener(this);
        f8.setMinimumHeight(figureWidth);
        f8.setMinimumWidth(figureWidth);
        f8.setOnClickListener(this);
        g8.setMinimumHeight(figureWidth);
        g8.setMinimumWidth(figureWidth);
        g8.setOnClickListener(this);
        h8.setMinimumHeight(figureWidth);
        h8.setMinimumWidth(figureWidth);
        h8.setOnClickListener(this);

        a7.setMinimumHeight(figureWidth);
        a7.setMinimumWidth(figureWidth);
        a7.setOnClickListener(this);
        b7.setMinimumHeight(figureWidth);
        b7.setMinimumWidth(figureWidth);
        b7.setOnClickListener(this);
        c7.setMinimumHeight(figureWidth);
        c7.setMinimumWidth(figureWidth);
        c7.setOnClickListener(this);
        d7.setMinimumHeight(figureWidth);
        d7.setMinimumWidth(figureWidth);
        d7.setOnClickListener(this);
        e7.setMinimumHeight(figureWidth);
        e7.setMinimumWidth(figureWidth);
        e7.setOnClickListener(this);
        f7.setMinimumHeight(figureWidth);
        f7.setMinimumWidth(figureWidth);
        f7.setOnClickListener(this);
        g7.setMinimumHeight(figureWidth);
        g7.setMinimumWidth(figureWidth);
        g7.setOnClickListener(this);
        h7.setMinimumHeight(figureWidth);
        h7.setMinimumWidth(figureWidth);
        h7.setOnClickListener(this);

        a6.setMinimumHeight(figureWidth);
        a6.setMinimumWidth(figureWidth);
        a6.setOnClickListener(this);
        b6.setMinimumHeight(figureWidth);
        b6.setMinimumWidth(figureWidth);
        b6.setOnClickListener(this);
        c6.setMinimumHeight(figureWidth);
        c6.setMinimumWidth(figureWidth);
        c6.setOnClickListener(this);
        d6.setMinimumHeight(figureWidth);
        d6.setMinimumWidth(figureWidth);
        d6.setOnClickListener(this);
        e6.setMinimumHeight(figureWidth);
        e6.setMinimumWidth(figureWidth);
        e6.setOnClickListener(this);
        f6.setMinimumHeight(figureWidth);
        f6.setMinimumWidth(figureWidth);
        f6.setOnClickListener(this);
        g6.setMinimumHeight(figureWidth);
        g6.setMinimumWidth(figureWidth);
        g6.setOnClickListener(this);
        h6.setMinimumHeight(figureWidth);
        h6.setMinimumWidth(figureWidth);
        h6.setOnClickListener(this);

        a5.setMinimumHeight(figureWidth);
        a5.setMinimumWidth(figureWidth);
        a5.setOnClickListener(this);
        b5.setMinimumHeight(figureWidth);
        b5.setMinimumWidth(figureWidth);
        b5.setOnClickListener(this);
        c5.setMinimumHeight(figureWidth);
        c5.setMinimumWidth(figureWidth);
        c5.setOnClickListener(this);
        d5.setMinimumHeight(figureWidth);
        d5.setMinimumWidth(figureWidth);
        d5.setOnClickListener(this);
        e5.setMinimumHeight(figureWidth);
        e5.setMinimumWidth(figureWidth);
        e5.setOnClickListener(this);
        f5.setMinimumHeight(figureWidth);
        f5.setMinimumWidth(figureWidth);
        f5.setOnClickListener(this);
        g5.setMinimumHeight(figureWidth);
        g5.setMinimumWidth(figureWidth);
        g5.setOnClickListener(this);
        h5.setMinimumHeight(figureWidth);
        h5.setMinimumWidth(figureWidth);
        h5.setOnClickListener(this);

        a4.setMinimumHeight(figureWidth);
        a4.setMinimumWidth(figureWidth);
        a4.setOnClickListener(this);
        b4.setMinimumHeight(figureWidth);
        b4.setMinimumWidth(figureWidth);
        b4.setOnClickListener(this);
        c4.setMinimumHeight(figureWidth);
        c4.setMinimumWidth(figureWidth);
        c4.setOnClickListener(this);
        d4.setMinimumHeight(figureWidth);
        d4.setMinimumWidth(figureWidth);
        d4.setOnClickListener(this);
        e4.setMinimumHeight(figureWidth);
        e4.setMinimumWidth(figureWidth);
        e4.setOnClickListener(this);
        f4.setMinimumHeight(figureWidth);
        f4.setMinimumWidth(figureWidth);
        f4.setOnClickListener(this);
        g4.setMinimumHeight(figureWidth);
        g4.setMinimumWidth(figureWidth);
        g4.setOnClickListener(this);
        h4.setMinimumHeight(figureWidth);
        h4.setMinimumWidth(figureWidth);
        h4.setOnClickListener(this);

        a3.setMinimumHeight(figureWidth);
        a3.setMinimumWidth(figureWidth);
        a3.setOnClickListener(this);
        b3.setMinimumHeight(figureWidth);
        b3.setMinimumWidth(figureWidth);
        b3.setOnClickListener(this);
        c3.setMinimumHeight(figureWidth);
        c3.setMinimumWidth(figureWidth);
        c3.setOnClickListener(this);
        d3.setMinimumHeight(figureWidth);
        d3.setMinimumWidth(figureWidth);
        d3.setOnClickListener(this);
        e3.setMinimumHeight(figureWidth);
        e3.setMinimumWidth(figureWidth);
        e3.setOnClickListener(this);
        f3.setMinimumHeight(figureWidth);
        f3.setMinimumWidth(figureWidth);
        f3.setOnClickListener(this);
        g3.setMinimumHeight(figureWidth);
        g3.setMinimumWidth(figureWidth);
        g3.setOnClickListener(this);
        h3.setMinimumHeight(figureWidth);
        h3.setMinimumWidth(figureWidth);
        h3.setOnClickListener(this);

        a2.setMinimumHeight(figureWidth);
        a2.setMinimumWidth(figureWidth);
        a2.setOnClickListener(this);
        b2.setMinimumHeight(figureWidth);
        b2.setMinimumWidth(figureWidth);
        b2.setOnClickListener(this);
        c2.setMinimumHeight(figureWidth);
        c2.setMinimumWidth(figureWidth);
        c2.setOnClickListener(this);
        d2.setMinimumHeight(figureWidth);
        d2.setMinimumWidth(figureWidth);
        d2.setOnClickListener(this);
        e2.setMinimumHeight(figureWidth);
        e2.setMinimumWidth(figureWidth);
        e2.setOnClickListener(this);
        f2.setMinimumHeight(figureWidth);
        f2.setMinimumWidth(figureWidth);
        f2.setOnClickListener(this);
        g2.setMinimumHeight(figureWidth);
        g2.setMinimumWidth(figureWidth);
        g2.setOnClickListener(this);
        h2.setMinimumHeight(figureWidth);
        h2.setMinimumWidth(figureWidth);
        h2.setOnClickListener(this);

        a1.setMinimumHeight(figureWidth);
        a1.setMinimumWidth(figureWidth);
        a1.setOnClickListener(this);
        b1.setMinimumHeight(figureWidth);
        b1.setMinimumWidth(figureWidth);
        b1.setOnClickListener(this);
        c1.setMinimumHeight(figureWidth);
        c1.setMinimumWidth(figureWidth);
        c1.setOnClickListener(this);
        d1.setMinimumHeight(figureWidth);
        d1.setMinimumWidth(figureWidth);
        d1.setOnClickListener(this);
        e1.setMinimumHeight(figureWidth);
        e1.setMinimumWidth(figureWidth);
        e1.setOnClickListener(this);
        f1.setMinimumHeight(figureWidth);
        f1.setMinimumWidth(figureWidth);
        f1.setOnClickListener(this);
        g1.setMinimumHeight(figureWidth);
        g1.setMinimumWidth(figureWidth);
        g1.setOnClickListener(this);
        h1.setMinimumHeight(figureWidth);
        h1.setMinimumWidth(figureWidth);
        h1.setOnClickListener(this);



        // Clears every piece so the board starts empty before setPosition draws a puzzle. The
        // square colors stay as they are until deleteAllBG runs.
        a1.setBackgroundResource(R.color.trans);
        b1.setBackgroundResource(R.color.trans);
        c1.setBackgroundResource(R.color.trans);
        d1.setBackgroundResource(R.color.trans);
        e1.setBackgroundResource(R.color.trans);
        f1.setBackgroundResource(R.color.trans);
        g1.setBackgroundResource(R.color.trans);
        h1.setBackgroundResource(R.color.trans);
        a2.setBackgroundResource(R.color.trans);
        b2.setBackgroundResource(R.color.trans);
        c2.setBackgroundResource(R.color.trans);
        d2.setBackgroundResource(R.color.trans);
        e2.setBackgroundResource(R.color.trans);
        f2.setBackgroundResource(R.color.trans);
        g2.setBackgroundResource(R.color.trans);
        h2.setBackgroundResource(R.color.trans);
        a3.setBackgroundResource(R.color.trans);
        b3.setBackgroundResource(R.color.trans);
        c3.setBackgroundResource(R.color.trans);
        d3.setBackgroundResource(R.color.trans);
        e3.setBackgroundResource(R.color.trans);
        f3.setBackgroundResource(R.color.trans);
        g3.setBackgroundResource(R.color.trans);
        h3.setBackgroundResource(R.color.trans);
        a4.setBackgroundResource(R.color.trans);
        b4.setBackgroundResource(R.color.trans);
        c4.setBackgroundResource(R.color.trans);
        d4.setBackgroundResource(R.color.trans);
        e4.setBackgroundResource(R.color.trans);
        f4.setBackgroundResource(R.color.trans);
        g4.setBackgroundResource(R.color.trans);
        h4.setBackgroundResource(R.color.trans);
        a5.setBackgroundResource(R.color.trans);
        b5.setBackgroundResource(R.color.trans);
        c5.setBackgroundResource(R.color.trans);
        d5.setBackgroundResource(R.color.trans);
        e5.setBackgroundResource(R.color.trans);
        f5.setBackgroundResource(R.color.trans);
        g5.setBackgroundResource(R.color.trans);
        h5.setBackgroundResource(R.color.trans);
        a6.setBackgroundResource(R.color.trans);
        b6.setBackgroundResource(R.color.trans);
        c6.setBackgroundResource(R.color.trans);
        d6.setBackgroundResource(R.color.trans);
        e6.setBackgroundResource(R.color.trans);
        f6.setBackgroundResource(R.color.trans);
        g6.setBackgroundResource(R.color.trans);
        h6.setBackgroundResource(R.color.trans);
        a7.setBackgroundResource(R.color.trans);
        b7.setBackgroundResource(R.color.trans);
        c7.setBackgroundResource(R.color.trans);
        d7.setBackgroundResource(R.color.trans);
        e7.setBackgroundResource(R.color.trans);
        f7.setBackgroundResource(R.color.trans);
        g7.setBackgroundResource(R.color.trans);
        h7.setBackgroundResource(R.color.trans);
        a8.setBackgroundResource(R.color.trans);
        b8.setBackgroundResource(R.color.trans);
        c8.setBackgroundResource(R.color.trans);
        d8.setBackgroundResource(R.color.trans);
        e8.setBackgroundResource(R.color.trans);
        f8.setBackgroundResource(R.color.trans);
        g8.setBackgroundResource(R.color.trans);
        h8.setBackgroundResource(R.color.trans);

    }

    /**
     * Picks text sizes from the piece size in four ranges that cover every int, so exactly one
     * branch applies. For example, 60 falls in the 50–64 range and sets 18 and 15, while 100 and
     * above sets 22 and 19.
     */
    public void setTextSize(final int figureWidth){
        if(figureWidth < 50){
            question.setTextSize(16);
            annotation.setTextSize(13);
        }
        if(50 <= figureWidth && figureWidth < 65){
            question.setTextSize(18);
            annotation.setTextSize(15);
        }
        if(65 <= figureWidth && figureWidth < 100){
            question.setTextSize(20);
            annotation.setTextSize(17);
        }
        if(100 <= figureWidth){
            question.setTextSize(22);
            annotation.setTextSize(19);
        }
    }

    /**
     * Fills the edge labels for the side to move and alternates their colors between colorBlack
     * and colorWhite. Those fields must already hold color resource ids, because getColor on an
     * unset id of 0 throws Resources.NotFoundException. Only the labels change here; pieces are
     * still placed by cell name.
     */
    public void setTextNotation(final boolean blackToMove){
        // From Black's side the left column reads 1 to 7 downward and the bottom row reads h to a,
        // which is the reverse of the else branch.
        if (blackToMove){
            a8text.setText("1");
            a8text.setTextColor(getResources().getColor(colorBlack));
            a7text.setText("2");
            a7text.setTextColor(getResources().getColor(colorWhite));
            a6text.setText("3");
            a6text.setTextColor(getResources().getColor(colorBlack));
            a5text.setText("4");
            a5text.setTextColor(getResources().getColor(colorWhite));
            a4text.setText("5");
            a4text.setTextColor(getResources().getColor(colorBlack));
            a3text.setText("6");
            a3text.setTextColor(getResources().getColor(colorWhite));
            a2text.setText("7");
            a2text.setTextColor(getResources().getColor(colorBlack));
            a1textletter.setText("h");
            a1textletter.setTextColor(getResources().getColor(colorWhite));
            b1textletter.setText("g");
            b1textletter.setTextColor(getResources().getColor(colorBlack));
            c1textletter.setText("f");
            c1textletter.setTextColor(getResources().getColor(colorWhite));
            d1textletter.setText("e");
            d1textletter.setTextColor(getResources().getColor(colorBlack));
            e1textletter.setText("d");
            e1textletter.setTextColor(getResources().getColor(colorWhite));
            f1textletter.setText("c");
            f1textletter.setTextColor(getResources().getColor(colorBlack));
            g1textletter.setText("b");
            g1textletter.setTextColor(getResources().getColor(colorWhite));
            h1textletter.setText("a");
            h1textletter.setTextColor(getResources().getColor(colorBlack));

        } else {
            a8text.setText("8");
            a8text.setTextColor(getResources().getColor(colorBlack));
            a7text.setText("7");
            a7text.setTextColor(getResources().getColor(colorWhite));
            a6text.setText("6");
            a6text.setTextColor(getResources().getColor(colorBlack));
            a5text.setText("5");
            a5text.setTextColor(getResources().getColor(colorWhite));
            a4text.setText("4");
            a4text.setTextColor(getResources().getColor(colorBlack));
            a3text.setText("3");
            a3text.setTextColor(getResources().getColor(colorWhite));
            a2text.setText("2");
            a2text.setTextColor(getResources().getColor(colorBlack));
            a1textletter.setText("a");
            a1textletter.setTextColor(getResources().getColor(colorWhite));
            b1textletter.setText("b");
            b1textletter.setTextColor(getResources().getColor(colorBlack));
            c1textletter.setText("c");
            c1textletter.setTextColor(getResources().getColor(colorWhite));
            d1textletter.setText("d");
            d1textletter.setTextColor(getResources().getColor(colorBlack));
            e1textletter.setText("e");
            e1textletter.setTextColor(getResources().getColor(colorWhite));
            f1textletter.setText("f");
            f1textletter.setTextColor(getResources().getColor(colorBlack));
            g1textletter.setText("g");
            g1textletter.setTextColor(getResources().getColor(colorWhite));
            h1textletter.setText("h");
            h1textletter.setTextColor(getResources().getColor(colorBlack));
        }
    }

    /**
     * Passes the title field to the Activity's own setTitle(CharSequence). This no-argument
     * overload is called from setPosition, including once per parsed answer token.
     */
    public void setTitle(){
        setTitle(title);
    }

    /**
     * Shows countLines, or countLines minus 1 after the scan has run past the end. For a 10-line
     * asset with countLines at 11, the scan shows the last line and the label reads 10, not 11.
     */
    public void setNumberPosition(){
        if(!isFileFinished){
            annotation.setText( getString(R.string.position) + " " + countLines);
        } else {
            annotation.setText( getString(R.string.position) + " " + (countLines - 1));
        }


    }
    /**
     * Loads the puzzle on line countLines of fileName and draws it. A line has the form
     * "<text>#<white tokens>!<black tokens>*<NN><answer tokens>", optionally followed by "^" and
     * two more tokens. NN is a two-digit row count, and every token starts with '&'. The '#', '!'
     * and '*' markers must appear in that order, because the substrings below assume it. Callers
     * clear the board and reset countAnswer and isSloveTask first.
     */
    public void setPosition() {
        //восстанавливаем доступность кнопки back
        buttonBackEnable();
        // line and the builder start empty, so an asset that cannot be opened leaves an empty
        // line. The first substring below then throws StringIndexOutOfBoundsException.
        line = "";
        StringBuilder builderLine = new StringBuilder("");

        // Raises a counter below the exercise's first line to that line. The save-and-read round
        // trip also stores it, so the next launch starts there.
        if (countLines < startPosition) {
            countLines = startPosition;
            saveCount();
            readCount();
        }

        setTitle();
        // открываем файл и переходим на нужную стартовую позицию для данного упражнения
        try {
            // Reads countLines lines and keeps only the latest in the builder, so afterwards it
            // holds line countLines. When the file is shorter, it keeps the file's last line and
            // isFileFinished is set.
            Scanner scanner = new Scanner(getAssets().open(fileName));
            for (int i = 0; i < countLines; i++) {
                if (scanner.hasNextLine()) {
                    builderLine.delete(0, builderLine.length());
                    builderLine.append(scanner.nextLine());
                } else {
                    //если файл закончился для данной лекции то показываем оповещение
                    isFileFinished = true;
                    //сохраняем
                    showFinalDialog();
                    // Stores the overshooting counter, so that setNumberPosition subtracts one and
                    // the back handler steps back an extra line.
                    saveCount();
                    readCount();
                }
            }
            scanner.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        line = builderLine.toString();
        // Everything before '#' is treated as the header. If the header contains "Black", Black is
        // to move and the labels are drawn from Black's side.
        int indexHash = line.indexOf('#');
        Log.d(TAG, "indexHash === " + indexHash);

        if (line.substring(0, indexHash).contains("Black")) {
            question.setText(R.string.blackToMove);
            isBlackMove = true;
            setTextNotation(isBlackMove);
        } else {
            question.setText(R.string.whiteToMove);
            isBlackMove = false;
            setTextNotation(isBlackMove);
        }

        setNumberPosition();

        // White's tokens lie between '#' and '!'. For example "#&Ke1&pe2!" places a white king on
        // e1 and a white pawn on e2.
        int indexExclamation = line.indexOf('!');
        white = line.substring(indexHash + 1, indexExclamation);
        setChessPieces(white, "white");

        // Black's tokens lie between '!' and '*', in the same three-character token format as
        // White's.
        int indexAsterisk = line.indexOf('*');
        black = line.substring(indexExclamation + 1, indexAsterisk);
        setChessPieces(black, "black");

        //часть строки с ответом
        String answerLine = line.substring(indexAsterisk + 1, line.length());
        //первые два символа задают количество ходов в ответе
        chessAnswer = null;
        // The two characters after '*' give the number of rows. "06" allocates six rows of three
        // columns. Text that is not a number throws NumberFormatException, which nothing in this
        // method catches.
        int answerCount = Integer.parseInt(answerLine.substring(0, 2));
        chessAnswer = new String[answerCount][3];
        isAlternativeExist = false;

        // With '^' present, the last two rows get an alternative. For answerCount 6, alternative
        // is 4, so rows 4 and 5 can be replaced by chessAnswerLastMove rows 0 and 1.
        int indexCaret = line.indexOf('^');
        if(indexCaret != -1){
            isAlternativeExist = true;
            Log.d(TAG, "isAlternativeExist = true");
            alternative = answerCount-2;
            Log.d(TAG, "номер альтернативного хода"+ alternative);

        }
        String row = "";

        // Consumes one token per row. Each '&' is followed by exactly four characters, so "&Rh8b"
        // becomes {"R","h8","b"}, and the text after it becomes the new answerLine. If tokens run
        // out early the loop stops, and the remaining rows stay null.
        for (int i = 0; i < chessAnswer.length; i++) {
            //получаем индекс & - означающий однорядный ход
            int indexLetter = answerLine.indexOf('&');
            if (indexLetter != -1) {
                row = answerLine.substring(indexLetter + 1, indexLetter + 5);
                chessAnswer[i][0] = row.substring(0, 1);
                chessAnswer[i][1] = row.substring(1, 3);
                chessAnswer[i][2] = row.substring(3, 4);
                answerLine = answerLine.substring(indexLetter + 5, answerLine.length());
            } else {
                break;
            }
            setTitle();
        }

        // Parses the alternative from the text after '^', so the tokens already consumed for
        // chessAnswer are not read again. At most two tokens are read.
        int indexAlternative = line.indexOf('^');
        if(indexAlternative != -1) {
            chessAnswerLastMove = new String[2][3];
            answerLine = line.substring(indexAlternative + 1, line.length());
            Log.d(TAG, "определили 2ой вариант последнего хода = " + answerLine);
            for (int i = 0; i < 2; i++) {
                //получаем индекс & - означающий однорядный ход
                int indexLetter = answerLine.indexOf('&');
                if (indexLetter != -1) {
                    row = answerLine.substring(indexLetter + 1, indexLetter + 5);
                    chessAnswerLastMove[i][0] = row.substring(0, 1);
                    chessAnswerLastMove[i][1] = row.substring(1, 3);
                    chessAnswerLastMove[i][2] = row.substring(3, 4);
                    answerLine = answerLine.substring(indexLetter + 5, answerLine.length());
                } else {
                    break;
                }
            }
        }

    }

    //устанавливаем картинку для фигуры
    public int setFiguresImg (String imgFigure, String color) {
        //устанавливаем картинки для белых фигур
        if (color == "white"){
            // This branch is taken when color is the very same String object as the literal
            // "white". The callers in this class pass that literal, or the literal returned by
            // colorAnswer, and identical literals share one interned instance. Letters map as K,
            // B, N, R, Q, and lowercase p for pawn.
            switch (imgFigure) {
                case "K":
                    return R.drawable.ic_kingwhite;
                case "B":
                    return R.drawable.ic_bishopwhite;
                case "N":
                    return R.drawable.ic_knightwhite;
                case "R":
                    return R.drawable.ic_rookwhite;
                case "Q":
                    return R.drawable.ic_queenwhite;
                case "p":
                    return R.drawable.ic_pawnwhite;
            }
            //устанавливаем картинки для черных фигур
        } else {
            // Any color that is not that "white" instance lands here, including the empty string
            // colorAnswer returns for an unknown color character.
            switch (imgFigure) {
                case "K":
                    return R.drawable.ic_kingblack;
                case "B":
                    return R.drawable.ic_bishopblack;
                case "N":
                    return R.drawable.ic_knightblack;
                case "R":
                    return R.drawable.ic_rookblack;
                case "Q":
                    return R.drawable.ic_queenblack;
                case "p":
                    return R.drawable.ic_pawnblack;
            }
        }
        // An unknown letter returns 0. setBackgroundResource treats 0 as no background, so the
        // square is left empty instead of the call failing.
        return 0;

    }

    //устанавливаем в RelativeLayout фигуры
    public void setRelativeLayout (String idImg, int id) {
        // Turns a cell name into a view id at runtime: "e4" resolves to the id named e4 in this
        // package. A name with no matching id resolves to 0 and a null view, so the next line
        // throws NullPointerException.
        System.out.println("вставляю в ячейку = " + idImg);

        RelativeLayout figure = findViewById(getResources().getIdentifier(idImg, "id", getPackageName()));
        figure.setBackgroundResource(id);
        // Replaces the piece view's layout params with a figureWidth square. deleteAllFigures
        // leaves these params in place when it clears the drawable.
        figure.setLayoutParams(new RelativeLayout.LayoutParams(figureWidth, figureWidth));
    }

    //сохраняем значение countLines в настройки
    protected void saveCount() {
        // Stores countLines under nameSharedPreferences in this activity's private preferences.
        // apply() updates the in-memory copy at once and writes to disk later, so a readCount
        // right after sees the new value.
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(nameSharedPreferences, countLines);
        Log.d(TAG, "saveCount. countLines = " + countLines);
        editor.apply();
    }

    //вытягиваем значение countLines из настроек
    protected void readCount(){
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        int restoredCountLines = prefs.getInt(nameSharedPreferences, 0);
        Log.d(TAG, "countLines из sharedPreferences" + restoredCountLines);

        if(restoredCountLines == 0){
            countLines = startPosition;
        } else {
            countLines = restoredCountLines;
        }
    }

    /**
     * Overwrites the private file with the theme index as decimal text. readColorFromFile reads
     * the same index back.
     */
    public void saveColorInFile(int colorSelection){
        try {
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
                    openFileOutput("colorChessboard", MODE_PRIVATE)));
            bw.write(Integer.toString(colorSelection));
            bw.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void readColorFromFile(){
        // The index starts at 0, so a missing file, an empty file or text that does not parse all
        // select the default theme. The NumberFormatException is dropped on purpose, which also
        // keeps the default.
        int colorSelection = 0;
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    openFileInput("colorChessboard")));
            String str = br.readLine();
            br.close();
            if(str != null) {
                try {
                    colorSelection = new Integer(str);
                    Log.d(TAG, "readColorFromFile функция. прочитали из файла цвет доски = " + colorSelection);
                } catch (NumberFormatException nfe){
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //устанавливаем цвета для доски
        switch (colorSelection) {
            // Indexes 0 to 4 are the same as the item order in showChangeChessboardDialog, so both
            // tables must change together. Any other value leaves colorBlack and colorWhite as
            // they were.
            case (0) : {
                setColorСhessboard(R.color.black, R.color.white);
                break;
            }
            case (1) : {
                setColorСhessboard(R.color.blackGreen, R.color.whiteGreen);
                break;
            }
            case (2) : {
                setColorСhessboard(R.color.blackBlue, R.color.whiteBlue);
                break;
            }
            case (3) : {
                setColorСhessboard(R.color.blackNight, R.color.whiteNight);
                break;
            }
            case (4) : {
                setColorСhessboard(R.color.black9, R.color.white9);
                break;
            }
            default: {
                break;
            }
        }

    }

    @Override
    public void onStop() {
        // Saves the current line number whenever the screen stops, so leaving mid-exercise resumes
        // at the same puzzle.
        saveCount();
        super.onStop();
    }

    /**
     * Calls the hint color hook with false, which is empty in this class, then repaints all
     * squares with deleteAllBG to drop earlier highlights. After that it highlights the container
     * named "<cell>cont". So after a call there is one highlight until bgYellowSecond adds
     * another.
     */
    public void bgYellow(String idCont) {

        changeHintColor(false);
        try {
            if(!isSloveTask){
                //сбрасываем подсветку доски
                deleteAllBG();
            idCont = idCont + "cont";

            RelativeLayout idContReal = findViewById(getResources().getIdentifier(idCont, "id", getPackageName()));
            Log.d(TAG, "idCont = " + idCont);

            //устеновка фона внутри фигуры
            idContReal.setBackgroundResource(R.drawable.yellow_gradient);
            }
        } catch (NullPointerException npe){
            npe.printStackTrace();
        }
    }
    //показываем 2ую полсветку
    public void bgYellowSecond(String idCont) {
        // Adds a highlight without clearing first, so calling bgYellow and then this method leaves
        // exactly two highlighted squares, the from-cell and the to-cell. Both methods do nothing
        // once the puzzle is solved.
        try {
            if(!isSloveTask){
            idCont = idCont + "cont";
            RelativeLayout idContReal = findViewById(getResources().getIdentifier(idCont, "id", getPackageName()));
            //устеновка фона внутри фигуры
            idContReal.setBackgroundResource(R.drawable.yellow_gradient);
            }
        } catch (NullPointerException npe){
            npe.printStackTrace();
        }
    }



    //оповещение об успешном выполнении алгоритма
    public void showDialog (){
        // Runs only once isSloveTask is set. It shows a non-cancelable image dialog, updates the
        // position bookkeeping and replaces the question with the solved text.
        if(isSloveTask ) {
            //подсунули всплывающее окно Success
            ImageView saveDialog = new ImageView(this);
            saveDialog.setImageResource(R.drawable.cube);
            // подсунули анимирующееся всплывающее окно Dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            Log.d(TAG, "countNext = " + countNext);
            Log.d(TAG, "countLines = " + countLines);

            // countNext rises by at most one per solve and never past countLines. When it equals
            // countLines, buttonBackEnable shows and enables next.
            if(countNext < countLines){
                countNext++;
                saveCount();
            }

            buttonBackEnable();

        // Shows the dialog with the custom window animation and a transparent background, so only
        // the image is visible.
        final AlertDialog alert = builder.create();
        alert.setView(saveDialog, 40, 40, 40, 0);
        alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alert.show();
        //скрываем окно через 1 секунду
        final Timer time = new Timer();
        // The TimerTask runs on the Timer's own thread after 1000 ms. Exceptions from dismissing
        // there are caught and dropped, and cancelling the Timer afterwards ends that thread.
        time.schedule(
                new TimerTask() {
                @Override
                public void run() {
                    try {
                        alert.dismiss();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                    }
                    time.cancel();
                }
            }, 1000);
        question.setText(R.string.solved);

                    System.out.println("endPosition == " + endPosition);
                    if(endPosition == 55555){
                        question.setText("Чувак - Чувак");
                    }


        }
        }


    /**
     * Shown when setPosition runs past the last line. Tapping outside simply closes it, while the
     * positive button restarts the exercise from startPosition.
     */
    public void showFinalDialog(){

        // подсунули анимирующееся всплывающее окно Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(getString(R.string.tasksAreOver) + " " + getString(R.string.start_again)+"?")
                .setPositiveButton(getString(R.string.start_again),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // Clears the board and resets the counter, the flags and
                                // countAnswer, then saves before calling setPosition, so the
                                // restart survives a stop. A malformed line makes setPosition
                                // throw StringIndexOutOfBoundsException, which is dropped here.
                                deleteAllBG();
                                deleteAllFigures();
                                countLines = startPosition;
                                isSloveTask = false;
                                countAnswer = 0;
                                back.setEnabled(true);
                                isFileFinished = false;
                                saveCount();
                                try{
                                    setPosition();
                                }catch (StringIndexOutOfBoundsException exc){
                                }
                            }
                        })
        ;
        final AlertDialog alert = builder.create();
        alert.setTitle(R.string.goodJob);
        alert.show();
    }

    /**
     * Maps topic ids 1 to 15 to a title and a description string. Any other id leaves both empty,
     * which gives a dialog with no title and no message.
     */
    public void showInfoDialog(int topic_id){
        //подготавливаем данные в метод
        String topic = "";
        String info = "";
        switch (topic_id) {
            case 1: {
                topic = getString(R.string.mate_in_1);
                info = getString(R.string.description_mate1);
                break;
            }
            case 2: {
                topic = getString(R.string.mate_in_2);
                info = getString(R.string.description_mate2);
                break;
            }
            case 3: {
                topic = getString(R.string.mate_in_3);
                info = getString(R.string.description_mate3);
                break;
            }
            case 4: {
                topic = getString(R.string.fork);
                info = getString(R.string.description_fork);
                break;
            }
            case 5: {
                topic = getString(R.string.decoy);
                info = getString(R.string.description_decoy);
                break;
            }
            case 6: {
                topic = getString(R.string.pinning);
                info = getString(R.string.description_pinning);
                break;
            }
            case 7: {
                topic = getString(R.string.destruction);
                info = getString(R.string.description_destructionOf_a_Guard);
                break;
            }
            case 8: {
                topic = getString(R.string.double_attack);
                info = getString(R.string.description_double_attack);
                break;
            }
            case 9: {
                topic = getString(R.string.deflection);
                info = getString(R.string.description_deflection);
                break;
            }
            case 10: {
                topic = getString(R.string.trap);
                info = getString(R.string.description_trap);
                break;
            }
            case 11: {
                topic = getString(R.string.discovered_check);
                info = getString(R.string.description_discovered_check);
                break;
            }
            case 12: {
                topic = getString(R.string.perpetual_check);
                info = getString(R.string.description_perpetual_check);
                break;
            }
            case 13: {
                topic = getString(R.string.chessboardTarget);
                info = getString(R.string.chessboardInfo);
                break;
            }
            case 14: {
                topic = getString(R.string.counterattack);
                info = getString(R.string.counterattackInfo);
                break;
            }
            case 15: {
                topic = getString(R.string.mate_in_4);
                info = getString(R.string.description_mate4);
                break;
            }
        }

        // подсунули анимирующееся всплывающее окно Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        // The description is rendered with Html.fromHtml, so the string resources may contain
        // simple HTML tags.
        builder.setMessage(Html.fromHtml(info))
                .setPositiveButton(getString(R.string.close),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        final AlertDialog alert = builder.create();
        alert.setTitle(topic);
        alert.show();
    }

    /**
     * Hook with an empty body in this class. bgYellow calls it with false before repainting the
     * board.
     */
    public void changeHintColor(boolean isLighting){
    }

    /**
     * Maps the third column of an answer row to the literal names setFiguresImg expects. The "w"
     * test comes first, so text containing both letters counts as white. Text containing neither
     * gives "", which setFiguresImg draws as black.
     */
    public String colorAnswer (String color){
        if(color.contains("w")){
            return "white";
        } else if (color.contains("b")){
            return "black";
        } else return  "";
    }


    /**
     * Writes the shared static color ids. The change shows only after the next deleteAllBG,
     * setTextNotation or deleteFigureAndBG call, which read these fields.
     */
    public static void setColorСhessboard(int blackColorSelection, int whiteColorSelection) {
        colorBlack = blackColorSelection;
        colorWhite = whiteColorSelection;
    }

    /**
     * Offers the five themes with nothing preselected. Picking one saves it, applies it, repaints
     * the board and dismisses the dialog.
     */
    public void showChangeChessboardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.select))
                // добавляем переключатели
                .setSingleChoiceItems(new CharSequence[]{
                                getResources().getString(R.string.default_theme),
                                getResources().getString(R.string.green_theme),
                                getResources().getString(R.string.blue_theme),
                                getResources().getString(R.string.gray_theme),
                                getResources().getString(R.string.brown_theme)
                        }, -1,
                        new DialogInterface.OnClickListener() {
                            // item is the list position, 0 to 4, and is saved as-is, so it must
                            // stay equal to the index mapping in readColorFromFile.
                            public void onClick(DialogInterface dialog, int item) {
                                switch (item) {
                                    case (0) : {
                                        saveColorInFile(0);
                                        setColorСhessboard(R.color.black, R.color.white);
                                        // Repainting resets the squares to plain colors, so any
                                        // yellow highlight is lost when the theme changes. The
                                        // pieces stay.
                                        deleteAllBG();
                                        try{
                                            // The labels are recolored in the current orientation
                                            // when a position has been loaded. Before that,
                                            // isBlackMove is null and the labels are hidden.
                                            if(isBlackMove != null){
                                                setTextNotation(isBlackMove);
                                            } else {
                                                deleteTextNotif();
                                            }
                                        } catch (NullPointerException npe)
                                        { npe.printStackTrace(); }
                                        break;
                                    }
                                    case (1) : {
                                        saveColorInFile(1);
                                        setColorСhessboard(R.color.blackGreen, R.color.whiteGreen);
                                        deleteAllBG();
                                        try{
                                            if(isBlackMove != null){
                                                setTextNotation(isBlackMove);
                                            } else {
                                                deleteTextNotif();
                                            }
                                        } catch (NullPointerException npe)
                                        { npe.printStackTrace(); }
                                        break;
                                    }
                                    case (2) : {
                                        saveColorInFile(2);
                                        setColorСhessboard(R.color.blackBlue, R.color.whiteBlue);
                                        deleteAllBG();
                                        try{

                                            if(isBlackMove != null){
                                                setTextNotation(isBlackMove);
                                            } else {
                                                deleteTextNotif();
                                            }
                                        } catch (NullPointerException e) { e.printStackTrace(); }
                                        break;
                                    }
                                    case (3) : {
                                        saveColorInFile(3);
                                        setColorСhessboard(R.color.blackNight, R.color.whiteNight);
                                        deleteAllBG();
                                        try{
                                            if(isBlackMove != null){
                                                setTextNotation(isBlackMove);
                                            } else {
                                                deleteTextNotif();
                                            }
                                        } catch (NullPointerException npe)
                                        { npe.printStackTrace(); }
                                        break;
                                    }
                                    case (4) : {
                                        saveColorInFile(4);
                                        setColorСhessboard(R.color.black9, R.color.white9);
                                        deleteAllBG();
                                        try{
                                            if(isBlackMove != null){
                                                setTextNotation(isBlackMove);
                                            } else {
                                                deleteTextNotif();
                                            }
                                        } catch (NullPointerException npe)
                                        { npe.printStackTrace(); }
                                        break;
                                    }
                                    default: {
                                        break;
                                    }
                                }
                                // Dismisses through the stored field. Any exception from
                                // dismissing is caught and dropped, so a failure here does not end
                                // the click.
                                try {
                                    alertDialogChangeChessboard.dismiss();
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                }
                            }
                        });
        alertDialogChangeChessboard = builder.create();
        alertDialogChangeChessboard.show();
    }

    /**
     * Repaints both border rows and all 64 squares in the current theme, which also clears every
     * highlight. Any exception, such as one thrown before findCells has assigned the views, is
     * caught and ignored.
     */
    public void deleteAllBG(){
        try{

            chessboardLineTop.setBackgroundResource(colorBlack);
            chessboardLineBottom.setBackgroundResource(colorBlack);

            // a1 takes colorBlack and colors alternate along each rank and each file. A square
            // gets colorBlack when its file number (a=1) plus its rank number is even, so b1 is
            // light and a2 is light.
            a1cont.setBackgroundResource(colorBlack);
            b1cont.setBackgroundResource(colorWhite);
            c1cont.setBackgroundResource(colorBlack);
            d1cont.setBackgroundResource(colorWhite);
            e1cont.setBackgroundResource(colorBlack);
            f1cont.setBackgroundResource(colorWhite);
            g1cont.setBackgroundResource(colorBlack);
            h1cont.setBackgroundResource(colorWhite);
            a2cont.setBackgroundResource(colorWhite);
            b2cont.setBackgroundResource(colorBlack);
            c2cont.setBackgroundResource(colorWhite);
            d2cont.setBackgroundResource(colorBlack);
            e2cont.setBackgroundResource(colorWhite);
            f2cont.setBackgroundResource(colorBlack);
            g2cont.setBackgroundResource(colorWhite);
            h2cont.setBackgroundResource(colorBlack);
            a3cont.setBackgroundResource(colorBlack);
            b3cont.setBackgroundResource(colorWhite);
            c3cont.setBackgroundResource(colorBlack);
            d3cont.setBackgroundResource(colorWhite);
            e3cont.setBackgroundResource(colorBlack);
            f3cont.setBackgroundResource(colorWhite);
            g3cont.setBackgroundResource(colorBlack);
            h3cont.setBackgroundResource(colorWhite);
            a4cont.setBackgroundResource(colorWhite);
            b4cont.setBackgroundResource(colorBlack);
            c4cont.setBackgroundResource(colorWhite);
            d4cont.setBackgroundResource(colorBlack);
            e4cont.setBackgroundResource(colorWhite);
            f4cont.setBackgroundResource(colorBlack);
            g4cont.setBackgroundResource(colorWhite);
            h4cont.setBackgroundResource(colorBlack);
            a5cont.setBackgroundResource(colorBlack);
            b5cont.setBackgroundResource(colorWhite);
            c5cont.setBackgroundResource(colorBlack);
            d5cont.setBackgroundResource(colorWhite);
            e5cont.setBackgroundResource(colorBlack);
            f5cont.setBackgroundResource(colorWhite);
            g5cont.setBackgroundResource(colorBlack);
            h5cont.setBackgroundResource(colorWhite);
            a6cont.setBackgroundResource(colorWhite);
            b6cont.setBackgroundResource(colorBlack);
            c6cont.setBackgroundResource(colorWhite);
            d6cont.setBackgroundResource(colorBlack);
            e6cont.setBackgroundResource(colorWhite);
            f6cont.setBackgroundResource(colorBlack);
            g6cont.setBackgroundResource(colorWhite);
            h6cont.setBackgroundResource(colorBlack);
            a7cont.setBackgroundResource(colorBlack);
            b7cont.setBackgroundResource(colorWhite);
            c7cont.setBackgroundResource(colorBlack);
            d7cont.setBackgroundResource(colorWhite);
            e7cont.setBackgroundResource(colorBlack);
            f7cont.setBackgroundResource(colorWhite);
            g7cont.setBackgroundResource(colorBlack);
            h7cont.setBackgroundResource(colorWhite);
            a8cont.setBackgroundResource(colorWhite);
            b8cont.setBackgroundResource(colorBlack);
            c8cont.setBackgroundResource(colorWhite);
            d8cont.setBackgroundResource(colorBlack);
            e8cont.setBackgroundResource(colorWhite);
            f8cont.setBackgroundResource(colorBlack);
            g8cont.setBackgroundResource(colorWhite);
            h8cont.setBackgroundResource(colorBlack);


        }catch (Exception e){

        }






    }
    /**
     * Clears every piece drawable. The containers and the layout params set by setRelativeLayout
     * are left untouched.
     */
    public void deleteAllFigures(){
        a1.setBackgroundResource(R.color.trans);
        b1.setBackgroundResource(R.color.trans);
        c1.setBackgroundResource(R.color.trans);
        d1.setBackgroundResource(R.color.trans);
        e1.setBackgroundResource(R.color.trans);
        f1.setBackgroundResource(R.color.trans);
        g1.setBackgroundResource(R.color.trans);
        h1.setBackgroundResource(R.color.trans);
        a2.setBackgroundResource(R.color.trans);
        b2.setBackgroundResource(R.color.trans);
        c2.setBackgroundResource(R.color.trans);
        d2.setBackgroundResource(R.color.trans);
        e2.setBackgroundResource(R.color.trans);
        f2.setBackgroundResource(R.color.trans);
        g2.setBackgroundResource(R.color.trans);
        h2.setBackgroundResource(R.color.trans);
        a3.setBackgroundResource(R.color.trans);
        b3.setBackgroundResource(R.color.trans);
        c3.setBackgroundResource(R.color.trans);
        d3.setBackgroundResource(R.color.trans);
        e3.setBackgroundResource(R.color.trans);
        f3.setBackgroundResource(R.color.trans);
        g3.setBackgroundResource(R.color.trans);
        h3.setBackgroundResource(R.color.trans);
        a4.setBackgroundResource(R.color.trans);
        b4.setBackgroundResource(R.color.trans);
        c4.setBackgroundResource(R.color.trans);
        d4.setBackgroundResource(R.color.trans);
        e4.setBackgroundResource(R.color.trans);
        f4.setBackgroundResource(R.color.trans);
        g4.setBackgroundResource(R.color.trans);
        h4.setBackgroundResource(R.color.trans);
        a5.setBackgroundResource(R.color.trans);
        b5.setBackgroundResource(R.color.trans);
        c5.setBackgroundResource(R.color.trans);
        d5.setBackgroundResource(R.color.trans);
        e5.setBackgroundResource(R.color.trans);
        f5.setBackgroundResource(R.color.trans);
        g5.setBackgroundResource(R.color.trans);
        h5.setBackgroundResource(R.color.trans);
        a6.setBackgroundResource(R.color.trans);
        b6.setBackgroundResource(R.color.trans);
        c6.setBackgroundResource(R.color.trans);
        d6.setBackgroundResource(R.color.trans);
        e6.setBackgroundResource(R.color.trans);
        f6.setBackgroundResource(R.color.trans);
        g6.setBackgroundResource(R.color.trans);
        h6.setBackgroundResource(R.color.trans);
        a7.setBackgroundResource(R.color.trans);
        b7.setBackgroundResource(R.color.trans);
        c7.setBackgroundResource(R.color.trans);
        d7.setBackgroundResource(R.color.trans);
        e7.setBackgroundResource(R.color.trans);
        f7.setBackgroundResource(R.color.trans);
        g7.setBackgroundResource(R.color.trans);
        h7.setBackgroundResource(R.color.trans);
        a8.setBackgroundResource(R.color.trans);
        b8.setBackgroundResource(R.color.trans);
        c8.setBackgroundResource(R.color.trans);
        d8.setBackgroundResource(R.color.trans);
        e8.setBackgroundResource(R.color.trans);
        f8.setBackgroundResource(R.color.trans);
        g8.setBackgroundResource(R.color.trans);
        h8.setBackgroundResource(R.color.trans);
    }

    /**
     * Empties one cell and restores its square color with the same parity as deleteAllBG, which
     * removes any highlight on that square. checkAnswer uses it on the from-cell of each move. A
     * name that matches no case does nothing.
     */
    public void deleteFigureAndBG(String cellofLine) {
        switch (cellofLine){
            case "a1":  {
                a1.setBackgroundResource(R.color.trans);
                a1cont.setBackgroundResource(colorBlack);
                break;
            }
            case "a2":     {
                a2.setBackgroundResource(R.color.trans);
                a2cont.setBackgroundResource(colorWhite);
                break;
            }
            case "a3":     {
                a3.setBackgroundResource(R.color.trans);
                a3cont.setBackgroundResource(colorBlack);
                break;
            }
            case "a4":     {
                a4.setBackgroundResource(R.color.trans);
                a4cont.setBackgroundResource(colorWhite);
                break;
            }
            case "a5":     {
                a5.setBackgroundResource(R.color.trans);
                a5cont.setBackgroundResource(colorBlack);
                break;
            }
            case "a6":    {
                a6.setBackgroundResource(R.color.trans);
                a6cont.setBackgroundResource(colorWhite);
                break;
            }
            case "a7":     {
                a7.setBackgroundResource(R.color.trans);
                a7cont.setBackgroundResource(colorBlack);
                break;
            }
            case "a8":     {
                a8.setBackgroundResource(R.color.trans);
                a8cont.setBackgroundResource(colorWhite);
                break;
            }
            case "b1":    {
                b1.setBackgroundResource(R.color.trans);
                b1cont.setBackgroundResource(colorWhite);
                break;
            }
            case "b2":    {
                b2.setBackgroundResource(R.color.trans);
                b2cont.setBackgroundResource(colorBlack);
                break;
            }
            case "b3":   {
                b3.setBackgroundResource(R.color.trans);
                b3cont.setBackgroundResource(colorWhite);
                break;
            }
            case "b4":   {
                b4.setBackgroundResource(R.color.trans);
                b4cont.setBackgroundResource(colorBlack);
                break;
            }
            case "b5":   {
                b5.setBackgroundResource(R.color.trans);
                b5cont.setBackgroundResource(colorWhite);
                break;
            }
            case "b6":   {
                b6.setBackgroundResource(R.color.trans);
                b6cont.setBackgroundResource(colorBlack);
                break;
            }
            case "b7":   {
                b7.setBackgroundResource(R.color.trans);
                b7cont.setBackgroundResource(colorWhite);
                break;
            }
            case "b8":   {
                b8.setBackgroundResource(R.color.trans);
                b8cont.setBackgroundResource(colorBlack);
                break;
            }
            case "c1":   {
                c1.setBackgroundResource(R.color.trans);
                c1cont.setBackgroundResource(colorBlack);
                break;
            }
            case "c2":   {
                c2.setBackgroundResource(R.color.trans);
                c2cont.setBackgroundResource(colorWhite);
                break;
            }
            case "c3":   {
                c3.setBackgroundResource(R.color.trans);
                c3cont.setBackgroundResource(colorBlack);
                break;
            }
            case "c4":   {
                c4.setBackgroundResource(R.color.trans);
                c4cont.setBackgroundResource(colorWhite);
                break;
            }
            case "c5":   {
                c5.setBackgroundResource(R.color.trans);
                c5cont.setBackgroundResource(colorBlack);
                break;
            }
            case "c6":   {
                c6.setBackgroundResource(R.color.trans);
                c6cont.setBackgroundResource(colorWhite);
                break;
            }
            case "c7":   {
                c7.setBackgroundResource(R.color.trans);
                c7cont.setBackgroundResource(colorBlack);
                break;
            }
            case "c8":   {
                c8.setBackgroundResource(R.color.trans);
                c8cont.setBackgroundResource(colorWhite);
                break;
            }
            case "d1":   {
                d1.setBackgroundResource(R.color.trans);
                d1cont.setBackgroundResource(colorWhite);
                break;
            }
            case "d2":   {
                d2.setBackgroundResource(R.color.trans);
                d2cont.setBackgroundResource(colorBlack);
                break;
            }
            case "d3":   {
                d3.setBackgroundResource(R.color.trans);
                d3cont.setBackgroundResource(colorWhite);
                break;
            }
            case "d4":   {
                d4.setBackgroundResource(R.color.trans);
                d4cont.setBackgroundResource(colorBlack);
                break;
            }
            case "d5":   {
                d5.setBackgroundResource(R.color.trans);
                d5cont.setBackgroundResource(colorWhite);
                break;
            }
            case "d6":   {
                d6.setBackgroundResource(R.color.trans);
                d6cont.setBackgroundResource(colorBlack);
                break;
            }
            case "d7":   {
                d7.setBackgroundResource(R.color.trans);
                d7cont.setBackgroundResource(colorWhite);
                break;
            }
            case "d8":   {
                d8.setBackgroundResource(R.color.trans);
                d8cont.setBackgroundResource(colorBlack);
                break;
            }
            case "e1":   {
                e1.setBackgroundResource(R.color.trans);
                e1cont.setBackgroundResource(colorBlack);
                break;
            }
            case "e2":   {
                e2.setBackgroundResource(R.color.trans);
                e2cont.setBackgroundResource(colorWhite);
                break;
            }
            case "e3":   {
                e3.setBackgroundResource(R.color.trans);
                e3cont.setBackgroundResource(colorBlack);
                break;
            }
            case "e4":   {
                e4.setBackgroundResource(R.color.trans);
                e4cont.setBackgroundResource(colorWhite);
                break;
            }
            case "e5":   {
                e5.setBackgroundResource(R.color.trans);
                e5cont.setBackgroundResource(colorBlack);
                break;
            }
            case "e6":   {
                e6.setBackgroundResource(R.color.trans);
                e6cont.setBackgroundResource(colorWhite);
                break;
            }
            case "e7":   {
                e7.setBackgroundResource(R.color.trans);
                e7cont.setBackgroundResource(colorBlack);
                break;
            }
            case "e8":   {
                e8.setBackgroundResource(R.color.trans);
                e8cont.setBackgroundResource(colorWhite);
                break;
            }
            case "f1":   {
                f1.setBackgroundResource(R.color.trans);
                f1cont.setBackgroundResource(colorWhite);
                break;
            }
            case "f2":   {
                f2.setBackgroundResource(R.color.trans);
                f2cont.setBackgroundResource(colorBlack);
                break;
            }
            case "f3":   {
                f3.setBackgroundResource(R.color.trans);
                f3cont.setBackgroundResource(colorWhite);
                break;
            }
            case "f4":   {
                f4.setBackgroundResource(R.color.trans);
                f4cont.setBackgroundResource(colorBlack);
                break;
            }
            case "f5":   {
                f5.setBackgroundResource(R.color.trans);
                f5cont.setBackgroundResource(colorWhite);
                break;
            }
            case "f6":   {
                f6.setBackgroundResource(R.color.trans);
                f6cont.setBackgroundResource(colorBlack);
                break;
            }
            case "f7":   {
                f7.setBackgroundResource(R.color.trans);
                f7cont.setBackgroundResource(colorWhite);
                break;
            }
            case "f8":   {
                f8.setBackgroundResource(R.color.trans);
                f8cont.setBackgroundResource(colorBlack);
                break;
            }
            case "g1":   {
                g1.setBackgroundResource(R.color.trans);
                g1cont.setBackgroundResource(colorBlack);
                break;
            }
            case "g2":   {
                g2.setBackgroundResource(R.color.trans);
                g2cont.setBackgroundResource(colorWhite);
                break;
            }
            case "g3":   {
                g3.setBackgroundResource(R.color.trans);
                g3cont.setBackgroundResource(colorBlack);
                break;
            }
            case "g4":   {
                g4.setBackgroundResource(R.color.trans);
                g4cont.setBackgroundResource(colorWhite);
                break;
            }
            case "g5":   {
                g5.setBackgroundResource(R.color.trans);
                g5cont.setBackgroundResource(colorBlack);
                break;
            }
            case "g6":   {
                g6.setBackgroundResource(R.color.trans);
                g6cont.setBackgroundResource(colorWhite);
                break;
            }
            case "g7":   {
                g7.setBackgroundResource(R.color.trans);
                g7cont.setBackgroundResource(colorBlack);
                break;
            }
            case "g8":   {
                g8.setBackgroundResource(R.color.trans);
                g8cont.setBackgroundResource(colorWhite);
                break;
            }
            case "h1":   {
                h1.setBackgroundResource(R.color.trans);
                h1cont.setBackgroundResource(colorWhite);
                break;
            }
            case "h2":   {
                h2.setBackgroundResource(R.color.trans);
                h2cont.setBackgroundResource(colorBlack);
                break;
            }
            case "h3":   {
                h3.setBackgroundResource(R.color.trans);
                h3cont.setBackgroundResource(colorWhite);
                break;
            }
            case "h4":   {
                h4.setBackgroundResource(R.color.trans);
                h4cont.setBackgroundResource(colorBlack);
                break;
            }
            case "h5":   {
                h5.setBackgroundResource(R.color.trans);
                h5cont.setBackgroundResource(colorWhite);
                break;
            }
            case "h6":   {
                h6.setBackgroundResource(R.color.trans);
                h6cont.setBackgroundResource(colorBlack);
                break;
            }
            case "h7":   {
                h7.setBackgroundResource(R.color.trans);
                h7cont.setBackgroundResource(colorWhite);
                break;
            }
            case "h8":   {
                h8.setBackgroundResource(R.color.trans);
                h8cont.setBackgroundResource(colorBlack);
                break;
            }
        }
    }

    /**
     * Reads up to 16 tokens of the form '&' + letter + two-character cell and draws each piece.
     * For example "&Ke1&Qd1" draws a king on e1, then continues with "&Qd1" and draws a queen on
     * d1. The loop stops at the first missing '&', and any tokens past the sixteenth are ignored.
     */
    public void setChessPieces (String piecesColor, String color) {
        //устанавливаем фигуры
        for (int i=0; i<16; i++)
        {
            //получаем индекс &, отмечающий открытие строки с фигурой
            int cellPosition = piecesColor.indexOf('&');

            if(cellPosition != -1){
                //сохраняем строку с фигурой и ее ячейкой
                String fig = piecesColor.substring(cellPosition+1, cellPosition+4);
                //получаем картинку фигуры
                int fig_img = setFiguresImg(fig.substring(0, 1), color);
                //устанавливаем фигуру
                setRelativeLayout(fig.substring(1, 3), fig_img);
                //закрываем строку с фигурой
                piecesColor = piecesColor.substring(cellPosition+4, piecesColor.length());
            } else if (cellPosition == -1){
                break;
            }
        }
    }

    /**
     * Writes the static coin count onto the coins button. It is called after each rejected move
     * adds a coin.
     */
    public void setTextCoins(){
        String coinsStr = Integer.toString(coins);
        buttonCoins.setText(coinsStr);
    }
    public void setTextHints(){
        String hintsStr = Integer.toString(hints);
        hint.setText(hintsStr);
    }


    /**
     * Records a tap before checkAnswer runs, so that checkAnswer and getBg see the current tap as
     * the list's last element.
     */
    public void addUserLastMove(String cellOfLine){
        userLastMove.add(cellOfLine);
    }

    /**
     * Compares one tapped cell with chessAnswer[countAnswer][1]. A from-cell tap moves the counter
     * by one. A to-cell tap moves the piece and then plays the scripted reply through a recursive
     * call. When the alternative ending applies, its two cells are tested first. Wrong pairs are
     * removed from userLastMove, and the user gets a toast and one coin.
     */
    public void checkAnswer (String userAnswer){
        Log.d(TAG, "userAnswer == " + userAnswer);
        try{
            // Once countAnswer reaches the row count, nothing is matched. Execution then goes
            // straight to the rejection check after this block.
            if(countAnswer < chessAnswer.length){

                //обрабатываем варианты развязки
                if(isAlternativeExist) {
                    // At the alternative row, a tap on the alternative from-cell moves the counter
                    // past it and marks it as pressed. The main comparison below then fails for
                    // that same tap, and the alternative check in the else branch returns quietly.
                    if(countAnswer == alternative){
                        if (userAnswer.compareTo(chessAnswerLastMove[0][1]) == 0) {
                            isAlternativePressed = true;
                            Log.d(TAG, "isAlternativePressed = true");
                            Log.d(TAG, "нажали на альтернативную фигуру");
                            countAnswer++;
                        }
                    }
                    // On the tap after the alternative from-cell, the alternative to-cell moves
                    // the piece and clears the alternative state. Because alternative equals the
                    // row count minus 2, this step reaches the row count and solves the puzzle.
                    if(countAnswer == alternative+1 && isAlternativePressed){
                        if (userAnswer.compareTo(chessAnswerLastMove[1][1]) == 0) {
                            deleteFigureAndBG(chessAnswerLastMove[0][1]);
                            setRelativeLayout(chessAnswerLastMove[1][1], setFiguresImg(chessAnswerLastMove[1][0], colorAnswer(chessAnswerLastMove[1][2])));
                            isAlternativePressed = false;
                            isAlternativeExist = false;
                            alternative = 0;
                            countAnswer++;
                            //выполнение алгоритма заод
                            if (countAnswer == chessAnswer.length) {
                                isSloveTask = true;
                                showDialog();
                                return;
                            }
                        }
                    }
                }

                // Taken when the tapped cell is the expected one. The case chosen depends on where
                // countAnswer sits in the four-row group: 1, 5, 9 and so on end the user's move,
                // 2, 6, 10 and so on play the reply, and every other value falls to default.
                if (chessAnswer[countAnswer][1].compareTo(userAnswer) == 0 ) {
                    //индекс первой клетки пары, ход которой выполняет программа
                    int pairIndex = countAnswer;
                    // The cases are written out up to 29 and 26, so these group cases cover
                    // answers of up to about 32 rows. Any higher index goes to default.
                    switch (countAnswer) {
                        case (1):
                        case (5):
                        case (9):
                        case (13):
                        case (17):
                        case (21):
                        case (25):
                        case (29): {
                            //ход засчитывается, если перед этим была нажата клетка предыдущего хода
                            if(userLastMove.get(userLastMove.size()-2).compareTo(chessAnswer[countAnswer-1][1]) == 0) {
                                // The previous tap must equal the from-cell row, so a correct
                                // to-cell after a wrong from-cell is not accepted. On success the
                                // piece leaves the from-cell and is drawn on the to-cell using the
                                // row's own letter, which lets a pawn row be followed by a queen
                                // row for promotion.
                                int fig = countAnswer;
                                deleteFigureAndBG(chessAnswer[fig-1][1]);
                                setRelativeLayout(chessAnswer[fig][1], setFiguresImg(chessAnswer[fig][0], colorAnswer(chessAnswer[fig][2])));
                                countAnswer++;
                                if (fig == 13 || fig == 17 || fig == 25 || fig == 29) {
                                    Log.d(TAG, fig + " итерация счетчик в конце " + countAnswer);
                                }
                                // A user move that ends on the last row solves the puzzle.
                                // Otherwise the counter points at the reply's from-cell row.
                                if (countAnswer == chessAnswer.length){
                                    isSloveTask = true;
                                    showDialog();
                                    return;
                                }
                                // Highlights the reply's from-cell, then calls checkAnswer again
                                // with that same cell. The recursive call matches and enters the
                                // reply case, so the program plays its move without a tap. For
                                // example, countAnswer goes from 1 to 2 here and then to 4.
                                if (countAnswer < chessAnswer.length) {
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    checkAnswer(chessAnswer[countAnswer][1]);
                                }
                                return;
                            }
                            // When the previous tap does not match, the tap is ignored. The
                            // exception is countAnswer 21 or 25: there execution falls into the
                            // reply case with pairIndex one past countAnswer, which plays the pair
                            // starting at countAnswer plus 1 and moves the counter by two.
                            if (countAnswer != 21 && countAnswer != 25) {
                                return;
                            }
                            //для 21 и 25 выполняется ход следующей пары
                            pairIndex = countAnswer + 1;
                        }
                        // Plays a reply pair: the piece at row pairIndex is removed and the piece
                        // of row pairIndex plus 1 is drawn at that row's cell. Both cells are then
                        // highlighted and the counter moves past the pair, for example from 2 to
                        // 4.
                        case (2):
                        case (6):
                        case (10):
                        case (14):
                        case (18):
                        case (22):
                        case (26):
                        {
                            deleteFigureAndBG(chessAnswer[pairIndex][1]);
                            setRelativeLayout(chessAnswer[pairIndex+1][1], setFiguresImg(
                                    chessAnswer[pairIndex+1][0], colorAnswer(chessAnswer[pairIndex+1][2])));
                            bgYellow(chessAnswer[pairIndex][1]);
                            bgYellowSecond(chessAnswer[pairIndex+1][1]);
                            countAnswer += 2;
                            if (pairIndex != 2 && pairIndex != 18) {
                                Log.d(TAG, "счетчик в конце "+countAnswer);
                            }
                            return;
                        }
                        // Reached for the user's from-cell (countAnswer 0, 4, 8 and so on) and for
                        // any row past the listed cases. It only moves the counter. The break then
                        // leads to the rejection check after the try block.
                        default: {
                            countAnswer++;
                            Log.d(TAG, "счетчик в самом конце "+countAnswer);
                            //выполнение алгоритма заод
                            if(countAnswer == chessAnswer.length) {
                                isSloveTask = true;
                                showDialog();
                                return;
                            }
                            break;
                        }
                    }
                }else  {
                    //обрабатываем варианты развязки
                    Log.d(TAG, "else: userLastMove = " + userLastMove);
                    // A tap that does not match but equals the alternative from-cell is accepted
                    // silently, so that the alternative path can continue on the next tap.
                    if(isAlternativeExist && userAnswer.compareTo(chessAnswerLastMove[0][1]) == 0){
                        return;
                    }
                    // A non-matching tap that completes a pair is judged in showToastSecondMoveMy.
                    // A non-matching first tap of a pair falls through to the rejection check
                    // below.
                    if(userLastMove.size()%2 == 0) {
                        showToastSecondMoveMy();
                        return;
                    }
                }
            }
        } catch (NullPointerException npe){
            npe.printStackTrace();
        }
        // After the try block, a completed pair whose last tap equals the row just passed is
        // rejected. Example: with countAnswer 0, taps d1 and then e2 (the correct from-cell) first
        // match e2 and raise countAnswer to 1, and this check then lowers it back to 0 and drops
        // both taps. With countAnswer 0 the index here is -1, and the onClick handler catches the
        // resulting exception.
        Log.d(TAG, "конец функции checkAnswer(). userLastMove = "+ userLastMove);
        Log.d(TAG, "countAnswer ====== " + countAnswer);
        //если произошла ошибка то вычитаем засечку
        if(userLastMove.get(userLastMove.size()-1).compareTo(chessAnswer[countAnswer-1][1]) == 0 && userLastMove.size() % 2 == 0){
            // The counter goes back by one, so the matched from-cell has to be tapped again to
            // start a new pair.
            countAnswer--;
            Log.d(TAG, "счетчик минус 1. countAnswer = " + countAnswer);
            Log.d(TAG, "до удаления userLastMove = " + userLastMove);
            //удаляем данную позицию из списка ходов пользователя

            int size = userLastMove.size();
            int index1 = size-1;
            int index2 = size-2;
            // The higher index is removed first so that the lower index still points at the same
            // element. Reversing the two removals would drop the wrong entry.
            userLastMove.remove(index1);
            userLastMove.remove(index2);
            Log.d(TAG, "после удаления userLastMove = " + userLastMove);
            Toast.makeText(this, getString(R.string.wrongMove), Toast.LENGTH_SHORT).show();
            //возвращаем небольшое количество энергии
            coins++;
            // The coin display and the saved line number are refreshed, and the board is repainted
            // to clear the highlights of the rejected pair.
            setTextCoins();
            saveCount();
            deleteAllBG();
        }

    }

    //показываем сообщение, что сделан неправильный второй ход
    public void showToastSecondMoveMy(){
        //избавляемся от возможности i принимать отрицательный индекс
        int iCount = countAnswer;
        // Judges a completed pair whose second tap matched nothing. iCount is raised from 0 to 1
        // so that the row before it is never index -1. A pair equal to rows iCount minus 1 and
        // iCount is left alone. Any other pair is removed, and a toast and a coin follow only when
        // the two taps name different cells.
        if(iCount == 0)
            iCount = 1;
            Log.d(TAG, "Массив userLastMove равен = " + userLastMove);
            Log.d(TAG, "countAnswer = " + countAnswer);

            //проверяем только полную пару нажатий
            if(userLastMove.size()%2 == 0) {
                //обе клетки пары совпадают с ответом
                if(userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[iCount-1][1]) == 0
                       && userLastMove.get(userLastMove.size() - 1).compareTo(chessAnswer[iCount][1]) == 0) {
                    // This branch only logs, so both taps stay in userLastMove.
                    Log.d(TAG, "Юзер пошел верно!");
                } else {
                    Log.d(TAG, "до удаления userLastMove = " + userLastMove);
                    //удаляем данную позицию из списка ходов пользователя

                    //выцепляем индексы последних элементов в массиве ходов юзера
                    int size = userLastMove.size();
                    // Positions of the pair just completed. They are computed before any removal
                    // so that both refer to the same list state.
                    int index1 = size - 1;
                    int index2 = size - 2;
                    Log.d(TAG, "индекс 1 = " + index1);
                    Log.d(TAG, "индекс 2 = " + index2);


                    //сравниваем последние ходы
                    if (userLastMove.get(index1).equals(userLastMove.get(index2))) {
                        // Tapping the same cell twice counts as taking the selection back rather
                        // than as a wrong move. Only the highlights are cleared.
                        System.out.println("одно и тоже поле нажато - не ошибка!");
                        deleteAllBG();
                    } else { //если они не равны значит это ошибка
                       Log.d(TAG, "удалили из массива юзера 2 последн. шага. userLastMove = " + userLastMove);

                        // Two different cells make a wrong move: a toast is shown, one coin is
                        // added and saved, and the highlights are cleared.
                        Toast.makeText(this, getString(R.string.wrongMove), Toast.LENGTH_SHORT).show();

                        //возвращаем небольшое количество энергии
                        coins++;
                        setTextCoins();
                        saveCount();

                        deleteAllBG();

                    }

                    // The pair is removed in both branches, the higher index first, so
                    // userLastMove holds only accepted moves afterwards.
                    userLastMove.remove(index1);
                    userLastMove.remove(index2);
                }
                    }


                    Log.d(TAG, "В конце! userLastMove = " + userLastMove);

    }

    //показываем сообщение о неверном ходе
    public void showToast() {
        // Shows the shared wrong-move toast without changing any state or counter.
        Toast.makeText(this, getString(R.string.wrongMove), Toast.LENGTH_SHORT).show();
    }

    /**
     * The toast is skipped when the last tap equals the row just before countAnswer. With
     * countAnswer at 0 that row index would be -1.
     */
    public void showToastSecondMove() {
        Log.d(TAG, "!!!!!!!!!!!!! showToastSecondMove");

        //если этот прошлый ход включен в массив ответов то ничего не делаем
        if (userLastMove.get(userLastMove.size()-1).equals(chessAnswer[countAnswer-1][1])) {
            Log.d(TAG, "ничего не делаем");
        } else {
            Toast.makeText(this, getString(R.string.wrongMove), Toast.LENGTH_SHORT).show();
        }
    }


    public void buttonBackEnable(){
        if(countLines == 0 || countLines == startPosition){
            back.setVisibility(View.INVISIBLE);
        } else {
            back.setVisibility(View.VISIBLE);
            back.setBackgroundResource(R.drawable.round_button);
        }
        // countNext reaches countLines after the current puzzle is solved, so next is offered only
        // after a solve. Later, when back has lowered countLines, it stays available.
        if(countNext >= countLines){
            next.setVisibility(View.VISIBLE);
            next.setEnabled(true);
            next.setBackgroundResource(R.drawable.round_button);
        }
    }

    /**
     * Decides whether a tap should skip the yellow highlight. color stays the resource id
     * R.color.trans unless the piece view's background is a ColorDrawable, in which case it holds
     * that drawable's color value. The comparisons below test against the resource id.
     */
    public boolean getBg(int varId){
        //получаем фон ячейки
        final Drawable drawable = ((RelativeLayout)findViewById(varId)).getBackground();
        int color = R.color.trans;
        if (drawable instanceof ColorDrawable) {
            color = ((ColorDrawable) drawable).getColor();
        }
        Log.d(TAG, "Цвет прозрачности = " + R.color.trans);
        Log.d(TAG, "Цвет ячейки = " + color);
        Log.d(TAG, "userLastMove.size()-1 % 2 == " + (userLastMove.size()-1)%2);
        Log.d(TAG, "userLastMove.size() = " + userLastMove.size());
        Log.d(TAG, "userLastMove = " + userLastMove);


        // With an odd list size, the result is false. If color also differs from the id, the
        // history is cleared, which drops the tap just added. With an even size, the result is
        // true exactly when color differs from the id. The last line is reached only in cases that
        // already return false.
        if(userLastMove.size()%2 != 0) {
            if (color == R.color.trans) {
                return false;
            }
        } else {
            if(color != R.color.trans)
                return true;
        } if(userLastMove.size()%2 != 0) {
            if (color != R.color.trans) {
                //обнуляем массив ходов пользователя
                userLastMove.clear();
                return false;
            }
        } else {
            if(color == R.color.trans) {
                return false;
            }
        }
        return false;
    }

    //Обработчик нажатия
    @Override
    public void onClick(View view) {

        // Dispatches the navigation buttons, the hint button and the 64 piece views. R.id.coins is
        // registered in setCellParams but has no case in this switch, so a coins tap has no effect
        // here.
        switch (view.getId())
        {
            case R.id.back:
                Log.d(TAG, "нажата кнопка Back");
                // Going back clears the tap history and the board before reloading. countAnswer
                // and isSloveTask are reset so that the earlier puzzle starts fresh.
                userLastMove.clear();
                //если была закончена последняя лекция то обнуляем завершение чтения позиций
                if(isFileFinished) {
                    // After running past the end, countLines is one beyond the last line that was
                    // shown. The extra decrement here plus the one below move to the previous
                    // puzzle. For a 10-line asset, 11 becomes 9.
                    isFileFinished = false;
                    countLines--;
                }
                deleteAllBG();
                deleteAllFigures();
                countLines--;
                isSloveTask = false;
                countAnswer = 0;
                setPosition();
                // back is disabled once countLines equals startPosition, and buttonBackEnable
                // inside setPosition has already hidden it there.
                if(countLines == startPosition){
                    Log.d(TAG, "делаю кнопку недоступной");
                    back.setEnabled(false);
                }
                break;
            case R.id.next:
                Log.d(TAG, "нажата кнопка Next");
                // Advances one line unless the end was already passed. In that case setPosition
                // runs past the end again and reshows the last line and the final dialog.
                userLastMove.clear();

                if(!isFileFinished)
                countLines++;
                deleteAllBG();
                deleteAllFigures();
                isSloveTask = false;
                countAnswer = 0;
                setPosition();
                back.setEnabled(true);

                break;

            case R.id.hint:
                try{
                    // A hint is counted and shown only while the puzzle is unsolved. saveCount
                    // stores countLines only and does not store the hint count.
                    if(!isSloveTask) {
                        hints++;
                        saveCount();
                        setTextHints();
                        // When row countAnswer plus 1 exists, the hint looks for a from/to pair.
                        // Same letter and same color count as a pair, and so does a pawn row
                        // followed by a queen row of the same color.
                        if(countAnswer+1 < chessAnswer.length) {
                            if (chessAnswer[countAnswer][0].compareTo(chessAnswer[countAnswer + 1][0]) == 0 &&
                                    chessAnswer[countAnswer][2].compareTo(chessAnswer[countAnswer + 1][2]) == 0) {
                                Log.d(TAG, "chessAnswer[countAnswer][0]" + chessAnswer[countAnswer][0]);
                                Log.d(TAG, "chessAnswer[countAnswer][0]" + chessAnswer[countAnswer][0]);
                                Log.d(TAG, "фигуры одинаковые");
                                bgYellow(chessAnswer[countAnswer][1]);
                                bgYellowSecond(chessAnswer[countAnswer + 1][1]);
                            } else if(chessAnswer[countAnswer][0].compareTo("p") == 0 &&
                                    chessAnswer[countAnswer + 1][0].compareTo("Q") == 0 &&
                                    chessAnswer[countAnswer][2].compareTo(chessAnswer[countAnswer + 1][2]) == 0) {
                                // Promotion case: the pawn's cell and the queen's cell are
                                // highlighted as one move.
                                Log.d(TAG, "пешка становится ферзем");
                                bgYellow(chessAnswer[countAnswer][1]);
                                bgYellowSecond(chessAnswer[countAnswer + 1][1]);
                            } else {
                                Log.d(TAG, "фигуры НЕодинаковые");
                                // Rows that are not a pair mean the user is partway through a
                                // move. Example: at countAnswer 1 (from-cell tapped), rows 1 and 2
                                // differ, so rows 0 and 1 are highlighted, which is the current
                                // move again. At 0, rows 0 and 1 are used.
                                if(countAnswer == 0){
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    bgYellowSecond(chessAnswer[countAnswer + 1][1]);
                                } else {
                                    bgYellow(chessAnswer[countAnswer - 1][1]);
                                    bgYellowSecond(chessAnswer[countAnswer][1]);
                                }
                            }
                        } else {
                            //если такого элемента нет в массиве, то подсвечиваем последние элементы
                            Log.d(TAG, "если такого элемента нет в массиве, то подсвечиваем последние элементы");
                            // Near the end of the answer, the last two rows up to countAnswer are
                            // highlighted. With countAnswer at 0 or at the row count, the
                            // exception is caught below.
                            bgYellow(chessAnswer[countAnswer-1][1]);
                            bgYellowSecond(chessAnswer[countAnswer][1]);
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.taskIsSloved), Toast.LENGTH_SHORT).show();
                    }
                } catch (ArrayIndexOutOfBoundsException aiob) {
                    aiob.printStackTrace();
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
                break;

            // Every square case follows the same steps: record the tap, highlight unless getBg
            // returns true, then check the answer. The cell string must equal the view id's name,
            // because checkAnswer compares it with the answer cells and bgYellow builds the
            // container id from it.
            case R.id.a1:  {
                addUserLastMove("a1");
                // getBg runs after addUserLastMove, so it sees the list size including this tap.
                // That size decides between a first and a second tap.
                if(!getBg(R.id.a1)){
                bgYellow("a1");
                }
                    // Index and null exceptions from checkAnswer are caught here, for example from
                    // the -1 index with countAnswer 0 or from rows left null by a short answer
                    // line. In that case the tap stays recorded.
                    try {
                        checkAnswer("a1");
                    } catch (ArrayIndexOutOfBoundsException aioob){
                        aioob.printStackTrace();
                    } catch (NullPointerException npe){
                        npe.printStackTrace();
                    }
                break;
            }
            case R.id.a2:  {
                addUserLastMove("a2");
                if(!getBg(R.id.a2)){
                bgYellow("a2");
                }
                try {
                    checkAnswer("a2");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.a3:  {
                addUserLastMove("a3");
                if(!getBg(R.id.a3)){
                bgYellow("a3");
                }
                try {
                    checkAnswer("a3");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.a4:  {
                addUserLastMove("a4");
                if(!getBg(R.id.a4)){
                bgYellow("a4");
                }
                try {
                    checkAnswer("a4");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.a5:  {
                addUserLastMove("a5");
                if(!getBg(R.id.a5)){
                bgYellow("a5");
                }
                try {
                    checkAnswer("a5");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.a6:  {
                addUserLastMove("a6");
                if(!getBg(R.id.a6)){
                bgYellow("a6");
                }
                try {
                    checkAnswer("a6");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.a7:  {
                addUserLastMove("a7");
                if(!getBg(R.id.a7)){
                bgYellow("a7");
                }
                try {checkAnswer("a7");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.a8:  {
                addUserLastMove("a8");
                if(!getBg(R.id.a8)){
                bgYellow("a8");
                }
                try {checkAnswer("a8");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }

            // Same steps as the a-file cases. The recursive reply inside checkAnswer also runs
            // inside this try, so its exceptions end here too.
            case R.id.b1:  {
                addUserLastMove("b1");
                if(!getBg(R.id.b1)){
                bgYellow("b1");
                }
                try {checkAnswer("b1");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.b2:  {
                addUserLastMove("b2");
                if(!getBg(R.id.b2)){
                bgYellow("b2");
                }
                try {checkAnswer("b2");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.b3:  {
                addUserLastMove("b3");
                if(!getBg(R.id.b3)){
                bgYellow("b3");
                }
                try {checkAnswer("b3");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.b4:  {
                addUserLastMove("b4");
                if(!getBg(R.id.b4)){
                bgYellow("b4");
                }
                try {checkAnswer("b4");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.b5:  {
                addUserLastMove("b5");
                if(!getBg(R.id.b5)){
                bgYellow("b5");
                }
                try {checkAnswer("b5");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.b6:  {
                addUserLastMove("b6");
                if(!getBg(R.id.b6)){
                bgYellow("b6");
                }
                try {checkAnswer("b6");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.b7:  {
                addUserLastMove("b7");
                if(!getBg(R.id.b7)){
                bgYellow("b7");
                }
                try {checkAnswer("b7");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.b8:  {
                addUserLastMove("b8");
                if(!getBg(R.id.b8)){
                bgYellow("b8");
                }
                try {checkAnswer("b8");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }

            // Same steps. The highlight from bgYellow here can be cleared right away when
            // checkAnswer rejects a pair or plays a reply, because both paths repaint the board.
            case R.id.c1:  {
                addUserLastMove("c1");
                if(!getBg(R.id.c1)){
                bgYellow("c1");
                }
                try {checkAnswer("c1");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.c2:  {
                addUserLastMove("c2");
                if(!getBg(R.id.c2)){
                bgYellow("c2");
                }
                try {checkAnswer("c2");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.c3:  {
                addUserLastMove("c3");
                if(!getBg(R.id.c3)){
                bgYellow("c3");
                }
                try {checkAnswer("c3");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.c4:  {
                addUserLastMove("c4");
                if(!getBg(R.id.c4)){
                bgYellow("c4");
                }
                try {checkAnswer("c4");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.c5:  {
                addUserLastMove("c5");
                if(!getBg(R.id.c5)){
                bgYellow("c5");
                }
                try {checkAnswer("c5");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.c6:  {
                addUserLastMove("c6");
                if(!getBg(R.id.c6)){
                bgYellow("c6");
                }
                try {checkAnswer("c6");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.c7:  {
                addUserLastMove("c7");
                if(!getBg(R.id.c7)){
                bgYellow("c7");
                }
                try {checkAnswer("c7");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.c8:  {
                addUserLastMove("c8");
                if(!getBg(R.id.c8)){
                bgYellow("c8");
                }
                try {checkAnswer("c8");
                }catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }

            case R.id.d1:  {
                addUserLastMove("d1");
                if(!getBg(R.id.d1)){
                bgYellow("d1");
                }
                try {checkAnswer("d1");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.d2:  {
                addUserLastMove("d2");
                if(!getBg(R.id.d2)){
                bgYellow("d2");
                }
                try {checkAnswer("d2");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.d3:  {
                addUserLastMove("d3");
                if(!getBg(R.id.d3)){
                bgYellow("d3");
                }
                try {checkAnswer("d3");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.d4:  {
                addUserLastMove("d4");
                if(!getBg(R.id.d4)){
                bgYellow("d4");
                }
                try {checkAnswer("d4");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.d5:  {
                addUserLastMove("d5");
                if(!getBg(R.id.d5)){
                bgYellow("d5");
                }
                try {checkAnswer("d5");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.d6:  {
                addUserLastMove("d6");
                if(!getBg(R.id.d6)){
                bgYellow("d6");
                }
                try {checkAnswer("d6");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.d7:  {
                addUserLastMove("d7");
                if(!getBg(R.id.d7)){
                bgYellow("d7");
                }
                try {checkAnswer("d7");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.d8:  {
                addUserLastMove("d8");
                if(!getBg(R.id.d8)){
                bgYellow("d8");
                }
                try {checkAnswer("d8");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }

            // Same steps for e1. A tap after the puzzle is solved is still recorded, but bgYellow
            // does nothing while isSloveTask is set.
            case R.id.e1:  {
                addUserLastMove("e1");
                if(!getBg(R.id.e1)){
                bgYellow("e1");
                }
                try {checkAnswer("e1");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.e2:  {
                addUserLastMove("e2");
                if(!getBg(R.id.e2)){
                bgYellow("e2");
                }
                try {checkAnswer("e2");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.e3:  {
                addUserLastMove("e3");
                if(!getBg(R.id.e3)){
                bgYellow("e3");
                }
                try {checkAnswer("e3");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.e4:  {
                addUserLastMove("e4");
                if(!getBg(R.id.e4)){
                bgYellow("e4");
                }
                try {checkAnswer("e4");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.e5:  {
                addUserLastMove("e5");
                if(!getBg(R.id.e5)){
                bgYellow("e5");
                }
                try {checkAnswer("e5");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.e6:  {
                addUserLastMove("e6");
                if(!getBg(R.id.e6)){
                bgYellow("e6");
                }
                try {checkAnswer("e6");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.e7:  {
                addUserLastMove("e7");
                if(!getBg(R.id.e7)){
                bgYellow("e7");
                }
                try {checkAnswer("e7");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.e8:  {
                addUserLastMove("e8");
                if(!getBg(R.id.e8)){
                bgYellow("e8");
                }
                try {checkAnswer("e8");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }

            case R.id.f1:  {
                addUserLastMove("f1");
                if(!getBg(R.id.f1)){
                bgYellow("f1");
                }
                try {checkAnswer("f1");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.f2:  {
                addUserLastMove("f2");
                if(!getBg(R.id.f2)){
                bgYellow("f2");
                }
                try {checkAnswer("f2");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.f3:  {
                addUserLastMove("f3");
                if(!getBg(R.id.f3)){
                bgYellow("f3");
                }
                try {checkAnswer("f3");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.f4:  {
                addUserLastMove("f4");
                if(!getBg(R.id.f4)){
                bgYellow("f4");
                }
                try {checkAnswer("f4");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.f5:  {
                addUserLastMove("f5");
                if(!getBg(R.id.f5)){
                bgYellow("f5");
                }
                try {checkAnswer("f5");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.f6:  {
                addUserLastMove("f6");
                if(!getBg(R.id.f6)){
                bgYellow("f6");
                }
                try {checkAnswer("f6");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.f7:  {
                addUserLastMove("f7");
                if(!getBg(R.id.f7)){
                bgYellow("f7");
                }
                try {checkAnswer("f7");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.f8:  {
                addUserLastMove("f8");
                if(!getBg(R.id.f8)){
                bgYellow("f8");
                }
                try {checkAnswer("f8");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }

            case R.id.g1:  {
                addUserLastMove("g1");
                if(!getBg(R.id.g1)){
                bgYellow("g1");
                }
                try {checkAnswer("g1");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.g2:  {
                addUserLastMove("g2");
                if(!getBg(R.id.g2)){
                bgYellow("g2");
                }
                try {checkAnswer("g2");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.g3:  {
                addUserLastMove("g3");
                if(!getBg(R.id.g3)){
                bgYellow("g3");
                }
                try {checkAnswer("g3");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.g4:  {
                addUserLastMove("g4");
                if(!getBg(R.id.g4)){
                bgYellow("g4");
                }
                try {checkAnswer("g4");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.g5:  {
                addUserLastMove("g5");
                if(!getBg(R.id.g5)){
                bgYellow("g5");
                }
                try {checkAnswer("g5");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.g6:  {
                addUserLastMove("g6");
                if(!getBg(R.id.g6)){
                bgYellow("g6");
                }
                try {checkAnswer("g6");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.g7:  {
                addUserLastMove("g7");
                if(!getBg(R.id.g7)){
                bgYellow("g7");
                }
                try {checkAnswer("g7");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.g8:  {
                addUserLastMove("g8");
                if(!getBg(R.id.g8)){
                bgYellow("g8");
                }
                try {checkAnswer("g8");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }

            // Same steps for the h-file, which together with the other files completes the 64
            // piece-view cases registered in setCellParams.
            case R.id.h1:  {
                addUserLastMove("h1");
                if(!getBg(R.id.h1)){
                bgYellow("h1");
                }
                try {checkAnswer("h1");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.h2:  {
                addUserLastMove("h2");
                if(!getBg(R.id.h2)){
                bgYellow("h2");
                }
                try {checkAnswer("h2");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.h3:  {
                addUserLastMove("h3");
                if(!getBg(R.id.h3)){
                bgYellow("h3");
                }
                try {checkAnswer("h3");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.h4:  {
                addUserLastMove("h4");
                if(!getBg(R.id.h4)){
                bgYellow("h4");
                }
                try {checkAnswer("h4");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.h5:  {
                addUserLastMove("h5");
                if(!getBg(R.id.h5)){
                bgYellow("h5");
                }
                try {checkAnswer("h5");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.h6:  {
                addUserLastMove("h6");
                if(!getBg(R.id.h6)){
                bgYellow("h6");
                }
                try {checkAnswer("h6");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            case R.id.h7:  {
                addUserLastMove("h7");
                if(!getBg(R.id.h7)){
                bgYellow("h7");
                }
                try {checkAnswer("h7");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
            // Last square case. Any id not listed in this switch, including the containers, which
            // never got a listener, falls through without doing anything.
            case R.id.h8:  {
                addUserLastMove("h8");
                if(!getBg(R.id.h8)){
                bgYellow("h8");
                }
                try {checkAnswer("h8");
                } catch (ArrayIndexOutOfBoundsException aioob){
                    aioob.printStackTrace();
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                break;
            }
        }
    }
}
