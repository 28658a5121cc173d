/*
 * Fills a SellAmiHolder's row views from its item view and clears them on unbind, which may happen
 * only once. The divider field line uses findRequiredView, so it is kept as a plain View without a
 * type check, while the other fields are checked against CircleImageView or TextView.
 */
package com.zaldalin.jm.ui.today.task.sell;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;
import com.zaldalin.jm.view.CircleImageView;

public class TodaySellAimAdapter$SellAmiHolder_ViewBinding implements Unbinder {
  private TodaySellAimAdapter.SellAmiHolder target;

  public TodaySellAimAdapter$SellAmiHolder_ViewBinding(TodaySellAimAdapter.SellAmiHolder target,
                                                       View source) {
    this.target = target;

    target.mImgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'mImgPhoto'", CircleImageView.class);
    target.mTxtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'mTxtMoney'", TextView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    TodaySellAimAdapter.SellAmiHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw, so the fields are never released
    // twice.
    this.target = null;

    target.mImgPhoto = null;
    target.mTxtMoney = null;
    target.mTxtName = null;
    target.mTxtTime = null;
    target.line = null;
  }
}
