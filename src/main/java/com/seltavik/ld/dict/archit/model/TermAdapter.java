/*
 * Holds the search field's text, which starts as an empty string rather than null so it can be
 * read without a null check.
 */
package com.seltavik.ld.dict.archit.model;

/**
 * Search state of the term list: the text typed in the search field (variable adapter of
 * activity_list_of_terms).
 */
public class TermAdapter {

    private String query = "";

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
