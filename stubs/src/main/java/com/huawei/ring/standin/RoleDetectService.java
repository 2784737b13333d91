/*
 * Stand-in for the ring service's NE role detection (outside code), served by this program's REST
 * host. It answers from the roles it holds: POST /rest/ringservice/v1/roledetect/query-ne-role
 * ({"data": [NE ids]}, all NEs when the list is empty) gives {"data": [{resInsId, role, level}]};
 * GET /rest/ringservice/v1/roledetect/query-all-roles?type=num gives the number of NEs of each role
 * and type=level the level of each role, as {"allRoleInfos": [{roleName, roleValue}]}. The roles
 * are those set through setRole (the detection itself, from the network topology, is not rebuilt);
 * it holds none at start.
 */
package com.huawei.ring.standin;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.QueryParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
@Path("/rest/ringservice/v1/roledetect")
public class RoleDetectService {
    private final Map<String, Map<String, Object>> neRoles = new LinkedHashMap<>();

    /**
     * Sets the detected role and role level of an NE.
     */
    public synchronized void setRole(String neId, String role, int level) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("resInsId", neId);
        info.put("role", role);
        info.put("level", level);
        neRoles.put(neId, info);
    }

    @POST
    @Path("/query-ne-role")
    public synchronized Map<String, Object> queryNeRole(Map<String, Object> request) {
        Object ids = request == null ? null : request.get("data");
        List<Map<String, Object>> found = new ArrayList<>();
        if (ids instanceof List && !((List<?>) ids).isEmpty()) {
            for (Object id : (List<?>) ids) {
                Map<String, Object> info = neRoles.get(String.valueOf(id));
                if (info != null) {
                    found.add(info);
                }
            }
        } else {
            found.addAll(neRoles.values());
        }
        return Collections.singletonMap("data", found);
    }

    @GET
    @Path("/query-all-roles")
    public synchronized Map<String, Object> queryAllRoles(@QueryParam("type") String type) throws ServiceException {
        boolean count = "num".equals(type);
        if (!count && !"level".equals(type)) {
            throw new ServiceException("unknown role info type " + type, 400);
        }
        Map<String, Integer> values = new LinkedHashMap<>();
        for (Map<String, Object> info : neRoles.values()) {
            String role = String.valueOf(info.get("role"));
            values.put(role, count ? values.getOrDefault(role, 0) + 1 : (Integer) info.get("level"));
        }
        List<Map<String, Object>> roleInfos = new ArrayList<>();
        values.forEach((role, value) -> {
            Map<String, Object> roleInfo = new LinkedHashMap<>();
            roleInfo.put("roleName", role);
            roleInfo.put("roleValue", value);
            roleInfos.add(roleInfo);
        });
        return Collections.singletonMap("allRoleInfos", roleInfos);
    }
}
