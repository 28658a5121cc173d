package com.lj.im.ui.widget.autolink;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;

/**
 * A text view that marks web addresses, e-mail addresses and phone numbers in its text as links.
 * With setMovementMethod(true) a tap opens the link; with false the links only show.
 */
public class AutoLinkTextView extends AppCompatTextView {

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        super.setText(spannable, BufferType.SPANNABLE);
    }

    public void setMovementMethod(boolean clickable) {
        setMovementMethod(clickable ? LinkMovementMethod.getInstance() : null);
    }
}
