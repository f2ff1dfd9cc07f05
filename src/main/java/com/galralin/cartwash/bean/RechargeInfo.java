package com.galralin.cartwash.bean;

/**
 * A balance top-up option: money, discount and free_num (inherited; free_num "0" means a cash
 * bonus of discount instead of free washes) and its id. It is a RechargeCardInfo so that
 * MainRechargeAdapter (type 1) shows it.
 */
public class RechargeInfo extends RechargeCardInfo {
    private int id;

    public int getId() {
        return id;
    }
}
