/*
 * Static helpers that default an empty task title and bound-check task ids; the private
 * constructor stops the class from being instantiated.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver;

/**
 * 长任务帮助类
 */
public final class LLCUtil {

    private static final int MAX_UUID_LENGTH = 36;

    private LLCUtil() {

    }

    public static String createTitle(String title) {
        if (title == null || title.isEmpty()) {
            return "LLC: ";
        }
        return title;
    }

    /**
     * True only for a non-null, non-empty id of at most 36 characters; the content is not checked,
     * so any 36-character text passes and a 37-character id fails.
     */
    public static boolean valilateTaskId(String taskId) {
        if (taskId == null || taskId.isEmpty()) {
            return false;
        }
        if (taskId.length() > MAX_UUID_LENGTH) {
            return false;
        }
        return true;
    }

}
