/*
 * Derives the event time window for a scheduled Quartz job from the trigger's previous fire time
 * and two configuration values read through IssueConfig. getEventTimeRange moves the fire time
 * back by a delay to get the end, and getEventStartTime steps back by a calculation period to get
 * the start. The pair is returned as a TimeRange in epoch milliseconds.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.vll.util;

import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.config.IssueConfig;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.query.TimeRange;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;

import java.util.Date;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.quartz.JobExecutionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TrigerHopByHopUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(TrigerHopByHopUtil.class);

    private static final long MINUTE = 1000 * 60L;

    private TrigerHopByHopUtil() {
    }

    /**
     * @param context JobExecutionContext
     * @return 事件开始与结束时间
     */
    public static Optional<TimeRange> getEventTimeRange(JobExecutionContext context) {
        if (context == null) {
            return Optional.empty();
        }
        // For example, a previous fire at 10:05 with read.event.delay.period of 1 gives an end of
        // 10:04. The int delay times the long MINUTE is computed as a long. A value that is not a
        // plain integer makes Integer.parseInt throw NumberFormatException out of this method.
        long endTime = context.getTrigger().getPreviousFireTime().getTime();
        String readEventDelayPeriodStr = IssueConfig.getProperty("read.event.delay.period")
                .orElse("1");
        int readEventDelayPeriod = Integer.parseInt(readEventDelayPeriodStr);
        endTime = endTime - readEventDelayPeriod * MINUTE;
        long startTime = getEventStartTime(endTime);
        LOGGER.warn("Get time range. startTime={}, endTime={}", startTime, endTime);
        TimeRange timeRange = TimeRange.builder().startTime(startTime).endTime(endTime).build();
        return Optional.of(timeRange);
    }

    /**
     * @param endTime 时间结束点
     * @return 事件开始时间
     */
    private static long getEventStartTime(long endTime) {
        String timeIntervalStr = IssueConfig.getProperty("event.calc.period")
                .orElse("1");
        // Starts at 1 minute and uses event.calc.period only if StringUtils.isNumeric accepts it,
        // so "", "-5" or "1.5" fall back to 1 instead of throwing.
        int timeInterval = Integer.parseInt("1");
        if (StringUtils.isNumeric(timeIntervalStr)) {
            timeInterval = Integer.parseInt(timeIntervalStr);
        }
        return CommonUtils.getDateBeforeSpecifyMinutes(new Date(endTime), timeInterval)
                .getTime();
    }
}
