/*
 * Wires AddMaintenanceRecordActivity to its inflated layout. The constructor looks up each view by
 * id, stores it in the activity's field, and gives four views click listeners that all call
 * onViewClicked. unbind undoes this by clearing the fields and removing the listeners. One
 * instance serves one bind followed by one unbind.
 */
package com.zaldalin.jm.ui.client.clientinfo.addfollow;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class AddMaintenanceRecordActivity_ViewBinding implements Unbinder {
    private AddMaintenanceRecordActivity target;

    /**
     * Kept so unbind can remove the listeners set in the constructor.
     */
    private View viewSave;
    private View viewTime;
    private View viewNextTime;
    private View viewPayAgain;

    /**
     * findRequiredViewAsType and findRequiredView throw, naming the field or method, when an id is
     * absent from source, so the layout must contain every id listed here.
     */
    public AddMaintenanceRecordActivity_ViewBinding(final AddMaintenanceRecordActivity target, View source) {
        this.target = target;

        View view;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
        target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
        target.mTxtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'mTxtType'", TextView.class);
        target.mEditResult = Utils.findRequiredViewAsType(source, R.id.edit_result, "field 'mEditResult'", EditText.class);
        target.mTxtResultCharCount = Utils.findRequiredViewAsType(source, R.id.txt_result_char_count, "field 'mTxtResultCharCount'", TextView.class);
        target.mTxtNextTime = Utils.findRequiredViewAsType(source, R.id.txt_next_time, "field 'mTxtNextTime'", TextView.class);
        target.mImgMust = Utils.findRequiredViewAsType(source, R.id.img_must, "field 'mImgMust'", ImageView.class);
        target.mEditPro = Utils.findRequiredViewAsType(source, R.id.edit_pro, "field 'mEditPro'", EditText.class);
        target.mRadioLeft = Utils.findRequiredViewAsType(source, R.id.radio_left, "field 'mRadioLeft'", RadioButton.class);
        target.mRadioRight = Utils.findRequiredViewAsType(source, R.id.radio_right, "field 'mRadioRight'", RadioButton.class);
        target.mGroupClientLink = Utils.findRequiredViewAsType(source, R.id.group_client_link, "field 'mGroupClientLink'", RadioGroup.class);
        target.mLlNo = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'mLlNo'", LinearLayout.class);
        target.mLlYes = Utils.findRequiredViewAsType(source, R.id.ll_yes, "field 'mLlYes'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        viewSave = view;
        // DebouncingOnClickListener ignores clicks that arrive before its reset runs on the main
        // thread, so a fast double tap on save calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
        viewTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_next_time, "method 'onViewClicked'");
        viewNextTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This row also goes to onViewClicked, whose switch decides what it does.
        view = Utils.findRequiredView(source, R.id.ll_pay_again, "method 'onViewClicked'");
        viewPayAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second unbind throw
        // instead of clearing the fields twice.
        AddMaintenanceRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mViewTitle = null;
        target.mTxtTime = null;
        target.mTxtType = null;
        target.mEditResult = null;
        target.mTxtResultCharCount = null;
        target.mTxtNextTime = null;
        target.mImgMust = null;
        target.mEditPro = null;
        target.mRadioLeft = null;
        target.mRadioRight = null;
        target.mGroupClientLink = null;
        target.mLlNo = null;
        target.mLlYes = null;

        // Removing the listeners drops their references to the activity, so these views no longer
        // keep it reachable.
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewTime.setOnClickListener(null);
        viewTime = null;
        viewNextTime.setOnClickListener(null);
        viewNextTime = null;
        viewPayAgain.setOnClickListener(null);
        viewPayAgain = null;
    }
}
