/*
 * Assigns the title bar, in-shop layout, radio group and both radio buttons from the given view,
 * and nulls them on unbind.
 */
package com.zaldalin.jm.ui.client.clientinfo.shop;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class ShopExperienceActivity_ViewBinding implements Unbinder {
  private ShopExperienceActivity target;

  public ShopExperienceActivity_ViewBinding(ShopExperienceActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is absent or its view has the wrong type, so the layout must
    // contain all five.
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mLayoutWhetherInShop = Utils.findRequiredViewAsType(source, R.id.layout_whether_in_shop, "field 'mLayoutWhetherInShop'", RelativeLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.group_shop_experience, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioButtonLeft = Utils.findRequiredViewAsType(source, R.id.radio_left, "field 'mRadioButtonLeft'", RadioButton.class);
    target.mRadioButtonRight = Utils.findRequiredViewAsType(source, R.id.radio_right, "field 'mRadioButtonRight'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ShopExperienceActivity target = this.target;
    // A second unbind throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mViewTitle = null;
    target.mLayoutWhetherInShop = null;
    target.mRadioGroup = null;
    target.mRadioButtonLeft = null;
    target.mRadioButtonRight = null;
  }
}
