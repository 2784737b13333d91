/*
 * Hands out one shared SLF4J logger named after this class, used for example by
 * JsonUtil.readJsonFile, so callers need not declare their own.
 */
package com.huawei.nce.anly.collector.interaction.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/***
 * 日志工具类
 * 
 */
public final class LogUtil {
    /**
     * logger对象
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(LogUtil.class);

    /**
     * 工具类私有构造，防止实例化
     */
    private LogUtil() {
    }

    /**
     * 获取LOGGER对象
     * @return logger 日志记录
     */
    public static Logger getLogger() {
        return LOGGER;
    }

}
