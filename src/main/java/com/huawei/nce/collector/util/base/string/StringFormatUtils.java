/*
 * Makes a message fit for logging: it is NFKC-normalized, cut to MAX_LOG_LEN characters, and has
 * carriage returns and line feeds escaped so that one message stays on one log line.
 */
package com.huawei.nce.collector.util.base.string;

import java.text.Normalizer;

import org.apache.commons.lang3.StringUtils;

/**
 *  格式化字符串工具类
 *
 */
public final class StringFormatUtils {
    /**
     * 日志打印的最大日志长度, 超过后会被截断
     */
    private static final int MAX_LOG_LEN = 1024;

    /**
     * 格式化日志信息, 替换掉特殊字符、截断过长的字符串
     *
     * @param message 原始日志信息
     * @return 处理后的日志信息
     */
    public static String formatLogMessage(String message) {
        // Null, empty and whitespace-only messages come back as they are, so null stays null.
        if (StringUtils.isBlank(message)) {
            return message;
        }
        String formatedMsg = Normalizer.normalize(message, Normalizer.Form.NFKC);
        if (formatedMsg.length() > MAX_LOG_LEN) {
            formatedMsg = formatedMsg.substring(0, MAX_LOG_LEN);
        }
        // Escaping runs after truncation, so the result can grow past the limit: 1024 line feeds
        // become 2048 characters.
        return formatedMsg.replace("\r", "\\r").replace("\n", "\\n");
    }

    private StringFormatUtils() {
    }
}
