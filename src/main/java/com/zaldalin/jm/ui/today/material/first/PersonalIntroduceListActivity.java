/*
 * Lists the user's personal introductions in one of two modes, chosen by the lj_work_intent_from
 * extra. With source 1 it works as a picker: a tap confirms and shares the entry into IM, there is
 * no add button or long press, and an empty list shows nothing. Otherwise a tap opens
 * IntroducePreviewActivity with the entry's share data, a long press opens IntroduceDialog, and
 * both the title bar and the empty state lead to creating a new introduction. The list is
 * requested from the presenter on every onResume, and results come back through showIntroduces or
 * showError.
 */
package com.zaldalin.jm.ui.today.material.first;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.lj.im.caller.ImCaller;
import com.lj.im.ui.entity.ChatContentType;
import com.lj.im.ui.entity.ShareEntity;
import com.lj.im.ui.utils.ConfirmDialog;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.IntroduceInfo;
import com.zaldalin.jm.config2.CallbackRegistry;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.today.material.TodayTaskFodderCenterActivity;
import com.zaldalin.jm.ui.today.material.adapter.PersonalIntroduceListAdapter;
import com.zaldalin.jm.ui.today.material.contract.IntroduceContract;
import com.zaldalin.jm.ui.today.material.presenter.IntroduceListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人介绍列表界面
 */
public class PersonalIntroduceListActivity extends BaseActivity<IntroduceListPresenter, MerchantApi>
    implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, CallbackRegistry.Callback , IntroduceContract.View2 {
    @BindView(R.id.recy_person_introduce)
    RecyclerView mPersonInroduce;
    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    private String wxNo;
    private String flag;
    private String memberNo;
    private List<IntroduceInfo> introduceList = new ArrayList<>();
    private PersonalIntroduceListAdapter adapter;
    /**
     * 1 selects picker mode; any other value, including the default 0, selects managing mode.
     */
    private int fromSource = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_introduce;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            wxNo = getIntent().getStringExtra("noWx");
            memberNo = getIntent().getStringExtra("memberNo");
            flag = getIntent().getStringExtra("i_flag");
            // Stays 0 when the extra is absent, as it is when launched through start.
            fromSource = getIntent().getIntExtra("lj_work_intent_from", fromSource);
        }
    }

    /**
     * Launches without a source extra, so the list opens in managing mode.
     */
    public static void start(Context context, String wxNo, String memberNo, String flag) {
        Intent intent = new Intent(context, PersonalIntroduceListActivity.class);
        intent.putExtra("noWx", wxNo);
        intent.putExtra("memberNo", memberNo);
        intent.putExtra("i_flag", flag);
        context.startActivity(intent);
    }

    public static void startWithSource(Context context, String wxNo, String memberNo, String flag, int fromSource) {
        Intent intent = new Intent(context, PersonalIntroduceListActivity.class);
        intent.putExtra("noWx", wxNo);
        intent.putExtra("memberNo", memberNo);
        intent.putExtra("i_flag", flag);
        intent.putExtra("lj_work_intent_from", fromSource);
        context.startActivity(intent);
    }

    @Override
    protected void initListeners() {
        // Registered under the class name; when the registry invokes it, onAttached finishes this
        // screen.
        CallbackRegistry.getInstance().register(getClass().getName(), this);

        // Tapping the status layer's retry reruns afterBind.
        StatusLayout.getInstance((Object) this).attach(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                afterBind();
            }
        });
        adapter = new PersonalIntroduceListAdapter(introduceList);
        mViewTitle.setTextCenter(R.string.introduce);
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalIntroduceListActivity.this.finish();
            }
        });
        if (fromSource == 1) {
            mViewTitle.showLeftView();
            mViewTitle.setTextLeftColor(getResources().getColor(R.color.color_333333));
            mViewTitle.setLeftImageResource(R.mipmap.ic_header_back);
        } else {
            mViewTitle.setTextRight(R.string.add_personal_introduce);
            mViewTitle.setTextRightColor(getResources().getColor(R.color.colorAccent));
            mViewTitle.setOnClickRightTextListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FirstRecommendChooiceModelActivity.start(PersonalIntroduceListActivity.this);
                    PersonalIntroduceListActivity.this.finish();
                }
            });
            // Long press is wired only outside picker mode.
            adapter.setOnItemLongClickListener((BaseQuickAdapter.OnItemLongClickListener) this);
        }
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) this);
        mPersonInroduce.setLayoutManager(new LinearLayoutManager(this));
        mPersonInroduce.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log("jordan", "onResume");
        loadIntroduces();
    }

    /**
     * 显示加载中并请求介绍列表
     */
    private void loadIntroduces() {
        StatusLayout.getInstance((Object) this).showLoading();
        getPresenter().loadIntroduces(UserSession.getUser().getMemberNoMerchant(), UserSession.getUser().getMemberNoGuid());
    }

    @Override
    public void showIntroduces(List<IntroduceInfo> introduceInfos) {
        // The loading layer is hidden first; a reply arriving after destruction is then dropped.
        StatusLayout.getInstance((Object) this).hide();
        if(this.isDestroyed())
            return;
        if (introduceInfos != null && introduceInfos.size() > 0) {
            // The presenter's list becomes introduceList, which item clicks index into, so adapter
            // rows and click positions refer to the same list.
            introduceList = introduceInfos;
            adapter.setNewData(introduceList);
            adapter.notifyDataSetChanged();
        } else {
            // A null or empty reply shows the empty state instead.
            showEmptyState(true);
        }
    }

    /**
     * true shows an empty-list layer whose button leads to creating an introduction; false shows a
     * load-failed layer whose button reruns afterBind. In picker mode the empty case returns
     * early, so the loading layer is only hidden and nothing else is shown.
     */
    private void showEmptyState(boolean isEmpty){
        if (isEmpty) {
            if (fromSource == 1) {
                return;
            }
            StatusLayout.getInstance((Object) this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance((Object) this).setErrorText(R.string.hint_introduce_empty);
            StatusLayout.getInstance((Object) this).setRetryText(R.string.client_info_bottom_new);
            StatusLayout.getInstance((Object) this).setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FirstRecommendChooiceModelActivity.start(PersonalIntroduceListActivity.this);
                    PersonalIntroduceListActivity.this.finish();
                }
            });
        } else {
            StatusLayout.getInstance((Object) this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance((Object) this).setErrorText(R.string.load_failed);
            StatusLayout.getInstance((Object) this).setRetryText(R.string.llib_reload);
            StatusLayout.getInstance((Object) this).setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    afterBind();
                }
            });
        }
        StatusLayout.getInstance((Object) this).showError();
    }

    @Override
    public void showError(String error) {
        showEmptyState(false);
    }

    /**
     * item点击
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes introduceList, the same list handed to the adapter.
        final IntroduceInfo item = introduceList.get(position);
        if (item != null) {
            if (fromSource == 1) {
                // Picker mode: after confirmation, the entry is shared with its resolved H5 and
                // head addresses, the materials center's registry callback is invoked, and this
                // screen goes back.
                ConfirmDialog.showConfirm(PersonalIntroduceListActivity.this, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(int checkedId, String action) {
                        ShareEntity shareEntity = new ShareEntity();
                        shareEntity.setShareDes(item.getSlogan());
                        shareEntity.setShareTitle(item.getName());
                        shareEntity.setShareUrl(UserSession.resolveUrl(item.getH5Address()));
                        shareEntity.setIconUrl(UserSession.resolveUrl(item.getHeadAddress()));
                        shareEntity.setType(ChatContentType.MATERIAL.getServerType());

                        ImCaller.shareContent(shareEntity);
                        CallbackRegistry.getInstance().invoke(TodayTaskFodderCenterActivity.class.getName());
                        PersonalIntroduceListActivity.this.onBackPressed();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                // Managing mode: these keys match the ones IntroducePreviewActivity reads, and
                // key_share true makes its share button visible.
                Bundle bundle = new Bundle();
                bundle.putString("noWx", wxNo);
                bundle.putString("memberNo", memberNo);
                bundle.putString("i_flag", flag);
                bundle.putString("i_material_code", item.getCode());
                bundle.putString("key_title", item.getName());
                bundle.putString("key_share_dec", item.getSlogan());
                bundle.putString("key_url", UserSession.resolveUrl(item.getH5Address()));
                bundle.putString("key_image_url", UserSession.resolveUrl(item.getHeadAddress()));
                bundle.putBoolean("key_share", true);
                ActivityNavigator.openWithExtras(this, IntroducePreviewActivity.class, bundle, false);
            }
        } else {
            ToastUtil.showShortAppToastRes(R.string.error_data);
        }
    }

    /**
     * item长按
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns true in every case, consuming the long press.
        IntroduceInfo item = introduceList.get(position);
        if (item != null) {
            showActionDialog(item);
        } else {
            ToastUtil.showShortAppToastRes(R.string.error_data);
        }
        return true;
    }
    private void showActionDialog(IntroduceInfo item) {
        // Shown at the bottom at full width, and dismissible with back or an outside tap.
        IntroduceDialog dialog = new IntroduceDialog(this,item);
        dialog.showAtBottom().matchWidth().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListeners.
        CallbackRegistry.getInstance().unregister(getClass().getName());
    }

    @Override public void onAttached() { finish(); }
}
