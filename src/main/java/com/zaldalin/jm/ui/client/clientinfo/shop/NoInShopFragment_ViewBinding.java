/*
 * Assigns the reason field and counter label from the given view, and nulls both on unbind.
 */
package com.zaldalin.jm.ui.client.clientinfo.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class NoInShopFragment_ViewBinding implements Unbinder {
  private NoInShopFragment target;

  public NoInShopFragment_ViewBinding(NoInShopFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has the wrong type.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'mEditText'", EditText.class);
    target.mTxtWordsNum = Utils.findRequiredViewAsType(source, R.id.txt_words_num, "field 'mTxtWordsNum'", TextView.class);
  }

  @Override
  public void unbind() {
    NoInShopFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mTxtWordsNum = null;
  }
}
