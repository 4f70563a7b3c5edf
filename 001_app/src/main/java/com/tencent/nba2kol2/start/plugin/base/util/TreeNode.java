package com.tencent.nba2kol2.start.plugin.base.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a tree holding one value and its children in order.
 */
public class TreeNode<T> {

    private final T data;
    private final List<TreeNode<T>> children = new ArrayList<>();

    public TreeNode(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public List<TreeNode<T>> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }
}
