/*
 * Shows a user's red packet history for one year and switches between packets received and packets
 * sent. onCreate binds the views, builds the tab bar and the list with its header, then loads the
 * received list. Picking a tab, or a year in the header, reloads the matching list. Both loaders
 * read the year from the header and send a request; on a successful reply they fill the header
 * total and the adapter with RedPackNewBean rows. A shared generation counter lets each loader
 * drop replies that a later load has replaced.
 */
package com.lj.im.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lj.business.zhongkong.dto.redpacket.ReceiveListEntity;
import com.lj.business.zhongkong.dto.redpacket.ReceiveListRows;
import com.lj.business.zhongkong.dto.redpacket.RedPackNewBean;
import com.lj.business.zhongkong.dto.redpacket.SendListEntity;
import com.lj.business.zhongkong.dto.redpacket.SendListRows;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.im.R;
import com.lj.im.api.ChatApi;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.adapter.RedPacketAdapter;
import com.lj.im.ui.utils.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RedPacketRecordActivity extends AppCompatActivity {


    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.rv_record)
    RecyclerView rvRecord;

    /**
     * Holds the header view and the current rows; each load replaces the whole row list through
     * setData.
     */
    RedPacketAdapter adapter;
    /**
     * Header views, assigned in addHeader; they stay null until it runs, so every load must come
     * after it.
     */
    TextView yearText;
    TextView totalMoneyText;
    TextView flagText;
    /**
     * Read from the intent extra "noWxGm" and passed unchanged to both list requests.
     */
    String noWxGm;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    /**
     * Selected tab: 0 means received, any other value means sent; the year picker reads it to
     * decide which list to reload.
     */
    int tabPosition = 0;

    /**
     * Increased by every load so that only the reply to the latest request updates the list.
     */
    private int loadGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacket_record);
        ButterKnife.bind(this);
        noWxGm = getIntent().getStringExtra("noWxGm");
        Logger.d("RedPacketRecordActivity","noWxGm 70---->"+noWxGm);
        setupTabs();
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);
        rvRecord.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        rvRecord.setItemAnimator(animator);

        adapter = new RedPacketAdapter();
        rvRecord.setAdapter(adapter);
        // The header must be attached before the first load, because the loaders read yearText and
        // write flagText and totalMoneyText.
        addHeader(rvRecord);
        // TabLayout selects the first tab as it is added, before the listener exists, so the
        // initial received list has to be loaded here.
        loadReceivedRedPackets();
    }

    /**
     * Loads the sent packets for the header's year, taking the header text with "年" removed, so
     * "2018年" becomes "2018". The reply is applied only if this is still the newest load and
     * isSuccess() is true.
     */
    private void loadSentRedPackets() {
        //花费的抢红包记录
        String shopNo = ImUiManager.getUserInfo().getShopNo();
        String year = yearText.getText().toString().replace("年","");
        Logger.d("RedPacketRecordActivity","year 75---->"+year);
        // Captures this load's number; if another load starts before the reply arrives,
        // loadGeneration moves on and the reply is ignored. Example: a received load gets 1 and
        // switching tabs starts a sent load with 2, so the late reply for 1 sees 1 != 2 and
        // returns.
        final int generation = ++loadGeneration;
        ChatApi.getSentRedPacketList(shopNo,noWxGm, year, 0, 1000, new ResponseCallback<SendListEntity>() {
            @Override
            public void onResponse(SendListEntity sendListEntity) {
                ConfirmDialog.log("RedPacketRecordActivity","sendListEntity 102---->"+sendListEntity);
                if (generation != loadGeneration) {
                    return;
                }
                if (isSuccess()){

                    List<RedPackNewBean> list = new ArrayList<>();
                    // An empty result still resets the header total and clears the list, so rows
                    // from the previous tab or year never stay on screen.
                    if (sendListEntity.getRows().size()==0){
                        ToastUtil.showShortAppToast("暂无红包记录！");
                        flagText.setText("共发出");
                        totalMoneyText.setText("0.00");
                        adapter.setData(list);
                        return;
                    }

                    // The sent total comes straight from getOtherData(). Amounts are whole minor
                    // units shown divided by 100, so 1234 is displayed as 12.34.
                    long allSpass = sendListEntity.getOtherData();
                    flagText.setText("共发出");
                    totalMoneyText.setText(allSpass/100f+"");
                    for (SendListRows row : sendListEntity.getRows()) {
                        RedPackNewBean redPackBean = new RedPackNewBean();
                        // Type 1 gets the ordinary packet title; every other type value gets the
                        // random-amount packet title.
                        if (row.getRedpackType()==1){
                            redPackBean.setTitle("普通红包");
                        }else{
                            redPackBean.setTitle("拼手气红包");
                        }
                        redPackBean.setDate(row.getSendDate());
                        // Each row shows its own total, divided by 100, with "元" appended.
                        redPackBean.setMoney((row.getTotalAmount()/100f)+"元");
                        list.add(redPackBean);
                    }
                    adapter.setData(list);
                }
            }

            @Override
            public void onError(Call call, Exception exception) {

            }
        });
    }
    /**
     * Works like loadSentRedPackets, with the same year parsing, generation check and empty
     * handling. Here the total comes from getOtherData().getTotalAmount(), and each row is titled
     * with getWxNickname() and dated with its receive time.
     */
    private void loadReceivedRedPackets() {
        //收到的抢红包记录
        String shopNo = ImUiManager.getUserInfo().getShopNo();
        String year = yearText.getText().toString().replace("年","");
        Logger.d("RedPacketRecordActivity","year 83---->"+year);
        final int generation = ++loadGeneration;
        ChatApi.getReceivedRedPacketList(shopNo,noWxGm, year, 0, 1000, new ResponseCallback<ReceiveListEntity>() {
            @Override
            public void onResponse(ReceiveListEntity receiveListEntity) {
                ConfirmDialog.log("RedPacketRecordActivity","receiveListEntity 63---->"+receiveListEntity);
                if (generation != loadGeneration) {
                    return;
                }
                if (isSuccess()){

                    List<RedPackNewBean> list = new ArrayList<>();

                    if (receiveListEntity.getRows().size()==0){
                        ToastUtil.showShortAppToast("暂无红包记录！");
                        flagText.setText("共收到");
                        totalMoneyText.setText("0.00");
                        adapter.setData(list);
                        return;
                    }
                    flagText.setText("共收到");
                    long allSpass = receiveListEntity.getOtherData().getTotalAmount();
                    totalMoneyText.setText(allSpass/100f+"");
                    for (ReceiveListRows row : receiveListEntity.getRows()) {
                        RedPackNewBean redPackBean = new RedPackNewBean();
                        redPackBean.setTitle(row.getWxNickname());
                        redPackBean.setDate(row.getReceiveTime());
                        redPackBean.setMoney(row.getAmount()/100f+"元");
                        list.add(redPackBean);
                    }


                    adapter.setData(list);
                }
            }

            @Override
            public void onError(Call call, Exception exception) {

            }
        });
    }


    /**
     * Adds the received tab at position 0 and the sent tab at position 1. The listener is
     * registered after both tabs exist, so only later selections start a load; reselecting the
     * current tab does nothing.
     */
    private void setupTabs() {
        // init tabs
        mTabLayout.addTab(mTabLayout.newTab().setText("收到的红包"));
        mTabLayout.addTab(mTabLayout.newTab().setText("发出的红包"));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                Logger.d("RedPacketRecordActivity","position 96---->"+tabPosition);
                if (tabPosition == 0) {
                    loadReceivedRedPackets();
                }else{
                    loadSentRedPackets();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }


    /**
     * Inflates the list header, hands it to the adapter, loads the user's avatar and wires the
     * year picker. The header is inflated against the RecyclerView for its layout params but not
     * attached; the adapter places it.
     */
    private void addHeader(final RecyclerView recyclerView) {
        View headView = LayoutInflater.from(this).inflate(R.layout.header_redpacket_record, recyclerView, false);
        adapter.setHeaderView(headView);
        ImageView avatarImg = headView.findViewById(R.id.iv_avatar);
        // The avatar URL is the upload base URL joined to the head address by plain concatenation.
        // Glide shows the default round icon while loading and on failure.
        final String headAddress = ImUiManager.getUserInfo().getUploadUrl() + ImUiManager.getUserInfo().getHeadAddress();
        Logger.d("RedPacketRecordActivity","getUserInfo  246---->"+ImUiManager.getUserInfo());
        Logger.d("RedPacketRecordActivity","headAddress  250---->"+headAddress);



        Glide.with(this)
                .load(headAddress)
                .dontAnimate()
                .placeholder(R.drawable.icon_photo_default_round)
                .error(R.drawable.icon_photo_default_round)
                .into(avatarImg);

        yearText = headView.findViewById(R.id.tv_year);
        totalMoneyText = headView.findViewById(R.id.tv_money);
        flagText = headView.findViewById(R.id.tv_flag);
        flagText.setText("共收到");
        // Year shown before any choice; the loaders read this text, so it decides the year of the
        // first request.
        yearText.setText("2019年");
        yearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] years = {"2019", "2018", "2017", "2016"};
                //选择年份

                AlertDialog.Builder builder = new AlertDialog.Builder(RedPacketRecordActivity.this);
                builder.setTitle("选择年份");
                // Marks the currently shown year as checked. If the header text matches none of
                // the options, index stays -1 and no item is preselected.
                int index = -1;
                String yearStr1 = yearText.getText().toString();
                for (int i = 0; i < years.length; i++) {
                    if (yearStr1.contains(years[i])) {
                        index = i;
                    }
                }

                builder.setSingleChoiceItems(years, index, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.d("RedPacketRecordActivity","which 108--->"+which);
                        // The "年" suffix is added back here and stripped again by the loaders.
                        yearText.setText(years[which] + "年");
                        dialog.dismiss();

                        // Reloads whichever list the current tab shows, so the header year always
                        // matches the rows on screen.
                        if (tabPosition == 0) {
                            //收到的抢红包记录
                            loadReceivedRedPackets();
                        }else{
                            //花费的抢红包记录
                            loadSentRedPackets();
                        }
                    }
                });


                builder.show();
            }
        });
    }
}
