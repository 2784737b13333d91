/*
 * Persistence step of instance creation, meant to return result details only for records that
 * could not be stored. It logs the input at debug level and returns an empty list, which callers
 * read as no failures.
 */
package com.huawei.nce.pm.uni.persistence;

import com.huawei.nce.pm.model.UniMonitorInstance;
import com.huawei.nce.pm.model.UniMonitorResultDetail;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 持久化层
 */
public class MonitorPersistentService {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(MonitorPersistentService.class);

    /**
     * 批量创建实例
     * @param instances 待创建的实例
     * @return 持久化失败的记录
     */
    public List<UniMonitorResultDetail> create(List<UniMonitorInstance> instances) {
        LOGGER.debug("to do {}", instances);
        return Collections.emptyList();
    }

}
