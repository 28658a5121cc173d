/*
 * Builds all its views in code in the constructor: a bar row and, below it, two hidden panels,
 * which are a FrameLayout for the expression fragment and a four-column GridLayout for the extend
 * menu. At most one panel is open at a time, because togglePanel and the voice switch close both
 * before opening one, and focusing the text field closes them too. Every user action is handed to
 * the InputViewListener, and with none set most actions do nothing. init must run before
 * setExpressionPackages, since the latter uses the activity to attach the expression fragment.
 */
package com.lj.im.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v4.util.SparseArrayCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ChatExtendMenu;
import com.lj.im.ui.entity.ExpressionPackageEntity;
import com.lj.im.ui.view.fragment.ExpressionFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The input bar of a chat: a voice/keyboard switch, the text field (or the hold-to-talk button),
 * an expression button, a "+" button for the extend menu and a send button that shows while text
 * is typed. Below it the expression panel or the extend menu (the configured ChatExtendMenus, by
 * show index) opens.
 */
public class ChatInputView extends LinearLayout {

    /**
     * Set by init, and cast to FragmentActivity when the expression fragment is attached.
     */
    private Activity activity;
    private InputViewListener listener;

    private TextView voiceButton;
    private EditText editText;
    /**
     * Shares its slot in the bar with editText; the voice switch shows exactly one of the two.
     */
    private TextView talkButton;
    private TextView sendButton;
    private TextView moreButton;
    private FrameLayout expressionPanel;
    private GridLayout extendPanel;
    private ExpressionFragment expressionFragment;

    public ChatInputView(Context context) {
        this(context, null);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#FFF5F5F5"));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(dp(6), dp(6), dp(6), dp(6));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        voiceButton = newButton(context, "语音");
        bar.addView(voiceButton);
        editText = new EditText(context);
        editText.setMaxLines(4);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        talkButton = newButton(context, "按住 说话");
        talkButton.setVisibility(GONE);
        // It has the same weight as the text field, so it takes over that width when swapped in.
        bar.addView(talkButton, new LayoutParams(0, dp(40), 1));
        TextView emojiButton = newButton(context, "表情");
        bar.addView(emojiButton);
        moreButton = newButton(context, "+");
        bar.addView(moreButton);
        sendButton = newButton(context, "发送");
        sendButton.setBackgroundColor(Color.parseColor("#FF1AAD19"));
        sendButton.setTextColor(Color.WHITE);
        // Hidden until there is text; afterTextChanged swaps it with the + button.
        sendButton.setVisibility(GONE);
        bar.addView(sendButton);

        expressionPanel = new FrameLayout(context);
        // The fragment transaction in setExpressionPackages needs a container id, so the panel
        // gets a generated one.
        expressionPanel.setId(ViewCompat.generateViewId());
        expressionPanel.setVisibility(GONE);
        addView(expressionPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        extendPanel = new GridLayout(context);
        extendPanel.setColumnCount(4);
        extendPanel.setVisibility(GONE);
        addView(extendPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        voiceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decided from the talk button: if it is hidden, the tap switches to voice.
                // Example: in text mode a tap shows the talk button, hides the field and changes
                // the label to "键盘".
                boolean toVoice = talkButton.getVisibility() != VISIBLE;
                hideKeyboard();
                hideExtendPanel();
                talkButton.setVisibility(toVoice ? VISIBLE : GONE);
                editText.setVisibility(toVoice ? GONE : VISIBLE);
                voiceButton.setText(toVoice ? "键盘" : "语音");
            }
        });
        talkButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener's answer decides whether the touch is consumed; without a listener
                // the touch is not handled here.
                return listener != null && listener.onVoiceTouch(v, event);
            }
        });
        emojiButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(expressionPanel);
            }
        });
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(extendPanel);
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSendClicked(editText.getText().toString());
                    // The field is cleared only when a listener has taken the text.
                    editText.setText("");
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND && listener != null) {
                    // Unlike the send button, this path does not clear the text; the listener can
                    // call clearText.
                    listener.onSendDirect(editText.getText().toString());
                    return true;
                }
                return false;
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focusing the field closes both panels.
                    hideExtendPanel();
                    if (listener != null) {
                        listener.onInputExpanded();
                    }
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send replaces + while any text is typed, so the two are never shown together.
                boolean hasText = s.length() > 0;
                sendButton.setVisibility(hasText ? VISIBLE : GONE);
                moreButton.setVisibility(hasText ? GONE : VISIBLE);
            }
        });
    }

    private TextView newButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.parseColor("#FF333333"));
        button.setMinWidth(dp(40));
        button.setPadding(dp(6), dp(8), dp(6), dp(8));
        return button;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 6 dp at density 2.75 is 16.5, plus 0.5 gives 17 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Ties the bar to its screen and builds the extend menu from the configured menus. The
     * content container stays as the screen laid it out.
     */
    public void init(Activity activity, LinearLayout contentContainer) {
        // The activity has to be a FragmentActivity for setExpressionPackages to work. The extend
        // menus come from ImUiManager's config, which has to be available at this point.
        this.activity = activity;
        buildExtendMenu();
    }

    public void setInputViewListener(InputViewListener listener) {
        this.listener = listener;
    }

    private void buildExtendMenu() {
        extendPanel.removeAllViews();
        // The sparse array's values are copied into a list and sorted by ascending show index.
        // Collections.sort is stable, so menus with equal indexes keep the array's key order.
        SparseArrayCompat<ChatExtendMenu> menus = ImUiManager.getConfig().getExtendMenus();
        List<ChatExtendMenu> items = new ArrayList<>();
        for (int i = 0; i < menus.size(); i++) {
            items.add(menus.valueAt(i));
        }
        Collections.sort(items, new Comparator<ChatExtendMenu>() {
            @Override
            public int compare(ChatExtendMenu a, ChatExtendMenu b) {
                return a.getShowIndex() - b.getShowIndex();
            }
        });
        // Each item gets a quarter of the screen width so that four fill a row, e.g. 270 px on a
        // 1080 px screen.
        int width = getResources().getDisplayMetrics().widthPixels / 4;
        for (final ChatExtendMenu menu : items) {
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setText(menu.getExtendNameRes());
            item.setCompoundDrawablesWithIntrinsicBounds(0, menu.getExtendIconRes(), 0, 0);
            item.setPadding(0, dp(12), 0, dp(12));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuClick(menu);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = width;
            extendPanel.addView(item, params);
        }
    }

    private void onMenuClick(ChatExtendMenu menu) {
        // With no listener set, menu taps are ignored.
        if (listener == null) {
            return;
        }
        // Each menu entry is routed to the callback the screen handles it with; entries not listed
        // fall to default and do nothing.
        switch (menu) {
            case PHOTO:
                listener.onAlbumClicked();
                break;
            case TAKE_PICTURE:
                listener.onCameraClicked();
                break;
            case MATERIAL_CENTER:
                listener.onOrderClicked();
                break;
            case ACTIVITY:
                listener.onPointsMallClicked();
                break;
            case POINTS_MALL:
                listener.onExtendPanelShown();
                break;
            case COUPON:
                listener.onCouponClicked();
                break;
            case PERSONAL_CARD:
                listener.onRedPacketClicked();
                break;
            case MALL:
                listener.onMallClicked();
                break;
            case VR:
                listener.onGoodsClicked();
                break;
            case HUA_SHU:
                listener.onHuaShuClicked();
                break;
            case LOCATION:
                listener.onLocationClicked();
                break;
            case CARD:
                listener.onCardClicked();
                break;
            case VIDEO:
                listener.onVideoClicked();
                break;
            case TINY_APP:
                listener.onTinyAppClicked();
                break;
            case FILE:
                listener.onFileClicked();
                break;
            default:
                break;
        }
    }

    private void togglePanel(View panel) {
        // Read before hideExtendPanel, which would otherwise make every panel look hidden.
        // Example: with the expression panel open, a second tap on 表情 only closes it, while a tap
        // on + closes it and opens the menu.
        boolean show = panel.getVisibility() != VISIBLE;
        hideKeyboard();
        hideExtendPanel();
        if (show) {
            // Opening a panel also leaves voice mode, so the text field is back in view.
            talkButton.setVisibility(GONE);
            editText.setVisibility(VISIBLE);
            voiceButton.setText("语音");
            panel.setVisibility(VISIBLE);
            if (listener != null) {
                listener.onInputExpanded();
            }
        }
    }

    /**
     * Puts the expression packages in the expression panel; picked pictures go to listener,
     * picked emoji into the text.
     */
    public void setExpressionPackages(List<ExpressionPackageEntity> packages, ExpressionFragment.ExpressionSelectListener listener) {
        // The fragment is created and attached only once; later calls only update its listener and
        // packages.
        if (expressionFragment == null) {
            expressionFragment = new ExpressionFragment();
            expressionFragment.setEmojiTarget(editText);
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .replace(expressionPanel.getId(), expressionFragment).commitAllowingStateLoss();
        }
        expressionFragment.setListener(listener);
        expressionFragment.setPackages(packages);
        // The commit runs asynchronously, so on the first call the fragment may have no view yet.
        // refresh then returns early, and the fragment draws the packages once its view is
        // created.
        expressionFragment.refresh();
    }

    public void refreshExpressions() {
        if (expressionFragment != null) {
            expressionFragment.refresh();
        }
    }

    public void clearText() {
        editText.setText("");
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void hideExtendPanel() {
        extendPanel.setVisibility(GONE);
        expressionPanel.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the listener asks for it, the bar takes every touch away from its children, so the
        // buttons and the field get no taps.
        return (listener != null && listener.shouldInterceptTouch()) || super.onInterceptTouchEvent(ev);
    }

    public interface InputViewListener {
        void onCameraClicked();

        void onAlbumClicked();

        void onVideoClicked();

        void onCardClicked();

        void onTinyAppClicked();

        void onFileClicked();

        void onLocationClicked();

        void onMallClicked();

        void onPointsMallClicked();

        void onCouponClicked();

        void onOrderClicked();

        void onGoodsClicked();

        void onRedPacketClicked();

        void onHuaShuClicked();

        void onSendDirect(String text);

        void onInputExpanded();

        boolean onVoiceTouch(View v, MotionEvent event);

        void onSendClicked(String text);

        boolean shouldInterceptTouch();

        /**
         * 积分商城 picked: the screen sends the points-mall share to the contact.
         */
        void onExtendPanelShown();
    }
}
