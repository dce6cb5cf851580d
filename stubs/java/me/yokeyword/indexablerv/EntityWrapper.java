/** Stand-in for indexablerv's EntityWrapper (not served for the support library): one row of the indexed list, a title or an entity. */
package me.yokeyword.indexablerv;

public class EntityWrapper<T> {
    private final String mIndex;
    private final T mData;
    private final int mOriginalPosition;
    String mPinyin;

    EntityWrapper(String index, T data, int originalPosition) {
        mIndex = index;
        mData = data;
        mOriginalPosition = originalPosition;
    }

    /** The group letter ("A".."Z" or "#"). */
    public String getIndex() {
        return mIndex;
    }

    /** The entity, or null for a title row. */
    public T getData() {
        return mData;
    }

    public int getOriginalPosition() {
        return mOriginalPosition;
    }
}
