/*
 * Shows one red packet's details. They come from a JSON string in the "info" intent extra, parsed
 * into PacketDetailBean. A blank sender number means the packet is the current user's own, so name
 * and avatar come from ImUiManager. Otherwise the sender's name and avatar come from the local
 * contact found by the packet's noWx. Both branches show the content and the amount divided by
 * 100. The "noWxGm" extra is kept for the title bar, whose right text opens
 * RedPacketRecordActivity with it.
 */
package com.lj.im.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.business.zhongkong.dto.redpacket.PacketDetailBean;
import com.lj.common.util.Logger;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.utils.JsonUtils;
import com.lj.im.ui.widget.IMTitleBar;
import com.zaldalin.jm.R;

public class RedPacketDetailActivity extends AppCompatActivity {

    @BindView(R.id.itb_tiny_app)
    IMTitleBar mTitleBar;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_un)
    TextView tv_un;


    /**
     * Copied from the intent in onCreate and read only when the right title text is tapped.
     */
    String noWxGm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacket_detail);
        ButterKnife.bind(this);
        Intent intent=getIntent();
        String info=intent.getStringExtra("info");
        PacketDetailBean packetDetailBean=JsonUtils.fromJson(info,PacketDetailBean.class);
        Logger.log("RedPacketDetailActivity","packetDetailBean 25---->"+packetDetailBean);
        noWxGm=intent.getStringExtra("noWxGm");
        Logger.log("RedPacketDetailActivity","noWxGm 56---->"+noWxGm);
        initTitleBar();
        // A blank sender number marks the user's own packet; any other value is treated as a
        // packet from someone else.
        if (TextUtils.isEmpty(packetDetailBean.getSenderNoWx())){
            //自己发的红包
            Logger.log("RedPacketDetailActivity","noWx 61---->"+packetDetailBean.getNoWx());
            tv_name.setText(ImUiManager.getUserInfo().getMemberNameGuid());
            tv_des.setText(packetDetailBean.getContent());
            // The own avatar URL joins the upload base URL and the head address; the other branch
            // loads the contact's headAddress as it is.
            String path = ImUiManager.getUserInfo().getUploadUrl() + ImUiManager.getUserInfo().getHeadAddress();
            Glide.with(this).load(path).dontAnimate().placeholder(R.drawable.icon_photo_default_round).error(R.drawable.icon_photo_default_round).into(iv_avatar);
            long amount=packetDetailBean.getAmount();
            Logger.log("RedPacketDetailActivity","amount 72----->"+amount);
            // Float division by 100: an amount of 1234 shows "12.34", and 500 shows "5.0".
            float money=amount/(float)100;
            tv_money.setText(""+money);
            // Only the own-packet branch can show tv_un, and only when the status string is
            // exactly "2".
            if (packetDetailBean.getStatus().equals("2")){
                tv_un.setVisibility(View.VISIBLE);
            }
        }else {//别人发的红包
            //根据noWx获取对应userInfo
            String noWx=packetDetailBean.getNoWx();
            Logger.log("RedPacketDetailActivity","noWx 55---->"+noWx);
            // ChatContactDaoManager looks up the sender in the local contacts by the packet's
            // noWx.
            WxContactInfo wxContactInfo=ChatContactDaoManager.queryWxContactInfo(noWx);
            String memberName=wxContactInfo.getMemberName();
            String headAddress=wxContactInfo.getHeadAddress();
            Logger.log("RedPacketDetailActivity","memberName 56----->"+memberName);
            Logger.log("RedPacketDetailActivity","headAddress 57----->"+headAddress);
            tv_name.setText(memberName);
            Glide.with(this).load(headAddress).dontAnimate().placeholder(R.drawable.icon_photo_default_round).error(R.drawable.icon_photo_default_round).into(iv_avatar);
            tv_des.setText(packetDetailBean.getContent());
            long amount=packetDetailBean.getAmount();
            Logger.log("RedPacketDetailActivity","amount 73----->"+amount);
            float money=amount/(float)100;
            tv_money.setText(""+money);
        }

    }

    /**
     * Left side shows "back" and finishes the activity. Right side opens the packet record screen
     * and passes noWxGm on.
     */
    private void initTitleBar() {
        mTitleBar.setTextLeft(getString(R.string.back));
        mTitleBar.setTextLeftColor(getResources().getColor(R.color.color_333333));
        mTitleBar.setLeftImageResource(R.drawable.ic_header_back);
        mTitleBar.setTextRight("红包记录");
        mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setTextCenter("红包详情");
        mTitleBar.setOnClickRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log("RedPacketDetailActivity","come 96================");
                Intent intent=new Intent(RedPacketDetailActivity.this,RedPacketRecordActivity.class);
                Logger.log("RedPacketDetailActivity","noWxGm 146----->"+noWxGm);
                intent.putExtra("noWxGm",noWxGm);
                startActivity(intent);
            }
        });
    }
}
