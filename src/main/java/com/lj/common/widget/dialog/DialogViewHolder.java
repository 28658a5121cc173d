/*
 * Inflates one layout without a parent and caches the views found in it by id, so repeated setText
 * or setOnClickListener calls on the same id do a single findViewById. Each setter returns the
 * holder, so calls can be chained.
 */
package com.lj.common.widget.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * dialog view holder
 */
@SuppressWarnings("unchecked")
public class DialogViewHolder {
    private final SparseArray<View> views;

    private View rootView;

    private DialogViewHolder(Context context, int layoutId) {
        views = new SparseArray<View>();

        // With a null parent, the root's XML layout params are not applied until it is placed in a
        // container, here the dialog's content.
        rootView = View.inflate(context, layoutId, null);
    }

    public static DialogViewHolder create(Context context, int layoutId) {
        return new DialogViewHolder(context, layoutId);
    }

    public View getView() {
        return rootView;
    }

    public DialogViewHolder setText(int viewId, CharSequence value) {
        TextView view = findView(viewId);
        view.setText(value);
        return this;
    }

    public DialogViewHolder setText(int viewId, int textId) {
        TextView view = findView(viewId);
        view.setText(textId);

        return this;
    }

    public DialogViewHolder setOnClickListener(int viewId,
                                               View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);

        return this;
    }

    /**
     * The cast is unchecked, so a setter that expects a TextView fails with ClassCastException
     * when the id belongs to another view type; an id not found is stored as null and looked up
     * again on the next call.
     */
    private <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
