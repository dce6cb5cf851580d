/** Stand-in for BRVAH's MultiItemEntity (not served for the support library). */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
