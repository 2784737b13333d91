package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.common;

/**
 * 通用常量类
 */
public final class CommonConst {
    /**
     * 数字0
     */
    public static final int FIRST = 0;

    /**
     * 数字1
     */
    public static final int SECOND = 1;

    /**
     * 数字2
     */
    public static final int THIRD = 2;

    /**
     * 字符"."(字符"."表示该字符串在正则表达式中有特殊含义)
     */
    public static final String DOT = ".";

    /**
     * 正则表达式匹配符号一个或多个字符
     */
    public static final String SYMBOL_ONE_OR_MORE_CHAR = ".+";

    /**
     * 正则表达式匹配符号零个或多个字符
     */
    public static final String SYMBOL_ZERO_OR_MORE_CHAR = ".*";

    /**
     * 模板异常项目各节点热点率去除的阈值
     * 模板异常项目出现于该配置命令类数>=2的子节点则默认热点率满足，该子节点的父节点的热点率不会减1
     */
    public static final int DEFAULT_TEMPLATE_HOT_RATE_MAX_THRESHOLD = 2;

    /**
     * 配置命令中各节点热点率阈值
     * 配置命令项目各节点热点率去除的阈值
     * 配置命令项目出现于该配置命令类数>0的子节点则默认热点率满足，该子节点的父节点的热点率不会减1
     */
    public static final int DEFAULT_NODE_HOT_RATE_MIN_THRESHOLD = 0;

    /**
     * 训练模板每次减1的情况中各节点热点率最小值
     * 模板异常项目出现于该配置命令类数>0的子节点则默认热点率满足，该子节点的父节点的热点率不会减1
     */
    public static final int NODE_HOT_RATE_MIN_THRESHOLD_FOR_TRAIN_TEMPLATE = 0;

    /**
     * 串口后缀
     */
    public static final String SUFFIX_SERIAL = "-Serial";

    /**
     * 隧道后缀
     */
    public static final String SUFFIX_TUNNEL = "-Tunnel";

    /**
     * 逻辑端口后缀
     */
    public static final String SUFFIX_SUB_TRUNK_MAIN = "-trunk-sub";

    /**
     * 物理端口后缀
     */
    public static final String SUFFIX_TRUNK_MAIN = "-trunk-main";

    /**
     * 逻辑端口后缀
     */
    public static final String SUFFIX_SUB = "-sub";

    /**
     * 物理端口后缀
     */
    public static final String SUFFIX_MAIN = "-main";

    /**
     * VBDIF后缀
     */
    public static final String SUFFIX_VBDIF = "-Vbdif";

    /**
     * 字符“#”（标记字符），表示配置内容合集的开始
     */
    public static final String CONFIG_SHARP = "#";

    /**
     * 配置内容开始标记的后一个词语
     */
    public static final String CONFIG_SYSNAME = "sysname";

    /**
     * 配置内容结束标记
     */
    public static final String CONFIG_RETURN = "return";

    /**
     * 图模型最优配置文件名
     */
    public static final String CONFIG_GRAPH_MODEL_FILE_NAME = "configGraph.json";

    /**
     * 图模型超参数配置文件名称
     */
    public static final String CONFIG_GRAPH_HYPER_PARAM_FILE_NAME = "hyperParameter.json";

    /**
     * 换行符
     */
    public static final String LF = "\n";

    /**
     * 配置异常检测模块线程名称前缀
     */
    public static final String CONFIG_ANOMALY_ANLY_THREAD_NAME_PREFIX = "config-anomaly-anly-thread-";

    /**
     * 配置异常检测线程池最大并发数
     */
    public static final int THREAD_POOL_MAX_PARALLELISM = 16;

    /**
     * 所有设备图的根节点的index
     */
    public static final String ROOT_FATHER_NODE_INDEX = "0";

    /**
     * 不存在的模板号
     */
    public static final int DEFAULT_NONEXISTENT_TEMPLATE_INDEX = -1;

    /**
     * 训练阈值时的标准差率的常用阈值
     */
    public static final int STANDARD_DEVIATION_RATE_THRESHOLD_FOR_TRAIN_THRESHOLD = 3;

    /**
     * 定位异常时的标准分差率阈值，突变越大值越大
     */
    public static final int STANDARD_DEVIATION_RATE_THRESHOLD_FOR_REASON = 8;

    /**
     * 数值越过阈值的次数
     */
    public static final int VALUE_THRESHOLD_CROSSING_NUM = 3;

    /**
     * 一半的数值
     */
    public static final double HALF_RATE = 0.5;

    /**
     * 训练阈值时有效子节点的配置命令数量最大值
     */
    public static final int SUB_NODE_NUM_MAX_THRESHOLD_FOR_TRAIN_THRESHOLD = 5;

    /**
     * 训练阈值时热点节点的热点率最小值
     */
    public static final int NODE_HOT_RATE_MIN_THRESHOLD_FOR_TRAIN_THRESHOLD = 10;

    /**
     * 计算标准差时采用二阶的平均值，对于其他率值采用平均绝对值
     */
    public static final int SQUARE_RATE = 2;

    /**
     * ipv4地址分段段数
     */
    public static final int IPV4_VALUE_NUM = 4;

    /**
     * 初始热点率
     */
    public static final int INITIAL_HOT_RATE = 1;

    /**
     * 将ipv6的16进制的1个数值转为10进制
     */
    public static final int HEX = 16;

    /**
     * ipv6的标准的分段段数
     */
    public static final int IPV6_VALUE_NUM = 8;

    /**
     * ipv6复写时，省略填补的双冒号的段数值
     */
    public static final String IPV6_DEFAULT_VALUE = "0";

    /**
     * 分段符分段将字符分割为2
     */
    public final static int DEFAULT_NUM_OF_SEPARATIONS = 2;

    /**
     * 用于ipv6的输出
     */
    public final static String HEX_TO_DEC_FORMAT = "%s (hex) >>>>> %s (dec)";

    /**
     * 用于10进制数字的输出
     */
    public final static String DEC_FORMAT = "%s (dec)";

    /**
     * 构造函数
     */
    private CommonConst() {

    }
}
