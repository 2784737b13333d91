/*
 * Filename filters. LOG_PATTERN accepts names ending in .log.zip, .diag.zip or .dblg.zip, plus six
 * exact names such as log.log. KPILOG_PATTERN accepts names ending in .dat.zip, .slog or .dat.
 */
package com.huawei.nce.ptnvrpfault.collect.v5.util;

import java.util.regex.Pattern;

/**
 * 日志模式
 * 
 */
public final class LogFilePattern {
    public static final Pattern LOG_PATTERN = Pattern
            .compile("(\\.(log|diag|dblg)\\.zip$)|(^log\\.log$)|(^log\\.txt$)|(^diag\\.log$)|(^diag\\.txt$)|(^log\\.dblg$)|(^dblg\\.txt$)");

    public static final Pattern KPILOG_PATTERN = Pattern
            .compile("(\\.dat\\.zip$)|(\\.slog$)|(\\.dat$)|(^lpustat\\.dat$)");

    /**
     * <默认构造函数>
     * 
     */
    private LogFilePattern() {
    }
}
