package com.tencent.aisee.network.model;

import java.io.Serializable;
import java.util.List;

/** A feedback category of the service's tree: a leaf is chosen by its levelId. */
public class Category implements Serializable {
    public String levelId;
    public String levelName;
    public String levelDesc;
    public String tips;
    public List<Category> children;
    public List<AssociatedFaq> associatedFaqs;

    public String getLevelId() {
        return levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelDesc() {
        return levelDesc;
    }

    public String getTips() {
        return tips;
    }

    public List<Category> getChildren() {
        return children;
    }

    public List<AssociatedFaq> getAssociatedFaqs() {
        return associatedFaqs;
    }

    @Override
    public String toString() {
        return "Category{levelId=" + levelId + ", levelName=" + levelName + ", children=" + children + "}";
    }
}
