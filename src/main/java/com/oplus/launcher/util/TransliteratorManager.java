package com.oplus.launcher.util;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * Writes titles in Latin letters (pinyin for Chinese) to sort, index and search them.
 */
public final class TransliteratorManager {
    private static TransliteratorManager instance;

    private final Transliterator transliterator;

    private TransliteratorManager() {
        // Russian as it is usually spelt in Latin letters (Яндекс: Yandeks, not Andeks).
        transliterator = Transliterator.getInstance("Russian-Latin/BGN; Any-Latin; Latin-ASCII");
    }

    public static synchronized TransliteratorManager getInstance() {
        if (instance == null) {
            instance = new TransliteratorManager();
        }
        return instance;
    }

    public synchronized String transliterate(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return transliterator.transliterate(text);
    }

    /**
     * The upper-case first letter of the transliterated text, or "#" when it starts with no
     * letter.
     */
    public String getInitial(String text) {
        String latin = transliterate(text == null ? "" : text.trim());
        if (latin.length() > 0) {
            char first = Character.toUpperCase(latin.charAt(0));
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return "#";
    }
}
