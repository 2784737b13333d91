package com.huawei.nce.collector.agent.services.impl;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.collector.common.util.RestfulUtil;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

/**
 * Calls of the agent to the collector manager (unicollectmanagerservice) and operations service
 * (unicollectopsmaintservice) on this program's REST host: registration, heartbeat, the state of the
 * requests it was handed, its pipelines' packet counts and sample data.
 */
public final class ManagerClient {
    public static final ObjectMapper MAPPER = new ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private static final String MANAGER = "/rest/unicollectmanagerservice";

    private static final String OPS_MAINT = "/rest/unicollectopsmaintservice";

    private ManagerClient() {
    }

    /**
     * Posts a JSON body to the manager
     *
     * @param path path under /rest/unicollectmanagerservice
     * @param body body
     * @return the answer's JSON, null when the manager could not be reached or did not answer 2xx
     */
    public static JsonNode post(String path, Object body) {
        return send(MANAGER + path, body);
    }

    /**
     * Posts a JSON body to the collector's operations service (unicollectopsmaintservice)
     *
     * @param path path under /rest/unicollectopsmaintservice
     * @param body body
     * @return the answer's JSON, null when the service could not be reached or did not answer 2xx
     */
    public static JsonNode postOpsMaint(String path, Object body) {
        return send(OPS_MAINT + path, body);
    }

    private static JsonNode send(String url, Object body) {
        try {
            RestfulParametes parametes = new RestfulParametes();
            parametes.setRawData(MAPPER.writeValueAsString(body));
            RestfulResponse response = RestfulUtil.getResponse(url, parametes, new RestfulOptions(),
                RestfulUtil.TYPE_POST);
            if (response.getStatus() / 100 != 2 || StringUtils.isBlank(response.getResponseContent())) {
                return null;
            }
            return MAPPER.readTree(response.getResponseContent());
        } catch (IOException e) {
            return null;
        }
    }
}
