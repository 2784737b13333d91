package com.huawei.nce.anlydiagnoseservice.necollect.util;

/**
 * filter file
 *
 */
public final class FileFilter {

    private FileFilter() {
    }

    /**
     * getFileFilter
     *
     * @param deviceId device id
     * @return filter
     */
    public static String getFileFilter(String deviceId) {
        // Underscores and dots are removed from the id, so "ne_1.2" becomes ".*ne12.*", which
        // matches anywhere in a name.
        return ".*" + deviceId.replace("_", "").replace(".","") + ".*";
    }
}
