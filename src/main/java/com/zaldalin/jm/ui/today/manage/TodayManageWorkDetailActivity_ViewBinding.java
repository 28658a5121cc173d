/*
 * Copies views out of a source view hierarchy into the fields of a TodayManageWorkDetailActivity
 * and later releases them. The constructor looks up each of the fourteen fields by resource id and
 * type. It also attaches a debouncing click listener to the send button and to the edit text view,
 * and both listeners call the activity's onViewClicked. unbind reverses this by nulling every
 * field and detaching both listeners, and it may run only once per binding.
 */
package com.zaldalin.jm.ui.today.manage;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomFitListView;
import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;
import com.zaldalin.jm.view.CircleImageView;

public class TodayManageWorkDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the binding as already released.
     */
    private TodayManageWorkDetailActivity target;

    /**
     * Kept so unbind can detach the click listeners, which capture the activity and would
     * otherwise keep it reachable from the views.
     */
    private View viewBtnSend;
    private View viewTxtComOtherEdit;

    /**
     * The target parameter is final because both anonymous listeners capture it; source is the
     * root view searched for every id.
     */
    public TodayManageWorkDetailActivity_ViewBinding(final TodayManageWorkDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the quoted field if the id is absent or
        // the view is not of the given class, so a layout change shows up here rather than as a
        // later null access.
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
        target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
        target.mTxtScoreNormal = Utils.findRequiredViewAsType(source, R.id.txt_score_normal, "field 'mTxtScoreNormal'", TextView.class);
        target.mTxtFollowErrorNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_error_num, "field 'mTxtFollowErrorNum'", TextView.class);
        // The view is fetched untyped first so the same instance can be cast for the field,
        // remembered for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
        target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
        viewBtnSend = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // first, so a double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", CircleImageView.class);
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
        target.mListComOther = Utils.findRequiredViewAsType(source, R.id.list_com_other, "field 'mListComOther'", CustomFitListView.class);
        // Shares onViewClicked with the send button; the handler tells them apart by the view it
        // receives.
        view = Utils.findRequiredView(source, R.id.txt_com_other_edit, "field 'mTxtComOtherEdit' and method 'onViewClicked'");
        target.mTxtComOtherEdit = Utils.castView(view, R.id.txt_com_other_edit, "field 'mTxtComOtherEdit'", TextView.class);
        viewTxtComOtherEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mListComNormal = Utils.findRequiredViewAsType(source, R.id.list_com_normal, "field 'mListComNormal'", CustomFitListView.class);
        target.mRlOther = Utils.findRequiredViewAsType(source, R.id.rl_other_work, "field 'mRlOther'", RelativeLayout.class);
        target.mListComError = Utils.findRequiredViewAsType(source, R.id.list_com_error, "field 'mListComError'", CustomFitListView.class);
        target.mRlError = Utils.findRequiredViewAsType(source, R.id.rl_error_work, "field 'mRlError'", RelativeLayout.class);
        target.mRlMain = Utils.findRequiredViewAsType(source, R.id.rl_main_work, "field 'mRlMain'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TodayManageWorkDetailActivity target = this.target;
        // A second call throws because the fields and listeners were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mTxtName = null;
        target.mTxtScoreNormal = null;
        target.mTxtFollowErrorNum = null;
        target.mBtnSend = null;
        target.imgPhoto = null;
        target.mRlTop = null;
        target.mListComOther = null;
        target.mTxtComOtherEdit = null;
        target.mListComNormal = null;
        target.mRlOther = null;
        target.mListComError = null;
        target.mRlError = null;
        target.mRlMain = null;

        // Detaching the listeners breaks the path from the views back to the activity held by the
        // anonymous classes.
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
        viewTxtComOtherEdit.setOnClickListener(null);
        viewTxtComOtherEdit = null;
    }
}
