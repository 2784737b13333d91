/*
 * Stand-in for the NE resource management service's NE communication parameters (neresmgmtservice,
 * outside code: the login parameters of each NE per protocol, e.g. NETCONF, SNMP, SSH), served by
 * this program's REST host under /rest/neresmgmtservice/v1/necommuparams and held in memory:
 *   POST   {"neCommuParams": [{"neResId", "neNativeId", "commuParamType", "commuParamRemark",
 *          "commuParamContent": {...}}]}: sets them (one per NE, type and remark) and answers them
 *   GET    ?resids=a,b&commuparam-type=NETCONF[&commuparam-remark=r]: {"neCommuParams": [...]}, the
 *          parameters of those NEs of that type (and remark, when one is given)
 *   DELETE ?resids=a,b[&commuparam-type=T]: removes them, answers the removed ones
 */
package com.huawei.neresmgmt.standin;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.QueryParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import org.springframework.stereotype.Service;

/**
 * Parameters live as copied maps in one list guarded by the instance lock. Set drops any entry
 * with the same neResId, commuParamType and remark, a missing remark counting as empty, before
 * appending the new one. Query and delete match neResId as text against the trimmed
 * comma-separated ids and the type case-insensitively, an empty or absent type or remark matching
 * any; query with no ids finds nothing, while delete refuses the request.
 */
@Service
@Path("/rest/neresmgmtservice/v1/necommuparams")
public class NeCommuParamService {
    private static final String PARAMS = "neCommuParams";

    private static final int BAD_REQUEST = 400;

    private final List<Map<String, Object>> params = new ArrayList<>();

    @POST
    public synchronized Map<String, Object> set(Map<String, Object> body) throws ServiceException {
        Object list = body == null ? null : body.get(PARAMS);
        if (!(list instanceof List)) {
            throw new ServiceException("the body holds no \"neCommuParams\" list", BAD_REQUEST);
        }
        List<Map<String, Object>> set = new ArrayList<>();
        for (Object entry : (List<?>) list) {
            if (!(entry instanceof Map) || ((Map<?, ?>) entry).get("neResId") == null
                || ((Map<?, ?>) entry).get("commuParamType") == null) {
                throw new ServiceException("every parameter needs neResId and commuParamType", BAD_REQUEST);
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> param = new LinkedHashMap<>((Map<String, Object>) entry);
            params.removeIf(old -> Objects.equals(old.get("neResId"), param.get("neResId"))
                && Objects.equals(old.get("commuParamType"), param.get("commuParamType"))
                && Objects.equals(remark(old.get("commuParamRemark")), remark(param.get("commuParamRemark"))));
            params.add(param);
            set.add(param);
        }
        return answer(set);
    }

    @GET
    public synchronized Map<String, Object> query(@QueryParam("resids") String resIds,
        @QueryParam("commuparam-type") String type, @QueryParam("commuparam-remark") String remark) {
        Set<String> ids = ids(resIds);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> param : params) {
            if (ids.contains(String.valueOf(param.get("neResId"))) && matches(param, type, remark)) {
                found.add(param);
            }
        }
        return answer(found);
    }

    @DEL
    public synchronized Map<String, Object> delete(@QueryParam("resids") String resIds,
        @QueryParam("commuparam-type") String type) throws ServiceException {
        Set<String> ids = ids(resIds);
        if (ids.isEmpty()) {
            throw new ServiceException("the resids to delete are missing", BAD_REQUEST);
        }
        List<Map<String, Object>> removed = new ArrayList<>();
        for (Iterator<Map<String, Object>> it = params.iterator(); it.hasNext();) {
            Map<String, Object> param = it.next();
            if (ids.contains(String.valueOf(param.get("neResId"))) && matches(param, type, null)) {
                removed.add(param);
                it.remove();
            }
        }
        return answer(removed);
    }

    private static boolean matches(Map<String, Object> param, String type, String remark) {
        return (type == null || type.isEmpty() || type.equalsIgnoreCase(String.valueOf(param.get("commuParamType"))))
            && (remark == null || remark.isEmpty() || remark.equals(remark(param.get("commuParamRemark"))));
    }

    private static String remark(Object remark) {
        return remark == null ? "" : remark.toString();
    }

    private static Set<String> ids(String resIds) {
        Set<String> ids = new TreeSet<>();
        if (resIds != null) {
            Arrays.stream(resIds.split(",")).map(String::trim).filter(id -> !id.isEmpty()).forEach(ids::add);
        }
        return ids;
    }

    private static Map<String, Object> answer(List<Map<String, Object>> list) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put(PARAMS, list.isEmpty() ? Collections.emptyList() : new ArrayList<>(list));
        return answer;
    }
}
