/*
 * Lists monitored tasks of one measurable type by passing the type and creation time as named
 * parameters to the injected ITaskMonitor and returning the rows as JSON.
 */
package com.huawei.cloudsop.anlymodelservice.impl;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.delegate.AnlyModelMonitorServiceDelegate;
import com.huawei.nce.analyzer.task.ITaskMonitor;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 接口默认实现
 *
 */
@Component
public class AnlyModelMonitorServiceDelegateImpl implements AnlyModelMonitorServiceDelegate {
    @Autowired
    ITaskMonitor taskMonitorDao;

    private static final Logger LOGGER = LoggerFactory.getLogger(AnlyModelMonitorServiceDelegateImpl.class);

    @Override
    public String getTaskList(HttpContext httpContext, String measurableType, Long createTime) throws ServiceException {
        Map<String, Object> paramMap = new HashMap<>();
        // Either value may be null, and it is put into the map as is.
        paramMap.put("measurableType", measurableType);
        paramMap.put("createTime", createTime);

        List<Map<String, Object>> taskList = taskMonitorDao.queryTaskList(paramMap);
        if (AnlyCollectionUtils.isEmpty(taskList)) {
            LOGGER.warn("Task list is empty!");
            // An empty result gives an empty string, not the JSON text [], so callers must handle
            // both forms.
            return "";
        }
        // Each task row is a map and is serialized as a JSON object inside an array.
        return JSON.toJSONString(taskList);
    }
}
