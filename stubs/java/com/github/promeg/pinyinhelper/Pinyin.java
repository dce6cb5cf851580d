/**
 * Stand-in for TinyPinyin's Pinyin: converts text to upper-case pinyin, taking dictionary words first
 * (longest match) and pinyin4j's first reading for every other Chinese character.
 */
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    private static Map<String, String[]> sWords = new HashMap<>();
    private static int sLongestWord;

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    /** Replaces the dictionaries in use with those of the config. */
    public static synchronized void init(Config config) {
        Map<String, String[]> words = new HashMap<>();
        int longest = 0;
        // A null config throws a NullPointerException here, whereas TinyPinyin treats a null
        // config as clearing all dictionaries.
        for (PinyinMapDict dict : config.mDicts)
            words.putAll(dict.mapping());
        for (String word : words.keySet())
            longest = Math.max(longest, word.length());
        sWords = words;
        sLongestWord = longest;
    }

    /** Each character's pinyin (or the character itself), joined by separator. */
    public static synchronized String toPinyin(String str, String separator) {
        List<String> tokens = new ArrayList<>();
        int i = 0;
        while (i < str.length()) {
            int len = Math.min(sLongestWord, str.length() - i);
            for (; len > 1; len--) {
                String[] pinyins = sWords.get(str.substring(i, i + len));
                if (pinyins != null) {
                    for (String p : pinyins)
                        tokens.add(p);
                    break;
                }
            }
            if (len <= 1) {
                tokens.add(toPinyin(str.charAt(i)));
                len = 1;
            }
            i += len;
        }
        StringBuilder sb = new StringBuilder();
        for (int t = 0; t < tokens.size(); t++) {
            if (t > 0)
                sb.append(separator);
            sb.append(tokens.get(t));
        }
        return sb.toString();
    }

    private static String toPinyin(char c) {
        try {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return pinyins == null || pinyins.length == 0 ? String.valueOf(c) : pinyins[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return String.valueOf(c);
        }
    }

    public static final class Config {
        private final List<PinyinMapDict> mDicts = new ArrayList<>();

        public Config with(PinyinMapDict dict) {
            if (dict != null)
                mDicts.add(dict);
            return this;
        }
    }
}
