/*
 * Connects the views of TodayClientAddActivity's layout to its fields and its click handler, using
 * Butter Knife's Unbinder and Utils helpers. The constructor looks up each view by resource id,
 * casts it to the field's type and stores it on the activity. For thirteen of the views it also
 * installs a debouncing click listener that forwards to target.onViewClicked. unbind() undoes this
 * exactly once: it clears the activity fields, detaches every listener and drops its own
 * references. The activity's content view must already hold these ids when the binding is
 * constructed, because every lookup here is required.
 */
package com.zaldalin.jm.ui.user.newclient;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class TodayClientAddActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between construction and unbind(); a null target marks a binding
     * that has already been cleared.
     */
    private TodayClientAddActivity target;

    /**
     * The clickable views are kept here apart from the activity's fields, so unbind() can still
     * remove their listeners after it has nulled those fields.
     */
    private View viewImgPhoto;
    private View viewTxtSex;
    private View viewTxtBirthday;
    private View viewTxtJob;
    private View viewTxtGrouping;
    private View viewTxtUrgent;
    private View viewTxtHouses;
    private View viewTxtFitmentProgress;
    private View viewTxtFrom;
    private View viewLlBuyTime;
    private View viewTxtInvite;
    private View viewLlShopTime;
    private View viewTxtLabel;

    /**
     * A lookup throws IllegalStateException naming the field from its quoted description when
     * source lacks the id or the view has another type. A mismatch between the layout and the
     * activity therefore fails here, at bind time, not at first use.
     */
    public TodayClientAddActivity_ViewBinding(TodayClientAddActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType does the lookup and the cast in one step and is used for every
        // view that needs no listener.
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
        // view is reused as scratch for each clickable entry: it is found once, cast into the
        // activity field, saved into its own reference, and given the listener.
        View view;
        // The description names both the field and onViewClicked, so a failure message points to
        // both bindings that depend on this id.
        view = Utils.findRequiredView(source, R.id.img_photo, "field 'mImgPhoto' and method 'onViewClicked'");
        target.mImgPhoto = Utils.castView(view, R.id.img_photo, "field 'mImgPhoto'", ImageView.class);
        viewImgPhoto = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
        // thread, has run, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls this one handler and passes itself as the argument.
                // The listener captures target, which is why unbind() has to remove it.
                target.onViewClicked(v);
            }
        });
        target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
        target.mEditMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'mEditMobile'", EditText.class);
        target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
        // This follows the same find, cast, save and listen steps as img_photo; only the id, the
        // field and the saved reference change.
        view = Utils.findRequiredView(source, R.id.txt_sex, "field 'mTxtSex' and method 'onViewClicked'");
        target.mTxtSex = Utils.castView(view, R.id.txt_sex, "field 'mTxtSex'", TextView.class);
        viewTxtSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The birthday entry uses the same pattern, and its tap goes to onViewClicked with this
        // TextView as the argument.
        view = Utils.findRequiredView(source, R.id.txt_birthday, "field 'mTxtBirthday' and method 'onViewClicked'");
        target.mTxtBirthday = Utils.castView(view, R.id.txt_birthday, "field 'mTxtBirthday'", TextView.class);
        viewTxtBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_job, "field 'mTxtJob' and method 'onViewClicked'");
        target.mTxtJob = Utils.castView(view, R.id.txt_job, "field 'mTxtJob'", TextView.class);
        viewTxtJob = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The grouping entry is bound like the others; the saved viewTxtGrouping is what unbind()
        // later clears.
        view = Utils.findRequiredView(source, R.id.txt_grouping, "field 'mTxtGrouping' and method 'onViewClicked'");
        target.mTxtGrouping = Utils.castView(view, R.id.txt_grouping, "field 'mTxtGrouping'", TextView.class);
        viewTxtGrouping = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_urgent, "field 'mTxtUrgent' and method 'onViewClicked'");
        target.mTxtUrgent = Utils.castView(view, R.id.txt_urgent, "field 'mTxtUrgent'", TextView.class);
        viewTxtUrgent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain input fields such as edit_need_pro take a single typed lookup and get no listener.
        target.mEditNeedPro = Utils.findRequiredViewAsType(source, R.id.edit_need_pro, "field 'mEditNeedPro'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txt_houses, "field 'mTxtHouses' and method 'onViewClicked'");
        target.mTxtHouses = Utils.castView(view, R.id.txt_houses, "field 'mTxtHouses'", TextView.class);
        viewTxtHouses = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEditAddr = Utils.findRequiredViewAsType(source, R.id.edit_addr, "field 'mEditAddr'", EditText.class);
        // Each clickable TextView keeps a separate saved reference, so adding a new one means
        // adding a field above and a matching cleanup in unbind().
        view = Utils.findRequiredView(source, R.id.txt_fitment_progress, "field 'mTxtFitmentProgress' and method 'onViewClicked'");
        target.mTxtFitmentProgress = Utils.castView(view, R.id.txt_fitment_progress, "field 'mTxtFitmentProgress'", TextView.class);
        viewTxtFitmentProgress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_from, "field 'mTxtFrom' and method 'onViewClicked'");
        target.mTxtFrom = Utils.castView(view, R.id.txt_from, "field 'mTxtFrom'", TextView.class);
        viewTxtFrom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTxtTopTip = Utils.findRequiredViewAsType(source, R.id.txt_top_tip, "field 'mTxtTopTip'", TextView.class);
        target.mEditClientFeature = Utils.findRequiredViewAsType(source, R.id.edit_client_feature, "field 'mEditClientFeature'", EditText.class);
        target.mEditComparisonBrand = Utils.findRequiredViewAsType(source, R.id.edit_comparison_brand, "field 'mEditComparisonBrand'", EditText.class);
        target.mWxNickname = Utils.findRequiredViewAsType(source, R.id.wx_nickname, "field 'mWxNickname'", TextView.class);
        // txt_buy_time gets no listener; taps for the buy time are registered on ll_buy_time,
        // which is bound next.
        target.mTxtBuyTime = Utils.findRequiredViewAsType(source, R.id.txt_buy_time, "field 'mTxtBuyTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_buy_time, "field 'mLlBuyTime' and method 'onViewClicked'");
        // Rows are cast to LinearLayout, so if the layout gives this id another view type, the
        // cast throws at bind time.
        target.mLlBuyTime = Utils.castView(view, R.id.ll_buy_time, "field 'mLlBuyTime'", LinearLayout.class);
        viewLlBuyTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // txt_shop_time is bound without a listener, like txt_buy_time; its clicks are registered
        // on ll_shop_time below.
        target.mTxtShopTime = Utils.findRequiredViewAsType(source, R.id.txt_shop_time, "field 'mTxtShopTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_invite, "field 'mTxtInvite' and method 'onViewClicked'");
        target.mTxtInvite = Utils.castView(view, R.id.txt_invite, "field 'mTxtInvite'", TextView.class);
        viewTxtInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shop_time, "field 'mLlShopTime' and method 'onViewClicked'");
        target.mLlShopTime = Utils.castView(view, R.id.ll_shop_time, "field 'mLlShopTime'", LinearLayout.class);
        viewLlShopTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEditRemak = Utils.findRequiredViewAsType(source, R.id.edit_remak, "field 'mEditRemak'", EditText.class);
        // The scroll container is looked up by nsv_content_root, an id that does not follow the
        // field's name.
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_content_root, "field 'mNestedScrollView'", NestedScrollView.class);
        // This is the last clickable binding; viewTxtLabel is the final reference that unbind()
        // clears.
        view = Utils.findRequiredView(source, R.id.txt_label, "field 'txtLabel' and method 'onViewClicked'");
        target.txtLabel = Utils.castView(view, R.id.txt_label, "field 'txtLabel'", TextView.class);
        viewTxtLabel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local before the field is nulled, so the statements below still
        // reach the activity while a second call sees null and throws.
        TodayClientAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is cleared, including those without listeners, so the activity stops
        // holding views from the hierarchy it was bound to.
        target.mViewTitle = null;
        target.mImgPhoto = null;
        target.mEditName = null;
        target.mEditMobile = null;
        target.mTvMobile = null;
        target.mTxtSex = null;
        target.mTxtBirthday = null;
        target.mTxtJob = null;
        target.mTxtGrouping = null;
        target.mTxtUrgent = null;
        target.mEditNeedPro = null;
        target.mTxtHouses = null;
        target.mEditAddr = null;
        target.mTxtFitmentProgress = null;
        target.mTxtFrom = null;
        target.mTxtTopTip = null;
        target.mEditClientFeature = null;
        target.mEditComparisonBrand = null;
        target.mWxNickname = null;
        target.mTxtBuyTime = null;
        target.mLlBuyTime = null;
        target.mTxtShopTime = null;
        target.mTxtInvite = null;
        target.mLlShopTime = null;
        target.mEditRemak = null;
        target.mNestedScrollView = null;
        target.txtLabel = null;

        // Listeners are removed through the saved references because the activity fields were
        // already nulled above. Each listener holds target, so one left attached would keep the
        // activity reachable from its view.
        viewImgPhoto.setOnClickListener(null);
        // The saved reference is nulled as well; once unbind returns, the binding holds neither
        // the activity nor any view.
        viewImgPhoto = null;
        viewTxtSex.setOnClickListener(null);
        viewTxtSex = null;
        viewTxtBirthday.setOnClickListener(null);
        viewTxtBirthday = null;
        viewTxtJob.setOnClickListener(null);
        viewTxtJob = null;
        viewTxtGrouping.setOnClickListener(null);
        viewTxtGrouping = null;
        viewTxtUrgent.setOnClickListener(null);
        viewTxtUrgent = null;
        viewTxtHouses.setOnClickListener(null);
        viewTxtHouses = null;
        viewTxtFitmentProgress.setOnClickListener(null);
        viewTxtFitmentProgress = null;
        viewTxtFrom.setOnClickListener(null);
        viewTxtFrom = null;
        viewLlBuyTime.setOnClickListener(null);
        viewLlBuyTime = null;
        viewTxtInvite.setOnClickListener(null);
        viewTxtInvite = null;
        viewLlShopTime.setOnClickListener(null);
        viewLlShopTime = null;
        viewTxtLabel.setOnClickListener(null);
        viewTxtLabel = null;
    }
}
