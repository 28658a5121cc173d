package com.lj.im.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lj.im.R;
import com.lj.im.ui.entity.ChatContentMenuItem;

import java.util.ArrayList;

/**
 * Long-press menu rows of a chat message. Each row shows its item's title, and a click goes to
 * the listener callback of that item.
 */
public class ChatContentMenuAdapter extends BaseQuickAdapter<ChatContentMenuItem, BaseViewHolder> {

    private Context context;
    private ChatContentMenuListener listener;

    public ChatContentMenuAdapter(int layoutResId, ArrayList<ChatContentMenuItem> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Read at click time, so it may be set after the rows exist.
     */
    public void setListener(ChatContentMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the items of the list handed to the constructor as they are now.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChatContentMenuItem item) {
        TextView textView = helper.getView(R.id.tv_idccm_item);
        textView.setText(context.getString(item.getTitleResId()));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                switch (item) {
                    case COPY_TEXT:
                        listener.onShareClicked();
                        break;
                    case DELETE:
                        listener.onCopyClicked();
                        break;
                    case COPY_URL:
                        listener.onDeleteClicked();
                        break;
                    case FORWARD:
                        listener.onCollectClicked();
                        break;
                    case RETRACT:
                        listener.onRetractClicked();
                        break;
                    case SAVE_IMG:
                        listener.onQuoteClicked();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * One callback per menu item. The callbacks are named as the chat screen implements them:
     * copying the text is onShareClicked, deleting onCopyClicked, copying the URL onDeleteClicked,
     * forwarding onCollectClicked (empty in the chat screen) and saving the image onQuoteClicked.
     */
    public interface ChatContentMenuListener {
        void onShareClicked();

        void onCopyClicked();

        void onDeleteClicked();

        void onCollectClicked();

        void onRetractClicked();

        void onQuoteClicked();
    }

    /**
     * What the chat screen implements to take the menu actions.
     */
    public interface OnMenuActionListener extends ChatContentMenuListener {
    }
}
