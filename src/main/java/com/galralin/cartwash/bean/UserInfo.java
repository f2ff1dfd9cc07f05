/*
 * Gson fills this from both the postLogin and the getUserInfo answers, which share one ApiService
 * method. RetrofitClient reads user_id and token from the stored copy on every request: withUser
 * adds both, and userIdPart adds only user_id. A stored instance therefore decides who each
 * request acts as.
 */
package com.galralin.cartwash.bean;

/**
 * The logged-in user, also what PropertyUtil stores. balance is decimal text; order_no,
 * device_no and order_status (0 to 4) describe the order in progress, if any; status "2" is a
 * frozen account.
 */
public class UserInfo {
    /**
     * Sent as the token form field on every form request; a null here goes out as an empty string.
     */
    private String token;
    private String user_id;
    private String user_mobile;
    private String user_nickname;
    private String user_avatar;
    private String user_sex;
    private String balance;
    private int coupon;
    private int free;
    private int no_readMsgNum;
    private String order_no;
    private String device_no;
    /**
     * This is an int, so a missing key parses to 0.
     */
    private int order_status;
    private String status;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public String getBalance() {
        return balance;
    }

    public int getCoupon() {
        return coupon;
    }

    public int getFree() {
        return free;
    }

    public int getNo_readMsgNum() {
        return no_readMsgNum;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getDevice_no() {
        return device_no;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getStatus() {
        return status;
    }
}
