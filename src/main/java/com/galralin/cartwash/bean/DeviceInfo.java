/*
 * Describes one wash station as the map's bottom sheet shows it. The fields are read only through
 * getters. Price and stop text are kept as text.
 */
package com.galralin.cartwash.bean;

import java.util.ArrayList;

/**
 * One station as the map's bottom sheet shows it. getLabel() never returns null.
 */
public class DeviceInfo {
    private String device_no;
    private String wash_price;
    private String address;
    private String title;
    private String stop_text;
    private int status;
    private int status_flag;
    private ArrayList<String> label;

    public String getDevice_no() {
        return device_no;
    }

    public String getWash_price() {
        return wash_price;
    }

    public String getAddress() {
        return address;
    }

    public String getTitle() {
        return title;
    }

    public String getStop_text() {
        return stop_text;
    }

    public int getStatus() {
        return status;
    }

    public int getStatus_flag() {
        return status_flag;
    }

    public ArrayList<String> getLabel() {
        // When `label` is null, a new empty list is returned on each call and never stored. Adding
        // to that list changes nothing in this object.
        return label == null ? new ArrayList<String>() : label;
    }
}
