/*
 * Each node holds its own data, an optional parent and an optional child list. Links are set by
 * hand: setChildrenList does not set the children's parentBean, and setParentBean does not add the
 * node to its parent's list. A tree builder must set both sides.
 */
package com.valrira.psmt.bean;

import java.util.List;

/**
 * A node of an expandable list: view type, expanded state, default visibility, depth and a
 * uuid used to find the node's row again.
 */
public class TreeItem<T> {
    /**
     * No setter exists, so the view type is fixed at construction.
     */
    private int viewType;
    private boolean expand;
    private boolean visibleDefault;
    private int level;
    private String uuid;
    private T data;
    /**
     * Null for a root node, and also until setParentBean is called.
     */
    private TreeItem<T> parentBean;
    /**
     * Null until set, so a leaf may report null and not an empty list. Check before iterating.
     */
    private List<TreeItem<T>> childrenList;

    public TreeItem(int viewType, boolean expand, boolean visibleDefault, int level, String uuid) {
        this.viewType = viewType;
        this.expand = expand;
        this.visibleDefault = visibleDefault;
        this.level = level;
        this.uuid = uuid;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setVisibleDefault(boolean visibleDefault) {
        this.visibleDefault = visibleDefault;
    }

    public String getUuid() {
        return uuid;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public TreeItem<T> getParentBean() {
        return parentBean;
    }

    public void setParentBean(TreeItem<T> parentBean) {
        this.parentBean = parentBean;
    }

    public List<TreeItem<T>> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<TreeItem<T>> childrenList) {
        this.childrenList = childrenList;
    }
}
