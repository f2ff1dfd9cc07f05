package com.galralin.cartwash.bean;

/**
 * A bare answer (no envelope) to placing an order: data is the new order number, or the
 * amount due when msg is "账户余额不足".
 */
public class PayOrderInfo {
    private String code;
    private String msg;
    private String data;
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

    public String getType() {
        return type;
    }

    public String getPay_type_id() {
        return pay_type_id;
    }
}
