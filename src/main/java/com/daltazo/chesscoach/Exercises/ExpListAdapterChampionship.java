/*
 * Feeds an expandable list where each group header shows an icon from images and a title from
 * groupsName, both picked by group position, and each child row shows a string from mGroups. Group
 * index 1 is handled apart from the others: it always reports eleven children, and its rows are
 * drawn as numbered rounds that alternate which player is named first, replacing the stored text.
 * Row views passed back by the list are reused, and new ones are inflated only when none is given.
 */
package com.daltazo.chesscoach.Exercises;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltazo.chesscoach.R;

import java.util.ArrayList;

public class ExpListAdapterChampionship extends BaseExpandableListAdapter {
    private Context mContext;
    private ArrayList<ArrayList<String>> mGroups;
    private String[] groupsName;
    /**
     * getGroupView indexes groupsName and images by group position, so each needs at least as many
     * entries as mGroups has groups.
     */
    private int [] images;
    public static  String TAG = "myLog";
    int colorEasy,colorMedium,colorHard;
    public ExpListAdapterChampionship(Context context, ArrayList<ArrayList<String>> groups, String[] groupsName, int[] images) {
        mContext = context;
        mGroups = groups;
        this.groupsName = groupsName;
        this.images = images;
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group 1 reports 11 children whatever the size of its list; every other group reports its
        // own list size.
        if(groupPosition == 1)  // 1== match positon
            return 11;
        else {
            return mGroups.get(groupPosition).size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mGroups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only the child's position, so the same id repeats across groups.
        return (long)childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Log.d(TAG,"Debut ВЫЗЫВАЕМ getGroupView");
        // A recycled header keeps its old icon, arrow and title, so each of them is set again
        // below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.group_view, null);
        }
        ImageView indicator = (ImageView) convertView.findViewById(R.id.imgExpandCollapse);
        ImageView imgGroup = (ImageView) convertView.findViewById(R.id.icon_group);
        imgGroup.setBackgroundResource(images[groupPosition]);

        // The arrow is set in both branches because a reused header would otherwise keep the
        // previous group's arrow.
        if (isExpanded) {
            indicator.setImageResource(R.drawable.ic_expand_less_black_24dp);
        } else {
            indicator.setImageResource(R.drawable.ic_expand_more_black_24dp);
        }
        TextView title = (TextView) convertView.findViewById(R.id.textGroup);
        title.setText(groupsName[groupPosition]);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.child_view, null);
        }
        TextView title = (TextView)convertView.findViewById(R.id.textChild);
        // Group 1 is first given its stored text, which the round label below then overwrites.
        title.setText(mGroups.get(groupPosition).get(childPosition));
        if(groupPosition == 1){
            // Rounds count from 1: childPosition 0 gives "1." with the first ordering, and
            // childPosition 1 gives "2." with the names swapped.
            int round = childPosition+1;
            if(childPosition %2 == 0){
                title.setText( round+". Nepomniachtchi - Carlsen");
            }
            else title.setText( round +". Carlsen - Nepomniachtchi");
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
