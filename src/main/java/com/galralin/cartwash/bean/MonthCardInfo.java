/*
 * Describes one of the user's month cards, read only through getters. The list adapter formats
 * `day` and `money`; the other fields are shown as given.
 */
package com.galralin.cartwash.bean;

/**
 * One of the user's month cards: day is the days left.
 */
public class MonthCardInfo {
    /**
     * The adapter treats 0 or less as expired.
     */
    private int day;
    private String car_no;
    private String title;
    private String end_time;
    private String add_time;
    /**
     * Text; the list shows it after a "¥".
     */
    private String money;

    public int getDay() {
        return day;
    }

    public String getCar_no() {
        return car_no;
    }

    public String getTitle() {
        return title;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getMoney() {
        return money;
    }
}
