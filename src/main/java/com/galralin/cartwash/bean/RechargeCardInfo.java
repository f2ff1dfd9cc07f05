package com.galralin.cartwash.bean;

/**
 * A month-card offer: disMoney is the price to pay, money the original price, discount
 * exactly " 0" when there is none.
 */
public class RechargeCardInfo {
    private String money;
    private String disMoney;
    private String discount;
    private String content;
    private String free_num;
    private int activity_id;
    private int day;

    public String getMoney() {
        return money;
    }

    public String getDisMoney() {
        return disMoney;
    }

    public String getDiscount() {
        return discount;
    }

    public String getContent() {
        return content;
    }

    public String getFree_num() {
        return free_num;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public int getDay() {
        return day;
    }
}
