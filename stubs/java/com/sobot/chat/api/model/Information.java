// Stand-in for Sobot's chat SDK (com.sobot.chat), a chat service that can't be had here: who is
// asking, for the app's SobotUtils to fill.
package com.sobot.chat.api.model;

import java.io.Serializable;

public class Information implements Serializable {
    private String appkey, uid, uname;

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
