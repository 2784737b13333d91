/*
 * Converts a pipeline's period and duration strings into seconds, whether they are literals such
 * as "5m" or "${name}" macros resolved through the pipeline's macro map. It also derives from them
 * the share of a day the pipeline runs. A value of -1 means not yet computed or not parseable. A
 * parse failure also makes the pipeline fixed to its pool and adds an error reason. The pool
 * naming and stop strategies read the period through getPeriodSecond.
 */
package com.huawei.nce.analyzer.odae.optimizer.util;

import com.huawei.nce.analyzer.odae.optimizer.model.Indicator;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.Pipeline;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.PipelineType;

public final class PipelineUtil {

    private PipelineUtil() {
    }

    public static double getTimeRatio(Pipeline pipe) {

        // -1.0 means no ratio is stored yet; the first computed value is saved on the pipeline and
        // reused.
        if (pipe.getTimeRatio() != -1.0) {
            return pipe.getTimeRatio();
        }

        long periodSecond = getPeriodSecond(pipe);
        long durationSecond = getDurationSecond(pipe);

        pipe.setTimeRatio(getTimeRatio(periodSecond, durationSecond));

        return pipe.getTimeRatio();
    }

    private static double getTimeRatio(long periodSecond, long durationSecond) {
        final long daySeconds = 24 * 60 * 60;
        // Integer division counts whole periods per day; a period longer than a day counts as once
        // and a zero period as never, e.g. 7000 s gives 12 runs.
        long periodCountInOneDay = periodSecond == 0 ? 0 : periodSecond > daySeconds ? 1 : (daySeconds) / (periodSecond);
        long durationInOneDay = durationSecond * periodCountInOneDay;
        // Example: period 3600 s and duration 600 s give 24 runs, 14400 s, ratio 0.1667; results
        // above 1 are capped at 1.
        double timeRatio = (durationInOneDay * 1.0) / (daySeconds);
        if (timeRatio > 1) {
            timeRatio = 1;
        }
        return timeRatio;
    }

    public static long getDurationSecond(Pipeline pipe) {
        // A stored value other than -1 is returned as is; otherwise the string is parsed on every
        // call.
        if (pipe.getDurationSecond() != -1) {
            return pipe.getDurationSecond();
        }
        long durationSecond = -1;
        if (isContainMacro(pipe.getDurationStr())) {
            // convert to Seconds
            String durationMacroName = getMacroName(pipe.getDurationStr());
            Indicator indicator = pipe.getMacroMap().get(durationMacroName);
            // An unknown macro name leaves -1, which is reported below as a parse error.
            if (indicator != null) {
                String value = indicator.getValue();
                durationSecond = toSecond(value);
            }
        } else {
            durationSecond = toSecond(pipe.getDurationStr());
        }
        // Any negative result, including a negative literal, makes the pipeline fixed to its pool.
        if (durationSecond < 0) {
            pipe.setPoolChangeable(false);
            pipe.addErrorReason("parse duration error; " + pipe.getDurationStr());
        }
        return durationSecond;
    }

    static String getMacroName(String poolMacro) {

        return poolMacro.substring(poolMacro.indexOf("${") + 2, poolMacro.indexOf(125));
    }

    public static long getPeriodSecond(Pipeline pipe) {
        if (pipe.getPeriodSecond() != -1) {
            return pipe.getPeriodSecond();
        }
        long periodSecond = -1;// second
        if (isContainMacro(pipe.getPeriodStr())) {
            // convert to Seconds
            String periodMacroName = getMacroName(pipe.getPeriodStr());
            Indicator indicator = pipe.getMacroMap().get(periodMacroName);
            if (indicator != null) {
                String value = indicator.getValue();
                periodSecond = toSecond(value);
            }
        } else {
            periodSecond = toSecond(pipe.getPeriodStr());
        }
        // Same failure handling as for duration: the pipeline becomes fixed to its pool and gets
        // an error reason.
        if (periodSecond < 0) {
            pipe.setPoolChangeable(false);
            pipe.addErrorReason("parse period error; " + pipe.getPeriodStr());
        }
        return periodSecond;
    }

    private static boolean isContainMacro(String val) {
        return val != null && val.startsWith("${") && val.endsWith("}");
    }

    public static long toSecond(String expr) {
        if (null == expr) {
            return -1;
        }
        // Everything but the last character must be an integer, otherwise parseInt throws
        // NumberFormatException; "2h" yields 7200.
        int result = Integer.parseInt(expr.substring(0, expr.length() - 1));
        switch (expr.charAt(expr.length() - 1)) {
            case 's':
                break;
            // Lower-case 'm' means minutes, while upper-case 'M' below means 30 days.
            case 'm':
                result *= 60;
                break;
            case 'h':
            case 'H':
                result *= (3600);
                break;
            case 'd':
            case 'D':
                result *= (3600 * 24);
                break;
            case 'w':
            case 'W':
                result *= (3600 * 24 * 7);
                break;
            case 'M':
                result *= ((3600 * 24 * 30));
                break;
            case 'y':
            case 'Y':
                result *= (3600 * 24 * 365);
                break;
            // An unknown unit letter, like 's', leaves the number as seconds.
            default:
                break;
        }
        return result;
    }

    public static boolean isPipelineAlone(Pipeline pipe, double maxPoolRatio) {
        // A zero period is never alone; otherwise, e.g. a 50 s duration in a 60 s period gives
        // 0.83 and is alone when maxPoolRatio is at most that.
        return getPeriodSecond(pipe) != 0 && (getDurationSecond(pipe) / (double)getPeriodSecond(pipe)) >= maxPoolRatio;
    }

    static PipelineType getPipelineType(boolean isBatch) {
        return (isBatch ? PipelineType.BATCH : PipelineType.STREAM);
    }

    static boolean isMacro(String poolMacro) {
        return !poolMacro.startsWith("${") || !poolMacro.endsWith("}");
    }

}
