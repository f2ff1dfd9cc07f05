package com.galralin.cartwash.bean;

/**
 * A bare answer (no envelope): the home banner (its text is msg), its colours (#RRGGBB),
 * the customer-service phone and the activity image (shown unless active_start is "0").
 */
public class HomeWarnInfo {
    private String code;
    private String msg;
    private String font_color;
    private String back_color;
    private String jumpId;
    private String kfphone;
    private String active_start;
    private String imageUrl;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getFont_color() {
        return font_color;
    }

    public String getBack_color() {
        return back_color;
    }

    public String getJumpId() {
        return jumpId;
    }

    public String getKfphone() {
        return kfphone;
    }

    public String getActive_start() {
        return active_start;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
