/*
 * Pairs a circle's id, icon and name, fixed at construction, with a selection flag that is its one
 * mutable field.
 */
package com.ralvilia.app.bean;

import java.io.Serializable;

/**
 * A circle offered on the guide page; selected marks the ones the user picked.
 */
public class GuideGridCircleItem implements Serializable {

    /**
     * Boxed Long, so null is allowed and getId can return null.
     */
    private Long id;
    private String icon;
    private String name;
    /**
     * Starts false, so a circle reads as unpicked until setSelected(true) records the pick.
     */
    private boolean selected;

    public GuideGridCircleItem(Long id, String icon, String name) {
        this.id = id;
        this.icon = icon;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
