package com.misara.srv.monitorinstance;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the analysis inventory query (024's perfinvolapanlyservice, another part) for what
 * the PON application reads there: the NEs (resource "NE", queried with filterMap {"uuid": [id, ...]})
 * and the SNMP settings of their addresses (resource "SNMP", filterMap {"showName": [ip, ...]}),
 * answered in the inventory query's form.
 */
@Path("/perfinvolapanlyservice/v1/invdata/solutiontype/{solution}/resspec")
public class InventoryPeer {
    private static final ObjectMapper JSON = new ObjectMapper();

    private final Map<String, Map<String, Object>> nes = new ConcurrentHashMap<>();

    private final Map<String, Map<String, Object>> snmp = new ConcurrentHashMap<>();

    public void putNe(long id, String ip, String name) {
        Map<String, Object> ne = new LinkedHashMap<>();
        ne.put("uuid", String.valueOf(id));
        ne.put("showName", name);
        ne.put("ipAddress", ip);
        ne.put("productName", "MA5800");
        ne.put("productVersion", "MA5800V100R019C10");
        ne.put("manufacturer", "vendor");
        ne.put("dsrcResID", "NE=" + id);
        ne.put("idmap", "NE=" + id);
        nes.put(String.valueOf(id), ne);
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("uuid", "snmp-" + ip);
        settings.put("showName", ip);
        settings.put("community_rd", "public");
        settings.put("snmp_version", "SNMP_VERSION_V2C");
        settings.put("port", "161");
        snmp.put(ip, settings);
    }

    @GET
    @Path("/{resSpecName}")
    @Produces("application/json")
    public Map<String, Object> query(@PathParam("resSpecName") String resSpecName,
        @QueryParam("filterMap") String filterMap) throws IOException, ServiceException {
        boolean ne = "NE".equals(resSpecName);
        if (!ne && !"SNMP".equals(resSpecName)) {
            throw new ServiceException("not held here: " + resSpecName, 404);
        }
        Map<String, Map<String, Object>> rows = ne ? nes : snmp;
        Map<String, Object> data = new LinkedHashMap<>();
        if (filterMap != null) {
            for (JsonNode key : JSON.readTree(filterMap).path(ne ? "uuid" : "showName")) {
                Map<String, Object> row = rows.get(key.asText());
                if (row != null) {
                    data.put(String.valueOf(row.get("uuid")), row);
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errorCode", 0);
        answer.put("currentBatchCount", data.size());
        answer.put("totalRecords", data.size());
        answer.put("data", data);
        return answer;
    }
}
