/*
 * Connects AboutUsActivity's annotated fields to views in the inflated layout and sends taps on
 * the three clickable views to its onViewClicked. The constructor looks up each id in source and
 * fails when a required view is absent or has the wrong type. The clickable views are also kept in
 * this object's fields so unbind can detach their listeners. unbind clears the target's fields and
 * may run only once.
 */
package com.zaldalin.jm.ui.user.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View technologyCallView;
    private View homeUrlView;
    private View protocalView;

    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", CustomTitleBar.class);
        target.txtAppName = Utils.findRequiredViewAsType(source, R.id.txt_app_name, "field 'txtAppName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.txt_technology_call, "field 'txtTechnologyCall' and method 'onViewClicked'");
        target.txtTechnologyCall = Utils.castView(view, R.id.txt_technology_call, "field 'txtTechnologyCall'", TextView.class);
        technologyCallView = view;
        // The debouncing listener drops rapid repeat taps before forwarding the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_home_url, "field 'txtHomeUrl' and method 'onViewClicked'");
        target.txtHomeUrl = Utils.castView(view, R.id.txt_home_url, "field 'txtHomeUrl'", TextView.class);
        homeUrlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_protocal, "field 'txtProtocalUrl' and method 'onViewClicked'");
        target.txtProtocalUrl = Utils.castView(view, R.id.txt_protocal, "field 'txtProtocalUrl'", TextView.class);
        protocalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mImgLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        AboutUsActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTitle = null;
        target.txtAppName = null;
        target.txtTechnologyCall = null;
        target.txtCompany = null;
        target.txtHomeUrl = null;
        target.txtProtocalUrl = null;
        target.mImgLogo = null;

        // Removes the listeners, which hold a reference to the activity, so the views no longer
        // call back into it.
        technologyCallView.setOnClickListener(null);
        technologyCallView = null;
        homeUrlView.setOnClickListener(null);
        homeUrlView = null;
        protocalView.setOnClickListener(null);
        protocalView = null;
    }
}
