package com.galralin.cartwash.bean;

/**
 * The month-card order created for payment from the balance.
 */
public class BalancePayInfo {
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }
}
