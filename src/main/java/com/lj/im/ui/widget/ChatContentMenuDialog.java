/*
 * Shows a long-press menu for one chat message as a dialog holding a vertical RecyclerView list
 * with dividers. The constructor inflates the view and attaches the adapter. bindContent fills the
 * shared item list from the message type and adds a retract entry for recent sent messages. show
 * refreshes the adapter before the window appears, and onCreate, which runs on the first show,
 * sets the content to three quarters of the screen width.
 */
package com.lj.im.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lj.common.util.Logger;
import com.lj.im.ui.adapter.ChatContentMenuAdapter;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatContentMenuItem;
import com.lj.im.ui.entity.ChatContentType;
import com.lj.im.ui.entity.ChatDirect;

import java.util.ArrayList;
import java.util.List;

public class ChatContentMenuDialog extends Dialog {

    /**
     * Fraction of screen width used for the dialog content in onCreate; on a 1080 px wide screen
     * the content gets (int) (1080 * 0.75) = 810 px.
     */
    private float widthRatio = 0.75F;
    private Context context;
    private DisplayMetrics metrics;

    private View contentView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ChatContentMenuAdapter adapter;

    /**
     * List handed to the adapter at construction; bindContent clears and refills this same object
     * instead of assigning a new one.
     */
    private ArrayList<ChatContentMenuItem> menuItems;

    public ChatContentMenuDialog(Context context,ChatContentEntity chatContentEntity) {
        super(context, com.lj.im.R.style.TipDialogStyle);
        this.context = context;
        this.chatContentEntity = chatContentEntity;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int width = (int) (metrics.widthPixels * widthRatio);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(contentView, lp);
    }

    private void initView() {
        metrics = this.context.getResources().getDisplayMetrics();

        // Inflated without a parent so onCreate can supply its own width-based layout params when
        // it sets the content.
        contentView = LayoutInflater.from(context).inflate(com.lj.im.R.layout.dialog_chat_content_menu, null, false);
        recyclerView = (RecyclerView) contentView.findViewById(com.lj.im.R.id.rv_dccm_menu);


        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration decoration = new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, com.lj.im.R.drawable.divider_horizontal));
        recyclerView.addItemDecoration(decoration);

        menuItems = new ArrayList<>();



        adapter = new ChatContentMenuAdapter(com.lj.im.R.layout.item_dialog_chat_content_menu, menuItems, context);
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }

        if (chatContentType != null) {
            bindContent(chatContentType,chatContentEntity);
        }
    }



    private ChatContentType chatContentType;
    private ChatContentEntity chatContentEntity;
    /**
     * Replaces the menu with the type's long-press items in their array order, then appends
     * RETRACT when the message was sent and is at most 120000 ms old at the moment of this call. A
     * message 90 s old gives 90000 and qualifies; one 121 s old does not. Both arguments are
     * dereferenced, so neither may be null. Returns this for chaining.
     */
    public ChatContentMenuDialog bindContent(ChatContentType chatContentType,ChatContentEntity e) {
        Logger.log("ChatMenuItemDialog","entity 98----->"+e);
        this.chatContentType = chatContentType;
        // Clearing first means repeated calls replace the menu rather than adding to it.
        menuItems.clear();
        ChatContentMenuItem[] items = chatContentType.getLongClickMenuItems();
        List<ChatContentMenuItem> esList = new ArrayList<>();
        for (ChatContentMenuItem item : items){
            esList.add(item);
        }

        // sent messages can be retracted within two minutes
        if(e.getChatDirect()==ChatDirect.SEND){
            long createTime = e .getCreateTime();
            long now = System.currentTimeMillis();
            if(now - createTime <= 120 * 1000){
                esList.add(ChatContentMenuItem.RETRACT);
            }
        }
        menuItems.addAll(esList);
        return this;

    }

    public ChatContentMenuDialog setOnMenuItemClickListener(ChatContentMenuAdapter.ChatContentMenuListener listener) {
        if (adapter != null) {
            adapter.setListener(listener);
        }
        return this;
    }

    /**
     * Refreshes the adapter on every call, before the window appears, so the refresh follows any
     * bindContent made since the previous show.
     */
    @Override
    public void show() {
        if (adapter != null) {
            adapter.refresh();
        }
        super.show();
    }
}
