/*
 * Shows one client's details in text views bound by ButterKnife. Callers may push a
 * ClientDetailInfo through showClientInfo at any time: if the views are not bound yet, the object
 * is only stored, and onCreateView shows it after binding. onDestroyView releases the bindings,
 * which nulls the view fields, so later pushes are again only stored until the view is recreated.
 */
package com.zaldalin.jm.ui.client.clientinfo.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lj.common.util.AndroidUtils;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.ClientDetailInfo;
import com.zaldalin.jm.bean.LabelBean;
import com.zaldalin.jm.db.CityDBHelper;
import com.zaldalin.jm.ui.base.BaseMvpFragment;
import com.zaldalin.jm.util.CityAreaSync;

import java.util.List;

/**
 * 客户(基本)详情
 *
 */
public class ClientInfoFragment extends BaseMvpFragment {
    /**
     * Kept across view recreation: inflateRootView reuses it, so a second onCreateView returns the
     * same view tree instead of inflating a new one.
     */
    private View rootView;
    /**
     * Returned by ButterKnife.bind. onDestroyView unbinds it once and then nulls it, because a
     * second unbind on the same binding throws IllegalStateException.
     */
    private Unbinder unbinder;

    @BindView(R.id.txt_client_info_name)
    TextView mTxtName;
    @BindView(R.id.txt_mobile)
    TextView mTxtMobile;
    @BindView(R.id.txt_sex)
    TextView mTxtSex; //性别
    @BindView(R.id.txt_birthday)
    TextView mTxtBirthday;
    @BindView(R.id.txt_job)
    TextView mTxtJob;
    @BindView(R.id.txt_pro)
    TextView mTxtPro;
    @BindView(R.id.txt_houses)
    TextView mTxtHouses;
    @BindView(R.id.txt_fitment_progress)
    TextView mTxtFitmentProgress;
    @BindView(R.id.txt_urgent)
    TextView mTxtUrgent;
    @BindView(R.id.txt_from)
    TextView mTxtFrom;
    @BindView(R.id.txt_grouping)
    TextView mTxtGrouping;
    @BindView(R.id.txt_client_feature)
    TextView mTxtClientFeature;
    @BindView(R.id.txt_comparison_brand)
    TextView mTxtComparisonBrand;
    @BindView(R.id.wx_nickname)
    TextView mWxNickname;
    @BindView(R.id.tv_buy_time)
    TextView mTvBuyTime;
    @BindView(R.id.tv_shop_time)
    TextView mTvShopTime;
    @BindView(R.id.txt_remark)
    TextView mTxtRemark;
    @BindView(R.id.txt_invite)
    TextView mTxtInvite; //邀约周期
    @BindView(R.id.txt_client_label)
    TextView txtLabel;//客户标签
    /** The details last given: when they come before the view, onCreateView shows them. */
    private ClientDetailInfo detailInfo;

    public static ClientInfoFragment newInstance() {
        return new ClientInfoFragment();
    }
    private View inflateRootView(LayoutInflater inflater) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_client_info, null);
        }
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflateRootView(inflater);
        if (rootView != null) {
            // Binding must come before showClientInfo, whose null check on mTxtName decides
            // whether it fills the views or only stores the details.
            unbinder = ButterKnife.bind(this, rootView);
            CityAreaSync.syncCities();
            if (detailInfo != null) {
                showClientInfo(detailInfo);
            }
        }
        return rootView;
    }


    /**
     * Stores the details first so that a later onCreateView can show them, then copies each value
     * from the bean into its view.
     */
    public void showClientInfo(ClientDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
        // The views are null before binding and after unbind, so in those cases the call ends here
        // with the details only stored.
        if (mTxtName == null) {
            return;
        }
        String flag = "";
        // Uses the first non-empty value of getMemberName, getNickNameRemarkWx, getNickNameWx and
        // getNoWx. When all four are empty, the name view keeps whatever text it had.
        if (!TextUtils.isEmpty(detailInfo.getMemberName())) {
            mTxtName.setText(detailInfo.getMemberName());
        } else if (!TextUtils.isEmpty(detailInfo.getNickNameRemarkWx())) {
            mTxtName.setText(detailInfo.getNickNameRemarkWx());
        } else if (!TextUtils.isEmpty(detailInfo.getNickNameWx())) {
            mTxtName.setText(detailInfo.getNickNameWx());
        } else if (!TextUtils.isEmpty(detailInfo.getNoWx())) {
            mTxtName.setText(detailInfo.getNoWx());
        }
        mTxtMobile.setText(detailInfo.getMobile());
        mTxtSex.setText(AndroidUtils.convertGender(detailInfo.getSex()));
        mTxtBirthday.setText(detailInfo.getBirthdayName());
        mTxtJob.setText(detailInfo.getJobName());
        mTxtPro.setText(detailInfo.getBomName());
        mWxNickname.setText(detailInfo.getNickNameWx());
        mTvBuyTime.setText(detailInfo.getExpectPurchaseTime());
        mTvShopTime.setText(detailInfo.getExpTime());
        mTxtRemark.setText(detailInfo.getRemark());

        //邀约
        if (detailInfo.getInviteCycle() != 0) {
            // Set only when the invite cycle is nonzero, so zero leaves the previous text. For
            // example, a cycle of 7 is passed as the argument of the R.string.day resource.
            mTxtInvite.setText(getString(R.string.day, detailInfo.getInviteCycle()));
        }

        //省市区
        String province = CityDBHelper.queryAreaNameByCode(detailInfo.getProvinceCode());
        String city = CityDBHelper.queryAreaNameByCode(detailInfo.getCityCode());
        String district = CityDBHelper.queryAreaNameByCode(detailInfo.getCityAreaCode()); //区县
        String house = (detailInfo.getHouses() == null ? "" : detailInfo.getHouses()); //楼盘
        // The three area names come from CityDBHelper lookups by code. A null houses value becomes
        // an empty string, and the four parts are joined with no separator.
        String address = province + city + district + house;
        mTxtHouses.setText(address);

        mTxtFitmentProgress.setText(detailInfo.getSpruceUpName());

        String isUrgent = detailInfo.getUrgencyPm();
        // Only the exact string "Y" counts as urgent and shows 是 (yes); null or any other value
        // shows 否 (no).
        if (isUrgent != null && isUrgent.equals("Y")) {
            flag = "是";
        } else {
            flag = "否";
        }
        mTxtUrgent.setText(flag);

        mTxtFrom.setText(detailInfo.getMemberSrcName());
        mTxtGrouping.setText(detailInfo.getTypeName());
        mTxtClientFeature.setText(detailInfo.getClientSpecial());
        mTxtComparisonBrand.setText(detailInfo.getBrandCompare());

        //客户标签
        try {
            // A null label list throws inside this try and is caught below, which leaves the label
            // view unchanged.
            String labelList = "";
            List<LabelBean> list = detailInfo.getLabels();
            for (LabelBean labelBean : list) {
                // Each name is followed by a comma, so labels A and B build "A,B," before the last
                // comma is cut off to give "A,B".
                labelList += labelBean.getLabelName() + ",";
            }

            try {//去掉末尾的逗号
                // With no labels the string is empty and substring(0, -1) throws, so the inner
                // catch sets the label text to empty.
                labelList = labelList.substring(0, labelList.length() - 1);
            } catch (Exception e) {
                e.printStackTrace();
                labelList = "";
            }
            txtLabel.setText(labelList);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder =null;
        }
        StatusLayout.remove(this);
    }
}
