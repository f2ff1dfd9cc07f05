package com.galralin.cartwash.bean;

/**
 * A refund reason the user can pick.
 */
public class RefunReasonInfo {
    private String title;

    public String getTitle() {
        return title;
    }
}
