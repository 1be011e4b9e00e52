/*
 * Mutable bean with an implicit no-argument constructor and a getter and setter per field, so
 * every field starts as null and is filled in one by one after creation.
 */
package com.seltavik.ld.dict.d;

/**
 * A click on another app's flyer or menu entry, kept so that clicked apps come last.
 */
public class CrossAppRecord {

    private String id;
    private String name;
    private String appUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
