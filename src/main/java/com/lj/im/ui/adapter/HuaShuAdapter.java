/*
 * Feeds an expandable list from a list of WordsInfo groups, each expanding into its HuaShuInfo
 * phrases. setData swaps in the whole backing list and redraws. The count, item and view methods
 * all read that same list by position, so ids are plain positions and are declared unstable. Group
 * headers reuse the contact index header layout, and child rows reuse the phrase item layout with
 * its delete icon hidden.
 */
package com.lj.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lj.im.R;
import com.lj.im.ui.entity.HuaShuInfo;
import com.lj.im.ui.entity.WordsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The phrase library: one group per set of phrases ("话术 n"), its phrases as children.
 */
public class HuaShuAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<WordsInfo> groups = new ArrayList<>();

    public HuaShuAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<WordsInfo> words) {
        // The caller's list is kept by reference, not copied, so later changes to it appear on the
        // next redraw. A null list becomes an empty one, so counts are zero instead of failing.
        groups = words == null ? new ArrayList<WordsInfo>() : words;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<HuaShuInfo> list = groups.get(groupPosition).getWordsList();
        // A group whose phrase list is null counts as having no children.
        return list == null ? 0 : list.size();
    }

    @Override
    public WordsInfo getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public HuaShuInfo getChild(int groupPosition, int childPosition) {
        // There is no null check here; for a null phrase list getChildrenCount returns 0, so the
        // list view asks for no child of that group.
        return groups.get(groupPosition).getWordsList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so they change whenever the data changes, which is why hasStableIds
        // returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_character_header, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.txt_index_char);
        // The number is groupPosition + 1; for example, the third group holding 4 phrases reads
        // "话术 3 (4)".
        title.setText("话术 " + (groupPosition + 1) + " (" + getChildrenCount(groupPosition) + ")");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fragment_huashu, parent, false);
            // The delete icon is hidden only when the row is first inflated; recycled rows keep it
            // hidden because nothing here makes it visible again.
            convertView.findViewById(R.id.iv_history_del).setVisibility(View.GONE);
        }
        TextView content = (TextView) convertView.findViewById(R.id.tv_contact_name);
        content.setText(getChild(groupPosition, childPosition).getContent());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
