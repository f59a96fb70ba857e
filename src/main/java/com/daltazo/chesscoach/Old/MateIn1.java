/*
 * Mate-in-one puzzle screen that names its puzzle file, sizes board squares from the screen width,
 * and keeps a line counter in the activity's private preferences under its own key. The counter is
 * restored when the view is created and written back by saveCount.
 */
package com.daltazo.chesscoach.Old;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltazo.chesscoach.General;
import com.daltazo.chesscoach.R;

public class MateIn1 extends General {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fileName = "mateIn1.txt";
        // Eight squares per row, so each cell is an eighth of the screen width; for example, 1080
        // px gives 135 px.
        cellWidth = getResources().getDisplayMetrics().widthPixels / 8;
        // The piece is drawn an eighth smaller than its cell: 135 - 135/8 = 135 - 16 = 119 px with
        // integer division.
        figureWidth = cellWidth - cellWidth / 8;

        readCount();
    }


    public void setTitle() {
        getActivity().setTitle(getString(R.string.mate_in_1));
    }


    @Override
    protected void readCount() {
        SharedPreferences sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);
        int count = sharedPref.getInt("countLinesMateIn1", 0);
        // A stored count of 0 means nothing saved yet; start from line 1
        if (count == 0) countLines = 1;
        else countLines = count;
    }

    @Override
    protected void saveCount() {
        SharedPreferences sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Uses the same key that readCount reads; apply writes in the background without blocking.
        editor.putInt("countLinesMateIn1", countLines);
        editor.apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Passes false so the layout is not attached to the container here, because the fragment
        // system attaches the returned view itself.
        return inflater.inflate(R.layout.common, container, false);
    }
}
