/*
 * Periodically deletes files from one or more configured directories on a single background
 * thread. initAndStartTask creates the one allowed instance; its constructor validates the
 * TempFile list, fills in a default lifetime and period, and schedules the task at once. Each run
 * walks the list in order. For each directory it first deletes regular files older than that
 * entry's lifetime, then re-lists the directory and, if the total size is still over its
 * threshold, deletes the files among the oldest half of the entries. Only direct children are
 * examined, and subdirectories are never descended into.
 */
package com.huawei.nce.analyzer.app.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * FileCleaner
 */
public final class FileCleaner {
    /**
     * Period in seconds between cleaning runs, used when the caller passes null or 0.
     */
    private static final int DEFAULT_PERIOD = 300;

    /**
     * Lifetime in seconds given to any TempFile whose existTime is null or 0.
     */
    private static final int DEFAULT_EXIST_TIME = 3600;

    /**
     * 2G maximum used storage space
     */
    public static final double FILE_MAX_FILESPACE = 2.0 * 1024 * 1024 * 1024;

    private static final Logger LOGGER = LoggerFactory.getLogger(FileCleaner.class);

    /**
     * A single thread runs the directory passes one after another, so two runs never overlap.
     */
    private ScheduledExecutorService fileCleanerExecutor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Held statically so that a second initAndStartTask call sees it and is rejected.
     */
    private static FileCleaner instance = null;

    /**
     * Shared with the scheduled task, which reads it on every run after the constructor has filled
     * in default lifetimes.
     */
    private List<TempFile> tempFile = null;

    private int period = 0;

    /**
     * initAndStartTask
     *
     * @param tempFile pathAndTime
     * @param period period
     * @throws ServiceException exception
     */
    public static synchronized void initAndStartTask(List<TempFile> tempFile,
                                        Integer period) throws ServiceException {
        // Synchronized on the class, so concurrent first calls cannot both create an instance. Any
        // call after the first throws ServiceException, and the original schedule stays in place.
        LOGGER.warn("Start to init FileCleaner. The input period is {}", period);
        if (null == instance) {
            instance = new FileCleaner(tempFile, period);
        } else {
            throw new ServiceException("Only ONE FileCleaner can be exist!");
        }
    }

    /**
     * Validation runs before scheduling, so an empty list or an empty path throws
     * IllegalArgumentException and no task is started. The lifetime default is written back into
     * the caller's TempFile objects.
     */
    private FileCleaner(List<TempFile> tempFile, Integer period) {
        if (CollectionUtils.isEmpty(tempFile)) {
            throw new IllegalArgumentException("pathAndTime should not be empty!");
        }
        String path = null;
        Integer existTime = null;
        for (TempFile temp : tempFile) {
            path = temp.getPath();
            existTime = temp.getExistTime();
            if (StringUtils.isEmpty(path)) {
                throw new IllegalArgumentException("path should not be empty!");
            }
            temp.setExistTime(existTime == null || existTime == 0 ? DEFAULT_EXIST_TIME : existTime);
        }
        this.tempFile = tempFile;
        // For example, null gives 300, so runs happen every 300 s. A negative value is passed
        // through, and scheduleAtFixedRate then rejects it with IllegalArgumentException.
        this.period = period == null || period == 0 ? DEFAULT_PERIOD : period;
        executor();
    }

    private void executor() {
        // First run after 5 seconds, then every period seconds. Expired files go first so that the
        // size check measures what remains.
        fileCleanerExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                for (TempFile temp : tempFile) {
                    deleteTimeOutFile(temp);
                    deleteOverSizeFiles(temp);
                }
            }
        }, 5, period, TimeUnit.SECONDS);
    }

    private void deleteTimeOutFile(TempFile temp) {
        File file = new File(temp.getPath());
        // listFiles returns null when the path is not a readable directory. The pass is then only
        // logged and skipped.
        File[] flist = file.listFiles();
        if (null == flist) {
            LOGGER.info("Invalid file path.");
            return;
        }

        long curTime = System.currentTimeMillis();
        long modifiedTime = 0;
        for (File oneFile : flist) {
            if (oneFile.isFile() && oneFile.exists()) {
                modifiedTime = oneFile.lastModified();
                // Age in milliseconds is compared with the lifetime converted to milliseconds. For
                // a 3600 s lifetime, a file modified 3,600,000 ms or more ago is deleted. The
                // 1000L keeps the multiplication in long arithmetic.
                int result = new BigDecimal(curTime - modifiedTime).compareTo(new BigDecimal(temp.getExistTime() * 1000L));
                if (result >= 0) {
                    String rs = oneFile.delete() ? "success" : "fail";
                    LOGGER.warn("Deleting overtime temp file {}.", rs);
                }
            }
        }
    }

    private void deleteOverSizeFiles(TempFile temp) {
        File file = new File(temp.getPath());
        File[] flist = file.listFiles();
        if (null == flist) {
            LOGGER.info("Invalid file path.");
            return;
        }
        // Sums the lengths of every non-directory entry. The threshold is TempFile's flieSpace,
        // which is Double.MAX_VALUE when it was built with null or 0.
        double totalSize = 0;
        for (File oneFile : flist) {
            if (!oneFile.isDirectory()) {
                totalSize += oneFile.length();
            }
        }
        if (totalSize > temp.getFlieSpace()) {
            LOGGER.warn("The total size of files in temporary path is {} over the threshold size {}", totalSize,
                    temp.getFlieSpace());
            deleteOldFiles(flist);
        }
    }

    private static void deleteOldFiles(File[] flist) {
        // Sorts oldest first by last-modified time, reordering the array in place so the deletion
        // loop below takes the oldest entries.
        Arrays.sort(flist, new Comparator<File>() {
            public int compare(File f1, File f2) {
                return Long.compare(f1.lastModified(), f2.lastModified());
            }
        });
        LOGGER.error("Starting to delete temp files.The folder has {} files.", flist.length);
        // Visits the first half of all entries, rounded down; directories are counted but not
        // deleted. With 7 entries, indices 0 to 2 are considered.
        for (int i = 0; i < (flist.length / 2); i++) {
            if (flist[i].isFile() && flist[i].exists()) {
                String rs = flist[i].delete() ? "success" : "fail";
                LOGGER.warn("Deleting oversize temp file {}.", rs);
            }
        }

    }
}
