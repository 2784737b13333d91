/*
 * Stand-in for the provisioning service's instance queries and synchronisations (outside code),
 * served by this program's REST host under /rest/provisionservice and answered from what the
 * InstanceStore keeps (the instances deployed through LegacyProvisionService):
 *   POST instanceconf/querybatch         {"resType", "queryColumns": [..], "filterMap": {column:
 *                                        [values]}}: the instances of that resource type whose
 *                                        columns hold one of the values, with the asked columns
 *                                        (resID, resTypeID, neId, neIp, resName, mibIndex, period,
 *                                        monitorStatus, resLongID)
 *   POST instanceconf/instance/details   {"resTypeID", "fdnList", "limit", "offset"}: the instances
 *                                        of that type on those resources, a page of them, as
 *                                        [{"resourceID", "resourceTypeID", "resName", "monitorStatus",
 *                                        "period" (minutes), "collectorType", "createTime"}]
 *   POST instanceconf/statussync/telemetry {"flag", "resType", "idMaps": [{...}]}: keeps the
 *                                        monitored flag of each resource; answers {"resType",
 *                                        "monitored"}: how many of the type are monitored now
 *   POST analysnmpsync                   {address: {SNMP parameters}}: hands them to the kept
 *                                        instances on that device; answers {"updated"}: how many
 */
package com.huawei.provision.standin;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/rest/provisionservice")
public class ProvisionService {
    private static final int BAD_REQUEST = 400;

    @Autowired
    private InstanceStore store;

    @POST
    @Path("instanceconf/querybatch")
    public List<Map<String, Object>> queryBatch(Map<String, Object> body) throws ServiceException {
        if (body == null || body.get("resType") == null) {
            throw new ServiceException("the resType to query is missing", BAD_REQUEST);
        }
        String resType = String.valueOf(body.get("resType"));
        Map<?, ?> filter = body.get("filterMap") instanceof Map ? (Map<?, ?>) body.get("filterMap") : new LinkedHashMap<>();
        Collection<?> columns = body.get("queryColumns") instanceof Collection ? (Collection<?>) body.get("queryColumns")
            : new ArrayList<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> instance : store.instances(i -> resType.equals(String.valueOf(i.get("resTypeID"))))) {
            Map<String, Object> row = columns(instance);
            if (filter.entrySet().stream().allMatch(f -> values(f.getValue()).contains(String.valueOf(row.get(f.getKey()))))) {
                if (!columns.isEmpty()) {
                    row.keySet().retainAll(columns.stream().map(String::valueOf).collect(Collectors.toList()));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    @POST
    @Path("instanceconf/instance/details")
    public List<Map<String, Object>> details(Map<String, Object> body) throws ServiceException {
        if (body == null || body.get("resTypeID") == null) {
            throw new ServiceException("the resTypeID to query is missing", BAD_REQUEST);
        }
        String resTypeId = String.valueOf(body.get("resTypeID"));
        List<String> fdns = values(body.get("fdnList"));
        List<Map<String, Object>> details = new ArrayList<>();
        for (Map<String, Object> instance : store.instances(i -> resTypeId.equals(String.valueOf(i.get("resTypeID")))
            && (fdns.isEmpty() || fdns.contains(String.valueOf(i.get("emsResId")))))) {
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("resourceID", instance.get("emsResId"));
            detail.put("resourceTypeID", instance.get("resTypeID"));
            detail.put("resName", instance.get("emsResName"));
            detail.put("monitorStatus", instance.get("monitorStatus"));
            detail.put("period", instance.get("period"));
            detail.put("collectorType", instance.get("emsID"));
            detail.put("createTime", instance.get("createTime"));
            details.add(detail);
        }
        int offset = body.get("offset") instanceof Number ? ((Number) body.get("offset")).intValue() : 0;
        int limit = body.get("limit") instanceof Number ? ((Number) body.get("limit")).intValue() : details.size();
        return details.subList(Math.min(Math.max(offset, 0), details.size()),
            Math.min(Math.max(offset, 0) + Math.max(limit, 0), details.size()));
    }

    @POST
    @Path("instanceconf/statussync/telemetry")
    public Map<String, Object> syncTelemetryStatus(Map<String, Object> body) throws ServiceException {
        if (body == null || body.get("resType") == null || body.get("flag") == null) {
            throw new ServiceException("resType and flag are missing", BAD_REQUEST);
        }
        String resType = String.valueOf(body.get("resType"));
        int monitored = 0;
        for (Object idMap : body.get("idMaps") instanceof List ? (List<?>) body.get("idMaps") : new ArrayList<>()) {
            monitored = store.putTelemetryMonitored(resType, idMap, body.get("flag"));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("resType", resType);
        answer.put("monitored", monitored);
        return answer;
    }

    @POST
    @Path("analysnmpsync")
    @SuppressWarnings("unchecked")
    public Map<String, Object> syncSnmp(Map<String, Object> body) throws ServiceException {
        if (body == null) {
            throw new ServiceException("no SNMP parameters", BAD_REQUEST);
        }
        int updated = 0;
        for (Map.Entry<String, Object> entry : body.entrySet()) {
            if (entry.getValue() instanceof Map) {
                updated += store.putSnmp(entry.getKey(), (Map<String, Object>) entry.getValue());
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("updated", updated);
        return answer;
    }

    /**
     * An instance under the column names of the instance queries.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> columns(Map<String, Object> instance) {
        Map<String, Object> ne = instance.get("ne") instanceof Map ? (Map<String, Object>) instance.get("ne")
            : new LinkedHashMap<>();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("resID", instance.get("emsResId"));
        row.put("resTypeID", instance.get("resTypeID"));
        row.put("neId", instance.get("emsNeId"));
        row.put("neIp", ne.get("address"));
        row.put("resName", instance.get("emsResName"));
        row.put("mibIndex", instance.get("emsResMibIndex"));
        row.put("period", instance.get("period"));
        row.put("monitorStatus", instance.get("monitorStatus"));
        row.put("resLongID", instance.get("resLongID"));
        return row;
    }

    private static List<String> values(Object value) {
        List<String> values = new ArrayList<>();
        if (value instanceof Collection) {
            ((Collection<?>) value).forEach(v -> values.add(String.valueOf(v)));
        } else if (value != null) {
            values.add(String.valueOf(value));
        }
        return values;
    }
}
