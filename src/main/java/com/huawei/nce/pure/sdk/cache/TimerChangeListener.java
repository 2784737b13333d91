/*
 * Time-based ChangeListener that answers true once per interval and restarts the interval each
 * time it does.
 */
package com.huawei.nce.pure.sdk.cache;

/**
 * 定时判断是否变化
 *
 */
public class TimerChangeListener implements ChangeListener {

    private static final long INTERNAL_SECOND = 60 * 60 * 1000L;

    private static final long INIT_INTERNAL = 0;

    private long lastChangeTime = INIT_INTERNAL;

    private long internal;

    public TimerChangeListener() {
        this(INTERNAL_SECOND);
    }

    public TimerChangeListener(long internal) {
        this.internal = internal;
    }

    @Override
    public boolean isChange() {
        // lastChangeTime starts at 0, so the first call is true; with the one-hour default, the
        // next true comes an hour later.
        boolean isChange = (System.currentTimeMillis() > lastChangeTime + internal);
        if (isChange) {
            lastChangeTime = System.currentTimeMillis();
        }
        return isChange;
    }
}
