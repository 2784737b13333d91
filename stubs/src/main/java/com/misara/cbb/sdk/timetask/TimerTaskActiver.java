/*
 * Stand-in for the platform SDK's TimerTaskActiver (com.misara.cbb.sdk.timetask, outside code): a
 * task that an AsynchEngine runs again and again, waiting its period (milliseconds, default 1000)
 * after each run. active is one run; here it does nothing.
 */
package com.misara.cbb.sdk.timetask;

public abstract class TimerTaskActiver {
    private long period = 1000L;

    public long getPeriod() {
        return period;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    /**
     * One run of the task; the answer tells whether it did work.
     */
    public boolean active() {
        return true;
    }
}
