/*
 * Shows the signed-in user's business card in a main layout and a compact layout, loaded from the
 * server, and lets the user share it. initData reads the launch source from the intent.
 * initListeners restyles the title bar for source 1 and attaches a StatusLayout whose retry calls
 * afterBind, and afterBind requests the card by the user's member id. A successful response fills
 * both layouts and is kept in cardInfo, which sharing needs, so a share attempted before a card
 * arrives produces nothing. Source 1 shares through a confirm dialog and ImCaller.shareContent;
 * any other source shares through ImCaller.launchShare.
 */
package com.zaldalin.jm.ui.user.other;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.lj.im.caller.ImCaller;
import com.lj.im.ui.entity.ChatContentType;
import com.lj.im.ui.entity.ShareEntity;
import com.lj.im.ui.utils.ChatUtils;
import com.lj.im.ui.utils.ConfirmDialog;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.bean.CardInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.view.CircleImageView;

/**
 * 我的名片
 */
public class MyCardNewActivity extends BaseActivity {

  @BindView(R.id.view_title)
  CustomTitleBar mViewTitle;
  @BindView(R.id.img_photo)
  CircleImageView mImgPhoto;
  @BindView(R.id.txt_name)
  TextView mTxtName;
  @BindView(R.id.txt_shop_name)
  TextView mTxtShopName;
  @BindView(R.id.txt_remark)
  TextView mTxtRemark;
  @BindView(R.id.txt_mobile)
  TextView mTxtMobile;
  @BindView(R.id.txt_shop)
  TextView mTxtShop;
  @BindView(R.id.txt_shop_addr)
  TextView mTxtShopAddr;
  @BindView(R.id.btn_share)
  Button mBtnShare;
  @BindView(R.id.ll_card)
  LinearLayout mLlCard;
  @BindView(R.id.txt_s_name)
  TextView mTxtSName;
  @BindView(R.id.txt_s_position)
  TextView mTxtSPosition;
  @BindView(R.id.img_s_photo)
  ImageView mImgSPhoto;
  @BindView(R.id.txt_s_addr)
  TextView mTxtSAddr;
  @BindView(R.id.txt_s_mobile)
  TextView mTxtSMobile;
  @BindView(R.id.txt_s_fans)
  TextView mTxtSFans;
  @BindView(R.id.txt_s_praise)
  TextView mTxtSPraise;
  @BindView(R.id.txt_s_save)
  TextView mTxtSSave;
  private StatusLayout loader;
  /**
   * The launch source, 0 unless the intent says otherwise; the value 1 changes the title bar
   * styling and the share path.
   */
  private int intentFrom = 0;
  /**
   * The card shown last; it stays null until a successful response with a body, and shareCard
   * checks it before sharing.
   */
  private CardInfo cardInfo;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_card_new;
  }

  @Override
  protected void initData() {
    // The current value, 0, is the default, so an intent without the extra keeps source 0.
    intentFrom = getIntent().getIntExtra("lj_work_intent_from", intentFrom);

  }

  private void showCard(CardInfo cardInfo){
    // The card is stored here so that a later share uses exactly the data on screen.
    this.cardInfo = cardInfo;
    Glide.with(this).load(cardInfo.getHeadAddress()).dontAnimate()
        .placeholder(R.mipmap.icon_photo_default_round)
        .error(R.mipmap.icon_photo_default_round).into(mImgPhoto);
    mTxtName.setText(cardInfo.getMemberNameGm());

    mTxtShopName.setText(cardInfo.getShopName());
    // Calling equals on the constant keeps a null position safe: it shows the guide label.
    String remark = "SHOP".equals(cardInfo.getPosition()) ?
        getString(R.string.shopper) : getString(R.string.guide);
    mTxtRemark.setText(remark);

    // Grouping needs a non-null mobile that is at least 14 characters long after prefixing;
    // otherwise it is shown ungrouped. For example,
    // "12345678901" becomes "+8612345678901" and is split as "+86", "123", "4567", "8901".
    String mobile = cardInfo.getMobile();
    // A number that already starts with "+86" is left as it is, so the prefix is never doubled.
    if (mobile != null && !mobile.startsWith("+86")) {
      mobile = "+86" + mobile;
    }
    if (mobile == null || mobile.length() < 14) {
      mTxtMobile.setText(mobile);
    } else {
      // Only the first 14 characters go into the grouped text; a 15-character number loses its
      // last character in this view.
      mTxtMobile.setText(String.format(getString(R.string.mobile_format), mobile.substring(0, 3),
          mobile.substring(3, 6), mobile.substring(6, 10),  mobile.substring(10, 14)));
    }
    mTxtShop.setText(cardInfo.getShopName());
    mTxtShopAddr.setText(cardInfo.getAddrInfo());
  }

  /**
   * Fills the compact card from the same data, with a corner-style placeholder image and the
   * praise, fans and save counts put into their format strings.
   */
  private void showSubCard(CardInfo cardInfo){
    Glide.with(this).load(cardInfo.getHeadAddress()).dontAnimate()
        .placeholder(R.mipmap.icon_photo_default_corners)
        .error(R.mipmap.icon_photo_default_corners).into(mImgSPhoto);
    mTxtSName.setText(cardInfo.getMemberNameGm());
    String position = "SHOP".equals(cardInfo.getPosition()) ?
        getString(R.string.shopper) : getString(R.string.guide);
    mTxtSPosition.setText(position);
    // Unlike showCard, the mobile is shown raw, with no "+86" prefix and no grouping.
    mTxtSMobile.setText(cardInfo.getMobile());
    mTxtSAddr.setText(cardInfo.getAddrInfo());
    mTxtSPraise.setText(String.format(getString(R.string.praise_format), cardInfo.getNumPraise()));
    mTxtSFans.setText(String.format(getString(R.string.fans_format), cardInfo.getPageView()));
    mTxtSSave.setText(String.format(getString(R.string.save_format), cardInfo.getNumCollection()));
  }

  @Override
  protected void initListeners() {
    // Launch source 1 gets a dark left text colour and a back-arrow icon on the title bar.
    if (intentFrom == 1) {
      mViewTitle.setTextLeftColor(getResources().getColor(R.color.color_333333));
      mViewTitle.setLeftImageResource(R.mipmap.ic_header_back);
    }

    // The loader is attached before any request, and its retry action calls afterBind to reload.
    loader = StatusLayout.getInstance((Object) this);
    loader.attach(this, v -> afterBind());
    mViewTitle.setTextCenter(R.string.my_card);
    mViewTitle.setOnClickLeftViewListener(v -> finish());
  }

  @Override
  protected void afterBind() {
    loader.showLoading();
    try {
      UserApi.getGuideCard(UserSession.getUser().getMemberNoGuid(),
          new ResponseCallback<CardInfo>() {

            @Override
            public void onResponse(CardInfo response) {
              handleCard(response);
            }

            private void handleCard(CardInfo cardInfo) {
              loader.hide();
              // The loader is hidden first in every case. A successful response with a null card
              // leaves the views empty without showing an error.
              if (isSuccess()) {
                if (cardInfo != null) {
                  showCard(cardInfo);
                  showSubCard(cardInfo);
                }
              } else {
                loader.showError();
              }
            }

            @Override
            public void onError(okhttp3.Call call, Exception e) {
              // A failed request shows the error state, whose retry calls afterBind again.
              loader.showError();
            }
          });

    } catch (Exception e) {
      e.printStackTrace();
      loader.showError();
    }
  }


  /**
   * The generated binding calls this no-argument method for the share button.
   */
  @OnClick(R.id.btn_share)
  public void onViewClicked() {
    shareCard();
  }

  private void shareCard() {
    // Launch source 1 asks for confirmation first and then shares in place; other sources hand the
    // card to the share screen directly.
    if (intentFrom == 1) {
      ConfirmDialog.show(this, new ConfirmDialog.ConfirmListener() {

        @Override
        public void onConfirm(int flag, String content) {
          // A confirmation that comes before any card has loaded does nothing.
          if (cardInfo != null) {
            String link = ChatUtils.getMaterialIntroduceUrl();
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.setShareTitle(cardInfo.getMemberNameGm());
            shareEntity.setShareDes(String
                .format(getString(R.string.share_personal_card_info), cardInfo.getMobile(),
                    cardInfo.getShopName()));
            shareEntity.setShareUrl(link);
            // The icon is the session user's resolved head address, not the head address taken
            // from the loaded card.
            shareEntity.setIconUrl(UserSession.resolveUrl(UserSession.getUser().getHeadAddress()));
            shareEntity.setType(ChatContentType.PERSONAL_CARD.getServerType());
            ImCaller.shareContent(shareEntity);
            // After a share from source 1 the screen closes.
            onBackPressed();
          }

        }

        @Override
        public void onCancel() {

        }
      });
    } else {
      if (cardInfo != null) {
        String link = ChatUtils.getMaterialIntroduceUrl();
        String shareDes = String
            .format(getString(R.string.share_personal_card_info), cardInfo.getMobile(),
                cardInfo.getShopName());
        String iconUrl = UserSession.resolveUrl(UserSession.getUser().getHeadAddress());
        ImCaller.launchShare(this, cardInfo.getMemberNameGm(), shareDes, iconUrl, link,
            ChatContentType.PERSONAL_CARD.getServerType());
      }
    }
  }
}
