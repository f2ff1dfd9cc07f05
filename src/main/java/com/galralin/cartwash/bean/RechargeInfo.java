package com.galralin.cartwash.bean;

/**
 * A balance top-up option: free_num "0" means a cash bonus instead of free washes.
 */
public class RechargeInfo {
    private int id;
    private String money;
    private String discount;
    private String free_num;

    public int getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getDiscount() {
        return discount;
    }

    public String getFree_num() {
        return free_num;
    }
}
