/*
 * Runnable that defers one call: run passes the stored items list and listener to the sender's a
 * method on whichever thread executes it.
 */
package unnamed;

import java.util.List;

public class ReportTask implements Runnable {
    public final List items;
    public final com.tencent.wxop.stat.h listener;
    public final ReportSender sender;

    public ReportTask(ReportSender sender, List items, com.tencent.wxop.stat.h listener) {
        this.sender = sender;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.sender.a(this.items, this.listener);
    }
}
