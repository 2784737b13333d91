/*
 * Lifecycle hooks with no setup or teardown work: init and destroy each only write an info-level
 * log line, with the same message text as MonitorInstanceModule but at info instead of warn.
 */
package com.misara.app.monitorinstance;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

/**
 * 应用初始化类.
 *
 *
 */
public class MonitorInstanceSrvModule {
    private static final Logger LOGGER = OssLogFactory.getLogger(MonitorInstanceSrvModule.class);

    /**
     * 初始化.
     */
    protected void init() {
        LOGGER.info("[MonitorInstance] MODULE: As MonitorInstanceModule initiated.");
    }

    /**
     * 销毁.
     */
    protected void destroy() {
        LOGGER.info("[MonitorInstance] MODULE: As MonitorInstanceModule destroyed.");
    }
}
