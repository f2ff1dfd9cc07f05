/*
 * Exercises login by SMS code. askCode types a mobile, taps the code button and returns the code
 * the server recorded for that mobile. Typing the code into its field is then the only step taken
 * before waiting for the outcome. Tests cover a login that saves the user and opens home, refusals
 * for a wrong code, a frozen account and a short mobile, and the entry from the login-mode screen.
 */
package com.galralin.cartwash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.galralin.cartwash.Backend;
import com.galralin.cartwash.R;
import com.galralin.cartwash.utils.PropertyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginUserActivityTest {

    /** Types the mobile and asks for a code; the code the stand-in made. */
    private static String askCode(LoginUserActivity login, String mobile) {
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        Ui.tapGuarded(login.findViewById(R.id.tv_code_get));
        Backend.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Right after sending, the button must show the 60-second countdown label, not just raise
        // the toast.
        assertEquals("已发送60秒", ((TextView) login.findViewById(R.id.tv_code_get)).getText().toString());
        // Each sms value is a pair of mobile and code; the first pair whose mobile matches returns
        // its code.
        for (String[] sent : Backend.server().store().sms.values()) {
            if (sent[0].equals(mobile)) {
                return sent[1];
            }
        }
        // Reached only when no code was recorded for this mobile, failing the test with the mobile
        // named.
        throw new AssertionError("no code for " + mobile);
    }

    private static void type(LoginUserActivity login, String code) {
        ((EditText) login.findViewById(R.id.et_verification_code)).setText(code);
    }

    @Test
    public void theCodeLogsInSavesTheUserAndOpensHome() {
        // A mobile unused by other tests keeps askCode's first-match lookup from returning their
        // codes.
        String mobile = Backend.newMobile();
        Backend.server();
        LoginUserActivity login = Robolectric.buildActivity(LoginUserActivity.class).setup().get();
        type(login, askCode(login, mobile));
        Backend.waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(mobile, PropertyUtil.getPropertyUtil().getUserInfo().getUser_mobile());
        // The saved token must be the very one the server store holds for this mobile's user.
        assertEquals(Backend.server().store().user(mobile).token, PropertyUtil.getPropertyUtil().getUserInfo().getToken());
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortMobileWrongCodeAndFrozenUserAreRefused() {
        String mobile = Backend.newMobile();
        Backend.server();
        LoginUserActivity login = Robolectric.buildActivity(LoginUserActivity.class).setup().get();
        String code = askCode(login, mobile);

        // Any code but the real one is typed: 000000, or 111111 when the real code happens to be
        // 000000, so the wrong-code path is taken every time.
        type(login, code.equals("000000") ? "111111" : "000000");
        Backend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The freeze comes after the code was issued, so the same valid code now reaches the
        // frozen-account check rather than the wrong-code one.
        Backend.server().store().freeze(mobile, true);
        type(login, code);
        // the wait dialog shows first; the frozen notice is the support library's AlertDialog
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        // The frozen notice's text is read through the framework's message view id.
        Dialog frozen = ShadowDialog.getLatestDialog();
        assertEquals("你的帐号已被冻结，请联系客服电话进行解冻申请",
                ((TextView) frozen.findViewById(android.R.id.message)).getText().toString());
        // A frozen account must leave the login screen open.
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.et_mobile)).setText("1390000");
        // Seven digits fail the length check at once, so the toast is asserted with no wait.
        Ui.tapGuarded(login.findViewById(R.id.tv_code_get));
        assertEquals("请输入完整的手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLoginModeEntryOpensSmsLogin() {
        SelectModeLoginActivity mode = Robolectric.buildActivity(SelectModeLoginActivity.class).setup().get();
        Ui.tap(mode.findViewById(R.id.btn_login_sms));
        // The mode screen's SMS button must start the SMS login screen; the intent is read from
        // that activity's own shadow.
        assertEquals(LoginUserActivity.class.getName(), shadowOf(mode).getNextStartedActivity().getComponent().getClassName());
    }
}
