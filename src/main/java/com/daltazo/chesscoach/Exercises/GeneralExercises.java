/*
 * Base activity for chess puzzle screens: it reads one puzzle per line from an asset file, draws
 * it on 64 square views and checks the user's taps against the stored solution. onClick records
 * each tapped square in userLastMove, may highlight it, and passes it to checkAnswer. checkAnswer
 * advances countAnswer through chessAnswer, moves pieces, plays the opponent's replies and
 * finishes through showDialog. Back and Next change countLines and call setPosition, which reads
 * that line and hands it to parseLine. Views from findCells, figureWidth, setCellParams and a
 * color theme must be in place before the first position is drawn; readCount and saveCount are
 * empty hooks here.
 */
package com.daltazo.chesscoach.Exercises;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Vibrator;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.daltazo.chesscoach.Banner;
import com.daltazo.chesscoach.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

public abstract class GeneralExercises extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds whichever of the speed or theme dialogs was built last, so that its item click handler
     * can close it; showSpeedDialog and showChangeChessboardDialog both overwrite it, and only one
     * of them should be open at a time.
     */
    AlertDialog alertDialogChangeChessboard;
    TextView question, annotation;
    Button next, back, hint, buttonCoins;
    /**
     * Inner square views, named by plain square name. Their background carries the piece drawable,
     * they receive the taps, and setRelativeLayout, deleteAllFigures and deleteFigureAndBG write
     * them.
     */
    RelativeLayout a8, b8, c8, d8, e8, f8, g8, h8;
    /**
     * Each "cont" view wraps a square and carries its light or dark color and the yellow
     * highlight; bgYellow and setRelativeLayout find the right view by building its id name from
     * the square name, with or without the "cont" suffix.
     */
    RelativeLayout a8cont, b8cont, c8cont, d8cont, e8cont, f8cont, g8cont, h8cont;
    RelativeLayout a7, b7, c7, d7, e7, f7, g7, h7;
    RelativeLayout a7cont, b7cont, c7cont, d7cont, e7cont, f7cont, g7cont, h7cont;
    RelativeLayout a6, b6, c6, d6, e6, f6, g6, h6;
    RelativeLayout a6cont, b6cont, c6cont, d6cont, e6cont, f6cont, g6cont, h6cont;
    RelativeLayout a5, b5, c5, d5, e5, f5, g5, h5;
    RelativeLayout a5cont, b5cont, c5cont, d5cont, e5cont, f5cont, g5cont, h5cont;
    RelativeLayout a4, b4, c4, d4, e4, f4, g4, h4;
    RelativeLayout a4cont, b4cont, c4cont, d4cont, e4cont, f4cont, g4cont, h4cont;
    RelativeLayout a3, b3, c3, d3, e3, f3, g3, h3;
    RelativeLayout a3cont, b3cont, c3cont, d3cont, e3cont, f3cont, g3cont, h3cont;
    RelativeLayout a2, b2, c2, d2, e2, f2, g2, h2;
    RelativeLayout a2cont, b2cont, c2cont, d2cont, e2cont, f2cont, g2cont, h2cont;
    RelativeLayout a1, b1, c1, d1, e1, f1, g1, h1;
    RelativeLayout a1cont, b1cont, c1cont, d1cont, e1cont, f1cont, g1cont, h1cont;
    /**
     * Rank labels on the a-file from a8 down to a2. The a1 corner carries only a file letter, so
     * there are seven rank labels and eight file letters.
     */
    TextView a8text, a7text, a6text, a5text, a4text, a3text, a2text;
    /**
     * File letters along the first rank, one per square from a1 to h1; setTextNotation rewrites
     * their text when Black is to move and deleteTextNotif hides them.
     */
    TextView a1textletter, b1textletter, c1textletter, d1textletter, e1textletter,
            f1textletter, g1textletter, h1textletter;
    /**
     * Strips above and below the board; deleteAllBG paints them with colorBlack so they follow the
     * chosen theme.
     */
    TableRow chessboardLineTop, chessboardLineBottom;
    Animation anim;
    /**
     * startPosition is the lowest line number this screen may show: setPosition raises countLines
     * to it and buttonBackEnable hides Back there.
     */
    public int startPosition, number;
    public String title;
    /**
     * line holds the text of the current puzzle as read by setPosition; fileName names the asset
     * it is read from; white and black keep the two piece lists cut out of the line by parseLine.
     */
    String date, line, fileName, white, black;
    /**
     * alternative is the index in chessAnswer at which an alternate final move becomes acceptable;
     * figureWidth sizes the piece views; countNext is the highest line the user has been credited
     * with, and Next stays hidden while it is below countLines.
     */
    int alternative, cellWidth, figureWidth, countNext;
    /**
     * Static, so the values are shared by every exercise screen in the process. coins goes up by
     * one for each wrong move and hints by one for each hint request; showHints and showErrors are
     * 1 or 0 switches set from the settings dialog.
     */
    public static int coins, hints, showHints, showErrors;
    /**
     * Color resource ids, not color values, for the dark and light squares. They are passed to
     * setBackgroundResource and getColor, and are static so a theme chosen on one screen applies
     * to all.
     */
    static int colorBlack, colorWhite;
    /**
     * countAnswer is the index of the next expected row in chessAnswer and restarts at 0 for every
     * puzzle; countLines is the 1-based line number of the shown puzzle in the asset file.
     */
    int countAnswer = 0, countLines;
    /**
     * isAlternativeExist is set by parseLine when the line has a '^' section; isAlternativePressed
     * records that the alternate from-square was tapped; isFileFinished means countLines ran one
     * past the last line of the file.
     */
    boolean isAlternativeExist = false, isAlternativePressed = false, isFileFinished = false;
    /**
     * Set once the whole answer has been played. It stops bgYellow and bgYellowSecond, turns the
     * hint button into a toast and disables the wrong-move undo in checkAnswer; Back and Next
     * clear it.
     */
    boolean isSloveTask = false;
    public static String TAG = "myLog";
    public String level, nameSharedPreferences;
    /**
     * 0 means vibrate on a wrong move and 1 means stay silent, the same encoding the Vibration
     * file uses.
     */
    int haveVibration;
    /**
     * Each row is {piece letter, square, color letter}, for example {"N", "f3", "w"}.
     * chessAnswerLastMove has two such rows for the optional alternate final move and is only read
     * while isAlternativeExist is true.
     */
    String[][] chessAnswer, chessAnswerLastMove;
    /**
     * Squares tapped by the user, in order. Taps come in pairs, from-square then to-square, so an
     * odd size means a move is half entered and an even size means a pair is complete.
     */
    ArrayList<String> userLastMove = new ArrayList<>();
    /**
     * Chosen by loadAd from string resources; static, so every instance shares the last choice.
     */
    private static String AD_UNIT_ID;
    /**
     * Set when an interstitial finishes loading and cleared after it is dismissed or fails to
     * show, so a loaded ad is shown at most once.
     */
    private InterstitialAd interstitialAd;
    /**
     * Boxed so that null can mean no puzzle has been parsed yet; the theme dialog then hides the
     * coordinate labels instead of coloring them.
     */
    Boolean isBlackMove;
    /**
     * Kept in a field so that the timer task started in showSpinnerDialog can dismiss it later
     * from another thread.
     */
    ProgressDialog progressDialog;
    Vibrator vibrator;
    SharedPreferences SharedPreferences;
    public int endPosition;

    /**
     * Empty hooks that a subclass may override. setPosition, onResume, the hint button, wrong
     * moves and the settings switches call saveCount and readCount, so anything they are meant to
     * store or reload happens only through an override.
     */
    protected void readCount() {}
    protected void saveCount() {}
    public void showAd() {}
    public void showAdOur() {}
    public void setTitle() {}



    /**
     * Opens the Banner activity and passes the current countLines as the "countLines" extra, so
     * the banner screen can tell which position the user reached.
     */
    public void showBanner()
    {
        Intent intent = new Intent(GeneralExercises.this,Banner.class);
        intent.putExtra("countLines",countLines);
        startActivity(intent);
    }



    /**
     * Requests an interstitial ad. The unit id depends on whether countLines is within the first
     * ten positions: countLines 10 uses interstitialIdTen, 11 uses interstitialId. The load is
     * asynchronous, so interstitialAd stays null until onAdLoaded runs on a later callback.
     */
    public void loadAd()
    {
        if (countLines<=10) {
            AD_UNIT_ID = getString(R.string.interstitialIdTen);
            Log.d(TAG, "РЕКЛАМА первого 10 блока! countLines === " + countLines);
        }else{
            AD_UNIT_ID = getString(R.string.interstitialId);
            Log.d(TAG, "РЕКЛАМА 20 и последующих блоков! countLines ===  "+countLines);
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        // The callback replaces interstitialAd on success and clears it on failure, so any code
        // that shows the ad must check it for null first.
        InterstitialAd.load(this, AD_UNIT_ID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd)
            {
                // The parameter has the same name as the field, so the qualified name is needed to
                // store the ad in the activity rather than in the parameter.
                GeneralExercises.this.interstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                Log.d(TAG, "Реклама была загружена");
                // The full-screen callback is attached as soon as the ad arrives, before any show,
                // so that dismissal or a failed show always drops the reference.
                GeneralExercises.this.interstitialAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                GeneralExercises.this.interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                GeneralExercises.this.interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError)
            {
                Log.i(TAG, loadAdError.getMessage());
                // The load callback has no field of this name, so here the plain name refers to
                // the activity's field, and a failed load leaves no stale ad behind.
                interstitialAd = null;

                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
            }
        });
    }



    /**
     * Returns the stored replay speed as written by saveSpeed, ten times the seconds shown in the
     * dialog: 5, 7, 10 or 13. A missing file, an empty file or text that is not an integer all
     * give the default 7.
     */
    public int readSpeed() {
        int numberSpeed=7; // значение по умолчанию
        try {
            // openFileInput reads from the app's private files directory; when saveSpeed has never
            // run the file is missing, FileNotFoundException is printed and the default stays.
            FileInputStream fis = openFileInput("userSpeedDebut");
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            // Only the first line matters because saveSpeed writes a single number with no
            // newline.
            String text = br.readLine();
            br.close();
            if (text != null)
            {
                try
                {
                    // new Integer parses decimal text; spaces or any other character throw
                    // NumberFormatException, which sets the default 7 again.
                    numberSpeed = new Integer (text);
                    Log.d(TAG, "Прочитали из файла. скорость пользователя = " + numberSpeed);
                }
                catch (NumberFormatException e)
                {
                    numberSpeed=7;
                }

            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "прочитали из файла согласия код = " + numberSpeed);
        return numberSpeed;
    }



    /**
     * Asks whether to show the cup image after a solved puzzle. The positive button carries the
     * showCupNO text and stores 0, the negative carries showCupYes and stores 1, matching readCube
     * where 1 means show.
     */
    public void showCube()
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        alertDialogBuilder
                .setMessage(getString(R.string.makeСhoice))
                .setPositiveButton(R.string.showCupNO, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        saveCube(0);
                        dialog.cancel();
                    }
                })
                .setNegativeButton(R.string.showCupYes, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        saveCube(1);
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialogChangeJusticeMy = alertDialogBuilder.create();
        alertDialogChangeJusticeMy.setTitle(R.string.showCup);
        alertDialogChangeJusticeMy.show();
    }



    /**
     * Writes i as the whole content of userCube. MODE_PRIVATE replaces any earlier content, so the
     * file always holds one number; write errors are only printed and the old value may remain.
     */
    public void saveCube(int i)
    {
        try {
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(openFileOutput("userCube", MODE_PRIVATE)));
            String codeGo = Integer.toString(i);
            bw.write(codeGo);
            bw.close();
            Log.d(TAG, "Сохранили в файл. Код показа кубка = " + codeGo);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Offers four replay speeds with no item preselected (-1). A click saves the choice and closes
     * the dialog through alertDialogChangeChessboard, which is assigned right after create and
     * before the user can click.
     */
    public void showSpeedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(GeneralExercises.this, R.style.MyDialogTheme);
        builder.setTitle(getResources().getString(R.string.debutSpeed));
        final CharSequence[] items = {
                "0,5 "+getResources().getString(R.string.seconds), "0,7 "+getResources().getString(R.string.seconds),
                "1 "+getResources().getString(R.string.seconds), "1,3 "+getResources().getString(R.string.seconds),
        };
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                // Items map to stored values 5, 7, 10 and 13, ten times the seconds in the label;
                // item 2, labelled 1 second, stores 10 and shows "1" in the toast.
                switch (item) {
                    //  0,5 secs
                    case 0:
                        saveSpeed(5,"0,5");
                        break;
                    //  0,7 secs
                    case 1:
                        saveSpeed(7,"0,7");
                        break;
                    //  1 secs
                    case 2:
                        saveSpeed(10,"1");
                        break;
                    //  1,3 secs
                    case 3:
                        saveSpeed(13,"1,3");
                        break;
                }
                // IllegalArgumentException is printed and any other exception ignored, so a failed
                // dismiss does not propagate out of the click handler.
                try {
                    alertDialogChangeChessboard.dismiss();
                }
                catch (final IllegalArgumentException e) {
                    e.printStackTrace();
                }
                catch (final Exception e) {
                }
            }

        });
        // Stored in the shared field so the click handler above can reach the dialog it belongs
        // to.
        alertDialogChangeChessboard = builder.create();
        alertDialogChangeChessboard.show();
    }



    /**
     * Persists i to userSpeedDebut for readSpeed and shows a toast with the label string, e.g.
     * (13, "1,3") shows the speed as 1,3 seconds. The toast is inside the try after close, so it
     * appears only when the write succeeded.
     */
    public void saveSpeed(int i, String string) {
        try {
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(openFileOutput("userSpeedDebut", MODE_PRIVATE)));
            String codeRu = Integer.toString(i);
            bw.write(codeRu);
            bw.close();
            Toast.makeText(GeneralExercises.this,getResources().getString(R.string.debutSpeed)+" = " +
                            string+" "+getResources().getString(R.string.seconds),Toast.LENGTH_SHORT).show();
            Log.d(TAG, "Сохранили в файл. Скорость дебютов = " + codeRu);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Sets the static resource ids used by deleteAllBG, deleteFigureAndBG and setTextNotation;
     * nothing is redrawn until one of those runs.
     */
    public static void setColorСhessboard(int black, int white)
    {
        colorBlack = black;
        colorWhite = white;
    }



    /**
     * Lets the user pick one of five board themes. Indices 0 to 4 are saved with saveColorInFile
     * and must keep the same order as the switch in readColorFromFile, or the theme would change
     * after the next restart.
     */
    public void showChangeChessboardDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(GeneralExercises.this, R.style.MyDialogTheme);
        builder.setTitle(getResources().getString(R.string.select));
        final CharSequence[] items = {
                getResources().getString(R.string.default_theme),
                getResources().getString(R.string.green_theme),
                getResources().getString(R.string.blue_theme),
                getResources().getString(R.string.gray_theme),
                getResources().getString(R.string.brown_theme)
        };
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                // Each case does the same four steps with its own color pair: persist the index,
                // set the ids, repaint every square, then recolor or hide the labels. deleteAllBG
                // also removes any yellow highlight, so a half-entered move loses its marking.
                switch (item) {
                    case 0:
                        saveColorInFile(0);
                        // The new ids must be set before deleteAllBG, because the repaint reads
                        // colorBlack and colorWhite; reversing the two calls would paint the old
                        // theme.
                        setColorСhessboard(R.color.black,R.color.white);
                        deleteAllBG();
                        try {
                            // setTextNotation takes a primitive boolean, so passing a null
                            // isBlackMove would throw while unboxing; the null check sends that
                            // case to deleteTextNotif instead.
                            if (isBlackMove!=null) {
                                setTextNotation(isBlackMove);
                            }else{
                                deleteTextNotif();
                            }
                        }
                        catch(NullPointerException e){
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        saveColorInFile(1);
                        setColorСhessboard(R.color.blackGreen,R.color.whiteGreen);
                        deleteAllBG();
                        try {
                            if (isBlackMove!=null) {
                                setTextNotation(isBlackMove);
                            }else{
                                deleteTextNotif();
                            }
                        }
                        catch(NullPointerException e){
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        saveColorInFile(2);
                        setColorСhessboard(R.color.blackBlue,R.color.whiteBlue);
                        deleteAllBG();
                        try {
                            if (isBlackMove!=null) {
                                setTextNotation(isBlackMove);
                            }else{
                                deleteTextNotif();
                            }
                        }
                        catch(NullPointerException e){
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        saveColorInFile(3);
                        setColorСhessboard(R.color.blackNight,R.color.whiteNight);
                        deleteAllBG();
                        try {
                            if (isBlackMove!=null) {
                                setTextNotation(isBlackMove);
                            }else{
                                deleteTextNotif();
                            }
                        }
                        catch(NullPointerException e){
                            e.printStackTrace();
                        }
                        break;
                    case 4:
                        saveColorInFile(4);
                        setColorСhessboard(R.color.black9,R.color.white9);
                        deleteAllBG();
                        try {
                            if (isBlackMove!=null) {
                                setTextNotation(isBlackMove);
                            }else{
                                deleteTextNotif();
                            }
                        }
                        catch(NullPointerException e){
                            e.printStackTrace();
                        }
                        break;
                }
                // Same dismissal as in showSpeedDialog, through the field both dialogs share.
                try {
                    alertDialogChangeChessboard.dismiss();
                }
                catch (final IllegalArgumentException e) {
                    e.printStackTrace();
                }
                catch (final Exception e) {
                }
            }
        });
        alertDialogChangeChessboard = builder.create();
        alertDialogChangeChessboard.show();
    }



    /**
     * Makes all 15 coordinate labels invisible by coloring their text with R.color.trans; the text
     * stays, so setTextNotation can show them again by color alone.
     */
    public void deleteTextNotif()
    {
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
     * Binds every view field from the current content view and registers Next, Back and the coins
     * button. It must run before any other method here touches those fields, which are otherwise
     * null. The hint button and the 64 squares get their listeners later, in setCellParams.
     */
    public void findCells() {
        anim = AnimationUtils.loadAnimation(this, R.anim.scale_rotate);
        question = findViewById(R.id.question);
        annotation = findViewById(R.id.annotation);
        next = findViewById(R.id.next);
        back = findViewById(R.id.back);
        hint = findViewById(R.id.hint);
        buttonCoins = findViewById(R.id.coins);
        chessboardLineTop = findViewById(R.id.chessboardLineTop);
        chessboardLineBottom = findViewById(R.id.chessboardLineBottom);

        next.setOnClickListener(this);
        back.setOnClickListener(this);
        buttonCoins.setOnClickListener(this);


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
     * cellWidth sizes the 64 "...cont" containers that carry the square color. figureWidth, not
     * cellWidth, sizes the inner views that carry the piece, so figureWidth must be set before this
     * call.
     */
    public void setCellParams(int cellWidth) {
        // These are minimums, so a parent that lays the row out wider can still make a square
        // larger than cellWidth.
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

        // The hint button is registered here rather than in findCells, so hint taps do nothing
        // until setCellParams has run.
        hint.setOnClickListener(this);

        // Each inner square is sized to figureWidth and sends its taps to onClick, which tells the
        // squares apart by view id.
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

        // All pieces start hidden; setChessPieces later sets the piece drawables only on the
        // squares named in the puzzle line.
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
     * Back is hidden at the first position, that is when countLines is 0 or equals startPosition;
     * anywhere else it is shown with the round button background.
     */
    public void buttonBackEnable() {
        if (countLines == 0 || countLines == startPosition) {
            back.setVisibility(View.INVISIBLE);
        } else {
            back.setVisibility(View.VISIBLE);
            back.setBackgroundResource(R.drawable.round_button);
        }

        // Next is shown only once countNext has reached countLines. Example: countNext 4 and
        // countLines 5 hide Next until the puzzle is solved and showDialog raises countNext to 5
        // and calls this method again.
        if (countNext < countLines) {
            next.setVisibility(View.INVISIBLE);
        } else {
            next.setVisibility(View.VISIBLE);
            next.setEnabled(true);
            next.setBackgroundResource(R.drawable.round_button);
        }
    }



    /**
     * Each range starts at its lower bound (50, 65, 100) and the last one has no upper bound, so
     * every figureWidth gets a size. The sizes are in sp.
     */
    public void setTextSize(int figureWidth)
    {
        // Example: figureWidth 64 fails the first test, passes the second and gets question 18 and
        // annotation 15. The ranges do not overlap, so exactly one branch runs for any value.
        if (figureWidth<50){
            question.setTextSize(16);
            annotation.setTextSize(13);
        }

        if (50<=figureWidth && figureWidth<65){
            question.setTextSize(18);
            annotation.setTextSize(15);
        }

        if (65<=figureWidth && figureWidth<100){
            question.setTextSize(20);
            annotation.setTextSize(17);
        }

        if (100<=figureWidth){
            question.setTextSize(22);
            annotation.setTextSize(19);
        }
    }



    /**
     * Writes the coordinate labels for the side to move. With Black to move the text is reversed,
     * 1 at the top and h at the left; only the label text changes. Colors do not depend on the
     * side: each label gets the color opposite its square, e.g. a8 sits on colorWhite and gets
     * colorBlack text, so it stays readable.
     */
    public void setTextNotation(boolean isBlackMove) {
        if (isBlackMove) {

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
     * Shows the position number. After setPosition has run past the end of the file, countLines is
     * one more than the last line, so one is subtracted: with 50 lines and countLines 51 it shows
     * 50.
     */
    public void setNumberPosition() {
        if (!isFileFinished) {
            annotation.setText(getString(R.string.position) + " " + countLines);
        } else {
            annotation.setText(getString(R.string.position) + " " + (countLines - 1));
        }
    }



    /**
     * Loads puzzle number countLines from the asset file and parses it. The file is read from the
     * start each time and only the last of the first countLines lines is kept, so line N costs N
     * reads. parseLine then redraws the side to move, the pieces and the answer arrays from that
     * line.
     */
    public void setPosition() {
        buttonBackEnable();
        line = "";
        StringBuilder builderLine = new StringBuilder("");

        // Raises a too-small countLines to startPosition and passes it through the saveCount and
        // readCount hooks, so a stored value below this screen's range is replaced before anything
        // is read.
        if (countLines < startPosition) {
            countLines = startPosition;
            saveCount();
            readCount();
        }
        // setTitle is an empty hook here; it runs after the clamp, so an override sees the final
        // countLines.
        setTitle();

        try {
            // The asset is opened fresh for every call; a missing file throws an IOException,
            // which is printed and leaves builderLine empty.
            Scanner scanner = new Scanner(getAssets().open(fileName));
            for (int i = 0; i < countLines; i++) {
                if (scanner.hasNextLine()) {
                    builderLine.delete(0, builderLine.length());
                    builderLine.append(scanner.nextLine());
                } else {
                    // Marks the overshoot, so Next stops raising countLines, setNumberPosition
                    // subtracts one and Back removes the extra step.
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
        // Only the kept line is parsed; it must contain '#', '!' and '*' in that order for the
        // substrings in parseLine to succeed.
        line = builderLine.toString();
        parseLine();
    }

    /**
     * Fills the board, the side to move and chessAnswer from line, in the layout setPosition
     * describes.
     */
    public void parseLine() {
        // Layout: side text, '#', white pieces, '!', black pieces, '*', a two-digit answer count,
        // the answer rows, and optionally '^' with two alternate rows. Example:
        // "White#&Ke1&Ra1!&Ke8*02&Ra1w&Ra8w" gives White to move, a white king on e1 and rook on
        // a1, a black king on e8, and two answer rows.
        int indexVerticalLine = line.indexOf('#');
        // Only the text before '#' is searched, so the side is decided by that prefix alone; any
        // prefix without "Black" means White to move.
        if (line.substring(0, indexVerticalLine).contains("Black")) {
            question.setText(R.string.blackToMove);
            isBlackMove=true;
            setTextNotation(isBlackMove);
        } else {
            question.setText(R.string.whiteToMove);
            isBlackMove = false;
            setTextNotation(isBlackMove);
        }

        // The annotation depends only on countLines and isFileFinished, both already set by
        // setPosition at this point.
        setNumberPosition();
        int indexSign = line.indexOf('!');
        // Pieces are drawn on top of whatever the squares already show, so callers clear the board
        // first, as Back and Next do with deleteAllFigures.
        white = line.substring(indexVerticalLine + 1, indexSign);
        setChessPieces(white, "white");

        int indexAster = line.indexOf('*');
        black = line.substring(indexSign + 1, indexAster);
        setChessPieces(black, "black");

        String anotherPartLine;
        anotherPartLine = line.substring(indexAster + 1, line.length());
        // The count is exactly two characters, so "02" and "12" parse, while a single digit
        // followed by '&' throws NumberFormatException, which is not caught here.
        int numberAnswer = Integer.parseInt(anotherPartLine.substring(0, 0 + 2));

        chessAnswer = null;
        // A fresh array sized by the count. Rows left unfilled because the text ran out of '&'
        // tokens stay null, and checkAnswer then hits a null row.
        chessAnswer = new String[numberAnswer][3];
        isAlternativeExist = false;
        // With a '^' section the last two answer rows can be replaced by the two alternate rows,
        // so alternative points at the first of them: a count of 6 gives alternative 4.
        if (line.indexOf('^') != -1) {
            isAlternativeExist = true;
            alternative = numberAnswer - 2;
        }

        // Each row is '&' plus four characters: piece letter, two-character square, color letter,
        // so "&Qd8b" becomes {"Q", "d8", "b"}. The remaining text is cut after each token, so the
        // next indexOf finds the following row.
        for (int i = 0; i < chessAnswer.length; i++) {
            String letterw;
            int indexLetter = anotherPartLine.indexOf('&');
            if (indexLetter == -1) {
                break;
            }
            letterw = anotherPartLine.substring(indexLetter + 1, indexLetter + 1 + 4);
            chessAnswer[i][0] = letterw.substring(0, 0 + 1);
            chessAnswer[i][1] = letterw.substring(1, 1 + 2);
            chessAnswer[i][2] = letterw.substring(3, 3 + 1);
            anotherPartLine = anotherPartLine.substring(indexLetter + 1 + 4, anotherPartLine.length());
        }

        // chessAnswerLastMove is replaced only when '^' is present; otherwise it keeps the rows of
        // an earlier puzzle, which checkAnswer does not read while isAlternativeExist is false.
        int indexPipe = line.indexOf('^');
        if (indexPipe != -1) {
            chessAnswerLastMove = new String[2][3];
            String lastLine = line.substring(indexPipe + 1, line.length());
            for (int k = 0; k < 2; k++) {
                String lastDuo;
                int indexAmpersand = lastLine.indexOf('&');
                if (indexAmpersand == -1) {
                    break;
                }
                lastDuo = lastLine.substring(indexAmpersand + 1, indexAmpersand + 1 + 4);
                chessAnswerLastMove[k][0] = lastDuo.substring(0, 0 + 1);
                chessAnswerLastMove[k][1] = lastDuo.substring(1, 1 + 2);
                chessAnswerLastMove[k][2] = lastDuo.substring(3, 3 + 1);
                lastLine = lastLine.substring(indexAmpersand + 1 + 4, lastLine.length());
            }
        }
    }



    /**
     * Maps a piece letter and side to a drawable id. Letters are R, B, N, Q, K and lowercase p for
     * pawns. Any side string other than "white" gets black pieces, including the empty string
     * colorAnswer returns for an unknown color. An unknown letter returns 0, and
     * setBackgroundResource(0) removes the background, so that square shows no piece.
     */
    public int setFiguresImg(String letter, String whiteOrBlack)
    {
        if ("white".equals(whiteOrBlack)) {
            switch (letter) {
                case "R":
                    return R.drawable.ic_rookwhite;
                case "B":
                    return R.drawable.ic_bishopwhite;
                case "N":
                    return R.drawable.ic_knightwhite;
                case "Q":
                    return R.drawable.ic_queenwhite;
                case "K":
                    return R.drawable.ic_kingwhite;
                case "p":
                    return R.drawable.ic_pawnwhite;
            }
        } else {
            switch (letter) {
                case "R":
                    return R.drawable.ic_rookblack;
                case "B":
                    return R.drawable.ic_bishopblack;
                case "N":
                    return R.drawable.ic_knightblack;
                case "Q":
                    return R.drawable.ic_queenblack;
                case "K":
                    return R.drawable.ic_kingblack;
                case "p":
                    return R.drawable.ic_pawnblack;
            }
        }
        return 0;
    }



    /**
     * squareName must be the plain name ("e4") because it is resolved by name to the inner
     * piece view. The layout params are replaced every time, so a square always ends up
     * figureWidth by figureWidth.
     */
    public void setRelativeLayout(String squareName, int numberId)
    {
        try {
            // getIdentifier returns 0 for a name with no id, no view is found, and the
            // NullPointerException from cell is caught and printed, so a bad square name only
            // skips that piece.
            RelativeLayout cell = findViewById(getResources().getIdentifier(squareName,
                    "id",  getPackageName()));
            cell.setBackgroundResource(numberId);
            cell.setLayoutParams(new RelativeLayout.LayoutParams(figureWidth, figureWidth));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Highlights one square as the start of a move. Every square is first repainted by
     * deleteAllBG, so any earlier highlight disappears and only this square stays marked. After
     * the puzzle is solved nothing is changed, so the final board keeps its look.
     */
    public void bgYellow(String cell)
    {
        try {
            if (!isSloveTask) {
                deleteAllBG();
                // The color and the highlight live on the "cont" container, not on the inner view
                // that holds the piece, so the piece image stays visible over the yellow.
                cell = cell + "cont";
                RelativeLayout cell1 = findViewById(getResources().getIdentifier(cell,
                        "id", getPackageName()));
                cell1.setBackgroundResource(R.drawable.yellow_gradient);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }



    /**
     * Adds a second highlight without clearing the first; it is used right after bgYellow to mark
     * both squares of a move, such as an automatic reply or a hint.
     */
    public void bgYellowSecond(String cell)
    {
        try {
            if (!isSloveTask) {
                cell = cell + "cont";
                RelativeLayout cell1 = findViewById(getResources().getIdentifier(cell,
                        "id", getPackageName()));
                cell1.setBackgroundResource(R.drawable.yellow_gradient);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }



    public void setFirstFinalPosition()
    {
    }



    /**
     * Runs the end-of-puzzle steps when isSloveTask is set and does nothing otherwise. It credits
     * the position, refreshes the navigation buttons, shows the solved text and then the
     * congratulation dialog or, if enabled, the cup image. Every exception and OutOfMemoryError
     * inside is caught and ignored.
     */
    public void showDialog() {
        try {
            if (isSloveTask) {
                // countNext grows by at most one per solve and only while it is below countLines,
                // so solving an earlier puzzle again does not raise it.
                if (countNext < countLines) {
                    countNext++;
                    saveCount();
                }
                buttonBackEnable();
                question.setText(R.string.solved);

                // Every tenth position except 100 gets the congratulation dialog instead of the
                // cup: 30 qualifies, 35 and 100 do not.
                if ((countLines % 10 == 0) && countLines!=100)
                {
                    showCongratDialog();
                }
                else
                {
                    // readCube returns 1 when no choice was saved, so the cup is shown by default.
                    if (readCube() == 1) {
                        final ImageView imageView = new ImageView(GeneralExercises.this);
                        imageView.setImageResource(R.drawable.cube);

                        AlertDialog.Builder builder = new AlertDialog.Builder(GeneralExercises.this);
                        builder.setCancelable(true);
                        final AlertDialog alertDialog = builder.create();
                        // The image is added with 40 pixels of spacing on the left, top and right
                        // and none at the bottom.
                        alertDialog.setView(imageView, 40, 40, 40, 0);

                        // The animation and the transparent background are set on the dialog's
                        // window before show, so the first appearance already uses them and only
                        // the image is visible.
                        alertDialog.getWindow().getAttributes().windowAnimations =
                                R.style.DialogAnimation;
                        alertDialog.getWindow().setBackgroundDrawable
                                (new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.show();

                        // The Timer closes the dialog after 1000 ms from its own thread, then
                        // cancels itself so that thread ends; failures while dismissing are caught
                        // inside the task.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {

                            @Override
                            public void run()
                            {
                                try {
                                    alertDialog.dismiss();
                                }
                                catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                                catch (final Exception e) {
                                }
                                timer.cancel();
                            }
                        }, 1000);
                    } else Log.d(TAG, "не показываем кубок");
                }
            }
        }
        catch (OutOfMemoryError error) {
        }
        catch (Exception e){
        }
    }



    /**
     * Reads the cup setting from userCube. The default is 1, so a missing, empty or unreadable
     * file means the cup is shown.
     */
    public int readCube()
    {
        int code = 1;
        try {
            FileInputStream fis = openFileInput("userCube");
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            String text = br.readLine();
            br.close();

            if (text != null)
            {
                try
                {
                    code=new Integer(text);
                    Log.d(TAG,"readColorFromFile функция. прочитали из файла цвет доски = "+code);
                }
                catch (NumberFormatException e)
                {
                    code=1;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return code;
    }


    /**
     * Shows four switches for hints, error display, the cup and vibration. Each switch is set from
     * the stored value before its listener is attached, so the initial setChecked calls write
     * nothing back. The dialog is not cancelable and closes only with OK.
     */
    public void showSettingsDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setCancelable(false);

        // Inflated without a parent because the dialog hosts the view; the switches are looked up
        // in this view, not in the activity.
        View view = getLayoutInflater().inflate(R.layout.dialog_settings, null);
        SwitchCompat switchHints = view.findViewById(R.id.switch_hints);
        SwitchCompat switchErrors = view.findViewById(R.id.switch_errors);
        SwitchCompat switchCube = view.findViewById(R.id.switch_cube);
        SwitchCompat switchVibro = view.findViewById(R.id.switch_vibro);

        if (showHints == 1) {
            switchHints.setChecked(true);
        }
        if (showErrors == 1) {
            switchErrors.setChecked(true);
        }
        if (readCube() == 1) {
            switchCube.setChecked(true);
        }
        // Vibration is stored inverted, 0 meaning on, so the switch is checked when readVibration
        // returns 0.
        if (readVibration() == 0) {
            switchVibro.setChecked(true);
        }

        switchHints.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The static flag changes at once; saving and reloading depend on the saveCount
                // and readCount hooks of a subclass.
                showHints = isChecked ? 1 : 0;
                saveCount();
                readCount();
                Log.d(TAG, "Сохранили showHints = " + (isChecked ? 1 : 0));
            }
        });

        switchErrors.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showErrors = isChecked ? 1 : 0;
                saveCount();
                readCount();
                Log.d(TAG, "Сохранили showErrors = " + (isChecked ? 1 : 0));
            }
        });

        switchCube.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveCube(isChecked ? 1 : 0);
                Log.d(TAG, "Сохранили cube = " + (isChecked ? 1 : 0));
            }
        });

        switchVibro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int vibro;
                // Checked stores 0 and unchecked stores 1, both in haveVibration for the running
                // screen and in the Vibration file for later sessions.
                if (isChecked) {
                    haveVibration = 0;
                    vibro = 0;
                } else {
                    haveVibration = 1;
                    vibro = 1;
                }
                saveVibration(vibro);
                Log.d(TAG, "Сохранили vibro = " + vibro);
            }
        });

        // OK is the only way out because setCancelable(false) above disables Back.
        builder.setView(view)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }



    /**
     * Asks whether to turn vibration off. The positive button disables it (1) and the negative
     * enables it (0); haveVibration is updated at once, so the next wrong move in
     * showToastSecondMoveMy follows the choice.
     */
    public void showVibrationDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setMessage(getString(R.string.disableVibrationMessage))
                .setPositiveButton(R.string.disable, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        haveVibration = 1;
                        saveVibration(1);
                        dialog.cancel();
                    }
                })
                .setNegativeButton(R.string.enable, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        haveVibration = 0;
                        saveVibration(0);
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialogChangeJusticeMy = builder.create();
        alertDialogChangeJusticeMy.setTitle(R.string.disableVibration);
        alertDialogChangeJusticeMy.show();
    }



    /**
     * Writes the vibration code to the Vibration file, replacing the old value; write errors are
     * only printed.
     */
    public void saveVibration(int number)
    {
        try {
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(openFileOutput
                    ("Vibration", MODE_PRIVATE)));
            String codeRu = Integer.toString(number);
            bw.write(codeRu);
            bw.close();
            Log.d(TAG,"функция saveVibrationInFile. сохранили вибрацию = "+codeRu);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Reads the vibration code. A missing, empty or unreadable file gives 0, so vibration is on by
     * default.
     */
    public int readVibration() {
        int code = 0;
        try {
            FileInputStream fis = openFileInput("Vibration");
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            String text = br.readLine();
            br.close();
            if (text != null)
            {
                try
                {
                    code=new Integer(text);
                    Log.d(TAG,"readVibration функция. прочитали из файла вибрация ="+code);
                }
                catch (NumberFormatException e)
                {
                    code = 0;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return code;
    }


    /**
     * Told the puzzles are over; setPosition opens it when countLines passes the end of the file.
     * The negative button opens a store page through ACTION_VIEW, leaving the choice of app to the
     * system; the positive one only closes.
     */
    public void showFinalDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(GeneralExercises.this, R.style.MyDialogTheme);
        builder.setCancelable(true);
        ImageView imageView = new ImageView(GeneralExercises.this);
        imageView.setImageResource(R.drawable.ic_stars3);
        builder.setMessage(getString(R.string.tasksAreOver) + "\n\n" + getString(R.string.rateApp))
                .setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton(getString(R.string.rate), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.daltazo.chesscoach"));
                        startActivity(intent);
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(R.string.goodJob);
        // The stars image goes under the message with 10 pixels of spacing left and right, 30 on
        // top and none at the bottom.
        alertDialog.setView(imageView, 10, 30, 10, 0);
        alertDialog.show();
    }



    /**
     * Shows a spinner that cannot be cancelled, with a custom layout and a transparent window, and
     * closes it after 5000 ms from a Timer thread, which then cancels itself.
     */
    public void showSpinnerDialog() {
        progressDialog = new ProgressDialog(GeneralExercises.this);
        progressDialog.show();
        // The layout is set after show, once the dialog has created its default content, so the
        // custom layout replaces that content.
        progressDialog.setContentView(R.layout.spinner_dialog);
        progressDialog.getWindow().setBackgroundDrawable
                (new ColorDrawable(Color.TRANSPARENT));
        // Back cannot close the spinner; only the timer task dismisses it.
        progressDialog.setCancelable(false);
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                try {
                    progressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (final Exception e) {
                }
                timer.cancel();
            }
        }, 5000);
    }



    /**
     * Shows the milestone dialog with the number of solved puzzles, built from two string
     * resources around countLines, e.g. 30 for the thirtieth position. Close only dismisses; Buy
     * dismisses and opens another store page through ACTION_VIEW.
     */
    public void showCongratDialog()
    {
        LayoutInflater inflater = LayoutInflater.from(GeneralExercises.this);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.congrat_dialog, null);
        TextView congratText = view.findViewById(R.id.cograt_text);
        ImageView title = view.findViewById(R.id.title);


        congratText.setText(getString(R.string.havedSolved) + " "+countLines+" "+ getString(R.string.puzzles));

        AlertDialog.Builder builder = new AlertDialog.Builder(GeneralExercises.this);
        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();
        // The window background is set on the created dialog so its rounded drawable replaces the
        // default frame.
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_congrat);


        Button buttonClose = view.findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    alertDialog.dismiss();
                }
                catch (final IllegalArgumentException e) {
                    e.printStackTrace();
                }
                catch (final Exception e) {
                }
            }
        });

        Button buttonBuy = view.findViewById(R.id.buttonBuy);
        buttonBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    alertDialog.dismiss();
                }
                catch (final IllegalArgumentException e) {
                    e.printStackTrace();
                }
                catch (final Exception e) {
                }

                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.daltazo.chesscoachpro"));
                startActivity(intent);
            }
        });
        // This call on the dialog comes after create, so it overrides the builder's
        // setCancelable(true): Back does not close it, only the two buttons do.
        alertDialog.setCancelable(false);
        alertDialog.show();

    }



    /**
     * Shows the explanation for one puzzle theme. Codes 1 to 15 are mapped, with 15 standing for
     * mate in four and placed out of order. Any other code leaves title and content empty.
     * Html.fromHtml renders simple HTML markup from the description strings.
     */
    public void showInfoDialog(int number) {
        String title = "";
        String content = "";
        switch (number) {
            case 1:
                title = getString(R.string.mate_in_1);
                content = getString(R.string.description_mate1);
                break;
            case 2:
                title = getString(R.string.mate_in_2);
                content = getString(R.string.description_mate2);
                break;
            case 3:
                title = getString(R.string.mate_in_3);
                content = getString(R.string.description_mate3);
                break;
            case 15:
                title = getString(R.string.mate_in_4);
                content = getString(R.string.description_mate4);
                break;
            case 4:
                title = getString(R.string.fork);
                content = getString(R.string.description_fork);
                break;
            case 5:
                title = getString(R.string.decoy);
                content = getString(R.string.description_decoy);
                break;
            case 6:
                title = getString(R.string.pinning);
                content = getString(R.string.description_pinning);
                break;
            case 7:
                title = getString(R.string.destruction);
                content = getString(R.string.description_destructionOf_a_Guard);
                break;
            case 8:
                title = getString(R.string.double_attack);
                content = getString(R.string.description_double_attack);
                break;
            case 9:
                title = getString(R.string.deflection);
                content = getString(R.string.description_deflection);
                break;
            case 10:
                title = getString(R.string.trap);
                content = getString(R.string.description_trap);
                break;
            case 11:
                title = getString(R.string.discovered_check);
                content = getString(R.string.description_discovered_check);
                break;
            case 12:
                title = getString(R.string.perpetual_check);
                content = getString(R.string.description_perpetual_check);
                break;
            case 13:
                title = getString(R.string.chessboardTarget);
                content = getString(R.string.chessboardInfo);
                break;
            case 14:
                title = getString(R.string.counterattack);
                content = getString(R.string.counterattackInfo);
                break;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(GeneralExercises.this, R.style.MyDialogTheme);
        builder.setCancelable(true);
        builder.setMessage(Html.fromHtml(content))
                .setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(title);
        alertDialog.show();
    }



    @Override
    public void onStop() {
        super.onStop();
    }



    /**
     * readCount runs before saveCount, so an override reloads stored values and writes them back
     * before the activity returns to the foreground.
     */
    @Override
    public void onResume()
    {
        Log.d(TAG, "НАЧАЛО функция resume ");
        readCount();
        saveCount();
        super.onResume();
        Log.d(TAG, "КОНЕЦ функция resume ");
    }



    /**
     * Persists the theme index 0 to 4 to colorChessboard; readColorFromFile turns it back into
     * color ids.
     */
    public void saveColorInFile(int i)
    {
        try {
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(openFileOutput
                    ("colorChessboard", MODE_PRIVATE)));
            String color = Integer.toString(i);
            bw.write(color);
            bw.close();
            Log.d(TAG,"функция saveColorInFile. сохранили color = "+color);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Restores the board theme into the static color ids from the colorChessboard file. A missing
     * or unreadable file gives theme 0; a number outside 0 to 4 matches no case and leaves the
     * current ids as they are. It repaints nothing, so deleteAllBG must follow.
     */
    public void readColorFromFile()
    {
        int code=0;
        try {
            FileInputStream fis = openFileInput("colorChessboard");
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            String text = br.readLine();
            br.close();
            if (text != null)
            {
                try
                {
                    code=new Integer(text);
                    Log.d(TAG,"readColorFromFile функция. прочитали из файла цвет доски = "+code);
                }
                catch (NumberFormatException e)
                {
                    code=0;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        switch (code) {
            case 0:
                colorBlack = R.color.black;
                colorWhite = R.color.white;
                break;
            case 1:
                colorBlack = R.color.blackGreen;
                colorWhite = R.color.whiteGreen;
                break;
            case 2:
                colorBlack = R.color.blackBlue;
                colorWhite = R.color.whiteBlue;
                break;
            case 3:
                colorBlack = R.color.blackNight;
                colorWhite = R.color.whiteNight;
                break;
            case 4:
                colorBlack = R.color.black9;
                colorWhite = R.color.white9;
                break;
        }
    }



    // функция для определения цвета фигуры исходя из запроса ответа
    public String colorAnswer(String colorInAnswer)
    {
        // Checks "w" before "b", so a value holding both is white; anything else returns "", which
        // setFiguresImg treats as black.
        if (colorInAnswer.contains("w")) {
            return "white";
        } else if (colorInAnswer.contains("b")) {
            return "black";
        }
        return "";
    }



    /**
     * Repaints all 64 square containers in the checker pattern of the current theme, which also
     * removes every yellow highlight. A square is dark when its file index (a = 0) plus its rank
     * is odd: a1 is 0 + 1, dark; e4 is 4 + 4, light.
     */
    public void deleteAllBG() {

        chessboardLineTop.setBackgroundResource(colorBlack);
        chessboardLineBottom.setBackgroundResource(colorBlack);

        a1cont.setBackgroundResource(colorBlack);
        b1cont.setBackgroundResource(colorWhite);
        c1cont.setBackgroundResource(colorBlack);
        d1cont.setBackgroundResource(colorWhite);
        e1cont.setBackgroundResource(colorBlack);
        f1cont.setBackgroundResource(colorWhite);
        g1cont.setBackgroundResource(colorBlack);
        h1cont.setBackgroundResource(colorWhite);

        // Ranks alternate their first color: odd ranks start dark on the a-file, even ranks start
        // light.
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

    }



    /**
     * Hides every piece by making all 64 inner views transparent; square colors and highlights are
     * left to deleteAllBG.
     */
    public void deleteAllFigures() {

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
     * Empties one square and restores its plain color, removing any highlight on it. The color
     * follows the same rule as deleteAllBG, e.g. h8 is 7 + 8, odd, so dark. A name outside a1 to
     * h8 matches no case and changes nothing.
     */
    public void deleteFigureAndBG(String squareName) {
        switch (squareName) {
            case "h8":
                h8.setBackgroundResource(R.color.trans);
                h8cont.setBackgroundResource(colorBlack);
                break;
            case "g8":
                g8.setBackgroundResource(R.color.trans);
                g8cont.setBackgroundResource(colorWhite);
                break;
            case "f8":
                f8.setBackgroundResource(R.color.trans);
                f8cont.setBackgroundResource(colorBlack);
                break;
            case "e8":
                e8.setBackgroundResource(R.color.trans);
                e8cont.setBackgroundResource(colorWhite);
                break;
            case "d8":
                d8.setBackgroundResource(R.color.trans);
                d8cont.setBackgroundResource(colorBlack);
                break;
            case "c8":
                c8.setBackgroundResource(R.color.trans);
                c8cont.setBackgroundResource(colorWhite);
                break;
            case "b8":
                b8.setBackgroundResource(R.color.trans);
                b8cont.setBackgroundResource(colorBlack);
                break;
            case "a8":
                a8.setBackgroundResource(R.color.trans);
                a8cont.setBackgroundResource(colorWhite);
                break;

            case "h7":
                h7.setBackgroundResource(R.color.trans);
                h7cont.setBackgroundResource(colorWhite);
                break;
            case "g7":
                g7.setBackgroundResource(R.color.trans);
                g7cont.setBackgroundResource(colorBlack);
                break;
            case "f7":
                f7.setBackgroundResource(R.color.trans);
                f7cont.setBackgroundResource(colorWhite);
                break;
            case "e7":
                e7.setBackgroundResource(R.color.trans);
                e7cont.setBackgroundResource(colorBlack);
                break;
            case "d7":
                d7.setBackgroundResource(R.color.trans);
                d7cont.setBackgroundResource(colorWhite);
                break;
            case "c7":
                c7.setBackgroundResource(R.color.trans);
                c7cont.setBackgroundResource(colorBlack);
                break;
            case "b7":
                b7.setBackgroundResource(R.color.trans);
                b7cont.setBackgroundResource(colorWhite);
                break;
            case "a7":
                a7.setBackgroundResource(R.color.trans);
                a7cont.setBackgroundResource(colorBlack);
                break;

            case "h6":
                h6.setBackgroundResource(R.color.trans);
                h6cont.setBackgroundResource(colorBlack);
                break;
            case "g6":
                g6.setBackgroundResource(R.color.trans);
                g6cont.setBackgroundResource(colorWhite);
                break;
            case "f6":
                f6.setBackgroundResource(R.color.trans);
                f6cont.setBackgroundResource(colorBlack);
                break;
            case "e6":
                e6.setBackgroundResource(R.color.trans);
                e6cont.setBackgroundResource(colorWhite);
                break;
            case "d6":
                d6.setBackgroundResource(R.color.trans);
                d6cont.setBackgroundResource(colorBlack);
                break;
            case "c6":
                c6.setBackgroundResource(R.color.trans);
                c6cont.setBackgroundResource(colorWhite);
                break;
            case "b6":
                b6.setBackgroundResource(R.color.trans);
                b6cont.setBackgroundResource(colorBlack);
                break;
            case "a6":
                a6.setBackgroundResource(R.color.trans);
                a6cont.setBackgroundResource(colorWhite);
                break;

            case "h5":
                h5.setBackgroundResource(R.color.trans);
                h5cont.setBackgroundResource(colorWhite);
                break;
            case "g5":
                g5.setBackgroundResource(R.color.trans);
                g5cont.setBackgroundResource(colorBlack);
                break;
            case "f5":
                f5.setBackgroundResource(R.color.trans);
                f5cont.setBackgroundResource(colorWhite);
                break;
            case "e5":
                e5.setBackgroundResource(R.color.trans);
                e5cont.setBackgroundResource(colorBlack);
                break;
            case "d5":
                d5.setBackgroundResource(R.color.trans);
                d5cont.setBackgroundResource(colorWhite);
                break;
            case "c5":
                c5.setBackgroundResource(R.color.trans);
                c5cont.setBackgroundResource(colorBlack);
                break;
            case "b5":
                b5.setBackgroundResource(R.color.trans);
                b5cont.setBackgroundResource(colorWhite);
                break;
            case "a5":
                a5.setBackgroundResource(R.color.trans);
                a5cont.setBackgroundResource(colorBlack);
                break;

            case "h4":
                h4.setBackgroundResource(R.color.trans);
                h4cont.setBackgroundResource(colorBlack);
                break;
            case "g4":
                g4.setBackgroundResource(R.color.trans);
                g4cont.setBackgroundResource(colorWhite);
                break;
            case "f4":
                f4.setBackgroundResource(R.color.trans);
                f4cont.setBackgroundResource(colorBlack);
                break;
            case "e4":
                e4.setBackgroundResource(R.color.trans);
                e4cont.setBackgroundResource(colorWhite);
                break;
            case "d4":
                d4.setBackgroundResource(R.color.trans);
                d4cont.setBackgroundResource(colorBlack);
                break;
            case "c4":
                c4.setBackgroundResource(R.color.trans);
                c4cont.setBackgroundResource(colorWhite);
                break;
            case "b4":
                b4.setBackgroundResource(R.color.trans);
                b4cont.setBackgroundResource(colorBlack);
                break;
            case "a4":
                a4.setBackgroundResource(R.color.trans);
                a4cont.setBackgroundResource(colorWhite);
                break;

            case "h3":
                h3.setBackgroundResource(R.color.trans);
                h3cont.setBackgroundResource(colorWhite);
                break;
            case "g3":
                g3.setBackgroundResource(R.color.trans);
                g3cont.setBackgroundResource(colorBlack);
                break;
            case "f3":
                f3.setBackgroundResource(R.color.trans);
                f3cont.setBackgroundResource(colorWhite);
                break;
            case "e3":
                e3.setBackgroundResource(R.color.trans);
                e3cont.setBackgroundResource(colorBlack);
                break;
            case "d3":
                d3.setBackgroundResource(R.color.trans);
                d3cont.setBackgroundResource(colorWhite);
                break;
            case "c3":
                c3.setBackgroundResource(R.color.trans);
                c3cont.setBackgroundResource(colorBlack);
                break;
            case "b3":
                b3.setBackgroundResource(R.color.trans);
                b3cont.setBackgroundResource(colorWhite);
                break;
            case "a3":
                a3.setBackgroundResource(R.color.trans);
                a3cont.setBackgroundResource(colorBlack);
                break;

            case "h2":
                h2.setBackgroundResource(R.color.trans);
                h2cont.setBackgroundResource(colorBlack);
                break;
            case "g2":
                g2.setBackgroundResource(R.color.trans);
                g2cont.setBackgroundResource(colorWhite);
                break;
            case "f2":
                f2.setBackgroundResource(R.color.trans);
                f2cont.setBackgroundResource(colorBlack);
                break;
            case "e2":
                e2.setBackgroundResource(R.color.trans);
                e2cont.setBackgroundResource(colorWhite);
                break;
            case "d2":
                d2.setBackgroundResource(R.color.trans);
                d2cont.setBackgroundResource(colorBlack);
                break;
            case "c2":
                c2.setBackgroundResource(R.color.trans);
                c2cont.setBackgroundResource(colorWhite);
                break;
            case "b2":
                b2.setBackgroundResource(R.color.trans);
                b2cont.setBackgroundResource(colorBlack);
                break;
            case "a2":
                a2.setBackgroundResource(R.color.trans);
                a2cont.setBackgroundResource(colorWhite);
                break;

            case "h1":
                h1.setBackgroundResource(R.color.trans);
                h1cont.setBackgroundResource(colorWhite);
                break;
            case "g1":
                g1.setBackgroundResource(R.color.trans);
                g1cont.setBackgroundResource(colorBlack);
                break;
            case "f1":
                f1.setBackgroundResource(R.color.trans);
                f1cont.setBackgroundResource(colorWhite);
                break;
            case "e1":
                e1.setBackgroundResource(R.color.trans);
                e1cont.setBackgroundResource(colorBlack);
                break;
            case "d1":
                d1.setBackgroundResource(R.color.trans);
                d1cont.setBackgroundResource(colorWhite);
                break;
            case "c1":
                c1.setBackgroundResource(R.color.trans);
                c1cont.setBackgroundResource(colorBlack);
                break;
            case "b1":
                b1.setBackgroundResource(R.color.trans);
                b1cont.setBackgroundResource(colorWhite);
                break;
            case "a1":
                a1.setBackgroundResource(R.color.trans);
                a1cont.setBackgroundResource(colorBlack);
                break;
        }
    }


    public void setChessPieces(String colorString, String color) {

        // Places up to 16 pieces of one side from tokens of '&' plus three characters, piece
        // letter then square: "&Ke1&Ra1" puts a king on e1 and a rook on a1. The loop stops at the
        // first missing '&', and tokens after the sixteenth are ignored.
        for (int k = 0; k < 16; k++) {
            String letter;

            int indexLetter = colorString.indexOf('&');
            if (indexLetter == -1) {
                break;
            }
            // Fixed-width parsing: a token shorter than three characters throws
            // StringIndexOutOfBoundsException, which is not caught here.
            letter = colorString.substring(indexLetter + 1, indexLetter + 1 + 3);
            String figure = letter.substring(0, 0 + 1);
            String position = letter.substring(1, 1 + 2);
            setRelativeLayout(position, setFiguresImg(figure, color));
            colorString = colorString.substring(indexLetter + 1 + 3, colorString.length());
        }
    }



    /**
     * Vibrates for 100 ms; the service is looked up again on every call.
     */
    public void startVibrator()
    {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }



    // функция для проверки правильности ответа
    public void checkAnswer(String userAnswer)
    {
        // Compares the tapped square with the expected row chessAnswer[countAnswer]. Rows come in
        // groups of four: 4k and 4k+1 are the user's from and to squares, 4k+2 and 4k+3 the
        // opponent's reply. Default advances one row; the 4k+1 cases move the piece and feed row
        // 4k+2 back in; the 4k+2 cases play the reply and skip two rows. Caught exceptions are
        // only printed.
        Log.d(TAG, "userAnswer == " + userAnswer);
        try {
            // Once countAnswer reaches the answer length, taps skip the matching, and the
            // wrong-move check below skips a solved puzzle too.
            if (countAnswer < chessAnswer.length) {

//                если есть 2 ответа и мы нажали на второй
                if (isAlternativeExist) {
                    // Alternate final move: at countAnswer == alternative a tap on the alternate
                    // from-square advances one row and sets isAlternativePressed. Example: a count
                    // of 6 gives alternative 4, so the fifth row can be answered by
                    // chessAnswerLastMove[0].
                    if (countAnswer == alternative && userAnswer.compareTo(chessAnswerLastMove[0][1]) == 0) {
                        isAlternativePressed = true;
                        Log.d(TAG, "isAlternativePressed = true");
                        Log.d(TAG, "нажали на альтернативную фигуру");
                        countAnswer++;
                    }

                    // The following tap must be the alternate to-square. The piece leaves the
                    // alternate from-square and is drawn with the letter and color of
                    // chessAnswerLastMove[1]; all alternative state is reset, and countAnswer
                    // becomes alternative + 2, which equals the answer length, so the puzzle is
                    // solved.
                    if (countAnswer == (alternative + 1) && isAlternativePressed && userAnswer.compareTo(chessAnswerLastMove[1][1]) == 0) {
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

                // The tap matches the expected square; the branch taken depends on the row index
                // countAnswer.
                if (chessAnswer[countAnswer][1].compareTo(userAnswer) == 0) {
                    switch (countAnswer) {
                        case 1:
                            // The piece moves only when the tap before this one was row 0's
                            // square; otherwise nothing advances and countAnswer stays at 1.
                            // userLastMove needs at least two entries here, or get throws and the
                            // exception is printed.
                            if (userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[1 - 1][1])
                                    == 0) {
                                deleteFigureAndBG(chessAnswer[1 - 1][1]);
                                // The piece drawn on the target comes from the target row, so a
                                // row pair with different letters, such as p then Q, shows a
                                // promotion.
                                setRelativeLayout(chessAnswer[1][1], setFiguresImg(chessAnswer[1][0], colorAnswer(chessAnswer[1][2])));
                                countAnswer = countAnswer + 1;
                                // A to-square on the last row completes the puzzle, and showDialog
                                // then runs the end-of-puzzle steps.
                                if (countAnswer == chessAnswer.length) {
                                    isSloveTask = true;
                                    showDialog();
                                    return;
                                }
                                // Shows the reply's from-square and feeds it back as if tapped;
                                // with countAnswer 2 the recursive call takes case 2, which plays
                                // the reply. The recursive call adds nothing to userLastMove.
                                if (countAnswer < chessAnswer.length) {
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    checkAnswer(chessAnswer[countAnswer][1]);
                                }
                            }
                            return;
                        case 2: {
                            // Plays the opponent's reply from row 2 to row 3, highlights both
                            // squares and skips to row 4. No completion check runs here, so a
                            // puzzle counts as solved only after a user move, never after a reply.
                            deleteFigureAndBG(chessAnswer[2][1]);
                            setRelativeLayout(chessAnswer[2 + 1][1], setFiguresImg(chessAnswer[2 + 1][0], colorAnswer(chessAnswer[2 + 1][2])));
                            bgYellow(chessAnswer[2][1]);
                            bgYellowSecond(chessAnswer[2 + 1][1]);
                            countAnswer = countAnswer + 2;
                            return;
                        }
                        case 6: {
                            // Same as case 2 for rows 6 and 7.
                            deleteFigureAndBG(chessAnswer[6][1]);
                            setRelativeLayout(chessAnswer[7][1], setFiguresImg(chessAnswer[7][0], colorAnswer(chessAnswer[7][2])));
                            bgYellow(chessAnswer[6][1]);
                            bgYellowSecond(chessAnswer[7][1]);
                            countAnswer = countAnswer + 2;
                            Log.d(TAG, "счетчик в конце " + countAnswer);
                            return;
                        }
                        case 21:
                            // Same as case 1 for rows 20 and 21.
                            if (userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[21 - 1][1])
                                    == 0) {
                                deleteFigureAndBG(chessAnswer[21 - 1][1]);
                                setRelativeLayout(chessAnswer[21][1], setFiguresImg(chessAnswer[21][0], colorAnswer(chessAnswer[21][2])));
                                countAnswer = countAnswer + 1;;
                                if (countAnswer == chessAnswer.length) {
                                    isSloveTask = true;
                                    showDialog();
                                    return;
                                }
                                if (countAnswer < chessAnswer.length) {
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    checkAnswer(chessAnswer[countAnswer][1]);
                                }
                                return;
                            }
                            return;
                        case 22: {
                            // Same as case 2 for rows 22 and 23.
                            deleteFigureAndBG(chessAnswer[22][1]);
                            setRelativeLayout(chessAnswer[23][1], setFiguresImg(chessAnswer[23][0], colorAnswer(chessAnswer[23][2])));
                            bgYellow(chessAnswer[22][1]);
                            bgYellowSecond(chessAnswer[23][1]);
                            countAnswer = countAnswer + 2;
                            Log.d(TAG, "счетчик в конце " + countAnswer);
                            return;
                        }
                        case 18: {
                            // Same as case 2 for rows 18 and 19.
                            deleteFigureAndBG(chessAnswer[18][1]);
                            setRelativeLayout(chessAnswer[18 + 1][1], setFiguresImg(chessAnswer[18 + 1][0], colorAnswer(chessAnswer[18 + 1][2])));
                            bgYellow(chessAnswer[18][1]);
                            bgYellowSecond(chessAnswer[18 + 1][1]);
                            countAnswer = countAnswer + 2;
                            return;
                        }
                        case 14: {
                            // Same as case 2 for rows 14 and 15.
                            deleteFigureAndBG(chessAnswer[14][1]);
                            setRelativeLayout(chessAnswer[14 + 1][1], setFiguresImg(chessAnswer[14 + 1][0], colorAnswer(chessAnswer[14 + 1][2])));
                            bgYellow(chessAnswer[14][1]);
                            bgYellowSecond(chessAnswer[14 + 1][1]);
                            countAnswer = countAnswer + 2;
                            Log.d(TAG, "счетчик в конце " + countAnswer);
                            return;
                        }
                        case 10: {
                            // Same as case 2 for rows 10 and 11.
                            deleteFigureAndBG(chessAnswer[10][1]);
                            setRelativeLayout(chessAnswer[10 + 1][1], setFiguresImg(chessAnswer[10 + 1][0], colorAnswer(chessAnswer[10 + 1][2])));
                            bgYellow(chessAnswer[10][1]);
                            bgYellowSecond(chessAnswer[10 + 1][1]);
                            countAnswer = countAnswer + 2;
                            Log.d(TAG, "счетчик в конце " + countAnswer);
                            return;
                        }
                        // Same as case 1 for rows 24 and 25.
                        case 25:
                            if (userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[25 - 1][1])
                                    == 0) {
                                deleteFigureAndBG(chessAnswer[25 - 1][1]);
                                setRelativeLayout(chessAnswer[25][1], setFiguresImg(chessAnswer[25][0], colorAnswer(chessAnswer[25][2])));
                                countAnswer = countAnswer + 1;
                                Log.d(TAG, "25 итерация счетчик в конце " + countAnswer);
                                if (countAnswer == chessAnswer.length) {
                                    isSloveTask = true;
                                    showDialog();
                                    return;
                                }
                                if (countAnswer < chessAnswer.length) {
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    checkAnswer(chessAnswer[countAnswer][1]);
                                }
                                return;
                            }
                            return;
                        case 26: {
                            // Same as case 2 for rows 26 and 27, the last reply rows handled; rows
                            // from 30 on only advance countAnswer through default without moving
                            // pieces.
                            deleteFigureAndBG(chessAnswer[26][1]);
                            setRelativeLayout(chessAnswer[26 + 1][1], setFiguresImg(chessAnswer[26 + 1][0], colorAnswer(chessAnswer[26 + 1][2])));
                            bgYellow(chessAnswer[26][1]);
                            bgYellowSecond(chessAnswer[26 + 1][1]);
                            countAnswer = countAnswer + 2;
                            Log.d(TAG, "счетчик в конце " + countAnswer);
                            return;
                        }
                        case 17:
                            // Same as case 1 for rows 16 and 17.
                            if (userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[17 - 1][1])
                                    == 0) {
                                deleteFigureAndBG(chessAnswer[17 - 1][1]);
                                setRelativeLayout(chessAnswer[17][1], setFiguresImg(chessAnswer[17][0], colorAnswer(chessAnswer[17][2])));
                                countAnswer = countAnswer + 1;
                                Log.d(TAG, "17 итерация счетчик в конце " + countAnswer);
                                if (countAnswer == chessAnswer.length) {
                                    isSloveTask = true;
                                    showDialog();
                                    return;
                                }
                                if (countAnswer < chessAnswer.length) {
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    checkAnswer(chessAnswer[countAnswer][1]);
                                }
                            }
                            return;
                        case 29:
                            // Same as case 1 for rows 28 and 29, the highest to-square that moves
                            // a piece for the user.
                            if (userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[29 - 1][1])
                                    == 0) {
                                deleteFigureAndBG(chessAnswer[29 - 1][1]);
                                setRelativeLayout(chessAnswer[29][1], setFiguresImg(chessAnswer[29][0], colorAnswer(chessAnswer[29][2])));
                                countAnswer = countAnswer + 1;
                                Log.d(TAG, "21 итерация счетчик в конце " + countAnswer);
                                if (countAnswer == chessAnswer.length) {
                                    isSloveTask = true;
                                    showDialog();
                                    return;
                                }
                                if (countAnswer < chessAnswer.length) {
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    checkAnswer(chessAnswer[countAnswer][1]);
                                }
                            }
                            return;
                        case 13:
                            // Same as case 1 for rows 12 and 13.
                            if (userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[13 - 1][1])
                                    == 0) {
                                deleteFigureAndBG(chessAnswer[13 - 1][1]);
                                setRelativeLayout(chessAnswer[13][1], setFiguresImg(chessAnswer[13][0], colorAnswer(chessAnswer[13][2])));
                                countAnswer = countAnswer + 1;
                                Log.d(TAG, "13 итерация счетчик в конце " + countAnswer);
                                if (countAnswer == chessAnswer.length) {
                                    isSloveTask = true;
                                    showDialog();
                                    return;
                                }
                                if (countAnswer < chessAnswer.length) {
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    checkAnswer(chessAnswer[countAnswer][1]);
                                }
                            }
                            return;
                        case 9:
                            // Same as case 1 for rows 8 and 9.
                            if (userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[9 - 1][1])
                                    == 0) {
                                deleteFigureAndBG(chessAnswer[9 - 1][1]);
                                setRelativeLayout(chessAnswer[9][1], setFiguresImg(chessAnswer[9][0], colorAnswer(chessAnswer[9][2])));
                                countAnswer = countAnswer + 1;;
                                if (countAnswer == chessAnswer.length) {
                                    isSloveTask = true;
                                    showDialog();
                                    return;
                                }
                                if (countAnswer < chessAnswer.length) {
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    checkAnswer(chessAnswer[countAnswer][1]);
                                }
                            }
                            return;
                        case 5:
                            // Same as case 1 for rows 4 and 5.
                            if (userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[5 - 1][1])
                                    == 0) {
                                deleteFigureAndBG(chessAnswer[5 - 1][1]);
                                setRelativeLayout(chessAnswer[5][1], setFiguresImg(chessAnswer[5][0], colorAnswer(chessAnswer[5][2])));
                                countAnswer = countAnswer + 1;;
                                if (countAnswer == chessAnswer.length) {
                                    isSloveTask = true;
                                    showDialog();
                                    return;
                                }
                                if (countAnswer < chessAnswer.length) {
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    checkAnswer(chessAnswer[countAnswer][1]);
                                }
                            }
                            return;
                        default:
                            // Row 0 and each 4k row, the user's from-square, only advance the
                            // counter, and the piece moves on the following to-square tap. A
                            // one-row answer is solved here at once.
                            countAnswer = countAnswer + 1;
                            Log.d(TAG, "счетчик в самом конце " + countAnswer);
                            if (countAnswer == chessAnswer.length) {
                                isSloveTask = true;
                                showDialog();
                                return;
                            }
                            break;
                    }
                } else {
                    // The tap does not match. A tap on the alternate from-square is not an error,
                    // so it returns quietly.
                    Log.d(TAG, "else: userLastMove = " + userLastMove);
                    if (isAlternativeExist && userAnswer.compareTo(chessAnswerLastMove[0][1]) == 0) {
                        return;
                    }
                    // An even size means both taps of a wrong move are in, so
                    // showToastSecondMoveMy judges the pair; with an odd size this was only a
                    // first tap and nothing is done yet.
                    if (userLastMove.size() % 2 == 0) {
                        showToastSecondMoveMy();
                        return;
                    }
                }
            }

            Log.d(TAG, "countAnswer ====== " + countAnswer);
            // Catches a matching square that arrived as the second tap of a pair, meaning some
            // other piece was moved onto the expected from-square. Example: a first tap on c3 is
            // ignored, then a tap on the expected d4 advances the counter through default with
            // userLastMove ending c3, d4; this block undoes the advance, drops both taps and
            // counts a wrong move.
            if ( !isSloveTask && (userLastMove.get(userLastMove.size()-1).compareTo(chessAnswer[countAnswer-1][1])==0)
                    && userLastMove.size()%2==0){
                countAnswer = countAnswer - 1;
                Log.d(TAG, "счетчик минус 1. countAnswer = "+countAnswer);
                Log.d(TAG, "до удаления userLastMove = "+userLastMove);
                int index2 = (userLastMove.size() - 2);
                int index1 = (userLastMove.size() - 1);
                userLastMove.remove(index1);
                userLastMove.remove(index2);
                Log.d(TAG, "после удаления userLastMove = "+userLastMove);
                Toast.makeText(GeneralExercises.this, getString(R.string.wrongMove), Toast.LENGTH_SHORT).show();
                // coins counts wrong moves here, as in showToastSecondMoveMy, and is stored
                // through the saveCount hook.
                coins = coins + 1;
                setTextCoins();
                saveCount();
                deleteAllBG();
            }

        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
        catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "конец функции checkAnswer(). userLastMove = " + userLastMove);
    } //конец функции проверки ответа



    // функция для показа подсказки после неправильного ответа
    public void showToast()
    {
        // Shows the wrong-move toast and changes no counters.
        Toast.makeText(GeneralExercises.this,
                getString(R.string.wrongMove), Toast.LENGTH_SHORT).show();
    }



    public void showToastSecondMove()
    {
        // Shows the wrong-move toast unless the last tap equals the square of row countAnswer - 1;
        // it needs at least one recorded tap and countAnswer of at least 1.
        if (!userLastMove.get(userLastMove.size()-1).equals(chessAnswer[countAnswer-1][1]))
        {
            Toast.makeText(GeneralExercises.this,
                    getString(R.string.wrongMove), Toast.LENGTH_SHORT).show();
        }
    }



    // функция для показа подсказки
    public void showToastSecondMoveMy()
    {
        int countAnsw;
        // countAnsw equals countAnswer but is raised to 1 when countAnswer is 0, so at the very
        // start the pair is compared with rows 0 and 1.
        countAnsw = countAnswer;
        if (countAnswer == 0) {
            countAnsw = 1;
        }
        Log.d(TAG, "Массив userLastMove равен = " + userLastMove);
        Log.d(TAG, "countAnswer = " + countAnswer);

//здесь нам нужно удалить те 2 элемента, которые вызвали анимацию подсвеченных полей
        if (userLastMove.size() % 2 == 0) {
            // The pair is accepted when it equals rows countAnsw - 1 and countAnsw. Example: rows
            // e2 then e4 with taps e2, e4 pass; taps e2, e3 fail and lead to the penalty branch.
            if (userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[countAnsw - 1][1]) == 0
                    && userLastMove.get(userLastMove.size() - 1).compareTo(chessAnswer[countAnsw][1]) == 0) {
//                значит, юзер пошел верно, ничего не делаем
                Log.d(TAG, "Юзер пошел верно!");
            } else {
                Log.d(TAG, "до удаления userLastMove = " + userLastMove);
                int index2 = (userLastMove.size() - 2);
                int index1 = (userLastMove.size() - 1);
                Log.d(TAG, "индекс 1 = " + index1);
                Log.d(TAG, "индекс 2 = " + index2);
//                если users нажал на ту же самую фигуру (клетку), то это не считается ошибкой, потому что возникает подсветка фигуры
                if (userLastMove.get(index1).equals(userLastMove.get(index2))) {
                    System.out.println("одно и тоже поле нажато - не ошибка!");
                    deleteAllBG();
                } else {
                    Log.d(TAG, "haveVibration = "+haveVibration);
                    // Vibration runs only when haveVibration is 0, the stored value for on.
                    if (haveVibration==0) {
                        startVibrator();
                    }
                    Log.d(TAG, "удалили из массива юзера 2 последн. шага. userLastMove = "+userLastMove);
                    Toast.makeText(GeneralExercises.this, getString(R.string.wrongMove), Toast.LENGTH_SHORT).show();
                    coins = coins + 1;
                    setTextCoins();
                    saveCount();
                    deleteAllBG();
                }
                // The higher index is removed first; removing index2 first would shift the last
                // tap down and index1 would then be out of range. Both taps go in either branch,
                // so the next tap starts a new pair.
                userLastMove.remove(index1);
                userLastMove.remove(index2);
            }
        }
        Log.d(TAG,"В конце! userLastMove = "+userLastMove);
    }



    /**
     * Appends without limit; the list shrinks only through checkAnswer, showToastSecondMoveMy,
     * getBg and the navigation buttons.
     */
    public void addUserLastMove (String position)
    {
        userLastMove.add(position);
    }



    /**
     * Shows the wrong-move counter on the coins button.
     */
    public void setTextCoins() {
        buttonCoins.setText(Integer.toString(coins));
    }



    public void setTextHints() {
        hint.setText(Integer.toString(hints));
    }



    /**
     * Decides, from the inner square's background and the tap parity, whether onClick skips the
     * yellow highlight; true means skip. A ColorDrawable background, such as the transparent color
     * of an empty square, yields its color value; any other drawable leaves colorPalitraUser at
     * the resource id R.color.trans.
     */
    public boolean getBg(int id)
    {
        ColorDrawable color;
        int colorPalitraUser = R.color.trans;
        
        RelativeLayout rl = findViewById(id);
        Drawable background = rl.getBackground();

        if (background instanceof ColorDrawable)
        {
            color = (ColorDrawable) background;
            colorPalitraUser = color.getColor();
        }
        Log.d(TAG, "Цвет прозрачности = "+R.color.trans);
        Log.d(TAG, "Цвет ячейки = "+colorPalitraUser);
        Log.d(TAG,"userLastMove.size()-1 % 2 == "+(userLastMove.size()-1)%2);
        Log.d(TAG,"userLastMove.size() = "+userLastMove.size());
        Log.d(TAG,"userLastMove = "+userLastMove);
        // Odd size: this tap starts a pair and is always highlighted; when colorPalitraUser
        // differs from R.color.trans the whole tap history is cleared first, so checkAnswer sees
        // an empty list.
        if (userLastMove.size()%2!=0) {
            if (colorPalitraUser == R.color.trans) {
                return false;
            } else {
                userLastMove.clear();
                return false;
            }
        }else{
            // Even size: this tap ends a pair and is highlighted only when colorPalitraUser equals
            // R.color.trans.
            return colorPalitraUser != R.color.trans;
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult функция");
    }



    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v)
    {
        // Every square case does the same three steps: record the square, highlight it unless
        // getBg says not to, then check it. Recording comes first because getBg and checkAnswer
        // both read userLastMove including this tap.
        switch (v.getId()) {
            case R.id.a1:
                addUserLastMove("a1");
                if (!getBg(R.id.a1)) {
                    bgYellow("a1");
                }
                try {
                    checkAnswer("a1");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.b1:
                addUserLastMove("b1");
                if (!getBg(R.id.b1)) {
                    bgYellow("b1");
                }
                try {
                    checkAnswer("b1");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.c1:
                addUserLastMove("c1");
                if (!getBg(R.id.c1)) {
                    bgYellow("c1");
                }
                try {
                    checkAnswer("c1");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.d1:
                addUserLastMove("d1");
                if (!getBg(R.id.d1)) {
                    bgYellow("d1");
                }
                try {
                    checkAnswer("d1");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.e1:
                addUserLastMove("e1");
                if (!getBg(R.id.e1)) {
                    bgYellow("e1");
                }
                try {
                    checkAnswer("e1");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.f1:
                addUserLastMove("f1");
                if (!getBg(R.id.f1)) {
                    bgYellow("f1");
                }
                try {
                    checkAnswer("f1");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.g1:
                addUserLastMove("g1");
                if (!getBg(R.id.g1)) {
                    bgYellow("g1");
                }
                try {
                    checkAnswer("g1");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.h1:
                addUserLastMove("h1");
                if (!getBg(R.id.h1)) {
                    bgYellow("h1");
                }
                try {
                    checkAnswer("h1");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.a2:
                addUserLastMove("a2");
                if (!getBg(R.id.a2)) {
                    bgYellow("a2");
                }
                try {
                    checkAnswer("a2");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.b2:
                addUserLastMove("b2");
                if (!getBg(R.id.b2)) {
                    bgYellow("b2");
                }
                try {
                    checkAnswer("b2");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.c2:
                addUserLastMove("c2");
                if (!getBg(R.id.c2)) {
                    bgYellow("c2");
                }
                try {
                    checkAnswer("c2");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.d2:
                addUserLastMove("d2");
                if (!getBg(R.id.d2)) {
                    bgYellow("d2");
                }
                try {
                    checkAnswer("d2");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.e2:
                addUserLastMove("e2");
                if (!getBg(R.id.e2)) {
                    bgYellow("e2");
                }
                try {
                    checkAnswer("e2");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.f2:
                addUserLastMove("f2");
                if (!getBg(R.id.f2)) {
                    bgYellow("f2");
                }
                try {
                    checkAnswer("f2");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.g2:
                addUserLastMove("g2");
                if (!getBg(R.id.g2)) {
                    bgYellow("g2");
                }
                try {
                    checkAnswer("g2");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.h2:
                addUserLastMove("h2");
                if (!getBg(R.id.h2)) {
                    bgYellow("h2");
                }
                try {
                    checkAnswer("h2");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.a3:
                addUserLastMove("a3");
                if (!getBg(R.id.a3)) {
                    bgYellow("a3");
                }
                try {
                    checkAnswer("a3");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.b3:
                addUserLastMove("b3");
                if (!getBg(R.id.b3)) {
                    bgYellow("b3");
                }
                try {
                    checkAnswer("b3");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.c3:
                addUserLastMove("c3");
                if (!getBg(R.id.c3)) {
                    bgYellow("c3");
                }
                try {
                    checkAnswer("c3");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.d3:
                addUserLastMove("d3");
                if (!getBg(R.id.d3)) {
                    bgYellow("d3");
                }
                try {
                    checkAnswer("d3");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.e3:
                addUserLastMove("e3");
                if (!getBg(R.id.e3)) {
                    bgYellow("e3");
                }
                try {
                    checkAnswer("e3");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.f3:
                addUserLastMove("f3");
                if (!getBg(R.id.f3)) {
                    bgYellow("f3");
                }
                try {
                    checkAnswer("f3");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.g3:
                addUserLastMove("g3");
                if (!getBg(R.id.g3)) {
                    bgYellow("g3");
                }
                try {
                    checkAnswer("g3");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.h3:
                addUserLastMove("h3");
                if (!getBg(R.id.h3)) {
                    bgYellow("h3");
                }
                try {
                    checkAnswer("h3");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.a4:
                addUserLastMove("a4");
                if (!getBg(R.id.a4)) {
                    bgYellow("a4");
                }
                try {
                    checkAnswer("a4");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.b4:
                addUserLastMove("b4");
                if (!getBg(R.id.b4)) {
                    bgYellow("b4");
                }
                try {
                    checkAnswer("b4");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.c4:
                addUserLastMove("c4");
                if (!getBg(R.id.c4)) {
                    bgYellow("c4");
                }
                try {
                    checkAnswer("c4");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.d4:
                addUserLastMove("d4");
                if (!getBg(R.id.d4)) {
                    bgYellow("d4");
                }
                try {
                    checkAnswer("d4");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.e4:
                addUserLastMove("e4");
                if (!getBg(R.id.e4)) {
                    bgYellow("e4");
                }
                try {
                    checkAnswer("e4");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.f4:
                addUserLastMove("f4");
                if (!getBg(R.id.f4)) {
                    bgYellow("f4");
                }
                try {
                    checkAnswer("f4");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.g4:
                addUserLastMove("g4");
                if (!getBg(R.id.g4)) {
                    bgYellow("g4");
                }
                try {
                    checkAnswer("g4");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.h4:
                addUserLastMove("h4");
                if (!getBg(R.id.h4)) {
                    bgYellow("h4");
                }
                try {
                    checkAnswer("h4");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.a5:
                addUserLastMove("a5");
                if (!getBg(R.id.a5)) {
                    bgYellow("a5");
                }
                try {
                    checkAnswer("a5");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.b5:
                addUserLastMove("b5");
                if (!getBg(R.id.b5)) {
                    bgYellow("b5");
                }
                try {
                    checkAnswer("b5");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.c5:
                addUserLastMove("c5");
                if (!getBg(R.id.c5)) {
                    bgYellow("c5");
                }
                try {
                    checkAnswer("c5");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.d5:
                addUserLastMove("d5");
                if (!getBg(R.id.d5)) {
                    bgYellow("d5");
                }
                try {
                    checkAnswer("d5");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.e5:
                addUserLastMove("e5");
                if (!getBg(R.id.e5)) {
                    bgYellow("e5");
                }
                try {
                    checkAnswer("e5");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.f5:
                addUserLastMove("f5");
                if (!getBg(R.id.f5)) {
                    bgYellow("f5");
                }
                try {
                    checkAnswer("f5");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.g5:
                addUserLastMove("g5");
                if (!getBg(R.id.g5)) {
                    bgYellow("g5");
                }
                try {
                    checkAnswer("g5");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.h5:
                addUserLastMove("h5");
                if (!getBg(R.id.h5)) {
                    bgYellow("h5");
                }
                try {
                    checkAnswer("h5");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.a6:
                addUserLastMove("a6");
                if (!getBg(R.id.a6)) {
                    bgYellow("a6");
                }
                try {
                    checkAnswer("a6");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.b6:
                addUserLastMove("b6");
                if (!getBg(R.id.b6)) {
                    bgYellow("b6");
                }
                try {
                    checkAnswer("b6");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.c6:
                addUserLastMove("c6");
                if (!getBg(R.id.c6)) {
                    bgYellow("c6");
                }
                try {
                    checkAnswer("c6");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.d6:
                addUserLastMove("d6");
                if (!getBg(R.id.d6)) {
                    bgYellow("d6");
                }
                try {
                    checkAnswer("d6");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.e6:
                addUserLastMove("e6");
                if (!getBg(R.id.e6)) {
                    bgYellow("e6");
                }
                try {
                    checkAnswer("e6");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.f6:
                addUserLastMove("f6");
                if (!getBg(R.id.f6)) {
                    bgYellow("f6");
                }
                try {
                    checkAnswer("f6");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.g6:
                addUserLastMove("g6");
                if (!getBg(R.id.g6)) {
                    bgYellow("g6");
                }
                try {
                    checkAnswer("g6");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.h6:
                addUserLastMove("h6");
                if (!getBg(R.id.h6)) {
                    bgYellow("h6");
                }
                try {
                    checkAnswer("h6");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.a7:
                addUserLastMove("a7");
                if (!getBg(R.id.a7)) {
                    bgYellow("a7");
                }
                try {
                    checkAnswer("a7");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.b7:
                addUserLastMove("b7");
                if (!getBg(R.id.b7)) {
                    bgYellow("b7");
                }
                try {
                    checkAnswer("b7");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.c7:
                addUserLastMove("c7");
                if (!getBg(R.id.c7)) {
                    bgYellow("c7");
                }
                try {
                    checkAnswer("c7");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.d7:
                addUserLastMove("d7");
                if (!getBg(R.id.d7)) {
                    bgYellow("d7");
                }
                try {
                    checkAnswer("d7");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.e7:
                addUserLastMove("e7");
                if (!getBg(R.id.e7)) {
                    bgYellow("e7");
                }
                try {
                    checkAnswer("e7");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.f7:
                addUserLastMove("f7");
                if (!getBg(R.id.f7)) {
                    bgYellow("f7");
                }
                try {
                    checkAnswer("f7");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.g7:
                addUserLastMove("g7");
                if (!getBg(R.id.g7)) {
                    bgYellow("g7");
                }
                try {
                    checkAnswer("g7");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.h7:
                addUserLastMove("h7");
                if (!getBg(R.id.h7)) {
                    bgYellow("h7");
                }
                try {
                    checkAnswer("h7");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.a8:
                addUserLastMove("a8");
                if (!getBg(R.id.a8)) {
                    bgYellow("a8");
                }
                try {
                    checkAnswer("a8");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.b8:
                addUserLastMove("b8");
                if (!getBg(R.id.b8)) {
                    bgYellow("b8");
                }
                try {
                    checkAnswer("b8");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.c8:
                addUserLastMove("c8");
                if (!getBg(R.id.c8)) {
                    bgYellow("c8");
                }
                try {
                    checkAnswer("c8");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.d8:
                addUserLastMove("d8");
                if (!getBg(R.id.d8)) {
                    bgYellow("d8");
                }
                try {
                    checkAnswer("d8");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.e8:
                addUserLastMove("e8");
                if (!getBg(R.id.e8)) {
                    bgYellow("e8");
                }
                try {
                    checkAnswer("e8");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.f8:
                addUserLastMove("f8");
                if (!getBg(R.id.f8)) {
                    bgYellow("f8");
                }
                try {
                    checkAnswer("f8");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.g8:
                addUserLastMove("g8");
                if (!getBg(R.id.g8)) {
                    bgYellow("g8");
                }
                try {
                    checkAnswer("g8");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.h8:
                addUserLastMove("h8");
                if (!getBg(R.id.h8)) {
                    bgYellow("h8");
                }
                try {
                    checkAnswer("h8");
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;


            // Steps back one position. If the end of the file had been passed, countLines is one
            // beyond the last line, so it is lowered once more: 51 in a 50-line file becomes 49.
            // The board and the answer state are reset before setPosition loads the new line.
            case R.id.back:
                // Clearing the taps first keeps an unfinished pair from the old puzzle from being
                // judged against the new one.
                userLastMove.clear();
                if (isFileFinished) {
                    isFileFinished = false;
                    countLines = (countLines - 1);
                }
                deleteAllBG();
                deleteAllFigures();
                countLines = (countLines - 1);
                isSloveTask = false;
                countAnswer = 0;
                setPosition();
                break;
            // At the end of the file countLines is not raised, so Next reloads the last line and
            // setPosition runs its end-of-file branch again, opening the final dialog once more.
            case R.id.next:
                userLastMove.clear();
                if (!isFileFinished) {
                    countLines = (countLines + 1);
                }
                deleteAllBG();
                deleteAllFigures();
                isSloveTask = false;
                countAnswer = 0;
                setPosition();
                back.setEnabled(true);
                break;

            // Each request is counted in hints and saved through saveCount, then the squares of
            // one move are highlighted depending on where countAnswer stands; after a solve only a
            // toast appears.
            case R.id.hint:
                try {
                    if (!isSloveTask) {
                        hints = hints + 1;
                        saveCount();
                        setTextHints();
                        if (countAnswer + 1 < chessAnswer.length) {
                            // Same letter and color in this row and the next means countAnswer is
                            // at the start of a move, so its from and to squares are lit. Example:
                            // {N, g1, w} then {N, f3, w} lights g1 and f3.
                            if (chessAnswer[countAnswer][0].compareTo(chessAnswer[countAnswer + 1][0]) == 0
                                    && chessAnswer[countAnswer][2].compareTo(chessAnswer[countAnswer + 1][2]) == 0) {
                                Log.d(TAG, "chessAnswer[countAnswer][0]"+ chessAnswer[countAnswer][0]);
                                Log.d(TAG, "chessAnswer[countAnswer][0]"+ chessAnswer[countAnswer][0]);
                                Log.d(TAG, "фигуры одинаковые");
                                bgYellow(chessAnswer[countAnswer][1]);
                                bgYellowSecond(chessAnswer[countAnswer + 1][1]);
                            } else if (chessAnswer[countAnswer][0].compareTo("p") == 0 && chessAnswer[countAnswer + 1][0].compareTo("Q") == 0 && chessAnswer[countAnswer][2].compareTo(chessAnswer[countAnswer + 1][2]) == 0) {
                                Log.d(TAG, "пешка становится ферзем");
                                bgYellow(chessAnswer[countAnswer][1]);
                                bgYellowSecond(chessAnswer[countAnswer + 1][1]);
                            } else {
                                Log.d(TAG, "фигуры НЕодинаковые");
                                // Otherwise the user is mid-move, so the to-row countAnswer and
                                // its from-row countAnswer - 1 are lit. Example: at countAnswer 1
                                // with {N, g1, w}, {N, f3, w}, {N, b8, b}, rows 1 and 2 differ in
                                // color, so g1 and f3 are lit. Row 0 has no predecessor, so at
                                // countAnswer 0 the first two rows are used.
                                if (countAnswer == 0) {
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    bgYellowSecond(chessAnswer[countAnswer + 1][1]);
                                } else {
                                    bgYellow(chessAnswer[countAnswer - 1][1]);
                                    bgYellowSecond(chessAnswer[countAnswer][1]);
                                }
                            }
                        } else {
                            // With no row after countAnswer, the rows countAnswer - 1 and
                            // countAnswer are lit, which is the final move of the answer.
                            Log.d(TAG, "если такого элемента нет в массиве, то подсвечиваем последние элементы");
                            bgYellow(chessAnswer[countAnswer - 1][1]);
                            bgYellowSecond(chessAnswer[countAnswer][1]);
                        }
                    } else {
                        Toast.makeText(GeneralExercises.this,
                                getString(R.string.taskIsSloved), Toast.LENGTH_SHORT).show();
                    }
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
        }
    }



}
