/*
 * Shows an expandable list where each group row is a ClientLinkIndexInfo with its name list,
 * client count and an open or closed arrow, and each child row is a ClientLinkItemInfo with a
 * photo, display name, remark text, a task button and a follow button. The caller supplies data
 * with setGroups and one external click handler with setOptionClickListener; each button carries
 * its action string as its plain tag and its group and child positions under keyed tags. Binding a
 * "GROUP" row fetches the open head types into groupHeads. Tapping that row's button opens a
 * bottom dialog of those types, and picking one submits it and marks the row finished. The dialog
 * callback and the submit callback share selectedItem and groupHeads.
 */
package com.zaldalin.jm.ui.today.task.link;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import com.lj.common.okhttp.callback.StringCallback;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.LoadingDialog;
import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.dialog.DialogViewHolder;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.CMHeadTypeInfo;
import com.zaldalin.jm.bean.ClientLinkIndexInfo;
import com.zaldalin.jm.bean.ClientLinkItemInfo;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.client.main.HeadTypeDialogAdapter;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ClientLinkAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ClientLinkIndexInfo> groups;
    private View.OnClickListener optionClickListener;
    /**
     * Head types offered in the group dialog, with closed types already removed; null until a load
     * succeeds and again after clearGroupHeads.
     */
    private ArrayList<CMHeadTypeInfo> groupHeads;
    /**
     * Set when a head-type request starts and cleared only on failure, so after a successful load
     * getChildView starts no further request.
     */
    private boolean groupLoading;
    /**
     * Written when a head is picked and read later in the submit callback.
     */
    private ClientLinkItemInfo selectedItem;
    /**
     * After a successful group submit, this is compared with "NOW" to decide whether the first two
     * group counts change.
     */
    private String filterType;


    public ClientLinkAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Keeps the caller's list reference itself, so the count changes made in submitGroup modify
     * objects in this same list.
     */
    public void setGroups(List<ClientLinkIndexInfo> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }
    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    @Override
    public int getGroupCount() {
        // A null list reports zero groups, so the list can be drawn before setGroups is called
        // without reaching the other lookups.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose items are null reports no children.
        List<ClientLinkItemInfo> items = groups.get(groupPosition).getItems();
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list does not rely on ids
        // to track rows across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        ClientLinkIndexInfo info = groups.get(groupPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_client_link_list, parent, false);
            holder = new GroupViewHolder();
            holder.arrow = (ImageView) convertView.findViewById(R.id.img_arrow);
            holder.title = (TextView) convertView.findViewById(R.id.txt_title);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The count goes through a formatted string resource and the name list is prepended
        // unchanged, for example the name list followed by the resource text built with numClient
        // 3.
        holder.title.setText(info.getNameList() + context.getResources().getString(R.string.today_client_link_group_title, info.getNumClient()));
        if (isExpanded)
            holder.arrow.setImageResource(R.mipmap.icon_solid_arrow_open);
        else
            holder.arrow.setImageResource(R.mipmap.icon_solid_arrow_close);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // Looked up before the view is inflated or reused, because the holder is filled from this
        // item whichever branch runs.
        final ClientLinkItemInfo item = groups.get(groupPosition).getItems().get(childPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_client_link_list_child, parent, false);
            holder = new ChildViewHolder();
            holder.photo = (CircleImageView) convertView.findViewById(R.id.img_photo);
            holder.name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.option = (TextView) convertView.findViewById(R.id.txt_option);
            holder.optionFollow = (TextView) convertView.findViewById(R.id.txt_option_follow);
            holder.content = (TextView) convertView.findViewById(R.id.txt_content);
            holder.divider = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Only the last child in a group hides its divider.
        holder.divider.setVisibility(isLastChild?View.GONE:View.VISIBLE);
        // The same default drawable is used while loading and on failure, and dontAnimate skips
        // the transition when a recycled row gets a new image.
        Glide.with(context).load(UserSession.resolveUrl(item.getHeadAddress())).dontAnimate()
                .placeholder(R.mipmap.icon_photo_default_round)
                .error(R.mipmap.icon_photo_default_round)
                .into(holder.photo);
        String nickNameRemarkLocal = item.getNickNameRemarkLocal();
        String memberName = item.getMemberName();
        String nickNameRemarkWx = item.getNickNameRemarkWx();
        String nickNameWx = item.getNickNameWx();
        String noWx = item.getNoWx();
        // The display name is the first non-empty value among local remark, member name, WeChat
        // remark, WeChat nickname and WeChat number, checked in that order.
        if (!TextUtils.isEmpty(nickNameRemarkLocal))
            holder.name.setText(nickNameRemarkLocal);
        else if (!TextUtils.isEmpty(memberName))
            holder.name.setText(memberName);
        else if (!TextUtils.isEmpty(nickNameRemarkWx))
            holder.name.setText(nickNameRemarkWx);
        else if (!TextUtils.isEmpty(nickNameWx))
            holder.name.setText(nickNameWx);
        else if (!TextUtils.isEmpty(noWx))
            holder.name.setText(noWx);
        String remarkCom = item.getRemarkCom();
        if (!TextUtils.isEmpty(remarkCom)) {
            // Every "{value}" in the remark is replaced by the relative time of the last result
            // date, so "Followed up {value}" gets that time text in place of the marker.
            String content = remarkCom.replace("{value}", "" + DateUtils.relativeTime(item.getLastResultDate()));
            holder.content.setText(content);
        } else {
            // Cleared explicitly so a recycled view does not keep the previous row's text.
            holder.content.setText("");
        }
        // Resets the buttons to visible, enabled and white text, because a recycled view may come
        // from a finished row or one whose buttons were hidden.
        holder.option.setVisibility(View.VISIBLE);
        holder.optionFollow.setVisibility(View.VISIBLE);
        holder.option.setTextColor(context.getResources().getColor(R.color.white));
        holder.option.setEnabled(true);
        holder.option.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_record_selector));
        // A WeChat number wins over a mobile number; with neither, the follow button is hidden and
        // keeps no action tag for this row.
        if (!TextUtils.isEmpty(item.getNoWx())) {
            holder.optionFollow.setText(context.getString(R.string.goto_taking));
            holder.optionFollow.setTextColor(context.getResources().getColor(R.color.white));
            holder.optionFollow.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_chat_selector));
            holder.optionFollow.setTag("CHAT");
        } else if (!TextUtils.isEmpty(item.getMobile())) {
            holder.optionFollow.setText(context.getString(R.string.call));
            holder.optionFollow.setTextColor(context.getResources().getColor(R.color.white));
            holder.optionFollow.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_accent_selector));
            holder.optionFollow.setTag("CALL");
        } else {
            holder.optionFollow.setVisibility(View.GONE);
        }
        // A finished row shows a disabled button in hint colour, whatever its task type.
        if ("FINISH".equals(item.getFinish())) {
            holder.option.setEnabled(false);
            holder.option.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_done_selector));
            holder.option.setText(context.getString(R.string.com));
            holder.option.setTextColor(context.getResources().getColor(R.color.txt_color_hint));
        } else {
            // A switch on a String throws NullPointerException for a null type. An unlisted type
            // hides the task button.
            switch (item.getComTaskType()) {
                case "GROUP":
                    holder.option.setText(context.getString(R.string.goto_group));
                    holder.option.setTag("GROUP");
                    holder.option.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    holder.option.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_record_selector));
                    // Binding is what triggers the head-type fetch, so the dialog list depends on
                    // a "GROUP" row having been drawn first.
                    if (!groupLoading)
                        loadGroupHeads(item.getMemberNo());
                    break;
                case "REMIND":
                    holder.option.setText(context.getString(R.string.goto_remind));
                    holder.option.setTag("REMIND");
                    holder.option.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    holder.option.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_record_selector));
                    break;
                case "COM_TASK":
                    holder.option.setText(context.getString(R.string.goto_feedback));
                    holder.option.setTag("COM_TASK");
                    holder.option.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    holder.option.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_record_selector));
                    break;
                case "INVITE":
                    holder.option.setText(context.getString(R.string.client_invite_result));
                    holder.option.setTag("INVITE");
                    holder.option.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    holder.option.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_record_selector));
                    break;
                case "CLIENT_EXP":
                    holder.option.setText(context.getString(R.string.goto_shop_experience));
                    holder.option.setTag("CLIENT_EXP");
                    holder.option.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    holder.option.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_record_selector));
                    break;
                case "GUID_PM":
                    holder.option.setText(context.getString(R.string.goto_select_fodder));
                    holder.option.setTag("GUID_PM");
                    holder.option.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    holder.option.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_record_selector));
                    break;
                default:
                    holder.option.setVisibility(View.GONE);
                    break;
            }
        }
        // Resource ids serve as tag keys so the positions sit beside the plain action tag, letting
        // one shared listener tell which row and which action were tapped.
        holder.option.setTag(R.id.txt_option, groupPosition);
        holder.option.setTag(R.id.txt_content, childPosition);
        holder.optionFollow.setTag(R.id.txt_option, groupPosition);
        holder.optionFollow.setTag(R.id.txt_content, childPosition);
        // With no listener set, neither button gets a click handler, including the group dialog.
        if (optionClickListener != null) {
            // A "GROUP" row opens the dialog here instead of calling the shared listener, whether
            // or not the row is finished.
            if ("GROUP".equals(item.getComTaskType()))
                holder.option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showGroupDialog(groupHeads, item, childPosition);
                    }
                });
            else
                holder.option.setOnClickListener(optionClickListener);
            holder.optionFollow.setOnClickListener(optionClickListener);
        }
        return convertView;
    }

    /**
     * Clears and drops the cached head types; groupLoading is left as it is.
     */
    public void clearGroupHeads() {
        if (groupHeads != null) {
            groupHeads.clear();
            groupHeads = null;
        }
    }

    /**
     * Requests the head types for one member with the current user's merchant and guide numbers;
     * the result replaces groupHeads for every "GROUP" row.
     */
    private void loadGroupHeads(final String memberNo) {
        groupLoading = true;
        UserInfo user = UserSession.getUser();
        MemberApi2.setMemberFlag(user.getMemberNoMerchant(), user.getMemberNoGuid(), memberNo, false, new ResponseCallback<ArrayList<CMHeadTypeInfo>>() {
            @Override
            public void onResponse(ArrayList<CMHeadTypeInfo> o) {
                handleHeads(o);
            }

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                groupLoading = false;
            }

            // On success the list is filtered into groupHeads; otherwise the loading flag is
            // cleared so a later bind can retry.
            public void handleHeads(ArrayList<CMHeadTypeInfo> data) {
                if (isSuccess())
                    groupHeads = filterOpenHeads(data);
                else
                    groupLoading = false;
            }
        });
    }

    /**
     * A type counts as closed when it is one of five codes; the comparison calls equals on the
     * value itself, so the value must be non-null.
     */
    private boolean isClosedPmType(CMHeadTypeInfo info) {
        String pmTypeType = info.getPmTypeType();
        return pmTypeType.equals("GIVE_UP") || pmTypeType.equals("SUCCESS") || pmTypeType.equals("URGENCY") || pmTypeType.equals("UNGROUP") || pmTypeType.equals("REPEAT");
    }

    /**
     * Keeps the order of the input; for example, types SUCCESS, A, REPEAT give a list with only A.
     */
    private ArrayList<CMHeadTypeInfo> filterOpenHeads(List<CMHeadTypeInfo> heads) {
        int size = heads.size();
        ArrayList<CMHeadTypeInfo> openHeads = new ArrayList<>();
        for (int i=0; i<size; i++) {
            if (!isClosedPmType(heads.get(i)))
                openHeads.add(heads.get(i));
        }
        return openHeads;
    }

    /**
     * Builds the dialog from the heads list passed in at click time, so it shows whatever
     * groupHeads held when the button was tapped.
     */
    private void showGroupDialog(final List<CMHeadTypeInfo> heads, final ClientLinkItemInfo item, final int childPosition) {
        new BaseDialog(context, R.layout.dialog_set_group) {

            @Override
            public void bindContent(DialogViewHolder viewHolder) {
                RecyclerView recyclerView = (RecyclerView) viewHolder.getView().findViewById(R.id.recy_dialog_group);
                HeadTypeDialogAdapter headTypeAdapter = new HeadTypeDialogAdapter(heads);
                recyclerView.setLayoutManager(new LinearLayoutManager(ClientLinkAdapter.this.context));
                recyclerView.setAdapter(headTypeAdapter);
                headTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Stored before the request so the submit callback knows which row to mark
                        // finished.
                        selectedItem = item;
                        submitGroup(item.getMemberNo(), heads.get(position).getCode());
                        // The dialog closes at once; progress is then shown by the loading dialog
                        // in submitGroup.
                        dismiss();
                    }
                });
                viewHolder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }.showAtBottom().matchWidth().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    /**
     * Sends the picked head-type code for one member, then updates the shared row and group counts
     * when the reply reports success.
     */
    private void submitGroup(String memberNoTo, String code) {
        UserInfo info = UserSession.getUser();
        // Every path below dismisses this dialog: success, error reply, network error and a thrown
        // exception.
        LoadingDialog.show(context, R.string.wait_and_loading, true);
        try {
            // an un-grouped client has no type code of its own to send
            MemberApi2.submitMemberPmCodeUser(info.getMemberNoGuid(), memberNoTo, code, null, new StringCallback() {
                @Override
                public void onResponse(Object o) {
                    handleResult((String) o);
                }

                @Override
                public void onError(Call call, Exception e) {
                    e.printStackTrace();
                    LoadingDialog.dismiss();
                    ToastUtil.showShortAppToastRes(R.string.error_group_fail);
                }

                // A reply counts as success when it contains the text "true" anywhere; other text
                // shows the failure toast.
                public void handleResult(String data) {
                    LoadingDialog.dismiss();
                    // A null reply only closes the loading dialog, with no toast and no change to
                    // the row.
                    if (data != null) {
                        if (data.contains("true")) {
                            // The picked row is marked finished, whichever group it belongs to.
                            selectedItem.setFinish("FINISH");
                            // Move one client from the first group's count to the second's
                            if ("NOW".equals(filterType)) {
                                // With counts 5 and 2 the groups show 4 and 3; this needs at least
                                // two groups in the list.
                                groups.get(0).setNumClient(groups.get(0).getNumClient()-1);
                                groups.get(1).setNumClient(groups.get(1).getNumClient()+1);
                            }
                            // Redraws so the picked row shows the finished button and any new
                            // counts.
                            notifyDataSetChanged();
                        } else
                            ToastUtil.showShortAppToastRes(R.string.error_group_fail);
                    }
                }
            });
        } catch (Exception e) {
            // Covers an exception thrown while the request is built or sent; only the loading
            // dialog is closed, with no toast.
            e.printStackTrace();
            LoadingDialog.dismiss();
        }
    }

    /**
     * Read during child binding, so it must be set before rows are drawn for their buttons to get
     * handlers.
     */
    public void setOptionClickListener(View.OnClickListener optionClickListener) {
        this.optionClickListener = optionClickListener;
    }

    /**
     * Holds the group row's views so reused rows skip the findViewById lookups.
     */
    class GroupViewHolder {
        ImageView arrow;
        TextView title;
    }

    /**
     * Holds the child row's views; every field is reassigned on each bind because views are reused
     * across rows.
     */
    class ChildViewHolder {
        CircleImageView photo;
        TextView name, option, optionFollow, content;
        View divider;
    }
}
