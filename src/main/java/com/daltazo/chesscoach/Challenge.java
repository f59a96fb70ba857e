/*
 * Builds the Challenge section: one expandable group, titled with the section name, whose three
 * children are the easy, medium and hard levels. A tap on a child starts ShowChallenge with the
 * file name, title, level and preferences key of that level. All of these come from the child's
 * position, so the list order, the levels array and the file numbering must stay in step.
 */
package com.daltazo.chesscoach;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltazo.chesscoach.Exercises.ExpListAdapterMiddlegame;
import com.daltazo.chesscoach.Exercises.ShowChallenge;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Фрагмент с задачами на время (три уровня)
 */
public class Challenge extends General {
    /**
     * Indexed by childPosition, so its order must match the three child labels added below; a
     * fourth child would index past its end.
     */
    private final String[] levels = {"Easy", "Medium", "Hard"};

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed for onPrepareOptionsMenu to be called, which hides the remove-all-favourites item
        // here.
        setHasOptionsMenu(true);
        // Final so the click listener can reuse it as the title extra.
        final String title = getString(R.string.challenge);
        getActivity().setTitle(title);

        ArrayList<ArrayList<String>> groups = new ArrayList<>();
        groups.add(new ArrayList<>(Arrays.asList(getString(R.string.easyLevel),
                getString(R.string.mediumLevel), getString(R.string.hardLevel))));

        // Looked up through the activity rather than the inflated view, which works because
        // showSection removes the previous section before this one is added.
        ExpandableListView expandableListView = getActivity().findViewById(R.id.expListViewMiddlegame);
        expandableListView.setAdapter(new ExpListAdapterMiddlegame(getActivity().getApplicationContext(), groups,
                new String[]{title}, new int[]{R.drawable.ic_stars3}));
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // файлы challenge_1 ... challenge_3; Statistics читает challenge_1Easy0, challenge_2Medium1, challenge_3Hard2
                String fileName = "challenge_" + (childPosition + 1);
                Intent intent = new Intent(getActivity(), ShowChallenge.class);
                intent.putExtra("fileName", fileName);
                intent.putExtra("title", title);
                intent.putExtra("level", levels[childPosition]);
                intent.putExtra("nameSharedPreferences", fileName + levels[childPosition] + childPosition);
                startActivity(intent);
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
