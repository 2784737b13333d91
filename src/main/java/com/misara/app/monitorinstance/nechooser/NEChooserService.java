/*
 * Sends NE chooser queries to REST endpoints; the two public methods differ only in the URL they
 * pass to one shared helper. The helper serializes the whole request to JSON as a single req
 * parameter, issues a GET through the proxy from HttpUtil, and parses a 200 response body into a
 * map. Any other status, or a ServiceException from the call, is logged and turned into an empty
 * map, so callers get no entries instead of an error.
 */
package com.misara.app.monitorinstance.nechooser;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Maps;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.json.JSONParser;
import com.misara.cbb.util.HttpUtil;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 网元选择服务
 *
 */
@Component("websiteNEChooserService")
public class NEChooserService implements INEChooserService {

    private static final Logger LOGGER = OssLogFactory.getLog(NEChooserService.class);

    private static final String QUERY_NE_URL = "/rest/misara/srv/monitorinstance/nechooser/queryNE";

    private static final String QUERY_PORTS_URL =
            "/rest/misara/srv/monitorinstance/nechooser/queryInterfaces";

    @Override
    public Map<String, Object> queryNE(com.misara.cbb.monitorinstance.model.NEChooserReq req)
            throws ServiceException {
        return sendQueryRequest(req, QUERY_NE_URL);
    }

    @Override
    public Map<String, Object> queryInterfaces(
            com.misara.cbb.monitorinstance.model.NEChooserReq req) throws ServiceException {
        return sendQueryRequest(req, QUERY_PORTS_URL);
    }

    private Map<String, Object> sendQueryRequest(
            com.misara.cbb.monitorinstance.model.NEChooserReq req, String aUrl) {
        RestfulParametes paras = new RestfulParametes();
        // The request object travels as one JSON string under the key req, not as separate query
        // parameters.
        paras.put("req", JSONParser.create().writeValueAsString(req));
        RestfulResponse response;
        try {
            response = HttpUtil.getRestfulProxy().get(aUrl, paras);

            // Only status 200 counts as success; a 404, for example, falls through to the error
            // log and the empty map.
            if (response.getStatus() == 200) {
                return JsonUtil.fromJson(response.getResponseContent(), new MapTypeReference());
            }
            LOGGER.error("Query failed, response is:{}",
                    JSONParser.create().writeValueAsString(response));
        } catch (ServiceException e) {
            LOGGER.error("Query failed, exception occurred.", e);
        }
        // Reached for non-200 responses and caught exceptions, and returns a new mutable empty map
        // on each call.
        return Maps.newHashMap();
    }

    /**
     * Subclassing TypeReference keeps the full generic type Map<String, Object> available at
     * runtime for deserialization despite erasure.
     */
    private static class MapTypeReference
            extends TypeReference<Map<String, Object>> {
    }
}
