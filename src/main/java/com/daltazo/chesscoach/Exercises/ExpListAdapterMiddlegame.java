/*
 * Reuses the championship adapter's views, but counts and labels the children of each group from
 * that group's own list, so groups may differ in size.
 */
package com.daltazo.chesscoach.Exercises;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltazo.chesscoach.R;

import java.util.ArrayList;

/**
 * Expandable list of topics with their levels; unlike the championship list every group shows
 * its own children.
 */
public class ExpListAdapterMiddlegame extends ExpListAdapterChampionship {

    public ExpListAdapterMiddlegame(Context context, ArrayList<ArrayList<String>> groups, String[] groupsName, int[] images) {
        super(context, groups, groupsName, images);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // getGroup must return a list here; a group of any other type makes the cast fail.
        return ((ArrayList<?>) getGroup(groupPosition)).size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The base view is kept, and only its textChild text is replaced with this group's child
        // string.
        View view = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        ((TextView) view.findViewById(R.id.textChild)).setText((String) getChild(groupPosition, childPosition));
        return view;
    }
}
