// Stand-in for the call-chain tracing (TALC) SDK's tracker manager (outside platform code).
// Tracking is on when the setting talc.enabled (system property) is "true"; it is off by default.
package com.huawei.talc.api;

public class TrackerManager {
    public static final String ENABLED_SETTING = "talc.enabled";

    TrackerManager() {
    }

    /**
     * A tracker for one span; client marks a span of an outgoing call, otherwise of a served one.
     */
    public Tracker createTracker(boolean client) {
        return new Tracker(client);
    }

    public boolean enableTracker() {
        return Boolean.parseBoolean(System.getProperty(ENABLED_SETTING, "false"));
    }
}
