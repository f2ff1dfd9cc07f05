/*
 * Read-only holder for one wash order as the server sends it. Gson fills the private fields by
 * reflection, matching each JSON key to a field name, and the getters only return those values.
 * RetrofitClient gets it singly from getOrderDetail and as a list from getOrderList.
 */
package com.galralin.cartwash.bean;

/**
 * A wash order. status 1 washing, 2 done, 3 failed; comment > 0 once rated. Money fields are
 * decimal text.
 */
public class MyOrderInfo {
    /**
     * The field names must stay spelled exactly as the server's keys, underscores included. There
     * are no setters or annotations and Gson maps by name, so a renamed field simply stays null.
     */
    private String order_no;
    private String orderstatusshow;
    private String add_time;
    private String pay_money;
    private String money;
    private String pay_time;
    private String title;
    private String car_no;
    private String paytypeshow;
    private String wash_before;
    private String wash_end;
    private String finish_remark;
    private String address;
    private String device_no;
    /**
     * This is an int, so a missing key parses to 0, which matches none of the listed states.
     */
    private int status;
    private int comment;

    public String getOrder_no() {
        return order_no;
    }

    public String getOrderstatusshow() {
        return orderstatusshow;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getMoney() {
        return money;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getTitle() {
        return title;
    }

    public String getCar_no() {
        return car_no;
    }

    public String getPaytypeshow() {
        return paytypeshow;
    }

    public String getWash_before() {
        return wash_before;
    }

    public String getWash_end() {
        return wash_end;
    }

    public String getFinish_remark() {
        return finish_remark;
    }

    public String getAddress() {
        return address;
    }

    public String getDevice_no() {
        return device_no;
    }

    public int getStatus() {
        return status;
    }

    public int getComment() {
        return comment;
    }
}
