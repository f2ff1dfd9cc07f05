package com.galralin.cartwash.bean;

/**
 * What a scan starts. Both a bare answer and the data of an envelope, so it has its own
 * code and msg. data is "order", "pay", "coupon" or "free"; cmd_code "1" paused, "2" start.
 */
public class ScanOrderOpenInfo {
    private String code;
    private String msg;
    private String data;
    private String device_type;
    private String cmd_code;
    private String order_no;
    private String device_no;
    private String payMoney;
    private String type;
    private String pay_type_id;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public String getDevice_type() {
        return device_type;
    }

    public String getCmd_code() {
        return cmd_code;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getDevice_no() {
        return device_no;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getType() {
        return type;
    }

    public String getPay_type_id() {
        return pay_type_id;
    }
}
