/*
 * Shows training progress on a fragment screen. For each of fourteen puzzle categories at three
 * difficulty levels, it reads a stored count from the "Training" shared preferences and shows it
 * as "n/100". It also shows one total per level as "n/1400". onCreateView inflates the layout, and
 * onViewCreated turns on the options menu and sets the activity title. Each onResume runs
 * findFields and then setTextFileds, so the counts are read again every time the screen comes back
 * to the foreground. onPrepareOptionsMenu hides one menu item on this screen.
 */
package com.daltazo.chesscoach;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Progress extends General {

    /**
     * These 45 view fields are fourteen category rows plus one total row, each split into easy,
     * medium and hard. They stay null until findFields assigns them, and setTextFileds writes into
     * every one of them, so findFields must run first.
     */
    TextView mate1_easy;
    TextView mate1_medium;
    TextView mate1_hard;
    TextView mate2_easy;
    TextView mate2_medium;
    TextView mate2_hard;
    TextView mate3_easy;
    TextView mate3_medium;
    TextView mate3_hard;
    TextView mate4_easy;
    TextView mate4_medium;
    TextView mate4_hard;
    TextView fork_easy;
    TextView fork_medium;
    TextView fork_hard;
    TextView decoy_easy;
    TextView decoy_medium;
    TextView decoy_hard;
    TextView pinning_easy;
    TextView pinning_medium;
    TextView pinning_hard;
    TextView destruction_easy;
    TextView destruction_medium;
    TextView destruction_hard;
    TextView double_attack_easy;
    TextView double_attack_medium;
    TextView double_attack_hard;
    TextView deflection_easy;
    TextView deflection_medium;
    TextView deflection_hard;
    TextView trap_easy;
    TextView trap_medium;
    TextView trap_hard;
    TextView discovered_check_easy;
    TextView discovered_check_medium;
    TextView discovered_check_hard;
    TextView perpetual_check_easy;
    TextView perpetual_check_medium;
    TextView perpetual_check_hard;
    TextView counterattack_easy;
    TextView counterattack_medium;
    TextView counterattack_hard;
    /**
     * The total row shows the sum of the fourteen category values for one level, out of 1400
     * (fourteen times 100).
     */
    TextView total_easy;
    TextView total_medium;
    TextView total_hard;
    Drawable lock;

    /**
     * setHasOptionsMenu(true) is what makes the host call onPrepareOptionsMenu for this fragment,
     * so without it the menu item below would not be hidden.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        setTitle();
    }

    /**
     * Passing false for attachToRoot returns the inflated view unattached, because the fragment
     * framework adds the returned view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_progress, container, false);
    }

    /**
     * The lookups go through the activity's whole view hierarchy, not the fragment's own root.
     * They succeed only while this fragment's view is attached to the activity, which is the case
     * in onResume. An id that is not found leaves its field null, and the later setText on that
     * field throws.
     */
    public void findFields(){
        mate1_easy = (TextView) getActivity().findViewById(R.id.mate1_easy);
        mate1_medium = (TextView) getActivity().findViewById(R.id.mate1_medium);
        mate1_hard = (TextView) getActivity().findViewById(R.id.mate1_hard);
        mate2_easy = (TextView) getActivity().findViewById(R.id.mate2_easy);
        mate2_medium = (TextView) getActivity().findViewById(R.id.mate2_medium);
        mate2_hard = (TextView) getActivity().findViewById(R.id.mate2_hard);
        mate3_easy = (TextView) getActivity().findViewById(R.id.mate3_easy);
        mate3_medium = (TextView) getActivity().findViewById(R.id.mate3_medium);
        mate3_hard = (TextView) getActivity().findViewById(R.id.mate3_hard);
        mate4_easy = (TextView) getActivity().findViewById(R.id.mate4_easy);
        mate4_medium = (TextView) getActivity().findViewById(R.id.mate4_medium);
        mate4_hard = (TextView) getActivity().findViewById(R.id.mate4_hard);
        fork_easy = (TextView) getActivity().findViewById(R.id.fork_easy);
        fork_medium = (TextView) getActivity().findViewById(R.id.fork_medium);
        fork_hard = (TextView) getActivity().findViewById(R.id.fork_hard);
        decoy_easy = (TextView) getActivity().findViewById(R.id.decoy_easy);
        decoy_medium = (TextView) getActivity().findViewById(R.id.decoy_medium);
        decoy_hard = (TextView) getActivity().findViewById(R.id.decoy_hard);
        pinning_easy = (TextView) getActivity().findViewById(R.id.pinning_easy);
        pinning_medium = (TextView) getActivity().findViewById(R.id.pinning_medium);
        pinning_hard = (TextView) getActivity().findViewById(R.id.pinning_hard);
        destruction_easy = (TextView) getActivity().findViewById(R.id.destruction_easy);
        destruction_medium = (TextView) getActivity().findViewById(R.id.destruction_medium);
        destruction_hard = (TextView) getActivity().findViewById(R.id.destruction_hard);
        double_attack_easy = (TextView) getActivity().findViewById(R.id.double_attack_easy);
        double_attack_medium = (TextView) getActivity().findViewById(R.id.double_attack_medium);
        double_attack_hard = (TextView) getActivity().findViewById(R.id.double_attack_hard);
        deflection_easy = (TextView) getActivity().findViewById(R.id.deflection_easy);
        deflection_medium = (TextView) getActivity().findViewById(R.id.deflection_medium);
        deflection_hard = (TextView) getActivity().findViewById(R.id.deflection_hard);
        trap_easy = (TextView) getActivity().findViewById(R.id.trap_easy);
        trap_medium = (TextView) getActivity().findViewById(R.id.trap_medium);
        trap_hard = (TextView) getActivity().findViewById(R.id.trap_hard);
        discovered_check_easy = (TextView) getActivity().findViewById(R.id.discovered_check_easy);
        discovered_check_medium = (TextView) getActivity().findViewById(R.id.discovered_check_medium);
        discovered_check_hard = (TextView) getActivity().findViewById(R.id.discovered_check_hard);
        perpetual_check_easy = (TextView) getActivity().findViewById(R.id.perpetual_check_easy);
        perpetual_check_medium = (TextView) getActivity().findViewById(R.id.perpetual_check_medium);
        perpetual_check_hard = (TextView) getActivity().findViewById(R.id.perpetual_check_hard);
        counterattack_easy = (TextView) getActivity().findViewById(R.id.counterattack_easy);
        counterattack_medium = (TextView) getActivity().findViewById(R.id.counterattack_medium);
        counterattack_hard = (TextView) getActivity().findViewById(R.id.counterattack_hard);
        total_easy = (TextView) getActivity().findViewById(R.id.total_easy);
        total_medium = (TextView) getActivity().findViewById(R.id.total_medium);
        total_hard = (TextView) getActivity().findViewById(R.id.total_hard);
    }

    /**
     * Each of the 42 category cells gets its stored value from readProgress, followed by "/100".
     * For example, a stored 37 shows as "37/100". The key strings are used exactly as written
     * here. If a key no longer matches the one the value was saved under, the cell silently shows
     * 0 instead of failing. The local ints are kept so that the three totals at the end can reuse
     * them without reading the preferences again.
     */
    public void setTextFileds(){
        int mate1_easy_progress = readProgress("mat1_1EasyNX");
        mate1_easy.setText(mate1_easy_progress + "/100");
        int mate1_medium_progress = readProgress("mat1_2MediumNX");
        mate1_medium.setText(mate1_medium_progress + "/100");
        int mate1_hard_progress = readProgress("mat1_3HardNX");
        mate1_hard.setText(mate1_hard_progress + "/100");
        int mate2_easy_progress = readProgress("mat2_1EasyNX");
        mate2_easy.setText(mate2_easy_progress + "/100");
        int mate2_medium_progress = readProgress("mat2_2MediumNX");
        mate2_medium.setText(mate2_medium_progress + "/100");
        int mate2_hard_progress = readProgress("mat2_3HardNX");
        mate2_hard.setText(mate2_hard_progress + "/100");
        int mate3_easy_progress = readProgress("mat3_1EasyNX");
        mate3_easy.setText(mate3_easy_progress + "/100");
        int mate3_medium_progress = readProgress("mat3_2MediumNX");
        mate3_medium.setText(mate3_medium_progress + "/100");
        int mate3_hard_progress = readProgress("mat3_3HardNX");
        mate3_hard.setText(mate3_hard_progress + "/100");
        int mate4_easy_progress = readProgress("mat4_1EasyNX");
        mate4_easy.setText(mate4_easy_progress + "/100");
        int mate4_medium_progress = readProgress("mat4_2MediumNX");
        mate4_medium.setText(mate4_medium_progress + "/100");
        int mate4_hard_progress = readProgress("mat4_3HardNX");
        mate4_hard.setText(mate4_hard_progress + "/100");
        int fork_easy_progress = readProgress("vilka1EasyNX");
        fork_easy.setText(fork_easy_progress + "/100");
        int fork_medium_progress = readProgress("vilka2MediumNX");
        fork_medium.setText(fork_medium_progress + "/100");
        int fork_hard_progress = readProgress("vilka3HardNX");
        fork_hard.setText(fork_hard_progress + "/100");
        int decoy_easy_progress = readProgress("zavle4enie1EasyNX");
        decoy_easy.setText(decoy_easy_progress + "/100");
        int decoy_medium_progress = readProgress("zavle4enie2MediumNX");
        decoy_medium.setText(decoy_medium_progress + "/100");
        int decoy_hard_progress = readProgress("zavle4enie3HardNX");
        decoy_hard.setText(decoy_hard_progress + "/100");
        int pinning_easy_progress = readProgress("svjazka1EasyNX");
        pinning_easy.setText(pinning_easy_progress + "/100");
        int pinning_medium_progress = readProgress("svjazka2MediumNX");
        pinning_medium.setText(pinning_medium_progress + "/100");
        int pinning_hard_progress = readProgress("svjazka3HardNX");
        pinning_hard.setText(pinning_hard_progress + "/100");
        int destruction_easy_progress = readProgress("uni4togenie_zashity1EasyNX");
        destruction_easy.setText(destruction_easy_progress + "/100");
        int destruction_medium_progress = readProgress("uni4togenie_zashity2MediumNX");
        destruction_medium.setText(destruction_medium_progress + "/100");
        int destruction_hard_progress = readProgress("uni4togenie_zashity3HardNX");
        destruction_hard.setText(destruction_hard_progress + "/100");
        int double_attack_easy_progress = readProgress("dvoinoi_udar1EasyNX");
        double_attack_easy.setText(double_attack_easy_progress + "/100");
        int double_attack_medium_progress = readProgress("dvoinoi_udar2MediumNX");
        double_attack_medium.setText(double_attack_medium_progress + "/100");
        int double_attack_hard_progress = readProgress("dvoinoi_udar3HardNX");
        double_attack_hard.setText(double_attack_hard_progress + "/100");
        int deflection_easy_progress = readProgress("otvle4enie1EasyNX");
        deflection_easy.setText(deflection_easy_progress + "/100");
        int deflection_medium_progress = readProgress("otvle4enie2MediumNX");
        deflection_medium.setText(deflection_medium_progress + "/100");
        int deflection_hard_progress = readProgress("otvle4enie3HardNX");
        deflection_hard.setText(deflection_hard_progress + "/100");
        int trap_easy_progress = readProgress("lovushka1EasyNX");
        trap_easy.setText(trap_easy_progress + "/100");
        int trap_medium_progress = readProgress("lovushka2MediumNX");
        trap_medium.setText(trap_medium_progress + "/100");
        int trap_hard_progress = readProgress("lovushka3HardNX");
        trap_hard.setText(trap_hard_progress + "/100");
        int discovered_check_easy_progress = readProgress("vskryryi_shach1EasyNX");
        discovered_check_easy.setText(discovered_check_easy_progress + "/100");
        int discovered_check_medium_progress = readProgress("vskryryi_shach2MediumNX");
        discovered_check_medium.setText(discovered_check_medium_progress + "/100");
        int discovered_check_hard_progress = readProgress("vskryryi_shach3HardNX");
        discovered_check_hard.setText(discovered_check_hard_progress + "/100");
        int perpetual_check_easy_progress = readProgress("ve4nyi_shach1EasyNX");
        perpetual_check_easy.setText(perpetual_check_easy_progress + "/100");
        int perpetual_check_medium_progress = readProgress("ve4nyi_shach2MediumNX");
        perpetual_check_medium.setText(perpetual_check_medium_progress + "/100");
        int perpetual_check_hard_progress = readProgress("ve4nyi_shach3HardNX");
        perpetual_check_hard.setText(perpetual_check_hard_progress + "/100");
        int counterattack_easy_progress = readProgress("Kontranaka_1EasyNX");
        counterattack_easy.setText(counterattack_easy_progress + "/100");
        int counterattack_medium_progress = readProgress("Kontranaka_2MediumNX");
        counterattack_medium.setText(counterattack_medium_progress + "/100");
        int counterattack_hard_progress = readProgress("Kontranaka_3HardNX");
        counterattack_hard.setText(counterattack_hard_progress + "/100");
        // Java evaluates + left to right, so all the int terms are added as numbers before "/1400"
        // is reached and appended as text. For example, easy values of 100 and 50 with all others
        // 0 give "150/1400". If a string term were placed earlier in the chain, the values would
        // be concatenated as digits instead of summed.
        total_easy.setText(mate1_easy_progress + mate2_easy_progress + mate3_easy_progress + mate4_easy_progress + fork_easy_progress + decoy_easy_progress + pinning_easy_progress
                + destruction_easy_progress + double_attack_easy_progress + deflection_easy_progress + trap_easy_progress + discovered_check_easy_progress + perpetual_check_easy_progress + counterattack_easy_progress + "/1400");
        // Medium total, built the same way from the fourteen medium values.
        total_medium.setText(mate1_medium_progress + mate2_medium_progress + mate3_medium_progress + mate4_medium_progress + fork_medium_progress + decoy_medium_progress + pinning_medium_progress
                + destruction_medium_progress + double_attack_medium_progress + deflection_medium_progress + trap_medium_progress + discovered_check_medium_progress + perpetual_check_medium_progress + counterattack_medium_progress + "/1400");
        // Hard total, built the same way from the fourteen hard values.
        total_hard.setText(mate1_hard_progress + mate2_hard_progress + mate3_hard_progress + mate4_hard_progress + fork_hard_progress + decoy_hard_progress + pinning_hard_progress
                + destruction_hard_progress + double_attack_hard_progress + deflection_hard_progress + trap_hard_progress + discovered_check_hard_progress + perpetual_check_hard_progress + counterattack_hard_progress + "/1400");
    }

    /**
     * Opens the "Training" preferences file in MODE_PRIVATE on each call and returns the int
     * stored under key. A missing key yields the default 0. SharedPreferences.getInt throws
     * ClassCastException if the key holds a value that is not an int, and that exception reaches
     * onResume's catch. The method needs an attached activity, because getActivity() is used
     * directly.
     */
    protected int readProgress(String key){
        SharedPreferences readSettings;
        int progress=0;
        readSettings = getActivity().getSharedPreferences("Training", android.content.Context.MODE_PRIVATE);
        progress = readSettings.getInt(key, 0);
        // Both branches return the value just read, so a stored 0 and a missing key give the same
        // result.
        if (progress !=0) {return progress;} else return 0;
    }

    /**
     * Sets the title on the host activity, not on the fragment. It is called from onViewCreated,
     * when the activity is available.
     */
    public void setTitle(){
        getActivity().setTitle(getString(R.string.progress));
    }

    @Override
    public void onResume() {
        // The order matters because setTextFileds dereferences the fields that findFields assigns.
        // Running both on every resume updates the values after the user comes back from another
        // screen.
        try {
            findFields();
            setTextFileds();
        }
        catch (Exception e){
        }
        // Any exception thrown by the lookups or by filling the text is caught and dropped. This
        // means super.onResume() is still reached, but cells after the failing one keep their
        // previous or layout text.
        super.onResume();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // This assumes the menu passed in contains R.id.remove_all_fav. findItem returns null when
        // it does not, and setVisible would then throw. Hiding the item here instead of removing
        // it leaves the menu itself unchanged for the screens that use the item.
        MenuItem item = menu.findItem(R.id.remove_all_fav);
        item.setVisible(false);
    }
}
