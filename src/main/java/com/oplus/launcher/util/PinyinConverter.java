package com.oplus.launcher.util;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * Writes Chinese characters as pinyin (without tone marks); other text stays as it is.
 */
public class PinyinConverter {
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public synchronized String convert(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return transliterator.transliterate(text);
    }
}
