/*
 * Builds a table once, at class load, that pairs each code in CODES with the drawable at the same
 * index in ICONS. getData hands out that array, and EmojiIconUtil scans it to cover codes in text
 * with pictures.
 */
package com.valrono.mastermarket.module.chat.emoji;

import com.valrono.mastermarket.R;

/**
 * The emoji the input menu offers: each drawable with the code that stands for it in message text.
 */
public class EmojiconDatas {

    private static final String[] CODES = {
            "[):]", "[:D]", "[;)]", "[:-o]", "[:p]",
            "[(H)]", "[:@]", "[:s]", "[:$]", "[:(]",
            "[:'(]", "[:|]", "[(a)]", "[8o|]", "[8-|]",
            "[+o(]", "[<o)]", "[|-)]", "[*-)]", "[:-#]"
    };

    /**
     * Must keep the same length and order as CODES, because createData pairs the two arrays by
     * index and reads ICONS at every CODES index.
     */
    private static final int[] ICONS = {
            R.drawable.emoji_01, R.drawable.emoji_02, R.drawable.emoji_03, R.drawable.emoji_04, R.drawable.emoji_05,
            R.drawable.emoji_06, R.drawable.emoji_07, R.drawable.emoji_08, R.drawable.emoji_09, R.drawable.emoji_10,
            R.drawable.emoji_11, R.drawable.emoji_12, R.drawable.emoji_13, R.drawable.emoji_14, R.drawable.emoji_15,
            R.drawable.emoji_16, R.drawable.emoji_17, R.drawable.emoji_18, R.drawable.emoji_19, R.drawable.emoji_20
    };

    /**
     * Must be declared after CODES and ICONS. Static initialisers run in textual order, so
     * createData would otherwise see null arrays.
     */
    private static final EmojiIcon[] DATA = createData();

    private static EmojiIcon[] createData() {
        EmojiIcon[] icons = new EmojiIcon[CODES.length];
        for (int i = 0; i < CODES.length; i++) {
            icons[i] = new EmojiIcon(ICONS[i], CODES[i]);
        }
        return icons;
    }

    public static EmojiIcon[] getData() {
        // Returns the shared array itself, so a caller that writes into it changes the table for
        // every user.
        return DATA;
    }
}
