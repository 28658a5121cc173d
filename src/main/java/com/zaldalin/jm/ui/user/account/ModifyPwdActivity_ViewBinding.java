/*
 * Butter Knife binding for ModifyPwdActivity. The constructor looks up each bound view by id under
 * the source view, casts it and stores it in the activity's field. It also attaches debouncing
 * click listeners to the get-code link, the submit button and the eye icon, all forwarding to
 * onViewClicked. unbind clears the fields and listeners and may run only once.
 */
package com.zaldalin.jm.ui.user.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; used as the marker that the bindings were cleared.
     */
    private ModifyPwdActivity target;
    /**
     * The clickable views are kept here so unbind can detach their listeners even after the
     * activity's fields are nulled.
     */
    private View viewTxtGetCode;
    private View viewBtnModify;
    private View viewImgEye;

    public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view has another type, so a layout change fails at
        // bind time rather than on first use.
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
        target.mEditMible = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'mEditMible'", EditText.class);
        target.mEditMobileCode = Utils.findRequiredViewAsType(source, R.id.edit_mobile_code, "field 'mEditMobileCode'", EditText.class);
        // A single lookup serves both the field cast and the click listener, and the description
        // names both for the error message.
        view = Utils.findRequiredView(source, R.id.txt_get_code, "field 'mTxtGetCode' and method 'onViewClicked'");
        target.mTxtGetCode = Utils.castView(view, R.id.txt_get_code, "field 'mTxtGetCode'", TextView.class);
        viewTxtGetCode = view;
        // The debouncing listener drops a repeat click that arrives before the first has been
        // handled, so a double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEditNewPwd = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd, "field 'mEditNewPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_modify, "field 'mBtnModify' and method 'onViewClicked'");
        target.mBtnModify = Utils.castView(view, R.id.btn_modify, "field 'mBtnModify'", Button.class);
        viewBtnModify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_eye, "field 'mImgEye' and method 'onViewClicked'");
        target.mImgEye = Utils.castView(view, R.id.img_eye, "field 'mImgEye'", ImageView.class);
        viewImgEye = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPwdActivity target = this.target;
        // A second unbind call throws instead of silently repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mEditMible = null;
        target.mEditMobileCode = null;
        target.mTxtGetCode = null;
        target.mEditNewPwd = null;
        target.mBtnModify = null;
        target.mImgEye = null;

        // Detaches the listeners so the views no longer hold references to the cleared activity.
        viewTxtGetCode.setOnClickListener(null);
        viewTxtGetCode = null;
        viewBtnModify.setOnClickListener(null);
        viewBtnModify = null;
        viewImgEye.setOnClickListener(null);
        viewImgEye = null;
    }
}
