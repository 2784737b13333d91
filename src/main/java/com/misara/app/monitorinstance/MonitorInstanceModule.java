/*
 * Sets up the module at startup. It installs the process-wide uncaught exception handler first,
 * then loads perf_limit.properties through PropertiesManager from the pub/config directory under
 * the application root. init and destroy each log at warn level, and the only shared state is the
 * static config path.
 */
package com.misara.app.monitorinstance;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.misara.cbb.common.util.ProcessExceptionUtil;
import com.misara.cbb.common.util.PropertiesManager;

import java.io.File;

/**
 * 应用初始化类.
 *
 */
public class MonitorInstanceModule {
    private static final Logger LOGGER = OssLogFactory.getLogger(MonitorInstanceModule.class);

    /**
     * 用户配置文件所在路径
     */
    public static final String USER_CONFIG_FILE_PATH = DefaultEnvUtil.getAppRoot() + File.separator + "pub"
        + File.separator + "config" + File.separator;

    /**
     * 初始化.
     */
    protected void init() {
        // 初始化未捕获异常处理机制
        ProcessExceptionUtil.initExceptionHandler();

        // 加载配置文件
        loadConigFile();

        LOGGER.warn("[MonitorInstance] MODULE: As MonitorInstanceModule initiated.");
    }

    /**
     * 销毁.
     */
    protected void destroy() {
        LOGGER.warn("[MonitorInstance] MODULE: As MonitorInstanceModule destroyed.");
    }

    /**
     * The file name is fixed here; the directory comes from USER_CONFIG_FILE_PATH, which already
     * ends in a separator, and PropertiesManager receives the directory and the file name as
     * separate arguments.
     */
    private void loadConigFile() {
        String fileName = "perf_limit.properties";
        PropertiesManager.init(USER_CONFIG_FILE_PATH, fileName);
    }
}
