package com.galralin.cartwash.bean;

/**
 * A wash mode of a station; id is the wash_type of an order.
 */
public class WashCarModelInfo {
    private int id;
    private String ico;
    private String title;
    private String desc;
    private String wash_price;

    public int getId() {
        return id;
    }

    public String getIco() {
        return ico;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getWash_price() {
        return wash_price;
    }
}
