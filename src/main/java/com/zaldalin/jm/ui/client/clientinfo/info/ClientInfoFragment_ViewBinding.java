/*
 * Binds the fragment's nineteen text view fields to views in the inflated layout and clears them
 * again. ButterKnife.bind in ClientInfoFragment.onCreateView constructs this class with the
 * fragment and its root view, and returns it as the Unbinder. Clearing the fields is what makes
 * showClientInfo find a null mTxtName and only store the details.
 */
package com.zaldalin.jm.ui.client.clientinfo.info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class ClientInfoFragment_ViewBinding implements Unbinder {

    /**
     * Set on construction and nulled by the first unbind; a null value marks the bindings as
     * already cleared.
     */
    private ClientInfoFragment target;

    public ClientInfoFragment_ViewBinding(ClientInfoFragment target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to TextView.
        // findRequiredViewAsType throws when the id is absent or the type differs, and its message
        // names the field description passed here.
        target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_client_info_name, "field 'mTxtName'", TextView.class);
        target.mTxtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'mTxtMobile'", TextView.class);
        target.mTxtSex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'mTxtSex'", TextView.class);
        target.mTxtBirthday = Utils.findRequiredViewAsType(source, R.id.txt_birthday, "field 'mTxtBirthday'", TextView.class);
        target.mTxtJob = Utils.findRequiredViewAsType(source, R.id.txt_job, "field 'mTxtJob'", TextView.class);
        target.mTxtPro = Utils.findRequiredViewAsType(source, R.id.txt_pro, "field 'mTxtPro'", TextView.class);
        target.mTxtHouses = Utils.findRequiredViewAsType(source, R.id.txt_houses, "field 'mTxtHouses'", TextView.class);
        target.mTxtFitmentProgress = Utils.findRequiredViewAsType(source, R.id.txt_fitment_progress, "field 'mTxtFitmentProgress'", TextView.class);
        target.mTxtUrgent = Utils.findRequiredViewAsType(source, R.id.txt_urgent, "field 'mTxtUrgent'", TextView.class);
        target.mTxtFrom = Utils.findRequiredViewAsType(source, R.id.txt_from, "field 'mTxtFrom'", TextView.class);
        target.mTxtGrouping = Utils.findRequiredViewAsType(source, R.id.txt_grouping, "field 'mTxtGrouping'", TextView.class);
        target.mTxtClientFeature = Utils.findRequiredViewAsType(source, R.id.txt_client_feature, "field 'mTxtClientFeature'", TextView.class);
        target.mTxtComparisonBrand = Utils.findRequiredViewAsType(source, R.id.txt_comparison_brand, "field 'mTxtComparisonBrand'", TextView.class);
        target.mWxNickname = Utils.findRequiredViewAsType(source, R.id.wx_nickname, "field 'mWxNickname'", TextView.class);
        target.mTvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'mTvBuyTime'", TextView.class);
        target.mTvShopTime = Utils.findRequiredViewAsType(source, R.id.tv_shop_time, "field 'mTvShopTime'", TextView.class);
        target.mTxtRemark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'mTxtRemark'", TextView.class);
        target.mTxtInvite = Utils.findRequiredViewAsType(source, R.id.txt_invite, "field 'mTxtInvite'", TextView.class);
        target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txt_client_label, "field 'txtLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        ClientInfoFragment fragment = target;
        if (fragment == null) {
            // A second call on the same binding ends here with an exception, so the fragment must
            // unbind at most once, which it ensures by nulling its unbinder.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        // Every field set in the constructor is nulled here, so the fragment no longer holds
        // references to the destroyed views.
        fragment.mTxtName = null;
        fragment.mTxtMobile = null;
        fragment.mTxtSex = null;
        fragment.mTxtBirthday = null;
        fragment.mTxtJob = null;
        fragment.mTxtPro = null;
        fragment.mTxtHouses = null;
        fragment.mTxtFitmentProgress = null;
        fragment.mTxtUrgent = null;
        fragment.mTxtFrom = null;
        fragment.mTxtGrouping = null;
        fragment.mTxtClientFeature = null;
        fragment.mTxtComparisonBrand = null;
        fragment.mWxNickname = null;
        fragment.mTvBuyTime = null;
        fragment.mTvShopTime = null;
        fragment.mTxtRemark = null;
        fragment.mTxtInvite = null;
        fragment.txtLabel = null;
    }

}
