/*
 * Immutable holder of a news item's three strings; each is set once in the constructor and
 * afterwards only read through its getter.
 */
package com.seltavik.ld.dict.d;

/**
 * A news item: a title, a short description and the page it links to.
 */
public class ContentItem {

    private final String title;
    private final String description;
    private final String url;

    public ContentItem(String title, String description, String url) {
        this.title = title;
        this.description = description;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
