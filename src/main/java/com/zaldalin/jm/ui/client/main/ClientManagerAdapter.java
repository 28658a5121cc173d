/*
 * Adapts a list of client groups for an expandable list. Each CMHomeInfo is a group header showing
 * a type name and a count, and each entry of its detail list is a client row wrapped in a
 * MySlideView. setData stores the caller's list itself, so rows that the urgency requests add or
 * remove also change that list. Tapping a row's holder layout sends a request to set or clear the
 * client's urgency. On success the client is inserted into or removed from the first group, and
 * the list is redrawn. Avatar taps, avatar long presses and option button taps go to listeners the
 * caller registers.
 */
package com.zaldalin.jm.ui.client.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.CMHeadTypeDetailInfo;
import com.zaldalin.jm.bean.CMHeadTypeInfo;
import com.zaldalin.jm.bean.CMHomeInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.util.TimeUtils;
import com.zaldalin.jm.view.CircleImageView;
import com.zaldalin.jm.view.ExpandableListView.MySlideView;

import java.util.List;

import okhttp3.Call;

public class ClientManagerAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Groups in display order; null means no groups. Group 0 is also the list that setUrgency adds
     * to and cancelUrgency removes from.
     */
    private List<CMHomeInfo> groupList;

    private ChildClickListener childClickListener;
    private View.OnLongClickListener avatarLongClickListener;
    private View.OnClickListener optionClickListener;

    /**
     * Row chosen for a pending cancel request. cancelUrgency reads it once when it starts, and a
     * failed cancel reply sets it back to null.
     */
    private CMHeadTypeDetailInfo urgentDetail;

    /**
     * Group and child of the last tapped row. setUrgency reads them once at its start to fix the
     * row its reply will update.
     */
    private int selectedGroup = 0;
    private int selectedChild = 0;

    public ClientManagerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Keeps the given list object rather than a copy, then redraws. Passing null shows no groups.
     */
    public void setData(List<CMHomeInfo> groupList) {
        this.groupList = groupList;
        notifyDataSetChanged();
    }

    public void setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public void setAvatarLongClickListener(View.OnLongClickListener avatarLongClickListener) {
        this.avatarLongClickListener = avatarLongClickListener;
    }

    @Override
    public int getGroupCount() {
        return (groupList == null) ? 0 : groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose detail list is null counts as having no children, so the list never asks
        // getChild or getChildView for its rows.
        List<CMHeadTypeDetailInfo> detail = groupList.get(groupPosition).getDetail();
        return (detail == null) ? 0 : detail.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getDetail().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
        final GroupViewHolder holder;
        final CMHomeInfo groupInfo = groupList.get(groupPosition);

        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_client_manager_group, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.titleText.setText(groupInfo.getPmTye().getTypeName());

        // The count is the number of rows in the group, and 0 when its detail list is null.
        holder.countText.setText(String.valueOf(getChildrenCount(groupPosition)));

        // An expanded group hides its divider line and shows the open arrow. A collapsed one shows
        // both the line and the closed arrow.
        if (isExpanded) {
            holder.headLine.setVisibility(View.GONE);
            holder.arrowIcon.setImageResource(R.mipmap.icon_solid_arrow_open);
        } else {
            holder.headLine.setVisibility(View.VISIBLE);
            holder.arrowIcon.setImageResource(R.mipmap.icon_solid_arrow_close);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;

        // This method only ever returns MySlideView instances, so a recycled child view can be
        // cast to one.
        MySlideView slideView = (MySlideView) convertView;

        if (slideView == null) {

            final View view = inflater.inflate(R.layout.item_client_manager_child, parent, false);

            // The inflated row becomes the content of a new slide view, and the holder finds its
            // widgets through that slide view.
            slideView = new MySlideView(context);
            slideView.setContentView(view);

            holder = new ChildViewHolder(slideView);
            slideView.setTag(holder);
        } else {
            holder = (ChildViewHolder) slideView.getTag();
        }

        // Positions are stored as keyed tags, using the two view ids only as keys: the group under
        // the name id and the child under the text id. A listener shared by all rows can read them
        // to learn which row a view belongs to.
        slideView.setTag(R.id.tv_client_manager_name, groupPosition);
        slideView.setTag(R.id.tv_client_manager_text, childPosition);
        holder.avatar.setTag(R.id.tv_client_manager_name, groupPosition);
        holder.avatar.setTag(R.id.tv_client_manager_text, childPosition);
        holder.nameText.setTag(R.id.tv_client_manager_name, groupPosition);
        holder.nameText.setTag(R.id.tv_client_manager_text, childPosition);
        holder.remarkText.setTag(R.id.tv_client_manager_name, groupPosition);
        holder.remarkText.setTag(R.id.tv_client_manager_text, childPosition);
        holder.longPressLayout.setTag(R.id.tv_client_manager_name, groupPosition);
        holder.longPressLayout.setTag(R.id.tv_client_manager_text, childPosition);
        holder.optionButton.setTag(R.id.tv_client_manager_name, groupPosition);
        holder.optionButton.setTag(R.id.tv_client_manager_text, childPosition);

        // The long press listener is attached only when one has been set.
        if (avatarLongClickListener != null) {
            holder.avatar.setOnLongClickListener(avatarLongClickListener);
        }

        // A recycled slide view may still be scrolled open from an earlier row, so its scroll is
        // reset before it is rebound.
        slideView.resetScroll();

        final CMHeadTypeInfo headType = groupList.get(groupPosition).getPmTye();
        final CMHeadTypeDetailInfo childInfo = groupList.get(groupPosition).getDetail().get(childPosition);

        // The last child of a group gets a full-width divider; the other children indent it by the
        // left padding dimension.
        if (isLastChild) {
            holder.childLine.setPadding(0, 0, 0, 0);
        } else {
            int endSpacing = (int) context.getResources().getDimension(R.dimen.client_info_item_padding_left);
            holder.childLine.setPadding(endSpacing, 0, 0, 0);
        }

        // The row is looked up again at tap time from the captured positions.
        // setChildClickListener must be called before the first avatar tap, because the listener
        // is called without a null check.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childClickListener.onClientClick(groupList.get(groupPosition).getDetail().get(childPosition) ,groupPosition);
            }
        });


        // The date header is shown only on the first child of each day
        if (DateUtils.isSameDay(DateUtils.currentDate(), TimeUtils.getDatePart(childInfo.getCreateDate()))) {
            // For a row dated today, the header is hidden when the row before it is also dated
            // today; otherwise it is shown with the today label.
            if (childPosition == 0) {
                holder.dateText.setVisibility(View.VISIBLE);
                holder.childContainer.setVisibility(View.VISIBLE);
            } else {
                CMHeadTypeDetailInfo newTime = groupList.get(groupPosition).getDetail().get(childPosition - 1);

                if (DateUtils.isSameDay(DateUtils.currentDate(), TimeUtils.getDatePart(newTime.getCreateDate()))) {
                    holder.dateText.setVisibility(View.GONE);
                    holder.childContainer.setVisibility(View.GONE);
                } else {
                    holder.dateText.setVisibility(View.VISIBLE);
                    holder.childContainer.setVisibility(View.VISIBLE);
                }

            }

            holder.dateText.setText(R.string.hint_today);
        } else {
            // For other dates, the header is hidden when the previous row has the same date part.
            // For example, two rows created on the same earlier day show one header, above the
            // first of them.
            if (childPosition == 0) {
                holder.dateText.setVisibility(View.VISIBLE);
                holder.childContainer.setVisibility(View.VISIBLE);
            } else {
                CMHeadTypeDetailInfo newTime = groupList.get(groupPosition).getDetail().get(childPosition - 1);
                boolean isSameDay = DateUtils.isSameDay(DateUtils.currentDate(), TimeUtils.getDatePart(newTime.getCreateDate()));
                if (DateUtils.isSameDay(TimeUtils.getDatePart(childInfo.getCreateDate()), TimeUtils.getDatePart(newTime.getCreateDate()))) {
                    holder.dateText.setVisibility(View.GONE);
                    holder.childContainer.setVisibility(View.GONE);
                } else {
                    holder.dateText.setVisibility(View.VISIBLE);
                    holder.childContainer.setVisibility(View.VISIBLE);
                }
            }
            // Logs the date part and the raw creation date under the devlog tag.
            Logger.log("devlog", " TimeFormatUtils.getData(child.getCreateDate()=" + TimeUtils.getDatePart(childInfo.getCreateDate()));
            Logger.log("devlog", " child.getCreateDate()=" + childInfo.getCreateDate());
            holder.dateText.setText(TimeUtils.getDatePart(childInfo.getCreateDate()));
        }
        // The slide action offers to set urgency when the flag is empty or N, and to cancel it for
        // any other value.
        if (TextUtils.isEmpty(childInfo.getUrgencyPm()) || "N".equals(childInfo.getUrgencyPm()))
            slideView.setSlideText(context.getResources().getString(R.string.client_manage_slid_set_urgent));
        else {
            slideView.setSlideText(context.getResources().getString(R.string.client_manage_slide_no_urgent));
        }

        // For a shop member, the option button appears only on clients whose memberNoGm matches
        // the session user's memberNoGuid. Other clients show the guide's name in its place.
        if (UserSession.isShopMember()) {
            if (UserSession.getUser().getMemberNoGuid().equals(childInfo.getMemberNoGm())) {
                holder.optionButton.setVisibility(View.VISIBLE);
                holder.guideText.setVisibility(View.GONE);

                // The button's plain tag, which is separate from the keyed position tags, records
                // the action shown: 3 for go to group on an UNGROUP type, 1 for talking when
                // getNoWx is not empty, and 2 for call otherwise.
                if (headType.getPmTypeType().equals("UNGROUP")) {
                    holder.optionButton.setText(context.getString(R.string.goto_group));
                    holder.optionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_accent_selector));
                    holder.optionButton.setTag(3);
                } else if (!TextUtils.isEmpty(childInfo.getNoWx())){
                    holder.optionButton.setText(context.getString(R.string.talking));
                    holder.optionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_chat_selector));
                    holder.optionButton.setTag(1);
                }
                else {
                    holder.optionButton.setText(context.getString(R.string.call));
                    holder.optionButton.setTag(2);
                    holder.optionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_accent_selector));
                }
            } else {
                holder.optionButton.setVisibility(View.GONE);
                holder.guideText.setVisibility(View.VISIBLE);
                holder.guideText.setText(childInfo.getMemberNameGm());
            }
        } else {
            // Users who are not shop members see the option button on every row, chosen by the
            // same three cases and tags.
            holder.optionButton.setVisibility(View.VISIBLE);
            holder.guideText.setVisibility(View.GONE);

            if (headType.getPmTypeType().equals("UNGROUP")) {
                holder.optionButton.setText(context.getString(R.string.goto_group));
                holder.optionButton.setTag(3);
                holder.optionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_accent_selector));
            } else if (!TextUtils.isEmpty(childInfo.getNoWx())) {
                holder.optionButton.setText(context.getString(R.string.talking));
                holder.optionButton.setTag(1);
                holder.optionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_chat_selector));
            }
            else {
                holder.optionButton.setText(context.getString(R.string.call));
                holder.optionButton.setTag(2);
                holder.optionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_accent_selector));
            }
        }

        // The avatar address goes through UserSession.resolveUrl. The round default image shows
        // while loading and on error, and dontAnimate turns off Glide's transition.
        Glide.with(context).load(UserSession.resolveUrl(childInfo.getHeadAddress())).dontAnimate()
                .placeholder(R.mipmap.icon_photo_default_round).error(R.mipmap.icon_photo_default_round).into(holder.avatar);


        // The name falls back in this order: local remark, member name, getNickNameRemarkWx,
        // getNickNameWx, getNoWx. The final empty text clears a name left over from a recycled
        // row.
        if (!TextUtils.isEmpty(childInfo.getNickNameRemarkLocal())) {
            holder.nameText.setText(childInfo.getNickNameRemarkLocal());
        } else if (!TextUtils.isEmpty(childInfo.getMemberName())) {
            holder.nameText.setText(childInfo.getMemberName());
        } else if (!TextUtils.isEmpty(childInfo.getNickNameRemarkWx())) {
            holder.nameText.setText(childInfo.getNickNameRemarkWx());
        } else if (!TextUtils.isEmpty(childInfo.getNickNameWx())) {
            holder.nameText.setText(childInfo.getNickNameWx());
        } else if (!TextUtils.isEmpty(childInfo.getNoWx())) {
            holder.nameText.setText(childInfo.getNoWx());
        } else {
            holder.nameText.setText("");
        }


        // A ratio of 1.0 gives 100, so the name turns red; 0.5 gives 50, so it stays dark grey.
        if ((childInfo.getRatioClientInfo() * 100) == 100f) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_ee1616));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_333333));
        }

        // REPEAT groups override a red name with grey and show the repeat count formatted into the
        // desc3 string.
        if ("REPEAT".equals(groupList.get(groupPosition).getPmTye().getPmTypeType())) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_333333));
            String hint = String.format(context.getString(R.string.new_add_client_item_desc3), childInfo.getRepeatCount());
            if (!TextUtils.isEmpty(hint)) {
                holder.remarkText.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.remarkText.setText(hint);
            } else {
                String remarkCom = childInfo.getRemarkCom();

                if (!TextUtils.isEmpty(remarkCom)) {
                    String newCom = remarkCom.replace("{value}", "" + DateUtils.relativeTime(childInfo.getBehaviorDate()));
                    holder.remarkText.setText(newCom);
                } else {
                    holder.remarkText.setTextColor(context.getResources().getColor(R.color.color_999999));
                    holder.remarkText.setText("");
                }
            }
        } else {
            // Other groups show the remark with every {value} replaced by the relative time of the
            // behavior date. An empty remark clears the text left by a recycled row.
            String remarkCom = childInfo.getRemarkCom();
            if (!TextUtils.isEmpty(remarkCom)) {
                String newCom = remarkCom.replace("{value}", "" + DateUtils.relativeTime(childInfo.getBehaviorDate()));
                holder.remarkText.setText(newCom);
            } else {
                holder.remarkText.setText("");
            }
        }

        // The shared option listener is attached only when one has been set.
        if (optionClickListener != null) holder.optionButton.setOnClickListener(optionClickListener);

        // Toggle the client's urgency mark
        holder.holderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped position is saved; each request keeps its own row, so a later tap
                // does not change which row an earlier reply acts on.
                selectedGroup = groupPosition;
                selectedChild = childPosition;
                final CMHeadTypeDetailInfo detail = groupList.get(groupPosition).getDetail().get(childPosition);
                // Only a row flagged Y is cancelled; any other flag, null included, starts a set
                // request. That request sends group 0's type code together with the row's own type
                // code.
                if ("Y".equals(detail.getUrgencyPm())) {
                    CMHeadTypeDetailInfo info = groupList.get(groupPosition).getDetail().get(childPosition);
                    // urgentDetail must be assigned before cancelUrgency is called, because
                    // cancelUrgency reads it immediately to fix its target.
                    urgentDetail = info;
                    cancelUrgency(info.getMemberNoGm(), info.getMemberNo());
                } else {
                    CMHeadTypeDetailInfo info = groupList.get(groupPosition).getDetail().get(childPosition);
                    final CMHeadTypeInfo headTypeInfo = groupList.get(groupPosition).getPmTye();
                    CMHeadTypeInfo ownerType = groupList.get(0).getPmTye();
                    setUrgency(info.getMemberNoGm(), info.getMemberNo(), ownerType.getCode(), info.getCodePmTypePm());
                }
            }
        });
        return slideView;
    }

    /**
     * Receives the tapped client and the index of its group.
     */
    public interface ChildClickListener {
        public void onClientClick(CMHeadTypeDetailInfo info, int groupIndex);
    }

    private void setUrgency(String memberNoGm, String memberNo, String pmTypeCode, String code) {
        // On success this same object is flagged Y and inserted at the top of group 0. It then
        // appears both there and in its own group, and both rows show the new flag. A failed reply
        // and a network error show the same toast, and exceptions while handling the reply are
        // printed and dropped.
        final CMHeadTypeDetailInfo target = groupList.get(selectedGroup).getDetail().get(selectedChild);
        MemberApi2.submitMemberPmCodeUser(memberNoGm, memberNo, pmTypeCode, code, new ResponseCallback() {
            @Override
            public void onResponse(Object response) {
                onSetUrgencyResult((String) response);
            }

            public void onSetUrgencyResult(String response) {
                try {
                    if (isSuccess()) {
                        target.setUrgencyPm("Y");
                        groupList.get(0).getDetail().add(0, target);
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.showShortAppToast(context.getString(R.string.set_urgency_failt));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showShortAppToast(context.getString(R.string.set_urgency_failt));
            }
        });
    }


    private void cancelUrgency(String memberNoGm, String memberNo) {
        // On success the flag becomes N and the first element of group 0 equal to the target is
        // removed. The row in its own group stays and shows the new flag.
        final CMHeadTypeDetailInfo target = urgentDetail;
        MemberApi2.changeUrgency(memberNoGm, memberNo, new ResponseCallback() {
            @Override
            public void onResponse(Object response) {
                onCancelUrgencyResult((String) response);
            }

            public void onCancelUrgencyResult(String response) {
                try {
                    if (isSuccess()) {
                        target.setUrgencyPm("N");
                        groupList.get(0).getDetail().remove(target);

                        notifyDataSetChanged();

                    } else {
                        // A failed reply clears urgentDetail and calls onError with null arguments
                        // just to show the failure toast.
                        urgentDetail = null;
                        onError(null, null);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showShortAppToast(context.getString(R.string.cancel_urgency_failt));
            }
        });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver child clicks for every row.
        return true;
    }

    /**
     * Widgets of one child row, looked up once per inflated view and kept in the slide view's
     * plain tag.
     */
    private static class ChildViewHolder {
        public CircleImageView avatar;
        public TextView nameText;
        public TextView remarkText;
        public ImageView childLine;
        public TextView dateText;
        public LinearLayout longPressLayout;
        public TextView optionButton;
        public TextView guideText;
        public ViewGroup holderLayout;
        public LinearLayout childContainer;

        ChildViewHolder(View view) {
            avatar = (CircleImageView) view.findViewById(R.id.img_client_manager_icon);
            nameText = (TextView) view.findViewById(R.id.tv_client_manager_name);
            dateText = (TextView) view.findViewById(R.id.tv_data);
            remarkText = (TextView) view.findViewById(R.id.tv_client_manager_text);
            childLine = (ImageView) view.findViewById(R.id.tv_client_manager_child_line);
            longPressLayout = (LinearLayout) view.findViewById(R.id.ll_head_long_press);
            optionButton = (TextView) view.findViewById(R.id.tv_client_manager_option);
            guideText = (TextView) view.findViewById(R.id.tv_client_manager_guide);
            holderLayout = (ViewGroup) view.findViewById(R.id.rl_client_manager_holder);
            childContainer = (LinearLayout) view.findViewById(R.id.liner_client_manger_child);
        }
    }

    /**
     * Widgets of a group header, looked up once per inflated view and kept in its tag.
     */
    private static class GroupViewHolder {
        public TextView titleText;
        public TextView countText;
        public View headLine;
        public ImageView arrowIcon;

        GroupViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.tv_group_head_title);
            headLine = view.findViewById(R.id.tv_group_head_line);
            countText = (TextView) view.findViewById(R.id.tv_group_head_couont);
            arrowIcon = (ImageView) view.findViewById(R.id.iv_group_head_left_arrows);
        }
    }

    /**
     * Sets the listener for option button taps. It can read the action from the button's plain tag
     * and the row from its keyed position tags.
     */
    public void setOptionClickListener(View.OnClickListener optionClickListener) {
        this.optionClickListener = optionClickListener;
    }
}
