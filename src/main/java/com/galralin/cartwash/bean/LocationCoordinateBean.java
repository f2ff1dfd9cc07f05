/*
 * Holds a station's position and order settings, filled through setters one field at a time, since
 * the only constructor takes no arguments. Screens set `distance` after working it out. Comparing
 * `getDistance` across instances then picks the closest station.
 */
package com.galralin.cartwash.bean;

/**
 * Not from the server: the screens build one per station to find the nearest (distance in
 * metres).
 */
public class LocationCoordinateBean {
    /**
     * Whole metres in an `int`. For example, 1234.7 m stored by a cast becomes 1234.
     */
    private int distance;
    private double latitude;
    private double longitude;
    private String id;
    private int default_wash_type;
    private int more_type;
    private String device_no;
    private String title;
    private String make_order_type;
    private String device_kind;

    public int getDistance() {
        return distance;
    }

    /**
     * The distance is set by the screen, not by the server.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDefault_wash_type() {
        return default_wash_type;
    }

    public void setDefault_wash_type(int default_wash_type) {
        this.default_wash_type = default_wash_type;
    }

    public int getMore_type() {
        return more_type;
    }

    public void setMore_type(int more_type) {
        this.more_type = more_type;
    }

    public String getDevice_no() {
        return device_no;
    }

    public void setDevice_no(String device_no) {
        this.device_no = device_no;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMake_order_type() {
        return make_order_type;
    }

    public void setMake_order_type(String make_order_type) {
        this.make_order_type = make_order_type;
    }

    public String getDevice_kind() {
        return device_kind;
    }

    public void setDevice_kind(String device_kind) {
        this.device_kind = device_kind;
    }
}
