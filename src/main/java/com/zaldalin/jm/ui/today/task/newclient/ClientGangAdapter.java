/*
 * Binds each client row of the daily new-client list: avatar, a name picked from several name
 * fields, a completeness percentage with a button to finish the profile, and one action button
 * that groups, chats or calls depending on the row. Grouping is a two-step flow. Group types are
 * fetched and filtered in the background, then a tap opens a bottom dialog, and picking a type
 * sends the move request. The dialog pick stores the row position and whether the row has a chat
 * id in fields that the move response reads back to update that row and refresh the list.
 */
package com.zaldalin.jm.ui.today.task.newclient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import com.lj.common.okhttp.callback.StringCallback;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.AndroidUtils;
import com.lj.common.widget.LoadingDialog;
import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.dialog.DialogViewHolder;
import com.lj.im.caller.ImCaller;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.CMHeadTypeInfo;
import com.zaldalin.jm.bean.ClientGangItemInfo;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseRecyclerAdapter;
import com.zaldalin.jm.ui.base.BaseViewHolder;
import com.zaldalin.jm.ui.client.clientinfo.ClientInfoActivity;
import com.zaldalin.jm.ui.client.main.HeadTypeDialogAdapter;
import com.zaldalin.jm.ui.user.newclient.TodayClientAddActivity;
import com.zaldalin.jm.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ClientGangAdapter extends BaseRecyclerAdapter<ClientGangItemInfo> {

    /**
     * Set after the first successful group-type fetch; until then each bind of an ungrouped row
     * starts a new fetch.
     */
    private boolean groupLoaded;
    /**
     * Whether the row being moved has a chat id; set just before the move request and read by its
     * response to decide whether the row also gets the first-introduce flag.
     */
    private boolean hasWx;
    /**
     * Row picked in the group dialog and its position; the move response finds the row to update
     * through selectedPosition, since its callback gets no row of its own.
     */
    private ClientGangItemInfo selectedItem;
    private int selectedPosition;
    /**
     * Group types from the last successful fetch, with the types matched by isFinishedType
     * removed; null until then.
     */
    private ArrayList<CMHeadTypeInfo> groupTypes;


    public ClientGangAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    /**
     * Runs on every row bind and rows are reused, so visibility, enabled state and colours are
     * reset here before the branches that change them.
     */
    @Override
    public void convert(BaseViewHolder holder, final ClientGangItemInfo item, final int position) {

        CircleImageView avatar = (CircleImageView)holder.findView(R.id.img_photo);
        RelativeLayout rootLayout = (RelativeLayout)holder.findView(R.id.rel_item_root);
        // Missing or failing avatars fall back to the default round icon; dontAnimate turns off
        // Glide's load animation.
        Glide.with(this.context).load(UserSession.resolveUrl(item.getHeadAddress())).dontAnimate().
                placeholder(R.mipmap.icon_photo_default_round).error(R.mipmap.icon_photo_default_round).into(avatar);

        TextView txtName = (TextView)holder.findView(R.id.txt_name);

        String  memberName = item.getMemberName();
        String nickRemark = item.getNickNameRemarkWx();
        String nickName = item.getNickNameWx();
        String noWx = item.getNoWx();
        String localRemark = item.getNickNameRemarkLocal();
        // The name falls back in this order: local remark, member name, chat remark, chat
        // nickname, chat id. If all are empty, the name is cleared.
        if (!TextUtils.isEmpty(localRemark)) {
            txtName.setText(localRemark);
        }
        else if (!TextUtils.isEmpty(memberName)) {
            txtName.setText(memberName);
        } else if (!TextUtils.isEmpty(nickRemark)) {
            txtName.setText(nickRemark);
        } else if (!TextUtils.isEmpty(nickName)) {
            txtName.setText(nickName);
        } else  if (!TextUtils.isEmpty(noWx)) {
            txtName.setText(noWx);
        } else {
            txtName.setText("");
        }
        TextView txtContent = (TextView)holder.findView(R.id.txt_content);
        String desc = this.context.getResources().getString(R.string.new_add_client_item_desc2);

        // The stored ratio is a fraction: 0.75 becomes 75.0 here, below 100, so the complete-data
        // button stays active; 1.0 becomes 100.0 and takes the done branch.
        float ratio = (item.getRatioClientInfo()*100.0F);

        txtContent.setText(String.format(desc, ratio));
        TextView txtComplete = (TextView)holder.findView(R.id.goto_complete_data);
        txtComplete.setVisibility(View.VISIBLE);
        // Reset on every bind because only the done branch turns the name red, and a reused row
        // would otherwise keep that colour.
        txtName.setTextColor(this.context.getResources().getColor(R.color.txt_black));
        if (ratio < 100.0F) {
            txtComplete.setEnabled(true);
            txtComplete.setText(this.context.getString(R.string.goto_complete_data2));
            txtComplete.setTextColor(this.context.getResources().getColor(R.color.colorAccent));
            txtComplete.setBackground(this.context.getResources().getDrawable(R.drawable.bg_btn_record_selector));
        } else {
            txtComplete.setEnabled(false);
            txtComplete.setBackground(this.context.getResources().getDrawable(R.drawable.bg_btn_done_selector));
            txtComplete.setText(this.context.getString(R.string.com));
            txtComplete.setTextColor(this.context.getResources().getColor(R.color.txt_color_hint));
            txtName.setTextColor(this.context.getResources().getColor(R.color.red_del));
        }
        // Opens the client edit screen in edit mode (isAdd false) for this member.
        txtComplete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(ClientGangAdapter.this.context, TodayClientAddActivity.class);
                Bundle extras = new Bundle();
                extras.putBoolean("isAdd", false);
                extras.putString("memberNo", item.getMemberNo());
                intent.putExtras(extras);
                ClientGangAdapter.this.context.startActivity(intent);
            }
        });
        // A tap anywhere else on the row opens the client detail screen with the member number,
        // mobile and chat id.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent  = new Intent(ClientGangAdapter.this.context, ClientInfoActivity.class);
                Bundle extras = new Bundle();
                extras.putString("memberNo", item.getMemberNo());
                extras.putString("mobile", item.getMobile());
                extras.putString("noWx", item.getNoWx());
                extras.putInt("i_position", 1);
                intent.putExtras(extras);
                ClientGangAdapter.this.context.startActivity(intent);
            }
        });
        TextView txtOption = (TextView)holder.findView(R.id.txt_option);
        // The button is re-enabled and shown on every bind. If none of the three branches below
        // matches, it is hidden.
        txtOption.setEnabled(true);
        txtOption.setVisibility(View.VISIBLE);
        if ("Y".equals(item.getUnGroup()))
        {
            txtOption.setText(R.string.goto_group);

            txtOption.setBackground(this.context.getResources().getDrawable(R.drawable.bg_btn_accent_selector));
            // Starts the group-type fetch as soon as an ungrouped row is shown, so the list is
            // usually ready by the first tap.
            if (!this.groupLoaded)
            {
                loadGroupTypes(item.getMemberNo());
            }
        }
        else if (!TextUtils.isEmpty(item.getNoWx()))
        {
            txtOption.setText(R.string.talking);
            txtOption.setBackground(this.context.getResources().getDrawable(R.drawable.bg_btn_chat_selector));
        }
        else if (!TextUtils.isEmpty(item.getMobile()))
        {
            txtOption.setText(R.string.call);
            txtOption.setBackground(this.context.getResources().getDrawable(R.drawable.bg_btn_accent_selector));
        }
        else
        {
            txtOption.setEnabled(false);
            txtOption.setVisibility(View.INVISIBLE);
        }
        // The click handler repeats the bind-time checks on the same item, so the action taken
        // matches the label shown.
        txtOption.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                if ("Y".equals(item.getUnGroup()))
                {
                    // If the types have not arrived yet or were all filtered out, the tap only
                    // starts another fetch, and the user must tap again once it returns.
                    if ((ClientGangAdapter.this.groupTypes == null) || (ClientGangAdapter.this.groupTypes.size() <= 0)) {
                        ClientGangAdapter.this.loadGroupTypes(item.getMemberNo());
                    } else {
                        showGroupDialog(ClientGangAdapter.this.groupTypes, position);
                    }
                }
                else if (!TextUtils.isEmpty(item.getNoWx())) {
                    ImCaller.openChat(ClientGangAdapter.this.context,  item.getNoWx());
                } else if (!TextUtils.isEmpty(item.getMobile())) {
                    AndroidUtils.callPhone(ClientGangAdapter.this.context, item.getMobile());
                }
            }
        });

    }

    /**
     * Fetches the member's group types through MemberApi2.setMemberFlag and keeps them only when
     * the callback reports success; a failed request or response leaves groupLoaded false, so
     * later binds and taps try again.
     */
    private void loadGroupTypes(String memberNo) {
        UserInfo localUser = UserSession.getUser();

        try {
            MemberApi2.setMemberFlag(localUser.getMemberNoMerchant(),
                    localUser.getMemberNoGuid(), memberNo, false, new ResponseCallback<ArrayList<CMHeadTypeInfo>>() {

                        @Override
                        public void onError(Call call, Exception ex) {
                        }

                        @Override
                        public void onResponse(ArrayList<CMHeadTypeInfo> response) {
                            handleGroupTypes((ArrayList) response);
                        }

                        public void handleGroupTypes(ArrayList<CMHeadTypeInfo> types) {
                            if (isSuccess()) {
                                ClientGangAdapter.this.groupLoaded = true;
                                ClientGangAdapter.this.groupTypes = types;
                                // Replaced by the filtered copy, so the dialog opened from the
                                // click handler only lists types that pass isFinishedType.
                                ClientGangAdapter.this.groupTypes = filterGroupTypes(ClientGangAdapter.this.groupTypes);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the types as a bottom sheet; position is the row index captured at bind time and is
     * used to look up the row when a type is picked.
     */
    private void showGroupDialog(final List<CMHeadTypeInfo> list, final int position) {
        new BaseDialog(this.context, R.layout.dialog_set_group) {
            public void bindContent(DialogViewHolder holder) {
                RecyclerView dialogRycler = (RecyclerView)holder.getView().findViewById(R.id.recy_dialog_group);
                HeadTypeDialogAdapter adapter = new HeadTypeDialogAdapter(list);
                dialogRycler.setLayoutManager(new LinearLayoutManager(ClientGangAdapter.this.context));
                dialogRycler.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    public void onItemClick(BaseQuickAdapter quickAdapter, View itemView, int which) {
                        // The row, its position and its chat state are stored first, because the
                        // move response reads selectedPosition and hasWx instead of receiving
                        // them.
                        ClientGangAdapter.this.selectedItem = ClientGangAdapter.this.items.get(position);
                        ClientGangAdapter.this.selectedPosition = position;
                        updateHasWx(ClientGangAdapter.this.selectedItem);
                        // Sends the picked type's code for this row's member, then closes the
                        // dialog without waiting for the result.
                        moveToGroup(ClientGangAdapter.this.items.get(position).getMemberNo(), list.get(which).getCode());
                        dismiss();
                    }
                });
                holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }
        }.showAtBottom().matchWidth().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    /**
     * Returns a new list that keeps, in order, the types not matched by isFinishedType; for
     * example A, SUCCESS, B, REPEAT yields A and B.
     */
    private ArrayList<CMHeadTypeInfo> filterGroupTypes(List<CMHeadTypeInfo> list) {
        int size = list.size();
        ArrayList result = new ArrayList();
        for (int i = 0; i < size; i++) {
            if (!isFinishedType(list.get(i))) {
                result.add(list.get(i));
            }
        }
        return result;
    }

    /**
     * Sets hasWx to true only for a non-null item with a non-empty chat id.
     */
    private void updateHasWx(ClientGangItemInfo item) {
        if (item != null)
        {

            if (!TextUtils.isEmpty(item.getNoWx())) {
                this.hasWx = true;
            } else {
                this.hasWx = false;
            }
        }
        else {
            this.hasWx = false;
        }
    }

    // Types left out of the group choice dialog
    private boolean isFinishedType(CMHeadTypeInfo item) {
        // Each entry needs a non-null type, since equals is called on it directly.
        String type = item.getPmTypeType();
        return (type.equals("GIVE_UP")) || (type.equals("SUCCESS")) || (type.equals("URGENCY")) || (type.equals("UNGROUP")) || (type.equals("REPEAT"));
    }

    /**
     * Sends the group change behind a loading dialog, which is dismissed on a network error, on
     * any response and on a thrown exception.
     */
    private void moveToGroup(String memberNo, String group) {

        final UserInfo user = UserSession.getUser();
        LoadingDialog.show(this.context, R.string.wait_and_loading, true);
        try {
            MemberApi2.queryMemberPmType(user.getMemberNoGuid(),
                    user.getMemberNoMerchant(), memberNo, group,new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {

                            LoadingDialog.dismiss();
                            hasWx = false;
                        }
                        @Override
                        public void onResponse(Object response) {
                            handleMoveResult((String) response);
                        }

                        public void handleMoveResult(String response) {
                            LoadingDialog.dismiss();
                            if (response != null){
                                // The reply is plain text and counts as success when it contains
                                // "true". The stored row then becomes grouped (unGroup N) and, if
                                // it has a chat id, is marked first-introduce Y. The list
                                // refreshes so its option button rebinds as chat or call.
                                if (response.contains("true")) {
                                    ClientGangAdapter.this.items.get(ClientGangAdapter.this.selectedPosition).setUnGroup("N");
                                    if(hasWx) {
                                        ClientGangAdapter.this.items.get(ClientGangAdapter.this.selectedPosition).setFirstIntroduce("Y");
                                    }
                                    ClientGangAdapter.this.refresh();
                                } else {
                                    hasWx = false;
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            LoadingDialog.dismiss();
            e.printStackTrace();
        }
    }
}
