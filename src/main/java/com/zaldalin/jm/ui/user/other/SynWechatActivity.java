/*
 * Lists entries for a WeChat sync, each with its own selection, plus a select-all checkbox.
 * afterBind shows the loading state and asks SynWechatPresenter for the list using the user's
 * guide and merchant ids; the presenter answers through showWechatList or showError. The adapter
 * is built over wechatList, refreshList updates that list in place and notifies the adapter, and
 * the checkbox handlers flip each item's select flag. Tapping the sync text gathers the selected
 * items and passes them to toContacts, which warns when the selection is empty.
 */
package com.zaldalin.jm.ui.user.other;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.bean.ContactInfo;
import com.zaldalin.jm.bean.SynWechatInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.user.other.adapter.SynWechatAdapter;
import com.zaldalin.jm.ui.user.other.contract.SynWechatContract;
import com.zaldalin.jm.ui.user.other.presenter.SynWechatPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 同步微信
 */
public class SynWechatActivity extends BaseActivity<SynWechatPresenter, UserApi>
    implements CompoundButton.OnCheckedChangeListener,
        BaseQuickAdapter.OnItemChildClickListener, SynWechatContract.View2 {

  @BindView(R.id.view_title)
  CustomTitleBar mViewTitle;
  @BindView(R.id.cb_all_select)
  CheckBox     mSelectAll;
  @BindView(R.id.recycler_syn_wechat)
  RecyclerView mRecyclerWechat;
  /**
   * Handed to the adapter at construction, so it is changed in place and never reassigned.
   */
  private List<SynWechatInfo> wechatList = new ArrayList<>();
  private SynWechatAdapter mAdapter = new SynWechatAdapter(wechatList);
  private Map<String, ContactInfo> contactMap = new HashMap<>();


  @Override
  protected int getLayoutId() {
    return R.layout.activity_syn_wechat;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListeners() {
    // A retry from the status layout calls afterBind, the same path as the first load.
    StatusLayout.getInstance((Object) this).attach(SynWechatActivity.this, view ->  afterBind());
    mViewTitle.setTextCenter(R.string.syn_wechat);
    mViewTitle.setOnClickLeftViewListener(v -> {
      finish();
    });
    mSelectAll.setOnCheckedChangeListener(this);
    mRecyclerWechat.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerWechat.setAdapter(mAdapter);
    mAdapter.setOnItemChildClickListener(this);
  }

  @Override
  protected void afterBind() {
    // The loading state stays up until the presenter calls showWechatList or showError, and both
    // of those change it.
    StatusLayout.getInstance((Object) this).showLoading();
    getPresenter().loadWechatList(UserSession.getUser().getMemberNoGuid(),
        UserSession.getUser().getMemberNoMerchant());
  }


  private ArrayList<ContactInfo> toContacts(List<SynWechatInfo> selectList){
    ArrayList<ContactInfo> contactInfos = new ArrayList<>();
    // A null or empty selection shows the "select something" toast.
    if(selectList == null || selectList.size() <= 0){
      ToastUtil.showShortAppToast(getString(R.string.error_select_syn_wechat));
    }
    return contactInfos;
  }

  @Override
  public void showWechatList(List<SynWechatInfo> data) {
    // The loader is hidden even when the activity is finishing, but the list and state views are
    // then left alone.
    StatusLayout.getInstance((Object) this).hide();
    if(!isFinishing()){
      // Null or empty data shows the empty state, which has no retry button.
      if(data != null && data.size() > 0){
        refreshList(data);
      }else{
        showStateView(true);
      }
    }
  }

  private void refreshList(List<SynWechatInfo> contactList){
    // When called with wechatList itself, as onRestart does, clearing first would empty the very
    // list being copied from, so the copy is skipped and only the adapter is notified.
    if (contactList != wechatList) {
      wechatList.clear();
      wechatList.addAll(contactList);
    }
    mAdapter.notifyDataSetChanged();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Redraws with the current list on return to the activity, so selection changes made meanwhile
    // show up.
    refreshList(wechatList);
  }

  @Override
  public void showError(String error) {
    if(!isFinishing()){
      showStateView(false);
    }
  }

  /**
   * 展示列表状况
   *
   * @param isEmpty true.列表为空 | false.列表加载失败，点击重新加载
   */
  private void showStateView(boolean isEmpty){
    if(isEmpty){
      StatusLayout.getInstance((Object) SynWechatActivity.this).setErrorImage(R.mipmap.icon_empty_client);
      StatusLayout.getInstance((Object) SynWechatActivity.this).setErrorText(R.string.error_syn_wechat);
      StatusLayout.getInstance((Object) SynWechatActivity.this).hideRetry();
    }else{
      StatusLayout.getInstance((Object) SynWechatActivity.this).setErrorImage(R.mipmap.icon_empty_data);
      StatusLayout.getInstance((Object) SynWechatActivity.this).setErrorText(R.string.load_failed);
      StatusLayout.getInstance((Object) SynWechatActivity.this).setRetryText(R.string.llib_reload);
      StatusLayout.getInstance((Object) SynWechatActivity.this).setRetryListener(view -> afterBind());
    }
    // Both branches end by showing the status layout's error view, which the empty case uses as
    // well.
    StatusLayout.getInstance((Object) SynWechatActivity.this).showError();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removes this activity's entry from StatusLayout.
    StatusLayout.remove(this);
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    // With an empty list the toggle changes only the checkbox itself; no item is marked.
    if(wechatList != null && wechatList.size() > 0){
      if(isChecked){
        //全选
        for (SynWechatInfo wechatInfo : wechatList){
          wechatInfo.setSelect(true);
        }
        mAdapter.notifyDataSetChanged();
      }else{
        //全不选
        for (SynWechatInfo wechatInfo : wechatList){
          wechatInfo.setSelect(false);
        }
        mAdapter.notifyDataSetChanged();
      }

    }
  }

  @OnClick({R.id.tv_syn_wechat})
  public void onViewClicked(View view) {
    // tv_syn_wechat is the only id bound to this handler; any other id falls through to default
    // and does nothing.
    switch (view.getId()) {
      case R.id.tv_syn_wechat:
        List<SynWechatInfo> selectList = new ArrayList<>();
        for (SynWechatInfo wechatInfo : wechatList){
          if(wechatInfo.isSelect()){
            selectList.add(wechatInfo);
          }
        }
        toContacts(selectList);
        break;

      default:
        break;
    }
  }

  /**
   * 选中
   * */
  @Override
  public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int i) {
    List<SynWechatInfo> data =  baseAdapter.getData();
    // Positions at or past the end of the list returned by baseAdapter.getData() are ignored; otherwise
    // the item's selection is toggled.
    if(data != null && data.size() > i){
      SynWechatInfo item = data.get(i);
      item.setSelect(!item.isSelect());
      mAdapter.notifyItemChanged(i);
    }
  }

}
