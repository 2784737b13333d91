/*
 * Shared constants for the UDP receiver: configuration keys and defaults, bit masks and shift
 * offsets for decoding telemetry header fields, header lengths per flag combination, encoding
 * codes and reassembly result codes.
 */
package com.huawei.nce.collector.input.udpreceiver.util;

/**
 * UDP接入模块使用到的常量定义
 */
public final class UDPConstants {
    /**
     * 配置中的数据模型参数key
     */
    public static final String PARAMS_KEY_DATA_MODEL = "dataModel";

    /**
     * 默认端口
     */
    public static final String DEFAULT_PORT = "27381";

    /**
     * 数据模型为default
     */
    public static final String DEFAULT_DATA_MODEL = "default";

    /**
     * 数据模型为telemetry
     */
    public static final String TELEMETRY_DATA_MODEL = "telemetry";

    /**
     * Paired with VERSION_OFFSET 12, (h & 0xf000) >> 12 takes the top four bits of a 16-bit field;
     * for example, 0x1c02 gives version 1.
     */
    public static final int TELEMETRY_VERSION_BIT = 0xf000;

    /**
     * The low four bits hold the encoding code; 0x1c02 & 0xf gives 2, which is JSON_ENCODING.
     */
    public static final int TELEMETRY_ENCODING_BIT = 0xf;

    /**
     * With FLAG_OFFSET 4, (0x1c02 & 0x0ff0) >> 4 gives flag byte 0xc0, which has both
     * RELIABILITY_FLAG and FRAGMENTATION_FLAG set.
     */
    public static final int TELEMETRY_FLAG_BIT = 0x0ff0;

    /**
     * The upper fifteen bits carry the ID, shifted down by FRAGMENTATION_ID_OFFSET 1; for example,
     * 0x0007 gives ID 3, and its low bit of 1 equals END_OF_FRAGMENTATION.
     */
    public static final int TELEMETRY_MESSAGE_ID_BIT = 0xfffe;

    public static final int TELEMETRY_MESSAGE_END_BIT = 0x1;

    /**
     * 可靠性标志的偏移bit位
     */
    public static final int TELEMETRY_RELIABILITY_FLAG_OFFSET = 8;

    /**
     * 分片标志的偏移bit位
     */
    public static final int TELEMETRY_FRAGMENTATION_FLAG_OFFSET = 4;

    /**
     * 128 is bit 7 (0x80) of the flag byte, and FRAGMENTATION_FLAG 64 is bit 6 (0x40).
     */
    public static final int RELIABILITY_FLAG = 128;

    /**
     * 分片标志位为1，则报文需要重组
     */
    public static final int FRAGMENTATION_FLAG = 64;

    /**
     * 有可靠性标志，但没有分片标志的报文头长度
     */
    public static final int RELIABILITY_FLAG_HEADER_LENGTH = 12;

    /**
     * 既无可靠性标志也无分片标志的报文头长度
     */
    public static final int NO_FLAG_HEADER_LENGTH = 12;

    /**
     * 有可靠性标志且有分片标志的报文头长度
     */
    public static final int FRAGMENTATION_FLAG_HEADER_LENGTH = 16;

    /**
     * 编码枚举: 0--gpb
     */
    public static final int GPB_ENCODING = 0;

    public static final int CBOR_ENCODING = 1;

    public static final int JSON_ENCODING = 2;

    public static final int XML_ENCODING = 3;

    /**
     * 基础数值1
     */
    public static final int BASE_VALUE = 1;

    /**
     * 末尾单片
     */
    public static final int END_OF_FRAGMENTATION = 1;

    /**
     * 重组失败
     */
    public static final int COMPOSE_FAIL = -1;

    /**
     * 重组成功
     */
    public static final int COMPOSE_SUCCESS = 1;

    /**
     * 配置文件名称
     */
    public static final String CONFIG_FILE_NAME = "udp-config.properties";

    /**
     * 重组队列大小配置key
     */
    public static final String COMPOSE_TASK_QUEUE_SIZE_NAME = "telemetry.composeTaskQueueSize";

    /**
     * 是否清理过期数据配置key
     */
    public static final String NEED_CLEAR_EXPIRE_DATA = "needClearExpiredData";

    /**
     * 报文头中版本信息的偏移bit位
     */
    public static final int VERSION_OFFSET = 12;

    /**
     * 报文头中flag信息的偏移bit位
     */
    public static final int FLAG_OFFSET = 4;

    /**
     * 重组ID的偏移bit位
     */
    public static final int FRAGMENTATION_ID_OFFSET = 1;

    /**
     * 老化时间 默认60秒
     */
    public static final Long AGEING_TIME = 60 * 1000L;

    /**
     * 首次启动defer时间 默认10秒
     */
    public static final Long INITIAL_DELAY = 10000L;

    public static final String AUTHEN_TYPE = "authenType";

    /**
     * Private, so this constant holder is never instantiated.
     */
    private UDPConstants() {
    }
}
