// Test-side stand-in for the Sunmi POS printer service: a bindable service whose prints can be read back.
package woyou.aidlservice.jiuiv5;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Prints onto paper that tests can read: {@link #printed()} gives the text as it would come out
 * (columns joined by " | ", "[bitmap WxH]" for pictures), {@link #commands()} every call made.
 * Robolectric: return {@link #PRINTER} from a binding, e.g. with
 * shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, StubPrinterService.PRINTER),
 * or build this service and call onBind.
 */
public class StubPrinterService extends Service {

    public static final Printer PRINTER = new Printer();

    @Override
    public IBinder onBind(Intent intent) {
        return PRINTER;
    }

    public static String printed() {
        return PRINTER.paper.toString();
    }

    public static List<String> commands() {
        return PRINTER.commands;
    }

    public static void reset() {
        PRINTER.paper.setLength(0);
        PRINTER.commands.clear();
    }

    public static class Printer extends IWoyouService.Stub {

        final StringBuilder paper = new StringBuilder();
        final List<String> commands = new ArrayList<>();

        @Override
        public void setAlignment(int alignment, ICallback callback) {
            commands.add("setAlignment " + alignment);
        }

        @Override
        public void setFontSize(float fontSize, ICallback callback) {
            commands.add("setFontSize " + fontSize);
        }

        @Override
        public void sendRAWData(byte[] data, ICallback callback) {
            // Only the byte count is kept and nothing reaches paper, whereas the printer acts on
            // the raw command bytes.
            commands.add("sendRAWData " + data.length);
        }

        @Override
        public void printText(String text, ICallback callback) {
            commands.add("printText " + text);
            paper.append(text);
        }

        @Override
        public void lineWrap(int n, ICallback callback) {
            commands.add("lineWrap " + n);
            for (int i = 0; i < n; i++) {
                paper.append('\n');
            }
        }

        @Override
        public void printColumnsString(String[] texts, int[] widths, int[] aligns, ICallback callback) {
            // Widths and aligns are ignored, so cells are not padded to column widths as they are
            // on the device.
            String row = String.join(" | ", texts);
            commands.add("printColumnsString " + row);
            paper.append(row).append('\n');
        }

        @Override
        public void printBitmap(Bitmap bitmap, ICallback callback) {
            String mark = "[bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]";
            commands.add("printBitmap " + mark);
            paper.append(mark).append('\n');
        }
    }
}
