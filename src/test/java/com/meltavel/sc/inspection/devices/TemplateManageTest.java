/*
 * Exercises the template edit screen and the category and brand/model management lists against a
 * FakeBackend stubbed under the /api/apps/fmp/ prefix. Each test drives a screen through its views
 * or its add dialog, then parses the recorded request body as JSON to check what was sent. Every
 * add dialog has an et_content field and a tv_quit_btn button, which submitDialog fills and
 * presses. Lists whose rows must be tapped are laid out by hand first.
 */
package com.meltavel.sc.inspection.devices;

import static com.meltavel.sc.inspection.devices.DeviceListTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.CategoryManageListActivity;
import com.meltavel.sc.inspection.activity.DeviceTemplateEditActivity;
import com.meltavel.sc.inspection.activity.ModelManageListActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Device templates, categories, brands and models: a template is edited; a category, a brand and a model are added. */
@RunWith(RobolectricTestRunner.class)
public class TemplateManageTest {
    /**
     * Common path prefix shared by every stubbed endpoint in this class.
     */
    private static final String FMP = "/api/apps/fmp/";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void anEditedTemplateIsSentWithItsCategoryAndModelsAndReturned() throws Exception {
        // The template has two categories and two models; the screen is expected to join the
        // category names with a dash and to show the first model name followed by 等.
        backend.on("GET", FMP + "template/5", "{\"data\":{\"id\":5,\"name\":\"烟感\",\"templateKey\":\"0\",\"brandId\":\"8\","
                        + "\"brandName\":\"安消\",\"categoryIds\":[1,2],\"categoryName\":[\"消防\",\"烟感\"],"
                        + "\"modelIds\":[12,13],\"modelName\":[\"A1\",\"A2\"]}}")
                .on("PUT", FMP + "template", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceTemplateEditActivity.class)
                .putExtra("action_type", "edit").putExtra("templateId", 5);
        DeviceTemplateEditActivity activity = Robolectric.buildActivity(DeviceTemplateEditActivity.class, intent).setup().get();
        // templateDetail is set once the GET reply is parsed, and the views are checked only after
        // that.
        waitFor(() -> activity.templateDetail != null);
        assertEquals("消防-烟感", activity.categoryView.getText().toString());
        assertEquals("A1等", activity.modelView.getText().toString());

        // The spaces around the name are typed on purpose, because the body must carry the trimmed
        // name.
        activity.nameEdit.setText(" 光电烟感 ");
        activity.submitButton.performClick();
        waitFor(activity::isFinishing);

        JsonObject sent = JsonParser.parseString(backend.requests("PUT", FMP + "template").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals(5, sent.get("id").getAsInt());
        assertEquals("光电烟感", sent.get("name").getAsString());
        // Of categoryIds 1 and 2, only the last one, 2, is sent as categoryId.
        assertEquals("2", sent.get("categoryId").getAsString());
        // Model ids arrive as numbers but are expected back as a JSON array of strings.
        assertEquals("[\"12\",\"13\"]", sent.get("modelIds").toString());
        assertEquals(1091, Shadows.shadowOf(activity).getResultCode());
        assertEquals("光电烟感", Shadows.shadowOf(activity).getResultIntent().getStringExtra("template_name"));
    }

    @Test
    public void anAddedCategoryIsCreatedAndTheListReloaded() throws Exception {
        // Two replies are registered for the same GET. The test expects the first on opening and
        // the second on the reload after the POST, which is how the count rises from 1 to 2.
        backend.on("GET", FMP + "category/list", "{\"data\":[{\"id\":1,\"name\":\"消防\"}]}")
                .on("GET", FMP + "category/list", "{\"data\":[{\"id\":1,\"name\":\"消防\"},{\"id\":2,\"name\":\"电梯\"}]}")
                .on("POST", FMP + "category", "{}");
        CategoryManageListActivity activity = Robolectric.buildActivity(CategoryManageListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_category_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        activity.findViewById(R.id.tv_add_parent).performClick();
        // The space-padded name must reach the POST trimmed.
        submitDialog(" 电梯 ");
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        JsonObject sent = JsonParser.parseString(backend.requests("POST", FMP + "category").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("电梯", sent.get("name").getAsString());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void anAddedBrandIsCreatedAndTheListReloaded() throws Exception {
        backend.on("GET", FMP + "brand/list/models", "{\"data\":[{\"id\":8,\"name\":\"安消\",\"model_list\":[{\"id\":12,\"name\":\"A1\"}]}]}")
                .on("POST", FMP + "brand", "{}");
        ModelManageListActivity activity = Robolectric.buildActivity(ModelManageListActivity.class).setup().get();
        // firmModelList is set on the first load, and its reference is kept so that the reload can
        // be detected by identity.
        waitFor(() -> activity.firmModelList != null);
        Object first = activity.firmModelList;

        activity.findViewById(R.id.tv_add_parent).performClick();
        submitDialog("海康");
        // A reload assigns a new object, so a reference comparison tells it apart from the first
        // list even though both replies are identical.
        waitFor(() -> activity.firmModelList != first);

        JsonObject sent = JsonParser.parseString(backend.requests("POST", FMP + "brand").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("海康", sent.get("name").getAsString());
        // the reloaded list gets the trailing add-model row once more
        assertEquals("新增型号", activity.firmModelList.getData().get(0).getModel_list().get(1).getName());
    }

    @Test
    public void aModelAddedUnderABrandIsCreatedForThatBrand() throws Exception {
        backend.on("GET", FMP + "brand/list/models", "{\"data\":[{\"id\":8,\"name\":\"安消\",\"model_list\":[{\"id\":12,\"name\":\"A1\"}]}]}")
                .on("POST", FMP + "model", "{}");
        ModelManageListActivity activity = Robolectric.buildActivity(ModelManageListActivity.class).setup().get();
        RecyclerView brands = activity.findViewById(R.id.rv_model_list);
        // Only the adapter's presence is awaited; the rows exist after the manual layout below.
        waitFor(() -> brands.getAdapter() != null);
        layout(brands);
        View brand = brands.getChildAt(0);
        // Tapping the brand's left label expands it and shows its nested model list.
        brand.findViewById(R.id.tv_category_left).performClick();
        RecyclerView models = brand.findViewById(R.id.rv_category_child);
        layout(models);

        // Index 1 is the row after the single model A1, which is the add-model row; tapping it
        // opens the dialog for brand 8.
        models.getChildAt(1).findViewById(R.id.tv_category_child).performClick();
        submitDialog("A2");
        // The POST is sent asynchronously, so the test waits until the backend has recorded it.
        waitFor(() -> !backend.requests("POST", FMP + "model").isEmpty());

        JsonObject sent = JsonParser.parseString(backend.requests("POST", FMP + "model").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("A2", sent.get("name").getAsString());
        assertEquals("8", sent.get("brandId").getAsString());
    }

    /**
     * A fixed, exact 480 by 800 measure and layout makes the RecyclerView create its visible rows,
     * without which getChildAt finds none.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /**
     * Works on the most recently shown dialog, so it must be called right after the tap that opens
     * it.
     */
    private static void submitDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.<EditText>findViewById(R.id.et_content).setText(text);
        dialog.findViewById(R.id.tv_quit_btn).performClick();
    }
}
