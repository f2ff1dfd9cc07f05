/*
 * Plain holder for a running-state check result. All four values, including wash_seconds, are kept
 * as Strings.
 */
package com.galralin.cartwash.bean;

public class CheckRunningInfo {
    private String start_wash;
    private String start_cf;
    /**
     * This is text, not a number: a value such as "30" must be parsed before it can be used as a
     * count.
     */
    private String wash_seconds;
    private String is_ok;


    public String getStart_wash() {
        return start_wash;
    }

    public void setStart_wash(String start_wash) {
        this.start_wash = start_wash;
    }

    public String getStart_cf() {
        return start_cf;
    }

    public void setStart_cf(String start_cf) {
        this.start_cf = start_cf;
    }

    public String getWash_seconds() {
        return wash_seconds;
    }

    public void setWash_seconds(String wash_seconds) {
        this.wash_seconds = wash_seconds;
    }

    public String getIs_ok() {
        return is_ok;
    }

    public void setIs_ok(String is_ok) {
        this.is_ok = is_ok;
    }
}
