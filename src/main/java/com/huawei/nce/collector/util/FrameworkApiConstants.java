/*
 * Shared separator strings, underscore and hyphen.
 */
package com.huawei.nce.collector.util;

public final class FrameworkApiConstants {

    public static final String UNDERSCORE = "_";

    public static final String HYPHEN = "-";

    private FrameworkApiConstants() {
    }
}
