/*
 * Builds per-task directory paths from the environment roots in EnvsUtil and the task ID of the
 * TaskConfig held in ShareCenter. The singleton instance carries no state, and both path methods
 * are static.
 */
package com.huawei.nce.collector;

import com.huawei.nce.collector.common.util.EnvsUtil;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

/**
 * 类功能：插件通用方法类, 读取环境变量等
 *
 */
public final class PluginCommonUtils {
    private static PluginCommonUtils instance = new PluginCommonUtils();

    /**
     * 私有构造函数
     */
    private PluginCommonUtils(){
    }

    /**
     * 获取单例对象
     *
     * @return 单例对象
     */
    public static PluginCommonUtils getInstance() {
        return instance;
    }

    /**
     * 获取任务根目录
     *
     * @return 任务根目录
     */
    public static String getTaskRoot() {
        return EnvsUtil.getInstance().getAppRoot() + File.separator + "tasks" + File.separator +
            TaskConfig.getInstance().getTaskId();
    }

    /**
     * 获取服务共享目录，用于保存配置和映射文件等
     *
     * @return 服务共享目录
     */
    public static String getTaskPersistenceDir() {
        String appShareDir = EnvsUtil.getInstance().getAppShareDir();

        // An empty or null share directory falls back to <appRoot>/tasks/<taskId>/conf; otherwise
        // the path is <shareDir>/<taskId>, without the tasks level.
        if (StringUtils.isEmpty(appShareDir)) {
            return getTaskRoot() + File.separator + "conf";
        }
        else {
            return appShareDir + File.separator + TaskConfig.getInstance().getTaskId();
        }
    }
}
