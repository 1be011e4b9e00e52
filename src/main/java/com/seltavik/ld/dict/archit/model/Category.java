/*
 * Pairs a fixed id and name with a tick flag that starts false, so a picker can toggle selection
 * without rebuilding the category.
 */
package com.seltavik.ld.dict.archit.model;

/**
 * A word category; selected is the state of its tick in the category pickers.
 */
public class Category {

    private final int id;
    private final String name;
    private boolean selected;

    public Category(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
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
