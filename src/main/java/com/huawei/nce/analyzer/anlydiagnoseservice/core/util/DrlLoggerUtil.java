/*
 * Static logging facade over one shared logger. info and debug first check whether their level is
 * enabled, so disabled messages are never formatted. error and warn are forwarded unconditionally.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

/**
 * 规则日志工具类
 *
 */
public final class DrlLoggerUtil {
    private static final Logger LOGGER = OssLogFactory.getLogger(DrlLoggerUtil.class);

    private DrlLoggerUtil() {

    }

    public static void info(final String format, final Object... argArray) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(format, argArray);
        }
    }

    public static void debug(final String format, final Object... argArray) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(format, argArray);
        }
    }

    public static void error(final String format, final Object... argArray) {
        LOGGER.error(format, argArray);
    }

    public static void warn(final String format, final Object... argArray) {
        LOGGER.warn(format, argArray);
    }
}
