/** Stand-in for indexablerv's IndexableEntity (not served for the support library): an entity listed under the initial of its pinyin. */
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
