/*
 * Singleton that reports the deployment directory by returning the application root from EnvsUtil.
 */
package com.huawei.nce.collector.commons.util;

import com.huawei.nce.collector.common.util.EnvsUtil;

/**
 * 路径管理器
 */
public final class PathManager {
    /**
     * Holder class: the JVM builds INSTANCE on first use of getInstance, with no explicit locking.
     */
    private static class Singleton {
        private static final PathManager INSTANCE = new PathManager();
    }

    private PathManager() {
    }

    public static PathManager getInstance() {
        return PathManager.Singleton.INSTANCE;
    }

    /**
     * 获取部署目录
     */
    public String getDeployDir() {
       return EnvsUtil.getInstance().getAppRoot();
    }

}
