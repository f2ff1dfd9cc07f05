package com.galralin.cartwash.retrofitclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.galralin.cartwash.Backend;
import com.galralin.cartwash.bean.SendSmsCodeInfo;
import com.galralin.cartwash.bean.UserInfo;
import com.galralin.cartwash.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void wrongCodeIsRefusedAndTheRightOneGivesAToken() {
        String mobile = Backend.newMobile();
        Backend.server();
        HttpResponse<SendSmsCodeInfo> sms = Backend.call(s -> RetrofitClient.getInstance().postMapSendSms(mobile, "", s));
        assertEquals("0", sms.getCode());
        String msgId = sms.getData().getMsg_id();
        String code = Backend.server().smsCode(msgId);
        // Picks a code that surely differs from the issued one: "111111" if the server issued
        // "000000", otherwise "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";

        HttpResponse<UserInfo> refused = Backend.call(s -> RetrofitClient.getInstance().postMapUserLogin(mobile, wrong, msgId, s));
        assertNotEquals("0", refused.getCode());
        assertFalse(StringUtil.isEmpty(refused.getMsg()));

        HttpResponse<UserInfo> user = Backend.call(s -> RetrofitClient.getInstance().postMapUserLogin(mobile, code, msgId, s));
        assertEquals("0", user.getCode());
        assertFalse(StringUtil.isEmpty(user.getData().getToken()));
        assertEquals(mobile, user.getData().getUser_mobile());
    }
}
