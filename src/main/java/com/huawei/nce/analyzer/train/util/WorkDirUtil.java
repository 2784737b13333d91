/*
 * Builds filesystem paths for a training workflow: one script directory and a set of per-NE
 * working directories under the JVM temp directory. Both base values come from system properties
 * read when the private enum is first loaded, so changing those properties later does not affect
 * the result. Each per-NE method joins the temp directory, the given id and a fixed subfolder name
 * with Paths.get and returns the string, without creating or checking any directory.
 */
package com.huawei.nce.analyzer.train.util;

import java.nio.file.Paths;

public final class WorkDirUtil {

    /**
     * The private constructor blocks instantiation, since every member is static.
     */
    private WorkDirUtil() {
    }

    /**
     * TEMP_FOLDER reads java.io.tmpdir, and SCRIPT_PARENT_PATH the setting kpitrain.script.dir, once,
     * when this enum is first loaded.
     */
    private enum WorkDir {
        TEMP_FOLDER(System.getProperty("java.io.tmpdir")),
        /**
         * If kpitrain.script.dir is unset, the fixed default is returned unchanged by
         * getScriptDir, trailing slash included.
         */
        SCRIPT_PARENT_PATH(System.getProperty("kpitrain.script.dir", "/opt/infers/spark/kpitrain/1.0.0/models/kpitrain/"));

        private String value;

        WorkDir(String value) {
            this.value = value;
        }

        String getValue() {
            return value;
        }
    }

    public static String getWorkDir() {
        return WorkDir.TEMP_FOLDER.getValue();
    }

    public static String getScriptDir() {
        return WorkDir.SCRIPT_PARENT_PATH.getValue();
    }

    /**
     * Every per-NE directory is <tmpdir>/<neId>/<name>, e.g. with tmpdir /tmp and neId ne1 this
     * gives /tmp/ne1/zip.
     */
    public static String getZipDir(String neId) {
        // A null neId makes Paths.get throw NullPointerException.
        return Paths.get(getWorkDir(), neId, "zip").toString();
    }

    public static String getDatDir(String neId) {
        return Paths.get(getWorkDir(), neId, "dat").toString();
    }

    public static String getCsvDir(String neId) {
        return Paths.get(getWorkDir(), neId, "csv").toString();
    }

    public static String getPreprocessedCsvDir(String neId) {
        return Paths.get(getWorkDir(), neId, "preprocessed_csv").toString();
    }

    public static String getZippedCsvDir(String neId) {
        return Paths.get(getWorkDir(), neId, "csv_zip").toString();
    }

    public static String getUnzippedCsvDir(String neId) {
        return Paths.get(getWorkDir(), neId, "unzipped_csv").toString();
    }

    public static String getMergedCsvDir(String neId) {
        return Paths.get(getWorkDir(), neId, "merged_csv").toString();
    }

    /**
     * Resolves to "processed_csv", not a name containing "serialized".
     */
    public static String getSerializedCsvDir(String neId) {
        return Paths.get(getWorkDir(), neId, "processed_csv").toString();
    }

    public static String getWaveDir(String neId) {
        return Paths.get(getWorkDir(), neId, "wave_output").toString();
    }

    public static String getFingerprintDir(String neId) {
        // Paths.get joins the parts with the platform separator, e.g. /tmp/ne1/fingerprint_output
        // on Unix.
        return Paths.get(getWorkDir(), neId, "fingerprint_output").toString();
    }
}
