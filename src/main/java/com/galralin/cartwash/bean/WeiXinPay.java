/*
 * Read-only payment parameters parsed by Gson from the postWechatPayCard answer. The mixed
 * camel-case and underscore names must match the server keys exactly, or the field stays null.
 */
package com.galralin.cartwash.bean;

/**
 * What WeChat Pay needs to open its payment screen.
 */
public class WeiXinPay {
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String time_stamp;
    private String pay_sign;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public String getPay_sign() {
        return pay_sign;
    }
}
