/*
 * Command strings sent to the device CLI over SSH. DISPLAY_DIAGINFO and DIR end with a space
 * because an argument is appended, as getFileList does by adding the path after DIR.
 */
package com.huawei.nce.ptnvrpfault.collect.v5.util;

/**
 * 命令采集
 *
 */
public final class ComCmd {
    public static final String RETURN = "return";

    public static final String DISPLAY_DIAGINFO = "display diagnostic-information ";

    public static final String DIR = "dir ";

    public static final String DISPLAY_CLOCK = "display clock";

    public static final String DISPLAY_STARTUP = "display startup";

    public static final String SCREEN_LENGTH_0_TEMPORARY = "screen-length 0 temporary";

    public static final String DISPLAY_DEVICE = "display device";

    private ComCmd() {
    }
}
