/*
 * Holds one filter option's id, label and selection flag. The flag is a boxed Boolean, so it stays
 * null until setSelected is called and must be set before it is read as a plain boolean.
 */
package com.quadenia.item.rv;

/**
 * An option of a filter menu popup.
 */
public class MenuItem {

    private Integer id;
    private String name;
    private Boolean selected;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
