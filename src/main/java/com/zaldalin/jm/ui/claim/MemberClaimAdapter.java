/*
 * Supplies a RecyclerView list of members in one of two modes. In claim mode each row shows a
 * checkbox, and up to ten members can be selected. Otherwise each row shows a button that sends a
 * claim request for that one member. setData installs the list and the mode, and resetSelection
 * clears all selections. The checkbox handler keeps checkedMap and selectedCodes in step and tells
 * the SelectionListener when a member is checked or when the last one is unchecked. Tapping an
 * already-claimed row opens a chat only if the session user is the claimer; otherwise it shows a
 * hint.
 */
package com.zaldalin.jm.ui.claim;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.im.caller.ImCaller;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.GuideMemberClaimInfo;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 会员选择页的 adapter （认领页面也可用）
 */
public class MemberClaimAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The checkbox handler calls this without a null check, so it must be non-null whenever claim
     * mode is used.
     */
    private SelectionListener listener;
    // 数据源
    private List<GuideMemberClaimInfo> claimList = null;
    // 选中的会员
    private HashMap<String, Boolean> checkedMap = new HashMap<>();
    /**
     * Holds codes in the order they were checked, with no duplicates. This is what
     * getSelectedMbrCodes hands out, while checkedMap holds the per-code flag used for display and
     * counting.
     */
    private ArrayList<String> selectedCodes = new ArrayList<>();
    private boolean isClaimMode = false;    // 是否为认领弹窗模式，不为认领模式则为获客模式

    // 构造函数
    public MemberClaimAdapter(Context context, SelectionListener listener) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * 设置会员数据源
     */
    public void setData(List<GuideMemberClaimInfo> claimList,boolean isClaimMode) {
        // The list is kept by reference, so later changes by the caller, or by clear(), affect
        // this adapter directly.
        this.claimList = claimList;
        this.isClaimMode = isClaimMode;
        // Existing checkedMap entries are kept. Codes that are new to the map get an unchecked
        // entry when their row is first bound in claim mode.
        notifyDataSetChanged();
    }

    /**
     * 重置选中列表
     */
    public void resetSelection(boolean isClaimMode) {
        // Both collections are cleared together, so the count taken from checkedMap and the list
        // returned by getSelectedMbrCodes stay consistent.
        checkedMap.clear();
        selectedCodes.clear();
        this.isClaimMode = isClaimMode;
        initCheckStates();
        notifyDataSetChanged();
    }

    /**
     * 重置列表选中状态
     */
    private void initCheckStates() {
        if (claimList != null && claimList.size() > 0) {        // 所有会员置为未选中
            for (int i = 0; i < claimList.size(); i++) {
                String memberCode = claimList.get(i).getMbrCode();

                // Members without a code get no entry here. In claim mode, bindViewHolder still
                // adds one when the row is shown.
                if (!TextUtils.isEmpty(memberCode)) {
                    checkedMap.put(memberCode, false);
                }
            }
        }
    }

    /**
     * 获取当前选择的会员数量
     *
     * @return 会员数量
     */
    public int getSelectedCount() {

        // Counts by walking claimList rather than selectedCodes, so claimList must be non-null.
        // For example, with rows A, B, C and A, C and D checked, the result is 2: D is not in the
        // current list, and a code that appears in two rows counts twice.
        int count = 0;

        for (int i = 0; i < claimList.size(); i++) {
            GuideMemberClaimInfo memberInfo = claimList.get(i);
            String mbrCode = memberInfo.getMbrCode();

            // containsKey is checked first because get returns null for a missing code, and
            // unboxing that null would throw.
            if (checkedMap.containsKey(mbrCode) && checkedMap.get(mbrCode)) {
                count++;
            }
        }

        return count;
    }

    /**
     * 获取当前选择的会员guid
     *
     * @return 当前选择的会员guid
     */
    public ArrayList<String> getSelectedMbrCodes() {
        // Returns the live list, not a copy, so it changes as rows are checked or unchecked and is
        // emptied by resetSelection.
        return selectedCodes;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // The cast holds because onCreateViewHolder only creates MemberViewHolder instances.
        MemberClaimAdapter.MemberViewHolder holder = (MemberClaimAdapter.MemberViewHolder) viewHolder;

        bindViewHolder(holder, i);


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        return createMemberViewHolder(viewGroup, viewType);
    }

    public MemberViewHolder createMemberViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without adding it to that parent.
        return new MemberViewHolder(inflater.inflate(R.layout.item_client_claim, viewGroup, false));
    }

    public void bindViewHolder(final MemberViewHolder holder, final int position) {

        // position indexes claimList directly, so the list must be non-null and at least as long
        // as getItemCount reported.
        GuideMemberClaimInfo data = claimList.get(position);  //  列表数据
        final String mbrCode = data.getMbrCode();              // 会员guid

        if (isClaimMode) {            // 认领弹窗模式，显示选择框，隐藏获客按钮
            holder.mTvAddClientClick.setVisibility(View.GONE);
            // The stored state is restored so that a recycled holder does not show the previous
            // member's checkbox state.
            if (checkedMap.containsKey(mbrCode)) {
                holder.mCheckClient.setChecked(checkedMap.get(mbrCode));
            } else {                                        // 新数据没有选中状态，添加到checkedMap中
                checkedMap.put(mbrCode, false);
                holder.mCheckClient.setChecked(false);
            }
            holder.mRlCheck.setVisibility(View.VISIBLE);
        } else {                    // 获客模式，隐藏选择框
            holder.mTvAddClientClick.setVisibility(View.VISIBLE);
            // In this mode no checkedMap entry is created for the row.
            holder.mRlCheck.setVisibility(View.GONE);
        }
        holder.mTvName.setText(getDisplayName(data));

        // A failed load shows the default head image.
        String avatarUrl = data.getHeadAddress();            // 从数据中获取头像路径

        // 使用 glide 来加载头像
        Glide.with(context)
                .load(avatarUrl)
                .dontAnimate()
                .error(R.mipmap.guide_claim_client_default_head)
                .into(holder.mAvatar);

        //性别
        String sex = AndroidUtils.convertGender(data.getSex());
        // Any value other than the localized male string, including an empty or unrecognised
        // gender, shows the female icon.
        if (context.getString(R.string.man_string).equals(sex)) {     // 男
            holder.mIvSex.setImageResource(R.mipmap.man);
        } else {
            holder.mIvSex.setImageResource(R.mipmap.woman);
        }

        // 微信号
        holder.mTvClientWxNo.setText(String.format(context.getString(R.string.guide_claim_client_wx_no),
                getDisplayWxNo(data)));

        // Claimed rows show the claim time and other rows show the creation time. Both values are
        // passed to Date and formatted to the minute.
        if (data.getFlag()) {
            holder.mTvDate.setVisibility(View.VISIBLE);
            holder.mTvDate.setText(DateUtils.formatDateMinute(new Date(data.getClaimTime())));
        } else {
            holder.mTvDate.setVisibility(View.VISIBLE);
            holder.mTvDate.setText(DateUtils.formatDateMinute(new Date(data.getCreateTime())));
        }

        // Claimed rows turn the button into a white, grey-text label that says who holds the
        // member.
        if (data.getFlag()) {
            holder.mTvAddClientClick.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            holder.mTvAddClientClick.setTextColor(context.getResources().getColor(R.color.color_888888));
            // Claimed rows with no claimer code or no logged-in user are treated as claimed by
            // someone else.
            if (isCurrentUserInfo(data)) { //等于自己
                holder.mTvAddClientClick.setText(R.string.guide_claim_client_for_self);
            } else {
                // The generic hint is used when the claimer's name is empty; otherwise the name is
                // formatted into the other-claim string.
                String textName = context.getString(R.string.guide_other_claim_hint);
                if (!TextUtils.isEmpty(data.getMemberNameGm())) {
                    textName = String.format(context.getString(R.string.guide_other_claim), data.getMemberNameGm());
                }
                holder.mTvAddClientClick.setText(textName);
            }

        } else {
            holder.mTvAddClientClick.setBackgroundResource(R.drawable.bg_btn_claim_client_selector);
            holder.mTvAddClientClick.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            holder.mTvAddClientClick.setText(R.string.claim);
        }
        // The row's data travels on the view tag, so the click handler reads the member from the
        // view it fired on rather than from a captured position.
        holder.mTvAddClientClick.setTag(data);
        // A claimed member cannot be claimed again from the button.
        holder.mTvAddClientClick.setEnabled(!data.getFlag());
        holder.mTvAddClientClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GuideMemberClaimInfo memberClaimInfo = (GuideMemberClaimInfo) view.getTag();
                if (memberClaimInfo != null) {
                    // 发送认领请求
                    NettyManager.getInstance().claimMember(memberClaimInfo.getMbrCode(), true);
                }
            }
        });
        // checkbox 点击事件
        holder.mRlCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The entry read here was put by bindViewHolder, which runs for this row in claim
                // mode before its checkbox area becomes visible.
                if (!checkedMap.get(mbrCode)) {      // 如果原本是未选中
                    // With ten members already checked, a further tap only shows the toast and
                    // changes nothing, so the count stays at 10.
                    if (getSelectedCount() >= 10) {      // 目前已达到10个，不允许再选择
                        ToastUtil.showShortAppToastRes(R.string.error_claim_count_max);
                    } else {
                        checkedMap.put(mbrCode, true);            //选中
                        holder.mCheckClient.setChecked(true);      // 选择框被选中

                        if (!selectedCodes.contains(mbrCode)) {    // 如果没有添加，就加入列表
                            selectedCodes.add(mbrCode);
                        }
                        // The listener is told on every new selection, not only the first.
                        listener.onMemberSelected();
                    }
                } else {                             // 原本已被选中，取消
                    checkedMap.put(mbrCode, false);            // 取消选中
                    holder.mCheckClient.setChecked(false);      // 选择框不打支

                    if (selectedCodes.contains(mbrCode)) {     // 如果原本被选中，取消，则把它从选中列表中移除
                        selectedCodes.remove(mbrCode);
                    }

                    // Unchecking reports only the drop to zero. Going from 3 to 2 notifies
                    // nothing.
                    if (getSelectedCount() == 0) {            // 无选中用户
                        listener.onSelectionEmptied();
                    }

                }

                Logger.log("mChoiceList", "mChoiceList.size ---- " + selectedCodes.size());
            }
        });

        holder.mRlItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up again at click time, using the position captured when the
                // row was bound.
                GuideMemberClaimInfo item = claimList.get(position);
                // Taps on unclaimed rows do nothing. A claimed row opens a chat with the member's
                // wx number, but only for the session user who claimed it.
                if (item != null && item.getFlag()) {
                    if (isCurrentUserInfo(item)) {
                        ImCaller.openChat(context, item.getNoWx());
                    } else {
                        ToastUtil.showToast(context, context.getString(R.string.otherGuide_client_hint));
                    }
                }
            }
        });

        // 是否是最后一项,不显示分隔线
        holder.line.setVisibility((position == claimList.size() - 1) ? View.GONE : View.VISIBLE);
    }

    private boolean isCurrentUserInfo(GuideMemberClaimInfo data) {
        // The result is true only when the logged-in user's code exactly equals the row's claimer
        // code.
        boolean isCurrentUser = false;

        UserInfo user = UserSession.getUser();
        if (user != null) {
            String currentMemberCode = user.getMemberNoGuid();
            if (currentMemberCode == null) {
                return false;
            }
            String memberCode = data.getMemberNoGm();
            if (memberCode == null) {
                return false;
            }
            if (currentMemberCode.equals(memberCode)) {
                isCurrentUser = true;
            }
        }
        return isCurrentUser;
    }

    /**
     * 获取显示名称
     */
    private String getDisplayName(GuideMemberClaimInfo memberInfo) {

        // Falls back from the remark name to the nickname and then to an empty string, so setText
        // never receives null.
        String remarkName = memberInfo.getNickNameRemarkWx();

        if (TextUtils.isEmpty(remarkName)) {
            remarkName = memberInfo.getNickNameWx();
            if (TextUtils.isEmpty(remarkName)) {
                remarkName = "";
            }
        }

        return remarkName;
    }

    /**
     * 获取显示的wx号
     */
    private String getDisplayWxNo(GuideMemberClaimInfo memberInfo) {

        // Uses the same fallback order: alias, then wx number, then an empty string.
        String wxno = memberInfo.getAlias();

        if (TextUtils.isEmpty(wxno)) {
            wxno = memberInfo.getNoWx();
            if (TextUtils.isEmpty(wxno)) {
                wxno = "";
            }
        }

        return wxno;
    }


    @Override
    public int getItemCount() {

        // A null list, as after clear(), reports zero rows, so no binding is attempted.
        return (claimList == null) ? 0 : claimList.size();
    }

    // 会员列表的 ViewHolder
    class MemberViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.check_client)
        CheckBox mCheckClient;
        @BindView(R.id.rl_check)
        RelativeLayout mRlCheck;
        @BindView(R.id.txt_client_name)
        TextView mTvName;
        @BindView(R.id.iv_client_sex)
        ImageView mIvSex;
        @BindView(R.id.txt_client_wx_no)
        TextView mTvClientWxNo;
        @BindView(R.id.client_add_date)
        TextView mTvDate;
        @BindView(R.id.client_photo)
        ImageView mAvatar;
        @BindView(R.id.client_add_click)
        TextView mTvAddClientClick;
        @BindView(R.id.view_line)
        View line;
        @BindView(R.id.rl_item_view)
        RelativeLayout mRlItemView;


        public MemberViewHolder(View v) {
            super(v);
            // Fills the annotated fields from the inflated row through
            // MemberClaimAdapter$MemberViewHolder_ViewBinding.
            ButterKnife.bind(this, v);
        }
    }

    public void clear() {
        // Empties the shared list, which also empties it for the caller that passed it to setData,
        // then drops the reference. Selections and mode are kept, and no change notification is
        // sent.
        if (claimList != null) {
            claimList.clear();
            claimList = null;
        }
    }

    /**
     * 会员选择剩余的选择接口
     *
     */
    public interface SelectionListener {
        // 无选中会员
        void onSelectionEmptied();

        // 有会员被选中
        void onMemberSelected();
    }

}
