package com.quadenia.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Tile of the company album grid: type 1 holds a CompanyInfoModel.ImageDisplayBean, type 2 the
 * drawable id of the "add" tile.
 */
public class MultipleAlbumItem implements MultiItemEntity {

    private int itemType;
    private Object file;

    public MultipleAlbumItem(int itemType, Object file) {
        this.itemType = itemType;
        this.file = file;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getFile() {
        return file;
    }
}
