// Stand-in for the call-chain tracing (TALC) SDK's entry point (outside platform code).
package com.huawei.talc.api;

public final class TrackerFactory {
    private static final TrackerManager MANAGER = new TrackerManager();

    private TrackerFactory() {
    }

    public static TrackerManager getTrackerManager() {
        return MANAGER;
    }
}
