/*
 * Describes one message to the user. All fields are read-only except `is_read`, the only field
 * with a setter, so a screen can mark a message opened.
 */
package com.galralin.cartwash.bean;

/**
 * A message to the user; detail_url is its page, is_read 1 once opened.
 */
public class MyMessageInfo {
    private int id;
    private String title;
    private String content;
    private String add_time;
    private String detail_url;
    private int is_read;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public int getIs_read() {
        return is_read;
    }

    /**
     * The list adapter reads this on each bind. Setting it to 1 and then notifying the adapter
     * hides the unread dot.
     */
    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }
}
