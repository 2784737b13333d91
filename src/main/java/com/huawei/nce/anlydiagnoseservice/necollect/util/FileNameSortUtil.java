/*
 * Picks, from a list of file names that carry a time suffix, the files that cover a requested
 * start and end time. The time is the text after the last underscore and before the first dot.
 * Times are compared as strings, so the suffixes must share one fixed-width format for the order
 * to hold.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util;

import java.util.Collections;
import java.util.List;

/**
 * file name sort
 *
 */
public final class FileNameSortUtil {

    private FileNameSortUtil() {
    }

    /**
     * getFileList
     * 根据可能的时间的范围，计算出真正的时间文件名
     *
     * @return file list
     */
    public static List<String> getFileList(List<String> files, String startTime, String endTime) {
        // Needs at least two names, because index 1 is read. A start later than the second name's
        // time returns only the first name; an end no later than the last name's time returns only
        // the last name.
        if (startTime.compareTo(getTimeString(files.get(1))) > 0) {
            return files.subList(0, 1);
        }
        if (!(endTime.compareTo(getTimeString(files.get(files.size() - 1))) > 0)) {
            return Collections.singletonList(files.get(files.size() - 1));
        }
        return getSubFileList(files, startTime, endTime);
    }

    /**
     * Example with times 50,40,30,20,10, start 25 and end 35: the left scan stops at index 2 (30
     * is at most 35 but not equal, so the start index is 1). The right scan also stops at index 2
     * (25 is at most 30, so the end index is 3). The result is the names for 40 and 30.
     */
    private static List<String> getSubFileList(List<String> fileList, String timeStart, String timeEnd) {
        int subListStartIndex = 0;
        int subListEndIndex = fileList.size();
        int leftIndex = 1;
        int rightIndex = fileList.size() - 1;
        boolean containLeftEdge = true;
        boolean containRightEdge = true;
        while (containLeftEdge || containRightEdge) {
            String tempLeftTime = getTimeString(fileList.get(leftIndex));
            if (containLeftEdge && timeEnd.compareTo(tempLeftTime) >= 0) {
                subListStartIndex = timeEnd.compareTo(tempLeftTime) == 0 ? leftIndex : leftIndex - 1;
                containLeftEdge = false;
            }
            if (containRightEdge && timeStart.compareTo(getTimeString(fileList.get(rightIndex))) <= 0) {
                subListEndIndex = rightIndex + 1;
                containRightEdge = false;
            }
            if (containRightEdge) {
                rightIndex--;
            }
            if (containLeftEdge) {
                leftIndex++;
            }
        }
        return fileList.subList(subListStartIndex, subListEndIndex);
    }

    /**
     * Example: a_b_1200.log yields 1200.
     */
    private static String getTimeString(String fileName) {
        String[] nameSplit = fileName.split("_");
        String timeWithSuffix = nameSplit[nameSplit.length - 1];
        return timeWithSuffix.split("\\.")[0];
    }
}
