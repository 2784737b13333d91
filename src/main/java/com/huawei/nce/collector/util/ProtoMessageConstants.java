/*
 * Constant message type name string "MESSAGE".
 */
package com.huawei.nce.collector.util;

public final class ProtoMessageConstants {
    public static final String MESSAGE_TYPE = "MESSAGE";

    private ProtoMessageConstants() {
    }
}
