/*
 * Shows a two-tab screen of push content and push history, and turns incoming push intents into
 * messages that are sent to clients. dispatchPush classifies each push intent and caches it in one
 * of three maps keyed by message key, and a dialog then shows how many pushes are pending. From
 * that dialog the user either sends everything now, or reschedules everything as local
 * notifications thirty minutes later. Coupons and image-text are sent through ImCaller and texts
 * through SmsManager, and both paths empty the maps. After a send succeeds, submitPushRecord asks
 * the server to mark the key, and whichever tab is visible reloads.
 */
package com.zaldalin.jm.ui.today.task.chat;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.LoadingDialog;
import com.lj.im.caller.ImCaller;
import com.lj.im.ui.utils.ChatUtils;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.JPushCacheImageTextEntity;
import com.zaldalin.jm.bean.JPushCacheSMSEntity;
import com.zaldalin.jm.bean.PushCouponInfo;
import com.zaldalin.jm.config2.ActionHub;
import com.zaldalin.jm.event.ImUserSync;
import com.zaldalin.jm.util.PermissionHelper;
import com.zaldalin.jm.lib.jpush.JPushUtils;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.today.task.chat.adapter.TabPagerAdapter;
import com.zaldalin.jm.view.CommonDialog;
import com.zaldalin.jm.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatAndPushActivity extends BaseActivity implements View.OnClickListener, ActionHub.Action {

  /**
   * These three are constant variables because they are final and initialized with literals, which
   * is what lets submitPushRecord use them as switch case labels. The type passed there should be
   * one of them.
   */
  private final String couponType = "type_coupon";
  private final String smsType = "type_sms";
  private final String imageTextType = "type_image_text";

  /**
   * Extra of the sent-status broadcast that names the push whose text was sent.
   */
  private String sendMessageKey = "send_message";
  private SmsSendReceiver smsReceiver;
  /**
   * Action string that SmsSendReceiver is registered for; sendSmsMessages builds its sent intent
   * with the same string, so the two must match.
   */
  private String smsSendAction = "SMS_SEND_ACTION";
  @BindView(R.id.view_title) CustomTitleBar mTitleBar = null;
  @BindView(R.id.tab) TabLayout mTabs;
  @BindView(R.id.pages) NoScrollViewPager mPages;

  /**
   * Index 0 holds the PushContentFragment and index 1 the PushHistoryFragment; the refresh code
   * casts by these positions.
   */
  private Fragment[] fragments;
  private CommonDialog pushDialog;
  private CommonDialog addPushDialog;
  /**
   * The intent being dispatched; it is set before each dispatchPush call.
   */
  private Intent intent;
  //读取SIM卡信息前的权限检查
  private PermissionHelper phoneStateHelper;

  /**
   * Pushes waiting for send-now or send-later. Keys are the message key, or the coupon id for
   * coupons, so a second push with the same key replaces the first instead of raising the count.
   */
  private Map<String, List<PushCouponInfo>> couponMap = new HashMap<>();
  private Map<String, JPushCacheImageTextEntity> imageTextMap = new HashMap<>();
  private Map<String, JPushCacheSMSEntity> smsMap = new HashMap<>();

  @Override protected int getLayoutId() {
    return R.layout.activity_chat_and_push;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created here so that isSimAvailable can check the phone-state permission later.
    phoneStateHelper = new PermissionHelper(this);
  }

  /**
   * The intent field is replaced before dispatchPush because dispatchPush and the save methods read
   * the field, not a parameter. Pushes already cached stay in the maps.
   */
  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    this.intent = intent;
    dispatchPush();
  }

  @Override protected void initData() {
    // The launch intent is stored in the field before dispatchPush reads it.
    this.intent = getIntent();
    dispatchPush();
  }

  /**
   * 根据推送类型分发推送消息
   */
  private void dispatchPush() {
    // The markers are tested in this order and only the first non-empty one counts. An intent
    // carrying both TYPE_PUSH_MSG and TYPE_PUSH_MSG_SMS is therefore cached as image-text only,
    // and an intent with none of the markers changes nothing.
    if (!TextUtils.isEmpty(intent.getStringExtra("TYPE_PUSH_MSG"))) {
      //图文推送-二维码
      saveImageTextPush();
    } else if (!TextUtils.isEmpty(intent.getStringExtra("send_coupon"))) {
      //优惠券推送
    } else if (!TextUtils.isEmpty(intent.getStringExtra("coupon_type"))) {
      //本地推送优惠券
      saveCouponPush();
    } else if (!TextUtils.isEmpty(intent.getStringExtra("TYPE_PUSH_MSG_SMS"))) {
      //短信推送
      saveSmsPush();
    }
  }

  /**
   * 显示推送
   */
  @Deprecated
  private void showPushDialog() {
    // The small add-push popup is closed first, so the two dialogs are not shown together.
    if (null != addPushDialog && addPushDialog.isShowing()) {
      addPushDialog.dismiss();
    }
    // Built once and reused, so later calls only refresh the count text. It cannot be cancelled by
    // back or by an outside touch, so it closes through its buttons, whose clicks land in onClick.
    if (null == pushDialog) {
      int size = (int) getResources().getDimension(R.dimen.dp_288);
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
      pushDialog = new CommonDialog.Builder().with(ChatAndPushActivity.this)
          .setCancelable(false)
          .setCanceledOnTouchOutside(false)
          .requestNoTitle()
          .setContentView(R.layout.dialog_push_message, layoutParams)
          .create();

      pushDialog.findView(R.id.btn_push).setOnClickListener(this);
      pushDialog.findView(R.id.close).setOnClickListener(this);
      pushDialog.findView(R.id.btn_notify_later).setOnClickListener(this);
    }
    TextView title = (TextView) pushDialog.findView(R.id.title);
    TextView content = (TextView) pushDialog.findView(R.id.content);

    // Example: two cached coupon pushes and one cached SMS push put 3 into the formatted text.
    String pendingCount = String.format(getString(R.string.show_jpush_dialog_content_d), getPendingCount());
    title.setVisibility(View.GONE);
    content.setText(pendingCount);
    if (!pushDialog.isShowing()) {
      pushDialog.show();
    }
  }

  /**
   * 获取打开界面时收到的推送数量总和
   *
   * @return 未发送的推送总和
   */
  private int getPendingCount() {
    // Counts keys, not messages: one coupon entry holding five coupons counts as 1.
    int couponCount = couponMap.size();
    int imgCount = imageTextMap.size();
    int smsCount = smsMap.size();
    return couponCount + imgCount + smsCount;
  }

  /**
   * 临时缓存推送到本地
   */
  private void saveCouponPush() {
    String couponId = intent.getStringExtra("coupon_id");
    // The list arrives as a serializable extra. If the extra is missing, null is stored under the
    // id, and sendCoupon and scheduleCoupon both skip a null list.
    List<PushCouponInfo> pushCouponInfos = (List<PushCouponInfo>) intent.getSerializableExtra("coupons");
    couponMap.put(couponId, pushCouponInfos);
    showPushDialog();
  }

  private void saveSmsPush() {
    String content = intent.getStringExtra("push_content");
    String title = intent.getStringExtra("push_title");
    String messageKey = intent.getStringExtra("send_message");
    List<String> phones = null;
    // Phones are read only when the content is non-empty. A push with no text leaves phones null
    // and returns early, without caching and without showing the dialog.
    if(!TextUtils.isEmpty(content)) {
      phones = intent.getStringArrayListExtra("phone");
    }
    if (phones == null || phones.size() == 0) {
      return;
    }
    JPushCacheSMSEntity smsEntity = new JPushCacheSMSEntity();
    smsEntity.setPhone(phones);
    smsEntity.setPush_content(content);
    smsEntity.setPush_title(title);
    // A repeated message key overwrites the earlier SMS entry.
    smsMap.put(messageKey, smsEntity);
    showPushDialog();
  }

  private void saveImageTextPush() {
    String content = intent.getStringExtra("push_content");
    String title = intent.getStringExtra("push_title");
    String messageKey = intent.getStringExtra("send_message");
    // The path is optional. When present, sendImageText also shares it to contacts.
    String imgUrl = intent.getStringExtra("path");
    List<String> wxnos = null;
    if (!TextUtils.isEmpty(content)) {
      wxnos = intent.getStringArrayListExtra("wxnos");
    }
    if (wxnos == null || wxnos.size() == 0) {
      return;
    }
    JPushCacheImageTextEntity imageTextEntity = new JPushCacheImageTextEntity();
    imageTextEntity.setPush_title(title);
    imageTextEntity.setPush_content(content);
    imageTextEntity.setPath(imgUrl);
    imageTextEntity.setWxnos(wxnos);
    imageTextMap.put(messageKey, imageTextEntity);
    showPushDialog();
  }

  /**
   * 在标题栏下方显示添加推送的弹窗
   */
  private void showAddPushDialog() {
    if (null == addPushDialog) {
      //宽度
      int w = (int) getResources().getDimension(R.dimen.dp_133);
      //高度
      int h = (int) getResources().getDimension(R.dimen.dp_133);
      // The popup's position is computed only once, when it is first built, from the title bar's
      // size and screen location at that moment, so the bar must already be laid out.
      int width = mTitleBar.getWidth();
      int height = mTitleBar.getHeight();
      int[] position = new int[2];
      mTitleBar.getLocationOnScreen(position);

      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
      // Example: a title bar 1080 px wide and 150 px tall whose top is at screen y 60, with w of
      // 400 px, gives x = 1080 - 400 - 30 = 650 and y = 60 + 75 - 20 = 115.
      addPushDialog = new CommonDialog.Builder().with(ChatAndPushActivity.this, R.style.DialogStyle)
          .setCancelable(true)
          .setCanceledOnTouchOutside(true)
          .requestNoTitle()
          .setPosition(width - w - 30, position[1] + (height / 2) - 20)
          .setSize(w, h)
          .setContentView(R.layout.dialog_add_push_message, layoutParams)
          .create();

      addPushDialog.findView(R.id.btn_push_text_img).setOnClickListener(this);
      addPushDialog.findView(R.id.btn_push_coupon).setOnClickListener(this);
      addPushDialog.findView(R.id.btn_push_txt).setOnClickListener(this);
    }
    // Unlike the push dialog, this popup can be cancelled, so back or an outside touch also closes
    // it.
    addPushDialog.show();
  }

  /**
   * 设置
   */
  @Override protected void initListeners() {
    // Registered here and unregistered in onDestroy, so SMS sent-status broadcasts are heard only
    // while this screen exists.
    registerSmsReceiver();
    mPages.setNoScroll(true);
    mTitleBar.setTextCenter(getString(R.string.title_chat_and_push));
    mTitleBar.setImageRight(R.mipmap.work_chat_icon_add);
    mTitleBar.showImageRight();
    mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    mTitleBar.setOnClickRightViewListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showAddPushDialog();
      }
    });
    // The fragments are created here, so execute and the refresh in submitPushRecord depend on
    // initListeners having run first.
    fragments = new Fragment[]{new PushContentFragment(), new PushHistoryFragment()};
    mPages.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments,
        getResources().getStringArray(R.array.chat_and_chat_pager_titles)));
    // The tabs take their titles from the pager adapter, which received the string array above.
    mTabs.setupWithViewPager(mPages);
    mTabs.setTabTextColors(getResources().getColor(R.color.txt_black), getResources().getColor(R.color.colorPrimary));
    // Registers execute as a hub action; onDestroy removes it again.
    ActionHub.getInstance().addAction(this);
  }

  /**
   * Both dialogs are dismissed before the id is examined, so every dialog button also closes its
   * dialog. The close button has no case below, so it only hides the dialog and leaves the cached
   * pushes for the next time it shows.
   */
  @Override public void onClick(View v) {
    if (null != pushDialog && pushDialog.isShowing()) {
      pushDialog.dismiss();
    }

    if (null != addPushDialog && addPushDialog.isShowing()) {
      addPushDialog.dismiss();
    }

    switch (v.getId()) {
      case R.id.btn_push_text_img://添加图文推送
        ActivityNavigator.startActivity(this, AddPushMessageActivity.class, false);
        break;
      case R.id.btn_push_coupon:
        ActivityNavigator.startActivity(this, AddPushCouponActivity.class, false);
        break;
      case R.id.btn_push_txt:
        ActivityNavigator.startActivity(this, AddPushTxtActivity.class, false);
        break;
      case R.id.btn_notify_later:
        scheduleAllPending();
        break;
      case R.id.btn_push:
        sendAllPending();
        break;
    }
  }

  /**
   * 立即发送所有缓存的推送
   */
  private void sendAllPending() {
    // Each send callback captures its own key and entry, so clearing a map right after its loop
    // does not change what a later callback submits. Image-text is sent first, then coupons, then
    // SMS.
    if (imageTextMap.size() > 0) {
      for (String key : imageTextMap.keySet()) {
        sendImageText(key, imageTextMap.get(key));
      }
      imageTextMap.clear();
    }
    if (couponMap.size() > 0) {
      for (String key : couponMap.keySet()) {
        sendCoupon(key, couponMap.get(key));
      }
      couponMap.clear();
    }

    if (smsMap.size() > 0) {
      for (String key : smsMap.keySet()) {
        sendSms(key, smsMap.get(key));
      }
      smsMap.clear();
    }
  }

  private void sendImageText(final String key, final JPushCacheImageTextEntity pushCacheEntity) {
    if (pushCacheEntity != null) {
      // With an image path, the content goes to sessions without a callback and the path goes to
      // contacts with one, so the server record depends only on the path share succeeding. Without
      // a path, the content share itself carries the callback.
      if (!TextUtils.isEmpty(pushCacheEntity.getPath())) {
        ImCaller.shareToSessions(pushCacheEntity.getPush_content(), pushCacheEntity.getWxnos(), null);
        ImCaller.shareToContacts(pushCacheEntity.getPath(), pushCacheEntity.getWxnos(), new ChatUtils.SendCallback() {
          @Override public void onSendSuccess() {
            //推送成功，通知服务器
            submitPushRecord(imageTextType, key, pushCacheEntity);
          }

          @Override public void onSendFail() {

          }
        });
      } else {
        ImCaller.shareToSessions(pushCacheEntity.getPush_content(), pushCacheEntity.getWxnos(), new ChatUtils.SendCallback() {
          @Override public void onSendSuccess() {
            //推送成功，通知服务器
            submitPushRecord(imageTextType, key, pushCacheEntity);
          }

          @Override public void onSendFail() {

          }
        });
      }
    }
  }

  private void sendCoupon(final String key, final List<PushCouponInfo> pushCouponInfo) {
    if (pushCouponInfo != null && pushCouponInfo.size() > 0) {
      // Coupons are converted to the IM coupon form before sharing; a null or empty list sends
      // nothing and records nothing.
      ImCaller.shareCoupons(this, ImUserSync.toImCoupons(pushCouponInfo), new ChatUtils.SendCallback() {
        @Override public void onSendSuccess() {
          //推送成功，通知服务器
          submitPushRecord(couponType, key, pushCouponInfo);
        }

        @Override public void onSendFail() {

        }
      });
    }
  }

  private void sendSms(String key, JPushCacheSMSEntity sms) {
    if (sms == null) {
      return;
    }
    sendSmsMessages(key, sms.getPhone(), sms.getPush_content());
  }

  /**
   * 延迟发送，重新计算延迟发送时间
   */
  private void scheduleAllPending() {
    // Each entry becomes a local notification that carries its data as JSON. The maps are then
    // cleared, so the next dialog counts from zero.
    if (imageTextMap.size() > 0) {
      for (String key : imageTextMap.keySet()) {
        scheduleImageText(key, imageTextMap.get(key));
      }
      imageTextMap.clear();
    }
    if (couponMap.size() > 0) {
      for (String key : couponMap.keySet()) {
        scheduleCoupon(key, couponMap.get(key));
      }
      couponMap.clear();
    }

    if (smsMap.size() > 0) {
      for (String key : smsMap.keySet()) {
        scheduleSms(key, smsMap.get(key));
      }
      smsMap.clear();
    }
  }

  //延迟30分钟发送
  private void scheduleSms(String key, JPushCacheSMSEntity pushCacheEntity) {
    // An entry without numbers or without text is dropped without a notification, and the caller
    // still clears it from the map.
    if (pushCacheEntity != null
        && pushCacheEntity.getPhone() != null
        && pushCacheEntity.getPhone().size() > 0
        && !TextUtils.isEmpty(pushCacheEntity.getPush_content())) {
      JsonObject jsonObject = new JsonObject();
      // The payload keys match the extras that dispatchPush and saveSmsPush read: the
      // TYPE_PUSH_MSG_SMS marker, phone, push_title, push_content and send_message.
      jsonObject.add("phone", new Gson().toJsonTree(pushCacheEntity.getPhone()));
      jsonObject.addProperty("TYPE_PUSH_MSG_SMS", "TYPE_PUSH_MSG_SMS");
      jsonObject.addProperty("push_title", pushCacheEntity.getPush_title());
      jsonObject.addProperty("push_content", pushCacheEntity.getPush_content());
      jsonObject.addProperty("send_message", key);


      // One Date supplies all three times; the second is 30 * 60 * 1000 = 1,800,000 ms later,
      // which is the thirty-minute delay.
      Date date = new Date();
      JPushUtils.pushLocalNotification(this, getString(R.string.send_to_client), pushCacheEntity.getPush_content(),
          jsonObject.toString(), date.getTime(), date.getTime() + 30 * 60 * 1000, date.getTime());
    }
  }

  //延迟30分钟发送
  private void scheduleCoupon(String key, List<PushCouponInfo> pushCouponInfo) {
    if (pushCouponInfo != null && pushCouponInfo.size() > 0) {
      // The notification text is each coupon's getNoWx value followed by a comma, so two coupons
      // give "a,b," with a trailing comma.
      StringBuilder stringBuilder = new StringBuilder("");
      for (PushCouponInfo info : pushCouponInfo) {
        stringBuilder.append(info.getNoWx()).append(",");
      }

      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("coupon_id", key);
      // The coupon_type marker routes this payload to saveCouponPush in dispatchPush.
      jsonObject.addProperty("coupon_type", "coupon_type");

      // Gson turns the coupon list into a JSON array stored under the coupons key.
      jsonObject.add("coupons", new Gson().toJsonTree(pushCouponInfo));
      Date date = new Date();
      // Unlike the other schedulers, the third time here comes from a second new Date, which can
      // be a few milliseconds after date.
      JPushUtils.pushLocalNotification(this, getString(R.string.send_coupon_to_client), stringBuilder.toString(),
          jsonObject.toString(), date.getTime(), date.getTime() + 30 * 60 * 1000, new Date().getTime());
    }
  }

  //延迟30分钟发送
  private void scheduleImageText(String key, JPushCacheImageTextEntity pushCacheEntity) {
    if (pushCacheEntity != null && pushCacheEntity.getWxnos() != null && pushCacheEntity.getWxnos().size() > 0) {
      List<String> wxnos = pushCacheEntity.getWxnos();
      JsonObject jsonObject = new JsonObject();
      jsonObject.add("wxnos", new Gson().toJsonTree(wxnos));
      jsonObject.addProperty("TYPE_PUSH_MSG", "TYPE_PUSH_MSG");
      jsonObject.addProperty("push_title", pushCacheEntity.getPush_title());
      jsonObject.addProperty("push_content", pushCacheEntity.getPush_content());
      jsonObject.addProperty("send_message", key);
      // The path key is left out when there is no image; saveImageTextPush then reads a missing
      // path as null.
      if (!TextUtils.isEmpty(pushCacheEntity.getPath())) {
        jsonObject.addProperty("path", pushCacheEntity.getPath());
      }
      Date date = new Date();
      JPushUtils.pushLocalNotification(this, getString(R.string.send_to_client), pushCacheEntity.getPush_content(),
          jsonObject.toString(), date.getTime(), date.getTime() + 30 * 60 * 1000, date.getTime());
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // A loading dialog that is still showing is closed so that it does not outlive the screen.
    if (LoadingDialog.isShowing()) {
      LoadingDialog.dismiss();
    }
    // smsReceiver is set only in registerSmsReceiver, so null here means initListeners never ran
    // and there is nothing to unregister.
    if (null != smsReceiver) {
      unregisterReceiver(smsReceiver);
    }
    ActionHub.getInstance().removeAction(this);
  }

  class SmsSendReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      try {
        // Only RESULT_OK leads to a server record, and other result codes do nothing. The key
        // comes from the extra that sendSmsMessages put on the sent intent.
        switch (getResultCode()) {
          case Activity.RESULT_OK:
            //短信发送成功
            if (!isFinishing()) {
              submitPushRecord(smsType, intent.getStringExtra(sendMessageKey), null);
            }
            break;
        }
      } catch (Exception e) {
        // Any exception thrown while handling the report is printed and not rethrown.
        e.printStackTrace();
      }
    }
  }

  /**
   * 短信发送
   */
  private void sendSmsMessages(final String key, List<String> phoneNumbers, String message) {
    SmsManager sm = SmsManager.getDefault();
    // A text too long for one SMS goes in parts. The push is recorded by SmsSendReceiver once,
    // when the system first reports a part as sent: the sent-status intent is one-shot.
    ArrayList<String> parts = sm.divideMessage(message);
    // key must not be null, because its hash code is the request code, so distinct keys normally
    // get distinct pending intents. The one intent is reused for every part and every number.
    PendingIntent sentIntent = PendingIntent.getBroadcast(this, key.hashCode(),
        new Intent(smsSendAction).putExtra(sendMessageKey, key), PendingIntent.FLAG_ONE_SHOT);
    // sendMultipartTextMessage takes one sent intent per part, so this list has the same length as
    // parts. Example: a text split into 3 parts yields 3 references to the same intent.
    ArrayList<PendingIntent> sentIntents = new ArrayList<>(Collections.nCopies(parts.size(), sentIntent));
    // Each number gets its own send. An empty list sends nothing.
    int count = phoneNumbers.size();
    //逐个发送给多个手机号
    for (int i = 0; i < count; i++) {
      sm.sendMultipartTextMessage(phoneNumbers.get(i), null, parts, sentIntents, null);
    }
    // Without a SIM a toast says so.
    if(!isSimAvailable()){
      ToastUtil.showShortAppToast(getString(R.string.error_no_sim));
    }
  }

  private boolean isSimAvailable() {
    // Without the phone-state permission, this returns false, so a missing permission reads as
    // no SIM.
    if(phoneStateHelper.hasPhoneStatePermission()){
      TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
      // A null or empty serial number counts as no SIM.
      String simSerialNumber = tm.getSimSerialNumber();
      return !TextUtils.isEmpty(simSerialNumber);
    }
    return false;
  }

  /**
   * An existing receiver object is reused, but it is registered again on every call; the only
   * caller is initListeners.
   */
  private void registerSmsReceiver() {
    if (smsReceiver == null) {
      smsReceiver = new SmsSendReceiver();
    }
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(smsSendAction);
    registerReceiver(smsReceiver, intentFilter);
  }

  /**
   * 推送成功后，通知服务器标记该消息；失败时按类型重新处理
   *
   * @param type 推送类型
   * @param key  推送消息的标识
   * @param push the coupon list or image-text entry that was sent, or null for an SMS push
   */
  private void submitPushRecord(final String type, final String key, final Object push) {
    // Asks the server to mark the key. If the response is not a success or the call fails, coupon
    // and image-text pushes are rescheduled from the push that was sent, since the pending maps
    // are cleared once everything is sent. SMS pushes are still looked up in smsMap, where they
    // are gone by then, so a server that keeps refusing does not send the texts again and again.
    MerchantApi.markMessageInvalid(key, new ResponseCallback() {
      @Override public void onResponse(Object response) {
        // The response is cast to String before it is handled.
        handleResponse((String) response);
      }

      public void handleResponse(String response) {
        if (isSuccess()) {
          ToastUtil.showToast(ChatAndPushActivity.this, getString(R.string.sent_success));
        } else {
          ToastUtil.showToast(ChatAndPushActivity.this, getString(R.string.sent_fail));
          switch (type) {
            case couponType:
              List<PushCouponInfo> pushCouponInfo = (List<PushCouponInfo>) push;
              scheduleCoupon(key, pushCouponInfo);
              break;
            case imageTextType:
              JPushCacheImageTextEntity pushCacheEntity = (JPushCacheImageTextEntity) push;
              scheduleImageText(key, pushCacheEntity);
              break;
            case smsType:
              JPushCacheSMSEntity pushCacheSMSEntity = smsMap.get(key);
              sendSms(key, pushCacheSMSEntity);
              break;
          }
        }

        // Both success and failure end by reloading whichever tab is visible. onError below does
        // not reload.
        if (null != fragments[0] && fragments[0].getUserVisibleHint()) {
          ((PushContentFragment) fragments[0]).loadData();
        }
        if (null != fragments[1] && fragments[1].getUserVisibleHint()) {
          ((PushHistoryFragment) fragments[1]).reload();
        }
      }

      // A failed call takes the same retry path by type as a refused response, but it does not
      // reload either tab.
      @Override public void onError(okhttp3.Call call, Exception e) {
        ToastUtil.showToast(ChatAndPushActivity.this, getString(R.string.sent_fail));
        switch (type) {
          case couponType:
            List<PushCouponInfo> pushCouponInfo = (List<PushCouponInfo>) push;
            scheduleCoupon(key, pushCouponInfo);
            break;
          case imageTextType:
            JPushCacheImageTextEntity pushCacheEntity = (JPushCacheImageTextEntity) push;
            scheduleImageText(key, pushCacheEntity);
            break;
          case smsType:
            JPushCacheSMSEntity pushCacheSMSEntity = smsMap.get(key);
            sendSms(key, pushCacheSMSEntity);
            break;
        }
      }
    });
  }

  /**
   * Called through ActionHub. Only the tab whose user-visible hint is set reloads; for example,
   * with the history tab shown only reload runs.
   */
  @Override public void execute() {
    if (null != fragments[0] && fragments[0].getUserVisibleHint()) {
      ((PushContentFragment) fragments[0]).loadData();
    }
    if (null != fragments[1] && fragments[1].getUserVisibleHint()) {
      ((PushHistoryFragment) fragments[1]).reload();
    }
  }
}
