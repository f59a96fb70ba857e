/*
 * Shows the tactics topics as an expandable list: each of ten topic groups expands into the same
 * three difficulty rows, and a tapped row opens that topic and level's problem set. onViewCreated
 * builds three pieces indexed by group position: the topic names, the icons and the nested child
 * lists. It hands them to ExpListAdapterMiddlegame. The child click listener maps the group and
 * child positions to a position file name, a fixed level key, a count and a section code. It
 * passes them to General.startActivityExersices, which launches ShowExersices. showLockDialog
 * builds a separate dialog with a buy button and a close button.
 */
package com.daltazo.chesscoach;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.daltazo.chesscoach.Exercises.ExpListAdapterMiddlegame;

import java.util.ArrayList;

/**
 * Фрагмент с приемами тактики (миттельшпиль)
 */
public class Middlegame extends General {
    /**
     * These three fields, like the arrays below, are filled only in onViewCreated and stay null
     * before it.
     */
    ExpandableListView expandableListViewMiddlegame;
    ExpListAdapterMiddlegame adapterMiddlegame;
    ArrayList<ArrayList<String>> groupsMiddlegame;
    /**
     * Index i here must name the same topic as images[i] and as case i in the child click switch;
     * reordering one array without the others opens the wrong problem set.
     */
    private String[] groupsName; //  Наименования тем для тактических приемов
    /**
     * Display labels only; their order of easy, medium and hard fixes which child position maps to
     * which level in the click switch.
     */
    private String[] levels; // уровни
    private int[] images;// изображения для тактических приемов
    private String levelEasy, levelHard, levelMedium;

    public Middlegame() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true); // включаем меню
        setTitle();
        //================================================Экспандабл лист

        // текст уровней сложности
        levelEasy = getString(R.string.easyLevel);
        levelMedium = getString(R.string.mediumLevel);
        levelHard = getString(R.string.hardLevel);

        // Названия тем тактических приемов
        groupsName = new String[]{
                getString(R.string.fork), //Вилка
                getString(R.string.decoy), // Завлечение
                getString(R.string.pinning),// Связка
                getString(R.string.destruction), // Уничтожение защиты
                getString(R.string.double_attack), // Двойной удар
                getString(R.string.deflection), //Отвлечение
                getString(R.string.trap), // Ловушка
                getString(R.string.discovered_check),// Вскрытый шах
                getString(R.string.perpetual_check),// Вечный шах
                getString(R.string.counterattack) // Контратака
        };

        // Three entries, so each group gets child positions 0, 1 and 2.
        levels = new String[]{levelEasy, levelMedium, levelHard};

        // картинки
        images = new int[]{
                R.drawable.ic_double_attack, R.drawable.ic_decoy, R.drawable.ic_svyazka, R.drawable.ic_security_black_24dp,
                R.drawable.ic_dvoyn_udar2, R.drawable.ic_open_in_new_black_24dp, R.drawable.ic_trap, R.drawable.ic_vscryt_shah,
                R.drawable.ic_vech_shah, R.drawable.ic_vertical_align_center_white_24dp
        };

        // The outer list has one entry per topic, ten in all; each inner list is a fresh list of
        // the three level labels, so no two groups share one list object.
        groupsMiddlegame = new ArrayList<ArrayList<String>>();//групповой массив
        // вносим данные в список
        for (int i = 0; i < groupsName.length; i++) {
            ArrayList<String> child = new ArrayList<>();
            for (int k = 0; k < levels.length; k++) {
                child.add(levels[k]);
            }
            groupsMiddlegame.add(child);
        }

        // Found through the activity rather than the view parameter, relying on the inflated
        // layout already being attached.
        expandableListViewMiddlegame = getActivity().findViewById(R.id.expListViewMiddlegame);
        // The names and icons are parallel to the outer child list by group position.
        adapterMiddlegame = new ExpListAdapterMiddlegame(
                getActivity().getApplicationContext(),
                groupsMiddlegame,
                groupsName,
                images);
        // Diagnostic log only; its result changes nothing that follows.
        Log.d(TAG, "пустой адаптер? = " + adapterMiddlegame.isEmpty());
        adapterMiddlegame.notifyDataSetChanged();
        expandableListViewMiddlegame.setAdapter(adapterMiddlegame);
        // Every child row of every group is routed here; the level passed on is the literal
        // "Easy", "Medium" or "Hard" rather than the localized label, so the derived names stay
        // the same in every language.
        expandableListViewMiddlegame.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The outer switch picks the topic by group position and the inner switch picks
                // the level by child position; a pair with no case launches nothing and goes
                // straight to the return.
                switch (groupPosition) {
                    case 0: //  Вилки
                        String titleFork = getString(R.string.fork);
                        switch (childPosition) {
                            case 0: // Easy
                                // Traced through General, this sends fileName "vilka1", level
                                // "Easy", number 100 and codeSection 4. It also sends
                                // nameSharedPreferences "vilka1Easy", which is the file name
                                // joined with the level.
                                startActivityExersices("vilka1", titleFork, "Easy", 100, 4);
                                break;
                            case 1: // Medium
                                startActivityExersices("vilka2", titleFork, "Medium", 100, 4);
                                break;
                            case 2: // Hard
                                // The count differs per file, here 27 instead of 100; General
                                // passes it on unchanged as the "number" extra.
                                startActivityExersices("vilka3", titleFork, "Hard", 27, 4);
                                break;
                        }
                        break;
                    case 1: // Завлечение
                        String titleDecoy = getString(R.string.decoy);
                        switch (childPosition) {
                            case 0: // Easy
                                // Section codes follow the group: 4 for forks, 5 here, rising to
                                // 12 for perpetual check, then 14 for the last group.
                                startActivityExersices("zavle4enie1", titleDecoy, "Easy", 100, 5);
                                break;
                            case 1: // Medium
                                startActivityExersices("zavle4enie2", titleDecoy, "Medium", 100, 5);
                                break;
                            case 2: // Hard
                                startActivityExersices("zavle4enie3", titleDecoy, "Hard", 25, 5);
                                break;
                        }
                        break;
                    case 2: // Связка
                        String titlePinning = getString(R.string.pinning);
                        switch (childPosition) {
                            case 0: // Easy
                                // General wraps the launch in a try that catches every exception
                                // and only prints it, so a failed start leaves the user on this
                                // list.
                                startActivityExersices("svjazka1", titlePinning, "Easy", 61, 6);
                                break;
                            case 1: // Medium
                                startActivityExersices("svjazka2", titlePinning, "Medium", 29, 6);
                                break;
                            case 2: // Hard
                                startActivityExersices("svjazka3", titlePinning, "Hard", 26, 6);
                                break;
                        }
                        break;
                    case 3: // Уничтожение зашиты
                        String titleDefense = getString(R.string.destruction);
                        switch (childPosition) {
                            case 0: // Easy
                                startActivityExersices("uni4togenie_zashity1", titleDefense, "Easy", 81, 7);
                                break;
                            case 1: // Medium
                                startActivityExersices("uni4togenie_zashity2", titleDefense, "Medium", 25, 7);
                                break;
                            case 2: // Hard
                                startActivityExersices("uni4togenie_zashity3", titleDefense, "Hard", 25, 7);
                                break;
                        }
                        break;
                    case 4: // Двойной удар
                        String titleDoubleAttack = getString(R.string.double_attack);
                        switch (childPosition) {
                            case 0: // Easy
                                startActivityExersices("dvoinoi_udar1", titleDoubleAttack, "Easy", 72, 8);
                                break;
                            case 1: // Medium
                                startActivityExersices("dvoinoi_udar2", titleDoubleAttack, "Medium", 56, 8);
                                break;
                            case 2: // Hard
                                startActivityExersices("dvoinoi_udar3", titleDoubleAttack, "Hard", 25, 8);
                                break;
                        }
                        break;
                    case 5: // Отвлечение
                        String titleDeflection = getString(R.string.deflection);
                        switch (childPosition) {
                            case 0: // Easy
                                startActivityExersices("otvle4enie1", titleDeflection, "Easy", 95, 9);
                                break;
                            case 1: // Medium
                                startActivityExersices("otvle4enie2", titleDeflection, "Medium", 26, 9);
                                break;
                            case 2: // Hard
                                startActivityExersices("otvle4enie3", titleDeflection, "Hard", 25, 9);
                                break;
                        }
                        break;
                    case 6: // Ловушки
                        String titleTrap = getString(R.string.trap);
                        switch (childPosition) {
                            case 0: // Easy
                                startActivityExersices("lovushka1", titleTrap, "Easy", 25, 10);
                                break;
                            case 1: // Medium
                                startActivityExersices("lovushka2", titleTrap, "Medium", 25, 10);
                                break;
                            case 2: // Hard
                                startActivityExersices("lovushka3", titleTrap, "Hard", 25, 10);
                                break;
                        }
                        break;
                    case 7: // Вскрытые шахи
                        String titleDiscoveredCheck = getString(R.string.discovered_check);
                        switch (childPosition) {
                            case 0: // Easy
                                startActivityExersices("vskryryi_shach1", titleDiscoveredCheck, "Easy", 25, 11);
                                break;
                            case 1: // Medium
                                startActivityExersices("vskryryi_shach2", titleDiscoveredCheck, "Medium", 25, 11);
                                break;
                            case 2: // Hard
                                startActivityExersices("vskryryi_shach3", titleDiscoveredCheck, "Hard", 25, 11);
                                break;
                        }
                        break;
                    case 8: // Вечный шах
                        String titlePerpetualCheck = getString(R.string.perpetual_check);
                        switch (childPosition) {
                            case 0: // Easy
                                startActivityExersices("ve4nyi_shach1", titlePerpetualCheck, "Easy", 25, 12);
                                break;
                            case 1: // Medium
                                startActivityExersices("ve4nyi_shach2", titlePerpetualCheck, "Medium", 25, 12);
                                break;
                            case 2: // Hard
                                startActivityExersices("ve4nyi_shach3", titlePerpetualCheck, "Hard", 25, 12);
                                break;
                        }
                        break;
                    case 9: // Контратака
                        String titleCounterattack = getString(R.string.counterattack);
                        switch (childPosition) {
                            case 0: // Easy
                                // Same three-level pattern; here "Kontranaka_1" with level "Easy"
                                // gives the preference name "Kontranaka_1Easy".
                                startActivityExersices("Kontranaka_1", titleCounterattack, "Easy",25, 14);
                                break;
                            case 1: // Medium
                                startActivityExersices("Kontranaka_2", titleCounterattack, "Medium", 25, 14);
                                break;
                            case 2: // Hard
                                startActivityExersices("Kontranaka_3", titleCounterattack, "Hard", 25, 14);
                                break;
                        }
                        break;
                }
                // Returning false tells the ExpandableListView the click was not consumed, so its
                // default child click handling still runs after the launch.
                return false;
            }
        });
    }

    /**
     * В заголовке отображаем свое название
     */
    public void setTitle() {
        // Called from onViewCreated only; with no onResume override here, the title is not
        // reapplied when the fragment resumes.
        getActivity().setTitle(getString(R.string.middlegame));
    }

    @Override
    public void onDestroy() {

        Log.i(TAG, "onDestroy(): Middlegame");
        super.onDestroy();

    }

    /**
     * The caller supplies the dialog heading; the message and button labels come from string
     * resources.
     */
    public void showLockDialog(String titleLevel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A back press or a touch outside dismisses the dialog without taking either action.
        builder.setCancelable(true);
        builder.setMessage(getString(R.string.lockMessage))
                .setPositiveButton(getString(R.string.buy),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The dialog is dismissed before the view intent starts, so it is
                                // not left open on return.
                                dialog.cancel();
                                // ACTION_VIEW with a fixed URI lets the system pick the handling
                                // app; startActivity throws if no app can handle it.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.daltazo.chesscoachpro"));
                                startActivity(intent);
                            }
                        })
                .setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        // Set on the created dialog rather than the builder; it shows the given text as the
        // heading.
        alert.setTitle(titleLevel);
        alert.show();
    }


    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // Hides the remove-all-favourites item here; findItem returns null if the menu lacks that
        // id, and this call would then throw.
        menu.findItem(R.id.remove_all_fav).setVisible(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only logs; a null container still inflates, just without parent layout params, and
        // attachToRoot is false either way, so the fragment manager attaches the view.
        if (container == null) {
            Log.i(TAG, "onCreateView(): container = null");

        } else {
            Log.i(TAG, "onCreateView(): container != null");
        }
        return inflater.inflate(R.layout.exp_layout_middlegame, container, false);
    }


}
