package com.lj.im.ui.widget.emojicon;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * Emoji in chat text. Emoji travel as Unicode characters and are drawn by the system font, so
 * text is handed on as a Spannable unchanged; EMOJIS is the set the emoji panels offer.
 */
public class EmojiconHandler {

    public static final String[] EMOJIS = {
            "😀", "😁", "😂", "😃", "😄", "😅", "😆", "😉", "😊", "😋", "😎", "😍", "😘", "😗",
            "😙", "😚", "🙂", "🤗", "🤔", "😐", "😑", "😶", "🙄", "😏", "😣", "😥", "😮", "🤐",
            "😯", "😪", "😫", "😴", "😌", "😛", "😜", "😝", "😒", "😓", "😔", "😕", "🙃", "😲",
            "🙁", "😖", "😞", "😟", "😤", "😢", "😭", "😦", "😧", "😨", "😩", "😬", "😰", "😱",
            "😳", "😵", "😡", "😠", "😷", "👍", "👎", "👌", "👏", "🙏", "💪", "🌹", "❤", "💔"
    };

    private EmojiconHandler() {
    }

    /**
     * True when the text holds a character outside the Basic Multilingual Plane (where most emoji
     * lie) or one from the symbol blocks U+2600 to U+27BF.
     */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (codePoint > 0xFFFF || (codePoint >= 0x2600 && codePoint <= 0x27BF)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    public static Spannable toSpannable(Context context, String text) {
        return new SpannableString(text == null ? "" : text);
    }

    public static Spannable parseEmojicon(Context context, String text) {
        return toSpannable(context, text);
    }

    public static Spannable replaceEmojis(Context context, String text) {
        return toSpannable(context, text);
    }

    public static Spannable toEmojiSpannable(Context context, String text) {
        return toSpannable(context, text);
    }
}
