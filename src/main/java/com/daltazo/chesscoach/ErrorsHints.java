/*
 * Shows a table of error and hint counts for fourteen tactic topics at three difficulty levels,
 * plus a totals row, all read as ints from the "Training" preferences file. On every resume,
 * findFields looks up the 45 TextViews in the host activity. setTextFileds then reads two counts
 * per cell through readProgress, writes them as "errors/hints" and adds them into per-level
 * running totals. The order matters: setTextFileds dereferences the fields findFields fills, so
 * running it first would throw.
 */
package com.daltazo.chesscoach;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

//класс отображающий таблички об допущенных ошибках и использованных подсказках
public class ErrorsHints extends General {


    /**
     * Cells for the first four topics, one per level. Their keys use the prefixes mat1 to mat4,
     * followed by an underscore and the level digit.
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
    /**
     * Cells for the next ten topics. Their preference keys use prefixes unrelated to the field
     * names, so each block in setTextFileds pairs a field with its own prefix; for example,
     * fork_easy reads vilka1EasyErrors and vilka1EasyHints.
     */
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
     * Totals row. Each cell holds the sum over all fourteen topics for one level, computed in
     * setTextFileds rather than read from storage.
     */
    TextView total_easy;
    TextView total_medium;
    TextView total_hard;


    @Override
    public void onViewCreated(@NonNull View view,  @Nullable Bundle savedInstanceState) {
        // Only menu setup and the title happen here. View lookup and filling wait for onResume,
        // which follows onViewCreated each time the fragment is shown.
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        setTitle();
    }

    /**
     * Binds every cell by id from the activity's view tree. It must run after the layout from
     * onCreateView is attached, and any id the layout lacks leaves its field null, which
     * setTextFileds would then dereference. Rerunning it on each resume rebinds the fields to the
     * current views.
     */
    public void findFields(){
        mate1_easy = getActivity().findViewById(R.id.mate1_easy1);
        mate1_medium = getActivity().findViewById(R.id.mate1_medium1);
        mate1_hard = getActivity().findViewById(R.id.mate1_hard1);
        mate2_easy = getActivity().findViewById(R.id.mate2_easy1);
        mate2_medium = getActivity().findViewById(R.id.mate2_medium1);
        mate2_hard = getActivity().findViewById(R.id.mate2_hard1);
        mate3_easy = getActivity().findViewById(R.id.mate3_easy1);
        mate3_medium = getActivity().findViewById(R.id.mate3_medium1);
        mate3_hard = getActivity().findViewById(R.id.mate3_hard1);
        mate4_easy = getActivity().findViewById(R.id.mate4_easy1);
        mate4_medium = getActivity().findViewById(R.id.mate4_medium1);
        mate4_hard = getActivity().findViewById(R.id.mate4_hard1);
        fork_easy = getActivity().findViewById(R.id.fork_easy1);
        fork_medium = getActivity().findViewById(R.id.fork_medium1);
        fork_hard = getActivity().findViewById(R.id.fork_hard1);
        decoy_easy = getActivity().findViewById(R.id.decoy_easy1);
        decoy_medium = getActivity().findViewById(R.id.decoy_medium1);
        decoy_hard = getActivity().findViewById(R.id.decoy_hard1);
        pinning_easy = getActivity().findViewById(R.id.pinning_easy1);
        pinning_medium = getActivity().findViewById(R.id.pinning_medium1);
        pinning_hard = getActivity().findViewById(R.id.pinning_hard1);
        destruction_easy = getActivity().findViewById(R.id.destruction_easy1);
        destruction_medium = getActivity().findViewById(R.id.destruction_medium1);
        destruction_hard = getActivity().findViewById(R.id.destruction_hard1);
        double_attack_easy = getActivity().findViewById(R.id.double_attack_easy1);
        double_attack_medium = getActivity().findViewById(R.id.double_attack_medium1);
        double_attack_hard = getActivity().findViewById(R.id.double_attacky_hard1);
        deflection_easy = getActivity().findViewById(R.id.deflection_easy1);
        deflection_medium = getActivity().findViewById(R.id.deflection_medium1);
        deflection_hard = getActivity().findViewById(R.id.deflection_hard1);
        trap_easy = getActivity().findViewById(R.id.trap_easy1);
        trap_medium = getActivity().findViewById(R.id.trap_medium1);
        trap_hard = getActivity().findViewById(R.id.trap_hard1);
        discovered_check_easy=getActivity().findViewById(R.id.discovered_check_easy1);
        discovered_check_medium=getActivity().findViewById(R.id.discovered_check_medium1);
        discovered_check_hard=getActivity().findViewById(R.id.discovered_check_hard1);
        perpetual_check_easy=getActivity().findViewById(R.id.perpetual_check_easy1);
        perpetual_check_medium=getActivity().findViewById(R.id.perpetual_check_medium1);
        perpetual_check_hard=getActivity().findViewById(R.id.perpetual_check_hard1);
        counterattack_easy=getActivity().findViewById(R.id.counterattack_easy1);
        counterattack_medium=getActivity().findViewById(R.id.counterattack_medium1);
        counterattack_hard=getActivity().findViewById(R.id.counterattack_hard1);
        // The total cells are looked up like the rest but have no stored keys; setTextFileds fills
        // them last from its sums.
        total_easy = getActivity().findViewById(R.id.total_easy1);
        total_medium = getActivity().findViewById(R.id.total_medium1);
        total_hard = getActivity().findViewById(R.id.total_hard1);
    }


    /**
     * For each topic and level, reads the keys <prefix><digit><Level>Errors and
     * <prefix><digit><Level>Hints, where the digit is 1 for Easy, 2 for Medium and 3 for Hard (for
     * example mat2_3HardErrors). It shows both values in the matching cell and adds them into one
     * of three pairs of running totals. Missing keys read as 0, so with nothing stored every cell,
     * totals included, shows 0/0.
     */
    public void setTextFileds(){


        // Each cell costs two readProgress calls, 84 in all, and each call fetches the "Training"
        // preferences through the activity again.
        int mat1_1EasyErrors = readProgress("mat1_1EasyErrors");
        int mat1_1EasyHints = readProgress("mat1_1EasyHints");

        // int + "/" concatenates left to right, so 3 errors and 1 hint display as "3/1" rather
        // than being added.
        mate1_easy.setText(mat1_1EasyErrors+"/"+mat1_1EasyHints);

        int mat1_2MediumErrors = readProgress("mat1_2MediumErrors");
        int mat1_2MediumHints = readProgress("mat1_2MediumHints");

        mate1_medium.setText(mat1_2MediumErrors+"/"+ mat1_2MediumHints);

        int mat1_3HardErrors = readProgress("mat1_3HardErrors");
        int mat1_3HardHints = readProgress("mat1_3HardHints");
        mate1_hard.setText(mat1_3HardErrors+"/"+mat1_3HardHints);



        // The second topic's block differs from the first only in also starting the totals, which
        // is why the total locals are declared here rather than at the top.
        int mat2_1EasyErrors = readProgress("mat2_1EasyErrors");
        int mat2_1EasyHints = readProgress("mat2_1EasyHints");

        mate2_easy.setText(mat2_1EasyErrors+"/"+mat2_1EasyHints);

        // Easy totals are seeded from the first two topics instead of starting at 0. Every later
        // easy pair is added onto these two locals.
        int totalEasyErrors = mat1_1EasyErrors + mat2_1EasyErrors;
        int totalEasyHints = mat1_1EasyHints + mat2_1EasyHints;

        int mat2_2MediumErrors = readProgress("mat2_2MediumErrors");
        int mat2_2MediumHints = readProgress("mat2_2MediumHints");

        mate2_medium.setText(mat2_2MediumErrors+"/"+ mat2_2MediumHints);

        // Medium totals are seeded the same way from the first two medium pairs.
        int totalMediumErrors = mat1_2MediumErrors + mat2_2MediumErrors;
        int totalMediumHints = mat1_2MediumHints + mat2_2MediumHints;

        int mat2_3HardErrors = readProgress("mat2_3HardErrors");
        int mat2_3HardHints = readProgress("mat2_3HardHints");
        mate2_hard.setText(mat2_3HardErrors+"/"+mat2_3HardHints);

        // Hard totals are seeded the same way. Not every later hard pair is added in its own
        // block; see the final sums.
        int totalHardErrors = mat1_3HardErrors + mat2_3HardErrors;
        int totalHardHints = mat1_3HardHints + mat2_3HardHints;



        // From here, each block repeats read, display and add for one level. A new topic needs a
        // field, a findFields lookup, a block like this and keys spelled as they are stored.
        int mat3_1EasyErrors = readProgress("mat3_1EasyErrors");
        int mat3_1EasyHints = readProgress("mat3_1EasyHints");

        mate3_easy.setText(mat3_1EasyErrors+"/"+mat3_1EasyHints);

        totalEasyErrors = totalEasyErrors + mat3_1EasyErrors;
        totalEasyHints = totalEasyHints + mat3_1EasyHints;

        int mat3_2MediumErrors = readProgress("mat3_2MediumErrors");
        int mat3_2MediumHints = readProgress("mat3_2MediumHints");

        mate3_medium.setText(mat3_2MediumErrors+"/"+ mat3_2MediumHints);

        totalMediumErrors = totalMediumErrors + mat3_2MediumErrors;
        totalMediumHints = totalMediumHints + mat3_2MediumHints;

        int mat3_3HardErrors = readProgress("mat3_3HardErrors");
        int mat3_3HardHints = readProgress("mat3_3HardHints");
        mate3_hard.setText(mat3_3HardErrors+"/"+mat3_3HardHints);

        totalHardErrors = totalHardErrors + mat3_3HardErrors;
        totalHardHints = totalHardHints + mat3_3HardHints;


        // Last of the four blocks whose prefix has an underscore before the level digit.
        int mat4_1EasyErrors = readProgress("mat4_1EasyErrors");
        int mat4_1EasyHints = readProgress("mat4_1EasyHints");

        mate4_easy.setText(mat4_1EasyErrors+"/"+mat4_1EasyHints);

        totalEasyErrors = totalEasyErrors + mat4_1EasyErrors;
        totalEasyHints = totalEasyHints + mat4_1EasyHints;

        int mat4_2MediumErrors = readProgress("mat4_2MediumErrors");
        int mat4_2MediumHints = readProgress("mat4_2MediumHints");

        mate4_medium.setText(mat4_2MediumErrors+"/"+ mat4_2MediumHints);

        totalMediumErrors = totalMediumErrors + mat4_2MediumErrors;
        totalMediumHints = totalMediumHints + mat4_2MediumHints;

        int mat4_3HardErrors = readProgress("mat4_3HardErrors");
        int mat4_3HardHints = readProgress("mat4_3HardHints");
        mate4_hard.setText(mat4_3HardErrors+"/"+mat4_3HardHints);


        totalHardErrors = totalHardErrors + mat4_3HardErrors;
        totalHardHints = totalHardHints + mat4_3HardHints;

        // Fork cells read the vilka keys, which have no underscore before the level digit; for
        // example, vilka2MediumErrors feeds fork_medium.
        int vilka1EasyErrors = readProgress("vilka1EasyErrors");
        int vilka1EasyHints = readProgress("vilka1EasyHints");

        fork_easy.setText(vilka1EasyErrors+"/"+vilka1EasyHints);

        totalEasyErrors = totalEasyErrors + vilka1EasyErrors;
        totalEasyHints = totalEasyHints + vilka1EasyHints;

        int  vilka2MediumErrors = readProgress("vilka2MediumErrors");
        int  vilka2MediumHints = readProgress("vilka2MediumHints");

        fork_medium.setText(vilka2MediumErrors+"/"+ vilka2MediumHints);

        totalMediumErrors = totalMediumErrors + vilka2MediumErrors;
        totalMediumHints = totalMediumHints + vilka2MediumHints;

        int vilka3HardErrors = readProgress("vilka3HardErrors");
        int vilka3HardHints = readProgress("vilka3HardHints");

        fork_hard.setText(vilka3HardErrors+"/"+ vilka3HardHints);

        totalHardErrors = totalHardErrors + vilka3HardErrors;
        totalHardHints = totalHardHints + vilka3HardHints;


        // Decoy cells read the zavle4enie keys, spelled with the digit 4 inside the prefix exactly
        // as stored.
        int zavle4enie1EasyErrors = readProgress("zavle4enie1EasyErrors");
        int zavle4enie1EasyHints = readProgress("zavle4enie1EasyHints");

        decoy_easy.setText(zavle4enie1EasyErrors+"/"+zavle4enie1EasyHints);

        totalEasyErrors = totalEasyErrors + zavle4enie1EasyErrors;
        totalEasyHints = totalEasyHints + zavle4enie1EasyHints;

        int zavle4enie2MediumErrors = readProgress("zavle4enie2MediumErrors");
        int zavle4enie2MediumHints = readProgress("zavle4enie2MediumHints");

        decoy_medium.setText(zavle4enie2MediumErrors+"/"+ zavle4enie2MediumHints);

        totalMediumErrors = totalMediumErrors + zavle4enie2MediumErrors;
        totalMediumHints = totalMediumHints + zavle4enie2MediumHints;

        int zavle4enie3HardErrors = readProgress("zavle4enie3HardErrors");
        int zavle4enie3HardHints = readProgress("zavle4enie3HardHints");

        decoy_hard.setText(zavle4enie3HardErrors+"/"+ zavle4enie3HardHints);

        totalHardErrors = totalHardErrors + zavle4enie3HardErrors;
        totalHardHints = totalHardHints + zavle4enie3HardHints;

        // Pinning cells read the svjazka keys.
        int svjazka1EasyErrors = readProgress("svjazka1EasyErrors");
        int svjazka1EasyHints = readProgress("svjazka1EasyHints");

        pinning_easy.setText(svjazka1EasyErrors+"/"+svjazka1EasyHints);

        totalEasyErrors = totalEasyErrors + svjazka1EasyErrors;
        totalEasyHints = totalEasyHints + svjazka1EasyHints;

        int svjazka2MediumErrors = readProgress("svjazka2MediumErrors");
        int svjazka2MediumHints = readProgress("svjazka2MediumHints");

        pinning_medium.setText(svjazka2MediumErrors+"/"+ svjazka2MediumHints);

        totalMediumErrors = totalMediumErrors + svjazka2MediumErrors;
        totalMediumHints = totalMediumHints + svjazka2MediumHints;

        int svjazka3HardErrors = readProgress("svjazka3HardErrors");
        int svjazka3HardHints = readProgress("svjazka3HardHints");

        pinning_hard.setText(svjazka3HardErrors+"/"+ svjazka3HardHints);

        totalHardErrors = totalHardErrors + svjazka3HardErrors;
        totalHardHints = totalHardHints + svjazka3HardHints;

        // Destruction cells read the uni4togenie_zashity keys. The underscore sits inside the
        // prefix, with none before the level digit.
        int uni4togenie_zashity1EasyErrors = readProgress("uni4togenie_zashity1EasyErrors");
        int uni4togenie_zashity1EasyHints = readProgress("uni4togenie_zashity1EasyHints");

        destruction_easy.setText(uni4togenie_zashity1EasyErrors+"/"+uni4togenie_zashity1EasyHints);

        totalEasyErrors = totalEasyErrors + uni4togenie_zashity1EasyErrors;
        totalEasyHints = totalEasyHints + uni4togenie_zashity1EasyHints;

        int uni4togenie_zashity2MediumErrors = readProgress("uni4togenie_zashity2MediumErrors");
        int uni4togenie_zashity2MediumHints = readProgress("uni4togenie_zashity2MediumHints");

        destruction_medium.setText(uni4togenie_zashity2MediumErrors+"/"+ uni4togenie_zashity2MediumHints);

        totalMediumErrors = totalMediumErrors + uni4togenie_zashity2MediumErrors;
        totalMediumHints = totalMediumHints + uni4togenie_zashity2MediumHints;

        int uni4togenie_zashity3HardErrors = readProgress("uni4togenie_zashity3HardErrors");
        int uni4togenie_zashity3HardHints = readProgress("uni4togenie_zashity3HardHints");

        destruction_hard.setText(uni4togenie_zashity3HardErrors+"/"+ uni4togenie_zashity3HardHints);

        totalHardErrors = totalHardErrors + uni4togenie_zashity3HardErrors;
        totalHardHints = totalHardHints + uni4togenie_zashity3HardHints;

        // Double-attack cells read the dvoinoi_udar keys.
        int dvoinoi_udar1EasyErrors = readProgress("dvoinoi_udar1EasyErrors");
        int dvoinoi_udar1EasyHints = readProgress("dvoinoi_udar1EasyHints");

        double_attack_easy.setText(dvoinoi_udar1EasyErrors+"/"+dvoinoi_udar1EasyHints);

        totalEasyErrors = totalEasyErrors + dvoinoi_udar1EasyErrors;
        totalEasyHints = totalEasyHints + dvoinoi_udar1EasyHints;

        int dvoinoi_udar2MediumErrors = readProgress("dvoinoi_udar2MediumErrors");
        int dvoinoi_udar2MediumHints = readProgress("dvoinoi_udar2MediumHints");

        double_attack_medium.setText(dvoinoi_udar2MediumErrors+"/"+ dvoinoi_udar2MediumHints);

        totalMediumErrors = totalMediumErrors + dvoinoi_udar2MediumErrors;
        totalMediumHints = totalMediumHints + dvoinoi_udar2MediumHints;

        int dvoinoi_udar3HardErrors = readProgress("dvoinoi_udar3HardErrors");
        int dvoinoi_udar3HardHints = readProgress("dvoinoi_udar3HardHints");

        double_attack_hard.setText(dvoinoi_udar3HardErrors+"/"+ dvoinoi_udar3HardHints);

        totalHardErrors = totalHardErrors + dvoinoi_udar3HardErrors;
        totalHardHints = totalHardHints + dvoinoi_udar3HardHints;

        // Deflection cells read the otvle4enie keys.
        int otvle4enie1EasyErrors = readProgress("otvle4enie1EasyErrors");
        int otvle4enie1EasyHints = readProgress("otvle4enie1EasyHints");

        deflection_easy.setText(otvle4enie1EasyErrors+"/"+otvle4enie1EasyHints);

        totalEasyErrors = totalEasyErrors + otvle4enie1EasyErrors;
        totalEasyHints = totalEasyHints + otvle4enie1EasyHints;

        int otvle4enie2MediumErrors = readProgress("otvle4enie2MediumErrors");
        int otvle4enie2MediumHints = readProgress("otvle4enie2MediumHints");

        deflection_medium.setText(otvle4enie2MediumErrors+"/"+ otvle4enie2MediumHints);

        totalMediumErrors = totalMediumErrors + otvle4enie2MediumErrors;
        totalMediumHints = totalMediumHints + otvle4enie2MediumHints;

        int otvle4enie3HardErrors = readProgress("otvle4enie3HardErrors");
        int otvle4enie3HardHints = readProgress("otvle4enie3HardHints");

        deflection_hard.setText(otvle4enie3HardErrors+"/"+ otvle4enie3HardHints);

        totalHardErrors = totalHardErrors + otvle4enie3HardErrors;
        totalHardHints = totalHardHints + otvle4enie3HardHints;

        // Trap cells read the lovushka keys.
        int lovushka1EasyErrors = readProgress("lovushka1EasyErrors");
        int lovushka1EasyHints = readProgress("lovushka1EasyHints");

        trap_easy.setText(lovushka1EasyErrors+"/"+lovushka1EasyHints);

        totalEasyErrors = totalEasyErrors + lovushka1EasyErrors;
        totalEasyHints = totalEasyHints + lovushka1EasyHints;

        int lovushka2MediumErrors = readProgress("lovushka2MediumErrors");
        int lovushka2MediumHints = readProgress("lovushka2MediumHints");

        trap_medium.setText(lovushka2MediumErrors+"/"+ lovushka2MediumHints);

        totalMediumErrors = totalMediumErrors + lovushka2MediumErrors;
        totalMediumHints = totalMediumHints + lovushka2MediumHints;

        int lovushka3HardErrors = readProgress("lovushka3HardErrors");
        int lovushka3HardHints = readProgress("lovushka3HardHints");

        trap_hard.setText(lovushka3HardErrors+"/"+ lovushka3HardHints);

        totalHardErrors = totalHardErrors + lovushka3HardErrors;
        totalHardHints = totalHardHints + lovushka3HardHints;

        // Discovered-check cells read the vskryryi_shach keys.
        int vskryryi_shach1EasyErrors = readProgress("vskryryi_shach1EasyErrors");
        int vskryryi_shach1EasyHints = readProgress("vskryryi_shach1EasyHints");

        discovered_check_easy.setText(vskryryi_shach1EasyErrors+"/"+vskryryi_shach1EasyHints);

        totalEasyErrors = totalEasyErrors + vskryryi_shach1EasyErrors;
        totalEasyHints = totalEasyHints + vskryryi_shach1EasyHints;

        int vskryryi_shach2MediumErrors = readProgress("vskryryi_shach2MediumErrors");
        int vskryryi_shach2MediumHints = readProgress("vskryryi_shach2MediumHints");

        discovered_check_medium.setText(vskryryi_shach2MediumErrors+"/"+ vskryryi_shach2MediumHints);

        totalMediumErrors = totalMediumErrors + vskryryi_shach2MediumErrors;
        totalMediumHints = totalMediumHints + vskryryi_shach2MediumHints;

        int vskryryi_shach3HardErrors = readProgress("vskryryi_shach3HardErrors");
        int vskryryi_shach3HardHints = readProgress("vskryryi_shach3HardHints");

        discovered_check_hard.setText(vskryryi_shach3HardErrors+"/"+ vskryryi_shach3HardHints);

        totalHardErrors = totalHardErrors + vskryryi_shach3HardErrors;
        totalHardHints = totalHardHints + vskryryi_shach3HardHints;

        // Perpetual-check cells read the ve4nyi_shach keys. The easy and medium pairs are added to
        // the totals right away.
        int ve4nyi_shach1EasyErrors = readProgress("ve4nyi_shach1EasyErrors");
        int ve4nyi_shach1EasyHints = readProgress("ve4nyi_shach1EasyHints");

        perpetual_check_easy.setText(ve4nyi_shach1EasyErrors+"/"+ve4nyi_shach1EasyHints);

        totalEasyErrors = totalEasyErrors + ve4nyi_shach1EasyErrors;
        totalEasyHints = totalEasyHints + ve4nyi_shach1EasyHints;

        int ve4nyi_shach2MediumErrors = readProgress("ve4nyi_shach2MediumErrors");
        int ve4nyi_shach2MediumHints = readProgress("ve4nyi_shach2MediumHints");

        perpetual_check_medium.setText(ve4nyi_shach2MediumErrors+"/"+ ve4nyi_shach2MediumHints);

        totalMediumErrors = totalMediumErrors + ve4nyi_shach2MediumErrors;
        totalMediumHints = totalMediumHints + ve4nyi_shach2MediumHints;

        // This hard pair is only displayed here. It stays in locals and joins the hard totals in
        // the final sums.
        int ve4nyi_shach3HardErrors = readProgress("ve4nyi_shach3HardErrors");
        int ve4nyi_shach3HardHints = readProgress("ve4nyi_shach3HardHints");

        perpetual_check_hard.setText(ve4nyi_shach3HardErrors+"/"+ ve4nyi_shach3HardHints);

        // Counterattack keys start with Kontranaka_, with a capital K and an underscore before the
        // level digit. Preference keys match case-sensitively, so a key stored with a lowercase k
        // would read as 0.
        int Kontranaka_1EasyErrors = readProgress("Kontranaka_1EasyErrors");
        int Kontranaka_1EasyHints = readProgress("Kontranaka_1EasyHints");

        counterattack_easy.setText(Kontranaka_1EasyErrors+"/"+Kontranaka_1EasyHints);

        int Kontranaka_2MediumErrors = readProgress("Kontranaka_2MediumErrors");
        int Kontranaka_2MediumHints = readProgress("Kontranaka_2MediumHints");

        counterattack_medium.setText(Kontranaka_2MediumErrors+"/"+ Kontranaka_2MediumHints);

        int Kontranaka_3HardErrors = readProgress("Kontranaka_3HardErrors");
        int Kontranaka_3HardHints = readProgress("Kontranaka_3HardHints");

        counterattack_hard.setText(Kontranaka_3HardErrors+"/"+ Kontranaka_3HardHints);


        // All three counterattack pairs are added only here, after their cells are filled. Moving
        // a display line leaves the totals unchanged as long as these sums stay.
        totalEasyErrors = totalEasyErrors + Kontranaka_1EasyErrors;
        totalEasyHints = totalEasyHints + Kontranaka_1EasyHints;
        totalMediumErrors = totalMediumErrors + Kontranaka_2MediumErrors;
        totalMediumHints = totalMediumHints + Kontranaka_2MediumHints;
        // The hard sums also take in the perpetual-check hard pair read above, so each level ends
        // up covering all fourteen topics. Example: if every hard errors key holds 1, total_hard
        // shows 14 before the slash.
        totalHardErrors = totalHardErrors + ve4nyi_shach3HardErrors + Kontranaka_3HardErrors;
        totalHardHints = totalHardHints + ve4nyi_shach3HardHints + Kontranaka_3HardHints;


        // Totals use the same errors/hints format. The sums are plain int additions, so very large
        // stored counts would wrap silently.
        total_easy.setText(totalEasyErrors+"/"+totalEasyHints);
        total_medium.setText(totalMediumErrors+"/"+totalMediumHints);
        total_hard.setText(totalHardErrors+"/"+totalHardHints);
    }



    /**
     * Returns the stored int for tag from the "Training" preferences, or 0 when the tag is absent.
     * A stored non-zero value, negative included, comes back unchanged, so the zero check does not
     * change the result.
     */
    protected int readProgress(String tag) {
        SharedPreferences preferences;
            // Needs an attached activity. That holds when called from onResume, the only caller
            // here.
            preferences = getActivity().getSharedPreferences("Training", Context.MODE_PRIVATE);
            // getInt returns the default 0 for an absent key, but throws ClassCastException if the
            // key holds a value of another type.
            int count = preferences.getInt(tag, 0);
            if (count != 0){
                return count;
            }
        return 0;
    }

    public void setTitle() {
        // Called only from onViewCreated in this class, so unlike in onResume-driven screens the
        // title is not reapplied on resume.
        getActivity().setTitle(getString(R.string.errorsHints));
    }


    @Override
    public void onResume()
    {
        // Lookup and fill happen before super.onResume on every resume, so counts changed while
        // the screen was away show when it returns. findFields must stay ahead of setTextFileds.
        findFields();
        setTextFileds();
        super.onResume();
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the remove-all-favourites action here. The host menu must contain remove_all_fav,
        // since findItem would return null without it.
        menu.findItem(R.id.remove_all_fav).setVisible(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated layout must contain all 45 ids findFields looks up, and attachToRoot is
        // false because the container attaches the view itself.
        return inflater.inflate(R.layout.activity_errors, container, false);
    }
}
