/*
 * Answers, for each receiver class name, whether the whitelist applies, using a fixed table filled
 * once when the single lazily created instance is built.
 */
package com.huawei.nce.collector.whitekist;

import java.util.HashMap;
import java.util.Map;

/**
 * whitelist configuration helper
 */
public final class WhitelistHelper {
    private static final String UDP_RECEIVER = "com.huawei.nce.collector.input.receiver.UDPReceiver";

    private static final String TELEMETRY_GRPC = "com.huawei.nce.collector.input.receiver.GrpcRecevier";

    private final Map<String, Boolean> defaultConfig;

    private WhitelistHelper() {
        defaultConfig = new HashMap<>();
        initializeConfig();
    }

    public static WhitelistHelper getInstance() {
        return WhitelistHelperHolder.INSTANCE;
    }

    /**
     * is whitelist enabled
     *
     * @param receiverName             receiver name
     * @return true-enabled,false disabled.
     */
    public boolean isConfig(String receiverName) {
        // Names missing from the table count as disabled; the null check avoids unboxing a missing
        // entry.
        return defaultConfig.get(receiverName) != null && defaultConfig.get(receiverName);
    }

    /**
     * initialize the whitelist configuration
     */
    private void initializeConfig() {
        // Only the UDP receiver is enabled; the gRPC receiver has an entry, but it is false.
        defaultConfig.put(UDP_RECEIVER, true);
        defaultConfig.put(TELEMETRY_GRPC, false);
    }

    private static class WhitelistHelperHolder {
        private static final WhitelistHelper INSTANCE = new WhitelistHelper();
    }
}
