/*
 * Feeds an expandable list of client groups. Each CMHomeInfo is a group whose title comes from its
 * type, and its children are the entries of getDetail. Group rows show the title, the child count
 * and an open or closed arrow. Child rows show an avatar, a name, a today or history date header
 * and a content line. The content line is built from the entry's remark, or from its repeat count
 * in group position 1. Rows are reused through holders kept as view tags. setGroups swaps the data
 * and redraws, and until it is called the list has no groups.
 */
package com.zaldalin.jm.ui.client.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.CMHeadTypeDetailInfo;
import com.zaldalin.jm.bean.CMHomeInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.util.TimeUtils;
import com.zaldalin.jm.view.CircleImageView;

import java.util.List;

public class ClientGroupAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<CMHomeInfo> groups;
    /**
     * Click handler for the two option views of every child row. It is attached only when it is
     * non-null, and those views carry their group and child positions as tags.
     */
    private View.OnClickListener childClickListener;

    public ClientGroupAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    public void setGroups(List<CMHomeInfo> groups) {
        // The list is stored by reference, so changes made to it later need another
        // notifyDataSetChanged to be shown.
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null detail list counts as no children. getChild and getChildView call
        // getDetail() directly, so they need it non-null.
        List<CMHeadTypeDetailInfo> children = groups.get(groupPosition).getDetail();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getDetail().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so an id names a slot, not a
        // particular entry.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so they are unique only within one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CMHomeInfo item = groups.get(groupPosition);
        GroupHolder holder;
        // A row is inflated only when no view is offered for reuse. Its holder is kept as the tag,
        // so a reused view skips the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_client_manager_group, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        holder.titleView.setText(item.getPmTye().getTypeName());
        // The count comes from getChildrenCount, so a group with null details shows 0.
        holder.countView.setText(String.valueOf(getChildrenCount(groupPosition)));
        // An expanded group hides its separator line and shows the open arrow; a collapsed one
        // shows both the line and the closed arrow.
        if (isExpanded) {
            holder.lineView.setVisibility(View.GONE);
            holder.arrowView.setImageResource(R.mipmap.icon_solid_arrow_open);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.arrowView.setImageResource(R.mipmap.icon_solid_arrow_close);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CMHeadTypeDetailInfo item = groups.get(groupPosition).getDetail().get(childPosition);
        ChildHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_client_guide_list_child, parent, false);
            holder = new ChildHolder();
            holder.photo = (CircleImageView) convertView.findViewById(R.id.img_photo);
            holder.name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.dataLabel = (TextView) convertView.findViewById(R.id.tv_data);
            holder.optionView = (TextView) convertView.findViewById(R.id.txt_option);
            holder.optionFollowView = (TextView) convertView.findViewById(R.id.txt_option_follow);
            holder.contentView = (TextView) convertView.findViewById(R.id.txt_content);
            holder.line = (ImageView) convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        //是否为当天
        if (DateUtils.isSameDay(DateUtils.currentDate(), TimeUtils.getDatePart(item.getCreateDate()))) {
            //当天条目中的第一条展示
            if (childPosition==0) {
                // The header appears above the first child of each run. For a today entry, that
                // means the first child or one whose previous child is not from today. Example:
                // children from today, today and yesterday show headers on children 0 and 2.
                holder.dataLabel.setVisibility(View.VISIBLE);
            } else {
                // Looks at the previous child in the same group to see whether the run of today
                // entries has already started.
                CMHeadTypeDetailInfo perItem = groups.get(groupPosition).getDetail().get(childPosition - 1);
                if (DateUtils.isSameDay(DateUtils.currentDate(), TimeUtils.getDatePart(perItem.getCreateDate()))) {
                    holder.dataLabel.setVisibility(View.GONE);
                } else {
                    holder.dataLabel.setVisibility(View.VISIBLE);
                }
            }
            holder.dataLabel.setText(R.string.hint_today);
        } else {
            if (childPosition==0) {//历史条目中的第一条展示
                holder.dataLabel.setVisibility(View.VISIBLE);
            } else {
                CMHeadTypeDetailInfo perItem = groups.get(groupPosition).getDetail().get(childPosition - 1);
                DateUtils.isSameDay(DateUtils.currentDate(), TimeUtils.getDatePart(perItem.getCreateDate()));

                // In the history branch the header appears whenever this child's date differs from
                // the previous child's. Each earlier day gets its own header, and all of them read
                // as history.
                if (DateUtils.isSameDay(TimeUtils.getDatePart(item.getCreateDate()),TimeUtils.getDatePart(perItem.getCreateDate()))) {
                    holder.dataLabel.setVisibility(View.GONE);
                } else {
                    holder.dataLabel.setVisibility(View.VISIBLE);
                }
            }

            // Every header for a day other than today uses the same history label.
            holder.dataLabel.setText(R.string.hint_history);
        }
        // The default round photo covers both loading and failure.
        Glide.with(context).load(UserSession.resolveUrl(item.getHeadAddress())).dontAnimate().placeholder(R.mipmap.icon_photo_default_round).error(R.mipmap.icon_photo_default_round).into(holder.photo);
        holder.name.setText(item.getMemberName());
        String specialPriceStr = this.context.getResources().getString(R.string.new_add_client_item_desc2);
        float value = item.getRatioClientInfo() * 100;
        String remarkCom = item.getRemarkCom();
        String desc;
        // A non-empty remark has {value} replaced by the relative time of the behavior date. An
        // empty remark clears the text, so a reused row does not keep stale content.
        if (!TextUtils.isEmpty(remarkCom)) {
            desc = remarkCom.replace("{value}", "" + DateUtils.relativeTime(item.getBehaviorDate()));
            holder.contentView.setText(desc);
        } else {
            holder.contentView.setText("");
        }
        // Both option views are hidden on every bind. The group position is still stored under the
        // R.id.txt_option key and the child position under R.id.txt_content for the click handler.
        holder.optionView.setVisibility(View.GONE);
        holder.optionFollowView.setVisibility(View.GONE);
        holder.optionView.setTag(R.id.txt_option, groupPosition);
        holder.optionView.setTag(R.id.txt_content, childPosition);
        holder.optionFollowView.setTag(R.id.txt_option, groupPosition);
        holder.optionFollowView.setTag(R.id.txt_content, childPosition);
        if (childClickListener != null) {
            holder.optionView.setOnClickListener(childClickListener);
            holder.optionFollowView.setOnClickListener(childClickListener);
        }
        //分割线
        if (isLastChild) {
            // The last child's divider runs full width, while every other child's divider is inset
            // by client_info_item_padding_left.
            holder.line.setPadding(0, 0, 0, 0);
        } else {
            holder.line.setPadding((int) this.context.getResources().getDimension(R.dimen.client_info_item_padding_left), 0, 0, 0);
        }
        // In group position 1, the content set above is replaced by the new_add_client_item_desc3
        // text, formatted with the repeat count.
        if (groupPosition == 1 ) {
            desc = String.format(this.context.getString(R.string.new_add_client_item_desc3), item.getRepeatCount());
            holder.contentView.setText(desc);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Views of one child row, looked up once when the row is inflated.
     */
    class ChildHolder {
        CircleImageView photo;
        TextView name;
        TextView dataLabel;
        TextView optionView;
        TextView optionFollowView;
        TextView contentView;
        ImageView line;
    }

    /**
     * Views of one group header row, found by id when the row is inflated.
     */
    private static class GroupHolder {
        public TextView titleView;
        public View lineView;
        public TextView countView;
        public ImageView arrowView;

        GroupHolder(View item) {
            titleView = (TextView) item.findViewById(R.id.tv_group_head_title);
            lineView = item.findViewById(R.id.tv_group_head_line);
            countView = (TextView) item.findViewById(R.id.tv_group_head_couont);
            arrowView = (ImageView) item.findViewById(R.id.iv_group_head_left_arrows);
        }
    }

}
