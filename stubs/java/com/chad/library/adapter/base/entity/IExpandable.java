/** Stand-in for BRVAH's IExpandable (not served for the support library): an item whose sub-items can be shown below it. */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
