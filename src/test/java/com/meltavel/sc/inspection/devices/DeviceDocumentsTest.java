/*
 * Checks the document list for a device template. The template id from the extra goes into the
 * list request. A tap on a row picks the viewer by document type: a PDF opens the file display
 * screen with its URL kept in RNComponent, and an image document opens the image preview with all
 * its file URLs as a JSON array string.
 */
package com.meltavel.sc.inspection.devices;

import static com.meltavel.sc.inspection.devices.DeviceListTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.InspectionInstructionListActivity;
import com.meltavel.sc.inspection.activity.InstructionImagesPreviewActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.renlebex.sc.rncomponent.RNComponent;
import com.renlebex.sc.rncomponent.activity.FileDisplayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import okhttp3.HttpUrl;

/** A device template's documents are listed; a PDF opens in the file viewer, other kinds as images. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDocumentsTest {
    private static final String LIST = "/facility/api/device_document";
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
    public void theTemplatesDocumentsAreListedAndOpenByTheirKind() throws Exception {
        backend.on("GET", LIST, "{\"success\":true,\"code\":\"0\",\"listData\":["
                + "{\"documentName\":\"使用手册\",\"documentType\":\"PDF\",\"files\":[\"http://files.example/manual.pdf\"]},"
                + "{\"documentName\":\"接线图\",\"documentType\":\"IMAGE\",\"files\":[\"http://files.example/a.png\",\"http://files.example/b.png\"]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionInstructionListActivity.class).putExtra("template_id", "3");
        InspectionInstructionListActivity activity = Robolectric.buildActivity(InspectionInstructionListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_instruction_list);
        // The adapter is taken from the RecyclerView itself, so no view layout is needed and taps
        // go straight through its item listener.
        BaseQuickAdapter<?, ?> documents = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> documents.getData().size() == 2);
        HttpUrl url = backend.requests("GET", LIST).get(0).getRequestUrl();
        assertEquals("3", url.queryParameter("templateId"));
        // The template id from the extra becomes the templateId query, and paging starts at index
        // 0.
        assertEquals("0", url.queryParameter("pageIndex"));

        // Row 0 is the PDF with a single file; that file's URL is what the file viewer will show.
        documents.getOnItemClickListener().onItemClick(documents, null, 0);
        assertEquals(FileDisplayActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The PDF URL is stored on the RNComponent singleton instead of in the intent, so it is
        // checked there.
        assertEquals("http://files.example/manual.pdf", RNComponent.getInstance().getRNTFilePreviewManagerName());

        // The first started intent was already consumed, so the next get returns the one from this
        // second tap.
        documents.getOnItemClickListener().onItemClick(documents, null, 1);
        Intent images = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(InstructionImagesPreviewActivity.class.getName(), images.getComponent().getClassName());
        // Both image URLs are passed together, in list order, as one JSON array string.
        assertEquals("[\"http://files.example/a.png\",\"http://files.example/b.png\"]", images.getStringExtra("files"));
    }
}
