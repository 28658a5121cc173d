/*
 * Connects LocationSearchActivity's annotated fields to views in the given layout and forwards the
 * search field's after-text events to the activity's afterTextChanged; unbind undoes both. The
 * constructor looks each view up by id and keeps the edit view and its watcher so that unbind can
 * remove exactly that listener. unbind can succeed only once.
 */
package com.lj.im.ui.view;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.im.R;

public class LocationSearchActivity_ViewBinding implements Unbinder {
  private LocationSearchActivity target;

  private View editView;

  private TextWatcher textWatcher;

  public LocationSearchActivity_ViewBinding(LocationSearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the message text names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'mSearchEdt' and method 'afterTextChanged'");
    target.mSearchEdt = Utils.castView(view, R.id.edit_search, "field 'mSearchEdt'", EditText.class);
    editView = view;
    // Only the after-change callback is forwarded; the other two do nothing.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mSearchCancelTv = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'mSearchCancelTv'", TextView.class);
    target.mSearchClearIv = Utils.findRequiredViewAsType(source, R.id.img_del, "field 'mSearchClearIv'", ImageView.class);
    target.mResultRv = Utils.findRequiredViewAsType(source, R.id.rv_asl_search_result, "field 'mResultRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocationSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so a second unbind hits the guard above and throws.
    this.target = null;

    target.mSearchEdt = null;
    target.mSearchCancelTv = null;
    target.mSearchClearIv = null;
    target.mResultRv = null;

    ((TextView) editView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    editView = null;
  }
}
