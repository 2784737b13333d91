package com.huawei.nce.analyzer.common.model.constant;

/**
 * 组件类型常量
 *
 */
public class ComponentTypeConstants {

    /**
     * 设备
     */
    public static final String CHASSIS = "CHASSIS";

    /**
     * 背板
     */
    public static final String BACK_PLANE = "BACK_PLANE";

    /**
     * 容器
     */
    public static final String CONTAINER = "CONTAINER";

    /**
     * 电源
     */
    public static final String POWER_SUPPLY = "POWER_SUPPLY";

    /**
     * 传感器
     */
    public static final String SENSOR = "SENSOR";

    /**
     * 模块
     */
    public static final String MODULE = "MODULE";

    /**
     * 端口
     */
    public static final String PORT = "PORT";

    /**
     * 堆叠
     */
    public static final String STACK = "STACK";

    /**
     * CPU
     */
    public static final String CPU = "CPU";

    /**
     * 软件模块
     */
    public static final String SOFTWARE_MODULE = "SOFTWARE_MODULE";

    /**
     * 单板
     */
    public static final String CARD = "CARD";

    /**
     * board
     */
    public static final String BOARD = "BOARD";

    /**
     * 槽位
     */
    public static final String SLOT = "SLOT";

    /**
     * 其他
     */
    public static final String OTHER = "OTHER";

    /**
     * 未知
     */
    public static final String UNKNOWN = "UNKNOWN";
}
