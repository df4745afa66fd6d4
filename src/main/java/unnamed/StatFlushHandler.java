/*
 * Implements h for the stats code. a() calls StatServiceImpl.c() and, once au.b().a() reaches the
 * configured maximum batch report count, calls au.b().a with that count. b() calls
 * StatServiceImpl.d(), and the constructor ignores its task.
 */
package unnamed;

import com.tencent.wxop.stat.StatConfig;
import com.tencent.wxop.stat.StatServiceImpl;

public class StatFlushHandler implements com.tencent.wxop.stat.h {

    public StatFlushHandler(StatSendTask task) {
    }

    @Override
    public void a() {
        StatServiceImpl.c();
        if (com.tencent.wxop.stat.au.b().a() >= StatConfig.getMaxBatchReportCount()) {
            com.tencent.wxop.stat.au.b().a(StatConfig.getMaxBatchReportCount());
        }
    }

    @Override
    public void b()
    {
        StatServiceImpl.d();
    }
}
