/*
 * Checks the document viewer in three ways. First, a documentId drives a GET of the device's
 * document list, and the first entry's url is handed to FileOpenActivity as the url extra before
 * the screen finishes. Second, an id of 0 together with a local file url fetches nothing and shows
 * the empty state. Third, convertExcelToPdf turns a real .xls built with POI into a PDF in the
 * same folder and opens that PDF. The PDF is then read back with a text extractor to prove the
 * cell contents survived the conversion.
 */
package com.meltavel.sc.inspection.devices;

import static com.meltavel.sc.inspection.devices.DeviceListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.componentservice.component.activity.FileOpenActivity;
import com.meltavel.sc.inspection.activity.FileDisplayActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

/** A device's document: it is fetched by its id and opened; an Excel file is first turned into a PDF. */
@RunWith(RobolectricTestRunner.class)
public class FileDisplayTest {
    /**
     * Gives each test its own directory, deleted afterwards. Because the PDF is written next to
     * its source, the converted file lands here as well.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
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
    public void theDocumentIsFetchedByItsIdAndItsFirstFileOpens() throws Exception {
        // Two entries are returned, but only the first url is expected to be opened.
        backend.on("GET", "/facility/api/device_document/31", FakeBackend.ok(
                "[{\"url\":\"http://files.example/manual.pdf\"},{\"url\":\"http://files.example/other.pdf\"}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDisplayActivity.class).putExtra("documentId", "31");
        FileDisplayActivity activity = Robolectric.buildActivity(FileDisplayActivity.class, intent).setup().get();
        // The activity finishes after starting the opener, so isFinishing marks the point where
        // the started intent can be read.
        waitFor(activity::isFinishing);

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FileOpenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://files.example/manual.pdf", next.getStringExtra("url"));
    }

    @Test
    public void withoutADocumentOrAWebAddressNothingIsFetchedAndTheEmptyStateShows() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDisplayActivity.class)
                .putExtra("documentId", "0").putExtra("url", "file:///sdcard/manual.pdf");
        FileDisplayActivity activity = Robolectric.buildActivity(FileDisplayActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        // The download button is hidden along with the empty state being shown.
        assertEquals(View.GONE, activity.downloadButton.getVisibility());
        // No request of any kind reaches the backend.
        assertTrue(backend.requests().isEmpty());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anExcelFileIsConvertedToAPdfBesideItThatOpens() throws Exception {
        File xls = new File(folder.getRoot(), "report.xls");
        try (Workbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
            Sheet sheet = workbook.createSheet();
            sheet.createRow(0).createCell(0).setCellValue("Pump A");
            sheet.createRow(1).createCell(0).setCellValue("Checked");
            workbook.write(out);
        }
        // Built with no extras, so nothing is fetched; the conversion is called directly on the
        // local file.
        FileDisplayActivity activity = Robolectric.buildActivity(FileDisplayActivity.class).setup().get();

        activity.convertExcelToPdf(xls.getPath());

        // The PDF takes the source's name with .xls replaced by .pdf, in the same folder:
        // report.xls becomes report.pdf.
        File pdf = new File(folder.getRoot(), "report.pdf");
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FileOpenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(pdf.getPath(), next.getStringExtra("url"));
        // Only page 1 is read; both rows of the two-row sheet must appear on it.
        String text = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
        assertTrue(text.contains("Pump A") && text.contains("Checked"));
    }

    @Test
    public void aSpreadsheetWithNumbersIsConvertedWithThem() throws Exception {
        File xls = new File(folder.getRoot(), "readings.xls");
        try (Workbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
            Sheet sheet = workbook.createSheet();
            sheet.createRow(0).createCell(0).setCellValue("Pressure");
            // A numeric cell checks that non-text values are written into the PDF too, so its text
            // must contain 42.
            sheet.createRow(1).createCell(0).setCellValue(42);
            workbook.write(out);
        }
        FileDisplayActivity activity = Robolectric.buildActivity(FileDisplayActivity.class).setup().get();

        activity.convertExcelToPdf(xls.getPath());

        assertEquals(new File(folder.getRoot(), "readings.pdf").getPath(), Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        String text = new PdfTextExtractor(new PdfReader(new File(folder.getRoot(), "readings.pdf").getPath())).getTextFromPage(1);
        assertTrue(text.contains("Pressure") && text.contains("42"));
    }
}
