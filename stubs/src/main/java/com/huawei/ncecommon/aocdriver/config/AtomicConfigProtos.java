// Stand-in for the device-driver framework's atomic-configuration message (outside platform code;
// a protobuf message there, a plain value class here).
package com.huawei.ncecommon.aocdriver.config;

public final class AtomicConfigProtos {
    private AtomicConfigProtos() {
    }

    public static final class AtomicConfig {
    }
}
