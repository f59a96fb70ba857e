/*
 * Shows the favourites menu as a fragment with two list rows, each opening one kind of stored
 * favourite problems in ShowFavourEx. onCreateView inflates favourites_list, then onViewCreated
 * finds the rows and registers the fragment itself as their click listener, so taps arrive in
 * onClick. onClick turns the row id into a table code, a composed title and a SharedPreferences
 * name, and startActivityExersices packs them as intent extras.
 */
package com.daltazo.chesscoach;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltazo.chesscoach.Exercises.ShowFavourDebut;
import com.daltazo.chesscoach.Exercises.ShowFavourEx;

/**
 * Избранное
 */
public class Favourites extends General {
    LinearLayout item1, item2;

    public Favourites() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle();
        // Without this, onPrepareOptionsMenu below is not called for this fragment.
        setHasOptionsMenu(true); // включаем меню
        // Looked up through the activity, not the passed view, so this relies on the inflated
        // layout already being in the activity's hierarchy.
        item1 = getActivity().findViewById(R.id.list_item1);
        item2 = getActivity().findViewById(R.id.list_item2);
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String title;
        switch (v.getId()) {
            case R.id.list_item1:
                // The first row joins the favourites label, " - " and the checkmate label, then
                // passes table code 0 and preference name "favMate"; the second row uses code 1
                // and "favMiddle".
                title = getResources().getString(R.string.favourites) + " - " + getResources().getString(R.string.checkmate);
                startActivityExersices(0, title, "favMate");
                break;
            case R.id.list_item2:
                title = getResources().getString(R.string.favourites) + " - " + getResources().getString(R.string.middlegame);
                startActivityExersices(1, title, "favMiddle");
                break;
            default:
                break;
        }
    }

    /**
     * Открывает избранные задачи
     */
    private void startActivityExersices(int tableCode, String title, String nameSharedPreferences) {
        // This private three-argument method overloads, and does not override, the five-argument
        // startActivityExersices in General.
        Intent intent = new Intent(getActivity(), ShowFavourEx.class);
        intent.putExtra("tableCode", tableCode);
        intent.putExtra("title", title);
        intent.putExtra("nameSharedPreferences", nameSharedPreferences);
        startActivity(intent);
    }

    /**
     * Открывает избранные дебюты
     */
    private void startActivityDebut(String title, String nameSharedPreferences) {
        Intent intent = new Intent(getActivity(), ShowFavourDebut.class);
        intent.putExtra("title", title);
        intent.putExtra("nameSharedPreferences", nameSharedPreferences);
        startActivity(intent);
    }

    /**
     * В заголовке отображаем свое название
     */
    public void setTitle() {
        getActivity().setTitle(getString(R.string.favourites));
    }

    @Override
    public void onResume() {
        // Reapplied on each resume because the activity title is shared and may have changed while
        // another screen showed.
        setTitle();
        super.onResume();
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // Hides the buy item here; findItem returns null if the menu lacks that id, and this call
        // would then throw.
        menu.findItem(R.id.buyPro).setVisible(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.favourites_list, container, false);
    }


}
