package com.galralin.cartwash.bean;

/**
 * Seconds allowed for the check before a wash starts.
 */
public class TiaokuanInfo {
    private int time;

    public int getTime() {
        return time;
    }
}
