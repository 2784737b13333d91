package com.huawei.nce.pm.model;

/**
 * 监控实例常量定义
 *
 */
public interface MonitorConst {
    /**
     * 在用
     */
    int ACTIVE = 1;

    /**
     * 停止使用
     */

    int NOT_ACTIVE = 0;

    /**
     * 第一个元素
     */

    int FIRST_ELEMENT = 0;

    /**
     * 对策略实例的指标选择方式指定为选择所有指标
     */
    String INDICATOR_SELECT_ALL = "all";

    /**
     * 对策略实例的指标选择方式指定为选择自定义的指标
     */
    String INDICATOR_SELECT_MANUAL = "manual";

    /**
     * 对策略实例的资源过滤方式指定为选择所有的资源
     */
    String FILTER_MODE_ALL = "all";

    /**
     * 对策略实例的资源过滤方式指定为根据过滤条件自动选择资源
     */
    String FILTER_MODE_CONDITION = "condition";

    /**
     * 网元前缀
     */
    String NETWORK_PREFIX = "NE";

    /**
     * 生产者 创建监实例失败 请记录失败 国际化消息码
     */
    String CREATE_INSTANCE_FAILED = "monitor.create.instance.failed";

    /**
     * http请求成功代码
     */
    String HTTP_SUCCESS = "200";

    /**
     * 微服务名称
     */
    String PRODUCT_NETWORK_INSIGHT = "NetworkInsight";

    /**
     * 微服务名称
     */
    String PRODUCT_NETWORK_MANAGER = "NetworkManager";

    /**
     * 成功
     */
    String SUCCESS = "0";

    /**
     * 基础实例模式，透传设备指标
     */
    String SIMPLE_INSTANCE = "simple.instance";

    /**
     * 默认对象的长度值为0
     */
    int EMPTY_ZERO = 0;
}
