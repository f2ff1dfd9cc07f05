/*
 * Holds one line of the credits history. The sign is not stored; it comes from `type`, and `value`
 * is shown as the text after it.
 */
package com.galralin.cartwash.bean;

/**
 * One line of the credits history: type 1 earned (+), 2 spent (-).
 */
public class CreditesDetailsInfo {
    private String imageUrl;
    private String title;
    private String add_time;
    private int type;
    /**
     * Text without a sign; the sign is chosen from `type`.
     */
    private String value;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
