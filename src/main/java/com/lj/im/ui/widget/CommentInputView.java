/*
 * Builds a comment bar in code: a text field that fills the row, an expression toggle and a send
 * button, with a hidden panel below that an ExpressionFragment fills. init (or attach) supplies
 * the activity and refresh layout, and setExpressionPackages does nothing before it, because the
 * fragment is added through the activity's FragmentManager. Send hands the current CommentConfig
 * and text to each registered listener, then clears the field and hides the bar. Hiding the bar
 * also closes the panel and turns pull-to-refresh back on.
 */
package com.lj.im.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lj.im.ui.entity.ExpressionPackageEntity;
import com.lj.im.ui.utils.CommentConfig;
import com.lj.im.ui.view.fragment.ExpressionFragment;

import java.util.List;

/**
 * The comment bar of the circle of friends: a text field, an expression button and a send
 * button, with the expression panel below. It comments on the post (or replies to the comment)
 * that the last CommentConfig names. While it shows, the list's pull-to-refresh is off.
 */
public class CommentInputView extends LinearLayout {

    /**
     * Used only to reach a FragmentManager in setExpressionPackages; null until init.
     */
    private Activity activity;
    /**
     * Null until init; while it is null, showing or hiding the bar leaves pull-to-refresh as it
     * is.
     */
    private SwipeRefreshLayout refreshLayout;
    private EditText editText;
    private FrameLayout expressionPanel;
    /**
     * Created once, on the first setExpressionPackages call made after init with a
     * FragmentActivity; later calls reuse it.
     */
    private ExpressionFragment expressionFragment;
    /**
     * Null until setCommentConfig; the send button passes it to the listeners as it stands, null
     * included.
     */
    private CommentConfig commentConfig;
    private InputViewListener inputViewListener;
    private OnCommentSubmitListener submitListener;

    public CommentInputView(Context context) {
        this(context, null);
    }

    public CommentInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#FFF5F5F5"));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // Six density-independent pixels, truncated rather than rounded: at density 1.75 this is
        // 10.5, so 10 px.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setHint("评论");
        // Zero width with weight 1 lets the field take whatever width the two buttons leave.
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView emojiButton = new TextView(context);
        emojiButton.setText("表情");
        emojiButton.setPadding(padding * 2, padding, padding * 2, padding);
        bar.addView(emojiButton);
        TextView sendButton = new TextView(context);
        sendButton.setText("发送");
        sendButton.setTextColor(Color.WHITE);
        sendButton.setBackgroundColor(Color.parseColor("#FF1AAD19"));
        sendButton.setPadding(padding * 2, padding, padding * 2, padding);
        bar.addView(sendButton);
        expressionPanel = new FrameLayout(context);
        // The generated id gives the fragment transaction in setExpressionPackages a container to
        // replace into.
        expressionPanel.setId(ViewCompat.generateViewId());
        expressionPanel.setVisibility(GONE);
        addView(expressionPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        emojiButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the panel: a hidden panel opens and an open one closes. Opening hides
                // the keyboard first, so only the panel shows under the bar.
                boolean show = expressionPanel.getVisibility() != VISIBLE;
                if (show) {
                    hideKeyboard();
                }
                expressionPanel.setVisibility(show ? VISIBLE : GONE);
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (inputViewListener != null) {
                    inputViewListener.onSendComment(commentConfig, content);
                }
                if (submitListener != null) {
                    submitListener.submitComment(commentConfig, content);
                }
                // These steps run after both listeners return. Hiding the bar also closes the
                // panel and re-enables refresh.
                editText.setText("");
                setInputVisibility(GONE);
                hideKeyboard();
            }
        });
    }

    public void init(Activity activity, SwipeRefreshLayout refreshLayout) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
    }

    public void attach(Activity activity, SwipeRefreshLayout refreshLayout) {
        init(activity, refreshLayout);
    }

    public void setInputViewListener(InputViewListener listener) {
        this.inputViewListener = listener;
    }

    /**
     * Same name as the method above but a different listener type. It sets submitListener and
     * leaves inputViewListener in place.
     */
    public void setInputViewListener(OnCommentSubmitListener listener) {
        this.submitListener = listener;
    }

    /** The post or comment the next comment answers; a reply shows "回复 name" as hint. */
    public void setCommentConfig(CommentConfig commentConfig) {
        this.commentConfig = commentConfig;
        // commentConfig must not be null, because its type is read here. A REPLY whose user has
        // nickname X gives the hint 回复 X; anything else restores 评论.
        if (commentConfig.type == CommentConfig.Type.REPLY && commentConfig.replyUser != null) {
            editText.setHint("回复 " + commentConfig.replyUser.getNickname());
        } else {
            editText.setHint("评论");
        }
    }

    /** Shows the bar with the keyboard on its text field. */
    public void showInput() {
        setInputVisibility(VISIBLE);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void setInputVisibility(int visibility) {
        setVisibility(visibility);
        // Any value other than VISIBLE, whether GONE or INVISIBLE, also closes the expression
        // panel.
        if (visibility != VISIBLE) {
            expressionPanel.setVisibility(GONE);
        }
        if (refreshLayout != null) {
            // Refresh is off exactly while the bar is VISIBLE.
            refreshLayout.setEnabled(visibility != VISIBLE);
        }
    }

    public void updateVisibility(int visibility) {
        setInputVisibility(visibility);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void hideSoftInput() {
        hideKeyboard();
    }

    /**
     * Puts the expression packages in the panel; emoji go into the comment text, pictures to
     * listener (none when it is null).
     */
    public void setExpressionPackages(List<ExpressionPackageEntity> packages, ExpressionFragment.ExpressionSelectListener listener) {
        // A fragment is created only when none exists yet and the activity from init is a
        // FragmentActivity; otherwise nothing is added.
        if (expressionFragment == null && activity instanceof FragmentActivity) {
            expressionFragment = new ExpressionFragment();
            // Emoji the user picks are written into this comment field.
            expressionFragment.setEmojiTarget(editText);
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .replace(expressionPanel.getId(), expressionFragment).commitAllowingStateLoss();
        }
        // Each call passes the listener and packages on and refreshes, whether the fragment is new
        // or reused.
        if (expressionFragment != null) {
            expressionFragment.setListener(listener);
            expressionFragment.setPackages(packages);
            expressionFragment.refresh();
        }
    }

    public interface InputViewListener {
        void onSendComment(CommentConfig config, String content);
    }

    public interface OnCommentSubmitListener {
        void submitComment(CommentConfig config, String content);
    }
}
