/*
 * Charset names and fully qualified class names kept as plain strings. Renaming those classes does
 * not update these strings.
 */
package com.huawei.nce.collector.common.constant;

/**
 * 公共使用的String常量
 */
public final class StringConstant {
    public static final String CHARSET_UTF8 = "UTF-8";

    public static final String DEFAULT_CHARSET = "gbk";

    public static final String UDPRECEIVER_CLASS_PATH = "com.huawei.nce.collector.input.receiver.UDPReceiver";

    public static final String DUMMYDATAPARSER_CLASS_PATH = "com.huawei.nce.collector.input.parser.DummyDataParser";

    private StringConstant() {

    }
}
