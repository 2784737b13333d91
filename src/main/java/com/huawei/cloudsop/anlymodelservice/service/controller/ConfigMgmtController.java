/*
 * Handles the monitoring config query by forwarding the ConfigReq to ConfigMgmtServiceImpl and
 * returning its string result unchanged.
 */
package com.huawei.cloudsop.anlymodelservice.service.controller;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.model.ConfigReq;
import com.huawei.cloudsop.anlymodelservice.service.impl.ConfigMgmtServiceImpl;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;

/**
 * 配置管理实现
 *
 */
@Controller("configMgmtController")
public class ConfigMgmtController {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigMgmtController.class);

    /**
     * Injected by Spring; the controller keeps no other state.
     */
    @Autowired
    private ConfigMgmtServiceImpl configMgmtServiceImpl;

    /**
     * 查询监控加工配置信息
     *
     * @param context HTTP连接
     * @param configReq 待查询的监控指标
     * @return 监控加工配置信息
     * @throws ServiceException 服务异常
     */
    public String configs(HttpContext context, ConfigReq configReq) throws ServiceException {
        // No validation happens here, and a ServiceException thrown by the service propagates to
        // the caller as declared.
        return configMgmtServiceImpl.configs(configReq);
    }
}
