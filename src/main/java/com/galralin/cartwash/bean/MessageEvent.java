package com.galralin.cartwash.bean;

/**
 * An EventBus event: message names what happened ("MyInformationUpdate", "updateBalance",
 * "MyCoupon", or 55555 / 66666 for a coupon / voucher given away), message2 the list row it
 * concerns.
 */
public class MessageEvent<T> {
    private T message;
    private int message2;

    public MessageEvent(T message) {
        this.message = message;
    }

    public MessageEvent(T message, int message2) {
        this.message = message;
        this.message2 = message2;
    }

    public T getMessage() {
        return message;
    }

    public int getMessage2() {
        return message2;
    }
}
