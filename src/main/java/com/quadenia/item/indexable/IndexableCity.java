package com.quadenia.item.indexable;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * A city of the indexed city list. The list indexes it by name and hands back the name's pinyin,
 * kept in lower case for the search.
 */
public class IndexableCity implements IndexableEntity {

    private String name;
    private String pinyin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin == null ? null : pinyin.toLowerCase();
    }
}
