package com.huawei.nce.analyzer.tinyf.util;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

/**
 * TinyF日志工具类: the one log of the TinyF grammar, parsers and evaluators. Messages take "{}"
 * placeholders; a trailing exception is logged with its stack.
 */
public final class TinyFLogUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger("TinyF");

    private TinyFLogUtils() {
    }

    public static void debug(String msg, Object... args) {
        LOGGER.debug(msg, args);
    }

    public static void info(String msg, Object... args) {
        LOGGER.info(msg, args);
    }

    public static void warn(String msg, Object... args) {
        LOGGER.warn(msg, args);
    }

    public static void error(String msg, Object... args) {
        LOGGER.error(msg, args);
    }
}
