/*
 * Read-only refund entry that Gson fills by field name from each page of getRefundList. The
 * getters return the parsed values unchanged.
 */
package com.galralin.cartwash.bean;

/**
 * One refund request: status 0 pending, 1 done, 2 refused (statusshow says it in words).
 */
public class RefundMoneyInfo {
    private String money;
    private String account;
    private String bank;
    private String add_time;
    private String statusshow;
    /**
     * This is an int, so a missing key parses to 0 and reads as pending.
     */
    private int status;

    public String getMoney() {
        return money;
    }

    public String getAccount() {
        return account;
    }

    public String getBank() {
        return bank;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getStatusshow() {
        return statusshow;
    }

    public int getStatus() {
        return status;
    }
}
