/*
 * Lets the user choose to view the board from White's or from Black's side and opens
 * ShowChessboard with that side's title and a flag that is true only for White. onViewCreated
 * binds the two layouts and registers this fragment as their click listener, onClick maps the
 * tapped id to a side, and onResume sets the activity title again.
 */
package com.daltazo.chesscoach;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daltazo.chesscoach.Exercises.ShowChessboard;

public class Chessboard extends General {

    LinearLayout fromWhite;
    LinearLayout fromBlack;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);

        setTitle();

        fromWhite = (LinearLayout) getActivity().findViewById(R.id.from_white);
        fromBlack = (LinearLayout) getActivity().findViewById(R.id.from_black);

        // Passing this compiles only because the fragment is a View.OnClickListener, which it gets
        // through General.
        fromWhite.setOnClickListener(this);
        fromBlack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Any other id does nothing.
        switch (v.getId()) {

            case R.id.from_black:
                startActivityExersices(getString(R.string.blackSide), false);
                break;

            case R.id.from_white:
                startActivityExersices(getString(R.string.whiteSide), true);
                break;

            default:
                break;
        }
    }

    /**
     * The title is the side's display string, and isWhite tells the viewer which way to orient the
     * board.
     */
    public void startActivityExersices(String title, Boolean isWhite) {
        Intent i = new Intent(getActivity(), ShowChessboard.class);
        i.putExtra("title", title);
        i.putExtra("isWhite", isWhite);
        startActivity(i);
    }


    public void setTitle() {
        getActivity().setTitle(getString(R.string.chessboard));
    }


    @Override
    public void onResume() {
        // Runs on every resume, so the title is set again each time the fragment returns to the
        // foreground, not only when its view is created.
        setTitle();
        super.onResume();
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // Hidden because favorites have no meaning on this screen; findItem returns null if the
        // menu lacks the id.
        MenuItem removeAllFavorites = menu.findItem(R.id.remove_all_fav);
        removeAllFavorites.setVisible(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.chessboard_activity, container, false);

    }
}
