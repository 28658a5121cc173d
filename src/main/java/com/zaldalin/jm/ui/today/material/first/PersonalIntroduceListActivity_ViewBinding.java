/*
 * Binds the list screen's title bar and recycler view to the activity's fields from a source view,
 * and unbind clears both.
 */
package com.zaldalin.jm.ui.today.material.first;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class PersonalIntroduceListActivity_ViewBinding implements Unbinder {
  private PersonalIntroduceListActivity target;

  /**
   * Each lookup throws IllegalStateException if the id is missing or the view is of another class,
   * and the message names the field.
   */
  public PersonalIntroduceListActivity_ViewBinding(PersonalIntroduceListActivity target,
      View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mPersonInroduce = Utils.findRequiredViewAsType(source, R.id.recy_person_introduce, "field 'mPersonInroduce'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonalIntroduceListActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mPersonInroduce = null;
  }
}
