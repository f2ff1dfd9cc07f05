/*
 * Robolectric tests for the refund request screen, run against the Backend test server. Each test
 * logs in first and then opens the screen with open(), which passes a "Money" extra of "30.00".
 * scan() sends a typed card number through the camera screen and hands its result code back to the
 * refund screen. submit() taps the submit button and confirms the dialog that follows. The first
 * test fills every field, submits, checks the stored user and then follows the app into the refund
 * record list. The second test checks each refusal toast and that the stored balance is left at
 * 3000.
 */
package com.galralin.cartwash.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.galralin.cartwash.Backend;
import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.UserInfo;
import com.galralin.cartwash.dialog.BottomDialog;
import com.galralin.cartwash.server.Store;
import com.galralin.cartwash.widget.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyRefundApplyActivityTest {

    private static MyRefundApplyActivity open() {
        // The amount arrives as a string extra, and the first test expects the screen to show it
        // as "¥ 30.00".
        return Robolectric.buildActivity(MyRefundApplyActivity.class, new Intent().putExtra("Money", "30.00")).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Scans a bank card: the camera stand-in takes the typed number in place of a photo. */
    private static void scan(MyRefundApplyActivity refund, String number) {
        Ui.tap(refund.findViewById(R.id.im_scan_scan));
        // Takes the camera request the scan tap just started. Reusing camera.intent in
        // receiveResult below matches its request code, so the refund screen's onActivityResult
        // handles the answer.
        ShadowActivity.IntentForResult camera = shadowOf(refund).getNextStartedActivityForResult();
        CameraActivity shot = Robolectric.buildActivity(CameraActivity.class, camera.intent).setup().get();
        ((TextView) shot.findViewById(CameraActivity.ID_INPUT)).setText(number);
        shot.findViewById(CameraActivity.ID_CONFIRM).performClick();
        // No data intent is passed back, only the camera screen's result code, so whatever the
        // refund screen reads next has to come from elsewhere.
        shadowOf(refund).receiveResult(camera.intent, shadowOf(shot).getResultCode(), null);
    }

    private static void submit(MyRefundApplyActivity refund) {
        // Ui.tap idles the main looper, so the confirmation AlertDialog is already the latest
        // dialog when its positive button is clicked.
        Ui.tap(refund.findViewById(R.id.btn_sure));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aCompleteRequestWithAScannedCardIsStoredAndEmptiesTheBalance() {
        UserInfo user = Backend.login();
        MyRefundApplyActivity refund = open();
        assertEquals("¥ 30.00", text(refund, R.id.tv_money));

        Ui.tap(refund.findViewById(R.id.rl_select_reason));
        // The reason picker opens as a BottomDialog, and the wait holds until it is the latest
        // dialog so the wheel can be reached.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomDialog);
        // The wheel's item at position 1 is picked and confirmed, and the reason field should then
        // read "附近没有站点".
        Dialog reasons = ShadowDialog.getLatestDialog();
        ((WheelView) reasons.findViewById(R.id.wheelView)).performItemClick(null, 1, 1);
        reasons.findViewById(R.id.tv_sure).performClick();
        assertEquals("附近没有站点", text(refund, R.id.ed_refund_reason));

        scan(refund, "6222 0212 3456 7890 123");
        // The scanned "6222 0212 3456 7890 123" shows up in the account field with its spaces
        // removed, as 19 digits.
        Backend.waitFor(() -> text(refund, R.id.et_account).equals("6222021234567890123"));
        type(refund, R.id.et_bank, "中国工商银行");
        type(refund, R.id.et_user_realname, "张三");
        type(refund, R.id.et_id_number, "33010219900101123X");
        submit(refund);
        // The success toast arrives asynchronously, so the checks on the stored user wait until it
        // appears.
        Backend.waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        Store.User u = Backend.server().store().user(user.getUser_mobile());
        // The balance falls to 0, and the refund entry keeps the amount as the string "30.00".
        assertEquals(0, u.balance);
        assertEquals("30.00", u.refunds.get(0).get("money"));
        // After success the account field is cleared.
        assertEquals("", text(refund, R.id.et_account));

        // The record list is started from the application context, so its intent is read from the
        // application's shadow rather than the activity's.
        Intent records = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyRefundRecordListActivity list = Robolectric.buildActivity(MyRefundRecordListActivity.class, records).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcl_view);
        // The list is checked once two rows are laid out, and the first of them is the new
        // request, still under review.
        Backend.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("审核中", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("退款金额：¥30.00", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void missingOrWrongFieldsAndUnreadableCardsAreRefusedWithTheirMessages() {
        UserInfo user = Backend.login();
        MyRefundApplyActivity refund = open();
        // A five-digit scan is refused with the unreadable-card toast.
        scan(refund, "12345");
        Backend.waitFor(() -> "不能识别,请重试".equals(ShadowToast.getTextOfLatestToast()));

        // The reason "其他" counts as no reason. Its toast comes first even though the account,
        // bank, name and ID fields are still empty.
        type(refund, R.id.ed_refund_reason, "其他");
        Ui.tap(refund.findViewById(R.id.btn_sure));
        assertEquals("必须填写退款原因", ShadowToast.getTextOfLatestToast());
        type(refund, R.id.ed_refund_reason, "搬家了");
        type(refund, R.id.et_account, "6222021234567890123");
        type(refund, R.id.et_bank, "中国工商银行");
        type(refund, R.id.et_user_realname, "张三");
        // A plain tap is enough here: the missing ID number is refused before any confirmation
        // dialog opens.
        Ui.tap(refund.findViewById(R.id.btn_sure));
        assertEquals("请填写身份证号", ShadowToast.getTextOfLatestToast());

        type(refund, R.id.et_id_number, "123");
        // A three-character ID number passes the presence check and reaches the confirmation. The
        // refusal toast then arrives asynchronously, which is why it is waited for.
        submit(refund);
        Backend.waitFor(() -> "请输入正确的身份证号".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused request the stored balance is unchanged.
        assertEquals(3000, Backend.server().store().user(user.getUser_mobile()).balance);
    }
}
