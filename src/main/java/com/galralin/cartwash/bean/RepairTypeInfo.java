/*
 * Fault category from getFaultCategory, filled by Gson by field name and read-only afterwards.
 */
package com.galralin.cartwash.bean;

/**
 * A fault category.
 */
public class RepairTypeInfo {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
