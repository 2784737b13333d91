/*
 * Singleton that reports the application root directory, reading it from the deployment
 * environment utility on each call instead of caching it.
 */
package com.huawei.nce.anly.collector.interaction.interpreter.python;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;

public final class PathManager {
    public static final PathManager INSTANCE = new PathManager();

    private PathManager() {}

    public static PathManager getInstance()
    {
        return INSTANCE;
    }

    public String getDirectory()
    {
        return DefaultEnvUtil.getAppRoot();
    }
}
