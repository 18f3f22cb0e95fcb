package com.valrono.mastermarket.module.chat.emoji;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

/**
 * Shows emoji codes in text as their pictures.
 */
public class EmojiIconUtil {

    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

    /**
     * The text with every emoji code covered by an ImageSpan of its drawable. Null gives an empty
     * text.
     */
    public static Spannable getSpannable(Context context, String text) {
        Spannable spannable = spannableFactory.newSpannable(text == null ? "" : text);
        for (EmojiIcon emojiIcon : EmojiconDatas.getData()) {
            String code = emojiIcon.getText();
            int start = spannable.toString().indexOf(code);
            while (start >= 0) {
                int end = start + code.length();
                if (spannable.getSpans(start, end, ImageSpan.class).length == 0) {
                    spannable.setSpan(new ImageSpan(context, emojiIcon.getResid()), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = spannable.toString().indexOf(code, end);
            }
        }
        return spannable;
    }
}
