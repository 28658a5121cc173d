/*
 * Builds an in-store experience form with a chosen visit time, a grid of photos and videos, and a
 * list of text and voice entries, then hands them to the presenter to upload. Typed text and
 * held-microphone recordings each become an Entry appended to contentAdapter. Recorder callbacks
 * are relayed through handler messages, so the view changes happen in handleMessage. When the
 * launching intent carries a task code, initViews asks the presenter to load an existing record,
 * which arrives in showInfo and sets expCode. onActivityCreated must have run before the
 * microphone is touched, because it creates speechHelper and voiceRecorder.
 */
package com.zaldalin.jm.ui.client.clientinfo.shop;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.LoadingDialog;
import com.lj.common.widget.StatusLayout;
import com.lj.common.widget.wheel.TimeDialog;
import com.zaldalin.jm.CacheDirs;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.Entry;
import com.zaldalin.jm.bean.ShopExperienceInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseMvpFragment;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.util.JsonUtils;
import com.zaldalin.jm.util.PermissionHelper;
import com.zaldalin.jm.util.TimeUtils;
import com.zaldalin.jm.util.VoiceRecorder;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 到店体验
 */
public class AlreadyInShopFragment extends BaseMvpFragment<ShopExperiencePresenter, MemberApi2> implements ShopExperienceContract.ShopExperienceView {

    /**
     * Message codes for handler: a volume sample taken while recording, and a finished recording
     * file that becomes a voice entry.
     */
    private static final int MSG_VOLUME_CHANGED = 4545;
    private static final int MSG_SND_VOICE_MSG = 4546;

    private Unbinder unbinder;

    /**
     * Largest keyboard height measured by the global layout listener, in pixels. It only grows,
     * and each new value is also written into mLayoutMicrophone's height so the voice panel fills
     * the space the keyboard used.
     */
    private int keyboardHeight;

    @BindView(R.id.root_view)
    ScrollView mRootView;

    /**
     * Its first item is the add-photo icon resource placed in initViews, and real photos are
     * inserted before it; submit therefore treats a count of 1 as no photos.
     */
    PhotoGridAdapter imageAdapter;

    /**
     * Holds the text entries (type 0) and voice entries (type 1) in the order they were added, and
     * submit sends them in that order.
     */
    ShopExperienceAdapter contentAdapter;

    @BindView(R.id.grid_view_image)
    GridView mGridViewImage;

    @BindView(R.id.recycler_view_content)
    RecyclerView mRecyclerViewContent;

    @BindView(R.id.photo_num)
    public TextView mTxtPhotoNum;

    @BindView(R.id.et_content)
    EditText mEditText;

    @BindView(R.id.layout_operate_type)
    LinearLayout mLayoutOperateType;

    @BindView(R.id.layout_microphone)
    LinearLayout mLayoutMicrophone;

    @BindView(R.id.voice_tonal)
    VoiceLineView mVoiceTonal;

    @BindView(R.id.txt_choice)
    TextView mTxtChoice;

    @BindView(R.id.txt_language)
    TextView mTxtLanguage;

    @BindView(R.id.layout_language)
    RelativeLayout mLanguage;

    @BindView(R.id.line_language)
    View mLineLanguage;

    @BindView(R.id.layout_font)
    RelativeLayout mFont;

    @BindView(R.id.txt_font)
    TextView mTxtFont;

    @BindView(R.id.line_font)
    View mLineFont;

    @BindView(R.id.microphone)
    ImageView mMicrophone;

    /**
     * Recreated on every click of mTxtChoice; the chosen listener reads it back to decide whether
     * confirming closes the dialog.
     */
    TimeDialog timePicker;

    /**
     * Read from the intent extra "task_code_type" in readTaskCode; a non-empty value switches the
     * form into loading an existing record.
     */
    private String taskCode;

    /**
     * Set only by showInfo from a loaded record and passed to uploadEntries, so it stays null for
     * a new form.
     */
    private String expCode;//体验单号

    private GestureDetectorCompat gestureDetector;
    private PermissionHelper speechHelper;
    private VoiceRecorder voiceRecorder;
    private MediaScannerConnection scanConnection;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;

    private int screenHeight = 0;
    private int oneThirdHeight = 0;

    private StringBuffer contentBuffer = new StringBuffer();

    /**
     * Set in startRecording; both the ACTION_UP length check and the recorder's onFinish callback
     * subtract it from the current time.
     */
    private long recordStartTime = 0;

    private AsyncTask<String, Integer, List<String>> pendingTask = null;

    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * constructs the fragment; recorder callbacks post here instead of touching views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_VOLUME_CHANGED:
                    int volum = message.arg1;
                    // The volume line is shown on the first sample, then set from arg1, which
                    // onVolume filled by truncating the double (37.8 becomes 37).
                    if (mVoiceTonal.getVisibility() != View.VISIBLE) {
                        mVoiceTonal.setVisibility(View.VISIBLE);
                    }
                    mVoiceTonal.setVolume(volum);
                    break;
                case MSG_SND_VOICE_MSG:
                    //scroll to bottom
                    mRootView.fullScroll(View.FOCUS_DOWN);

                    // The finished file path arrives in obj; the volume line is hidden again
                    // before the voice entry is built.
                    String soundFilePath = (String) message.obj;
                    if (mVoiceTonal.getVisibility() != View.INVISIBLE) {
                        mVoiceTonal.setVisibility(View.INVISIBLE);
                    }
                    Entry entry = new Entry();
                    entry.setType(1);
                    entry.setVoidFilePath(soundFilePath);
                    Date date = new Date();
                    // The current time is formatted, then reformatted to a year-month-day
                    // hour:minute pattern with no seconds, the same pattern text entries use.
                    entry.setTime(DateUtils.formatDateTimeAs(DateUtils.formatDateTime(date), "yyyy年MM月dd日 HH:mm"));

                    // The elapsed milliseconds are formatted as mm:ss, so 75000 ms
                    // becomes " 01:15". The leading space is part of the stored text, and minutes
                    // wrap after an hour.
                    long soundMillis = System.currentTimeMillis() - recordStartTime;
                    // The length is measured when this message is handled, not when the finger
                    // lifts, so it also includes the time the recorder took to report onFinish.
                    entry.setRecordTime(" " + String.format("%02d:%02d", (soundMillis / 60000) % 60, (soundMillis / 1000) % 60));
                    contentAdapter.addEntry(entry);
                    break;
                default:
                    break;
            }
            // Runs after every case, including unknown codes, which are otherwise ignored.
            super.handleMessage(message);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, then bound; views are only set up when inflation returned a
        // view.
        View view = inflater.inflate(R.layout.fragment_already_in_shop, null);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
            // Attaches the shared status layout to the view with id LAYOUT_REFRESHER; initViews
            // and the presenter callbacks later show or hide its loading state.
            StatusLayout.getInstance(this).attach(view.findViewById(StatusLayout.LAYOUT_REFRESHER));
            initViews();
        }
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so initViews must not use speechHelper or voiceRecorder
        // directly; the touch listener only reaches them when the user presses.
        speechHelper = new PermissionHelper(getContext());
        voiceRecorder = VoiceRecorder.getInstance();
        // This callback is cleared again in onDestroyView so a finished recording cannot post into
        // a fragment whose views are gone.
        voiceRecorder.setRecordCallback(new VoiceRecorder.RecordCallback() {
            @Override
            public void onVolume(double voiceValue) {
                Message msg = handler.obtainMessage();
                msg.what = MSG_VOLUME_CHANGED;
                msg.arg1 = (int) voiceValue;
                handler.sendMessage(msg);
            }

            @Override
            public void onFinish(String filePath) {
                //发送语音信息
                long recodTime = System.currentTimeMillis() - recordStartTime;
                // The threshold here is 1010 ms while ACTION_UP uses 1000 ms: a 1005 ms hold
                // passes the touch check and is stopped normally, then this branch shows the same
                // toast and adds no entry.
                if (recodTime <= 1010) {//录制时间太短，提示一下
                    ToastUtil.showShortAppToastRes(R.string.sound_record_too_short);
                } else {
                    Message msg = handler.obtainMessage();
                    msg.what = MSG_SND_VOICE_MSG;
                    msg.obj = filePath;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Sets the time label to now with seconds trimmed, wires the keyboard, time-picker, tab,
     * editor and microphone listeners, creates both adapters, and finally starts loading when a
     * task code is present.
     */
    private void initViews() {
        String currentDateTime = DateUtils.currentDateTime();
        mTxtChoice.setText(TimeUtils.trimSeconds(currentDateTime));

        gestureDetector = new GestureDetectorCompat(getActivity(), new GestureListener());

        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        screenHeight = display.getHeight();
        // Derived from the default display; the layout listener below computes its own height from
        // the decor view instead.
        oneThirdHeight = screenHeight / 3;

        KeyboardHeightListener keyboardHeightListener = new KeyboardHeightListener(getActivity());
        // On show, the operate bar is revealed and the scroll and focus are posted 300 ms later,
        // after the bar has had a chance to be laid out.
        keyboardHeightListener.setCallback(new KeyboardHeightListener.KeyboardHeightCallback() {
            @Override
            public void onKeyboardStateChanged(boolean visible, int keyboardHeight) {
                if (visible) {
                    if (mLayoutOperateType.getVisibility() == View.GONE) {
                        mLayoutOperateType.setVisibility(View.VISIBLE);
                    }
                    mLayoutOperateType.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRootView.fullScroll(View.FOCUS_DOWN);
                            mEditText.setFocusable(true);
                            mEditText.setFocusableInTouchMode(true);
                            mEditText.requestFocus();
                        }
                    }, 300);
                } else {
                    // On hide, the operate bar is hidden only while the language underline is
                    // gone, that is in text mode; in voice mode it stays so the microphone panel
                    // remains reachable.
                    if (!visible && mLineLanguage.getVisibility() == View.GONE) {
                        if (mLayoutOperateType.getVisibility() == View.VISIBLE) {
                            mLayoutOperateType.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        mTxtChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePicker = new TimeDialog(getActivity(), new TimeDialog.TimeChosenListener() {
                    @Override
                    public void onTimeChosen(String year, String month, String day, String hour, String minute) {
                        // Seconds are filled with "50" because the picker stops at minutes;
                        // trimSeconds removes them again before display.
                        String time = String.format(getString(R.string.time_format), year, month, day, hour, minute, "50");
                        // When compareDates of now against the chosen time returns -1, the dialog
                        // is told not to dismiss and a hint toast appears; any other result shows
                        // the time and lets the dialog close.
                        if (DateUtils.compareDates(DateUtils.currentDateTime(), time, "yyyy-MM-dd HH:mm:ss") == -1) {
                            timePicker.setDismissOnConfirm(false);
                            ToastUtil.showAppToast(getString(R.string.already_shop_time_toast_hint), 1000);
                        } else {
                            mTxtChoice.setText(TimeUtils.trimSeconds(time));
                            timePicker.setDismissOnConfirm(true);
                        }
                    }
                }, false);
                timePicker.showAtBottom().matchWidth().setCancelable(true).setCanceledOnTouchOutside(true).show();
            }
        });

        final View decorView = getActivity().getWindow().getDecorView();
        // Measures the keyboard: the root view height minus the visible frame height, and a
        // difference above 100 px counts as a keyboard. With a 1920 px root, a 1000 px visible
        // frame and a 72 px status bar, the difference is 920 and the keyboard height becomes 848.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mRootView.getWindowVisibleDisplayFrame(r);
                // This local screenHeight shadows the field of the same name.
                int screenHeight = decorView.getRootView().getHeight();
                int heightDiff = screenHeight - (r.bottom - r.top);
                if (heightDiff > 100) {
                    int statusBarHeight = 0;
                    try {
                        // The status bar height comes from an internal dimension looked up by
                        // reflection; if any step throws, statusBarHeight stays 0 and the whole
                        // difference is used.
                        Class<?> c = Class.forName("com.android.internal.R$dimen");
                        Object obj = c.newInstance();
                        Field field = c.getField("status_bar_height");
                        int x = Integer.parseInt(field.get(obj).toString());
                        statusBarHeight = getResources().getDimensionPixelSize(x);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only a larger value is stored, so after a tall keyboard a shorter one leaves
                    // the microphone panel at the taller height.
                    if (keyboardHeight < heightDiff - statusBarHeight) {
                        keyboardHeight = heightDiff - statusBarHeight;
                        mLayoutMicrophone.getLayoutParams().height = keyboardHeight;
                    }
                }
            }
        };
        // Removed again in onDestroyView using the same stored listener instance.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // Switches to voice mode: the language tab is highlighted, the microphone panel and
        // language underline appear, the edit text becomes INVISIBLE so it keeps its space, and
        // the keyboard is hidden.
        mLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable imgLanguage = getResources().getDrawable(R.mipmap.icon_language_selected);
                imgLanguage.setBounds(0, 0, imgLanguage.getIntrinsicWidth(), imgLanguage.getMinimumHeight());
                mTxtLanguage.setCompoundDrawables(imgLanguage, null, null, null);
                mTxtLanguage.setTextColor(getResources().getColor(R.color.statistics_percent_num));

                Drawable imgFont = getResources().getDrawable(R.mipmap.icon_font_normal);
                imgFont.setBounds(0, 0, imgFont.getIntrinsicWidth(), imgFont.getMinimumHeight());
                mTxtFont.setCompoundDrawables(imgFont, null, null, null);
                mTxtFont.setTextColor(getResources().getColor(R.color.statistics_track_report));

                if (mLayoutMicrophone.getVisibility() == View.GONE) {
                    mLayoutMicrophone.setVisibility(View.VISIBLE);
                }
                if (mLineLanguage.getVisibility() == View.GONE) {
                    mLineLanguage.setVisibility(View.VISIBLE);
                }
                if (mLineFont.getVisibility() == View.VISIBLE) {
                    mLineFont.setVisibility(View.GONE);
                }
                if (mEditText.getVisibility() == View.VISIBLE) {
                    mEditText.setVisibility(View.INVISIBLE);
                }
                if (mVoiceTonal.getVisibility() == View.INVISIBLE) {
                    mVoiceTonal.setVisibility(View.VISIBLE);
                }
                AndroidUtils.hideSoftInput(getActivity(), mLayoutOperateType);
            }
        });
        // Switches back to text mode, the mirror of the language tab, then focuses the edit text
        // and toggles the soft keyboard open.
        mFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable imgLanguage = getResources().getDrawable(R.mipmap.icon_language_normal);
                imgLanguage.setBounds(0, 0, imgLanguage.getIntrinsicWidth(), imgLanguage.getMinimumHeight());
                mTxtLanguage.setCompoundDrawables(imgLanguage, null, null, null);
                mTxtLanguage.setTextColor(getResources().getColor(R.color.statistics_track_report));

                Drawable imgFont = getResources().getDrawable(R.mipmap.icon_font_selected);
                imgFont.setBounds(0, 0, imgFont.getIntrinsicWidth(), imgFont.getMinimumHeight());
                mTxtFont.setCompoundDrawables(imgFont, null, null, null);
                mTxtFont.setTextColor(getResources().getColor(R.color.statistics_percent_num));

                if (mLayoutMicrophone.getVisibility() == View.VISIBLE) {
                    mLayoutMicrophone.setVisibility(View.GONE);
                }
                if (mLineLanguage.getVisibility() == View.VISIBLE) {
                    mLineLanguage.setVisibility(View.GONE);
                }
                if (mLineFont.getVisibility() == View.GONE) {
                    mLineFont.setVisibility(View.VISIBLE);
                }
                if (mEditText.getVisibility() == View.INVISIBLE) {
                    mEditText.setVisibility(View.VISIBLE);
                }
                if (mVoiceTonal.getVisibility() == View.VISIBLE) {
                    mVoiceTonal.setVisibility(View.INVISIBLE);
                }

                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                mEditText.requestFocus();
                AndroidUtils.toggleSoftInput(getActivity());
            }
        });

        // PhotoGridAdapter receives this fragment, and mTxtPhotoNum is public.
        imageAdapter = new PhotoGridAdapter(getActivity(), this, R.layout.item_customer_manager_image);
        mGridViewImage.setAdapter(imageAdapter);

        contentAdapter = new ShopExperienceAdapter(getActivity(), R.layout.item_customer_manager_content);
        mRecyclerViewContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewContent.setAdapter(contentAdapter);

        //默认显示一个+图标
        List<Object> recommendPhotos = new ArrayList<>();
        recommendPhotos.add(R.mipmap.icon_add_photo);
        imageAdapter.addPhotos(recommendPhotos);

        // Hardware enter keys or the SEND and DONE actions add the typed text; the handler returns
        // true only when an entry was added, so an empty field shows a toast and leaves the event
        // unconsumed.
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                //判断是否是回车键
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                        || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
                    handled = true;
                }
                if (handled || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                    return sendInputText(true);
                }
                return false;
            }
        });

        //按住说话
        mMicrophone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (speechHelper.hasMicrophonePermission()) {
                            //开始录音
                            startRecording();
                        } else {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                //申请麦克风权限
                                speechHelper.requestMicrophone(new PermissionHelper.MicrophonePermissionListener() {
                                    @Override
                                    public void onMicrophoneSucceed(List<String> grantedPermissions) {
                                    }

                                    @Override
                                    public void onMicrophoneFailure(List<String> deniedPermissions) {
                                    }
                                });
                            }
                        }
                        break;
                    // A cancelled gesture discards the recording with no toast and no entry.
                    case MotionEvent.ACTION_CANCEL:
                        if (speechHelper.hasMicrophonePermission()) {
                            mMicrophone.setImageResource(R.mipmap.microphone);
                            voiceRecorder.cancel();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (speechHelper.hasMicrophonePermission()) {
                            mMicrophone.setImageResource(R.mipmap.microphone);
                            // Pressed at 10000 ms and released at 10800 ms gives 800, which is
                            // cancelled with a toast; a hold of 1500 ms is stopped and kept.
                            long soundTime = System.currentTimeMillis() - recordStartTime;
                            if (soundTime <= 1000) {//录制时间太短，提示一下
                                ToastUtil.showShortAppToastRes(R.string.sound_record_too_short);
                                voiceRecorder.cancel();
                            } else {
                                Drawable imgLanguage = getResources().getDrawable(R.mipmap.icon_language_normal);
                                imgLanguage.setBounds(0, 0, imgLanguage.getIntrinsicWidth(), imgLanguage.getMinimumHeight());
                                mTxtLanguage.setCompoundDrawables(imgLanguage, null, null, null);
                                mTxtLanguage.setTextColor(getResources().getColor(R.color.statistics_track_report));

                                Drawable imgFont = getResources().getDrawable(R.mipmap.icon_font_selected);
                                imgFont.setBounds(0, 0, imgFont.getIntrinsicWidth(), imgFont.getMinimumHeight());
                                mTxtFont.setCompoundDrawables(imgFont, null, null, null);
                                mTxtFont.setTextColor(getResources().getColor(R.color.statistics_percent_num));

                                // Stopping adds nothing here; the entry appears only when the
                                // recorder's onFinish posts MSG_SND_VOICE_MSG, and the rest of
                                // this branch returns the panel to text mode and hides the operate
                                // bar.
                                voiceRecorder.stop();
                                if (mLayoutMicrophone.getVisibility() == View.VISIBLE) {
                                    mLayoutMicrophone.setVisibility(View.GONE);
                                }
                                if (mLineLanguage.getVisibility() == View.VISIBLE) {
                                    mLineLanguage.setVisibility(View.GONE);
                                }
                                if (mLineFont.getVisibility() == View.GONE) {
                                    mLineFont.setVisibility(View.VISIBLE);
                                }
                                if (mEditText.getVisibility() == View.INVISIBLE) {
                                    mEditText.setVisibility(View.VISIBLE);
                                }
                                if (mVoiceTonal.getVisibility() == View.VISIBLE) {
                                    mVoiceTonal.setVisibility(View.INVISIBLE);
                                }

                                if (mLayoutOperateType.getVisibility() == View.VISIBLE) {
                                    mLayoutOperateType.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                }
                return true;
            }
        });

        // The cast assumes the host activity is ShopExperienceActivity. The presenter answers
        // through showInfo or showError, both of which hide the loading view.
        readTaskCode();
        //当已经传taskCode的时候才加载网络数据
        if (!TextUtils.isEmpty(taskCode)) {
            //隐藏是否到店体验选项
            ((ShopExperienceActivity) getActivity()).mLayoutWhetherInShop.setVisibility(View.GONE);
            StatusLayout.getInstance(this).showLoading();
            getPresenter().loadExperience(taskCode);
        }
    }

    /**
     * Used only to build gestureDetector in initViews; onSingleTapUp returns false so a tap is not
     * consumed.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }
    }

    /**
     * Returns whether an entry was added. The text is not trimmed, so a field holding only spaces
     * still becomes an entry; an empty field shows a toast only when needTips is true.
     */
    private boolean sendInputText(boolean needTips) {
        String txt = mEditText.getText().toString();
        boolean hasExtraText = false;
        if (TextUtils.isEmpty(txt)) {
            if (needTips) {
                ToastUtil.showAppToast(getString(R.string.already_shop_toast_input_tip), 1000);
            }
        } else {
            hasExtraText = true;
            Entry entry = new Entry();
            entry.setText(txt);
            entry.setType(0);
            Date date = new Date();
            entry.setTime(DateUtils.formatDateTimeAs(DateUtils.formatDateTime(date), "yyyy年MM月dd日 HH:mm"));
            contentAdapter.addEntry(entry);
            mEditText.setText("");
            AndroidUtils.hideKeyboard(getActivity());
        }
        return hasExtraText;
    }

    /**
     * Same entry building as sendInputText without the empty check; submit calls it only after
     * hasPendingText has found non-blank text.
     */
    private void sendTextEntry() {
        String txt = mEditText.getText().toString();
        Entry entry = new Entry();
        entry.setText(txt);
        entry.setType(0);
        Date date = new Date();
        entry.setTime(DateUtils.formatDateTimeAs(DateUtils.formatDateTime(date), "yyyy年MM月dd日 HH:mm"));
        contentAdapter.addEntry(entry);
        mEditText.setText("");
        AndroidUtils.hideKeyboard(getActivity());
    }

    /**
     * The start time is taken before the recorder starts, so measured lengths include any start-up
     * delay.
     */
    private void startRecording() {
        //start recording
        recordStartTime = System.currentTimeMillis();
        voiceRecorder.start();
        mMicrophone.setImageResource(R.mipmap.microphone_pressed);
    }

    /**
     * 提交表单
     */
    public void submit() {
        // A label still equal to the placeholder string means no time has been set, and the submit
        // stops with a hint.
        String time = mTxtChoice.getText().toString();
        if (getString(R.string.already_shop_choice).equals(time)) {
            ToastUtil.showShortAppToastRes(R.string.already_shop_choice_tips);
            return;
        }

        List<?> photoPaths = imageAdapter.getItems();
        // One photo plus the icon gives a size of 2 and passes; the icon alone gives 1 and is
        // rejected.
        if (photoPaths.size() == 1) {//第一个图标是固定的加图片图标
            ToastUtil.showShortAppToast(getString(R.string.experience_pro_not_null));
            return;
        }

        //表单没有填完，先补完
        if (hasPendingText()) {
            sendTextEntry();
        }

        List<Entry> entries = contentAdapter.getItems();
        if (entries.size() == 0) {
            ToastUtil.showShortAppToast(getString(R.string.experience_content_not_null));
            return;
        }

        // The dialog's maximum is the grid count, which includes the add-photo icon; setProgress
        // later moves it.
        LoadingDialog.show(getActivity(), R.string.uploading, 0, imageAdapter.getCount(), true);
        // Adds any text still in the field without a toast; after sendTextEntry the field is empty
        // and this adds nothing.
        sendInputText(false);

        String memberNo = "";
        String clientName = "";
        String cfNo = "";
        boolean isAdd = true;
        String clientCode = "";

        Bundle bundle = getActivity().getIntent().getExtras();
        // With no extras every value keeps its default; with extras but no "isAdd" key getBoolean
        // yields false, not the default true.
        if (bundle != null) {
            memberNo = bundle.getString("memberNo");
            clientName = bundle.getString("i_clientName");
            isAdd = bundle.getBoolean("isAdd");
            cfNo = bundle.getString("i_cfNo");
            clientCode = bundle.getString("i_client_code");
        }

        getPresenter().uploadEntries(imageAdapter.getItems(), contentAdapter.getItems(), contentBuffer, expCode, memberNo, clientName, clientCode, cfNo, isAdd);
    }

    /**
     * True only for non-blank text while in text mode (microphone panel gone and font tab visible)
     * or while the operate bar is hidden.
     */
    private boolean hasPendingText() {
        String pendingText = mEditText.getText().toString().trim();
        return !TextUtils.isEmpty(pendingText) && ((mLayoutMicrophone.getVisibility() == View.GONE && mFont.getVisibility() == View.VISIBLE) || mLayoutOperateType.getVisibility() == View.GONE);
    }

    @Override
    public void showInfo(ShopExperienceInfo result) {
        StatusLayout.getInstance(this).hide();

        // A null result leaves the form as it was, with only the loading view hidden.
        if (result != null) {

            //体验单号
            expCode = result.getCode();

            mTxtChoice.setText(TimeUtils.trimSeconds(result.getExpTime()));

            String imagesUrl = result.getImgs();
            if (!TextUtils.isEmpty(imagesUrl)) {
                // Empty pieces are skipped and relative ones get the upload URL prefix, so
                // "a.jpg,,b.jpg" yields two images, both prefixed.
                String[] urls = imagesUrl.split(",");
                ArrayList<String> lstImages = new ArrayList<>();
                for (String url : urls) {
                    if (!TextUtils.isEmpty(url)) {
                        boolean fullUrl = url.startsWith("http");
                        if (!fullUrl) {//不是全路径，补全Url
                            url = UserSession.getUploadUrl() + url;
                            lstImages.add(url);
                        } else {
                            lstImages.add(url);
                        }
                    }
                }
                mTxtPhotoNum.setText(getString(R.string.experience_pic_count, lstImages.size()));
                // Inserted at position 0, ahead of the add-photo icon, which stays last.
                imageAdapter.insertPhotos(0, lstImages);
            }

            // The saved entries are a JSON array of Entry; if parsing yields null no entries are
            // added.
            List<Entry> lstContent = JsonUtils.parseArray(result.getExpFb(), Entry.class);
            if (lstContent != null) {
                contentAdapter.addItems(lstContent);
            }
        }
    }

    @Override
    public void showSuccess() {
        // Skipped when the activity is gone or finishing, so a late response neither toasts nor
        // finishes anything.
        if (getActivity() != null && !getActivity().isFinishing()) {
            LoadingDialog.dismiss();
            ToastUtil.showShortAppToastRes(R.string.save_success);

            //delete temporary compressed files
            File compressDir = new File(CacheDirs.compressDir);
            // Every file in the compression directory is deleted before the activity closes.
            if (compressDir.exists()) {
                File[] compressedFiles = compressDir.listFiles();
                for (File compressedFile : compressedFiles) {
                    compressedFile.delete();
                }
            }
            getActivity().finish();
        }
    }

    @Override
    public void showError(String msg) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            StatusLayout.getInstance(this).hide();
            LoadingDialog.dismiss();
            // An empty message falls back to the generic request-failure text.
            ToastUtil.showToast(getActivity(), TextUtils.isEmpty(msg) ? getString(R.string.error_req_fail) : msg);
        }
    }

    /**
     * Connecting makes the scanner call onMediaScannerConnected, which scans the file;
     * onScanCompleted then disconnects. Both callbacks act on the scanConnection field, not on a
     * connection of their own.
     */
    class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

        private String filePath;

        private String mimeType;

        public MediaScanClient(String filePath, String mimeType) {

            this.filePath = filePath;
            this.mimeType = mimeType;
        }

        @Override
        public void onMediaScannerConnected() {

            scanConnection.scanFile(filePath, mimeType);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {

            //Disconnect from MediaScanner
            scanConnection.disconnect();
        }
    }

    public void scanMedia(File file) {

        // Only existing files are scanned, and a null mime type is passed.
        if (file != null && file.exists()) {

            //Init MediaScannerConnection instance
            scanConnection = new MediaScannerConnection(getActivity(), new MediaScanClient(file.getAbsolutePath(), null));

            //Connect to MediaScanner
            scanConnection.connect();
        }
    }

    private void readTaskCode() {
        if (getActivity() != null) {
            Intent data = getActivity().getIntent();
            if (data != null && data.getExtras() != null) {
                // Leaves taskCode null when the activity, its intent or the extras are missing.
                taskCode = data.getExtras().getString("task_code_type");
            }
        }
    }

    @Override
    public String getExperienceTime() {
        // Appends ":00" so the label's hour:minute value regains a seconds field; returns ""
        // before the views are bound.
        return mTxtChoice == null ? "" : mTxtChoice.getText() + ":00";
    }

    @Override
    public void setProgress(int progress) {
        LoadingDialog.setProgress(progress);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on resultCode rather than requestCode: 3 is a photo, 4 is a video, and any
        // other result carrying extras is read as a gallery selection.
        switch (resultCode) {
            case 3://拍照
                if (null != data) {
                    String path = data.getExtras().getString("filename");
                    if (!TextUtils.isEmpty(path)) {
                        scanMedia(new File(path));
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("filename", path);
                    Intent intent = new Intent(getActivity(), PreviewImageActivity.class);
                    intent.putExtras(bundle);
                    Logger.debug("=AlreadyInShopFragment=", "=filename=" + path);
                    if (!TextUtils.isEmpty(path)) {
                        // Photos and videos both go into the same grid, and the label shows the
                        // path count out of 10.
                        this.imageAdapter.addPhoto(path);
                        int size = imageAdapter.getPhotoPaths().size();
                        mTxtPhotoNum.setText(size + "/10");
                    }
                }
                break;
            case 4://录制视频
                if (null != data) {
                    String videoPath = data.getStringExtra("filename");
                    if (!TextUtils.isEmpty(videoPath)) {
                        scanMedia(new File(videoPath));
                    }
                    Bundle bundleVideo = new Bundle();
                    bundleVideo.putString("filename", videoPath);
                    Intent videoIntent = new Intent(getActivity(), PreviewImageActivity.class);
                    videoIntent.putExtras(bundleVideo);

                    Logger.debug("AlreadyInShopFragment", "=filename=" + videoPath);
                    if (!TextUtils.isEmpty(videoPath)) {
                        this.imageAdapter.addPhoto(videoPath);
                        int size = imageAdapter.getPhotoPaths().size();
                        mTxtPhotoNum.setText(size + "/10");
                    }
                }
                break;
            default:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        ArrayList<String> list = bundle.getStringArrayList("selected_image_path");
                        int position = 0;
                        // Selected images go just before the last item, the add icon: with the
                        // icon and two photos the count is 3 and insertion starts at 2.
                        if (imageAdapter.getCount() > 1) {
                            position = imageAdapter.getCount() - 1;
                        }
                        imageAdapter.insertPhotos(position, list);
                        int size = imageAdapter.getPhotoPaths().size();
                        mTxtPhotoNum.setText(size + "/10");
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the adapter's player, cancels any running upload, drops queued handler messages
        // so none touch views after this point, removes the layout listener and detaches the
        // recorder callback.
        super.onDestroyView();
        if (contentAdapter != null) {
            contentAdapter.releasePlayer();
        }
        //取消任务
        getPresenter().cancelUpload();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        if (voiceRecorder != null) {
            voiceRecorder.setRecordCallback(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ButterKnife bindings are released here, and the status layout registered for this
        // fragment is removed.
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
        }
        StatusLayout.remove(this);
    }
}
