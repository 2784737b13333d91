/*
 * Keeps a process-wide map from job identifier to JobInfo; reads and writes both lock on the
 * JobInfo class object.
 */
package com.huawei.nce.analyzer.app.sbi.model;

import java.util.HashMap;
import java.util.Map;

public final class JobInfoHolder {

    private static final Map<String, JobInfo> MODELINFO_MAP = new HashMap<>();

    private JobInfoHolder() {

    }


    /**
     * Returns null when the identifier has no entry.
     */
    public static JobInfo getModelInfo(String jobID) {
        synchronized (JobInfo.class) {
            if (MODELINFO_MAP.containsKey(jobID)) {
                return MODELINFO_MAP.get(jobID);
            }
        }
        return null;
    }

    /**
     * Replaces any earlier entry under the same identifier.
     */
    public static void setModelInfo(String jobID, JobInfo jobInfo) {
        synchronized (JobInfo.class) {
            MODELINFO_MAP.put(jobID, jobInfo);
        }
    }

}
