/*
 * Exercises the profile screen against the Backend's Store: editing the nickname through
 * MyInformationEidtActivity, the sex dialog, the avatar upload, changing the mobile through
 * MobileEdit1Activity with an SMS code, and closing the account. Most checks go through
 * toastAfterTap, which clears earlier toasts, taps, and waits for the next toast. A refusal shown
 * at once and a server message are therefore read the same way. Each result is then checked both
 * on screen and in the Store.
 */
package com.galralin.cartwash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galralin.cartwash.Backend;
import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.UserInfo;
import com.galralin.cartwash.server.Store;
import com.galralin.cartwash.utils.PropertyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyInformationActivityTest {

    private static String text(MyInformationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps and answers the toast that follows (a refusal on the spot or the server's msg). */
    private static String toastAfterTap(View view) {
        // Without the reset, a toast from an earlier step would end the wait at once.
        ShadowToast.reset();
        Ui.tap(view);
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static Store store() {
        return Backend.server().store();
    }

    @Test
    public void theProfileShowsTheUserAndANewNicknameIsSavedAndAnEmptyOneRefused() {
        UserInfo user = Backend.login();
        MyInformationActivity info = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        assertEquals(user.getUser_nickname(), text(info, R.id.tv_nickname));
        assertEquals(user.getUser_mobile(), text(info, R.id.tv_mobile));
        // A new login has no sex set, which shows as 未设置.
        assertEquals("未设置", text(info, R.id.tv_sex));

        Ui.tap(info.findViewById(R.id.rl_nickname));
        MyInformationEidtActivity edit = Robolectric.buildActivity(MyInformationEidtActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        EditText content = edit.findViewById(R.id.et_content);
        assertEquals(user.getUser_nickname(), content.getText().toString());
        content.setText("");
        // An empty nickname is refused before any request is sent, and the edit screen stays open.
        assertEquals("修改内容不能为空", toastAfterTap(edit.findViewById(R.id.tv_sure)));
        assertFalse(edit.isFinishing());

        content.setText("洗车达人");
        assertEquals("修改成功", toastAfterTap(edit.findViewById(R.id.tv_sure)));
        // The profile updates its nickname only after the edit screen finishes.
        Backend.waitFor(() -> edit.isFinishing() && text(info, R.id.tv_nickname).equals("洗车达人"));
        assertEquals("洗车达人", store().user(user.getUser_mobile()).nickname);
    }

    @Test
    public void aPickedSexIsSavedAndConfirmingAgainWithoutAPickKeepsIt() {
        UserInfo user = Backend.login();
        MyInformationActivity info = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        Ui.tap(info.findViewById(R.id.rl_sex));
        AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is 女, which the store keeps as sex 2, as the last assertion of this test shows.
        sex.getListView().performItemClick(null, 1, 1);
        sex.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> text(info, R.id.tv_sex).equals("女"));

        // opened again, the dialog stands on 女, and confirming it as it stands keeps 女
        MyInformationActivity reopened = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        Backend.waitFor(() -> text(reopened, R.id.tv_sex).equals("女"));
        Ui.tap(reopened.findViewById(R.id.rl_sex));
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // The reopened dialog marks the saved choice, item 1, as checked.
        assertEquals(1, again.getListView().getCheckedItemPosition());
        ShadowToast.reset();
        // Confirming without a new pick still saves, reports 修改成功, and leaves sex at 2.
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", store().user(user.getUser_mobile()).sex);
    }

    @Test
    public void aChosenPictureBecomesTheAvatar() throws Exception {
        UserInfo user = Backend.login();
        MyInformationActivity info = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        Ui.pickPicture(info, info.findViewById(R.id.iv_user_image));
        // The wait ends once the locally stored user info has a non-empty avatar.
        Backend.waitFor(() -> !PropertyUtil.getPropertyUtil().getUserInfo().getUser_avatar().isEmpty());
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        String avatar = store().user(user.getUser_mobile()).avatar;
        // The store keys the uploaded file by the name without the img/upload/ prefix, while the
        // user's avatar field keeps the prefixed path.
        assertNotNull(store().files.get(avatar.replace("img/upload/", "")));
        // Locally the avatar is the server base URL joined to that path.
        assertEquals(Backend.server().baseUrl() + avatar, PropertyUtil.getPropertyUtil().getUserInfo().getUser_avatar());
    }

    @Test
    public void aNewMobileWithItsCodeIsSavedAndAWrongCodeRefused() {
        UserInfo user = Backend.login();
        MyInformationActivity info = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        Ui.tap(info.findViewById(R.id.rl_phone));
        MobileEdit1Activity edit = Robolectric.buildActivity(MobileEdit1Activity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        String mobile = Backend.newMobile();
        ((EditText) edit.findViewById(R.id.et_mobile)).setText(mobile);
        assertEquals("验证码已发送", toastAfterTap(edit.findViewById(R.id.tv_code_get)));
        String code = null;
        // Each sms entry maps a key to values whose first element is the mobile; the code of the
        // last matching entry is kept.
        for (Map.Entry<String, String[]> sent : store().sms.entrySet()) {
            code = sent.getValue()[0].equals(mobile) ? Backend.server().smsCode(sent.getKey()) : code;
        }

        EditText codeInput = edit.findViewById(R.id.et_verification_code);
        // This picks a code that is sure to differ: 000000, or 111111 when 000000 is the real
        // code.
        codeInput.setText(code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toastAfterTap(edit.findViewById(R.id.tv_sure)));
        assertFalse(edit.isFinishing());
        // A refused code leaves no user under the new mobile.
        assertNull(store().user(mobile));

        codeInput.setText(code);
        assertEquals("修改成功", toastAfterTap(edit.findViewById(R.id.tv_sure)));
        Backend.waitFor(() -> edit.isFinishing() && text(info, R.id.tv_mobile).equals(mobile));
        // The same user id now sits under the new mobile.
        assertEquals(user.getUser_id(), store().user(mobile).id);
    }

    @Test
    public void closingTheAccountLogsOutButABalanceRefusesIt() {
        UserInfo rich = Backend.login();
        MyInformationActivity info = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        // The default login user holds a balance, so closing is refused and the user stays in the
        // store.
        assertEquals("您还有未使用的金额，故无法注销账号。", toastAfterTap(info.findViewById(R.id.btn_close_account)));
        assertNotNull(store().user(rich.getUser_mobile()));

        String mobile = Backend.newMobile();
        // A new mobile with a zero balance can be closed once the confirm dialog's positive button
        // is tapped.
        store().setBalance(mobile, "0.00");
        Backend.login(mobile);
        MyInformationActivity empty = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        Ui.tap(empty.findViewById(R.id.btn_close_account));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Ui.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.waitFor(empty::isFinishing);
        // Closing clears the local token and removes the user from the store.
        assertNull(PropertyUtil.getPropertyUtil().getUserInfo().getToken());
        assertNull(store().user(mobile));
    }
}
