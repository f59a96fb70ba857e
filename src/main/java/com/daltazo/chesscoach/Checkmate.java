/*
 * Builds the Checkmate section: four groups for mate in one to four moves, each showing the same
 * easy, medium and hard children. A child tap hands startActivityExersices a file name built from
 * both positions, along with the group title, the level and the group's section code. The lookup
 * arrays are indexed by those positions, so they must keep four and three entries in the same
 * order as the lists shown.
 */
package com.daltazo.chesscoach;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltazo.chesscoach.Exercises.ExpListAdapterMiddlegame;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Фрагмент с задачами на мат в 1-4 хода
 */
public class Checkmate extends General {
    /**
     * Indexed by groupPosition: a tap on the easy row of the mate-in-4 group passes mat4_1, Easy
     * and 15.
     */
    private final int[] codeSections = {1, 2, 3, 15}; // коды секций мат в 1, 2, 3, 4 хода
    private final String[] levels = {"Easy", "Medium", "Hard"};

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        getActivity().setTitle(getString(R.string.checkmate));

        final String[] groupsName = {getString(R.string.mate_in_1), getString(R.string.mate_in_2),
                getString(R.string.mate_in_3), getString(R.string.mate_in_4)};
        int[] images = {R.drawable.ic_pawnwhite, R.drawable.ic_knightwhite, R.drawable.ic_rookwhite, R.drawable.ic_queenwhite};
        ArrayList<String> child = new ArrayList<>(Arrays.asList(getString(R.string.easyLevel),
                getString(R.string.mediumLevel), getString(R.string.hardLevel)));
        ArrayList<ArrayList<String>> groups = new ArrayList<>();
        // The group count comes from groupsName, which codeSections must match in length.
        for (int i = 0; i < groupsName.length; i++) {
            // The same list object is added for every group, so changing it would change all four
            // groups at once.
            groups.add(child);
        }

        ExpandableListView expandableListView = getActivity().findViewById(R.id.expListViewMiddlegame);
        expandableListView.setAdapter(new ExpListAdapterMiddlegame(getActivity().getApplicationContext(), groups, groupsName, images));
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // файлы mat1_1 ... mat4_3: номер хода и номер уровня
                startActivityExersices("mat" + (groupPosition + 1) + "_" + (childPosition + 1), groupsName[groupPosition],
                        levels[childPosition], 100, codeSections[groupPosition]);
                return false;
            }
        });
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        menu.findItem(R.id.remove_all_fav).setVisible(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.exp_layout_middlegame, container, false);
    }
}
