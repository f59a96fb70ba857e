/*
 * Shows a fixed list of six endgame topics and routes taps on them. onViewCreated looks up six row
 * layouts and their label TextViews in the host activity, sets each label from a string resource,
 * and registers this fragment as the click listener for every row. onClick then either launches
 * ShowEndgame for the first row or shows a purchase dialog for the other five. The activity title
 * is set both when the view is created and on every resume.
 */
package com.daltazo.chesscoach;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.daltazo.chesscoach.Exercises.ShowEndgame;

public class Endgame extends General{
   
    /**
     * Clickable rows. Their ids, list_item1 to list_item6, are what onClick switches on, so a new
     * row needs a field, a lookup, a listener and a case.
     */
    LinearLayout item1;
    LinearLayout item2;
    LinearLayout item3;
    LinearLayout item4;
    LinearLayout item5;
    LinearLayout item6;

    /**
     * Labels inside the rows. Their texts are set once in onViewCreated and match the strings
     * onClick passes as dialog or screen titles.
     */
    TextView nameSection1;
    TextView nameSection2;
    TextView nameSection3;
    TextView nameSection4;
    TextView nameSection5;
    TextView nameSection6;


    @Override
    public void onViewCreated(@NonNull View view,  @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle();
        setHasOptionsMenu(true);

        // Views are found through the activity, so the layout from onCreateView must already be
        // attached. A missing id yields null, and the setOnClickListener call below would throw.
        item1 = getActivity().findViewById(R.id.list_item1);
        item2 = getActivity().findViewById(R.id.list_item2);
        item3 = getActivity().findViewById(R.id.list_item3);
        item4 = getActivity().findViewById(R.id.list_item4);
        item5 = getActivity().findViewById(R.id.list_item5);
        item6 = getActivity().findViewById(R.id.list_item6);

        // Passing this compiles only because General is a View.OnClickListener, so every row
        // reports to onClick below.
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        item4.setOnClickListener(this);
        item5.setOnClickListener(this);
        item6.setOnClickListener(this);

        nameSection1 = getActivity().findViewById(R.id.textList1);
        nameSection2 = getActivity().findViewById(R.id.textList2);
        nameSection3 = getActivity().findViewById(R.id.textList3);
        nameSection4 = getActivity().findViewById(R.id.textList4);
        nameSection5 = getActivity().findViewById(R.id.textList5);
        nameSection6 = getActivity().findViewById(R.id.textList6);

        nameSection1.setText(R.string.kingPawn);
        nameSection2.setText(R.string.kingPawn2);
        nameSection3.setText(R.string.kingPawn3);
        nameSection4.setText(R.string.kingPawn4);
        nameSection5.setText(R.string.ruleSquare);
        nameSection6.setText(R.string.shoulderPush);
    }


    @Override
    public void onClick(View v) {
        // Only list_item1 is open: it starts the exercise screen with the file name king27Pawn.
        // Rows 2 to 6 only show the lock dialog titled with their own label, and an unmatched id
        // does nothing.
        switch (v.getId()) {
            case R.id.list_item1:
                startActivityExersices("king27Pawn", getString(R.string.kingPawn));
                break;
            case R.id.list_item2:
                showLockDialog(getString(R.string.kingPawn2));
                break;
            case R.id.list_item3:
                showLockDialog(getString(R.string.kingPawn3));
                break;
            case R.id.list_item4:
                showLockDialog(getString(R.string.kingPawn4));
                break;
            case R.id.list_item5:
                showLockDialog(getString(R.string.ruleSquare));
                break;
            case R.id.list_item6:
                showLockDialog(getString(R.string.shoulderPush));
                break;
        }
    }


    public void startActivityExersices(String fileName, String title) {
        // Explicit intent to ShowEndgame. fileName is sent twice, as the file to load and as the
        // preferences name, so for row 1 both extras hold king27Pawn.
        Intent intent = new Intent(getActivity(), ShowEndgame.class);
        intent.putExtra("fileName", fileName);
        intent.putExtra("title", title);
        intent.putExtra("nameSharedPreferences", fileName);
        startActivity(intent);
    }

    public void showLockDialog(String title) {
        // Cancelable dialog with the lock message. The per-row title is set on the built
        // AlertDialog rather than on the builder, before show.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        builder.setMessage(getString(R.string.lockMessage)).setPositiveButton(getString(R.string.buy), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
            // The dialog is closed first, then the store link goes to whatever app handles
            // ACTION_VIEW. If no app does, startActivity throws.
            Uri address = Uri.parse("https://play.google.com/store/apps/details?id=com.daltazo.chesscoachpro");
            Intent openLinkIntent = new Intent(Intent.ACTION_VIEW, address);
            startActivity(openLinkIntent);
                    }
                }).setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.show();
    }

    public void setTitle() {
        getActivity().setTitle(getString(R.string.endGame));
    }

    @Override
    public void onResume() {
        // Reapplies the title on each resume, so it reads endGame whenever this fragment comes
        // back into view, not only at view creation.
        setTitle();
        super.onResume();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The host menu must contain remove_all_fav, because findItem returns null otherwise.
        menu.findItem(R.id.remove_all_fav).setVisible(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        return inflater.inflate(R.layout.common_endgame, container, false);
    }
}
