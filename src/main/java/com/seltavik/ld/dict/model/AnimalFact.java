/*
 * Immutable holder for a fact row. The two-argument constructor leaves detail and extra null, so
 * getDetail returns null for facts built from only an id and a name.
 */
package com.seltavik.ld.dict.model;

/**
 * One row of usp_master: an animal fact with its name, its detail text and an extra value.
 */
public class AnimalFact {

    private final int id;
    private final String name;
    private final String detail;
    private final String extra;

    public AnimalFact(int id, String name) {
        this(id, name, null, null);
    }

    public AnimalFact(int id, String name, String detail, String extra) {
        this.id = id;
        this.name = name;
        this.detail = detail;
        this.extra = extra;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }
}
