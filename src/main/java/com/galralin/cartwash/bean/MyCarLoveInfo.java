package com.galralin.cartwash.bean;

/**
 * One of the user's cars (its plate).
 */
public class MyCarLoveInfo {
    private String car_no;

    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }
}
