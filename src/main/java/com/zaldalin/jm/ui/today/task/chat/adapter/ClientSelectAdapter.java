/*
 * Feeds an expandable list of customer groups (CMHomeInfo) whose children are CMHeadTypeDetailInfo
 * items, and tracks which children the user has ticked. Selection is held in two places kept in
 * step: flags on the beans (group isSelect, child isChecked) and the selectedDetails list. Group
 * header taps, child taps and selectAll each update both, report the new count through
 * SelectCallback and call notifyDataSetChanged. Rendering then reads the flags back into the
 * checkbox images. Binding a view also reports select-all as off whenever an unselected group or
 * unchecked child is drawn.
 */
package com.zaldalin.jm.ui.today.task.chat.adapter;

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
import com.zaldalin.jm.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ClientSelectAdapter extends BaseExpandableListAdapter {

    /**
     * Implemented by the host to mirror selection in its own controls; onSelectAllChanged is
     * called during view binding, not only after taps.
     */
    public interface SelectCallback {
        // 选中数量改变回调
        void onSelectedCountChanged(int count);

        // 全选状态改变回调
        void onSelectAllChanged(boolean isAllSelected);
    }

    /**
     * Held by reference from setGroups; setChecked and setSelect write the selection flags
     * straight into these caller-owned beans.
     */
    private List<CMHomeInfo> groups = null;
    private SelectCallback selectListener;

    // 选中的客户详情列表
    public ArrayList<CMHeadTypeDetailInfo> getSelectedDetails() {
        // Returns the live list rather than a copy, so later taps keep changing what the caller
        // holds.
        return selectedDetails;
    }

    /**
     * Ticked children in the order they were ticked; every add is guarded by contains, so an item
     * is listed at most once.
     */
    private ArrayList<CMHeadTypeDetailInfo> selectedDetails = new ArrayList<>();

    public void setSelectListener(SelectCallback selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Replacing the groups leaves selectedDetails untouched; items from the earlier data stay
     * listed until taps or selectAll remove them.
     */
    public void setGroups(List<CMHomeInfo> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groups != null) {
            CMHomeInfo group = groups.get(groupPosition);
            if (group != null) {
                List<CMHeadTypeDetailInfo> details = group.getDetail();
                if (details != null) {
                    return details.size();
                }
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups == null ? null : groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groups != null) {
            CMHomeInfo group = groups.get(groupPosition);
            if (group != null) {
                List<CMHeadTypeDetailInfo> details = group.getDetail();
                if (details != null) {
                    return details.get(childPosition);
                }
            }
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs both positions into one id, e.g. group 2, child 5 gives 2000005; ids stay distinct
        // while a group has fewer than 1000000 children.
        return 1000000 * groupPosition + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // groups is read without a null check here; getGroupCount returns 0 while it is null, so
        // the list asks for no group views then.
        final CMHomeInfo groupInfo = groups.get(groupPosition);
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_client_select_group, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // 设置标题
        holder.titleText.setText(groupInfo.getPmTye().getTypeName() + parent.getContext().getResources().getString(R.string.today_client_link_group_title, groupInfo.getDetail().size()));
        // 设置全选按钮
        holder.checkBox.setTag(groupPosition);
        // The checkbox image is set from the bean on every bind, because a recycled convertView
        // may still show another group's state.
        holder.checkBox.setSelected(groupInfo.isSelect());
        // 全选按钮状态回调
        if (!groupInfo.isSelect()) {
            // Drawing any unselected group tells the host that not everything is selected, so its
            // select-all control is cleared.
            if (selectListener != null)
                selectListener.onSelectAllChanged(false);
        }
        // 全选按钮点击事件
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's current state sets the direction: if it is selected, this tap
                // deselects the whole group; otherwise it selects it.
                boolean selected = v.isSelected();
                v.setSelected(!selected);

                groupInfo.setSelect(!selected);
                List<CMHeadTypeDetailInfo> detailInfos = groupInfo.getDetail();
                if (detailInfos != null && detailInfos.size() > 0) {
                    // Each child takes the group's new flag and is added to or removed from
                    // selectedDetails. The count callback and the refresh run once per child, so a
                    // group of three reports three counts.
                    for (CMHeadTypeDetailInfo detailInfo : detailInfos) {
                        detailInfo.setChecked(!selected);

                        if (!selected) { // 添加
                            if (!selectedDetails.contains(detailInfo)) {
                                selectedDetails.add(detailInfo);
                            }
                        } else { // 删除
                            if (selectedDetails.contains(detailInfo)) {
                                selectedDetails.remove(detailInfo);
                            }
                        }

                        if (selectListener != null)
                            selectListener.onSelectedCountChanged(selectedDetails.size());

                        notifyDataSetChanged();
                    }
                }

            }
        });
        // 设置展开按钮
        if (isExpanded) {
            // Expanded groups hide the header divider and show the open arrow; collapsed groups
            // show the divider and the closed arrow.
            holder.divider.setVisibility(View.GONE);
            holder.arrowIcon.setImageResource(R.mipmap.icon_solid_arrow_open);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            holder.arrowIcon.setImageResource(R.mipmap.icon_solid_arrow_close);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The details list is dereferenced directly; getChildrenCount returns 0 when it is null,
        // so child views are only requested for groups that have one.
        final CMHeadTypeDetailInfo detail = groups.get(groupPosition).getDetail().get(childPosition);
        ChildViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_client_select_child, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // 设置选中
        holder.checkBox.setSelected(detail.isChecked());
        // As with group headers, drawing any unchecked child reports select-all as off to the
        // host.
        if(!detail.isChecked()){
            if (selectListener != null)
                selectListener.onSelectAllChanged(false);
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does not flip the view itself; it updates the bean and the list, and the
                // closing notifyDataSetChanged redraws the checkbox from isChecked.
                boolean selected = v.isSelected();
                detail.setChecked(!selected);

                if (!selected) { // 添加
                    if (!selectedDetails.contains(detail)) {
                        selectedDetails.add(detail);
                    }
                } else { // 删除
                    if (selectedDetails.contains(detail)) {
                        selectedDetails.remove(detail);
                    }
                }

                if (selectListener != null)
                    selectListener.onSelectedCountChanged(selectedDetails.size());

                // 修改全选状态
                if (groups != null && groups.size() > 0) {
                    for (CMHomeInfo info : groups) {
                        List<CMHeadTypeDetailInfo> details = info.getDetail();
                        boolean result = false;
                        if (details != null && details.size() > 0) {
                            result = true;
                            for (CMHeadTypeDetailInfo item : details) {
                                if (!item.isChecked()) {
                                    result = false;
                                    break;
                                }
                            }
                        } else {
                            result = false;
                        }
                        info.setSelect(result);
                    }
                }

                notifyDataSetChanged();
            }
        });

        // 设置头像
        Glide.with(parent.getContext())
                .load(UserSession.resolveUrl(detail.getHeadAddress()))
                .dontAnimate()
                .placeholder(R.mipmap.icon_photo_default_round)
                .error(R.mipmap.icon_photo_default_round)
                .into(holder.avatar);
        // 设置姓名
        holder.nameText.setText(detail.getMemberName());
        // 设置描述
        String desc = parent.getContext().getResources().getString(R.string.new_add_client_item_desc2);
        // The stored ratio is scaled by 100 before formatting, e.g. 0.25 becomes 25.0 in the
        // description text.
        float ratio = detail.getRatioClientInfo() * 100;
        holder.descText.setText(String.format(desc, ratio));
        // 设置分隔线缩进
        if (isLastChild) {
            holder.divider.setPadding(0, 0, 0, 0);
        } else {
            int padding = (int) parent.getContext().getResources().getDimension(R.dimen.client_info_item_padding_left);
            holder.divider.setPadding(padding, 0, 0, 0);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Rebuilds the selection from scratch. The list is cleared first and refilled with every child
     * only when select is true, so deselecting leaves it empty. Only the count callback fires
     * here; onSelectAllChanged is not called.
     */
    public void selectAll(boolean select) {
        selectedDetails.clear();
        if (groups != null) {
            for (CMHomeInfo grp : groups) {
                grp.setSelect(select);
                // 全部child
                List<CMHeadTypeDetailInfo> child = grp.getDetail();
                if (child != null && child.size() > 0) {
                    for (CMHeadTypeDetailInfo item : child) {
                        item.setChecked(select);
                        if (select) { // 全选
                            selectedDetails.add(item);
                        }
                    }
                }
            }
        }
        if (selectListener != null)
            selectListener.onSelectedCountChanged(selectedDetails.size());
        notifyDataSetChanged();
    }

    /**
     * Caches the header views of item_client_select_group in the row's tag, so recycled rows skip
     * the findViewById lookups.
     */
    public class GroupViewHolder {
        private TextView titleText;
        private ImageView checkBox;
        private TextView countText;
        private ImageView arrowIcon;
        private View divider;

        GroupViewHolder(View view) {
            titleText = view.findViewById(R.id.tv_group_head_title);
            checkBox = view.findViewById(R.id.select_group);
            divider = view.findViewById(R.id.tv_group_head_line);
            countText = view.findViewById(R.id.tv_group_head_couont);
            arrowIcon = view.findViewById(R.id.iv_group_head_left_arrows);
        }
    }

    public class ChildViewHolder {
        ImageView checkBox;
        CircleImageView avatar;
        TextView nameText;
        TextView descText;
        ImageView divider;

        ChildViewHolder(View view) {
            checkBox = view.findViewById(R.id.select); // 选择框本身不可点击
            // Without focus the image cannot take focus away from the list row that contains it.
            checkBox.setFocusable(false);
            checkBox.setFocusableInTouchMode(false);
            checkBox.setClickable(false);

            avatar = view.findViewById(R.id.img_photo);
            nameText = view.findViewById(R.id.txt_name);
            descText = view.findViewById(R.id.txt_content);
            divider = view.findViewById(R.id.line);
        }
    }
}
