/*
 * Converts alarm thresholds between interval strings and numeric bounds. getThresholdInfo and
 * getAlarmThresholdLimit use a regex to parse strings such as "[10.00000,20.00000)", and the
 * compare logic decides which bound counts; getRange writes the string back from a ThresholdInfo.
 * An open left end is written as the literal -1879048191, which parses back to MIN_VALUE; the
 * parsers use that value to tell an unbounded side from a real bound.
 */
package com.huawei.nce.analyzer.alarmmgmt.db.dao;

import com.huawei.cloudsop.anlymodelservice.model.AlarmThresholdInfo;
import com.huawei.cloudsop.anlymodelservice.model.ThresholdInfo;
import com.huawei.nce.analyzer.alarmmgmt.constant.EnumCompareLogic;
import com.huawei.nce.analyzer.alarmmgmt.constant.EnumSeverity;
import com.huawei.nce.analyzer.alarmmgmt.model.AlarmThresholdEntity;
import com.huawei.nce.analyzer.util.AnlyStringUtils;

import java.text.DecimalFormat;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public final class ThresholdRangeConvert {
    /**
     * Sentinel left bound equal to the -1879048191 that the range builders write;
     * setAlarmRangeValue compares parsed left values against it exactly.
     */
    public static final double MIN_VALUE = -1.879048191E9;
    /**
     * Captures the two comma-separated bounds of one interval enclosed by brackets such as ( or [
     * and ) or ]. Either group may be empty, as in "(20.00000,)", and an empty group parses to
     * null.
     */
    private static final String REGEX = "[\\(|\\[](-?\\d*.?\\d*),\\s*(-?\\d*.?\\d*)[\\)|\\]]";
    private static final Pattern PATTERN = Pattern.compile(REGEX);

    private ThresholdRangeConvert() {

    }

    /**
     * Returns the single bound that triggers the alarm, or null. Unknown severity codes, CLEAR,
     * EMPTY and an empty range all give null. Only the first interval is read: UP and GREATERTHAN
     * return its left bound, DOWN and LESSTHAN its right bound. Example: UP with "[10.00000,)"
     * gives 10.0, and DOWN with "(-1879048191,30.00000]" gives 30.0.
     */
    public static Double getAlarmThresholdLimit(AlarmThresholdEntity entity) {
        EnumSeverity severtiy = EnumSeverity.getEnum(entity.getSeverity());
        if(Objects.isNull(severtiy)){
            return null;
        }
        switch (severtiy) {
            case CLEAR:
            case EMPTY:
                return null;
        }

        if (StringUtils.isEmpty(entity.getThresholdRange())) {
            return null;
        }
        final Matcher matcher = PATTERN.matcher(entity.getThresholdRange());
        Double leftValue = null;
        Double rightValue = null;
        if (matcher.find()) {
            final String leftStr = matcher.group(1);
            final String rightStr = matcher.group(2);
            leftValue = parseThresholdDouble(leftStr);
            rightValue = parseThresholdDouble(rightStr);
        }
        return getLimitValue(entity, leftValue, rightValue);
    }

    /**
     * OUT and EQUAL return null here; an unknown compare code is treated as UP because that is
     * what getEnum returns.
     */
    private static Double getLimitValue(AlarmThresholdEntity entity, Double leftValue, Double rightValue) {
        Double limit = null;
        int compareLogic = entity.getCompareLogic();
        EnumCompareLogic type = EnumCompareLogic.getEnum(compareLogic);
        switch (type) {
            case UP:
            case GREATERTHAN:
                limit = leftValue;
                break;
            case DOWN:
            case LESSTHAN:
                limit = rightValue;
                break;
            default:
                break;
        }
        return limit;
    }

    /**
     * Builds the display form of a threshold. Severity, trigger type and reach count are always
     * copied, and isVisiable is "true" only for a non-null, non-zero trigger type. Low and high
     * are set only when the range string is non-empty. Each interval found is applied in turn, so
     * the OUT string "(-1879048191,10.00000)(20.00000,)" yields low 10.0 from the first interval
     * and high 20.0 from the second.
     */
    public static AlarmThresholdInfo getThresholdInfo(AlarmThresholdEntity entity) {
        AlarmThresholdInfo alarmThresholdInfo = new AlarmThresholdInfo();
        alarmThresholdInfo.setSeverity(entity.getSeverity());
        alarmThresholdInfo.setTriggerType(entity.getTriggerType());
        alarmThresholdInfo.setThresholdReachCount(entity.getThresholdReachCount());
        alarmThresholdInfo.setIsVisiable(null != entity.getTriggerType() && entity.getTriggerType() != 0
                ? "true" : "false");
        if (AnlyStringUtils.isEmpty(entity.getThresholdRange())) {
            return alarmThresholdInfo;
        }
        int compareLogic = entity.getCompareLogic();
        EnumCompareLogic type = EnumCompareLogic.getEnum(compareLogic);
        final Matcher matcher = PATTERN.matcher(entity.getThresholdRange());
        Double leftValue = null;
        Double rightValue = null;
        if (matcher.find()) {
            final String leftStr = matcher.group(1);
            final String rightStr = matcher.group(2);
            leftValue = parseThresholdDouble(leftStr);
            rightValue = parseThresholdDouble(rightStr);
        }
        setAlarmRangeValue(alarmThresholdInfo, type, leftValue, rightValue);
        // Keeps matching so that multi-interval strings contribute every interval; for UP,
        // GREATERTHAN and EQUAL, a later interval overwrites both values.
        while (matcher.find()) {
            setAlarmRangeValue(alarmThresholdInfo, type, parseThresholdDouble(matcher.group(1)),
                    parseThresholdDouble(matcher.group(2)));
        }
        return alarmThresholdInfo;
    }

    private static void setAlarmRangeValue(AlarmThresholdInfo alarmThresholdInfo,
                                           EnumCompareLogic type, Double leftValue, Double rightValue) {
        switch (type) {
            case UP:
            case GREATERTHAN:
            case EQUAL:
                alarmThresholdInfo.setLowValue(leftValue);
                alarmThresholdInfo.setHighValue(rightValue);
                break;
            case DOWN:
            case LESSTHAN:
                // A MIN_VALUE left end means there is no lower bound, so low stays unset; for
                // example, LESSTHAN with "(-1879048191,30.00000)" sets only high, to 30.0.
                if (Objects.nonNull(leftValue) && leftValue != MIN_VALUE) {
                    alarmThresholdInfo.setLowValue(leftValue);
                }
                alarmThresholdInfo.setHighValue(rightValue);
                break;
            case OUT:
                // For OUT, an interval that starts at MIN_VALUE is the lower part, and its right
                // end becomes the low threshold; the left end of any other interval becomes the
                // high threshold.
                if (Objects.nonNull(leftValue) && leftValue == MIN_VALUE) {
                    alarmThresholdInfo.setLowValue(rightValue);
                } else {
                    alarmThresholdInfo.setHighValue(leftValue);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the range string stored for a threshold from its low and high values;
     * getThresholdInfo reads these strings back into low and high.
     */
    public static String getRange(int compareLogic, ThresholdInfo thresholdInfo) {
        Double lowValue = thresholdInfo.getLowValue();
        Double highValue = thresholdInfo.getHighValue();
        return getRange(compareLogic, lowValue, highValue);
    }

    private static String getRange(int compareLogic, Double lowV, Double highV) {
        // Each bound is formatted with five decimals, so 10 becomes "10.00000".
        DecimalFormat df = new DecimalFormat("0.00000");
        String lowValue = lowV == null ? null : df.format(lowV);
        String highValue = highV == null ? null : df.format(highV);
        String range = "";
        EnumCompareLogic type = EnumCompareLogic.getEnum(compareLogic);
        switch (type) {
            case UP:
                range = getRangeWhenUp(lowValue, highValue);
                break;
            case GREATERTHAN:
                range = getRangeWhenGreaterThan(lowValue, highValue);
                break;
            case DOWN:
                range = getRangeWhenDown(lowValue, highValue);
                break;
            case LESSTHAN:
                range = getRangeWhenLessThan(lowValue, highValue);
                break;
            case OUT:
                range = getRangeWhenOut(lowValue, highValue);
                break;
            case EQUAL:
                range = getRangeWhenEqual(lowValue);
                break;
            default:
                range = "";
                break;
        }
        return range;
    }

    /**
     * Uses only lowValue and gives a single-point interval such as "[5.00000,5.00000]"; the result
     * is empty when low is null.
     */
    private static String getRangeWhenEqual(String lowValue) {
        String range = "";
        if (lowValue != null) {
            range = "[" + lowValue + "," + lowValue + "]";
        }
        return range;
    }

    private static String getRangeWhenOut(String lowValue, String highValue) {
        String range = "";
        if (lowValue != null) {
            // With both values set, two intervals are joined: "(-1879048191,10.00000)(20.00000,)".
            // getThresholdInfo reads both.
            range = "(-1879048191," + lowValue + ")";
        }
        if (highValue != null) {
            range += "(" + highValue + ",)";
        }
        return range;
    }

    /**
     * Open interval; with only high set, the left end becomes the sentinel, as in
     * "(-1879048191,30.00000)"; with no high, the result is empty.
     */
    private static String getRangeWhenLessThan(String lowValue, String highValue) {
        String range = "";
        if (lowValue != null && highValue != null) {
            range = "(" + lowValue + "," + highValue + ")";
        } else if (lowValue == null && highValue != null) {
            range = "(-1879048191," + highValue + ")";
        }
        return range;
    }

    /**
     * Open interval; with only low set, the right end is left empty, as in "(10.00000,)"; with no
     * low, the result is empty.
     */
    private static String getRangeWhenGreaterThan(String lowValue, String highValue) {
        String range = "";
        if (lowValue != null && highValue != null) {
            range = "(" + lowValue + "," + highValue + ")";
        } else if (highValue == null && lowValue != null) {
            range = "(" + lowValue + ",)";
        }
        return range;
    }

    /**
     * Like the less-than case but closed on the right: "(-1879048191,30.00000]" when only high is
     * set.
     */
    private static String getRangeWhenDown(String lowValue, String highValue) {
        String range = "";
        if (lowValue != null && highValue != null) {
            range = "(" + lowValue + "," + highValue + "]";
        } else if (lowValue == null && highValue != null) {
            range = "(-1879048191," + highValue + "]";
        }
        return range;
    }

    /**
     * Like the greater-than case but closed on the left: "[10.00000,)" when only low is set.
     */
    private static String getRangeWhenUp(String lowValue, String highValue) {
        String range = "";
        if (lowValue != null && highValue != null) {
            range = "[" + lowValue + "," + highValue + ")";
        } else if (highValue == null && lowValue != null) {
            range = "[" + lowValue + ",)";
        }
        return range;
    }

    /**
     * Returns null for an empty group or for text that is not a number, such as a lone "-" that
     * the regex can capture, so callers treat it as an absent bound.
     */
    private static Double parseThresholdDouble(final String str) {
        if (AnlyStringUtils.isEmpty(str)) {
            return null;
        }
        Double d = null;
        try {
            d = Double.parseDouble(str);
        } catch (NumberFormatException e) {
            d = null;
        }
        return d;
    }
}
