/*
 * Stand-in for the analytics platform's configuration manager (odae configmgr, outside code),
 * served by this program's REST host. There is no cluster behind it: it keeps the configurations
 * put to it, by service, group and configuration name (or, without one, the "name" in its value; a
 * later put of the same name replaces the configuration), and answers the query of one or more
 * services (comma-separated) from them, e.g. the yarn queue figures of service "yarn" or the
 * resource pools of service "sparkDisp".
 *   PUT /configs  [{"service": s, "groups": [{"name": g, "configurations": [{"name": n, "value": v}]}]}]
 *   GET /configs?services=s  {"retCode": 0, "data": [{"service": s, "groups": [...]}]}
 */
package com.huawei.odae.standin;

import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.QueryParam;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
@Path("/rest/odae/v2/configmgr")
public class ConfigMgrService {
    /**
     * service -> group -> configuration name -> configuration {"name", "value"}
     */
    private final Map<String, Map<String, Map<String, Object>>> services = new LinkedHashMap<>();

    @PUT
    @Path("/configs")
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> put(List<Map<String, Object>> bodies) {
        for (Map<String, Object> body : bodies) {
            Map<String, Map<String, Object>> groups = services.computeIfAbsent((String) body.get("service"),
                s -> new LinkedHashMap<>());
            for (Map<String, Object> group : (List<Map<String, Object>>) body.get("groups")) {
                Map<String, Object> configs = groups.computeIfAbsent((String) group.get("name"),
                    g -> new LinkedHashMap<>());
                for (Map<String, Object> config : (List<Map<String, Object>>) group.get("configurations")) {
                    Object name = config.get("name") != null || !(config.get("value") instanceof Map) ? config.get("name")
                        : ((Map<String, Object>) config.get("value")).get("name");
                    configs.put(String.valueOf(name), config);
                }
            }
        }
        return answer(null);
    }

    @GET
    @Path("/configs")
    public synchronized Map<String, Object> get(@QueryParam("services") String names) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (String name : names == null ? new String[0] : names.split(",")) {
            List<Map<String, Object>> groups = new ArrayList<>();
            services.getOrDefault(name.trim(), Map.of()).forEach((group, configs) -> {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("name", group);
                g.put("configurations", new ArrayList<>(configs.values()));
                groups.add(g);
            });
            Map<String, Object> service = new LinkedHashMap<>();
            service.put("service", name.trim());
            service.put("groups", groups);
            data.add(service);
        }
        return answer(data);
    }

    private static Map<String, Object> answer(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("retCode", 0);
        answer.put("refInfo", "");
        answer.put("data", data);
        return answer;
    }
}
