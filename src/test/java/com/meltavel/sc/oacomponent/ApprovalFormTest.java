/*
 * Covers OAApplyActivity, the approval form screen. The first test reaches it from OAMainActivity
 * by clicking a workflow in the nested group grid, and the others start it directly with a
 * workflowId extra. The form definition comes from the form endpoint. Submitting checks the
 * required fields, uploads any picked files, then PUTs the field values together with the ids
 * taken from the intent and the form. setUp stores company id 12, which the form request must
 * carry.
 */
package com.meltavel.sc.oacomponent;

import static com.meltavel.sc.oacomponent.OATestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.oacomponent.activity.OAApplyActivity;
import com.meltavel.sc.oacomponent.activity.OAMainActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.HttpUrl;

/** Starting an approval form from the OA main screen: a required field left empty keeps the form back. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalFormTest {
    private static final String FORM = "/office/api/workflow/form";
    private static final String SUBMIT = "/office/api/workflow/submit";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        SharedPreferenceHelper.setCompanyid(12);
        SharedPreferenceHelper.setCompanyType("PROJECT");
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void formIsSentOnlyOnceItsRequiredFieldsAreFilled() throws Exception {
        // One group holding one workflow, so the main screen's group adapter ends up with one
        // entry.
        backend.on("GET", "/office/api/workflow/list", FakeBackend.ok("[{\"id\":\"g1\",\"groupName\":\"人事\","
                + "\"workflowList\":[{\"workflowId\":\"w1\",\"workflowName\":\"请假\",\"groupId\":\"g1\",\"uniqueKey\":\"LEAVE\"}]}]"));
        backend.on("GET", "/office/api/workflow/apply-list-app", "{\"success\":true,\"code\":\"0\",\"totalCount\":0,\"listData\":[]}");
        OAMainActivity main = Robolectric.buildActivity(OAMainActivity.class).setup().get();
        waitFor(() -> main.detailAdapter.getData().size() == 1);
        // The outer list is laid out first so its first group row exists. Then that row's inner
        // grid is laid out so its first workflow can be clicked.
        OATestSupport.layout(main.listRecyclerView);
        RecyclerView grid = main.listRecyclerView.getChildAt(0).findViewById(R.id.rv_item);
        OATestSupport.layout(grid);
        grid.getChildAt(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OAApplyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("w1", intent.getStringExtra("workflowId"));

        // The form has two input fields. "reason" is required and "note" is not.
        backend.on("GET", FORM, FakeBackend.ok("{\"workflowFormRequest\":{\"id\":\"f1\",\"workflowVersionId\":\"v2\",\"fieldList\":["
                + "{\"fieldId\":\"reason\",\"fieldName\":\"事由\",\"fieldType\":\"Input\",\"required\":\"YES\"},"
                + "{\"fieldId\":\"note\",\"fieldName\":\"备注\",\"fieldType\":\"Input\",\"required\":\"NO\"}]}}"));
        backend.on("PUT", SUBMIT, FakeBackend.ok("null"));
        OAApplyActivity form = Robolectric.buildActivity(OAApplyActivity.class, intent).setup().get();
        RecyclerView rows = form.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        HttpUrl asked = backend.requests("GET", FORM).get(0).getRequestUrl();
        assertEquals("w1", asked.queryParameter("workflowId"));
        assertEquals("12", asked.queryParameter("companyId"));
        OATestSupport.layout(rows);

        ((EditText) rows.getChildAt(1).findViewById(R.id.et_input_content)).setText("无");
        form.findViewById(R.id.tv_submit).performClick();
        // Submitting is refused with a toast, and no PUT reaches the back end.
        assertEquals("请填写完整数据", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.requests("PUT", SUBMIT).size());

        ((EditText) rows.getChildAt(0).findViewById(R.id.et_input_content)).setText("看病");
        form.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> backend.requests("PUT", SUBMIT).size() == 1);
        // The body carries isApply YES, the workflow and group ids from the intent, and the form
        // and version ids from the loaded form.
        JSONObject sent = new JSONObject(backend.requests("PUT", SUBMIT).get(0).getBody().readUtf8());
        assertEquals("YES", sent.getString("isApply"));
        assertEquals("w1", sent.getString("workflowId"));
        assertEquals("g1", sent.getString("groupId"));
        assertEquals("f1", sent.getString("formId"));
        assertEquals("v2", sent.getString("workflowVersionId"));
        JSONArray fields = sent.getJSONArray("workflowFieldDataList");
        // Both fields are sent, including the optional note. Each value is a JSON array, so the
        // reason is read at index 0.
        assertEquals(2, fields.length());
        assertEquals("看病", fields.getJSONObject(0).getJSONArray("fieldValue").getString(0));
    }

    @Test
    public void aDraftWhoseNodeIdPassesTheIntRangeFillsTheForm() throws Exception {
        // The draft's nodeId is 3000000000, which is above Integer.MAX_VALUE (2,147,483,647). The
        // form must still load, and the draft's reason value must be copied in.
        backend.on("GET", FORM, FakeBackend.ok("{\"workflowFormRequest\":{\"id\":\"f1\",\"fieldList\":["
                + "{\"fieldId\":\"reason\",\"fieldName\":\"事由\",\"fieldType\":\"Input\",\"required\":\"YES\"}]},"
                + "\"notSubmitApplyFormDataRequest\":{\"nodeId\":3000000000,\"workflowFieldDataList\":[{\"fieldId\":\"reason\",\"fieldValue\":[\"看病\"]}]}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OAApplyActivity.class).putExtra("workflowId", "w1");
        OAApplyActivity form = Robolectric.buildActivity(OAApplyActivity.class, intent).setup().get();
        RecyclerView rows = form.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The draft's value lands on the matching field in formData.
        assertEquals("看病", form.formData.getWorkflowFormRequest().getFieldList().get(0).getFieldValue().get(0));
    }

    @Test
    public void aFormWithAnUploadFieldLeftEmptyIsSentOnceTheOtherFilesAreUp() throws Exception {
        // Two upload fields, both optional. Only the second one gets a file.
        backend.on("GET", FORM, FakeBackend.ok("{\"workflowFormRequest\":{\"id\":\"f1\",\"workflowVersionId\":\"v2\",\"fieldList\":["
                + "{\"fieldId\":\"plan\",\"fieldName\":\"方案\",\"fieldType\":\"Upload\",\"required\":\"NO\"},"
                + "{\"fieldId\":\"photo\",\"fieldName\":\"照片\",\"fieldType\":\"Upload\",\"required\":\"NO\"}]}}"));
        backend.on("POST", "/tool/api/oss/uploadObject-bus", FakeBackend.ok("\"http://img.example/site.jpg\""));
        backend.on("PUT", SUBMIT, FakeBackend.ok("null"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OAApplyActivity.class)
                .putExtra("workflowId", "w1").putExtra("groupId", "g1");
        OAApplyActivity form = Robolectric.buildActivity(OAApplyActivity.class, intent).setup().get();
        waitFor(() -> form.adapter.getData().size() == 2);
        // A three-byte temporary file is the picked image. Its path, mime type and id are set as
        // the picker would set them.
        File photo = File.createTempFile("site", ".jpg");
        Files.write(photo.toPath(), new byte[]{9, 8, 7});
        ImageItem picked = new ImageItem();
        picked.path = photo.getPath();
        picked.mimeType = "image";
        picked.id = 1;
        // The file list is set directly on row 1's field. Row 0, "plan", stays empty.
        form.adapter.getData().get(1).setFilePath(new ArrayList<>(Collections.singletonList(picked)));

        form.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> backend.requests("PUT", SUBMIT).size() == 1);
        JSONArray fields = new JSONObject(backend.requests("PUT", SUBMIT).get(0).getBody().readUtf8()).getJSONArray("workflowFieldDataList");
        // Only the field that has a file is sent, and its value is the URL the upload returned.
        // The empty upload field is left out.
        assertEquals(1, fields.length());
        assertEquals("photo", fields.getJSONObject(0).getString("fieldId"));
        assertEquals("http://img.example/site.jpg", fields.getJSONObject(0).getJSONArray("fieldValue").getString(0));
    }
}
