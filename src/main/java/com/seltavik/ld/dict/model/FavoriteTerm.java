/*
 * Value object with three constructors that fill different subsets of fields. The first leaves
 * detail null; the second keeps isFree at its default of 1; the third fills everything, chaining
 * through the second. There are no setters, so fields change only inside constructors.
 */
package com.seltavik.ld.dict.model;

import java.util.ArrayList;

/**
 * A word (or a quote) as the lists and the detail screen show it. The image id is the word id;
 * headings and descriptions are the word's fields, or its short terms and their icon names.
 */
public class FavoriteTerm {

    private final int wordId;
    private final String name;
    private String detail;
    private int isFree = 1;
    /**
     * Start out empty and are returned as they are by the getters, so a caller that changes the
     * returned list changes this object's list.
     */
    private ArrayList<String> headings = new ArrayList<>();
    private ArrayList<String> descriptions = new ArrayList<>();

    public FavoriteTerm(int wordId, String name, int isFree) {
        this.wordId = wordId;
        this.name = name;
        this.isFree = isFree;
    }

    public FavoriteTerm(int wordId, String name, String detail) {
        this.wordId = wordId;
        this.name = name;
        this.detail = detail;
    }

    public FavoriteTerm(int wordId, String name, String detail, int isFree,
                        ArrayList<String> headings, ArrayList<String> descriptions) {
        this(wordId, name, detail);
        this.isFree = isFree;
        this.headings = headings;
        this.descriptions = descriptions;
    }

    public int getWordId() {
        return wordId;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    /** 1 when the word is free, 0 when it needs the premium upgrade. */
    public int getIsFree() {
        return isFree;
    }

    public int getImageId() {
        return wordId;
    }

    public ArrayList<String> getHeadings() {
        return headings;
    }

    public ArrayList<String> getDescriptions() {
        return descriptions;
    }
}
