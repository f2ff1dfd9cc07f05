/*
 * Read-only user match that Gson parses from the getSearchUser answer to a mobile_key query.
 * user_id and mobile stay text, as the server sends them.
 */
package com.galralin.cartwash.bean;

/**
 * A user found by phone number.
 */
public class SearchResultInfo {
    private String user_id;
    private String mobile;
    private String user_nickname;
    private String user_avatar;

    public String getUser_id() {
        return user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }
}
