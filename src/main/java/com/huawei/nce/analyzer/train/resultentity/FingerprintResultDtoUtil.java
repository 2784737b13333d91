/*
 * Copies the numeric columns of a string record into a fingerprint result. Each column is parsed
 * with the type its setter takes, and a field is left untouched when its column is null or empty.
 * addNonEmptyFeatures is the only public entry; it runs the Long, Double and Integer groups in
 * that order, so a failure in a later group leaves the fields of earlier groups already set.
 */
package com.huawei.nce.analyzer.train.resultentity;

import com.huawei.nce.analyzer.train.TaskProcessor;

import org.apache.commons.lang3.StringUtils;

public final class FingerprintResultDtoUtil {
    private FingerprintResultDtoUtil() { }

    /**
     * Column indexes into the record. Columns 0 and 1 are not read here, and the highest index is
     * 20, so a record needs at least 21 entries or the first missing index throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int START_TIME_COLUMN = 2;
    private static final int END_TIME_COLUMN = 3;
    private static final int MAX_DATA_COLUMN = 4;
    private static final int MIN_DATA_COLUMN = 5;
    private static final int MEAN_COLUMN = 6;
    private static final int STD_COLUMN = 7;
    private static final int MEDIAN_COLUMN = 8;
    private static final int MAX_AMPLITUDE_COLUMN = 9;
    private static final int MIN_AMPLITUDE_COLUMN = 10;
    private static final int ENTROPY_COLUMN = 11;
    private static final int FIRST_QUA_COLUMN = 12;
    private static final int THIRD_QUA_COLUMN = 13;
    private static final int FORM_COLUMN = 14;
    private static final int MAX_WEIGHT_COLUMN = 15;
    private static final int MIN_WEIGHT_COLUMN = 16;
    private static final int ANOMALYMIN_COLUMN = 17;
    private static final int HOUR_COLUMN = 18;
    private static final int DAY_COLUMN = 19;
    private static final int TIME_SEQ_COLUMN = 20;

    /**
     * Parses mean, std, median and the two amplitude columns (6 to 10) as Double. For example,
     * record[6] = "3.5" sets mean to 3.5, while "" or null leaves mean as it was; text that is not
     * a number throws NumberFormatException.
     */
    private static void addNonEmptyMinMaxDoubleFeatures(
            TaskProcessor.FingerprintResult fingerprintResultDto, String[] record) {
        if (!StringUtils.isEmpty(record[MEAN_COLUMN])){
            fingerprintResultDto.setMean(Double.valueOf(record[MEAN_COLUMN]));
        }
        if (!StringUtils.isEmpty(record[STD_COLUMN])){
            fingerprintResultDto.setStd(Double.valueOf(record[STD_COLUMN]));
        }
        if (!StringUtils.isEmpty(record[MEDIAN_COLUMN])){
            fingerprintResultDto.setMedian(Double.valueOf(record[MEDIAN_COLUMN]));
        }
        if (!StringUtils.isEmpty(record[MAX_AMPLITUDE_COLUMN])){
            fingerprintResultDto.setMaxAmp(Double.valueOf(record[MAX_AMPLITUDE_COLUMN]));
        }
        if (!StringUtils.isEmpty(record[MIN_AMPLITUDE_COLUMN])){
            fingerprintResultDto.setMinAmp(Double.valueOf(record[MIN_AMPLITUDE_COLUMN]));
        }
    }

    /**
     * Fills columns 6 to 10 through the helper above, then columns 11 to 17, which together cover
     * every Double column.
     */
    private static void addNonEmptyDoubleFeatures(
            TaskProcessor.FingerprintResult fingerprintResultDto, String[] record) {
        addNonEmptyMinMaxDoubleFeatures(fingerprintResultDto, record);
        if (!StringUtils.isEmpty(record[ENTROPY_COLUMN])){
            fingerprintResultDto.setEntropy(Double.valueOf(record[ENTROPY_COLUMN]));
        }
        if (!StringUtils.isEmpty(record[FIRST_QUA_COLUMN])){
            fingerprintResultDto.setQ1(Double.valueOf(record[FIRST_QUA_COLUMN]));
        }
        if (!StringUtils.isEmpty(record[THIRD_QUA_COLUMN])){
            fingerprintResultDto.setQ3(Double.valueOf(record[THIRD_QUA_COLUMN]));
        }
        if (!StringUtils.isEmpty(record[FORM_COLUMN])){
            fingerprintResultDto.setForm(Double.valueOf(record[FORM_COLUMN]));
        }
        if (!StringUtils.isEmpty(record[MAX_WEIGHT_COLUMN])){
            fingerprintResultDto.setMaxWeight(Double.valueOf(record[MAX_WEIGHT_COLUMN]));
        }
        if (!StringUtils.isEmpty(record[MIN_WEIGHT_COLUMN])){
            fingerprintResultDto.setMinWeight(Double.valueOf(record[MIN_WEIGHT_COLUMN]));
        }
        if (!StringUtils.isEmpty(record[ANOMALYMIN_COLUMN])){
            fingerprintResultDto.setMinAbval(Double.valueOf(record[ANOMALYMIN_COLUMN]));
        }
    }


    /**
     * Columns 18 to 20 use Integer.valueOf, so decimal text such as "3.0" throws
     * NumberFormatException instead of being truncated.
     */
    private static void addNonEmptyIntFeatures(
            TaskProcessor.FingerprintResult fingerprintResultDto, String[] record) {
        if (!StringUtils.isEmpty(record[HOUR_COLUMN])) {
            fingerprintResultDto.setHour(Integer.valueOf(record[HOUR_COLUMN]));
        }
        if (!StringUtils.isEmpty(record[DAY_COLUMN])) {
            fingerprintResultDto.setDay(Integer.valueOf(record[DAY_COLUMN]));
        }
        if (!StringUtils.isEmpty(record[TIME_SEQ_COLUMN])) {
            fingerprintResultDto.setTimeSeq(Integer.valueOf(record[TIME_SEQ_COLUMN]));
        }
    }
    /**
     * Columns 2 to 5 are parsed as Long: "1200" parses, but "12.5" throws NumberFormatException.
     */
    private static void addNonEmptyLongFeatures(
            TaskProcessor.FingerprintResult fingerprintResultDto, String[] record) {
        if (!StringUtils.isEmpty(record[START_TIME_COLUMN])) {
            fingerprintResultDto.setStartTime(Long.valueOf(record[START_TIME_COLUMN]));
        }
        if (!StringUtils.isEmpty(record[END_TIME_COLUMN])) {
            fingerprintResultDto.setEndTime(Long.valueOf(record[END_TIME_COLUMN]));
        }
        if (!StringUtils.isEmpty(record[MAX_DATA_COLUMN])) {
            fingerprintResultDto.setMaxVal(Long.valueOf(record[MAX_DATA_COLUMN]));
        }
        if (!StringUtils.isEmpty(record[MIN_DATA_COLUMN])) {
            fingerprintResultDto.setMinVal(Long.valueOf(record[MIN_DATA_COLUMN]));
        }
    }

    /**
     * 添加非空的表特征.
     */
    public static void  addNonEmptyFeatures(
            TaskProcessor.FingerprintResult fingerprintResultDto, String[] record) {
        // Order matters only on failure, because a malformed or missing column aborts the
        // remaining groups. For example, a record with a malformed column 19 keeps its Long and
        // Double fields and hour, but day and timeSeq stay unset.
        addNonEmptyLongFeatures(fingerprintResultDto, record);
        addNonEmptyDoubleFeatures(fingerprintResultDto, record);
        addNonEmptyIntFeatures(fingerprintResultDto, record);
    }







}
