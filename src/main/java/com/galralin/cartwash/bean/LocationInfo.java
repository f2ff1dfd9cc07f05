/*
 * Serializable holder for one device location entry, with getters and setters that store and
 * return values unchanged. Because it implements Serializable, an instance can be put into an
 * Intent extra or a Bundle and read back in another activity. Most values, including id and the
 * coordinates, are Strings. status, stop_check, status_flag, more_type, default_wash_type and
 * auto_open are ints that read as 0 when unset.
 */
package com.galralin.cartwash.bean;

import java.io.Serializable;

public class LocationInfo implements Serializable {

    /**
     * This is a String here, whereas DeviceDetailsInfo keeps id as an int.
     */
    private String id;
    private String address;
    private int status;
    private String device_leader;
    private String leader_mobile;
    /**
     * Coordinates are text: parse them, for example with Double.parseDouble("30.5"), and check for
     * null or an empty string before using them as numbers.
     */
    private String longitude;
    private String latitude;
    private String device_no;
    private String statshow;
    private String queue;
    private String score;
    private String car_no;
    private String add_time;
    /**
     * The price is kept as text, matching DeviceDetailsInfo.wash_price, and callers must parse it
     * before any arithmetic.
     */
    private String wash_price;
    private int more_type;
    private int default_wash_type;
    private int auto_open;
    private String make_order_type;
    /**
     * This is an int here and a String in DeviceDetailsInfo.
     */
    private int stop_check;
    private int status_flag;
    private String title;
    private  String device_kind;
    /**
     * index0 to index3 are four separate Strings; no array or ordering logic ties them together.
     */
    private String index0;
    private String index1;
    private String index2;
    private String index3;
    /**
     * A text reference that is null until set; nothing in this class loads or checks it.
     */
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDevice_kind() {
        return device_kind;
    }

    public void setDevice_kind(String device_kind) {
        this.device_kind = device_kind;
    }

    public String getMake_order_type() {
        return make_order_type;
    }

    public void setMake_order_type(String make_order_type) {
        this.make_order_type = make_order_type;
    }

    public String getIndex0() {
        return index0;
    }

    public void setIndex0(String index0) {
        this.index0 = index0;
    }

    public String getIndex1() {
        return index1;
    }

    public void setIndex1(String index1) {
        this.index1 = index1;
    }

    public String getIndex2() {
        return index2;
    }

    public void setIndex2(String index2) {
        this.index2 = index2;
    }

    public String getIndex3() {
        return index3;
    }

    public void setIndex3(String index3) {
        this.index3 = index3;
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

    public int getAuto_open() {
        return auto_open;
    }

    public void setAuto_open(int auto_open) {
        this.auto_open = auto_open;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns an int, so a value taken from DeviceDetailsInfo.getStop_check must be parsed first,
     * for example with Integer.parseInt("1").
     */
    public int getStop_check() {
        return stop_check;
    }

    public void setStop_check(int stop_check) {
        this.stop_check = stop_check;
    }

    public int getStatus_flag() {
        return status_flag;
    }

    public void setStatus_flag(int status_flag) {
        this.status_flag = status_flag;
    }

    /**
     * Returns the String id, or null if it was never set.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDevice_leader() {
        return device_leader;
    }

    public void setDevice_leader(String device_leader) {
        this.device_leader = device_leader;
    }

    public String getLeader_mobile() {
        return leader_mobile;
    }

    public void setLeader_mobile(String leader_mobile) {
        this.leader_mobile = leader_mobile;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDevice_no() {
        return device_no;
    }

    public void setDevice_no(String device_no) {
        this.device_no = device_no;
    }

    public String getStatshow() {
        return statshow;
    }

    public void setStatshow(String statshow) {
        this.statshow = statshow;
    }

    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Returns whatever text was last set, with no formatting or validation.
     */
    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    /**
     * Returns the raw price text; callers add any currency or unit formatting themselves.
     */
    public String getWash_price() {
        return wash_price;
    }

    public void setWash_price(String wash_price) {
        this.wash_price = wash_price;
    }
}
