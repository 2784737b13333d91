package com.huawei.cloudsop.anlyidn5gservice.config.persistence.model;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

/**
 * 配置任务类型的描述类
 *
 */
public class EnableCfgTaskType {
    private static final Logger LOGGER = LoggerFactory.getLogger(EnableCfgTaskType.class);
    private static final String IFIT = "IFIT";
    private String value;

    /**
     * 获取操作类型
     *
     * @param cfgTaskId 配置任务ID
     * @return 输出操作类型
     */
    public static String getTaskCfgType(int cfgTaskId) {
        // Returns "IFIT" for every cfgTaskId; the argument is not read.
        return IFIT;
    }

    /**
     * Package-private, so instances can be created only from this package; value is fixed at
     * construction and has no setter.
     */
    EnableCfgTaskType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
