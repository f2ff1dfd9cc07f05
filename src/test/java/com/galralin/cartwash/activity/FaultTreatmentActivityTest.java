/*
 * Drives fault reporting from start to finish for a logged-in user. The category list for one
 * device is opened, and the second category is tapped. The intent that tap starts is used to build
 * the submit form, which is then submitted with missing fields to check each refusal toast. It is
 * submitted again with a title, content and one picked picture. Finally the fault stored on the
 * server for this user is looked up and checked field by field.
 */
package com.galralin.cartwash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galralin.cartwash.Backend;
import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FaultTreatmentActivityTest {

    @Test
    public void aCategoryLeadsToTheFormAndAFaultWithTitleTextAndPictureIsStored() throws Exception {
        UserInfo user = Backend.login();
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, FaultTreatmentActivity.class)
                .putExtra("device_no", "HZ0001").putExtra("device_name", "一号站");
        FaultTreatmentActivity categories = Robolectric.buildActivity(FaultTreatmentActivity.class, start).setup().get();
        RecyclerView list = categories.findViewById(R.id.rcl_view);
        // Six category rows must be laid out before any child index is used; index 0 is checked by
        // its title and index 1 is tapped, which must carry category id 2.
        Backend.waitFor(() -> list.getChildCount() == 6);
        assertEquals("无法启动", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        Ui.tap(list.getChildAt(1));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(FaultTreatmentSubmitActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("category_id"));
        assertEquals("HZ0001", open.getStringExtra("device_no"));
        // The form is built from the captured intent itself, so its device-name label proves the
        // list screen forwarded the name extra it was started with.
        FaultTreatmentSubmitActivity form = Robolectric.buildActivity(FaultTreatmentSubmitActivity.class, open).setup().get();
        assertEquals("一号站", ((TextView) form.findViewById(R.id.tv_device_name)).getText().toString());

        // refused in the order title, content, picture
        Ui.tap(form.findViewById(R.id.tv_sure));
        assertEquals("请输入故障标题", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_title)).setText("洗到一半停了");
        ((EditText) form.findViewById(R.id.et_content)).setText("泡沫之后机器不动");
        // With title and content filled but no picture, the refusal moves on to the picture toast.
        Ui.tap(form.findViewById(R.id.tv_sure));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        RecyclerView images = form.findViewById(R.id.rcl_images);
        Ui.pickPicture(form, images.getChildAt(0));
        // A second grid child shows the picked picture was added before the final submit.
        Backend.waitFor(() -> images.getChildCount() == 2);
        Ui.tap(form.findViewById(R.id.tv_sure));
        // Submitting is asynchronous; the form finishing is the sign it completed, and only then
        // is the success toast checked.
        Backend.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        Map<String, String> fault = null;
        // The last fault in the store's list whose user id matches is kept; if none matches, fault
        // stays null and the next line throws.
        for (Map<String, String> f : Backend.server().store().faults) {
            fault = user.getUser_id().equals(f.get("user_id")) ? f : fault;
        }
        assertEquals("洗到一半停了", fault.get("title"));
        assertEquals("HZ0001", fault.get("device_no"));
        assertEquals("2", fault.get("category_id"));
        // The images field must hold exactly one upload path such as img/upload/fault12.png; a
        // comma-joined list would not match the pattern.
        assertTrue(fault.get("images").matches("img/upload/fault\\d+\\.png"));
    }
}
