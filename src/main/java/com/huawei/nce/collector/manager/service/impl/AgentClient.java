package com.huawei.nce.collector.manager.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.collector.common.util.RestfulUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Calls of the manager to an agent's REST services (unicollectagentservice, collectoragent), sent
 * to this program's REST host, where the agents serve them.
 */
final class AgentClient {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AgentClient.class);

    private AgentClient() {
    }

    /**
     * Sends a call to an agent
     *
     * @param method get, post, put or delete
     * @param path path under /rest
     * @param query query parameters, may be null
     * @param body JSON body, may be null
     * @return the answer's JSON (a JSON text for an empty body), null when the agent could not be
     *     reached or did not answer 2xx
     */
    static JsonNode call(String method, String path, Map<String, String> query, Object body) {
        try {
            RestfulParametes parametes = new RestfulParametes();
            if (query != null) {
                query.forEach((key, value) -> {
                    if (value != null) {
                        parametes.put(key, value);
                    }
                });
            }
            if (body != null) {
                parametes.setRawData(ManagerDao.MAPPER.writeValueAsString(body));
            }
            RestfulResponse response = RestfulUtil.getResponse("/rest" + path, parametes, new RestfulOptions(), method);
            if (response.getStatus() / 100 != 2) {
                LOGGER.error("agent answered {} to {}: {}", response.getStatus(), path, response.getResponseContent());
                return null;
            }
            return ManagerDao.MAPPER.readTree(StringUtils.defaultIfBlank(response.getResponseContent(), "\"\""));
        } catch (IOException e) {
            LOGGER.error("agent call {} failed: {}", path, e.getMessage());
            return null;
        }
    }
}
