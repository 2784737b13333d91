/*
 * Shared string constants for device model names, numeric result codes kept as strings, and a few
 * labels; the class holds no state.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.upload.model;

public class ControllerUtil {


    /**
     * Result codes below are strings, so compare them with equals, not by number.
     */
    public static final String MODEL_ME = "ME";
    /**
     * 设备类型 OS
     */
    public static final String MODEL_OS = "OS";

    /**
     * 不支持的型号
     */
    public static final String INVMODEL_NOT_SUPPORT = "4000011";

    /**
     * 收集成功
     */
    public static final String SUCCESS = "0";

    public static final String DISCOVERY = "discovery";

    /**
     * 资源部分收集和上报成功
     */
    public static final String PART_SUCCESS = "4000022";

    /**
     * 内部错误码
     */
    public static final String INTERNAL_ERROR = "5000000";

    public static final String COMMON_NE = "Common_NE";
}
