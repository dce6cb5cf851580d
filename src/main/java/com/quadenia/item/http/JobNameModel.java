/*
 * Holds a two-level tree of job names. A group has a title, a hot flag and an order, and its
 * children repeat those fields but cannot nest any further, so the tree is at most two levels
 * deep.
 */
package com.quadenia.item.http;

import java.util.List;

/**
 * A group of job names with its children; a child's parent_id is the group's id.
 */
public class JobNameModel {

    /**
     * id and parent_id are boxed Integers, so they can be null, unlike is_hot and order, which
     * read as 0. Comparing two ids with == tests identity, not value, so use equals.
     */
    private Integer id;
    private Integer parent_id;
    private String title;
    private int is_hot;
    private int order;
    private List<ChildrenBean> children;

    public Integer getId() {
        return id;
    }

    public Integer getParent_id() {
        return parent_id;
    }

    public String getTitle() {
        return title;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getOrder() {
        return order;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public static class ChildrenBean {

        private Integer id;
        private Integer parent_id;
        private String title;
        private int is_hot;
        private int order;

        public Integer getId() {
            return id;
        }

        public Integer getParent_id() {
            return parent_id;
        }

        public String getTitle() {
            return title;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public int getOrder() {
            return order;
        }
    }
}
