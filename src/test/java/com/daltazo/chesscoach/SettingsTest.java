/*
 * Opens MainActivity sections through the options menu and checks what each one reads or writes.
 * Settings rows store choices through their dialogs, and a newly built ShowExersices reads them
 * for its board colours, speed and switches. The consent row is hidden by default and shown once
 * the whereUserFrom flag is set. About renders HTML with clickable links and the version name,
 * while Progress and ErrorsHints show per-topic counters and totals from the Training preferences.
 * The helpers idle the main looper after each click so that dialogs and section changes have
 * happened before the assertions.
 */
package com.daltazo.chesscoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.daltazo.chesscoach.Exercises.ShowExersices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Settings, About, Progress and ErrorsHints, opened from the main menu as a user opens them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * JUnit builds a new test instance for each test, so each test starts with its own launched
     * MainActivity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private void open(int section) {
        assertTrue(shadowOf(activity).clickMenuItem(section));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The row's click shows a dialog, and the latest dialog Robolectric tracked is taken to be it.
     */
    private AlertDialog tapRow(int row) {
        activity.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void choose(AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
        // Taps a single-choice item as a user would: the adapter builds the row view, and
        // performItemClick passes that view, with the position also used as the id, so the
        // dialog's item listener fires.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A board opened the way General.startActivityExersices opens the first fork set. */
    private ShowExersices openBoard() {
        Intent intent = new Intent(activity, ShowExersices.class);
        intent.putExtra("fileName", "vilka1");
        intent.putExtra("title", "Fork");
        intent.putExtra("level", "Easy");
        intent.putExtra("nameSharedPreferences", "vilka1Easy");
        intent.putExtra("number", 100);
        intent.putExtra("codeSection", 4);
        return Robolectric.buildActivity(ShowExersices.class, intent).setup().get();
    }

    @Test
    public void settingsRowsChangeWhatTheExerciseBoardUses() {
        open(R.id.section_settings);

        // row 1: board colour "blue" (index 2)
        choose(tapRow(R.id.list_settings_item1), 2);
        // row 2: cup -> "no" (positive button, stored 0; the board's default is 1)
        tapRow(R.id.list_settings_item2).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // row 3: opening speed 0,5 s (index 0, stored 5; the board's default is 7)
        choose(tapRow(R.id.list_settings_item3), 0);
        // row 5: vibration -> "disable" (positive button, stored 1; the board's default is 0)
        tapRow(R.id.list_settings_item5).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the last button queued before the board is opened.
        shadowOf(Looper.getMainLooper()).idle();

        // Built after the settings change, so its onCreate reads the stored values.
        ShowExersices board = openBoard();
        // a1 is a dark square and b1 a light one, so the blue theme gives blackBlue and whiteBlue
        // respectively.
        assertEquals(board.getColor(R.color.blackBlue),
                ((ColorDrawable) board.findViewById(R.id.a1cont).getBackground()).getColor());
        assertEquals(board.getColor(R.color.whiteBlue),
                ((ColorDrawable) board.findViewById(R.id.b1cont).getBackground()).getColor());
        assertEquals(5, board.readSpeed());

        // The board's own settings dialog reflects the stored values: cup stored as 0 and
        // vibration stored as 1 both appear as unchecked switches.
        assertTrue(shadowOf(board).clickMenuItem(R.id.action_settings));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog boardSettings = ShadowDialog.getLatestDialog();
        assertFalse(((SwitchCompat) boardSettings.findViewById(R.id.switch_cube)).isChecked());
        assertFalse(((SwitchCompat) boardSettings.findViewById(R.id.switch_vibro)).isChecked());
    }

    @Test
    public void adConsentRowShowsOnlyForUsersFromTheEeaAndRunsTheConsentCalls() {
        open(R.id.section_settings);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.list_settings_item4).getVisibility());

        // The flag is written while another section is shown, then Settings is reopened so that
        // its layout reads the flag again; the key sits in MainActivity's own preferences
        // (getPreferences).
        open(R.id.section_aboutApp);
        activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean("whereUserFrom", true).commit();
        open(R.id.section_settings);
        View consentRow = activity.findViewById(R.id.list_settings_item4);
        assertEquals(View.VISIBLE, consentRow.getVisibility());

        // Clears the log so that the search below only sees entries from this click.
        ShadowLog.clear();
        consentRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the last step of getConsent: the stand-in says no form is needed
        boolean reachedEnd = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(General.TAG)) {
            reachedEnd |= item.msg.equals("consentInformation.getConsentStatus() = 1");
        }
        assertTrue(reachedEnd);
    }

    @Test
    public void aboutShowsHtmlTextWithWorkingLinksAndTheVersion() {
        open(R.id.section_aboutApp);
        TextView info = activity.findViewById(R.id.info);
        Spanned text = (Spanned) info.getText();
        // The HTML was parsed: no raw anchor tag is left, and at least one URLSpan must exist,
        // since index 0 would throw otherwise.
        assertFalse(text.toString().contains("<a"));
        URLSpan link = text.getSpans(0, text.length(), URLSpan.class)[0];

        // a tap on a link reaches the span through the movement method (Robolectric's text layout
        // does not place the characters, so the span is clicked as LinkMovementMethod does)
        assertTrue(info.getMovementMethod() instanceof LinkMovementMethod);
        link.onClick(info);
        // URLSpan.onClick starts a VIEW intent for its URL, which Robolectric records rather than
        // runs.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link.getURL(), opened.getData().toString());

        // The label is the version string, a space, and BuildConfig.VERSION_NAME.
        assertEquals(activity.getString(R.string.version) + " " + BuildConfig.VERSION_NAME,
                ((TextView) activity.findViewById(R.id.version)).getText().toString());
    }

    /** Topic key prefixes as the exercise screens save them, and the view names of each topic's row. */
    private static final String[][] TOPICS = {
            {"mat1_", "mate1"}, {"mat2_", "mate2"}, {"mat3_", "mate3"}, {"mat4_", "mate4"},
            {"vilka", "fork"}, {"zavle4enie", "decoy"}, {"svjazka", "pinning"},
            {"uni4togenie_zashity", "destruction"}, {"dvoinoi_udar", "double_attack"},
            {"otvle4enie", "deflection"}, {"lovushka", "trap"}, {"vskryryi_shach", "discovered_check"},
            {"ve4nyi_shach", "perpetual_check"}, {"Kontranaka_", "counterattack"}};
    /**
     * Level suffixes joined to each topic prefix to form the keys, e.g. "vilka" + "1Easy" gives
     * "vilka1Easy", which then takes NX, Errors or Hints.
     */
    private static final String[] LEVELS = {"1Easy", "2Medium", "3Hard"};
    /**
     * View-name suffixes in the same order as LEVELS.
     */
    private static final String[] LEVEL_VIEWS = {"easy", "medium", "hard"};

    private String label(String viewName) {
        // Ids are built from strings, so the view is looked up by name at run time; getIdentifier
        // gives 0 for a name that has no id.
        int id = activity.getResources().getIdentifier(viewName, "id", activity.getPackageName());
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void progressAndErrorsHintsShowTheSavedCountsAndTotals() {
        // Gives each counter a value derived from topic index t and level l, e.g. fork (t = 4) at
        // Medium (l = 1): vilka2MediumNX = 6, Errors = 6, Hints = 13.
        SharedPreferences.Editor training = activity.getSharedPreferences("Training", Context.MODE_PRIVATE).edit();
        for (int t = 0; t < TOPICS.length; t++) {
            for (int l = 0; l < 3; l++) {
                String key = TOPICS[t][0] + LEVELS[l];
                training.putInt(key + "NX", t + 1 + l);
                training.putInt(key + "Errors", t + 2 * l);
                training.putInt(key + "Hints", 3 * t + l);
            }
        }
        training.commit();

        open(R.id.section_progress);
        // Each row shows NX/100, and each total adds the 14 topics over 1400, which is 100 per
        // topic; at Easy the total is 1 + 2 + ... + 14 = 105.
        for (int l = 0; l < 3; l++) {
            int total = 0;
            for (int t = 0; t < TOPICS.length; t++) {
                assertEquals((t + 1 + l) + "/100", label(TOPICS[t][1] + "_" + LEVEL_VIEWS[l]));
                total += t + 1 + l;
            }
            assertEquals(total + "/1400", label("total_" + LEVEL_VIEWS[l]));
        }

        // Rows show Errors/Hints on view names ending in "1", and so do the totals; at Easy the
        // errors add to 0 + ... + 13 = 91 and the hints to 3 × 91 = 273.
        open(R.id.section_errorsHints);
        for (int l = 0; l < 3; l++) {
            int errors = 0;
            int hints = 0;
            for (int t = 0; t < TOPICS.length; t++) {
                String view = TOPICS[t][1] + "_" + LEVEL_VIEWS[l] + "1";
                // the layout's id for this one row is spelt so in the code
                view = view.equals("double_attack_hard1") ? "double_attacky_hard1" : view;
                assertEquals((t + 2 * l) + "/" + (3 * t + l), label(view));
                errors += t + 2 * l;
                hints += 3 * t + l;
            }
            assertEquals(errors + "/" + hints, label("total_" + LEVEL_VIEWS[l] + "1"));
        }
    }
}
