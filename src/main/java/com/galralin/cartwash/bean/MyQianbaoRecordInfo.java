/*
 * Read-only wallet entry that Gson fills by field name from each page of getBalanceList. The
 * getters return the parsed text and type code unchanged.
 */
package com.galralin.cartwash.bean;

/**
 * One wallet record: type 1 income, 2 expense.
 */
public class MyQianbaoRecordInfo {
    private String title;
    private String money;
    private String add_time;
    private int type;

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getAdd_time() {
        return add_time;
    }

    public int getType() {
        return type;
    }
}
