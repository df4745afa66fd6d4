/*
 * Exercises the three decoration review screens against a fake backend that answers the upload and
 * the pass, refuse and close calls. Each screen opens with id b1. Submit is tapped empty first to
 * check the toast, then tapped again with text, and the posted body is parsed for id and remark.
 * Approving also needs a signature bitmap, delivered through the data transmission provider; it is
 * uploaded first, and the pass call carries the returned URL.
 */
package com.meltavel.sc.inspection;

import static com.meltavel.sc.inspection.InspectionTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.inspection.activity.buildmanage.BuildManageAgreeActivity;
import com.meltavel.sc.inspection.activity.buildmanage.BuildManageCloseActivity;
import com.meltavel.sc.inspection.activity.buildmanage.BuildManageRefuseActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** Decoration applications: approving needs an opinion and a signature (uploaded first); refusing and closing send their reason. */
@RunWith(RobolectricTestRunner.class)
public class BuildManageDisposeTest {
    /**
     * The upload answers with a JSON string, which is the URL the pass body must carry as sign.
     */
    private static final String UPLOAD = "/tool/api/oss/uploadObject-bus";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        backend.on("POST", UPLOAD, FakeBackend.ok("\"http://img.example/sign.jpg\""))
                .on("POST", "/inspection/api/build/pass", "{\"success\":true}")
                .on("POST", "/inspection/api/build/refuse", "{\"success\":true}")
                .on("POST", "/inspection/api/build/close", "{\"success\":true}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Every screen gets id b1 as an extra, and each posted body must send it back.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", "b1");
        return Robolectric.buildActivity(screen, start).setup().get();
    }

    /**
     * Waits for the first POST to the path and parses it; later requests to the same path are
     * ignored, and if none arrives in time, get(0) throws.
     */
    private JSONObject sent(String path) throws InterruptedException {
        waitFor(() -> !backend.requests("POST", path).isEmpty());
        return JSON.parseObject(backend.requests("POST", path).get(0).getBody().readUtf8());
    }

    @Test
    public void approvingNeedsAnOpinionAndASignatureWhichIsSentAlong() throws Exception {
        BuildManageAgreeActivity activity = open(BuildManageAgreeActivity.class);
        activity.findViewById(R.id.tv_submit).performClick();
        // The opinion is checked before the signature: an empty form gives the opinion toast, and
        // a form with text but no signature gives the signature toast.
        assertEquals("请输入审核意见", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_content)).setText("同意施工");
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请签名", ShadowToast.getTextOfLatestToast());

        // The signature arrives as a CommonAction keyed sign_bitmap; the looper is idled so the
        // screen has it before submit is tapped again.
        DataTransmissionProvider.getInstance().sendMessage(new CommonAction("sign_bitmap", Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_submit).performClick();

        // The pass body's sign field holds the uploaded URL, which shows the upload finished
        // before the pass call was sent.
        JSONObject pass = sent("/inspection/api/build/pass");
        assertEquals("b1", pass.getString("id"));
        assertEquals("同意施工", pass.getString("remark"));
        assertEquals("http://img.example/sign.jpg", pass.getString("sign"));
        // The screen finishes only after the pass call is answered, which can come after the
        // request is recorded, hence the wait.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingAndClosingSendTheirReason() throws Exception {
        BuildManageRefuseActivity refuse = open(BuildManageRefuseActivity.class);
        refuse.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        ((EditText) refuse.findViewById(R.id.et_content)).setText("材料不全");
        refuse.findViewById(R.id.tv_submit).performClick();
        JSONObject refused = sent("/inspection/api/build/refuse");
        assertEquals("b1", refused.getString("id"));
        assertEquals("材料不全", refused.getString("remark"));

        // The close screen is submitted straight away with text; its empty-form toast is not
        // checked here.
        BuildManageCloseActivity close = open(BuildManageCloseActivity.class);
        ((EditText) close.findViewById(R.id.et_content)).setText("业主撤回");
        close.findViewById(R.id.tv_submit).performClick();
        JSONObject closed = sent("/inspection/api/build/close");
        assertEquals("b1", closed.getString("id"));
        assertEquals("业主撤回", closed.getString("remark"));
        waitFor(close::isFinishing);
        assertTrue(close.isFinishing());
    }
}
