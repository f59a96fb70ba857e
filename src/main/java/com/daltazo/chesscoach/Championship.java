/*
 * Lists the games of two matches in an expandable list and opens a viewer for the game tapped.
 * onViewCreated fills the fifteen round titles, builds two group names, a child list for each
 * group and one icon for each group, and gives them to ExpListAdapterChampionship. A child click
 * is mapped, by group and child position, to a game file name, a display title and a running game
 * number from 0 to 25. startActivityExersices packs these into an intent for ShowChampionship.
 * Group 0 takes its titles from the round fields, while group 1 builds its own in the handler.
 */
package com.daltazo.chesscoach;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.daltazo.chesscoach.Exercises.ExpListAdapterChampionship;
import com.daltazo.chesscoach.Exercises.ShowChampionship;

import java.util.ArrayList;

public class Championship extends General {

    /**
     * One entry per expandable group, matched index for index with images in the adapter.
     */
    private String[] groupsName;
    /**
     * Drawable ids, one per group, so the length must equal that of groupsName.
     */
    private int[] images;

    /**
     * Child titles in round order, shown under every group.
     */
    private String[] roundTitles;

    /**
     * Set by fillRoundString and read again by the click handler when a child of group 0 is
     * tapped.
     */
    private String round1;
    private String round2;
    private String round3;
    private String round4;
    private String round5;

    private String round6;
    private String round7;
    private String round8;
    private String round9;
    private String round10;

    private String round11;
    private String round12;
    private String round13;
    private String round14;
    private String round15;





    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Lets onPrepareOptionsMenu run so the favorites item can be hidden.
        setHasOptionsMenu(true);

        setTitle();

        // Must run before roundTitles is built. The array copies the round fields' values as they are
        // now, and before this call they are null.
        fillRoundString();

        groupsName = new String[]{
                getString(R.string.carlsenCaruanaSity),
                getString(R.string.carlsenNepoSity)};

        roundTitles = new String[]{
                round1,
                round2,
                round3,
                round4,
                round5,
                round6,
                round7,
                round8,
                round9,
                round10,
                round11,
                round12,
                round13,
                round14,
                round15};

        images = new int[]{
                R.drawable.ic_language_white_24dp,
                R.drawable.ic_language_white_24dp,
        };

        // The outer index is the group position and the inner index the child position, the same
        // pair that onChildClick receives.
        ArrayList<ArrayList<String>> subGroups = new ArrayList<>();

        // Each group gets its own list, but every list is filled from the same roundTitles array.
        for (int i=0; i < groupsName.length; i++){
            ArrayList<String> sub = new ArrayList<>();
            // Both groups therefore show the same fifteen titles; what a child of group 1 opens
            // and is titled comes from the click handler, not from this list.
            for (int y=0; y < roundTitles.length; y++){
                sub.add(roundTitles[y]);
            }
            subGroups.add(sub);
        }

        ExpandableListView expListView = (ExpandableListView) getActivity().findViewById(R.id.expListViewChampionship);

        ExpListAdapterChampionship expListViewAdapter = new ExpListAdapterChampionship(
                getActivity().getApplicationContext(),
                subGroups,
                groupsName,
                images);

        expListView.setAdapter(expListViewAdapter);

        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                String title;
                // A position with no matching case starts nothing and still returns false.
                switch (groupPosition){
                    case 0:
                        switch (childPosition){
                            case 0:
                                title = round1;
                                // The last argument is a running game number: 0 to 14 here, equal
                                // to childPosition, and continuing from 15 in group 1, so no two
                                // games share one. The file name's suffix is the 1-based round,
                                // one more than childPosition.
                                startActivityExersices("Chempionat_2018_1", title, 0);
                                break;
                            case 1:
                                title = round2;
                                startActivityExersices("Chempionat_2018_2", title, 1);
                                break;
                            case 2:
                                title = round3;
                                startActivityExersices("Chempionat_2018_3", title, 2);
                                break;
                            case 3:
                                title = round4;
                                startActivityExersices("Chempionat_2018_4", title, 3);
                                break;
                            case 4:
                                title = round5;
                                startActivityExersices("Chempionat_2018_5", title, 4);
                                break;
                            case 5:
                                title = round6;
                                startActivityExersices("Chempionat_2018_6", title, 5);
                                break;
                            case 6:
                                title = round7;
                                startActivityExersices("Chempionat_2018_7", title, 6);
                                break;
                            case 7:
                                title = round8;
                                startActivityExersices("Chempionat_2018_8", title, 7);
                                break;
                            case 8:
                                title = round9;
                                startActivityExersices("Chempionat_2018_9", title, 8);
                                break;
                            case 9:
                                title = round10;
                                startActivityExersices("Chempionat_2018_10", title, 9);
                                break;
                            case 10:
                                title = round11;
                                startActivityExersices("Chempionat_2018_11", title, 10);
                                break;
                            case 11:
                                title = round12;
                                startActivityExersices("Chempionat_2018_12", title, 11);
                                break;
                            case 12:
                                title = round13;
                                startActivityExersices("Chempionat_2018_13", title, 12);
                                break;
                            case 13:
                                title = round14;
                                startActivityExersices("Chempionat_2018_14", title, 13);
                                break;
                            case 14:
                                title = round15;
                                startActivityExersices("Chempionat_2018_15", title, 14);
                                break;
                        }
                        break;
                    // Group 1 builds its titles here instead of taking them from roundTitles. The games
                    // alternate between two strings, and the prefix is the 1-based game number.
                    case 1:
                        switch (childPosition){
                            case 0:
                                title = "1. " + getString(R.string.nepoCarlsen);
                                // Numbers continue after group 0: child c here gets 15 + c, so
                                // child 3 gets 18 and the last case, child 10, gets 25.
                                startActivityExersices("Chempionat_2021_1", title, 15);
                                break;
                            case 1:
                                title = "2. " + getString(R.string.carlsenNepo);
                                startActivityExersices("Chempionat_2021_2", title, 16);
                                break;
                            case 2:
                                title = "3. " + getString(R.string.nepoCarlsen);
                                startActivityExersices("Chempionat_2021_3", title, 17);
                                break;
                            case 3:
                                title = "4. " + getString(R.string.carlsenNepo);
                                startActivityExersices("Chempionat_2021_4", title, 18);
                                break;
                            case 4:
                                title = "5. " + getString(R.string.nepoCarlsen);
                                startActivityExersices("Chempionat_2021_5", title, 19);
                                break;
                            case 5:
                                title = "6. " + getString(R.string.carlsenNepo);
                                startActivityExersices("Chempionat_2021_6", title, 20);
                                break;
                            case 6:
                                title = "7. " + getString(R.string.nepoCarlsen);
                                startActivityExersices("Chempionat_2021_7", title, 21);
                                break;
                            case 7:
                                title = "8. " + getString(R.string.carlsenNepo);
                                startActivityExersices("Chempionat_2021_8", title, 22);
                                break;
                            case 8:
                                title = "9. " + getString(R.string.nepoCarlsen);
                                startActivityExersices("Chempionat_2021_9", title, 23);
                                break;
                            case 9:
                                title = "10. " + getString(R.string.carlsenNepo);
                                startActivityExersices("Chempionat_2021_10", title, 24);
                                break;
                            case 10:
                                title = "11. " + getString(R.string.nepoCarlsen);
                                startActivityExersices("Chempionat_2021_11", title, 25);
                                break;

                        }
                        break;
                }


                // Returning false reports the click as not handled by this listener.
                return false;
            }
        });
    }


    /**
     * Each title is "N. " plus a pairing string, with N the 1-based round number. This order is
     * what roundTitles and the click handler rely on.
     */
    private void fillRoundString(){
        // Rounds 6 and 7 both use the second pairing string, so the alternation flips from round
        // 7: odd rounds from 7 on take the second string and even rounds the first.
        round1 = "1. " + getString(R.string.caruanaCarlsen);
        round2 = "2. " + getString(R.string.carlsenCaruana);
        round3 = "3. " + getString(R.string.caruanaCarlsen);
        round4 = "4. " + getString(R.string.carlsenCaruana);
        round5 = "5. " + getString(R.string.caruanaCarlsen);
        round6 = "6. " + getString(R.string.carlsenCaruana);
        round7 = "7. " + getString(R.string.carlsenCaruana);
        round8 = "8. " + getString(R.string.caruanaCarlsen);
        round9 = "9. " + getString(R.string.carlsenCaruana);
        round10 = "10. " + getString(R.string.caruanaCarlsen);
        round11 = "11. " + getString(R.string.carlsenCaruana);
        round12 = "12. " + getString(R.string.caruanaCarlsen);
        round13 = "13. " + getString(R.string.carlsenCaruana);
        round14 = "14. " + getString(R.string.caruanaCarlsen);
        round15= "15. " + getString(R.string.carlsenCaruana);
    }


    /**
     * Called from onViewCreated only, so the title is set once per view creation.
     */
    public void setTitle(){
        getActivity().setTitle(getString(R.string.championship));
    }


    /**
     * Opens ShowChampionship for one game. The preferences name is the file name with the number
     * appended, so file "X_3" with number 2 gives "X_32". Because the number is different for
     * every game, each game gets a distinct name.
     */
    public void startActivityExersices(String file, String title, int number) {

        // number - просто порядковый номер файла с партией

        Intent i = new Intent(getActivity(), ShowChampionship.class);
        i.putExtra("fileName", file);
        i.putExtra("title", title);
        i.putExtra("nameSharedPreferences", file + number);
        i.putExtra("number", number);
        startActivity(i);
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        MenuItem removeAllFavorites = menu.findItem(R.id.remove_all_fav);
        removeAllFavorites.setVisible(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // container itself.
        return inflater.inflate(R.layout.exp_layout_championship, container, false);

    }
}
