package com.galralin.cartwash.bean;

/**
 * A coupon (coupon_id) or free-wash voucher (free_id) the user holds; id is the holding's
 * own id, source 2 or 3 means it may be shared or given away.
 */
public class MyCouponsInfo {
    private int id;
    private int coupon_id;
    private int free_id;
    private int source;
    private int status;
    private String title;
    private String money;
    private String end_time;
    private String content;

    public int getId() {
        return id;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public int getFree_id() {
        return free_id;
    }

    public int getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getContent() {
        return content;
    }
}
