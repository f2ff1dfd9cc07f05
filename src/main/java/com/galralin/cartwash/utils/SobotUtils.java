/*
 * Starts the Sobot customer-service chat for the user PropertyUtil holds, passing that user's id
 * and nickname so the conversation is tied to the account.
 */
package com.galralin.cartwash.utils;

import android.content.Context;

import com.galralin.cartwash.bean.UserInfo;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

/**
 * Opens the online customer-service chat for the logged-in user.
 */
public class SobotUtils {

    public static void startSobot(Context context) {
        // The uid and the name given to the chat both come from the user saved at login.
        UserInfo user = PropertyUtil.getPropertyUtil().getUserInfo();
        Information information = new Information();
        information.setAppkey("YOUR_SOBOT_APP_KEY");
        information.setUid(user.getUser_id());
        information.setUname(user.getUser_nickname());
        SobotApi.startSobotChat(context, information);
    }
}
