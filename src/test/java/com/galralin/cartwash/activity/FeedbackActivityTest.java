/*
 * Checks the feedback screen with one picture already picked. Submitting with no text shows a
 * refusal toast and keeps the screen open. Submitting with text finishes it and stores the content
 * and the one image for the logged-in user.
 */
package com.galralin.cartwash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.galralin.cartwash.Backend;
import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackWithTextAndPictureIsStoredAndEmptyTextRefused() throws Exception {
        UserInfo user = Backend.login();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView images = activity.findViewById(R.id.rcl_images);
        Ui.pickPicture(activity, images.getChildAt(0));
        // Two grid children mean the picked picture is in place, so both submits below carry an
        // image.
        Backend.waitFor(() -> images.getChildCount() == 2);

        Ui.tap(activity.findViewById(R.id.tv_sure));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // The empty-text refusal must leave the screen open for another try.
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_feedback)).setText("希望增加夜间营业");
        Ui.tap(activity.findViewById(R.id.tv_sure));
        Backend.waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> stored = null;
        // The last stored feedback carrying this user's id is the one checked.
        for (Map<String, String> f : Backend.server().store().feedbacks) {
            stored = user.getUser_id().equals(f.get("user_id")) ? f : stored;
        }
        assertEquals("希望增加夜间营业", stored.get("content"));
        // One picture was picked, so splitting the comma-separated images field gives exactly one
        // entry.
        assertEquals(1, stored.get("images").split(",").length);
    }
}
