/**
 * Stand-in for TinyPinyin's Chinese city lexicon: city names whose polyphonic characters read
 * differently from the characters' most common reading.
 */
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinMapDict;

import java.util.HashMap;
import java.util.Map;

public final class CnCityDict extends PinyinMapDict {
    private static final String[] WORDS = {
            "重庆", "CHONG QING", "厦门", "XIA MEN", "长沙", "CHANG SHA", "长春", "CHANG CHUN",
            "长治", "CHANG ZHI", "长白山", "CHANG BAI SHAN", "蚌埠", "BENG BU", "六安", "LU AN",
            "番禺", "PAN YU", "成都", "CHENG DU", "都江堰", "DU JIANG YAN", "武都", "WU DU",
            "都匀", "DU YUN", "沈阳", "SHEN YANG", "宿州", "SU ZHOU", "宿迁", "SU QIAN",
            "枞阳", "CONG YANG", "黄陂", "HUANG PI", "涡阳", "GUO YANG", "荥阳", "XING YANG",
            "铅山", "YAN SHAN", "乐清", "YUE QING", "单县", "SHAN XIAN",
    };
    private static CnCityDict sInstance;

    private final Map<String, String[]> mMapping = new HashMap<>();

    private CnCityDict() {
        for (int i = 0; i < WORDS.length; i += 2)
            mMapping.put(WORDS[i], WORDS[i + 1].split(" "));
    }

    /**
     * The context is unused, whereas the library's lexicon reads its city list from the app's
     * assets; this stub knows only the fixed names above.
     */
    public static synchronized CnCityDict getInstance(Context context) {
        if (sInstance == null)
            sInstance = new CnCityDict();
        return sInstance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return mMapping;
    }
}
