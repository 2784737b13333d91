/*
 * Stand-in for the inventory data center's data sync query (invdcservice, outside code), served by
 * this program's REST host. The network elements it knows are the managed elements this program
 * keeps (the resource discovery service's element store, /rest/resdiscoveryservice/v1/me), read
 * through the REST client; rows keep that store's upper-case column names (RESID, SHOWNAME,
 * IPADDR, ...). Answers are {"row": <count>, "data": [rows]}; only the resource type
 * "NetworkElement" is kept, any other type answers no rows. The list passes the query parameters
 * fields, filter, sort, pagesize and pagenum on to the element store.
 */
package com.huawei.invdc.standin;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
@Path("/rest/invdcservice/v1/datasync")
public class InvDcDataSyncService {
    private static final String NETWORK_ELEMENT = "NetworkElement";

    private static final String ELEMENTS = "/rest/resdiscoveryservice/v1/me";

    private static final String[] PASSED_ON = {"fields", "filter", "sort", "pagesize", "pagenum"};

    private static final ObjectMapper MAPPER = new ObjectMapper();

    @GET
    @Path("/{type}")
    @Produces("application/json")
    public Map<String, Object> list(HttpContext context, @PathParam("type") String type) throws ServiceException {
        if (!NETWORK_ELEMENT.equals(type)) {
            return answer(Collections.emptyList());
        }
        RestfulParametes params = new RestfulParametes();
        for (String name : PASSED_ON) {
            String value = context.getHttpServletRequest().getParameter(name);
            if (value != null) {
                params.put(name, value);
            }
        }
        RestfulResponse response = RestfulFactory.getRestInstance().get(ELEMENTS, params);
        return answer(rows(response, true));
    }

    @GET
    @Path("/{type}/{id}")
    @Produces("application/json")
    public Map<String, Object> one(@PathParam("type") String type, @PathParam("id") String id)
        throws ServiceException {
        if (!NETWORK_ELEMENT.equals(type)) {
            return answer(Collections.emptyList());
        }
        RestfulResponse response = RestfulFactory.getRestInstance().get(ELEMENTS + "/" + id, new RestfulParametes());
        return answer(rows(response, false));
    }

    private static List<Map<String, Object>> rows(RestfulResponse response, boolean many) throws ServiceException {
        if (response.getStatus() != 200) {
            throw new ServiceException("the element store answered " + response.getStatus(), response.getStatus());
        }
        String body = response.getResponseContent();
        if (body == null || body.trim().isEmpty()) {
            return Collections.emptyList();
        }
        try {
            if (many) {
                List<Map<String, Object>> all = MAPPER.readValue(body, new TypeReference<List<Map<String, Object>>>() { });
                return all == null ? Collections.emptyList() : all;
            }
            Map<String, Object> row = MAPPER.readValue(body, new TypeReference<Map<String, Object>>() { });
            List<Map<String, Object>> one = new ArrayList<>(1);
            if (row != null && !row.isEmpty()) {
                one.add(row);
            }
            return one;
        } catch (IOException e) {
            throw new ServiceException("cannot read the element store answer: " + e.getMessage(), 500);
        }
    }

    private static Map<String, Object> answer(List<Map<String, Object>> rows) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("row", rows.size());
        answer.put("data", rows);
        return answer;
    }
}
