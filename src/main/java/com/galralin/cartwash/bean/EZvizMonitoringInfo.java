package com.galralin.cartwash.bean;

/**
 * A bare answer (no envelope): data is the URL of the station camera's snapshot.
 */
public class EZvizMonitoringInfo {
    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
