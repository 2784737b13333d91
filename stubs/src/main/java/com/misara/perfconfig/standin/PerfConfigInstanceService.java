/*
 * Stand-in for the performance configuration service (svc-perfconfig, outside code: it sets up the
 * collection of the monitor instances on the collectors), served by this program's REST host under
 * /rest/misara/svc-perfconfig/v1. It keeps the monitor instances in memory, one per resource
 * (resLongID) and period, with their resource type and indicators:
 *   POST instance/create  {"resInfoList": [{"resTypeID", "period", "indicatorIDList", "resList": [
 *                         {"resId", "resLongID", "resName", "neName", "neIp", ...}]}]}: stores an
 *                         instance per resource; a resource without resId fails with its own error
 *   POST instance/delete  the same body (plus "isForcibleDeletionType"): removes the instances
 *   GET  instance/status  ?sessionID=: the session of a create or delete
 * Each request is one session, finished when answered: {"sessionID", "errorCode" (0 when no resource
 * failed, else 1), "finished": true, "sessionInfo": [{"sessionID", "errorDetails": [{"resID",
 * "resName", "neName", "neIP", "errorCode", "errReason"}]}]}.
 */
package com.misara.perfconfig.standin;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.QueryParam;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.stereotype.Service;

@Service
@Path("/rest/misara/svc-perfconfig/v1/instance")
public class PerfConfigInstanceService {
    private static final int NOT_FOUND = 404;

    private final Map<String, Map<String, Object>> instances = new LinkedHashMap<>();

    private final Map<String, Map<String, Object>> sessions = new LinkedHashMap<>();

    @POST
    @Path("/create")
    public synchronized Map<String, Object> create(Map<String, Object> request) {
        List<Map<String, Object>> errors = new ArrayList<>();
        for (Map<String, Object> instance : list(request, "resInfoList")) {
            for (Map<String, Object> resource : list(instance, "resList")) {
                Object resId = resource.get("resId");
                if (resId == null || resId.toString().isEmpty()) {
                    errors.add(error(resource, "the resource has no id"));
                    continue;
                }
                Map<String, Object> stored = new LinkedHashMap<>(resource);
                stored.put("resTypeID", instance.get("resTypeID"));
                stored.put("period", instance.get("period"));
                stored.put("indicatorIDList", instance.get("indicatorIDList"));
                instances.put(key(resource, instance), stored);
            }
        }
        return session(errors);
    }

    @POST
    @Path("/delete")
    public synchronized Map<String, Object> delete(Map<String, Object> request) {
        for (Map<String, Object> instance : list(request, "resInfoList")) {
            for (Map<String, Object> resource : list(instance, "resList")) {
                instances.remove(key(resource, instance));
            }
        }
        return session(new ArrayList<>());
    }

    @GET
    @Path("/status")
    public synchronized Map<String, Object> status(@QueryParam("sessionID") String sessionId) throws ServiceException {
        Map<String, Object> session = sessions.get(sessionId);
        if (session == null) {
            throw new ServiceException("session " + sessionId + " not found", NOT_FOUND);
        }
        return session;
    }

    private static String key(Map<String, Object> resource, Map<String, Object> instance) {
        Object longId = resource.get("resLongID") != null ? resource.get("resLongID") : resource.get("resId");
        return longId + "_" + instance.get("period");
    }

    private Map<String, Object> session(List<Map<String, Object>> errors) {
        String sessionId = UUID.randomUUID().toString();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("sessionID", sessionId);
        info.put("errorDetails", errors);
        List<Map<String, Object>> sessionInfo = new ArrayList<>();
        sessionInfo.add(info);
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("sessionID", sessionId);
        session.put("errorCode", errors.isEmpty() ? 0 : 1);
        session.put("finished", true);
        session.put("sessionInfo", sessionInfo);
        sessions.put(sessionId, session);
        return session;
    }

    private static Map<String, Object> error(Map<String, Object> resource, String reason) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("resID", resource.get("resId"));
        error.put("resName", resource.get("resName"));
        error.put("neName", resource.get("neName"));
        error.put("neIP", resource.get("neIp"));
        error.put("errorCode", 1);
        error.put("errReason", reason);
        return error;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> map, String name) {
        Object value = map == null ? null : map.get(name);
        return value instanceof List ? (List<Map<String, Object>>) value : new ArrayList<>();
    }
}
