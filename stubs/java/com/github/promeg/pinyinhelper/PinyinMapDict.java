/** Stand-in for TinyPinyin's PinyinMapDict: a word list with the pinyin of each character of each word. */
package com.github.promeg.pinyinhelper;

import java.util.Map;

public abstract class PinyinMapDict {
    /** Word to upper-case pinyin, one entry per character. */
    public abstract Map<String, String[]> mapping();
}
