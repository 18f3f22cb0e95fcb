package com.valrono.mastermarket.module.chat.emoji;

/**
 * One emoji: its drawable and the code that stands for it in message text. Empty text marks the
 * delete key.
 */
public class EmojiIcon {

    private int resid;
    private String text;

    public EmojiIcon(int resid, String text) {
        this.resid = resid;
        this.text = text;
    }

    public int getResid() {
        return resid;
    }

    public String getText() {
        return text;
    }
}
