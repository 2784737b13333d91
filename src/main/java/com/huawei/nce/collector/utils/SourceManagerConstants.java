/*
 * Holds only static constants: configuration keys, parameter prefixes, default thread and queue
 * sizes, and type names used when setting up sources, receivers and data parsers. The two
 * parameter prefixes end with a dot, so a full parameter key is formed by appending the
 * parameter's name after the prefix, for example dataParserParams. followed by a name.
 */
package com.huawei.nce.collector.utils;

/**
 * UniCollect常量值定义类
 * 此处的常量定义类如果为其他模块使用，则添加"public"修饰，否则使用""修饰
 */
public final class SourceManagerConstants {
    /**
     * source配置后的名字
     */
    public static final String DATA_RECEIVER = "dataReceiver";

    /**
     * 配置文件中data parser型号的key值
     */
    public static final String DATA_PARSER = "dataParser";

    /**
     * 配置文件中connector型号的key值
     */
    public static final String CONNECTOR = "statistic";

    /**
     * 配置文件中receiver的给定参数值的前缀
     */
    public static final String DATA_RECEIVER_PARAMS = "dataReceiverParams.";

    /**
     * 配置文件中dataparser的给定参数值的前缀
     */
    public static final String DATA_PARSER_PARAMS = "dataParserParams.";

    /**
     * 默认解析线程个数
     */
    public static final int DEFAULT_DATA_PARSER_THREAD_NUMBER = 15;

    /**
     * 获取任务信息时间间隔
     */
    public static final long GET_TASK_INTERVAL = 10L;

    /**
     * 解析队列大小
     */
    public static final int DEFAULT_PARSER_QUEUE_SIZE = 100000;

    /**
     * 轮询任务名解析类更新的参数
     */
    public static final String PARSER_UPDATE_KEY = "parser";

    /**
     * 全量文件解析线程个数key值
     */
    public static final String PARSER_THREAD_NUMBER = "processorNum";

    /**
     * 全量解析, 自定义任务转换,接口名为包含
     */
    public static final String PARAM_WHITELIST_KEY = "whitelist";

    /**
     * 流量解析类
     */
    public static final String NETSTREAM_PARSER = "NetStreamParser";

    /**
     * 自定义任务转换接口
     */
    public static final String ACTIONS = "actions";

    /**
     * 自定义任务转换使用
     * 获取每一个测点的snmp host值使用
     */
    public static final String AGENT_GROUP_ID = "agentGroupId";

    /**
     * 任务类型
     */
    public static final String PROPERTIES_KEY_TYPE = "type";

    /**
     * 插件id
     */
    public static final String INPUT_PLUGIN_ID = "pluginId";

    /**
     * 默认C00版本source类型名
     */
    public static final String DEFAULT_C00VERSION_SOURCE_TYPE =
            "com.huawei.nce.collector.source.AthenaEventDrivenSource";

    /**
     * 此receiver类型无需配ip
     */
    public static final String NO_NEED_IP_PARSER = "UDP";

    /**
     * A private constructor keeps the class from being instantiated from outside, so it serves
     * only as a holder of constants.
     */
    private SourceManagerConstants() {
    }
}
