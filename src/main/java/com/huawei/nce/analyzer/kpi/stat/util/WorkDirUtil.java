package com.huawei.nce.analyzer.kpi.stat.util;

/**
 * work directory parser-util
 */
public final class WorkDirUtil {
    private WorkDirUtil() {
    }

    /**
     * get working directory
     *
     * @return working directory
     */
    public static String getWorkDir() {
        // This is the java.io.tmpdir property as read when the enum was initialised; later changes
        // to it are not seen.
        return WorkDir.TEMP_FOLDER.getValue();
    }

    /**
     * enum of working directory
     */
    private enum WorkDir {
        // temp folder
        TEMP_FOLDER(System.getProperty("java.io.tmpdir"));

        private String value;

        WorkDir(String value) {
            this.value = value;
        }

        String getValue() {
            return value;
        }
    }
}
