/*
 * Tracks per-file progress percentages in two static concurrent maps. These are a live map and a
 * paused map that overrides it. Any value the live map holds, after a read, stays at or below 99.
 * getProgress both reads and advances the live value, so polling alone moves it forward.
 */
package com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

public final class UploadProgress {


    private static final int UPLOAD_SUCCESS_PROGRESS = 50;
    private static final int UNZIP_SUCCESS_PROGRESS = 80;
    private static final int SUCCESS_PROGRESS = 100;

    /**
     * Every method is static, so this instance carries no state of its own.
     */
    private static final UploadProgress INSTANCE = new UploadProgress();
    private static Map<String, Integer> uploadPorgress = new ConcurrentHashMap<>();
    private static Map<String, Integer> pausedPorgress = new ConcurrentHashMap<>();



    private UploadProgress() {

    }
    public static UploadProgress getInstance() {
        return INSTANCE;
    }




    /**
     * Entries held in the paused map are kept; empty or null ids are ignored.
     */
    public static void clearProgress(String fileId) {
        if (StringUtils.isEmpty(fileId)) {
            return;
        }

        if (uploadPorgress.containsKey(fileId)) {
            if (!pausedPorgress.containsKey(fileId)) {
                uploadPorgress.remove(fileId);
            }
        }
    }

    public static int getProgress(String fileId) {
        if (pausedPorgress.containsKey(fileId)) {
            return pausedPorgress.get(fileId);
        }
        // Unknown files start at 49, one below the upload milestone, and that value is stored.
        int progress = UPLOAD_SUCCESS_PROGRESS - 1;
        if (uploadPorgress.keySet().contains(fileId)) {

            progress = uploadPorgress.get(fileId);


            // Values 50 to 78 rise by one per call. A value of 78 becomes 79 and then stops,
            // because 79 fails both checks.
            if (progress >= UPLOAD_SUCCESS_PROGRESS && progress < (UNZIP_SUCCESS_PROGRESS - 1)) {
                progress++;
            }

            // Values 80 to 98 rise by one per call, capping at 99. For example, a stored 80
            // becomes 81 and is saved.
            if (progress >= UNZIP_SUCCESS_PROGRESS && progress < (SUCCESS_PROGRESS - 1)) {
                progress++;
            }
            uploadPorgress.put(fileId, progress);
        } else {
            uploadPorgress.put(fileId, progress);
        }

        return progress;
    }

}
