/*
 * Fills a dialog menu through BaseQuickAdapter with one clickable text per CustomDialogMenuItem,
 * its title read from the item's string resource. Tapping copy, forward or save image calls the
 * matching CustomDialogMenuListener method. Other items, and taps made while no listener is set,
 * do nothing.
 */
package com.lj.im.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lj.im.R;
import com.lj.im.ui.entity.CustomDialogMenuItem;

import java.util.List;

public class CustomDialogMenuAdapter extends BaseQuickAdapter<CustomDialogMenuItem, BaseViewHolder> {

    private Context context;
    private CustomDialogMenuListener listener;

    public void setListener(CustomDialogMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the items of the list handed to the constructor as they are now.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * The data list is handed to BaseQuickAdapter, so refresh redraws it after the caller changes
     * that same list.
     */
    public CustomDialogMenuAdapter(int layoutResId, List<CustomDialogMenuItem> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CustomDialogMenuItem item) {
        TextView textView = (TextView) helper.getView(R.id.tv_idccm_item);
        textView.setText(context.getString(item.getTitleResId()));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    switch (item) {
                        case COPY_TEXT:
                            listener.onCopyText();
                            break;
                        case FORWARD:
                            listener.onForward();
                            break;
                        case SAVE_IMG:
                            listener.onSaveImage();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    public interface CustomDialogMenuListener {
        void onSaveImage();

        void onCopyText();

        void onForward();
    }
}
