package com.galralin.cartwash.bean;

/**
 * The id of the SMS code just sent; login sends it back.
 */
public class SendSmsCodeInfo {
    private String msg_id;

    public String getMsg_id() {
        return msg_id;
    }
}
