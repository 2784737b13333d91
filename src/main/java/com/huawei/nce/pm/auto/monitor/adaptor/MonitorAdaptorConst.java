package com.huawei.nce.pm.auto.monitor.adaptor;

import com.huawei.nce.pm.model.MonitorModuleConst;

/**
 * monitor adaptor 接口返回常量
 */
public interface MonitorAdaptorConst extends MonitorModuleConst {
    /**
     * 用户
     */
    String AUTO_USER = "auto";

    /**
     * terminal
     */
    String AUTO_TERMINAL = "localhost";

    /**
     * 动作
     */
    String CREATE_INSTANCE = "create";

    /**
     * progress
     */
    String TELEMETRY_PROGRESS = "progress";

}
