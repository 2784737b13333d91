/*
 * Answers inventory queries from two in-memory maps that tests fill through putSnmp and
 * putInterface. The resource spec in the path picks the map, and the filterMap JSON lists the keys
 * to look up. Each key that is found becomes one entry of the answer's data. Both maps are
 * concurrent, so rows can be added while queries are served.
 */
package com.huawei.nce.analyzer.resdiscovery;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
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
 * Stands in for the analysis inventory query (024's perfinvolapanlyservice, another part) for the
 * resources the service reads there: the SNMP settings kept for each device address (resource
 * "SNMP", queried with filterMap {"showName": [ip, ...]}) and the names of interfaces (resources
 * "NEInterface" and "NETrunkInterface", queried with filterMap {"commonuuid": [id, ...]}), answered
 * in the inventory query's form.
 */
@Path("/perfinvolapanlyservice/v1/invdata/solutiontype/all/resspec")
public class AnalysisInventory {
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * SNMP rows keyed by device address; a second putSnmp for the same address replaces the first.
     */
    private final Map<String, Map<String, Object>> snmpByAddress = new ConcurrentHashMap<>();

    /**
     * Interface rows keyed by id, shared by both interface resource specs.
     */
    private final Map<String, Map<String, Object>> interfaces = new ConcurrentHashMap<>();

    /**
     * Every row gets the given read community, an empty write community, version V2C, repeatTime
     * 0, timeOutTime 2, and the port as a string.
     */
    void putSnmp(String ip, int port, String community) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uuid", "snmp-" + ip);
        row.put("showName", ip);
        row.put("community_rd", community);
        row.put("community_wr", "");
        row.put("snmp_version", "SNMP_VERSION_V2C");
        row.put("repeatTime", "0");
        row.put("timeOutTime", "2");
        row.put("port", String.valueOf(port));
        snmpByAddress.put(ip, row);
    }

    void putInterface(String id, String name) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("commonuuid", id);
        row.put("showName", name);
        interfaces.put(id, row);
    }

    @GET
    @Path("/{resSpecName}")
    @Produces("application/json")
    public Map<String, Object> query(@PathParam("resSpecName") String resSpecName,
        @QueryParam("filterMap") String filterMap) throws IOException {
        boolean snmp = "SNMP".equals(resSpecName);
        // Any other resource spec gets a fresh empty map, so its answer has no data and counts of
        // 0.
        Map<String, Map<String, Object>> rows = snmp ? snmpByAddress
            : "NEInterface".equals(resSpecName) || "NETrunkInterface".equals(resSpecName) ? interfaces
            : new LinkedHashMap<>();
        Map<String, Object> data = new LinkedHashMap<>();
        // Without a filterMap nothing is looked up and the answer is empty.
        if (filterMap != null) {
            // path() yields a missing node when the key is absent, which iterates as empty;
            // malformed JSON makes readTree throw the IOException out of the method.
            for (JsonNode key : JSON.readTree(filterMap).path(snmp ? "showName" : "commonuuid")) {
                Map<String, Object> row = rows.get(key.asText());
                if (row != null) {
                    // SNMP hits are keyed by their uuid, "snmp-" plus the address, and interface
                    // hits by the requested id; a key asked for twice gives one entry.
                    data.put(snmp ? (String) row.get("uuid") : key.asText(), row);
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errorCode", 0);
        // Both counts equal the number of hits, since everything comes back in one batch.
        answer.put("currentBatchCount", data.size());
        answer.put("totalRecords", data.size());
        answer.put("data", data);
        return answer;
    }
}
