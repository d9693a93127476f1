/*
 * InputFilter that drops emoji-range code points from typed or pasted text and truncates what
 * remains so the field never exceeds maxLength.
 */
package com.belvirex.common.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入过滤：去掉表情等补充平面字符与符号，并限制总长度
 */
public class EmojiFilter implements InputFilter {
    private final int maxLength;

    public EmojiFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        // Walks by code point, so a surrogate pair is tested and kept or dropped as one unit.
        for (int i = start; i < end; ) {
            int cp = Character.codePointAt(source, i);
            int len = Character.charCount(cp);
            if (isEmoji(cp)) {
                changed = true;
            } else {
                kept.appendCodePoint(cp);
            }
            i += len;
        }
        // room is maxLength minus the text that remains after the replacement: maxLength 10, a
        // dest of 8 characters and 2 replaced gives room 4.
        int room = maxLength - (dest.length() - (dend - dstart));
        if (room <= 0) {
            return "";
        }
        if (kept.length() > room) {
            int cut = room;
            // If the cut would split a surrogate pair, one more char is dropped so no lone high
            // surrogate is inserted.
            if (Character.isHighSurrogate(kept.charAt(cut - 1))) cut--;
            return kept.subSequence(0, cut);
        }
        // Null tells the framework to accept the source as typed; a changed result replaces it.
        return changed ? kept : null;
    }

    private static boolean isEmoji(int cp) {
        // Everything from U+1F000 up counts, covering all supplementary planes, plus the symbol
        // and dingbat blocks, the zero-width joiner and variation selector 16.
        return cp >= 0x1F000
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || cp == 0x200D || cp == 0xFE0F
                || Character.getType(cp) == Character.SURROGATE;
    }
}
