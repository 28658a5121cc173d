/*
 * Shows a grid of VR materials for the logged-in user's shop, filtered by two drop-down lists
 * built from the first two groups the presenter returns. initListeners reads the session user and
 * sets up the title bar and grid, then loadData asks the presenter for the filter groups and for
 * an unfiltered list. Results come back through onTypesLoaded, onMaterialsLoaded and onError.
 * Picking an entry in either popup updates the shared selection fields and calls loadMaterials
 * again, which sends the codes of both current selections together. Tapping an item opens it in
 * WebViewVrActivity or, when the intent flag is 1, shares it to chat and leaves the page.
 */
package com.zaldalin.jm.ui.today.vr;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lj.common.util.AndroidUtils;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.lj.im.caller.ImCaller;
import com.lj.im.ui.entity.ChatContentType;
import com.lj.im.ui.entity.ShareEntity;
import com.lj.im.ui.utils.ConfirmDialog;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.bean.VRMaterienInfo;
import com.zaldalin.jm.bean.VRMaterienInfoList;
import com.zaldalin.jm.bean.VrMaterienSubType;
import com.zaldalin.jm.bean.VrMaterienType;
import com.zaldalin.jm.config2.CallbackRegistry;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.view.CustomerGridView;
import com.zaldalin.jm.view.SpinnerPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * VR效果图列表页
 */
public class VRProActivity extends BaseActivity<VrMaterialPresenter, MerchantApi> implements CallbackRegistry.Callback, VrContract.View2 {
    private String TAG = "VRProActivity";

    /**
     * 从工作台进来的，增加分享功能
     */
    private int mWorkFrom = 0;

    /**
     * Tittle
     */
    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;

    /**
     * 房型
     */
    @BindView(R.id.tv_room_type)
    TextView mTvRoomType;
    /**
     * 风格
     */
    @BindView(R.id.tv_room_style)
    TextView mTvRoomStyle;

    @BindView(R.id.view_room_type)
    RelativeLayout mViewRoomType;

    @BindView(R.id.view_room_style)
    RelativeLayout mViewRoomStyle;
    /**
     * 宫格
     */
    @BindView(R.id.grid_view_vr)
    CustomerGridView mGridView;

    /**
     * 房型列表
     */
    private List<VrMaterienSubType> mRoomTypes = new ArrayList<>();
    private List<VrMaterienSubType> mRoomStyles = new ArrayList<>();

    /**
     * Each popup is created on the first tap that finds loaded entries and is then reused; it
     * stays null until then.
     */
    private SpinnerPopupWindow<VrMaterienSubType> mRoomTypePopup;
    private SpinnerPopupWindow<VrMaterienSubType> mRoomStylePopup;

    /**
     * Null means no filter for that list; the synthetic "全部" entry with code "0" sets it back to
     * null instead of being stored.
     */
    private VrMaterienSubType mSelectedRoomType;
    private VrMaterienSubType mSelectedRoomStyle;

    /**
     * Copied from the session user in initListeners and left empty if there is no user; every
     * materials request sends all three.
     */
    private String mMerchantNo = "";
    private String mShopNo = "";
    private String mShopType = "";

    /**
     * Position last picked in each popup, restored as the highlighted row each time that popup is
     * reopened; once types have loaded, 0 is the "全部" entry.
     */
    private int mRoomTypeIndex = 0;
    private int mRoomStyleIndex = 0;

    private VrMaterialAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vr_home;
    }

    @Override
    protected void initData() {
        // A value of 1 changes the title bar's back styling and makes grid taps share instead of
        // open; any other value, or a missing extra, keeps the default 0.
        mWorkFrom = getIntent().getIntExtra("lj_work_intent_from", 0);
    }

    @Override
    protected void initListeners() {
        // Registered under the class name; onDestroy unregisters with the same key, so both places
        // must keep using getClass().getName().
        CallbackRegistry.getInstance().register(this.getClass().getName(), this);

        // Read before loadData at the end of this method, because every request uses these three
        // values.
        UserInfo info = UserSession.getUser();
        if (info != null) {
            mMerchantNo = info.getMemberNoMerchant();
            mShopNo = info.getShopNo();
            mShopType = info.getShopType();
        }

        // Attached before any request is made, so onMaterialsLoaded and onError can hide it or
        // show the empty or failure state.
        StatusLayout.getInstance((Object) this).attach(this);

        mViewTitle.setTextCenter(R.string.pro_yanshi);

        if (mWorkFrom == 1) {
            mViewTitle.setTextLeftColor(getResources().getColor(R.color.color_333333));
            mViewTitle.setLeftImageResource(R.mipmap.ic_header_back);
        }

        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VRProActivity.this.finish();
            }
        });

        // The adapter must exist before loadData runs, because onMaterialsLoaded writes into it.
        mAdapter = new VrMaterialAdapter(this);
        mGridView.setAdapter(mAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VRMaterienInfo info = (VRMaterienInfo) mAdapter.getItem(position);
                // In share mode a null item is passed on and share ignores it; in the other branch
                // a null item is skipped.
                if (mWorkFrom == 1) {
                    share(info);
                } else {
                    if (info != null) {

                        String imgUrl = getImageUrl(info);

                        // The detail page gets the title, link, first image and brief, with
                        // sharing switched on.
                        Intent intent = new Intent(VRProActivity.this, WebViewVrActivity.class);
                        intent.putExtra("key_title", info.getTitle());
                        intent.putExtra("key_url", info.getLinkUrl());
                        intent.putExtra("key_image_url", imgUrl);
                        intent.putExtra("key_share", true);
                        intent.putExtra("key_share_dec", info.getBrief());
                        startActivity(intent);
                    }
                }
            }
        });

        // 获取数据
        loadData();
    }

    /**
     * Nothing is sent until the user confirms the dialog; on confirm the item is wrapped as a
     * material-type ShareEntity, handed to ImCaller and the page is left. The flag and text from
     * the dialog are not used, and cancel does nothing.
     */
    private void share(final VRMaterienInfo info) {
        if (info != null) {
            ConfirmDialog.show(this, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm(int flag, String des) {
                    String imgUrl = getImageUrl(info);
                    ShareEntity shareEntity = new ShareEntity();
                    shareEntity.setShareTitle(info.getTitle());
                    shareEntity.setShareDes(info.getBrief());
                    shareEntity.setIconUrl(imgUrl);
                    shareEntity.setShareUrl(info.getLinkUrl());
                    shareEntity.setType(ChatContentType.MATERIAL.getServerType());
                    ImCaller.shareContent(shareEntity);
                    onBackPressed();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Uses only the first comma-separated entry of the image address and resolves it through
     * UserSession; for "a.jpg,b.jpg" it resolves "a.jpg". An empty address returns "".
     */
    private String getImageUrl(VRMaterienInfo info) {
        String imgUrl = "";
        if (!TextUtils.isEmpty(info.getImgAddr())) {
            imgUrl = (info.getImgAddr()).split(",")[0];
            // A first entry of zero or one character is returned unresolved: ",b.jpg" gives "" and
            // "x,b.jpg" gives "x".
            if (imgUrl != null && imgUrl.length() > 1) {
                imgUrl = UserSession.resolveUrl(imgUrl);
            }
        }
        return imgUrl;
    }

    @OnClick({R.id.view_room_type, R.id.view_room_style, R.id.tv_room_type, R.id.tv_room_style})
    public void onViewClicked(View view) {
        // The label and its container in each row go to the same case, so a tap anywhere on the
        // row opens that row's popup.
        switch (view.getId()) {
            case R.id.view_room_type:
            case R.id.tv_room_type:
                // 房型
                if (mRoomTypePopup == null) {
                    // With no entries loaded no popup is built and a toast is shown; a later tap,
                    // after onTypesLoaded has filled the list, builds it then.
                    if (mRoomTypes != null && mRoomTypes.size() > 0) {
                        // 下拉项点击监听
                        mRoomTypePopup = new SpinnerPopupWindow<VrMaterienSubType>(VRProActivity.this, mRoomTypes,
                                1, mRoomTypeItemClickListener);

                        mRoomTypePopup.setOnDismissListener(mRoomTypeDismissListener);
                    } else {
                        ToastUtil.showToast(VRProActivity.this, getString(R.string.vr_no_room_type_data));
                    }
                }
                if (mRoomTypePopup != null) {
                    // Re-applied on every show so the highlight matches the last picked position.
                    mRoomTypePopup.setSelectedPosition(mRoomTypeIndex);
                    mRoomTypePopup.setWidth(AndroidUtils.getScreenWidth(VRProActivity.this));
                    mRoomTypePopup.showAsDropDown(mViewRoomType);
                    // The arrow turns up while the popup is open; the dismiss listener set when it
                    // was built turns it back down.
                    updateRoomTypeArrow(R.mipmap.vr_up);
                }
                break;
            case R.id.view_room_style:
            case R.id.tv_room_style:
                // 风格
                if (mRoomStylePopup == null) {
                    if (mRoomStyles != null && mRoomStyles.size() > 0) {
                        // 下拉项点击监听
                        mRoomStylePopup = new SpinnerPopupWindow<VrMaterienSubType>(VRProActivity.this, mRoomStyles,
                                2, mRoomStyleItemClickListener);

                        mRoomStylePopup.setOnDismissListener(mRoomStyleDismissListener);
                    } else {
                        ToastUtil.showToast(VRProActivity.this, getString(R.string.vr_no_room_style_data));
                    }
                }
                if (mRoomStylePopup != null) {
                    mRoomStylePopup.setSelectedPosition(mRoomStyleIndex);
                    mRoomStylePopup.setWidth(AndroidUtils.getScreenWidth(VRProActivity.this));
                    mRoomStylePopup.showAsDropDown(mViewRoomStyle);
                    updateRoomStyleArrow(R.mipmap.vr_up);
                }
                break;
        }
    }

    /**
     * Fired however the popup closes, including the dismiss call in the item click listeners.
     */
    private PopupWindow.OnDismissListener mRoomTypeDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            updateRoomTypeArrow(R.mipmap.vr_down);
        }
    };

    private PopupWindow.OnDismissListener mRoomStyleDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            updateRoomStyleArrow(R.mipmap.vr_down);
        }
    };

    private AdapterView.OnItemClickListener mRoomTypeItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // The index is stored before dismissing so reopening highlights this row; dismissing
            // also fires the dismiss listener, which restores the down arrow.
            mRoomTypeIndex = position;
            mRoomTypePopup.dismiss();
            VrMaterienSubType type = mRoomTypes.get(position);
            if (type != null) {
                String code = type.getCode();
                mTvRoomType.setText(type.getCategoryName());
                // Code "0" marks the synthetic entry added in onTypesLoaded and clears the filter;
                // the label then reads "全部" rather than the group name.
                if (code.equals("0")) {
                    mSelectedRoomType = null;
                } else {
                    mSelectedRoomType = type;
                }
            }
            //材料查询
            loadMaterials();
        }
    };

    /**
     * Same steps as the room type listener, applied to mRoomStyles and the style selection.
     */
    private AdapterView.OnItemClickListener mRoomStyleItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            mRoomStyleIndex = position;
            mRoomStylePopup.dismiss();
            VrMaterienSubType type = mRoomStyles.get(position);
            if (type != null) {
                String code = type.getCode();
                mTvRoomStyle.setText(type.getCategoryName());
                if (code.equals("0")) {
                    mSelectedRoomStyle = null;
                } else {
                    mSelectedRoomStyle = type;
                }
            }
            //材料查询
            loadMaterials();
        }
    };

    private void loadData() {
        // Type groups and the first list are requested together; the first list is unfiltered
        // because both selections start null.
        getPresenter().loadTypes(mMerchantNo);
        loadMaterials();
    }

    /**
     * 加载列表
     */
    private void loadMaterials() {
        // Codes are collected room type first, then style; with type code "12" and style "全部" the
        // request gets ["12"], and with neither selected it gets null, not an empty list.
        List<String> types = new ArrayList<>();
        if (mSelectedRoomType != null) {
            types.add(mSelectedRoomType.getCode());
        }
        if (mSelectedRoomStyle != null) {
            types.add(mSelectedRoomStyle.getCode());
        }
        if (types.size() > 0)
            getPresenter().loadMaterials(mMerchantNo, mShopNo, mShopType, "", types);
        else
            getPresenter().loadMaterials(mMerchantNo, mShopNo, mShopType, "", null);
    }

    /**
     * setCompoundDrawables draws at the drawable's own bounds, so they are set to its minimum size
     * first; without them it would have zero size. The arrow goes on the label's right.
     */
    private void updateRoomTypeArrow(int resId) {
        Drawable arrow = getResources().getDrawable(resId);
        arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
        mTvRoomType.setCompoundDrawables(null, null, arrow, null);
    }

    private void updateRoomStyleArrow(int resId) {
        Drawable arrow = getResources().getDrawable(resId);
        arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
        mTvRoomStyle.setCompoundDrawables(null, null, arrow, null);
    }

    @Override
    public void onTypesLoaded(ArrayList<VrMaterienType> list) {
        if (list != null) {
            if (list != null) {
                if (list.size() > 0) {
                    // Cleared and refilled in place rather than replaced, so a popup already built
                    // from this list holds the same object.
                    mRoomTypes.clear();
                    VrMaterienSubType tmp = new VrMaterienSubType();
                    tmp.setCode("0");
                    tmp.setCategoryName("全部");
                    mRoomTypes.add(tmp);

                    VrMaterienType roomTypeGroup = list.get(0);
                    if (roomTypeGroup != null) {
                        String typeName = roomTypeGroup.getTypeName();
                        if (!TextUtils.isEmpty(typeName)) {
                            mTvRoomType.setText(typeName);
                        }
                    }
                    List<VrMaterienSubType> tmpSubList = roomTypeGroup != null ? roomTypeGroup.getList() : null;
                    if (tmpSubList != null && tmpSubList.size() > 0) {
                        // 房型
                        mRoomTypes.addAll(tmpSubList);
                    }
                }
                if (list.size() > 1) {
                    mRoomStyles.clear();
                    VrMaterienSubType tmp = new VrMaterienSubType();
                    tmp.setCode("0");
                    tmp.setCategoryName("全部");
                    mRoomStyles.add(tmp);

                    VrMaterienType styleGroup = list.get(1);
                    if (styleGroup != null) {
                        String typeName = styleGroup.getTypeName();
                        if (!TextUtils.isEmpty(typeName)) {
                            mTvRoomStyle.setText(typeName);
                        }
                    }
                    List<VrMaterienSubType> tmpSubList = styleGroup != null ? styleGroup.getList() : null;
                    if (tmpSubList != null && tmpSubList.size() > 0) {
                        mRoomStyles.addAll(tmpSubList);
                    }
                }
            }
        }
    }

    @Override
    public void onMaterialsLoaded(VRMaterienInfoList materialsInfoList) {
        if (isFinishing()) {
            return;
        }

        StatusLayout.getInstance((Object) this).hide();

        if (materialsInfoList != null) {
            List<VRMaterienInfo> infos = materialsInfoList.getRows();
            if (infos != null && infos.size() > 0) {
                mAdapter.setItems(infos);
            } else {
                setEmptyState(true);
            }
        }
    }

    @Override
    public void onError(String msg) {
        if (isFinishing()) {
            return;
        }

        setEmptyState(false);
    }

    /**
     * true shows the no-data text with retry hidden; false shows the load-failed text with a
     * reload button. Both use the same image and end in showError.
     */
    private void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            StatusLayout.getInstance((Object) this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance((Object) this).setErrorText(R.string.vr_materien_no_data);
            StatusLayout.getInstance((Object) this).hideRetry();
        } else {
            StatusLayout.getInstance((Object) this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance((Object) this).setErrorText(R.string.load_failed);
            StatusLayout.getInstance((Object) this).setRetryText(R.string.llib_reload);
            StatusLayout.getInstance((Object) this).setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMaterials();
                }
            });
        }
        StatusLayout.getInstance((Object) this).showError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallbackRegistry.getInstance().unregister(this.getClass().getName());
    }

    @Override
    public void onAttached() {
        finish();
    }

}
