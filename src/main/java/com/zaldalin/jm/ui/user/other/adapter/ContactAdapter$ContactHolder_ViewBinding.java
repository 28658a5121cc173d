/*
 * Binds a contact section row's index-letter text and its contact list view into a ContactHolder,
 * and clears them again on unbind. The lookup fails if either id is missing or has the wrong type.
 */
package com.zaldalin.jm.ui.user.other.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomFitListView;
import com.zaldalin.jm.R;

public class ContactAdapter$ContactHolder_ViewBinding implements Unbinder {
  private ContactAdapter.ContactHolder target;

  public ContactAdapter$ContactHolder_ViewBinding(ContactAdapter.ContactHolder target,
      View source) {
    // The target is retained only so unbind can null the same holder's fields later.
    this.target = target;

    target.mTxtIndexChar = Utils.findRequiredViewAsType(source, R.id.txt_index_char, "field 'mTxtIndexChar'", TextView.class);
    target.mListviewContactsItem = Utils.findRequiredViewAsType(source, R.id.listview_contacts_item, "field 'mListviewContactsItem'", CustomFitListView.class);
  }

  @Override
  public void unbind() {
    ContactAdapter.ContactHolder target = this.target;
    // Nulling target first makes any repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtIndexChar = null;
    target.mListviewContactsItem = null;
  }
}
