/*
 * A fragment that shows saved progress and scores for three challenge levels, plus record and
 * attempt counts for the white and black chessboard sides. On each onResume it looks up twelve
 * TextViews through the host activity and fills them from SharedPreferences, so values saved
 * elsewhere appear when the screen returns. Challenge values come from the "Challenge" preferences
 * file, and chessboard values come from a file chosen by the key. onViewCreated sets the activity
 * title and enables the options menu, and onPrepareOptionsMenu hides the remove_all_fav item.
 */
package com.daltazo.chesscoach;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Statistics extends General {
    TextView easyProgress;
    TextView easyScore;
    TextView mediumProgress;
    TextView mediumScore;
    TextView hardProgress;
    TextView hardScore;
    TextView totalProgress;
    TextView totalScore;
    TextView chessboardWitheRecord;
    TextView chessboardWitheAttempts;
    TextView chessboardBlackRecord;
    TextView chessboardBlackAttempts;



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        setHasOptionsMenu(true);
        setTitle();

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_statistics, container, false);
    }
    /**
     * Views are found through getActivity() and not through the fragment's own view, so the layout
     * must already be attached to the activity. This must run before setTextFileds, which writes
     * into these fields.
     */
    public void findFields(){
        easyProgress = (TextView) getActivity().findViewById(R.id.easyProgress);
        easyScore = (TextView) getActivity().findViewById(R.id.easyScore);
        mediumProgress = (TextView) getActivity().findViewById(R.id.mediumProgress);
        mediumScore = (TextView) getActivity().findViewById(R.id.mediumScore);
        hardProgress = (TextView) getActivity().findViewById(R.id.hardProgress);
        hardScore = (TextView) getActivity().findViewById(R.id.hardScore);
        totalProgress = (TextView) getActivity().findViewById(R.id.totalProgress);
        totalScore = (TextView) getActivity().findViewById(R.id.totalScore);
        chessboardWitheRecord = (TextView) getActivity().findViewById(R.id.whiteSideRecord);
        chessboardWitheAttempts = (TextView) getActivity().findViewById(R.id.whiteSideAttempts);
        chessboardBlackRecord = (TextView)getActivity().findViewById(R.id.blackSideRecord);
        chessboardBlackAttempts = (TextView) getActivity().findViewById(R.id.blackSideAttempts);

    }

    public void setTextFileds(){
        int easy,medium,hard;
        // Keys are built as prefix + index + suffix: "challenge_1Easy" + 0 + "progress" gives
        // "challenge_1Easy0progress". Each key must match the one used when the value was saved.
        String keyProgress = "challenge_1Easy" + 0 + "progress";
        easy = readProgress(keyProgress);
        easyProgress.setText(easy + "/1400");
        keyProgress = "challenge_2Medium" + 1 + "progress";
        medium = readProgress(keyProgress);
        mediumProgress.setText(medium + "/1400");
        keyProgress = "challenge_3Hard" + 2 + "progress";
        hard = readProgress(keyProgress);
        hardProgress.setText(hard + "/1400");
        // Java evaluates left to right, so the three ints are added before the string is joined:
        // 5+3+2+"/4200" gives "10/4200". The total 4200 is three levels of 1400.
        totalProgress.setText(easy+medium+hard+"/4200");

        String keyScore = "challenge_1Easy" + 0 + "score";
        // easy, medium and hard are reused to hold the scores, because the progress values are
        // already shown.
        easy = readProgress(keyScore);
        easyScore.setText(""+easy);
        keyScore = "challenge_2Medium" + 1 + "score";
        medium = readProgress(keyScore);
        mediumScore.setText(""+medium);
        keyScore = "challenge_3Hard" + 2 + "score";
        hard = readProgress(keyScore);
        hardScore.setText(""+hard);

        // The parentheses make the sum numeric; without them, ""+5+3+2 would join the digits into
        // "532".
        totalScore.setText(""+(easy+medium+hard));

        String keyChess = "chessboardWhiteRecord";
        int score = readChessboard(keyChess);
        chessboardWitheRecord.setText(""+score);
        keyChess = "chessboardWhiteAttempts";
        score = readChessboard(keyChess);
        chessboardWitheAttempts.setText(""+score);
        keyChess = "chessboardBlackRecord";
        score = readChessboard(keyChess);
        chessboardBlackRecord.setText(""+score);
        keyChess = "chessboardBlackAttempts";
        score = readChessboard(keyChess);
        chessboardBlackAttempts.setText(""+score);
    }
    /**
     * Returns the int stored under key in the "Challenge" file, or 0 when the key is missing.
     */
    protected int readProgress(String key){
        SharedPreferences sharedPref = getActivity().getSharedPreferences("Challenge", Context.MODE_PRIVATE);
        int currentProgress= sharedPref.getInt(key, 0);
        if(currentProgress!=0) {
            return currentProgress;
        }
        else {
            return 0;
        }
    }
    protected int readChessboard(String key){
        // "chessboardWhiteRecord" reads from the "chessboardWhite" file, and any key without
        // "White" reads from "chessboardBlack".
        String name = (key.contains("White"))? "chessboardWhite" : "chessboardBlack";
        SharedPreferences sharedPref = getActivity().getSharedPreferences(name, Context.MODE_PRIVATE);
        int currentChessS = sharedPref.getInt(key, 0);
        if(currentChessS!=0){
            return currentChessS;
        }
        else return 0;
    }
    public void setTitle(){
        getActivity().setTitle(getString(R.string.statistics));
    }


    @Override
    public void onResume(){
        // The fields are refreshed on every resume, so scores changed on other screens appear
        // here.
        findFields();
        setTextFileds();
        super.onResume();
    }
    @Override
    public void onPrepareOptionsMenu(Menu menu){
        // Hides the remove-all-favourites action on this screen.
        MenuItem rmv = menu.findItem(R.id.remove_all_fav);
        rmv.setVisible(false);
    }
}
