/*
 * Fetches one performance-monitor configuration entry by key with a REST GET to the configuration
 * endpoint, sending the key as a request parameter. The response is checked with
 * CommonUtil.checkResponse before its JSON body is parsed into entries.
 */
package com.misara.srv.monitorinstance.common;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.performancemonitorservice.model.PerformanceMonitorKeyValueEntry;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.idgen.CommonUtil;
import com.misara.cbb.util.HttpUtil;

import org.springframework.stereotype.Service;

/**
 * * 配置查询服务
 */
@Service
public class ConfigService {
    private static final OssLog LOG = OssLogFactory.getLog(ConfigService.class);

    private static final String CONFIG_URL = "/rest/performancemonitorservice/v1/config";

    /** 获取性能配置项 */
    public PerformanceMonitorKeyValueEntry getConfigByKey(String key) {
        // Logged at warn level on every call, so each configuration lookup appears in the log
        // together with its key.
        LOG.warn("Get config by key: {}", key);
        try {
            RestfulParametes restParas = new RestfulParametes();
            restParas.put("key", key);
            RestfulResponse response = HttpUtil.getRestfulProxy().get(CONFIG_URL, restParas);
            // The check runs before parsing, so the body is only converted once the response has
            // passed it.
            CommonUtil.checkResponse(CONFIG_URL, response);
            // The reply is a JSON array and only its first entry is returned. An empty
            // reply or ServiceException becomes null; other exceptions reach the caller.
            PerformanceMonitorKeyValueEntry[] entries =
                JsonUtil.fromJson(response.getResponseContent(), PerformanceMonitorKeyValueEntry[].class);
            if (entries == null || entries.length == 0) {
                return null;
            }
            return entries[0];
        } catch (ServiceException e) {
            LOG.error("Get config by key failed");
            return null;
        }
    }
}
