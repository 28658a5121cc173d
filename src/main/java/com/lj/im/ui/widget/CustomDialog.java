/*
 * Shows a caller-built menu as a dialog with a vertical divided RecyclerView list, reusing the
 * chat content menu layouts. The constructor creates the list and adapter, and addMenuItem appends
 * entries to the list the adapter was built with. show refreshes the adapter, then either opens
 * the dialog or, when no entries were added, only shows a toast. onCreate sets the content to
 * three quarters of the screen width on the first show.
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
import android.widget.Toast;

import com.lj.im.ui.adapter.CustomDialogMenuAdapter;
import com.lj.im.ui.entity.CustomDialogMenuItem;

import java.util.ArrayList;

public class CustomDialog extends Dialog {

    private float widthRatio = 0.75F;
    private Context context;
    private DisplayMetrics metrics;

    private View contentView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CustomDialogMenuAdapter adapter;

    private ArrayList<CustomDialogMenuItem> menuItems;

    public CustomDialog(Context context) {
        super(context,com.lj.im.R.style.TipDialogStyle);
        this.context = context;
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

        contentView = LayoutInflater.from(context).inflate(com.lj.im.R.layout.dialog_chat_content_menu, null, false);
        recyclerView = (RecyclerView) contentView.findViewById(com.lj.im.R.id.rv_dccm_menu);


        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration decoration = new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, com.lj.im.R.drawable.divider_horizontal));
        recyclerView.addItemDecoration(decoration);

        menuItems = new ArrayList<>();
        // The adapter is built over menuItems itself, so entries added later through addMenuItem
        // go into that same list object.
        adapter = new CustomDialogMenuAdapter(com.lj.im.R.layout.item_dialog_chat_content_menu, menuItems, context);
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }

    }

    /**
     * Appends in call order with no duplicate check; returns this so calls can be chained before
     * show.
     */
    public CustomDialog addMenuItem(CustomDialogMenuItem item) {
        menuItems.add(item);
        return this;

    }

    public CustomDialog setOnMenuItemClickListener(CustomDialogMenuAdapter.CustomDialogMenuListener listener) {
        if (adapter != null) {
            adapter.setListener(listener);
        }
        return this;
    }

    @Override
    public void show() {
        if (adapter != null) {
            adapter.refresh();
        }
        // With no entries the dialog never opens and onCreate does not run; the user only sees a
        // short toast.
        if(menuItems==null||menuItems.size()<=0){
            Toast.makeText(context,"没有设置菜单选项",Toast.LENGTH_SHORT).show();
        }else{
            super.show();
        }

    }
}
