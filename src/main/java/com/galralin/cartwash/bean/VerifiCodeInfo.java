/*
 * Holds one verification-code record through plain getters and setters. It has five Strings,
 * including a code URL and two times, plus an int status that reads as 0 when unset.
 */
package com.galralin.cartwash.bean;

public class VerifiCodeInfo {

    private String add_time;
    /**
     * A URL string only; nothing in this class fetches or validates it.
     */
    private String verifi_code_url;
    private String verifi_time;
    private String title;
    private String device_title;
    /**
     * The only numeric field; no constants in this class say which values are valid.
     */
    private int status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getVerifi_time() {
        return verifi_time;
    }

    public void setVerifi_time(String verifi_time) {
        this.verifi_time = verifi_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVerifi_code_url() {
        return verifi_code_url;
    }

    public void setVerifi_code_url(String verifi_code_url) {
        this.verifi_code_url = verifi_code_url;
    }

    public String getDevice_title() {
        return device_title;
    }

    public void setDevice_title(String device_title) {
        this.device_title = device_title;
    }
}
