/*
 * Drives an opening-training chessboard in which each exercise is one line of a text asset, parsed
 * into piece placements, an animated opening and an expected answer sequence. setPosition reads
 * line countLines, draws the pieces and fills chessDebut and chessAnswer. debutSteps replays the
 * opening on a background thread that posts each step to the UI thread. Once the opening is over,
 * square taps go from onClick into checkAnswer, which advances countAnswer, moves the pieces and
 * plays the scripted reply. The line number is kept in activity preferences and the coin balance
 * in a private file, and onResume reloads both. findCells must run before setCellParams,
 * setTextSize or setPosition, because those methods dereference the views it binds.
 */
package com.daltazo.chesscoach.Exercises;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

/**
 * Abstract base whose hooks setTitle, showDialogZiroCoins and showAd are called from here but have
 * empty bodies. fileName, nameSharedPreferences, number and figureWidth are never assigned in this
 * class, so they must hold values before setPosition or setCellParams runs.
 */
public abstract class GeneralDebut extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shows one of three things: the start or stop label while the opening plays, the side to move
     * after it ends, and the result symbol once the answer is solved.
     */
    TextView question;
    /**
     * Shows the localized "position" word followed by the line number; setNumberPosition builds
     * this text.
     */
    TextView annotation;
    /**
     * Raw piece segments of the current line: white is the text between '#' and '!', and black is
     * the text between '!' and '%'. Both are handed to setChessPieces.
     */
    String white;
    String black;
    Button next, back, hint;
    Button buttonCoins;

    /**
     * Preferences key under which saveCount stores countLines and readCount reads it back, so each
     * distinct key keeps its own saved line.
     */
    public String nameSharedPreferences;
    public String title;
    public String level;
    /**
     * A value of 1 makes setPosition flip the edge labels to black's view. A value of 0 makes
     * setTextQuestion announce white to move, and any other value announces black to move.
     */
    public int number;

    /**
     * Index into chessAnswer of the next expected square. checkAnswer advances it, and the next
     * handler, the back handler and the final dialog reset it to 0.
     */
    int countAnswer = 0;
    /**
     * Set to count - 2 when the line contains '^', which is the index of the last answer pair; for
     * example, a count of 06 gives 4. checkAnswer sets it back to 0 once the alternative has been
     * played.
     */
    int alternative;
    /**
     * Parsed from the digits after '§' in setPosition; showDialog maps it to an evaluation symbol.
     */
    int resultCode;
    boolean isAlternativeExist = false;
    boolean isAlternativePressed = false;

    /**
     * Bounds of a 25-line window into the asset, moved by nextNewPositions. buttonBackEnable also
     * disables back when countLines equals startPosition.
     */
    public int startPosition;
    public int endPosition;

    /**
     * 1-based number of the asset line currently on the board. A value of 0 means none is chosen
     * yet; setPosition and readCount both turn it into 1.
     */
    int countLines;
    /**
     * Set by setPosition when the asset has fewer lines than countLines. While it is set, next
     * stops increasing countLines and back steps down one extra line.
     */
    boolean isFileFinished = false;
    /**
     * Becomes true when every answer row has been matched. It suppresses highlighting in bgYellow
     * and bgYellowSecond and is the gate for showDialog.
     */
    boolean isSloveTask = false;
    public static String TAG = "myLog";
    /**
     * When endPosition reaches this value, nextNewPositions wraps back to the window 1..25 instead
     * of shifting further.
     */
    public static final int finishChessPositionInFile = 1000;
    /**
     * Asset path that setPosition reopens on every call.
     */
    String fileName;

    String date;

    /**
     * Index of the next chessDebut row for the playback thread. setPosition, next and back reset
     * it to 0. A pause leaves it where playback stopped, so a later debutSteps call resumes from
     * there.
     */
    public int iStepDebut;
    Thread debutThread; // the opening thread started last
    /**
     * The playback loop keeps running only while isDebutBrake is false. Before the opening ends,
     * setTextQuestion flips isDebutBrake on each call. isDebutFinish is set on the UI thread after
     * the last step and stops both the loop and the toggling.
     */
    public boolean isDebutBrake = false;
    public boolean isDebutFinish = false;

    /**
     * Each row is one move token split into a piece letter, a two-character square and a color
     * letter. For the opening, an even row is a from-square and the following odd row is the
     * matching to-square.
     */
    String[][] chessDebut;
    /**
     * Same row layout as chessDebut. The length comes from the two-digit count after '*'. If the
     * line holds fewer tokens than that count, the extra rows stay null.
     */
    String[][] chessAnswer;
    /**
     * The two tokens after '^': the alternative from-square and to-square that checkAnswer accepts
     * for the last answer pair.
     */
    String[][] chessAnswerLastMove;

    /**
     * Every square passed to checkAnswer while the answer is open is appended here, matched or
     * not. The to-square cases compare the entry before the newest one with the expected
     * from-square. Cleared by next and back.
     */
    ArrayList<String> userLastMove = new ArrayList<>();
    /**
     * Sizes in pixels. setCellParams reads figureWidth from this field for the piece layers, but
     * takes the container size from its own parameter rather than from cellWidth.
     */
    int cellWidth;
    int figureWidth;
    /**
     * Static, so every instance of this class and its subclasses shares one balance.
     * readCoinsFromFile loads it, setTextCoins shows it, and the hint button works only while it
     * is above 0.
     */
    public static int coins;

    android.content.SharedPreferences SharedPreferences;


    /**
     * Piece layers, one clickable view per square. Its background is either a piece drawable or
     * R.color.trans when the square is empty. Each view's id name is the bare square name, such as
     * e4, which setRelativeLayout relies on when it resolves names at run time.
     */
    RelativeLayout a8, b8, c8, d8, e8,  f8,  g8,  h8,
            a7, b7, c7, d7, e7,  f7,  g7,  h7,
            a6, b6, c6, d6, e6,  f6,  g6,  h6,
            a5, b5, c5, d5, e5,  f5,  g5,  h5,
            a4, b4, c4, d4, e4,  f4,  g4,  h4,
            a3, b3, c3, d3, e3,  f3,  g3,  h3,
            a2, b2, c2, d2, e2, f2, g2, h2,
            a1, b1, c1, d1, e1, f1, g1, h1;

    /**
     * Square containers whose id names are the square name plus "cont". Their background carries
     * the light or dark square color, or the yellow highlight drawable.
     */
    RelativeLayout a8cont, b8cont, c8cont, d8cont, e8cont,  f8cont,  g8cont,  h8cont,
            a7cont, b7cont, c7cont, d7cont, e7cont,  f7cont,  g7cont,  h7cont,
            a6cont, b6cont, c6cont, d6cont, e6cont,  f6cont,  g6cont,  h6cont,
            a5cont, b5cont, c5cont, d5cont, e5cont,  f5cont,  g5cont,  h5cont,
            a4cont, b4cont, c4cont, d4cont, e4cont,  f4cont,  g4cont,  h4cont,
            a3cont, b3cont, c3cont, d3cont, e3cont,  f3cont,  g3cont,  h3cont,
            a2cont, b2cont, c2cont, d2cont, e2cont, f2cont, g2cont, h2cont,
            a1cont, b1cont, c1cont, d1cont, e1cont, f1cont, g1cont, h1cont;

    /**
     * Edge labels that setTextNotation rewrites. a8text through a2text carry rank numbers, and the
     * views ending in textletter carry file letters; a1 has only the letter label.
     */
    TextView a8text,a7text, a6text, a5text, a4text,a3text, a2text,
             a1textletter,  b1textletter, c1textletter, d1textletter, e1textletter, f1textletter,  g1textletter,  h1textletter;

    /**
     * Empty hook called at the start of every setPosition, after the back button state is set.
     */
    public void setTitle() {}

    /**
     * Empty hook that the hint branch of onClick calls when coins is 0 or negative.
     */
    public void showDialogZiroCoins() {}

    public void showHintDialog() {}

    /**
     * Empty hook that showDialog calls on every tenth line once the task is solved.
     */
    public void showAd() {}


    /**
     * Binds every view by id and attaches onClick to next, back and the coins button. The hint
     * button and the 64 piece layers get their listener later in setCellParams, so taps on them do
     * nothing until that method has run.
     */
    public void findCells(){
        question = findViewById(R.id.question);
        annotation = findViewById(R.id.annotation);

        next = findViewById(R.id.next);
        back = findViewById(R.id.back);
        hint = findViewById(R.id.hint);
        buttonCoins = findViewById(R.id.coins);

        next.setOnClickListener(this);
        back.setOnClickListener(this);
        buttonCoins.setOnClickListener(this);

        // The rank labels sit along the a-file and the file letters along the first rank, so these
        // fifteen views are the only coordinates setTextNotation can change.
        a8text = findViewById(R.id.a8text);
        a7text = findViewById(R.id.a7text);
        a6text = findViewById(R.id.a6text);
        a5text = findViewById(R.id.a5text);
        a4text = findViewById(R.id.a4text);
        a3text = findViewById(R.id.a3text);
        a2text = findViewById(R.id.a2text);
        a1textletter = findViewById(R.id.a1textletter);
        b1textletter= findViewById(R.id.b1textletter);
        c1textletter= findViewById(R.id.c1textletter);
        d1textletter = findViewById(R.id.d1textletter);
        e1textletter= findViewById(R.id.e1textletter);
        f1textletter = findViewById(R.id.f1textletter);
        g1textletter = findViewById(R.id.g1textletter);
        h1textletter = findViewById(R.id.h1textletter);

        // The containers are bound rank by rank from the eighth down to the first, in the same
        // order as the field declarations.
        a8cont = findViewById(R.id.a8cont);
        b8cont = findViewById(R.id.b8cont);
        c8cont = findViewById(R.id.c8cont);
        d8cont = findViewById(R.id.d8cont);
        e8cont = findViewById(R.id.e8cont);
        f8cont = findViewById(R.id.f8cont);
        g8cont = findViewById(R.id.g8cont);
        h8cont = findViewById(R.id.h8cont);
        a7cont = findViewById(R.id.a7cont);
        b7cont = findViewById(R.id.b7cont);
        c7cont = findViewById(R.id.c7cont);
        d7cont = findViewById(R.id.d7cont);
        e7cont = findViewById(R.id.e7cont);
        f7cont = findViewById(R.id.f7cont);
        g7cont = findViewById(R.id.g7cont);
        h7cont = findViewById(R.id.h7cont);
        a6cont = findViewById(R.id.a6cont);
        b6cont = findViewById(R.id.b6cont);
        c6cont = findViewById(R.id.c6cont);
        d6cont = findViewById(R.id.d6cont);
        e6cont = findViewById(R.id.e6cont);
        f6cont = findViewById(R.id.f6cont);
        g6cont = findViewById(R.id.g6cont);
        h6cont = findViewById(R.id.h6cont);
        a5cont = findViewById(R.id.a5cont);
        b5cont = findViewById(R.id.b5cont);
        c5cont = findViewById(R.id.c5cont);
        d5cont = findViewById(R.id.d5cont);
        e5cont = findViewById(R.id.e5cont);
        f5cont = findViewById(R.id.f5cont);
        g5cont = findViewById(R.id.g5cont);
        h5cont = findViewById(R.id.h5cont);
        a4cont = findViewById(R.id.a4cont);
        b4cont = findViewById(R.id.b4cont);
        c4cont = findViewById(R.id.c4cont);
        d4cont = findViewById(R.id.d4cont);
        e4cont = findViewById(R.id.e4cont);
        f4cont = findViewById(R.id.f4cont);
        g4cont = findViewById(R.id.g4cont);
        h4cont = findViewById(R.id.h4cont);
        a3cont = findViewById(R.id.a3cont);
        b3cont = findViewById(R.id.b3cont);
        c3cont = findViewById(R.id.c3cont);
        d3cont = findViewById(R.id.d3cont);
        e3cont = findViewById(R.id.e3cont);
        f3cont = findViewById(R.id.f3cont);
        g3cont = findViewById(R.id.g3cont);
        h3cont = findViewById(R.id.h3cont);
        a2cont = findViewById(R.id.a2cont);
        b2cont = findViewById(R.id.b2cont);
        c2cont = findViewById(R.id.c2cont);
        d2cont = findViewById(R.id.d2cont);
        e2cont = findViewById(R.id.e2cont);
        f2cont = findViewById(R.id.f2cont);
        g2cont = findViewById(R.id.g2cont);
        h2cont = findViewById(R.id.h2cont);
        a1cont = findViewById(R.id.a1cont);
        b1cont = findViewById(R.id.b1cont);
        c1cont = findViewById(R.id.c1cont);
        d1cont = findViewById(R.id.d1cont);
        e1cont = findViewById(R.id.e1cont);
        f1cont = findViewById(R.id.f1cont);
        g1cont = findViewById(R.id.g1cont);
        h1cont = findViewById(R.id.h1cont);

        // The piece layers are bound in the same order. These are the views whose ids onClick
        // switches on, so a missing id here would leave that square unclickable.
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
     * Requires findCells first, because every call dereferences a bound view. Each container gets
     * the argument as its minimum width and height, so the board does not shrink below cellWidth
     * pixels per square.
     */
    public void setCellParams(int cellWidth){

        a8cont.setMinimumHeight(cellWidth);
        a8cont.setMinimumWidth(cellWidth);
        b8cont.setMinimumHeight(cellWidth);
        b8cont.setMinimumWidth(cellWidth);
        c8cont.setMinimumHeight(cellWidth);
        c8cont.setMinimumWidth(cellWidth);
        d8cont.setMinimumHeight(cellWidth);
        d8cont.setMinimumWidth(cellWidth);
        e8cont.setMinimumHeight(cellWidth);
        e8cont.setMinimumWidth(cellWidth);
        f8cont.setMinimumHeight(cellWidth);
        f8cont.setMinimumWidth(cellWidth);
        g8cont.setMinimumHeight(cellWidth);
        g8cont.setMinimumWidth(cellWidth);
        h8cont.setMinimumHeight(cellWidth);
        h8cont.setMinimumWidth(cellWidth);

        a7cont.setMinimumHeight(cellWidth);
        a7cont.setMinimumWidth(cellWidth);
        b7cont.setMinimumHeight(cellWidth);
        b7cont.setMinimumWidth(cellWidth);
        c7cont.setMinimumHeight(cellWidth);
        c7cont.setMinimumWidth(cellWidth);
        d7cont.setMinimumHeight(cellWidth);
        d7cont.setMinimumWidth(cellWidth);
        e7cont.setMinimumHeight(cellWidth);
        e7cont.setMinimumWidth(cellWidth);
        f7cont.setMinimumHeight(cellWidth);
        f7cont.setMinimumWidth(cellWidth);
        g7cont.setMinimumHeight(cellWidth);
        g7cont.setMinimumWidth(cellWidth);
        h7cont.setMinimumHeight(cellWidth);
        h7cont.setMinimumWidth(cellWidth);

        a6cont.setMinimumHeight(cellWidth);
        a6cont.setMinimumWidth(cellWidth);
        b6cont.setMinimumHeight(cellWidth);
        b6cont.setMinimumWidth(cellWidth);
        c6cont.setMinimumHeight(cellWidth);
        c6cont.setMinimumWidth(cellWidth);
        d6cont.setMinimumHeight(cellWidth);
        d6cont.setMinimumWidth(cellWidth);
        e6cont.setMinimumHeight(cellWidth);
        e6cont.setMinimumWidth(cellWidth);
        f6cont.setMinimumHeight(cellWidth);
        f6cont.setMinimumWidth(cellWidth);
        g6cont.setMinimumHeight(cellWidth);
        g6cont.setMinimumWidth(cellWidth);
        h6cont.setMinimumHeight(cellWidth);
        h6cont.setMinimumWidth(cellWidth);

        a5cont.setMinimumHeight(cellWidth);
        a5cont.setMinimumWidth(cellWidth);
        b5cont.setMinimumHeight(cellWidth);
        b5cont.setMinimumWidth(cellWidth);
        c5cont.setMinimumHeight(cellWidth);
        c5cont.setMinimumWidth(cellWidth);
        d5cont.setMinimumHeight(cellWidth);
        d5cont.setMinimumWidth(cellWidth);
        e5cont.setMinimumHeight(cellWidth);
        e5cont.setMinimumWidth(cellWidth);
        f5cont.setMinimumHeight(cellWidth);
        f5cont.setMinimumWidth(cellWidth);
        g5cont.setMinimumHeight(cellWidth);
        g5cont.setMinimumWidth(cellWidth);
        h5cont.setMinimumHeight(cellWidth);
        h5cont.setMinimumWidth(cellWidth);

        a4cont.setMinimumHeight(cellWidth);
        a4cont.setMinimumWidth(cellWidth);
        b4cont.setMinimumHeight(cellWidth);
        b4cont.setMinimumWidth(cellWidth);
        c4cont.setMinimumHeight(cellWidth);
        c4cont.setMinimumWidth(cellWidth);
        d4cont.setMinimumHeight(cellWidth);
        d4cont.setMinimumWidth(cellWidth);
        e4cont.setMinimumHeight(cellWidth);
        e4cont.setMinimumWidth(cellWidth);
        f4cont.setMinimumHeight(cellWidth);
        f4cont.setMinimumWidth(cellWidth);
        g4cont.setMinimumHeight(cellWidth);
        g4cont.setMinimumWidth(cellWidth);
        h4cont.setMinimumHeight(cellWidth);
        h4cont.setMinimumWidth(cellWidth);

        a3cont.setMinimumHeight(cellWidth);
        a3cont.setMinimumWidth(cellWidth);
        b3cont.setMinimumHeight(cellWidth);
        b3cont.setMinimumWidth(cellWidth);
        c3cont.setMinimumHeight(cellWidth);
        c3cont.setMinimumWidth(cellWidth);
        d3cont.setMinimumHeight(cellWidth);
        d3cont.setMinimumWidth(cellWidth);
        e3cont.setMinimumHeight(cellWidth);
        e3cont.setMinimumWidth(cellWidth);
        f3cont.setMinimumHeight(cellWidth);
        f3cont.setMinimumWidth(cellWidth);
        g3cont.setMinimumHeight(cellWidth);
        g3cont.setMinimumWidth(cellWidth);
        h3cont.setMinimumHeight(cellWidth);
        h3cont.setMinimumWidth(cellWidth);

        a2cont.setMinimumHeight(cellWidth);
        a2cont.setMinimumWidth(cellWidth);
        b2cont.setMinimumHeight(cellWidth);
        b2cont.setMinimumWidth(cellWidth);
        c2cont.setMinimumHeight(cellWidth);
        c2cont.setMinimumWidth(cellWidth);
        d2cont.setMinimumHeight(cellWidth);
        d2cont.setMinimumWidth(cellWidth);
        e2cont.setMinimumHeight(cellWidth);
        e2cont.setMinimumWidth(cellWidth);
        f2cont.setMinimumHeight(cellWidth);
        f2cont.setMinimumWidth(cellWidth);
        g2cont.setMinimumHeight(cellWidth);
        g2cont.setMinimumWidth(cellWidth);
        h2cont.setMinimumHeight(cellWidth);
        h2cont.setMinimumWidth(cellWidth);

        a1cont.setMinimumHeight(cellWidth);
        a1cont.setMinimumWidth(cellWidth);
        b1cont.setMinimumHeight(cellWidth);
        b1cont.setMinimumWidth(cellWidth);
        c1cont.setMinimumHeight(cellWidth);
        c1cont.setMinimumWidth(cellWidth);
        d1cont.setMinimumHeight(cellWidth);
        d1cont.setMinimumWidth(cellWidth);
        e1cont.setMinimumHeight(cellWidth);
        e1cont.setMinimumWidth(cellWidth);
        f1cont.setMinimumHeight(cellWidth);
        f1cont.setMinimumWidth(cellWidth);
        g1cont.setMinimumHeight(cellWidth);
        g1cont.setMinimumWidth(cellWidth);
        h1cont.setMinimumHeight(cellWidth);
        h1cont.setMinimumWidth(cellWidth);

        // The hint listener is attached here rather than in findCells, so hint taps only reach
        // onClick after the board has been sized.
        hint.setOnClickListener(this);

        // Each piece layer gets a figureWidth minimum and this activity as its click listener, so
        // every board tap arrives in onClick identified by the view id. A figureWidth left at 0
        // gives no minimum.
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
        // Every piece layer starts as R.color.trans, which is the plain ColorDrawable state that
        // deleteAllFigures and deleteFigureAndBG also restore for an empty square.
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

    public void buttonBackEnable(){
        if (countLines == 0 || countLines == startPosition || countLines == 1){
            back.setEnabled(false);
            back.setBackgroundResource(R.drawable.round_button_enable);
        } else {
            back.setBackgroundResource(R.drawable.round_button);
        }
    }

    /**
     * Text sizes are picked in bands split at 50, 65 and 100 px of cell width.
     */
    public void setTextSize( int cellWidth){
        // Exactly one of the four exclusive ranges matches any width. For example, cellWidth 70
        // falls in 65..99, so question gets 20 and annotation gets 17, always 3 less than
        // question.
        if (cellWidth < 50) {
            question.setTextSize(16);
            annotation.setTextSize(13);
            Log.d(TAG, "размер шрифта 16");
        }
        if (50 <= cellWidth && cellWidth < 65){
            question.setTextSize(18);
            annotation.setTextSize(15);
            Log.d(TAG, "размер шрифта 18");
        }
        if (65 <= cellWidth && cellWidth < 100){
            question.setTextSize(20);
            annotation.setTextSize(17);
            Log.d(TAG, "размер шрифта 20");

        }
        if (100 <= cellWidth){
            question.setTextSize(22);
            annotation.setTextSize(19);
            Log.d(TAG, "размер шрифта 22");
        }
    }

    /**
     * After the file has ended, countLines sits one past the last line while that last line is
     * still drawn, so 1 is subtracted. For example, a 30-line file with countLines 31 shows
     * position 30.
     */
    public void setNumberPosition(){
        if (!isFileFinished) {
            annotation.setText(getString(R.string.position) + " " + countLines);
        } else {
            int endFileNumber = countLines - 1;
            annotation.setText(getString(R.string.position) + " " + endFileNumber);
        }
    }

    /**
     * Parses asset line countLines, which must hold '#' then white tokens, '!' then black tokens,
     * '%' then opening tokens, '*' then a two-digit count and answer tokens, and '§' then a result
     * code, with an optional '^' followed by two alternative tokens. Each required marker must be
     * present, because substring throws on an index of -1.
     */
    public void setPosition(){

        // Runs before countLines is normalized, so a countLines of 0 still disables back.
        buttonBackEnable();

        StringBuilder chessPosition = new StringBuilder("");

        // A countLines of 0, as left by nextNewPositions when it wraps, becomes 1. It is saved and
        // reread so that preferences and the field agree before the file is read.
        if (countLines == 0) {
            countLines = 1;
            saveCount();
            readCount();
        }

        setTitle();

        try {
            // The asset is reread from the start on every call. Each of the countLines iterations
            // overwrites the buffer, so afterwards it holds line countLines; for example,
            // countLines 3 leaves the third line.
            Scanner scanner = new Scanner(getAssets().open(fileName));
            for (int i = 0; i < countLines; i++) {
                if (scanner.hasNextLine()) {
                    chessPosition.delete(0, chessPosition.length());
                    chessPosition.append(scanner.nextLine());
                } else {
                    isFileFinished = true;
                    showFinalDialog();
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

        String str = chessPosition.toString();
        Log.d(TAG, "строка" + " = " + str);

        // All markers are located by their first occurrence in the line, so a marker character
        // must not also appear inside an earlier segment.
        int indexFigures = str.indexOf('#');
        int indexExclamation = str.indexOf('!');

        // number 1 draws the coordinates from black's side. Any other value uses the standard
        // orientation.
        if (number == 1){
            setTextNotation(true);
        } else {
            setTextNotation(false);
        }

        setNumberPosition();

        // Board tokens are four characters long: '&', a piece letter and a square. For example,
        // "&Ke1" places a king on e1 in the color passed to setChessPieces.
        white = str.substring(indexFigures + 1, indexExclamation);
        setChessPieces(white, "white");

        int indexDebut = str.indexOf('%');

        black = str.substring(indexExclamation + 1, indexDebut);
        setChessPieces(black, "black");

        int indexCountAnswer = str.indexOf('*');

        // The opening segment lies between '%' and '*'. Its tokens are five characters: '&', a
        // piece letter, a square and a color letter.
        String debut = str.substring(indexDebut + 1, indexCountAnswer);

        Log.d(TAG, "ДЕБЮТ" + " = " + debut);

        Log.d(TAG, "Длина строки debut2" + " = " + debut.length());

        // The row count is the segment length divided by 5. For example, "&pe2w&pe4w" has 10
        // characters, giving 2 rows: {p, e2, w} and {p, e4, w}.
        int lengthDebut = debut.length() / 5;

        Log.d(TAG, "Длина массива chessDebut = " + lengthDebut);

        chessDebut = new String[lengthDebut][3];



        for (int k = 0; k < chessDebut.length; k++) {
            // Each pass finds the next '&', splits its token into the three columns and cuts the
            // string after it. Running out of tokens ends the loop early and leaves the remaining
            // rows null.
            int index = debut.indexOf('&');
            if(index == -1) break;
            String figure = debut.substring(index + 1, index+5);

            chessDebut[k][0] = figure.substring(0,1);
            chessDebut[k][1] = figure.substring(1,3);
            chessDebut[k][2] = figure.substring(3,4);
            debut = debut.substring(index+5, debut.length());
        }

        int indexParagraf = str.indexOf('§');

        // The answer segment lies between '*' and '§' and begins with a two-digit count; for
        // example, "06&Ng1w..." creates 6 rows. The digits themselves are skipped because tokens
        // are located by '&'.
        String answer = str.substring(indexCountAnswer+1, indexParagraf);

        int count = Integer.parseInt(answer.substring(0, 2));

        // A fresh array is built for each line, and isAlternativeExist is cleared so that an
        // alternative from the previous line does not carry over.
        chessAnswer = null;
        chessAnswer = new String[count][3];
        isAlternativeExist = false;

        // An alternative always targets the last pair. For example, count 6 gives alternative 4,
        // the row index of the final from-square.
        if (str.indexOf('^') != -1){
            isAlternativeExist = true;
            alternative = count - 2;
        }

        // Playback of the new line's opening starts from its first row.
        iStepDebut = 0;

        for (int c = 0; c < chessAnswer.length; c++) {

            int index = answer.indexOf('&');
            if (index == -1) break;
            String figure = answer.substring(index + 1, index+5);
            chessAnswer[c][0] = figure.substring(0,1);
            chessAnswer[c][1] = figure.substring(1,3);
            chessAnswer[c][2] = figure.substring(3,4);
            answer = answer.substring(index+5, answer.length());
        }

        int indexAlternative = str.indexOf('^');

        // Only the first two tokens after '^' are read, because the loop stops at d = 2. Anything
        // after them in the line is ignored.
        if (indexAlternative != -1) {
            chessAnswerLastMove = new String[2][3];
            String lastMoveAnswer = str.substring(indexAlternative + 1, str.length());
            for (int d = 0; d < 2; d++) {
                int index = lastMoveAnswer.indexOf('&');
                if (index == -1) break;
                String figure = lastMoveAnswer.substring(index + 1, index + 5);
                chessAnswerLastMove[d][0] = figure.substring(0, 1);
                chessAnswerLastMove[d][1] = figure.substring(1, 3);
                chessAnswerLastMove[d][2] = figure.substring(3, 4);
                lastMoveAnswer = lastMoveAnswer.substring(index + 5, lastMoveAnswer.length());
            }
        }

        // Everything after '§' must parse as an integer. On NumberFormatException, resultCode
        // keeps the value from the previous line.
        String paragraf = str.substring(indexParagraf+1, str.length());

        try {
                resultCode = Integer.valueOf(paragraf);
                Log.d(TAG, "параграф" + " = " + resultCode);
            }
            catch(NumberFormatException e)
            {
                System.err.println("Неверный формат строки!");
            }

        // Next and back clear isDebutBrake before calling setPosition, so here it flips to true.
        // The new position therefore shows the start label and waits, because debutSteps exits at
        // once while the brake is set.
        setTextQuestion();
    }

    /**
     * While the opening is unfinished, each call toggles isDebutBrake and shows the matching
     * label: a true brake shows the start text, and a false brake shows the stop text and allows
     * playback. After the opening ends, the label announces the side to move.
     */
    public void setTextQuestion(){
        Log.d(TAG, "isDebutFinish = " + isDebutFinish);
        Log.d(TAG, "isDebutBrake = " + isDebutBrake);
        if (!isDebutFinish) {
            question.setBackgroundResource(R.drawable.round_button);
            if (isDebutBrake) {
                isDebutBrake = false;
                question.setText(getString(R.string.stop));
            } else {
                isDebutBrake = true;
                question.setText(getString(R.string.start));
            }
        } else {
            if (number == 0){
                question.setText(getString(R.string.whiteToMove));
            } else {
                question.setText(getString(R.string.blackToMove));
            }
            // The label loses its button background and becomes unclickable, so a finished opening
            // can no longer be toggled.
            question.setBackgroundColor(getResources().getColor(R.color.trans));
            question.setClickable(false);
        }
    }

    /**
     * Replays chessDebut from iStepDebut, one row every 1100 ms. Because of the loop condition, it
     * must be called while isDebutBrake is false, or the thread ends immediately.
     */
    public void debutSteps(){

        // The thread of an earlier call ends here, so only one thread plays the opening.
        if (debutThread != null) debutThread.interrupt();
        try {
            debutThread = new Thread() {
                @Override
                public void run() {
                    // Both flags are changed on the UI thread and read here on each pass, so a
                    // pause takes effect after the current sleep.
                    while (iStepDebut < chessDebut.length && !isDebutBrake && !isDebutFinish) {
                        try {

                            // Sleeping before each step spaces the steps 1100 ms apart. An
                            // interrupt during the sleep lands in the catch below and ends the
                            // thread.
                            sleep(1100);
                            // The step is captured before posting, because iStepDebut is
                            // incremented right afterwards and the runnable executes later on the
                            // UI thread.
                            final int i = iStepDebut;

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The bound is checked again because chessDebut may have been
                                    // replaced by a newer line before this runnable runs.
                                    if (i < chessDebut.length) {
                                        // Every row first highlights its own square, so an even
                                        // row marks the from-square of the next move.
                                        bgYellow(chessDebut[i][1]);


                                        // An odd index is a to-square: the piece on row i - 1 is
                                        // cleared and drawn on row i. For example, i = 1 with rows
                                        // {p, e2, w} and {p, e4, w} moves the white pawn from e2
                                        // to e4.
                                        if ((i + 1) % 2 == 0) {

                                            deleteFigureAndBG(chessDebut[i - 1][1]);
                                            setRelativeLayout(chessDebut[i][1],
                                                    setFiguresImg(chessDebut[i][0], colorAnswer(chessDebut[i][2])));
                                        }

                                        Log.d(TAG, "ii ==" + i);
                                        Log.d(TAG, "chessDebut.length ==" + chessDebut.length);

                                        // After the last row, the opening is marked finished with
                                        // the brake released, and setTextQuestion switches the
                                        // label to the side to move. The loop condition then stops
                                        // the thread.
                                        if (i + 1 == chessDebut.length) {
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
                            // Returning stops an interrupted thread, so next, back or a new
                            // debutSteps call cannot leave two threads stepping through the same
                            // rows.
                            return;
                        }
                        // The index advances as soon as the step is posted, whether or not the UI
                        // thread has drawn it yet.
                        iStepDebut++;
                    }
                }
            };
            debutThread.start();
        } catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * true writes the labels as seen from black: rank numbers 1 to 7 from the top and files h to a
     * from the left. false restores 8 to 2 and a to h.
     */
    public void setTextNotation(boolean isBlackMove){
        if (isBlackMove){
            a8text.setText("1");
            a7text.setText("2");
            a6text.setText("3");
            a5text.setText("4");
            a4text.setText("5");
            a3text.setText("6");
            a2text.setText("7");
            a1textletter.setText("h");
            b1textletter.setText("g");
            c1textletter.setText("f");
            d1textletter.setText("e");
            e1textletter.setText("d");
            f1textletter.setText("c");
            g1textletter.setText("b");
            h1textletter.setText("a");
        } else {
            a8text.setText("8");
            a7text.setText("7");
            a6text.setText("6");
            a5text.setText("5");
            a4text.setText("4");
            a3text.setText("3");
            a2text.setText("2");
            a1textletter.setText("a");
            b1textletter.setText("b");
            c1textletter.setText("c");
            d1textletter.setText("d");
            e1textletter.setText("e");
            f1textletter.setText("f");
            g1textletter.setText("g");
            h1textletter.setText("h");
        }

    }
    /**
     * Maps a piece letter to a drawable: N, K, B, R, Q and lowercase p. The literal "white"
     * selects the white set and any other color the black set. An unknown letter returns 0, and
     * passing 0 to setBackgroundResource removes the background.
     */
    public int setFiguresImg(String fighureSymbol, String color) {
        if (color == "white") {
            switch (fighureSymbol) {
                case "N": return R.drawable.ic_knightwhite;
                case "K": return R.drawable.ic_kingwhite;
                case "B": return R.drawable.ic_bishopwhite;
                case "R": return R.drawable.ic_rookwhite;
                case "Q": return R.drawable.ic_queenwhite;
                case "p": return R.drawable.ic_pawnwhite;
            }
        } else {
            switch (fighureSymbol) {
                case "N": return R.drawable.ic_knightblack;
                case "K": return R.drawable.ic_kingblack;
                case "B": return R.drawable.ic_bishopblack;
                case "R": return R.drawable.ic_rookblack;
                case "Q": return R.drawable.ic_queenblack;
                case "p": return R.drawable.ic_pawnblack;
            }
        }
        return 0;
    }

    /**
     * Resolves the square name to a view id at run time with getIdentifier, so cell must equal a
     * layout id name such as "e4". The image becomes that piece layer's background.
     */
    public void setRelativeLayout(String cell, int img){
        RelativeLayout relativeLayout = findViewById(getResources().getIdentifier(cell, "id", getPackageName()));
        relativeLayout.setBackgroundResource(img);
    }


    /**
     * Writes to this activity's private preferences. apply updates the in-memory copy at once and
     * writes to disk in the background.
     */
    protected void saveCount() {
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor e = preferences.edit();
        e.putInt(nameSharedPreferences, countLines);
        e.apply();
    }

    /**
     * A missing key and a stored 0 both map to 1, so countLines is never 0 after this call.
     */
    protected void readCount() {
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        int count = preferences.getInt(nameSharedPreferences, 0);
        if (count == 0) {
            countLines = 1;
        } else countLines = count;
    }

    /**
     * Resets every square's color before highlighting, so exactly one square stays yellow. Once
     * the task is solved this does nothing.
     */
    public void bgYellow(String cellString){
        if (!isSloveTask) {
            deleteAllBG();
            String cellCont = cellString + "cont";
            RelativeLayout cell = findViewById(getResources().getIdentifier(cellCont, "id", getPackageName()));
            cell.setBackgroundResource(R.drawable.yellow_gradient);
        }
    }

    /**
     * Adds a highlight without clearing the board. Callers use it after bgYellow to mark a
     * from-square and to-square pair.
     */
    public void bgYellowSecond(String cellString){
        if (!isSloveTask) {
            String cellCont = cellString + "cont";
            RelativeLayout cell = findViewById(getResources().getIdentifier(cellCont, "id", getPackageName()));
            cell.setBackgroundResource(R.drawable.yellow_gradient);
        }
    }

    /**
     * Does nothing unless isSloveTask is set. It flashes an image dialog and writes the evaluation
     * symbol for resultCode into question.
     */
    public void showDialog() {

        if (isSloveTask) {

            // On every tenth line, such as countLines 10 or 20, the count is saved and the showAd
            // hook runs.
            if (countLines % 10 == 0) {

                saveCount();
                showAd();
            }

            final int widthDialog = 40;

            ImageView img = new ImageView(this);
            img.setImageResource(R.drawable.cube);

            AlertDialog.Builder b = new AlertDialog.Builder(this);

            b.setCancelable(true);

            final AlertDialog alertDialog = b.create();
            // The image is spaced 40 px from the left, top and right edges and 0 from the bottom.
            // The transparent window background leaves only the image visible.
            alertDialog.setView(img, widthDialog, widthDialog, widthDialog, 0);
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            alertDialog.show();

            String res = "";

            // resultCode values 0 to 5 map to six symbols; for example, 2 becomes a plus sign
            // followed by the Unicode minus sign U+2212. Any other value leaves res empty, which
            // blanks the label.
            switch (resultCode) {
                case (0):
                    res = "∞";
                    break;
                case (1):
                    res = "=";
                    break;
                case (2):
                    res = "+\u2212";
                    break;
                case (3):
                    res = "\u2212+";
                    break;
                case (4):
                    res = "+=";
                    break;
                case (5):
                    res = "=+";
                    break;
            }

            question.setText(res);

            // A Timer thread dismisses the dialog after 1000 ms. Exceptions from dismiss are
            // swallowed, and cancel ends the timer's thread after this single run.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        alertDialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                    }
                    timer.cancel();
                }
            }, 1000);
        }
    }

    /**
     * Shown by setPosition when the file runs out. The close button clears the board and the
     * answer state, saves countLines as 1 so the next visit starts from the first line, then calls
     * finish. The rate button opens a web address with ACTION_VIEW and leaves the state untouched.
     */
    public void showFinalDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        ImageView img = new ImageView(this);
        img.setImageResource(R.drawable.ic_stars3);
        builder.setMessage(getString(R.string.tasksAreOver) + "\n" + "\n" + getString(R.string.rateApp))
                .setPositiveButton(getString(R.string.close),  new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        deleteAllBG();
                        deleteAllFigures();
                        countLines = 1;
                        isSloveTask = false;
                        countAnswer = 0;
                        chessAnswer = null;
                        back.setEnabled(true);
                        isFileFinished = false;
                        saveCount();
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.rate), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.daltazo.chesscoach"));
                        startActivity(browserIntent);
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(R.string.goodJob);
        // The star image is spaced 10 px left, 30 px top, 10 px right and 0 px bottom.
        alert.setView(img, 10,30,10,0);
        alert.show();
    }

    /**
     * Shows the fixed notation help text, with a single close button that only cancels the dialog.
     */
    public void showInfoDialog() {

        String info = getString(R.string.debutInfo);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(info)
                .setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(R.string.chessSymbols);

        alert.show();
    }

    /**
     * Saves countLines whenever the activity stops, so the current line survives leaving the
     * screen.
     */
    @Override
    public void onStop() {
        saveCount();
        super.onStop();
    }

    /**
     * Reloads the shared coin balance and refreshes its label. Reading and then saving the count
     * writes back the normalized value, so a missing key is stored as 1. The board is not redrawn
     * here.
     */
    @Override
    public void onResume() {
        Log.d(TAG, "НАЧАЛО функция resume ");
        readCoinsFromFile();
        setTextCoins();
        readCount();
        saveCount();
        Log.d(TAG, "функция showDebut!");
        super.onResume();
        Log.d(TAG, "КОНЕЦ функция resume ");


    }

    /**
     * Moves the 25-line window forward. For example, start 1 and end 25 become 26 and 50, with
     * countLines 26. From endPosition 0 or 1000 it wraps to 1..25 with countLines 0, which
     * setPosition turns into 1. The result is saved and drawn immediately.
     */
    public void nextNewPositions() {
        Log.d(TAG, "------- функция nextNewPositions НАЧАЛО");
        Log.d(TAG, "------- endPosition = " + endPosition);

        if (endPosition == 0){
            startPosition = 1;
            endPosition = 25;
            countLines = 0;
        } else if (endPosition == finishChessPositionInFile) {
            startPosition = 1;
            endPosition = 25;
            countLines = 0;
        } else {
            startPosition = startPosition + 25;
            endPosition = endPosition + 25;
            countLines = startPosition;
        }

        saveCount();
        setPosition();
    }

    /**
     * Overwrites the private file "countCoins" with c in decimal, so 7 is stored as "7". Neither
     * the static coins field nor the label is changed here.
     */
    public void saveCoinsInFile(int c){
        BufferedWriter bw;
        try {
            bw = new BufferedWriter(new OutputStreamWriter(this.openFileOutput("countCoins", MODE_PRIVATE)));
            String text = Integer.toString(c);
            bw.write(text);
            bw.close();
            Log.d(TAG, "функция saveCoinsInFile. сохранили coins = " + text);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only the first line of "countCoins". A missing file sets coins to 0. An empty file,
     * non-numeric text or another I/O error leaves coins unchanged.
     */
    public void readCoinsFromFile(){
        BufferedReader br;
        try {
            br = new BufferedReader(new InputStreamReader(this.openFileInput("countCoins")));
            String line = br.readLine();
            br.close();
            if (line != null) {
                try {
                    coins = new Integer(line);
                    Log.d(TAG, "readCoinsFromFile функция. прочитали из файлаю coins = " + coins);
                } catch (NumberFormatException e) {
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            coins = 0;
            Log.d(TAG, "файла еще нет coins = " + coins);
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "readCoinsFromFile функция. файла еще нет coins = " + coins);
        }
    }

    /**
     * Turns a color letter into the word setFiguresImg expects, checking "w" before "b". Text with
     * neither letter gives "", which setFiguresImg treats as black.
     */
    public String colorAnswer(String c){
        if (c.contains("w")) return "white";
        if (c.contains("b")) return "black";
        else return "";
    }

    /**
     * Restores the checkerboard colors on every container: a1 is black, colors alternate along
     * each rank, and each rank starts with the opposite color, so a2 is white. Pieces are not
     * touched.
     */
    public void deleteAllBG(){
        a1cont.setBackgroundResource(R.color.black);
        b1cont.setBackgroundResource(R.color.white);
        c1cont.setBackgroundResource(R.color.black);
        d1cont.setBackgroundResource(R.color.white);
        e1cont.setBackgroundResource(R.color.black);
        f1cont.setBackgroundResource(R.color.white);
        g1cont.setBackgroundResource(R.color.black);
        h1cont.setBackgroundResource(R.color.white);

        a2cont.setBackgroundResource(R.color.white);
        b2cont.setBackgroundResource(R.color.black);
        c2cont.setBackgroundResource(R.color.white);
        d2cont.setBackgroundResource(R.color.black);
        e2cont.setBackgroundResource(R.color.white);
        f2cont.setBackgroundResource(R.color.black);
        g2cont.setBackgroundResource(R.color.white);
        h2cont.setBackgroundResource(R.color.black);
        a3cont.setBackgroundResource(R.color.black);
        b3cont.setBackgroundResource(R.color.white);
        c3cont.setBackgroundResource(R.color.black);
        d3cont.setBackgroundResource(R.color.white);
        e3cont.setBackgroundResource(R.color.black);
        f3cont.setBackgroundResource(R.color.white);
        g3cont.setBackgroundResource(R.color.black);
        h3cont.setBackgroundResource(R.color.white);

        a4cont.setBackgroundResource(R.color.white);
        b4cont.setBackgroundResource(R.color.black);
        c4cont.setBackgroundResource(R.color.white);
        d4cont.setBackgroundResource(R.color.black);
        e4cont.setBackgroundResource(R.color.white);
        f4cont.setBackgroundResource(R.color.black);
        g4cont.setBackgroundResource(R.color.white);
        h4cont.setBackgroundResource(R.color.black);
        a5cont.setBackgroundResource(R.color.black);
        b5cont.setBackgroundResource(R.color.white);
        c5cont.setBackgroundResource(R.color.black);
        d5cont.setBackgroundResource(R.color.white);
        e5cont.setBackgroundResource(R.color.black);
        f5cont.setBackgroundResource(R.color.white);
        g5cont.setBackgroundResource(R.color.black);
        h5cont.setBackgroundResource(R.color.white);

        a6cont.setBackgroundResource(R.color.white);
        b6cont.setBackgroundResource(R.color.black);
        c6cont.setBackgroundResource(R.color.white);
        d6cont.setBackgroundResource(R.color.black);
        e6cont.setBackgroundResource(R.color.white);
        f6cont.setBackgroundResource(R.color.black);
        g6cont.setBackgroundResource(R.color.white);
        h6cont.setBackgroundResource(R.color.black);
        a7cont.setBackgroundResource(R.color.black);
        b7cont.setBackgroundResource(R.color.white);
        c7cont.setBackgroundResource(R.color.black);
        d7cont.setBackgroundResource(R.color.white);
        e7cont.setBackgroundResource(R.color.black);
        f7cont.setBackgroundResource(R.color.white);
        g7cont.setBackgroundResource(R.color.black);
        h7cont.setBackgroundResource(R.color.white);

        a8cont.setBackgroundResource(R.color.white);
        b8cont.setBackgroundResource(R.color.black);
        c8cont.setBackgroundResource(R.color.white);
        d8cont.setBackgroundResource(R.color.black);
        e8cont.setBackgroundResource(R.color.white);
        f8cont.setBackgroundResource(R.color.black);
        g8cont.setBackgroundResource(R.color.white);
        h8cont.setBackgroundResource(R.color.black);
    }

    /**
     * Clears every piece layer to R.color.trans and leaves the square colors and highlights as
     * they are.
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
     * Clears one square's piece and restores its checkerboard color, which also removes its
     * highlight. A name that matches no case changes nothing.
     */
    public void deleteFigureAndBG(String cell){
        switch (cell) {
            case "a1":
                a1.setBackgroundResource(R.color.trans);
                a1cont.setBackgroundResource(R.color.black);
                break;
            case "b1":
                b1.setBackgroundResource(R.color.trans);
                b1cont.setBackgroundResource(R.color.white);
                break;
            case "c1":
                c1.setBackgroundResource(R.color.trans);
                c1cont.setBackgroundResource(R.color.black);
                break;
            case "d1":
                d1.setBackgroundResource(R.color.trans);
                d1cont.setBackgroundResource(R.color.white);
                break;
            case "e1":
                e1.setBackgroundResource(R.color.trans);
                e1cont.setBackgroundResource(R.color.black);
                break;
            case "f1":
                f1.setBackgroundResource(R.color.trans);
                f1cont.setBackgroundResource(R.color.white);
                break;
            case "g1":
                g1.setBackgroundResource(R.color.trans);
                g1cont.setBackgroundResource(R.color.black);
                break;
            case "h1":
                h1.setBackgroundResource(R.color.trans);
                h1cont.setBackgroundResource(R.color.white);
                break;
            case "a2":
                a2.setBackgroundResource(R.color.trans);
                a2cont.setBackgroundResource(R.color.white);
                break;
            case "b2":
                b2.setBackgroundResource(R.color.trans);
                b2cont.setBackgroundResource(R.color.black);
                break;
            case "c2":
                c2.setBackgroundResource(R.color.trans);
                c2cont.setBackgroundResource(R.color.white);
                break;
            case "d2":
                d2.setBackgroundResource(R.color.trans);
                d2cont.setBackgroundResource(R.color.black);
                break;
            case "e2":
                e2.setBackgroundResource(R.color.trans);
                e2cont.setBackgroundResource(R.color.white);
                break;
            case "f2":
                f2.setBackgroundResource(R.color.trans);
                f2cont.setBackgroundResource(R.color.black);
                break;
            case "g2":
                g2.setBackgroundResource(R.color.trans);
                g2cont.setBackgroundResource(R.color.white);
                break;
            case "h2":
                h2.setBackgroundResource(R.color.trans);
                h2cont.setBackgroundResource(R.color.black);
                break;
            case "a3":
                a3.setBackgroundResource(R.color.trans);
                a3cont.setBackgroundResource(R.color.black);
                break;
            case "b3":
                b3.setBackgroundResource(R.color.trans);
                b3cont.setBackgroundResource(R.color.white);
                break;
            case "c3":
                c3.setBackgroundResource(R.color.trans);
                c3cont.setBackgroundResource(R.color.black);
                break;
            case "d3":
                d3.setBackgroundResource(R.color.trans);
                d3cont.setBackgroundResource(R.color.white);
                break;
            case "e3":
                e3.setBackgroundResource(R.color.trans);
                e3cont.setBackgroundResource(R.color.black);
                break;
            case "f3":
                f3.setBackgroundResource(R.color.trans);
                f3cont.setBackgroundResource(R.color.white);
                break;
            case "g3":
                g3.setBackgroundResource(R.color.trans);
                g3cont.setBackgroundResource(R.color.black);
                break;
            case "h3":
                h3.setBackgroundResource(R.color.trans);
                h3cont.setBackgroundResource(R.color.white);
                break;
            case "a4":
                a4.setBackgroundResource(R.color.trans);
                a4cont.setBackgroundResource(R.color.white);
                break;
            case "b4":
                b4.setBackgroundResource(R.color.trans);
                b4cont.setBackgroundResource(R.color.black);
                break;
            case "c4":
                c4.setBackgroundResource(R.color.trans);
                c4cont.setBackgroundResource(R.color.white);
                break;
            case "d4":
                d4.setBackgroundResource(R.color.trans);
                d4cont.setBackgroundResource(R.color.black);
                break;
            case "e4":
                e4.setBackgroundResource(R.color.trans);
                e4cont.setBackgroundResource(R.color.white);
                break;
            case "f4":
                f4.setBackgroundResource(R.color.trans);
                f4cont.setBackgroundResource(R.color.black);
                break;
            case "g4":
                g4.setBackgroundResource(R.color.trans);
                g4cont.setBackgroundResource(R.color.white);
                break;
            case "h4":
                h4.setBackgroundResource(R.color.trans);
                h4cont.setBackgroundResource(R.color.black);
                break;
            case "a5":
                a5.setBackgroundResource(R.color.trans);
                a5cont.setBackgroundResource(R.color.black);
                break;
            case "b5":
                b5.setBackgroundResource(R.color.trans);
                b5cont.setBackgroundResource(R.color.white);
                break;
            case "c5":
                c5.setBackgroundResource(R.color.trans);
                c5cont.setBackgroundResource(R.color.black);
                break;
            case "d5":
                d5.setBackgroundResource(R.color.trans);
                d5cont.setBackgroundResource(R.color.white);
                break;
            case "e5":
                e5.setBackgroundResource(R.color.trans);
                e5cont.setBackgroundResource(R.color.black);
                break;
            case "f5":
                f5.setBackgroundResource(R.color.trans);
                f5cont.setBackgroundResource(R.color.white);
                break;
            case "g5":
                g5.setBackgroundResource(R.color.trans);
                g5cont.setBackgroundResource(R.color.black);
                break;
            case "h5":
                h5.setBackgroundResource(R.color.trans);
                h5cont.setBackgroundResource(R.color.white);
                break;
            case "a6":
                a6.setBackgroundResource(R.color.trans);
                a6cont.setBackgroundResource(R.color.white);
                break;
            case "b6":
                b6.setBackgroundResource(R.color.trans);
                b6cont.setBackgroundResource(R.color.black);
                break;
            case "c6":
                c6.setBackgroundResource(R.color.trans);
                c6cont.setBackgroundResource(R.color.white);
                break;
            case "d6":
                d6.setBackgroundResource(R.color.trans);
                d6cont.setBackgroundResource(R.color.black);
                break;
            case "e6":
                e6.setBackgroundResource(R.color.trans);
                e6cont.setBackgroundResource(R.color.white);
                break;
            case "f6":
                f6.setBackgroundResource(R.color.trans);
                f6cont.setBackgroundResource(R.color.black);
                break;
            case "g6":
                g6.setBackgroundResource(R.color.trans);
                g6cont.setBackgroundResource(R.color.white);
                break;
            case "h6":
                h6.setBackgroundResource(R.color.trans);
                h6cont.setBackgroundResource(R.color.black);
                break;
            case "a7":
                a7.setBackgroundResource(R.color.trans);
                a7cont.setBackgroundResource(R.color.black);
                break;
            case "b7":
                b7.setBackgroundResource(R.color.trans);
                b7cont.setBackgroundResource(R.color.white);
                break;
            case "c7":
                c7.setBackgroundResource(R.color.trans);
                c7cont.setBackgroundResource(R.color.black);
                break;
            case "d7":
                d7.setBackgroundResource(R.color.trans);
                d7cont.setBackgroundResource(R.color.white);
                break;
            case "e7":
                e7.setBackgroundResource(R.color.trans);
                e7cont.setBackgroundResource(R.color.black);
                break;
            case "f7":
                f7.setBackgroundResource(R.color.trans);
                f7cont.setBackgroundResource(R.color.white);
                break;
            case "g7":
                g7.setBackgroundResource(R.color.trans);
                g7cont.setBackgroundResource(R.color.black);
                break;
            case "h7":
                h7.setBackgroundResource(R.color.trans);
                h7cont.setBackgroundResource(R.color.white);
                break;
            case "a8":
                a8.setBackgroundResource(R.color.trans);
                a8cont.setBackgroundResource(R.color.white);
                break;
            case "b8":
                b8.setBackgroundResource(R.color.trans);
                b8cont.setBackgroundResource(R.color.black);
                break;
            case "c8":
                c8.setBackgroundResource(R.color.trans);
                c8cont.setBackgroundResource(R.color.white);
                break;
            case "d8":
                d8.setBackgroundResource(R.color.trans);
                d8cont.setBackgroundResource(R.color.black);
                break;
            case "e8":
                e8.setBackgroundResource(R.color.trans);
                e8cont.setBackgroundResource(R.color.white);
                break;
            case "f8":
                f8.setBackgroundResource(R.color.trans);
                f8cont.setBackgroundResource(R.color.black);
                break;
            case "g8":
                g8.setBackgroundResource(R.color.trans);
                g8cont.setBackgroundResource(R.color.white);
                break;
            case "h8":
                h8.setBackgroundResource(R.color.trans);
                h8cont.setBackgroundResource(R.color.black);
                break;
        }
    }

    /**
     * Places at most 16 tokens per call, stopping at the first missing '&'. For example,
     * "&Ke1&pe2" with "white" puts a white king on e1 and a white pawn on e2.
     */
    public void setChessPieces(String chessPiece, String color){

        for (int j = 0; j < 16; j++) {
            int index = chessPiece.indexOf('&');
            if(index == -1) break;
            String figure = chessPiece.substring(index+1, index+4);
            int fig = setFiguresImg(figure.substring(0,1), color);
            setRelativeLayout(figure.substring(1,3), fig);
            chessPiece = chessPiece.substring(index+4, chessPiece.length());
        }
    }

    /**
     * Consumes answer rows in cycles of four: the user's from-square (default case), the user's
     * to-square (cases 1, 5, 9 and so on), and an automatic reply pair (cases 2, 6, 10 and so on).
     */
    public void checkAnswer(String pos){


        // Taps after the last row has been matched are ignored. chessAnswer must already be built
        // by setPosition.
        if (countAnswer < chessAnswer.length) {

            if (isAlternativeExist){

                // Tapping the alternative from-square at the last pair marks it and advances the
                // count. For example, with count 6 this happens at countAnswer 4, which becomes 5.
                if (countAnswer == alternative && pos.compareTo(chessAnswerLastMove[0][1]) == 0 ){
                    isAlternativePressed = true;
                    Log.d(TAG, "isAlternativePressed = " + "true");
                    Log.d(TAG, "нажали на альтернативную фигуру");
                    countAnswer++;
                }

                // The next tap on the alternative to-square moves that piece, clears the
                // alternative state and finishes the task if the last row is now consumed. For
                // example, countAnswer 5 becomes 6, which equals the count of 6.
                if (countAnswer == alternative+1 && isAlternativePressed && pos.compareTo(chessAnswerLastMove[1][1]) == 0){

                    deleteFigureAndBG(chessAnswerLastMove[0][1]);
                    setRelativeLayout(chessAnswerLastMove[1][1], setFiguresImg(chessAnswerLastMove[1][0], colorAnswer(chessAnswerLastMove[1][2])));

                    isAlternativePressed = false;
                    isAlternativeExist = false;
                    alternative = 0;
                    countAnswer++;
                    if (countAnswer == chessAnswer.length) {
                        isSloveTask = true;
                        showDialog();
                        return;
                    }
                }
            }

            // The tapped square is the expected one, so it is recorded for the from-square check
            // that the next case performs.
            if ( chessAnswer[countAnswer][1].compareTo(pos) == 0 ) {
                userLastMove.add(pos);

                // Case labels follow the four-row cycle up to index 29. Indexes not listed, such
                // as 0, 4, 8, or any index above 29, fall to the default case.
                switch (countAnswer) {
                    case 1:
                        // The tap just before this one must be the expected from-square. If it is
                        // not, nothing advances, and tapping the from-square and then the
                        // to-square again succeeds.
                        if (userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[0][1]) == 0) {
                            deleteFigureAndBG(chessAnswer[0][1]);
                            setRelativeLayout( chessAnswer[1][1],  setFiguresImg(chessAnswer[1][0], colorAnswer(chessAnswer[1][2])));
                            countAnswer++;
                            if (countAnswer == chessAnswer.length) {
                                isSloveTask = true;
                                showDialog();
                            }
                            else if (countAnswer < chessAnswer.length) {
                                // Highlights the reply's from-square and calls checkAnswer with
                                // that same square, so case 2 plays the reply without waiting for
                                // a tap.
                                bgYellow(chessAnswer[countAnswer][1]);
                                checkAnswer(chessAnswer[countAnswer][1]);
                            }
                        }
                        break;
                    case 2:
                        // Plays the reply: row 2's piece is moved to row 3's square, both squares
                        // stay highlighted, and the count skips to 4, the user's next from-square.
                        deleteFigureAndBG(chessAnswer[2][1]);
                        setRelativeLayout( chessAnswer[3][1],  setFiguresImg(chessAnswer[3][0], colorAnswer(chessAnswer[3][2])));
                        bgYellow(chessAnswer[2][1]);
                        bgYellowSecond(chessAnswer[3][1]);
                        countAnswer+=2;
                        break;
                    case 5:
                        // Same check as case 1, applied to rows 4 and 5, the user's second move.
                        // For example, with count 06 and rows f1 then c4, this move completes the
                        // answer.
                        if (userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[4][1]) == 0) {
                            deleteFigureAndBG(chessAnswer[4][1]);
                            setRelativeLayout( chessAnswer[5][1],  setFiguresImg(chessAnswer[5][0], colorAnswer(chessAnswer[5][2])));
                            countAnswer++;
                            if (countAnswer == chessAnswer.length) {
                                isSloveTask = true;
                                showDialog();
                            }
                            else if (countAnswer < chessAnswer.length) {
                                bgYellow(chessAnswer[countAnswer][1]);
                                checkAnswer(chessAnswer[countAnswer][1]);
                            }
                        }
                        break;
                    case 6:
                        // Same reply step as case 2, applied to rows 6 and 7; the count then skips
                        // to 8.
                        deleteFigureAndBG(chessAnswer[6][1]);
                        setRelativeLayout( chessAnswer[7][1],  setFiguresImg(chessAnswer[7][0], colorAnswer(chessAnswer[7][2])));
                        bgYellow(chessAnswer[6][1]);
                        bgYellowSecond(chessAnswer[7][1]);
                        countAnswer+=2;
                        Log.d(TAG, "счетчик в конце " + countAnswer);
                        break;
                    case 9:
                        // Same check as case 1, applied to rows 8 and 9.
                        if (userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[8][1]) == 0) {
                            deleteFigureAndBG(chessAnswer[8][1]);
                            setRelativeLayout( chessAnswer[9][1],  setFiguresImg(chessAnswer[9][0], colorAnswer(chessAnswer[9][2])));
                            countAnswer++;
                            if (countAnswer == chessAnswer.length) {
                                isSloveTask = true;
                                showDialog();
                            }
                            else if (countAnswer < chessAnswer.length) {
                                bgYellow(chessAnswer[countAnswer][1]);
                                checkAnswer(chessAnswer[countAnswer][1]);
                            }
                        }
                        break;
                    case 10:
                        // Same reply step as case 2, applied to rows 10 and 11.
                        deleteFigureAndBG(chessAnswer[10][1]);
                        setRelativeLayout( chessAnswer[11][1],  setFiguresImg(chessAnswer[11][0], colorAnswer(chessAnswer[11][2])));
                        bgYellow(chessAnswer[10][1]);
                        bgYellowSecond(chessAnswer[11][1]);
                        countAnswer+=2;
                        Log.d(TAG, "счетчик в конце " + countAnswer);
                        break;
                    case 13:
                        // Same check as case 1, applied to rows 12 and 13.
                        if (userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[12][1]) == 0) {
                            deleteFigureAndBG(chessAnswer[12][1]);
                            setRelativeLayout(chessAnswer[13][1], setFiguresImg(chessAnswer[13][0], colorAnswer(chessAnswer[13][2])));
                            countAnswer++;
                            Log.d(TAG, "13 итерация счетчик в конце " + countAnswer);
                            if (countAnswer == chessAnswer.length) {
                                isSloveTask = true;
                                showDialog();
                            }
                            else if (countAnswer < chessAnswer.length) {
                                bgYellow(chessAnswer[countAnswer][1]);
                                checkAnswer(chessAnswer[countAnswer][1]);
                            }
                        }
                        break;
                    case 14:
                        // Same reply step as case 2, applied to rows 14 and 15.
                        deleteFigureAndBG(chessAnswer[14][1]);
                        setRelativeLayout( chessAnswer[15][1],  setFiguresImg(chessAnswer[15][0], colorAnswer(chessAnswer[15][2])));
                        bgYellow(chessAnswer[14][1]);
                        bgYellowSecond(chessAnswer[15][1]);
                        countAnswer+=2;
                        Log.d(TAG, "счетчик в конце " + countAnswer);
                        break;
                    case 17:
                        // Same check as case 1, applied to rows 16 and 17.
                        if (userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[16][1]) == 0) {
                            deleteFigureAndBG(chessAnswer[16][1]);
                            setRelativeLayout( chessAnswer[17][1],  setFiguresImg(chessAnswer[17][0], colorAnswer(chessAnswer[17][2])));
                            countAnswer++;
                            Log.d(TAG, "17 итерация счетчик в конце " + countAnswer);
                            if (countAnswer == chessAnswer.length) {
                                isSloveTask = true;
                                showDialog();
                            }
                            else if (countAnswer < chessAnswer.length) {
                                bgYellow(chessAnswer[countAnswer][1]);
                                checkAnswer(chessAnswer[countAnswer][1]);
                            }
                        }
                        break;
                    case 18:
                        // Same reply step as case 2, applied to rows 18 and 19.
                        deleteFigureAndBG(chessAnswer[18][1]);
                        setRelativeLayout( chessAnswer[19][1],  setFiguresImg(chessAnswer[19][0], colorAnswer(chessAnswer[19][2])));
                        bgYellow(chessAnswer[18][1]);
                        bgYellowSecond(chessAnswer[19][1]);
                        countAnswer+=2;
                        Log.d(TAG, "счетчик в конце " + countAnswer);
                        break;
                    case 21:
                        // Same check as case 1, applied to rows 20 and 21.
                        if (userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[20][1]) == 0) {
                            deleteFigureAndBG(chessAnswer[20][1]);
                            setRelativeLayout( chessAnswer[21][1],  setFiguresImg(chessAnswer[21][0], colorAnswer(chessAnswer[21][2])));
                            countAnswer++;
                            Log.d(TAG, "21 итерация счетчик в конце " + countAnswer);
                            if (countAnswer == chessAnswer.length) {
                                isSloveTask = true;
                                showDialog();
                            }
                            else if (countAnswer < chessAnswer.length) {
                                bgYellow(chessAnswer[countAnswer][1]);
                                checkAnswer(chessAnswer[countAnswer][1]);
                            }
                        }
                        break;
                    case 22:
                        // Same reply step as case 2, applied to rows 22 and 23.
                        deleteFigureAndBG(chessAnswer[22][1]);
                        setRelativeLayout( chessAnswer[23][1],  setFiguresImg(chessAnswer[23][0], colorAnswer(chessAnswer[23][2])));
                        bgYellow(chessAnswer[22][1]);
                        bgYellowSecond(chessAnswer[23][1]);
                        countAnswer+=2;
                        Log.d(TAG, "счетчик в конце " + countAnswer);
                        break;
                    case 25:
                        // Same check as case 1, applied to rows 24 and 25.
                        if (userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[24][1]) == 0) {
                            deleteFigureAndBG(chessAnswer[24][1]);
                            setRelativeLayout( chessAnswer[25][1],  setFiguresImg(chessAnswer[25][0], colorAnswer(chessAnswer[25][2])));
                            countAnswer++;
                            Log.d(TAG, "25 итерация счетчик в конце " + countAnswer);
                            if (countAnswer == chessAnswer.length) {
                                isSloveTask = true;
                                showDialog();
                            }
                            else if (countAnswer < chessAnswer.length) {
                                bgYellow(chessAnswer[countAnswer][1]);
                                checkAnswer(chessAnswer[countAnswer][1]);
                            }
                        }
                        break;
                    case 26:
                        // Same reply step as case 2, applied to rows 26 and 27.
                        deleteFigureAndBG(chessAnswer[26][1]);
                        setRelativeLayout( chessAnswer[27][1],  setFiguresImg(chessAnswer[27][0], colorAnswer(chessAnswer[27][2])));
                        bgYellow(chessAnswer[26][1]);
                        bgYellowSecond(chessAnswer[27][1]);
                        countAnswer+=2;
                        Log.d(TAG, "счетчик в конце " + countAnswer);
                        break;
                    case 29:
                        // Same check as case 1, applied to rows 28 and 29, the highest index the
                        // switch lists.
                        if (userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[28][1]) == 0) {
                            deleteFigureAndBG(chessAnswer[28][1]);
                            setRelativeLayout( chessAnswer[29][1],  setFiguresImg(chessAnswer[29][0], colorAnswer(chessAnswer[29][2])));
                            countAnswer++;
                            Log.d(TAG, "21 итерация счетчик в конце " + countAnswer);
                            if (countAnswer == chessAnswer.length) {
                                isSloveTask = true;
                                showDialog();
                            }
                            else if (countAnswer < chessAnswer.length) {
                                bgYellow(chessAnswer[countAnswer][1]);
                                checkAnswer(chessAnswer[countAnswer][1]);
                            }
                        }
                        break;
                    default:
                        // A matched from-square, or any unlisted index, only advances the count.
                        // If that consumes the last row, the task is marked solved.
                        countAnswer++;
                        Log.d(TAG, "счетчик в самом конце " + countAnswer);
                        if (countAnswer == chessAnswer.length) {
                            isSloveTask = true;
                            showDialog();
                        }
                        break;
                }
            } else {
                // A wrong square is still recorded, so a following to-square tap fails its
                // from-square check. When getBg reports the tapped container as a plain colored
                // square, all highlights are cleared.
                userLastMove.add(pos);
                Log.d(TAG, "else: userLastMove = " + userLastMove);
                String cellCont = pos + "cont";
                int resId = getResources().getIdentifier(cellCont, "id", getPackageName());
                if (getBg(resId)) {
                    deleteAllBG();
                }
            }
        }
    }

    /**
     * Copies the shared coins value into the coin button's text.
     */
    public void setTextCoins() {
        String buttonText = Integer.toString(coins);
        buttonCoins.setText(buttonText);
    }

    /**
     * For a ColorDrawable background, it compares the color value with the integer resource id
     * R.color.trans and returns true when they differ. Any other kind of background, such as a
     * piece drawable, yields false.
     */
    public boolean getBg (int resId){
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(resId);
        Drawable back = relativeLayout.getBackground();
        int color;
        if (back instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) back;
            color = colorDrawable.getColor();
        } else {
            color = R.color.trans;
        }
        if (color != R.color.trans){
            return true;
        } else return false;
    }

    /**
     * Reloads coins only when a result Intent is returned. The label is refreshed afterwards by
     * onResume, which runs after this callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult функция");
        if (data == null) {
            return;
        }
        readCoinsFromFile();
    }

    /**
     * Every clickable view shares this handler, which dispatches on the view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Advances to the next line. Leftover taps, playback and board state are cleared
            // before setPosition draws the new line.
            case R.id.next:
                userLastMove.clear();

                    // Once the file has ended, countLines stays one past the last line, so
                    // setPosition shows the final dialog again instead of moving further.
                    if (!isFileFinished) {
                        countLines++;
                    }

                    // The running playback thread is interrupted before chessDebut is cleared, so
                    // it stops during its sleep.
                    if (debutThread != null) debutThread.interrupt();
                    iStepDebut = 0;
                    chessDebut = null;
                    isDebutBrake = false;
                    isDebutFinish = false;
                    question.setClickable(true);
                    deleteAllBG();
                    deleteAllFigures();
                    isSloveTask = false;
                    countAnswer = 0;
                    chessAnswer = null;
                    setPosition();
                    // Runs after setPosition, so back stays enabled even when buttonBackEnable has
                    // just disabled it.
                    back.setEnabled(true);

                break;

            case R.id.back:

                // Past the end, countLines is one beyond the shown line, so it drops an extra
                // step. For example, 31 on a 30-line file becomes 29 after the decrement below.
                if (isFileFinished){
                    isFileFinished = false;
                    countLines--;
                }

                userLastMove.clear();
                if (debutThread != null) debutThread.interrupt();
                iStepDebut = 0;
                chessDebut = null;
                isDebutBrake = false;
                isDebutFinish = false;
                question.setClickable(true);
                deleteAllBG();
                deleteAllFigures();
                // Going below 1 gives 0, which setPosition turns back into 1.
                countLines--;
                isSloveTask = false;
                countAnswer = 0;
                chessAnswer = null;
                setPosition();
                break;

            case R.id.hint:

                // A balance of 0 or below shows the empty-coins hook instead of a hint.
                if (coins == 0 || coins < 0) {
                    showDialogZiroCoins();
                } else {
                    // A hint is given only after the opening has finished and before the task is
                    // solved.
                    if (!isSloveTask && isDebutFinish){

                        // When the current row and the next are the same piece and color, or a
                        // pawn followed by a queen of the same color, both squares of that move
                        // are highlighted. For example, rows {N, b1, w} and {N, c3, w} light b1
                        // and c3.
                        if (countAnswer + 1 < chessAnswer.length && ((chessAnswer[countAnswer][0].compareTo(chessAnswer[countAnswer + 1][0]) == 0 && chessAnswer[countAnswer][2].compareTo(chessAnswer[countAnswer + 1][2]) == 0) || (chessAnswer[countAnswer][0].compareTo("p") == 0 && chessAnswer[countAnswer + 1][0].compareTo("Q") == 0 && chessAnswer[countAnswer][2].compareTo(chessAnswer[countAnswer + 1][2]) == 0))) {
                            bgYellow(chessAnswer[countAnswer][1]);
                            bgYellowSecond(chessAnswer[countAnswer + 1][1]);
                        } else if (countAnswer + 1 < chessAnswer.length && countAnswer == 0) {
                            bgYellow(chessAnswer[countAnswer][1]);
                            bgYellowSecond(chessAnswer[countAnswer + 1][1]);
                            return;
                        } else if (countAnswer + 1 == chessAnswer.length) {
                            bgYellow(chessAnswer[countAnswer - 1][1]);
                            bgYellowSecond(chessAnswer[countAnswer][1]);
                        } else {
                            // Otherwise the from-square has already been tapped, so the previous
                            // row and the current row are shown. For example, countAnswer 1 with
                            // rows g1 and f3 lights g1 and f3.
                            bgYellow(chessAnswer[countAnswer - 1][1]);
                            bgYellowSecond(chessAnswer[countAnswer][1]);
                        }

                        setTextCoins();
                    } else if (!isDebutFinish) {
                        // The opening is still playing or paused, so no hint is given.
                        Toast toast = Toast.makeText(this, getString(R.string.debutNotFinish), Toast.LENGTH_SHORT);
                        toast.show();
                    } else
                        {
                            // The task is already solved, so no hint is given.
                            Toast toast = Toast.makeText(this, getString(R.string.taskIsSloved), Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }
                break;

            //a1
            case R.id.a1:
                // Every square case follows this pattern: if getBg is false for the piece layer,
                // as with a piece drawable, the square is highlighted first. The square name
                // passed to checkAnswer must equal the chessAnswer square strings.
                if (!getBg(R.id.a1)) {
                    bgYellow("a1");
                }
                checkAnswer("a1");
                break;

            //b1
            case R.id.b1:
                // The case order (first rank, eighth, second, seventh, and so on) does not matter,
                // because the switch matches by view id.
                if (!getBg(R.id.b1)) {
                    bgYellow("b1");
                }
                checkAnswer("b1");
                break;

            //c1
            case R.id.c1:
                if (!getBg(R.id.c1)) {
                    bgYellow("c1");
                }
                checkAnswer("c1");
                break;
            //d1
            case R.id.d1:
                if (!getBg(R.id.d1)) {
                    bgYellow("d1");
                }
                checkAnswer("d1");
                break;
            //e1
            case R.id.e1:
                if (!getBg(R.id.e1)) {
                    bgYellow("e1");
                }
                checkAnswer("e1");
                break;
            //f1
            case R.id.f1:
                if (!getBg(R.id.f1)) {
                    bgYellow("f1");
                }
                checkAnswer("f1");
                break;
            //g1
            case R.id.g1:
                if (!getBg(R.id.g1)) {
                    bgYellow("g1");
                }
                checkAnswer("g1");
                break;
            //h1
            case R.id.h1:
                if (!getBg(R.id.h1)) {
                    bgYellow("h1");
                }
                checkAnswer("h1");
                break;
            //a8
            case R.id.a8:
                // The eighth rank is handled exactly like the first rank.
                if (!getBg(R.id.a8)) {
                    bgYellow("a8");
                }
                checkAnswer("a8");
                break;
            //b8
            case R.id.b8:
                if (!getBg(R.id.b8)) {
                    bgYellow("b8");
                }
                checkAnswer("b8");
                break;
            //c8
            case R.id.c8:
                if (!getBg(R.id.c8)) {
                    bgYellow("c8");
                }
                checkAnswer("c8");
                break;
            //d8
            case R.id.d8:
                if (!getBg(R.id.d8)) {
                    bgYellow("d8");
                }
                checkAnswer("d8");
                break;
            //e8
            case R.id.e8:
                if (!getBg(R.id.e8)) {
                    bgYellow("e8");
                }
                checkAnswer("e8");
                break;
            //f8
            case R.id.f8:
                if (!getBg(R.id.f8)) {
                    bgYellow("f8");
                }
                checkAnswer("f8");
                break;
            //g8
            case R.id.g8:
                if (!getBg(R.id.g8)) {
                    bgYellow("g8");
                }
                checkAnswer("g8");
                break;
            //h8
            case R.id.h8:
                if (!getBg(R.id.h8)) {
                    bgYellow("h8");
                }
                checkAnswer("h8");
                break;
            //a2
            case R.id.a2:
                // The second rank is handled like the first. The tap is checked against the
                // expected answer whether or not it was highlighted.
                if (!getBg(R.id.a2)) {
                    bgYellow("a2");
                }
                checkAnswer("a2");
                break;
            //b2
            case R.id.b2:
                if (!getBg(R.id.b2)) {
                    bgYellow("b2");
                }
                checkAnswer("b2");
                break;
            //c2
            case R.id.c2:
                if (!getBg(R.id.c2)) {
                    bgYellow("c2");
                }
                checkAnswer("c2");
                break;
            //d2
            case R.id.d2:
                if (!getBg(R.id.d2)) {
                    bgYellow("d2");
                }
                checkAnswer("d2");
                break;
            //e2
            case R.id.e2:
                if (!getBg(R.id.e2)) {
                    bgYellow("e2");
                }
                checkAnswer("e2");
                break;
            // f2
            case R.id.f2:
                if (!getBg(R.id.f2)) {
                    bgYellow("f2");
                }
                checkAnswer("f2");
                break;
            //g2
            case R.id.g2:
                if (!getBg(R.id.g2)) {
                    bgYellow("g2");
                }
                checkAnswer("g2");
                break;
            //h2
            case R.id.h2:
                if (!getBg(R.id.h2)) {
                    bgYellow("h2");
                }
                checkAnswer("h2");
                break;
            //a7
            case R.id.a7:
                // The seventh rank is handled like the first.
                if (!getBg(R.id.a7)) {
                    bgYellow("a7");
                }
                checkAnswer("a7");
                break;
            //b7
            case R.id.b7:
                if (!getBg(R.id.b7)) {
                    bgYellow("b7");
                }
                checkAnswer("b7");
                break;
            //c7
            case R.id.c7:
                if (!getBg(R.id.c7)) {
                    bgYellow("c7");
                }
                checkAnswer("c7");
                break;
            //d7
            case R.id.d7:
                if (!getBg(R.id.d7)) {
                    bgYellow("d7");
                }
                checkAnswer("d7");
                break;
            //e7
            case R.id.e7:
                if (!getBg(R.id.e7)) {
                    bgYellow("e7");
                }
                checkAnswer("e7");
                break;
            //f7
            case R.id.f7:
                if (!getBg(R.id.f7)) {
                    bgYellow("f7");
                }
                checkAnswer("f7");
                break;
            //g7
            case R.id.g7:
                if (!getBg(R.id.g7)) {
                    bgYellow("g7");
                }
                checkAnswer("g7");
                break;
            //h7
            case R.id.h7:
                if (!getBg(R.id.h7)) {
                    bgYellow("h7");
                }
                checkAnswer("h7");
                break;
            //a3
            case R.id.a3:
                // The third rank is handled like the first.
                if (!getBg(R.id.a3)) {
                    bgYellow("a3");
                }
                checkAnswer("a3");
                break;
            //b3
            case R.id.b3:
                if (!getBg(R.id.b3)) {
                    bgYellow("b3");
                }
                checkAnswer("b3");
                break;
            //c3
            case R.id.c3:
                if (!getBg(R.id.c3)) {
                    bgYellow("c3");
                }
                checkAnswer("c3");
                break;
            //d3
            case R.id.d3:
                if (!getBg(R.id.d3)) {
                    bgYellow("d3");
                }
                checkAnswer("d3");
                break;
            //e3
            case R.id.e3:
                if (!getBg(R.id.e3)) {
                    bgYellow("e3");
                }
                checkAnswer("e3");
                break;
            //f3
            case R.id.f3:
                if (!getBg(R.id.f3)) {
                    bgYellow("f3");
                }
                checkAnswer("f3");
                break;
            //g3
            case R.id.g3:
                if (!getBg(R.id.g3)) {
                    bgYellow("g3");
                }
                checkAnswer("g3");
                break;
            //h3
            case R.id.h3:
                if (!getBg(R.id.h3)) {
                    bgYellow("h3");
                }
                checkAnswer("h3");
                break;
            //a6
            case R.id.a6:
                // The sixth rank is handled like the first.
                if (!getBg(R.id.a6)) {
                    bgYellow("a6");
                }
                checkAnswer("a6");
                break;
            //b6
            case R.id.b6:
                if (!getBg(R.id.b6)) {
                    bgYellow("b6");
                }
                checkAnswer("b6");
                break;
            //c6
            case R.id.c6:
                if (!getBg(R.id.c6)) {
                    bgYellow("c6");
                }
                checkAnswer("c6");
                break;
            //d6
            case R.id.d6:
                if (!getBg(R.id.d6)) {
                    bgYellow("d6");
                }
                checkAnswer("d6");
                break;
            //e6
            case R.id.e6:
                if (!getBg(R.id.e6)) {
                    bgYellow("e6");
                }
                checkAnswer("e6");
                break;
            //f6
            case R.id.f6:
                if (!getBg(R.id.f6)) {
                    bgYellow("f6");
                }
                checkAnswer("f6");
                break;
            //g6
            case R.id.g6:
                if (!getBg(R.id.g6)) {
                    bgYellow("g6");
                }
                checkAnswer("g6");
                break;
            //h6
            case R.id.h6:
                if (!getBg(R.id.h6)) {
                    bgYellow("h6");
                }
                checkAnswer("h6");
                break;
            //a5
            case R.id.a5:
                // The fifth rank is handled like the first.
                if (!getBg(R.id.a5)) {
                    bgYellow("a5");
                }
                checkAnswer("a5");
                break;
            //b5
            case R.id.b5:
                if (!getBg(R.id.b5)) {
                    bgYellow("b5");
                }
                checkAnswer("b5");
                break;
            //c5
            case R.id.c5:
                if (!getBg(R.id.c5)) {
                    bgYellow("c5");
                }
                checkAnswer("c5");
                break;
            //d5
            case R.id.d5:
                if (!getBg(R.id.d5)) {
                    bgYellow("d5");
                }
                checkAnswer("d5");
                break;
            //e5
            case R.id.e5:
                if (!getBg(R.id.e5)) {
                    bgYellow("e5");
                }
                checkAnswer("e5");
                break;
            //f5
            case R.id.f5:
                if (!getBg(R.id.f5)) {
                    bgYellow("f5");
                }
                checkAnswer("f5");
                break;
            //g5
            case R.id.g5:
                if (!getBg(R.id.g5)) {
                    bgYellow("g5");
                }
                checkAnswer("g5");
                break;
            //h5
            case R.id.h5:
                if (!getBg(R.id.h5)) {
                    bgYellow("h5");
                }
                checkAnswer("h5");
                break;
            //a4
            case R.id.a4:
                // The fourth rank is handled like the first. This is the last group of square
                // cases, and any unlisted id is ignored.
                if (!getBg(R.id.a4)) {
                    bgYellow("a4");
                }
                checkAnswer("a4");
                break;
            //b4
            case R.id.b4:
                if (!getBg(R.id.b4)) {
                    bgYellow("b4");
                }
                checkAnswer("b4");
                break;
            //c4
            case R.id.c4:
                if (!getBg(R.id.c4)) {
                    bgYellow("c4");
                }
                checkAnswer("c4");
                break;
            //d4
            case R.id.d4:
                if (!getBg(R.id.d4)) {
                    bgYellow("d4");
                }
                checkAnswer("d4");
                break;
            //e4
            case R.id.e4:
                if (!getBg(R.id.e4)) {
                    bgYellow("e4");
                }
                checkAnswer("e4");
                break;
            //f4
            case R.id.f4:
                if (!getBg(R.id.f4)) {
                    bgYellow("f4");
                }
                checkAnswer("f4");
                break;
            //g4
            case R.id.g4:
                if (!getBg(R.id.g4)) {
                    bgYellow("g4");
                }
                checkAnswer("g4");
                break;
            //h4
            case R.id.h4:
                if (!getBg(R.id.h4)) {
                    bgYellow("h4");
                }
                checkAnswer("h4");
                break;
        }
    }
}
