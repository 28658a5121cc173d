/*
 * Header view shown above the list: it inflates item_head_view into itself and routes taps on its
 * parts to other screens. Taps on the search field, its surrounding layout or the search row open
 * SearchClientActivity with the field's trimmed text. The two arrow rows open ChatToClientActivity
 * with client type 0 or 1. setData supplies the client list that the second arrow reads.
 */
package com.zaldalin.jm.view.ExpandableListView;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.CMHomeInfo;
import com.zaldalin.jm.ui.client.search.SearchClientActivity;
import com.zaldalin.jm.ui.client.urgency.ChatToClientActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：紧急客户界面那后面的头view
 */
public class MyHeadView extends LinearLayout implements OnClickListener{
    private TextView searchText;
    private LinearLayout leftArrowsLayout1,leftArrowsLayout2;
    private RelativeLayout searchLayout;
    /**
     * Starts empty, so setData must supply at least two entries before the second arrow is tapped,
     * otherwise get(1) throws.
     */
    private List<CMHomeInfo> clients = new ArrayList<>();
    public MyHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Stores the caller's list object itself, so later changes to that list show through here.
     */
    public void setData(List<CMHomeInfo> clients){
        this.clients = clients;
    }
    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_head_view, this, true);
        leftArrowsLayout1 = (LinearLayout) view.findViewById(R.id.ll_group_head_left_arrows1);
        leftArrowsLayout2 = (LinearLayout) view.findViewById(R.id.ll_group_head_left_arrows2);
        searchText = (TextView) view.findViewById(R.id.et_group_head_search);
        searchLayout = (RelativeLayout) view.findViewById(R.id.rl_group_head_search);
        view.findViewById(R.id.rl_group_head_search).setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        view.findViewById(R.id.ll_search).setOnClickListener(this);
        searchText.setOnClickListener(this);
        // TYPE_NULL keeps the soft keyboard from opening, so a tap on the field acts as a click
        // that opens the search screen.
        searchText.setInputType(InputType.TYPE_NULL);
        leftArrowsLayout1.setOnClickListener(this);
        leftArrowsLayout2.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_group_head_left_arrows1:
                getContext().startActivity(new Intent(getContext(), ChatToClientActivity.class).putExtra("i_client_type", 0));
                break;
            case R.id.et_group_head_search:
            case R.id.rl_group_head_search:
            case R.id.ll_search:
                getContext().startActivity(new Intent(getContext(), SearchClientActivity.class).putExtra("i_search", searchText.getText().toString().trim()));
                break;
            case R.id.ll_group_head_left_arrows2:
                // Type 1 also passes the code of the second client's PmTye, which is why the list
                // needs at least two entries.
                getContext().startActivity(new Intent(getContext(), ChatToClientActivity.class).putExtra("i_client_type", 1).putExtra("i_client_code", clients.get(1).getPmTye().getCode()));
                break;
        }
    }
}
