/*
 * Shared constants for the upload flow: status strings, result codes, map keys, an ordered set of
 * step numbers, progress percentages, a REST path and an HFS root directory. All are public static
 * final, so the class holds no state.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.util;

public class UploadConstants {
    public static final int CAL_WEIGHT = 70;
    public static final String UPLOADING = "uploading";
    public static final String SUCCEED = "succeed";
    public static final String FAILURE = "failure";
    public static final String SUC_CODE = "";
    public static final String ERR_TASK_CANCEL = "3000001";
    public static final String CLEARED_CONT = "cleared";
    /**
     * Batch size kept as an int count, separate from the string codes above.
     */
    public static final int BATCH_UUID_COUNT = 60;

    /**
     * Map key names; readers and writers must use the same spelling, since lookups match exactly.
     */
    public static final String RESID = "resId";
    public static final String UPLOAD_STATUS = "uploadStatus";
    public static final String UPLOAD_INFO = "uploadInfo";
    public static final String UPLOAD_TIME = "uploadTime";
    public static final String DISCOVERY_STATUS = "discoveryStatus";
    public static final String LAST_UPLOAD_TIME = "lastUploadTime";

    /**
     * Step numbers rise by one from INIT_STEP 0 to END_STEP 7 in the order listed, so each value
     * must stay distinct and ordered if steps are compared numerically.
     */
    public static final int INIT_STEP = 0;
    public static final int COL_STEP = 1;
    public static final int QUERYCOL_STEP = 2;
    public static final int COL_FINISH_STEP = 3;
    public static final int DSCV_STEP = 4;
    public static final int QUERYDSCV_STEP = 5;
    public static final int FINISH_STEP = 6;
    public static final int END_STEP = 7;

    /**
     * Progress values rise in the order UPLOADING_PROGRESS 80, RSS_COLLECTING_PROGRESS 90,
     * FINISHED_PROGRESS 100.
     */
    public static final int FINISHED_PROGRESS = 100;

    public static final int UPLOADING_PROGRESS = 80;

    public static final int RSS_COLLECTING_PROGRESS = 90;

    /**
     * A path only, with no host or port.
     */
    public static final String SYNC_PROGRESS_URL = "/rest/trafficinvcollectorservice/v1/collectors/action/sync/progress";

    /**
     * The constant HFSROOTDIR.
     */
    public static final String HFSROOTDIR = "/opt/backup/hfs";

    public static final String RES_TYPE = "resType";

    public static final String HFS_PATH = "hfsPath";

    public static final String UPLOAD_FINISHED = "UploadFinished";

    public static final String DISCOVERY_FINISHED = "DiscoveryFinished";

    public static final String FULL_SYNC = "fullSync";
}
