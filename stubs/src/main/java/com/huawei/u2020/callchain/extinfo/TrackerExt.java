// Stand-in for the call-chain extension that attaches error details to the current trace (outside
// platform code): the details are written to the "com.huawei.u2020.callchain" log with the trace
// id of the thread's TALC context, when there is one.
package com.huawei.u2020.callchain.extinfo;

import com.huawei.talc.impl.TalcMgr;
import com.huawei.talc.impl.TalcThreadCtxExchange;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TrackerExt {
    private static final Logger LOG = LoggerFactory.getLogger("com.huawei.u2020.callchain");

    private static final TrackerExt INSTANCE = new TrackerExt();

    private TrackerExt() {
    }

    public static TrackerExt getInstance() {
        return INSTANCE;
    }

    public void addErrorInfo2ExtInfo(OpsStatus status, String errCode, String errDesc) {
        Object context = TalcMgr.getInstance().getThreadLocal().get();
        String traceId = context instanceof TalcThreadCtxExchange
            ? String.valueOf(((TalcThreadCtxExchange) context).getTraceID()) : "-";
        LOG.warn("call chain ext info: traceId={} opsStatus={} errCode={} errDesc={} thread={}", traceId, status,
            errCode, errDesc, Thread.currentThread().getName());
    }

    public void addErrorInfo2ExtInfo(OpsStatus status, int errCode, String errDesc) {
        addErrorInfo2ExtInfo(status, String.valueOf(errCode), errDesc);
    }
}
