// Stand-in for the call-chain tracing (TALC) SDK's manager (outside platform code): holds the
// current thread's trace context.
package com.huawei.talc.impl;

public final class TalcMgr {
    private static final TalcMgr INSTANCE = new TalcMgr();

    private final ThreadLocal<Object> threadLocal = new ThreadLocal<>();

    private TalcMgr() {
    }

    public static TalcMgr getInstance() {
        return INSTANCE;
    }

    public ThreadLocal<Object> getThreadLocal() {
        return threadLocal;
    }
}
