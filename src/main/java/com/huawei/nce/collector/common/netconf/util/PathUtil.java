/*
 * Builds the agent configuration directory path by appending the conf folder to the service
 * application root from EnvsUtil.
 */
package com.huawei.nce.collector.common.netconf.util;

import com.huawei.nce.collector.common.util.EnvsUtil;

import java.io.File;

/**
 * 常驻网管的读取公共工具类
 *
 */
public final class PathUtil {
    private PathUtil() {}

    /**
     * 获取配置文件夹路径
     * 
     * @return 配置文件夹路径
     */
    public static String getAgentConfPath() {
        return EnvsUtil.getInstance().getServiceAppRoot() + File.separator + "conf";
    }
}
