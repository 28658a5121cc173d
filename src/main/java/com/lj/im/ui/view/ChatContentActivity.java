/*
 * Chat screen for one contact, identified by the noWx carried in a ChatContentIntentEntity extra.
 * handleIntent builds the input bar, list and title bar and asks the ChatContentContract presenter
 * for the contact. The presenter then drives the screen through the View2 callbacks, and their
 * message batches reach setRvAdapter: the first batch creates the ChatContentAdapter and later
 * ones are inserted at the top. Taps on the input bar, message cells and long-press menu become
 * presenter calls, and attachments picked in other screens come back through onActivityResult,
 * matched by request code. Red packet taps query ChatApi and drive an overlay inside this screen,
 * and the registrations with NettyManager, NetworkListenerManager and ActivityTracker are undone
 * in onDestroy.
 */
package com.lj.im.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lj.business.zhongkong.dto.chat.CancelChatInfoRequest;
import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.business.zhongkong.dto.friends.ScanAddFriendRequest;
import com.lj.business.zhongkong.dto.redpacket.PacketDetailBean;
import com.lj.business.zhongkong.dto.redpacket.ReceiveBean;
import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.business.zhongkong.netty.message.NettyMessage;
import com.lj.business.zhongkong.netty.util.MessageIdGenerator;
import com.lj.common.base.BaseApplication;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.AppSettingsUtil;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.LoadingDialog;
import com.lj.im.api.ChatApi;
import com.lj.im.caller.ImCaller;
import com.lj.im.dispatch.ChatContentDispatcher;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.adapter.ChatContentAdapter;
import com.lj.im.ui.adapter.ChatContentBinder;
import com.lj.im.ui.adapter.ChatContentMenuAdapter;
import com.lj.im.ui.adapter.ChatContentRenderer;
import com.lj.im.ui.contract.ChatContentContract;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatContentIntentEntity;
import com.lj.im.ui.entity.ChatContentType;
import com.lj.im.ui.entity.ChatExtendMenu;
import com.lj.im.ui.entity.ChatImagePreviewEntity;
import com.lj.im.ui.entity.ExpressionEntity;
import com.lj.im.ui.entity.ExpressionPackageEntity;
import com.lj.im.ui.entity.LocationMapEntity;
import com.lj.im.ui.entity.PublicCardEntity;
import com.lj.im.ui.entity.RedPacketContent;
import com.lj.im.ui.entity.TinyAppEntity;
import com.lj.im.ui.manager.NetworkListenerManager;
import com.lj.im.ui.presenter.ChatContentPresenter;
import com.lj.im.ui.utils.ActivityTracker;
import com.lj.im.ui.utils.ChatStateUtils;
import com.lj.im.ui.utils.ChatUtils;
import com.lj.im.ui.utils.FileSizeUtil;
import com.lj.im.ui.utils.FileUtils;
import com.lj.im.ui.utils.JsonUtils;
import com.lj.im.ui.utils.LoginCallback;
import com.lj.im.ui.utils.LoginHelper;
import com.lj.im.ui.utils.OpenRedPacketAnimation;
import com.lj.im.ui.utils.ServiceUtils;
import com.lj.im.ui.utils.compressor.CompressorNameUtils;
import com.lj.im.ui.view.card.CardSelectActivity;
import com.lj.im.ui.view.fragment.ExpressionFragment;
import com.lj.im.ui.view.tinyapp.TinyAppActivity;
import com.lj.im.ui.view.videoplay.ChatMsgVideoPlayActivity;
import com.lj.im.ui.widget.ChatContentMenuDialog;
import com.lj.im.ui.widget.ChatInputView;
import com.lj.im.ui.widget.SimpleDialog;
import com.lj.im.ui.widget.emojicon.EmojiconHandler;
import com.lj.im.ui.widget.voice.VoiceRecorderView;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.util.ActivityUtils;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseAppCompatActivity;
import com.zaldalin.jm.R;
import com.zaldalin.jm.ui.client.clientinfo.shop.ImageSelectListActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Implements the listener interfaces of the adapter, the input widgets, the network and Netty
 * managers, the expression panel and the voice recorder, so this one object is handed to each of
 * those components as its callback; the interface methods below are entered from them.
 */
public class ChatContentActivity extends BaseAppCompatActivity implements BaseQuickAdapter.UpFetchListener, NettyManager.MessageListener, ChatContentContract.View2, ChatContentRenderer.ChatItemListener, ChatContentBinder.ChatContentListener, ChatContentMenuAdapter.OnMenuActionListener, NetworkListenerManager.NetworkStateListener, ExpressionFragment.ExpressionSelectListener, VoiceRecorderView.RecorderListener {

    /**
     * Download progress dialog. It is shown when a file download is confirmed, updated through
     * setDownloadProgress and cancelled through hideLoading.
     */
    ProgressDialog progressDialog;

    /**
     * The fields annotated with BindView are injected by ButterKnife.bind in onCreate, which runs
     * after setContentView; before that call they are null.
     */
    @BindView(R.id.ctb_acc_header)
    CustomTitleBar mTitleBar;
    @BindView(R.id.vrv_acc_recorder)
    VoiceRecorderView mRecorderView;
    @BindView(R.id.tv_acc_new_message)
    TextView mNewMessageTv;
    /**
     * Unread-message banner: showUnreadTip makes it visible with the count, and newMsgAnimator
     * slides it off to the right and hides it when the user taps it, sends text or focuses a
     * message.
     */
    @BindView(R.id.rlyt_acc_new_message_container)
    LinearLayout mNewMsgContainer;
    /**
     * Container of the tip strip at the top of the list; showHeaderTip changes its visibility only
     * when the new value differs from the current one.
     */
    @BindView(R.id.view_acc_header_container)
    View mHeaderView;
    @BindView(R.id.tv_vcch_tip)
    TextView mHeaderTipTv;
    /**
     * Message list. initRecyclerView gives it a LinearLayoutManager, but its adapter is attached
     * in initAdapter only when the first batch of messages arrives, so until then the list is
     * empty.
     */
    @BindView(R.id.rv_acc_chat_content)
    RecyclerView mChatContentRv;
    /**
     * Input bar; initChatInputView initialises it with the content container and routes its events
     * to a ChatInputListener.
     */
    @BindView(R.id.civ_acc_bottom)
    ChatInputView mChatInputView;
    /**
     * Outer content container. It is passed to the input bar at init, and updateScrollState uses
     * its bottom coordinate as the height the messages must exceed before the list counts as
     * scrollable.
     */
    @BindView(R.id.llyt_acc_chat_content_container)
    LinearLayout mContentContainerLlyt;

    /**
     * Created in handleIntent, so it exists only after an intent carrying the chat extra has been
     * handled; the permission checks in ChatInputListener go through it.
     */
    private LoginHelper permissionHelper;
    /**
     * Null until initAdapter runs for the first message batch. Several view callbacks check it
     * before use, and onNewIntent sets it back to null so the next batch builds a fresh adapter
     * for the new contact.
     */
    private ChatContentAdapter chatAdapter;
    /**
     * Extra read by the latest handleIntent, null when that intent lacked it; getNoWx and
     * initChatInputView read from it.
     */
    private ChatContentIntentEntity intentEntity;
    /**
     * Message whose long-press menu is open. showMessageMenu sets it, and the menu callbacks near
     * the end of the class act on it.
     */
    private ChatContentEntity selectedEntity;
    /**
     * Built in initTitleBar, so each handleIntent replaces the dialog; showMessageMenu rebinds it
     * to each pressed message before showing it.
     */
    private ChatContentMenuDialog messageMenuDialog;
    private LinearLayoutManager layoutManager;
    /**
     * Built once by initNewMsgAnimator and reused. Callers start it only when it exists and is not
     * already running, except onSendClicked, which checks the banner's visibility instead.
     */
    private ObjectAnimator newMsgAnimator;
    /**
     * Path of the photo file handed to the camera. openCamera sets it, onSaveInstanceState and
     * onRestoreInstanceState carry it across a recreation, and request code 111 in
     * onActivityResult reads it.
     */
    private Uri cameraUri;

    int pendingScrollCount = 0;

    /**
     * Red packet overlay. The red packet handlers fill and show it; group_award_close hides it,
     * and so does a successful claim in onRedPacketClick2.
     */
    @BindView(R.id.award_animation_layout)
    RelativeLayout award_animation_layout;

    //群红包里面的显示文字：XXX给你发了个红包
    @BindView(R.id.group_award_name)
    TextView group_award_name;

    //群红包 查看详情
    @BindView(R.id.group_award_open_details)
    TextView group_award_open_details;

    //群红包里面文字下面的文字
    @BindView(R.id.group_award_object)
    TextView group_award_object;

    /**
     * Close button of the overlay; onCreate gives it a listener that hides award_animation_layout.
     */
    @BindView(R.id.group_award_close)
    ImageView group_award_close;

    //群红包的logo，默认是发送人的头像
    @BindView(R.id.group_award_logo)
    ImageView group_award_logo;

    /**
     * Button that claims a group red packet. Only the status "2" path of onRedPacketClick2 shows
     * it and sets its click listener; the other overlay paths hide it.
     */
    @BindView(R.id.open_group_award)
    ImageView open_group_award;


    /**
     * Static fields, shared across all instances of this screen. This class only ever sets
     * contactDeleted to true, in onContactDeleted, just before finishing.
     */
    public static String currentNoWx = "";
    public static boolean contactDeleted = false;


    /**
     * One LoginCallback serves every permission request, and each request site casts it to the
     * callback type that LoginHelper request expects. Each grant method resumes the action that
     * was waiting: the camera grant opens the camera, the location grant opens the map, and the
     * startup grant initialises ServiceUtils.
     */
    private LoginCallback permissionCallback = new LoginCallback() {
        @Override
        public void onCameraPermissionGranted() {
            openCamera();
        }

        @Override
        public void onLocationPermissionGranted() {
            openMap();
        }

        @Override
        public void onStartupPermissionGranted() {
            // Inside the anonymous class, this refers to the callback, so the activity is reached
            // through ChatContentActivity.this.
            ServiceUtils.init(ChatContentActivity.this.getActivity());
        }
    };

    @Override
    public MvpView getMvpView() {
        return getPresenterView();
    }

    /**
     * Each call builds a new ChatContentPresenter; the casts of getPresenter() to
     * ChatContentContract.Presenter throughout this class match the type created here.
     */
    @Override
    public MvpPresenter getMvpPresenter() {
        return createPresenter();
    }

    public ChatContentContract.Presenter createPresenter() {
        return new ChatContentPresenter();
    }

    /**
     * The activity itself is the View2 that the presenter drives, and it also serves as the
     * Context and Activity returned below.
     */
    public ChatContentContract.View2 getPresenterView() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup runs inside a try block. An exception whose cause is InstantiationException
        // restarts or exits the app, and any other exception is rethrown unchanged.
        try {
            // A non-null savedInstanceState means the system is recreating this screen. The app's
            // launch activity is then started with NEW_TASK, CLEAR_TOP and CLEAR_TASK, which
            // clears the existing task; the setup below still runs for this instance.
            if (savedInstanceState != null) {
                Context context = ImUiManager.getContext();
                if (context != null) {
                    Intent intent = getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_chat_content);
            // Registered with ActivityTracker here and removed in onDestroy.
            ActivityTracker.add(this, this.getClass());
            // Binding comes after setContentView so that the BindView ids resolve against the
            // inflated layout.
            ButterKnife.bind(this);
            // Paired with removeListener in onDestroy; the onMessage callback only logs what
            // arrives.
            NettyManager.getInstance().addListener((NettyManager.MessageListener) this);
            handleIntent(getIntent());
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("正在下载文件");//设置标题
            progressDialog.setMessage("请稍等...");//设置body内容
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置风格为长进度条
            progressDialog.setCancelable(true);
            progressDialog.setIndeterminate(false);
            // The bar starts at 100, the dialog's default maximum, so it shows full until
            // setDownloadProgress sends its first value; after a download it keeps the last value
            // it was given.
            progressDialog.setProgress(100);//设置当前进度
            // Tapping the close button hides the whole red packet overlay and leaves the message
            // unchanged.
            group_award_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    award_animation_layout.setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {
            // Only an InstantiationException cause is absorbed: with no ImUiManager context the
            // app exits, otherwise it is restarted from that context, and the stack trace is
            // printed either way.
            Throwable cause = e.getCause();
            if (cause instanceof InstantiationException) {
                Context context = ImUiManager.getContext();
                if (context == null) {
                    AppSettingsUtil.exitApp();
                } else {
                    AndroidUtils.restartApp(context);
                }
                e.printStackTrace();
            } else {
                throw e;
            }
        }

    }

    /**
     * Rebuilds the screen for the contact named in the intent extra. When the extra is present it
     * stores the noWx in the static currentNoWx, makes sure the startup permission is held, sets
     * up the input bar, list and title bar, and asks the presenter for the contact and for
     * expression packages. When the extra is missing, intentEntity becomes null and none of that
     * runs.
     */
    private void handleIntent(Intent intent) {
        intentEntity = intent.getParcelableExtra("key_chat_content_intent");
        if (intentEntity != null) {
            Logger.debug("ChatContentActivity", "接收到客户微信号：" + intentEntity.getNoWx());
            currentNoWx = intentEntity.getNoWx();
            permissionHelper = new LoginHelper(this);
            // With the startup permission, ServiceUtils is initialised at once; otherwise the
            // permission is requested and onStartupPermissionGranted initialises it after the
            // grant.
            if (permissionHelper.hasStartupPermission()) {
                ServiceUtils.init(this);
            } else {
                permissionHelper.requestStartupPermission((LoginHelper.StartupPermissionCallback) permissionCallback);
            }
            // initChatInputView reads the mall flags from intentEntity, so it must follow the
            // assignment above; initTitleBar also creates the long-press menu dialog.
            initChatInputView();
            initRecyclerView();
            initTitleBar();
            ((ChatContentContract.Presenter) getPresenter()).queryContactInfo(intentEntity.getNoWx());
            ((ChatContentContract.Presenter) getPresenter()).checkExpressionPackage();
        }
    }

    /**
     * Entered when the screen is reopened while it is on top, as with the SINGLE_TOP intent from
     * createIntent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Dropping the adapter and resetting the presenter makes the next message batch go
            // through initAdapter again, so the old contact's list is replaced rather than merged
            // with the new one.
            if (this.chatAdapter != null) {
                chatAdapter = null;
                ((ChatContentContract.Presenter) getPresenter()).resetChat();
            }
            handleIntent(intent);
            Logger.info("ChatContentActivity", "-------onNewIntent");
        }
    }

    /**
     * Reads the contact id from intentEntity; the title bar's right button uses it to open the
     * contact's info.
     */
    public String getNoWx() {
        return intentEntity.getNoWx();
    }

    /**
     * Opens the chat for noWx. The mall flag comes from the user's isShowShop. The points-mall
     * flag is false when getPointsMallParams is null and is its isShowPointsMall otherwise.
     * initChatInputView turns both flags into menu entries.
     */
    public static void start(Context context, String noWx) {
        Bundle bundle = new Bundle();
        ChatContentIntentEntity entity = new ChatContentIntentEntity();
        entity.setNoWx(noWx);
        entity.setMallUser(ImUiManager.getUserInfo().isShowShop());
        entity.setShowPointsMall(ImUiManager.getUserInfo().getPointsMallParams() == null ? false : ImUiManager.getUserInfo().getPointsMallParams().isShowPointsMall());
        bundle.putParcelable("key_chat_content_intent", entity);
        ActivityNavigator.startWithBundle(context, ChatContentActivity.class, bundle);
    }

    /**
     * Same extra as start, but with FLAG_ACTIVITY_SINGLE_TOP, so reopening while this screen is
     * on top goes through onNewIntent.
     */
    public static Intent createIntent(Context context, String noWx) {
        Bundle bundle = new Bundle();
        ChatContentIntentEntity entity = new ChatContentIntentEntity();
        entity.setNoWx(noWx);
        entity.setMallUser(ImUiManager.getUserInfo().isShowShop());
        entity.setShowPointsMall(ImUiManager.getUserInfo().getPointsMallParams() == null ? false : ImUiManager.getUserInfo().getPointsMallParams().isShowPointsMall());
        bundle.putParcelable("key_chat_content_intent", entity);
        Intent intent = new Intent(context, ChatContentActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * The back text and icon finish the screen; the right icon opens the current contact's info
     * through onAvatarClick.
     */
    private void initTitleBar() {
        mTitleBar.setLeftImageResource(R.drawable.ic_header_back);
        mTitleBar.setTextLeft(R.string.back);
        mTitleBar.setTextLeftColor(getResources().getColor(R.color.color_333333));
        mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setImageRight(R.drawable.chat_person_info);
        mTitleBar.showRightImage();
        mTitleBar.setOnClickRightViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAvatarClick(getNoWx());
            }
        });
        // Created with the current selectedEntity, which is null on first setup; showMessageMenu
        // binds each message before showing the dialog, and this activity receives the menu item
        // clicks.
        messageMenuDialog = new ChatContentMenuDialog(this, selectedEntity).setOnMenuItemClickListener(this);
        messageMenuDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Stacking from the end lays items out from the bottom so the newest message is visible;
     * updateScrollState later turns this off when all messages fit.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        mChatContentRv.setLayoutManager(layoutManager);
        layoutManager.setStackFromEnd(true);
    }

    /**
     * Unregisters the network listener that initAdapter registered and the message listener that
     * onCreate added, and stops any voice playback.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkListenerManager.getInstance().unregister(this);
        NettyManager.getInstance().removeListener(this);
        ActivityTracker.remove(this);
        // The adapter does not exist when no messages ever arrived, hence the check before voice
        // playback is stopped.
        if (chatAdapter != null) {
            chatAdapter.stopPlaying();
        }
    }

    /**
     * The MALL entry is put in the menu map when isMallUser() is true and removed when it is
     * false. The POINTS_MALL entry follows isShowPointsMall() the same way.
     */
    private void initChatInputView() {
        boolean showMall = intentEntity.isMallUser();
        boolean showPoints = intentEntity.isShowPointsMall();
        // The menu map is adjusted before mChatInputView.init is called.
        SparseArrayCompat<ChatExtendMenu> map = ImUiManager.getConfig().getExtendMenus();
        Logger.debug("initChatInputView", "map = " + map + ",showMall = " + showMall);
        if (showMall) {
            map.put(ChatExtendMenu.MALL.getExtendId(), ChatExtendMenu.MALL);
        } else {
            map.remove(ChatExtendMenu.MALL.getExtendId());
        }

        if (showPoints) {
            map.put(ChatExtendMenu.POINTS_MALL.getExtendId(), ChatExtendMenu.POINTS_MALL);
        } else {
            map.remove(ChatExtendMenu.POINTS_MALL.getExtendId());
        }
        mChatInputView.init(this, mContentContainerLlyt);
        mChatInputView.setInputViewListener(new ChatInputListener());
        // Any touch on the list hides the keyboard and the extend panel; returning false leaves
        // the event unconsumed, so the list still scrolls.
        mChatContentRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideInputOnTouch();
                return false;
            }
        });
        ImCaller.attach(this);

    }

    /**
     * Routes input bar events. Screens that return data are opened for result with request codes
     * that onActivityResult matches: album 100, video 101, card 102, tiny app 103, system file
     * picker 104, camera 111 and phrases 2000. The mall, coupon, order, goods and red packet
     * actions go through ChatContentDispatcher instead.
     */
    private class ChatInputListener implements ChatInputView.InputViewListener {

        @Override
        public void onCameraClicked() {
            // Without camera permission, the permission is requested and onCameraPermissionGranted
            // opens the camera after the grant.
            if (permissionHelper.hasCameraPermission()) {
                openCamera();
            } else {
                permissionHelper.requestCameraPermission((LoginHelper.CameraPermissionCallback) permissionCallback);
            }
        }

        @Override
        public void onAlbumClicked() {
            openImageSelect();
        }

        @Override
        public void onVideoClicked() {
            Logger.debug("ChatContentActivity", "come 918===============================");
            // The video picker answers with result 1001 and its paths under selected_video_path.
            ActivityNavigator.startForResult(getActivity(), VideoSelectListActivity.class, 101);
        }

        @Override
        public void onCardClicked() {
            Logger.debug("ChatContentActivity", "onCardClicked 936===============================");
            // The card picker answers with result 1001 for a personal card or 1002 for a public
            // account card.
            ActivityNavigator.startForResult(getActivity(), CardSelectActivity.class, 102);
        }

        @Override
        public void onTinyAppClicked() {
            Logger.debug("ChatContentActivity", "onTinyAppClicked 1003===============================");
            // The tiny app picker answers with result 1003 and a TinyAppEntity under
            // selected_tiny_app_item.
            ActivityNavigator.startForResult(getActivity(), TinyAppActivity.class, 103);
        }

        @Override
        public void onFileClicked() {
            Logger.debug("ChatContentActivity", "onFileClicked 1041===============================");
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, 104);
        }


        @Override
        public void onLocationClicked() {
            Logger.info("ChatContent", "--------hasLocationPermission:" + permissionHelper.hasLocationPermission());
            if (permissionHelper.hasLocationPermission()) {
                openMap();
            } else {
                permissionHelper.requestLocationPermission((LoginHelper.LocationPermissionCallback) permissionCallback);
            }
        }

        @Override
        public void onMallClicked() {
            ChatContentDispatcher.openMall(getActivity());
        }

        @Override
        public void onPointsMallClicked() {
            ChatContentDispatcher.openPointsMall(getActivity());
        }

        @Override
        public void onCouponClicked() {
            ChatContentDispatcher.openCoupon(getActivity());
        }

        @Override
        public void onOrderClicked() {
            ChatContentDispatcher.openOrder(getActivity());
        }

        @Override
        public void onGoodsClicked() {
            ChatContentDispatcher.openGoods(getActivity());
        }

        @Override
        public void onRedPacketClicked() {
            ChatContentDispatcher.openRedPacket(getActivity());
        }

        @Override
        public void onHuaShuClicked() {
            // The phrase screen answers under request code 2000 with result 2001, and
            // onActivityResult sends the chosen phrase as text.
            openHuaShuManagement();
            mChatInputView.clearText();
        }

        @Override
        public void onSendDirect(String key) {
            // Empty text is ignored; anything else goes to sendText unchanged and the input
            // is cleared.
            if (!TextUtils.isEmpty(key)) {
                ((ChatContentContract.Presenter) getPresenter()).sendText(key);
                mChatInputView.clearText();
            }
        }

        @Override
        public void onInputExpanded() {
            // The scroll waits 200 ms so the layout change from the expanding input is applied
            // first. It then moves to the last item, for example to position 14 when the presenter
            // reports 15 items, and it does nothing for an empty list.
            mChatContentRv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int count = ((ChatContentContract.Presenter) getPresenter()).getItemCount();
                    if (count > 0) {
                        count = count - 1;
                        mChatContentRv.scrollToPosition(count);
                    }
                }
            }, 200);
        }

        @Override
        public boolean onVoiceTouch(View v, MotionEvent touch) {
            // With the record permission, the touch goes to startVoiceRecord.
            if (permissionHelper.hasRecordAudioPermission()) {
                return startVoiceRecord(v, touch);
            } else {
                // The permission is requested only on ACTION_DOWN, so one press makes one request
                // rather than one per move or up event; returning false leaves the gesture
                // unconsumed.
                if (touch.getAction() == MotionEvent.ACTION_DOWN) {
                    permissionHelper.requestRecordAudioPermission((LoginHelper.RecordAudioPermissionCallback) permissionCallback);
                }
                return false;
            }

        }

        @Override
        public void onSendClicked(String query) {
            // Sending while the unread banner is visible slides the banner out.
            if (mNewMsgContainer.getVisibility() == View.VISIBLE && newMsgAnimator != null) {
                newMsgAnimator.start();
            }
            // The text is trimmed before sending, so "  hi " sends "hi", while null, empty or
            // all-whitespace input only shows a toast. Unlike onSendDirect, this does not clear
            // the input.
            if (!TextUtils.isEmpty(query)) {
                String msg = query.trim();
                if (!TextUtils.isEmpty(msg)) {
                    ((ChatContentContract.Presenter) getPresenter()).sendText(msg);
                } else {
                    ToastUtil.showShortAppToast(getString(R.string.chat_content_is_null));
                }
            } else {
                ToastUtil.showShortAppToast(getString(R.string.chat_content_is_null));
            }

        }

        @Override
        public boolean shouldInterceptTouch() {
            return false;
        }

        /**
         * Opening the extend panel asks the presenter to send the points-mall share.
         */
        @Override
        public void onExtendPanelShown() {
            ((ChatContentContract.Presenter) getPresenter()).sendPointsMallShare();
        }

        /**
         * On ACTION_DOWN, any voice message playing in the list is stopped. The gesture is then
         * handed to the recorder, with this activity as its RecorderListener, and onVoiceRecorded
         * passes a finished recording to the presenter.
         */
        private boolean startVoiceRecord(View v, MotionEvent touch) {
            if (touch.getAction() == MotionEvent.ACTION_DOWN) {
                chatAdapter.stopPlaying();
            }
            return mRecorderView.onPressToSpeak(v, touch, ChatContentActivity.this);
        }
    }

    private void hideInputOnTouch() {
        // Skipped when ActivityUtils.isFinished reports the activity as finished.
        if (!ActivityUtils.isFinished((Activity) this)) {
            mChatInputView.hideKeyboard();
            mChatInputView.hideExtendPanel();
        }
    }

    /**
     * Once the contact is known, its history is loaded by noWx, and its info is synced using its
     * member numbers and version.
     */
    @Override
    public void showContactInfo(WxContactInfo info) {
        ((ChatContentContract.Presenter) getPresenter()).loadHistory(info.getNoWx());
        ((ChatContentContract.Presenter) getPresenter()).syncContactInfo(info.getMemberNoGm(), info.getMemberNo(), info.getNoWx(), info.getVersion());
    }

    /**
     * An unknown contact shows a toast and closes the screen.
     */
    @Override
    public void onContactNotFound() {
        ToastUtil.showShortAppToast(getString(R.string.chat_content_null_no_wx));
        finish();
    }

    @Override
    public void hideLoading() {
        progressDialog.cancel();
    }

    /**
     * Moves the download dialog's bar; the dialog keeps its default maximum of 100.
     */
    @Override
    public void setDownloadProgress(int progress) {
        progressDialog.setProgress(progress);
    }

    @Override
    public void prependMessages(List<ChatContentEntity> entities, boolean refresh, WxContactInfo contactInfo) {
        setRvAdapter(entities, refresh, contactInfo);
    }

    @Override
    public void showMessages(List<ChatContentEntity> entities, boolean refresh, WxContactInfo contactInfo) {
        setRvAdapter(entities, refresh, contactInfo);
    }

    /**
     * The first batch builds the adapter with the contact info. Later batches are inserted at the
     * top of the existing list, and contactInfo plays no part for them.
     */
    private void setRvAdapter(List<ChatContentEntity> entities, boolean refresh, WxContactInfo contactInfo) {
        Log.e("chatdebug", "setRvAdapter 397: " + entities);
        if (chatAdapter == null) {
            initAdapter(entities, refresh, contactInfo);
        } else {
            updateAdapterData(entities, refresh);

        }
    }

    /**
     * The banner shows only when unReadCount is greater than messageCount - firstPosition + 1, and
     * firstPosition is not negative. For example, firstPosition 2 and messageCount 8 give a
     * threshold of 7: 9 unread shows it, 7 does not.
     */
    @Override
    public void showUnreadTip(int unReadCount, int messageCount) {
        int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        boolean isShow = (firstPosition >= 0 && unReadCount > (messageCount - firstPosition + 1));
        Logger.debug("ChatContentActivity", "是否显示提示框：" + isShow + "----------未读消息：" + unReadCount + "第一条可见位置:" + firstPosition + "--------当前屏幕可显示消息的数量：" + (messageCount - firstPosition + 1));
        if (isShow) {
            mNewMsgContainer.setVisibility(View.VISIBLE);
            String content = String.format(getString(R.string.chat_content_uncheck_size), unReadCount);
            mNewMessageTv.setText(content);
            // The animator is built 50 ms after the banner becomes visible because it reads the
            // banner's measured width as the slide distance.
            mNewMsgContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initNewMsgAnimator();
                }
            }, 50);
        }
    }

    private void initNewMsgAnimator() {
        if (newMsgAnimator == null) {
            Logger.debug("ChatContentActivity", "getWidth:" + mNewMsgContainer.getWidth());
            // The slide runs from 0 to the banner's measured width, moving it off to the right
            // over 500 ms before the end listener hides it.
            newMsgAnimator = ObjectAnimator.ofFloat(mNewMsgContainer, "translationX", 0, mNewMsgContainer.getMeasuredWidth());
            newMsgAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            newMsgAnimator.setDuration(500);
            newMsgAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mNewMsgContainer.setVisibility(View.GONE);
                    chatAdapter.addEntity((ChatContentEntity) null);
                }
            });
        }
    }

    @Override
    public void showCopied() {
        ToastUtil.showShortAppToast(getString(R.string.copy_completed));
    }

    @Override
    public void showTitle(String title) {
        // Emoji codes in the title are turned into emoji spans before display.
        Spannable span = EmojiconHandler.toSpannable(this, title);
        mTitleBar.setTextCenter(span);
    }

    @Override
    public void showUnloggedTip(String msg) {
        showHeaderTip(true, msg);
    }

    @Override
    public void hideUnloggedTip() {
        // Passing empty text makes showHeaderTip hide the tip, whatever isShow says.
        showHeaderTip(false, "");
    }

    @Override
    public void showLocalImageMissing() {
        ToastUtil.showShortAppToast(getString(R.string.local_img_not_exist));
    }

    @Override
    public void updateMessageProgress(ChatContentEntity entity, int progress) {
        chatAdapter.notifyItemChanged(progress);
    }

    @Override
    public void showReloadImageFailure() {
        ToastUtil.showShortAppToast(getString(R.string.reload_receive_img_failure));
    }

    @Override
    public void onContactDeleted() {
        Log.e("chatdebug", "onDeleteFriends: 483");
        ToastUtil.showLongAppToast("此好友已删除");
        contactDeleted = true;
        finish();
    }

    private void initAdapter(List<ChatContentEntity> entities, boolean refresh, WxContactInfo contactInfo) {
        Log.e("chatdebug", "firstEnterUi 495: " + entities);
        // Creates the adapter with the first batch and the contact info, registers this activity
        // for cell, item and up-fetch callbacks, then attaches the adapter to the list.
        chatAdapter = new ChatContentAdapter(ChatContentActivity.this, entities, contactInfo);
        // The two setReceiveListener calls differ only in the cast, which selects the overload for
        // each listener interface.
        chatAdapter.setReceiveListener((ChatContentBinder.ChatContentListener) ChatContentActivity.this);
        chatAdapter.setReceiveListener((ChatContentRenderer.ChatItemListener) ChatContentActivity.this);
        chatAdapter.setUpFetchListener((BaseQuickAdapter.UpFetchListener) ChatContentActivity.this);
        // Up-fetch starts from position 1, so scrolling up to the first rows triggers onUpFetch.
        chatAdapter.setStartUpFetchPosition(1);
        mChatContentRv.setAdapter(chatAdapter);
        // Posted so it runs after the list has laid out the first batch. updateScrollState then
        // reads real visible positions, up-fetch is enabled only when refresh is true, and the
        // presenter is told the chat has resumed and the history is shown.
        mChatContentRv.post(new Runnable() {
            @Override
            public void run() {
                updateScrollState();
                chatAdapter.setUpFetchEnable(refresh);
                ((ChatContentContract.Presenter) getPresenter()).resumeChat();
                ((ChatContentContract.Presenter) getPresenter()).onHistoryShown();
            }
        });
        // Network state callbacks begin only once the first batch is shown; each one shows or
        // hides the header tip.
        NetworkListenerManager.getInstance().register(this);
    }

    /**
     * Decides whether the list should be told it needs scrolling. needScroll is true when
     * firstPosition > 0, when lastPosition + 1 is below chatAdapter.getItemCount(), or when
     * the summed item heights pass the container's bottom edge.
     */
    private void updateScrollState() {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        layoutManager.findLastCompletelyVisibleItemPosition();
        int innerHeight = mContentContainerLlyt.getBottom();
        int viewHeight = 0;
        // Heights are summed only when the first item is visible, because getChildAt(i) indexes
        // laid-out children, which line up with adapter positions only in that case. Image entries
        // count their getPicMaxHeight instead of the view height, and missing children add
        // nothing. For example, a container bottom of 1500 with items of 600, 500 and an image of
        // max 500 sums to 1600, so needScroll is true.
        if (firstPosition == 0) {
            for (int i = 0; i < chatAdapter.getItemCount(); i++) {
                View view = mChatContentRv.getLayoutManager().getChildAt(i);
                ChatContentEntity entity = chatAdapter.getItem(i);
                if (entity != null && ChatContentType.IMG.isCurrentType(entity.getType())) {
                    viewHeight = viewHeight + entity.getPicMaxHeight();
                } else if (view != null) {
                    viewHeight = viewHeight + view.getHeight();
                }
            }
        }
        boolean needScroll = firstPosition > 0 || lastPosition + 1 < chatAdapter.getItemCount() || viewHeight > innerHeight;
        // The new value is passed on only when it differs from layoutManager.getStackFromEnd(), so an
        // unchanged state causes no call.
        if (needScroll != layoutManager.getStackFromEnd()) {
            layoutManager.setStackFromEnd(needScroll);
        }
    }

    /**
     * Inserts the older messages at index 0 and clears the up-fetching flag that onUpFetch set.
     * Up-fetch stays enabled only when refresh is true, so a batch with refresh false ends paging.
     * Posting queues the change behind pending list work.
     */
    private void updateAdapterData(final List<ChatContentEntity> entities, final boolean refresh) {
        mChatContentRv.post(new Runnable() {
            @Override
            public void run() {
                chatAdapter.addData(0, entities);
                chatAdapter.setUpFetching(false);
                chatAdapter.setUpFetchEnable(refresh);
            }
        });
    }

    @Override
    public void refreshAndScrollToEnd() {
        // Does nothing before the adapter exists.
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
            mChatContentRv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The scroll waits 100 ms for the refresh to lay out. With 12 messages it goes
                    // to position 11, and a list of one or no messages is not scrolled.
                    int lastPosition = chatAdapter.getData().size() - 1;
                    if (lastPosition > 0) {
                        mChatContentRv.scrollToPosition(lastPosition);
                        Logger.debug("ChatContentActivity", "lastPosition:" + lastPosition);
                    }
                }
            }, 100);
        }
    }

    /**
     * Marks the adapter as fetching so it does not call onUpFetch again while history loads;
     * updateAdapterData clears the flag when it inserts the next batch.
     */
    @Override
    public void onUpFetch() {
        Logger.debug("ChatContentActivity", "onUpFetch:下拉");
        chatAdapter.setUpFetching(true);
        ((ChatContentContract.Presenter) getPresenter()).loadMoreHistory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may outlive this instance; its photo is found again through cameraUri.
        if (cameraUri != null) {
            outState.putParcelable("camera_uri", cameraUri);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the pending camera photo path; it stays null when no capture was in progress
        // when the state was saved.
        cameraUri = savedInstanceState.getParcelable("camera_uri");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("ChatContentActivity", "拍照返回requestCode：" + requestCode + "          resultCode:" + resultCode);
        // Results are matched on both the request code and the picker's own result code, so any
        // other pair, including a cancellation, is ignored. Image picks carry their paths under
        // selected_image_path.
        if (requestCode == 100 && resultCode == 1000) {
            Bundle bundle = data.getExtras();//得到所有图片的路径
            if (bundle != null) {
                ArrayList<String> selectedList = bundle.getStringArrayList("selected_image_path");
                ((ChatContentContract.Presenter) getPresenter()).sendImages(selectedList);
            }
        } else if (requestCode == 101 && resultCode == 1001) {
            Bundle bundle = data.getExtras();//得到所有视频的路径
            if (bundle != null) {
                ArrayList<String> selectedList = bundle.getStringArrayList("selected_video_path");
                Logger.debug("ChatContentActivity", "selectedList 655：" + selectedList);
                // Every selected video is size-checked first. The limit is 20 * 1024 * 1024 =
                // 20971520 bytes, and one file at or over it shows a dialog and returns, so none
                // of the selection is sent, not even the smaller files.
                for (String path : selectedList) {
                    File videoFile = new File(path);
                    Logger.debug("ChatContentActivity", "path 702：" + path);
                    long mmm = FileSizeUtil.getFileSize(videoFile);
                    Logger.debug("ChatContentActivity", "llll 704：" + mmm);
                    if (mmm >= 20 * 1024 * 1024) {
                        AlertDialog myDialog = new AlertDialog.Builder(this)
                                .setTitle("视频文件大小不能大于20M ！")
                                .setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                            }
                                        }).show();
                        return;
                    }
                }
                ((ChatContentContract.Presenter) getPresenter()).sendVideos(selectedList);
            }
        } else if (requestCode == 102 && resultCode == 1001) {
            // A personal card is identified only by its noWx, which goes to sendCard.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String noWx = bundle.getString("selected_card_nowx");
                Logger.debug("ChatContentActivity", "noWx 654：" + noWx);
                ((ChatContentContract.Presenter) getPresenter()).sendCard(noWx);
            }
        } else if (requestCode == 102 && resultCode == 1002) {//公众号名片
            // A public account card comes back as a serialized PublicCardEntity and is sent as it
            // is.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                PublicCardEntity entity = (PublicCardEntity) bundle.getSerializable("selected_public_card_item");
                Logger.debug("ChatContentActivity", "entity 671---->" + entity);
                ((ChatContentContract.Presenter) getPresenter()).sendPublicCard(entity);
            }
        } else if (requestCode == 103 && resultCode == 1003) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                TinyAppEntity entity = (TinyAppEntity) bundle.getSerializable("selected_tiny_app_item");
                Logger.debug("ChatContentActivity", "entity 686---->" + entity);
                ((ChatContentContract.Presenter) getPresenter()).sendTinyApp(entity);
            }
        } else if (requestCode == 104 && resultCode == RESULT_OK) {
            // The whole file branch sits in a try block, so a failure anywhere in path resolution
            // or the MediaStore lookup is logged and the pick is dropped.
            try {
                Uri uri = data.getData();
                Logger.debug("ChatContentActivity", "uri 719---->" + uri.getPath());
                // The path starts empty; if getPathFromUri throws, it stays empty, which triggers
                // the fallback below.
                String path = "";
                try {
                    path = FileSizeUtil.getPathFromUri(this, uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.debug("ChatContentActivity", "path 817---->" + path);
                // Falls back to the raw URI path. A "/document/raw:" prefix is cut off, and a path
                // not under /storage/ is placed under /storage/emulated/0 after one fixed segment
                // is removed. For example, "/document/raw:/storage/emulated/0/Download/a.pdf"
                // becomes "/storage/emulated/0/Download/a.pdf".
                if (path.equals("")) {
                    path = uri.getPath();
                    if (path.startsWith("/document/raw:")) {
                        path = uri.getPath().replace("/document/raw:", "");
                    }
                    Logger.debug("ChatContentActivity", "path 825---->" + path);
                    if (!path.startsWith("/storage/")) {
                        path = "/storage/emulated/0" + path.replace("/QQBrowser", "");
                    }
                }
                Logger.debug("ChatContentActivity", "path 813---->" + path);
                File videoFile = new File(path);
                Logger.debug("ChatContentActivity", "file exists 829---->" + videoFile.exists());
                long lll = FileSizeUtil.getFileSize(videoFile);
                Logger.debug("ChatContentActivity", "lll 745---->" + lll);
                // The limit is 50 * 1024 * 1024 = 52428800 bytes; a file at or over it shows a
                // dialog and is not sent.
                if (lll >= 50 * 1024 * 1024) {
                    AlertDialog myDialog = new AlertDialog.Builder(this)
                            .setTitle("文件大小不能大于50M ！")
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                        }
                                    }).show();
                } else {
                    // The name is the base name plus the extension from CompressorNameUtils; a
                    // failure leaves it empty.
                    String name = "";
                    try {
                        name = CompressorNameUtils.getFileName(path) + CompressorNameUtils.getFileExtension(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Logger.debug("ChatContentActivity", "name 728--->" + name);
                    // An empty name sends the path through MediaStore. The text after the first
                    // colon is taken as an image _ID and looked up among external images, so
                    // "image:42" queries _ID 42, and the stored DATA path is used in place of the
                    // picked one.
                    if (name.equals("")) {
                        String wholeID = path.split(":")[1];
                        String mFilePathCol[] = {MediaStore.Images.Media.DATA};
                        ContentResolver contentResolver = BaseApplication.getInstance().getBaseContext().getContentResolver();
                        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                mFilePathCol, MediaStore.Images.Media._ID + "=?", new String[]{wholeID}, null);
                        int columnIndex = cursor.getColumnIndex(mFilePathCol[0]);
                        if (cursor.moveToFirst()) {
                            String imagePath = cursor.getString(columnIndex);
                            // The kind is chosen by suffix: jpg or png goes to sendImages, mp4 or
                            // wav goes to sendVideos (the same call the video picker uses), and
                            // anything else goes to sendFile. endsWith is case sensitive, so
                            // "a.JPG" falls to the last branch.
                            if (imagePath.endsWith("jpg") || imagePath.endsWith("png")) {
                                ArrayList<String> selectedList = new ArrayList<>();
                                selectedList.add(imagePath);
                                ((ChatContentContract.Presenter) getPresenter()).sendImages(selectedList);
                            } else if (imagePath.endsWith("mp4") || imagePath.endsWith("wav")) {
                                ArrayList<String> selectedList = new ArrayList<>();
                                selectedList.add(imagePath);
                                ((ChatContentContract.Presenter) getPresenter()).sendVideos(selectedList);
                            } else {
                                ((ChatContentContract.Presenter) getPresenter()).sendFile(imagePath);
                            }
                        }
                        // The cursor is closed whether or not a row matched.
                        cursor.close();
                    } else if (path.endsWith("jpg") || path.endsWith("png")) {
                        ArrayList<String> selectedList = new ArrayList<>();
                        selectedList.add(path);
                        ((ChatContentContract.Presenter) getPresenter()).sendImages(selectedList);
                    } else if (path.endsWith("mp4") || path.endsWith("wav")) {
                        ArrayList<String> selectedList = new ArrayList<>();
                        selectedList.add(path);
                        ((ChatContentContract.Presenter) getPresenter()).sendVideos(selectedList);
                    } else {
                        ((ChatContentContract.Presenter) getPresenter()).sendFile(path);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestCode == 111 && resultCode == RESULT_OK) {
            // cameraUri holds Uri.parse of the plain file path, so toString yields that path
            // rather than the FileProvider URI given to the camera; with no stored path, nothing
            // is sent.
            if (cameraUri != null) {
                String path = cameraUri.toString();
                ArrayList<String> imagePaths = new ArrayList<>();
                imagePaths.add(path);
                Logger.debug("ChatContentActivity", "拍照返回地址：" + path);
                ((ChatContentContract.Presenter) getPresenter()).sendImages(imagePaths);
            }
        } else if (requestCode == 2000 && resultCode == 2001) {
            // The phrase comes back under "word"; an empty one is logged but not sent.
            if (data != null) {
                String word = data.getStringExtra("word");//得到话术名称
                if (!TextUtils.isEmpty(word)) {
                    ((ChatContentContract.Presenter) getPresenter()).sendText(word);
                }
                Logger.info("ChatContentActivity", "话术： " + word);
            }
        }
    }

    @OnClick(R.id.rlyt_acc_new_message_container)
    void onNewMsgClick() {
        ((ChatContentContract.Presenter) getPresenter()).loadUnreadMessages();
        // Tapping the banner loads the unread messages and slides the banner out unless it is
        // already moving.
        if (newMsgAnimator != null && !newMsgAnimator.isRunning()) {
            newMsgAnimator.start();
        }
    }

    @Override
    public void scrollToUnread(final int position) {
        // The up-fetching flag is held during the jump so that landing near the top does not start
        // a history load; the post clears it on the list's next turn.
        chatAdapter.setUpFetching(true);
        mChatContentRv.scrollToPosition(position);
        mChatContentRv.post(new Runnable() {
            @Override
            public void run() {
                chatAdapter.setUpFetching(false);
            }
        });
    }

    @Override
    public void appendMessages(final List<ChatContentEntity> entities, final boolean refresh, final int position) {
        updateAdapterData(entities, refresh);
        // Both posts go to the list's queue in order, so the scroll runs after updateAdapterData
        // has inserted the batch.
        mChatContentRv.post(new Runnable() {
            @Override
            public void run() {
                mChatContentRv.scrollToPosition(position);
            }
        });
    }

    @Override
    public void onResendClick(final ChatContentEntity entity) {
        // The message is resent only after the user confirms; cancel just dismisses the dialog.
        final SimpleDialog dialog = new SimpleDialog(this);
        dialog.setContentText(getString(R.string.resend_chat_content))
                .setLeftText(getString(R.string.action_cancel))
                .setRightText(getString(R.string.action_resend))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ChatContentContract.Presenter) getPresenter()).resendMessage(entity);
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onMessageDeleted(final int position) {
        // The list is refreshed in full and the position is only logged; updateScrollState then
        // rechecks whether the shorter list still needs stacking from the end.
        Logger.debug("ChatContentActivity", "删除更新item:" + position);
        chatAdapter.notifyDataSetChanged();
        updateScrollState();
    }


    @Override
    public void onEntityFocused() {
        // Focusing a message slides the unread banner out unless it is already moving.
        if (newMsgAnimator != null && !newMsgAnimator.isRunning()) {
            newMsgAnimator.start();
        }
    }

    @Override
    public void onLongPress(ChatContentEntity entity) {
        // A long press from a cell opens the same menu as onMessageLongClick.
        showMessageMenu(entity);
    }

    @Override
    public void onImageExpressionClick(ChatContentEntity entity) {
        ((ChatContentContract.Presenter) getPresenter()).openImagePreview(entity);
    }

    @Override
    public void onVideoClick2(ChatContentEntity entity) {
        Logger.debug("ChatContentActivity", "entity  739===================");
        // The message goes to the player screen as a fastjson string.
        ChatMsgVideoPlayActivity.start(this, JSON.toJSONString(entity));
    }

    @Override
    public void onFileClick2(ChatContentEntity entity) {
        // Opening a file message sets its unread count to zero, saves it and redraws the list.
        entity.setUnReadCount(0);
        ChatUtils.saveChatContent(entity);
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onVoiceDownloadRequest(ChatContentEntity entity) {
        ((ChatContentContract.Presenter) getPresenter()).reDownloadVoice(entity);
    }

    @Override
    public void onAvatarClick(String noWx) {
        // Nothing opens when the presenter has no contact for noWx.
        WxContactInfo info = ((ChatContentContract.Presenter) getPresenter()).findContact(noWx);
        if (info != null) {
            ChatContentDispatcher.openContactInfo(getActivity(), info);
        }
    }

    @Override
    public void onShareClick(ChatContentEntity entity) {
        // Passes the message's share URL and type to ChatContentDispatcher.openShareUrl.
        ChatContentDispatcher.openShareUrl(getActivity(), entity.getShareUrl(), entity.getType());
    }

    /**
     * With no local path, the user confirms before downloadFile starts the download and the
     * progress dialog appears; otherwise the local file is opened directly.
     */
    @Override
    public void onFileOpen(final ChatContentEntity entity) {//收到文件的点击事件
        Logger.debug("ChatContentActivity", "onReceiveFileClick 840----->" + entity);
        if (TextUtils.isEmpty(entity.getResourceLocalPath())) {
            AlertDialog myDialog = new AlertDialog.Builder(this)
                    .setTitle("开始下载文件？")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    ((ChatContentContract.Presenter) getPresenter()).downloadFile(entity);
                                    progressDialog.show();
                                }
                            })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }
                            }).show();
        } else {
            FileUtils.openFile(this, entity.getResourceLocalPath());
        }

    }

    @Override
    public void onCardClick2(final ChatContentEntity entity) {
        // Asks before adding the card's account as a friend. On confirm, the username from the
        // card JSON is used both to look up an existing contact and as the request's QR code, and
        // usernamev2 goes along with it; an account that is already a contact only gets a toast.
        AlertDialog myDialog = new AlertDialog.Builder(this)
                .setTitle("是否添加此微信？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Logger.debug("ChatContentActivity", "entity  947---->" + String.valueOf(entity));
                                // Invalid JSON, or any failure while building or sending the
                                // request, is caught and logged.
                                String content = entity.getContent();
                                JSONObject object = null;
                                try {
                                    object = new JSONObject(content);
                                    String username = object.optString("username");
                                    Logger.debug("ChatContentActivity", "usernameV1  968---->" + username);
                                    String usernamev2 = object.optString("usernamev2");
                                    WxContactInfo contactInfo = ChatContactDaoManager.queryWxContactInfoByUsernameV1(username);
                                    Logger.debug("ChatContentActivity", "info  972---->" + contactInfo);
                                    if (contactInfo != null) {
                                        ToastUtil.showShortAppToast("此微信已经是您的好友了！");
                                    } else {
                                        ScanAddFriendRequest request = new ScanAddFriendRequest();
                                        request.setMemberNoGm(entity.getMemberNoGm());
                                        request.setNoWxGm(entity.getNoWxGm());
                                        request.setUsernamev2(usernamev2);
                                        request.setWxQrCode(username);
                                        request.setNickRemark(entity.getShareTitle());
                                        String dataInfo = JSON.toJSONString(request);
                                        // The request is serialised with fastjson and sent over
                                        // Netty under ScanAddFriendRequest with a fresh message
                                        // id; no reply is awaited here.
                                        NettyMessage base = new NettyMessage(MessageCode.ScanAddFriendRequest, MessageIdGenerator.nextId(), dataInfo);
                                        NettyManager.getInstance().sendMessage(base);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        }).show();

    }

    @Override
    public void onImageLoaded(ChatContentEntity entity) {
        ((ChatContentContract.Presenter) getPresenter()).saveReceivedImageInfo(entity);
    }

    @Override
    public void onImageClick2(final ChatContentEntity entity) {
        final SimpleDialog dialog = new SimpleDialog(this);
        dialog.setContentText(getString(R.string.reload_receive_img))
                .setLeftText(getString(R.string.action_cancel))
                .setRightText(getString(R.string.action_reload))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cell is redrawn first when the message is still in the list, and the reload
                // is posted so that it runs after that change is queued.
                int index = chatAdapter.getData().indexOf(entity);
                if (index != -1) {
                    chatAdapter.notifyItemChanged(index);
                }
                mRecorderView.post(new Runnable() {
                    @Override
                    public void run() {
                        ((ChatContentContract.Presenter) getPresenter()).reloadReceivedImage(entity);
                    }
                });
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onLinkClick(ChatContentEntity entity) {
        openLocationMap(entity);
    }

    @Override
    public void onMessage(MessageCode messageCode, Object data) {
        // Netty messages are only logged on this screen.
        Logger.debug("ChatContentActivity", "code 1095----->" + messageCode);
        Logger.debug("ChatContentActivity", "data 1096----->" + data);

    }


    @Override
    public void onRedPacketClick2(final ChatContentEntity entity) {//点击群红包
        Logger.debug("ChatContentActivity", "item 1089----->" + entity);
        // Group red packet tap. The message content is JSON with orderNo and status. The contact
        // for the message's noWx supplies the name, avatar and noWxGm, and
        // ChatApi.getRedPacketDetail decides the outcome: status "4" opens the detail screen,
        // status "2" offers the claim button, and status "5" shows the expired overlay. The status
        // "4" and "5" paths rewrite and save the message content.
        String content = entity.getContent();
        JSONObject object = null;
        try {
            object = new JSONObject(content);
            final String orderNo = object.optString("orderNo");
            Logger.debug("ChatContentActivity", "orderNo 1100----->" + orderNo);
            final String status = object.optString("status");
            String noWxShop = ImUiManager.getUserInfo().getNoWx();
            WxContactInfo contactInfo = ChatContactDaoManager.queryWxContactInfo(entity.getNoWx());
            String noWxGm = contactInfo.getNoWxGm();
            // A locally stored status "5" shows the expired overlay at once; the detail request
            // below is still made.
            if (status.equals("5")) {
                award_animation_layout.setVisibility(View.VISIBLE);
                open_group_award.setVisibility(View.GONE);
                String memberName = contactInfo.getMemberName();//获取该微信名字
                String headAddress = contactInfo.getHeadAddress();//获取该微信头像
                Logger.debug("ChatContentActivity", "memberName 1180----->" + memberName);
                Logger.debug("ChatContentActivity", "headAddress 1182----->" + headAddress);
                group_award_name.setText(memberName);
                Glide.with(this).load(headAddress)
                        .dontAnimate()
                        .placeholder(R.drawable.icon_photo_default_round)
                        .error(R.drawable.icon_photo_default_round)
                        .into(group_award_logo);
                group_award_object.setText("该红包已经超过24小时。");
                group_award_open_details.setVisibility(View.GONE);

            }
            Logger.debug("ChatContentActivity", "noWxShop 1118----->" + noWxShop);
            Logger.debug("ChatContentActivity", "noWxGm 1163----->" + noWxGm);
            // When the contact has an empty noWxGm, the one on the message is used.
            if (TextUtils.isEmpty(noWxGm)) {
                noWxGm = entity.getNoWxGm();
                Logger.debug("ChatContentActivity", "noWxGm 1196----->" + noWxGm);
            }
            // The loading dialog is dismissed in both the response and the error callback.
            LoadingDialog.show(ChatContentActivity.this, R.string.llib_loading, true);
            final String finalNoWxGm = noWxGm;
            ChatApi.getRedPacketDetail(orderNo, noWxGm, new ResponseCallback<PacketDetailBean>() {
                @Override
                public void onResponse(final PacketDetailBean packetDetailBean) {
                    Logger.debug("ChatContentActivity", "packetDetailBean 1124----->" + packetDetailBean);
                    LoadingDialog.dismiss();
                    if (packetDetailBean != null) {
                        // Opens the detail screen, then rewrites the message as a RedPacketContent
                        // with status "4", the total amount, the description and the orderNo, and
                        // saves it so the cell renders the new state.
                        if (packetDetailBean.getStatus().equals("4")) {
                            Logger.debug("ChatContentActivity", "status  1194----->" + status);
                            Intent intent = new Intent(ChatContentActivity.this, RedPacketDetailActivity.class);
                            intent.putExtra("noWxGm", finalNoWxGm);
                            intent.putExtra("info", JsonUtils.toJson(packetDetailBean));
                            startActivity(intent);
                            RedPacketContent content = new RedPacketContent();
                            content.setAmt(packetDetailBean.getTotalAmount());
                            content.setDes(packetDetailBean.getContent());
                            content.setOrderNo(orderNo);
                            content.setStatus("4");
                            String messageInfo = JsonUtils.toJson(content);
                            entity.setContent(messageInfo);
                            Logger.debug("ChatContentActivity", "item 1174----->" + String.valueOf(entity));
                            ChatUtils.saveChatContent(entity);
                            if (chatAdapter != null) {
                                chatAdapter.notifyDataSetChanged();
                                // After 100 ms the list scrolls to the updated message; position
                                // 0, or a message no longer in the list (index -1), is not
                                // scrolled to.
                                mChatContentRv.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        int parentPosition = chatAdapter.getData().indexOf(entity);
                                        if (parentPosition > 0) {
                                            mChatContentRv.scrollToPosition(parentPosition);
                                            Logger.debug("ChatContentActivity", "parentPosition  1194:" + parentPosition);
                                        }
                                    }
                                }, 100);
                            }
                        } else if (packetDetailBean.getStatus().equals("2")) {
                            // This overlay shows the sender looked up from the detail's noWx, not
                            // the chat contact, with the detail's text under the name.
                            award_animation_layout.setVisibility(View.VISIBLE);
                            open_group_award.setVisibility(View.VISIBLE);
                            WxContactInfo contactInfo = ChatContactDaoManager.queryWxContactInfo(packetDetailBean.getNoWx());
                            String memberName = contactInfo.getMemberName();//获取该微信名字
                            String headAddress = contactInfo.getHeadAddress();//获取该微信头像
                            group_award_name.setText(memberName + "\n" + "给你发了一个红包");
                            Glide.with(ChatContentActivity.this).load(headAddress)
                                    .dontAnimate()
                                    .placeholder(R.drawable.icon_photo_default_round)
                                    .error(R.drawable.icon_photo_default_round)
                                    .into(group_award_logo);
                            group_award_object.setText(packetDetailBean.getContent());
                            group_award_open_details.setVisibility(View.GONE);
                            // The claim listener is set on each response, replacing any earlier
                            // one.
                            open_group_award.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The claim button spins without end until one of the
                                    // callbacks clears the animation.
                                    OpenRedPacketAnimation animation = new OpenRedPacketAnimation(); //实例化对象
                                    animation.setRepeatCount(-1); //-1表示无限重复执行
                                    open_group_award.startAnimation(animation);//启动动画
                                    // The claim uses the code from the detail response; the
                                    // success and error callbacks each stop the spinner.
                                    ChatApi.receiveRedPacket(packetDetailBean.getCode(), new ResponseCallback<ReceiveBean>() {
                                        @Override
                                        public void onResponse(ReceiveBean receiveBean) {
                                            Logger.debug("ChatContentActivity", "receiveBean 1232----->" + receiveBean);
                                            // The stored amount comes from the receive response's
                                            // detail, not from the earlier detail query.
                                            long amt = receiveBean.getRedpackDetail().getTotalAmount();
                                            RedPacketContent content = new RedPacketContent();
                                            content.setAmt(amt);
                                            content.setDes(packetDetailBean.getContent());
                                            content.setOrderNo(orderNo);
                                            content.setStatus("4");
                                            String messageInfo = JsonUtils.toJson(content);
                                            entity.setContent(messageInfo);
                                            Logger.debug("ChatContentActivity", "item 1310----->" + String.valueOf(entity));
                                            ChatUtils.saveChatContent(entity);
                                            if (chatAdapter != null) {
                                                chatAdapter.notifyDataSetChanged();
                                                mChatContentRv.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        int parentPosition = chatAdapter.getData().indexOf(entity);
                                                        if (parentPosition > 0) {
                                                            mChatContentRv.scrollToPosition(parentPosition);
                                                            Logger.debug("ChatContentActivity", "parentPosition  1194:" + parentPosition);
                                                        }
                                                    }
                                                }, 100);
                                            }
                                            // The animation is cleared through runOnUiThread in
                                            // both callbacks.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    open_group_award.clearAnimation();//清除动画
                                                }
                                            });
                                            Intent intent = new Intent(ChatContentActivity.this, RedPacketDetailActivity.class);
                                            intent.putExtra("noWxGm", finalNoWxGm);
                                            intent.putExtra("info", JsonUtils.toJson(receiveBean.getRedpackDetail()));
                                            startActivity(intent);
                                            // The overlay closes once the detail screen has been
                                            // started.
                                            award_animation_layout.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onError(Call call, Exception e) {
                                            Logger.debug("ChatContentActivity", "e 1244----->" + e.toString());
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    open_group_award.clearAnimation();//清除动画
                                                    ToastUtil.showShortAppToast("领取红包失败！");
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        } else if (packetDetailBean.getStatus().equals("5")) {//红包过期
                            // The amount, description and orderNo are copied inside a try block,
                            // so a failure there still leaves a status "5" content to save.
                            RedPacketContent content = new RedPacketContent();
                            try {
                                content.setAmt(packetDetailBean.getTotalAmount());
                                content.setDes(packetDetailBean.getContent());
                                content.setOrderNo(orderNo);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            content.setStatus("5");
                            String messageInfo = JsonUtils.toJson(content);
                            entity.setContent(messageInfo);
                            Logger.debug("ChatContentActivity", "item 1340----->" + String.valueOf(entity));
                            ChatUtils.saveChatContent(entity);
                            if (chatAdapter != null) {
                                chatAdapter.notifyDataSetChanged();
                                mChatContentRv.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        int parentPosition = chatAdapter.getData().indexOf(entity);
                                        if (parentPosition > 0) {
                                            mChatContentRv.scrollToPosition(parentPosition);
                                            Logger.debug("ChatContentActivity", "parentPosition  1352:" + parentPosition);
                                        }
                                    }
                                }, 100);
                            }
                            // After saving, a toast and the expired overlay with the chat
                            // contact's name and avatar are shown.
                            ToastUtil.showShortAppToast("此红包已过期！");
                            award_animation_layout.setVisibility(View.VISIBLE);
                            open_group_award.setVisibility(View.GONE);
                            String memberName = contactInfo.getMemberName();//获取该微信名字
                            String headAddress = contactInfo.getHeadAddress();//获取该微信头像
                            Logger.debug("ChatContentActivity", "memberName 1413----->" + memberName);
                            Logger.debug("ChatContentActivity", "headAddress 1414----->" + headAddress);
                            group_award_name.setText(memberName);
                            Glide.with(ChatContentActivity.this).load(headAddress)
                                    .dontAnimate()
                                    .placeholder(R.drawable.icon_photo_default_round)
                                    .error(R.drawable.icon_photo_default_round)
                                    .into(group_award_logo);
                            group_award_object.setText("该红包已经超过24小时。");
                            group_award_open_details.setVisibility(View.GONE);
                        }
                    } else {
                        Logger.debug("ChatContentActivity", "come  1175----->");
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    Logger.debug("ChatContentActivity", "eee 1129----->" + e.toString());
                    LoadingDialog.dismiss();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @Override
    public void onRedPacketClick(final ChatContentEntity entity) {//点击红包
        Logger.debug("ChatContentActivity", "entity  1468---->" + entity);
        // One-to-one red packet tap. It parses orderNo and status and takes noWxGm from the
        // contact, with the same fallback to the message. It then queries the detail: status "4"
        // and status "2" both open the detail screen without changing the message, while status
        // "5" rewrites the message, saves it and shows the expired overlay.
        String content = entity.getContent();
        JSONObject object = null;
        try {
            object = new JSONObject(content);
            final String orderNo = object.optString("orderNo");
            Logger.debug("ChatContentActivity", "orderNo 1100----->" + orderNo);
            final String status = object.optString("status");
            final WxContactInfo contactInfo = ChatContactDaoManager.queryWxContactInfo(entity.getNoWx());
            String noWxGm = contactInfo.getNoWxGm();
            if (TextUtils.isEmpty(noWxGm)) {
                noWxGm = entity.getNoWxGm();
                Logger.debug("ChatContentActivity", "noWxGm 1475----->" + noWxGm);
            }
            // A locally stored status "5" shows the expired overlay before the request is sent.
            if (status.equals("5")) {
                award_animation_layout.setVisibility(View.VISIBLE);
                open_group_award.setVisibility(View.GONE);
                String memberName = contactInfo.getMemberName();//获取该微信名字
                String headAddress = contactInfo.getHeadAddress();//获取该微信头像
                Logger.debug("ChatContentActivity", "memberName 1180----->" + memberName);
                Logger.debug("ChatContentActivity", "headAddress 1182----->" + headAddress);
                group_award_name.setText(memberName);
                Glide.with(this).load(headAddress)
                        .dontAnimate()
                        .placeholder(R.drawable.icon_photo_default_round)
                        .error(R.drawable.icon_photo_default_round)
                        .into(group_award_logo);
                group_award_object.setText("该红包已经超过24小时。");
                group_award_open_details.setVisibility(View.GONE);
            }
            Logger.debug("ChatContentActivity", "noWxGm 1163----->" + noWxGm);
            LoadingDialog.show(ChatContentActivity.this, R.string.llib_loading, true);
            final String finalNoWxGm = noWxGm;
            ChatApi.getRedPacketDetail(orderNo, noWxGm, new ResponseCallback<PacketDetailBean>() {
                @Override
                public void onResponse(PacketDetailBean packetDetailBean) {
                    Logger.debug("ChatContentActivity", "packetDetailBean 1124----->" + packetDetailBean);
                    LoadingDialog.dismiss();
                    if (packetDetailBean != null) {
                        if (packetDetailBean.getStatus().equals("4")) {
                            Logger.debug("ChatContentActivity", "status  1194----->" + status);
                            Intent intent = new Intent(ChatContentActivity.this, RedPacketDetailActivity.class);
                            intent.putExtra("noWxGm", finalNoWxGm);
                            intent.putExtra("info", JsonUtils.toJson(packetDetailBean));
                            startActivity(intent);
                        } else if (packetDetailBean.getStatus().equals("2")) {
                            Intent intent = new Intent(ChatContentActivity.this, RedPacketDetailActivity.class);
                            intent.putExtra("noWxGm", finalNoWxGm);
                            intent.putExtra("info", JsonUtils.toJson(packetDetailBean));
                            startActivity(intent);
                        } else if (packetDetailBean.getStatus().equals("5")) {//红包过期
                            RedPacketContent content = new RedPacketContent();
                            try {
                                content.setAmt(packetDetailBean.getTotalAmount());
                                content.setDes(packetDetailBean.getContent());
                                content.setOrderNo(orderNo);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            content.setStatus("5");
                            String messageInfo = JsonUtils.toJson(content);
                            entity.setContent(messageInfo);
                            Logger.debug("ChatContentActivity", "item 1617----->" + String.valueOf(entity));
                            ChatUtils.saveChatContent(entity);
                            if (chatAdapter != null) {
                                chatAdapter.notifyDataSetChanged();
                                mChatContentRv.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        int parentPosition = chatAdapter.getData().indexOf(entity);
                                        if (parentPosition > 0) {
                                            mChatContentRv.scrollToPosition(parentPosition);
                                            Logger.debug("ChatContentActivity", "parentPosition  1629:" + parentPosition);
                                        }
                                    }
                                }, 100);
                            }
                            ToastUtil.showShortAppToast("此红包已过期！");
                            award_animation_layout.setVisibility(View.VISIBLE);
                            open_group_award.setVisibility(View.GONE);
                            String memberName = contactInfo.getMemberName();//获取该微信名字
                            String headAddress = contactInfo.getHeadAddress();//获取该微信头像
                            Logger.debug("ChatContentActivity", "memberName 1648----->" + memberName);
                            Logger.debug("ChatContentActivity", "headAddress 1649----->" + headAddress);
                            group_award_name.setText(memberName);
                            Glide.with(ChatContentActivity.this).load(headAddress)
                                    .dontAnimate()
                                    .placeholder(R.drawable.icon_photo_default_round)
                                    .error(R.drawable.icon_photo_default_round)
                                    .into(group_award_logo);
                            group_award_object.setText("该红包已经超过24小时。");
                            group_award_open_details.setVisibility(View.GONE);
                        }
                    } else {
                        Logger.debug("ChatContentActivity", "come  1175----->");
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    Logger.debug("ChatContentActivity", "eee 1129----->" + e.toString());
                    LoadingDialog.dismiss();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onMessageLongClick(ChatContentEntity entity) {
        // Opens the same menu as onLongPress.
        showMessageMenu(entity);
    }


    @Override
    public void onAvatarClick(ChatContentEntity entity) {
        // Opens the owner's own info screen through the dispatcher.
        ChatContentDispatcher.openOwnerInfo(this);
    }

    @Override
    public void onImageClick(ChatContentEntity entity) {
        ((ChatContentContract.Presenter) getPresenter()).openImagePreview(entity);
    }

    @Override
    public void onVideoClick(ChatContentEntity entity) {
        Logger.debug("ChatContentActivity", "onSendVideoClick========899");
        ChatMsgVideoPlayActivity.start(this, JSON.toJSONString(entity));
    }

    @Override
    public void onCardClick(ChatContentEntity entity) {
        ChatContentDispatcher.openShareUrl(getActivity(), entity.getShareUrl(), entity.getType());
    }

    @Override
    public void onLayoutClick(ChatContentEntity entity) {
        openLocationMap(entity);
    }

    @Override
    public void onFileClick(final ChatContentEntity entity) {//收到文件的点击事件
        Logger.debug("ChatContentActivity", "entity========947---->" + entity);
        // Same confirm-then-download flow as onFileOpen; a message with a local path opens its
        // file directly.
        if (TextUtils.isEmpty(entity.getResourceLocalPath())) {
            AlertDialog myDialog = new AlertDialog.Builder(this)
                    .setTitle("开始下载文件？")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    ((ChatContentContract.Presenter) getPresenter()).downloadFile(entity);
                                    progressDialog.show();
                                }
                            })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }
                            }).show();
        } else {
            FileUtils.openFile(this, entity.getResourceLocalPath());
        }
    }

    @Override
    public void addMessage(ChatContentEntity entity) {
        // A message that arrives before the adapter exists is dropped.
        if (chatAdapter != null) {
            chatAdapter.addEntity(entity);
        }
    }

    @Override
    public void showExpressionPackages(List<ExpressionPackageEntity> list) {
        // The input view gets the packages with this activity as the selection listener, then the
        // presenter is asked for the expressions; refreshExpressions redraws the panel.
        mChatInputView.setExpressionPackages(list, this);
        ((ChatContentContract.Presenter) getPresenter()).requestExpressions();
    }

    @Override
    public void refreshExpressions() {
        mChatInputView.refreshExpressions();
    }

    @Override
    public void onExpressionSelected(ExpressionEntity data) {//表情
        ((ChatContentContract.Presenter) getPresenter()).sendExpression(data);
    }

    @Override
    public void showImagePreview(ArrayList<ChatImagePreviewEntity> entities, int index) {
        // An empty list opens no preview; index picks the image shown first.
        if (entities.size() > 0) {
            Intent intent = new Intent(this, ChatImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image_preview_index", index);
            bundle.putParcelableArrayList("image_preview_object", entities);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void showSaveImageSuccess(String filePath, String path) {
        ToastUtil.showShortAppToast(String.format(getString(R.string.menu_save_image_success), filePath));
        // The media scanner broadcast for path lets the saved image appear in gallery apps; the
        // toast shows filePath.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    @Override
    public void showSaveImageFailure() {
        ToastUtil.showShortAppToast(getString(R.string.menu_save_image_fail));
    }

    @Override
    public void setInputMode(int mode) {
        if (chatAdapter != null) {
            chatAdapter.notifyItemChanged(mode);
        }
    }

    @Override
    public void refreshList() {
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    private void openCamera() {
        String mCameraPath = "";
        // An empty cameraPath falls back to picPath.
        if (!TextUtils.isEmpty(ImUiManager.cameraPath)) {
            mCameraPath = ImUiManager.cameraPath;
        } else {
            mCameraPath = ImUiManager.picPath;
        }
        // The file name is the capture time as yyyyMMddHHmmss, fourteen digits, plus .jpg, so two
        // captures within the same second get the same name.
        File file = new File(mCameraPath, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
        FileUtils.createFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0, a file URI is not handed to the camera app; a FileProvider content
            // URI with the package name as authority is passed with a read grant instead, and
            // older versions get a file URI. In both branches cameraUri keeps the plain path for
            // the result.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, ImUiManager.getPackageName(), file);
            cameraUri = Uri.parse(file.getPath());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            cameraUri = Uri.parse(file.getPath());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        startActivityForResult(intent, 111);
    }

    private void openImageSelect() {//相册
        // Album picker; onActivityResult treats request code 100 with result 1000 as its image
        // list.
        ImageSelectListActivity.startForResult(getActivity(), 0, 10, 100);
    }

    private void openMap() {
        ActivityNavigator.start((Context) getActivity(), ChatMapActivity.class);
    }

    private void openHuaShuManagement() {
        ActivityNavigator.startForResult(getActivity(), HuaShuManagementActivity.class, 2000);
    }

    private void openLocationMap(ChatContentEntity entity) {
        Bundle bundle = new Bundle();
        // When the content does not parse, the map screen still opens, with an empty bundle.
        LocationMapEntity locationMapEntity = ChatUtils.parseLocationMap(entity.getContent());
        if (locationMapEntity != null) {
            bundle.putParcelable("intent_location_map_info", locationMapEntity);
        }
        ActivityNavigator.startWithBundle(getActivity(), LocationMapInfoActivity.class, bundle);
    }

    private void showMessageMenu(ChatContentEntity entity) {
        // A second long press while the menu is open is ignored, so selectedEntity keeps pointing
        // at the message the menu shows.
        if (!messageMenuDialog.isShowing()) {
            this.selectedEntity = entity;
            ChatContentType type = ChatContentType.getChatContentType(entity.getType());
            messageMenuDialog.bindContent(type, entity);
            messageMenuDialog.show();
        }
    }


    @Override
    public void onVoiceRecorded(final String path, int duration) {
        ((ChatContentContract.Presenter) getPresenter()).sendVoice(path, duration);
    }

    @Override
    public void onWiFiNetwork() {
        // Wi-Fi or mobile connectivity hides the tip; loss of network shows the no-network text.
        showHeaderTip(false, "");
        Logger.debug("ChatContentActivity", "onWiFiNetwork++++++++");
    }


    @Override
    public void onMobileNetwork() {
        showHeaderTip(false, "");
        Logger.debug("ChatContentActivity", "onMobileNetwork++++++++");
    }

    @Override
    public void onNonNetwork() {
        showHeaderTip(true, getString(R.string.no_network));
        Logger.debug("ChatContentActivity", "onNonNetwork-----------");
    }


    private void showHeaderTip(boolean isShow, String text) {
        // For example, (true, "") gives GONE because empty text forces hiding, while (true, "x")
        // sets the text and shows the tip.
        int visibility = isShow ? View.VISIBLE : View.GONE;
        if (!TextUtils.isEmpty(text)) {
            mHeaderTipTv.setText(text);
        } else {
            visibility = View.GONE;
        }
        if (mHeaderView.getVisibility() != visibility) {
            mHeaderView.setVisibility(visibility);
        }
    }

    @Override
    public void onShareClicked() {
        // Each menu callback runs one presenter action on selectedEntity when it is set and then
        // closes the menu; this one calls copyContent.
        if (selectedEntity != null) {
            ((ChatContentContract.Presenter) getPresenter()).copyContent(selectedEntity);
        }
        messageMenuDialog.dismiss();
    }

    @Override
    public void onCopyClicked() {
        // This callback calls deleteMessage on the selected message.
        if (selectedEntity != null) {
            ((ChatContentContract.Presenter) getPresenter()).deleteMessage(selectedEntity);
        }
        messageMenuDialog.dismiss();
    }

    @Override
    public void onDeleteClicked() {
        // This callback calls copyShareUrl on the selected message.
        if (selectedEntity != null) {
            ((ChatContentContract.Presenter) getPresenter()).copyShareUrl(selectedEntity);
        }
        messageMenuDialog.dismiss();
    }

    @Override
    public void onCollectClicked() {

    }

    @Override
    public void onRetractClicked() {//撤回
        if (selectedEntity != null) {
            long createTime = selectedEntity.getCreateTime();
            // Retraction is allowed while the message is at most 120000 ms old. A message created
            // 90 s ago is sent by msgID to NettyManager.cancelChatMessage, and one created 150 s
            // ago only gets a toast; the menu closes either way.
            if (System.currentTimeMillis() - createTime <= 1000 * 120) {
                Logger.debug("ChatContentActivity", "onRetractClicked 1233---->" + selectedEntity);
                CancelChatInfoRequest request = new CancelChatInfoRequest();
                request.setMsgId(selectedEntity.getMsgID());
                NettyManager.getInstance().cancelChatMessage(request);
            } else {
                ToastUtil.showShortAppToast("只能撤回两分钟以前的消息！");
            }

        }
        messageMenuDialog.dismiss();
    }

    @Override
    public void onQuoteClicked() {
        // This callback calls copyImage on the selected message.
        if (selectedEntity != null) {
            ((ChatContentContract.Presenter) getPresenter()).copyImage(selectedEntity);
        }
        messageMenuDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The chat state is refreshed on every resume.
        ChatStateUtils.refresh(this);
    }


}
