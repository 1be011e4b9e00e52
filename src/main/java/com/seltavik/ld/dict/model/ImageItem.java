/*
 * Immutable triple of term id, term name and image string, set once by the constructor and read
 * back through getters.
 */
package com.seltavik.ld.dict.model;

/**
 * A term shown by its picture: in a grid of a data set or on the image timeline.
 */
public class ImageItem {

    private final int termId;
    private final String termName;
    private final String image;

    public ImageItem(int termId, String termName, String image) {
        this.termId = termId;
        this.termName = termName;
        this.image = image;
    }

    public int getTermId() {
        return termId;
    }

    public String getTermName() {
        return termName;
    }

    public String getImage() {
        return image;
    }
}
