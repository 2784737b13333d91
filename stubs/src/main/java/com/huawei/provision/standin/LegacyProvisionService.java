/*
 * Stand-in for the legacy provisioning interface (outside code: it hands monitor instances on to
 * the instance manager of the collectors), served by this program's REST host at
 * POST /rest/legacyprovision/pm/instance with {"urlPath": "/misara/instance/restype/<id>/status/
 * <create|delete>", "requestData": "<the instance request as JSON text>"}. The request holds
 * "instance" [{"emsResId", "emsNeId", "emsResName", "emsResMibIndex", "monitorStatus",
 * "resLongID"}], the devices "ne" [{"neId", "address", "neName", "snmpPara", ...}], "period"
 * (minutes) and "indiList". Nothing is set up on a device: the instances are kept in the
 * InstanceStore, one per resource type, resource and period.
 *   create: keeps each instance with its device; one already kept fails with error code 5 (it
 *           exists), one whose NE is not among the request's devices with error code 2
 *   delete: removes each kept instance; one not kept fails with error code 2 (it is gone)
 * Answer: {"errorCode": 0, "failure": [{"emsResId", "errorCode", "period"}]}; a path or request
 * it cannot read answers 400.
 */
package com.huawei.provision.standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/rest/legacyprovision/pm/instance")
public class LegacyProvisionService {
    private static final Pattern URL_PATH = Pattern.compile("^/misara/instance/restype/(\\d+)/status/(create|delete)$");

    private static final ObjectMapper JSON = new ObjectMapper();

    private static final int BAD_REQUEST = 400;

    private static final int EXISTS = 5;

    private static final int NOT_FOUND = 2;

    @Autowired
    private InstanceStore store;

    @POST
    @SuppressWarnings("unchecked")
    public Map<String, Object> operate(Map<String, Object> body) throws ServiceException {
        Matcher path = URL_PATH.matcher(String.valueOf(body == null ? null : body.get("urlPath")));
        if (!path.matches()) {
            throw new ServiceException("unknown instance operation " + (body == null ? null : body.get("urlPath")),
                BAD_REQUEST);
        }
        Map<String, Object> request;
        try {
            request = JSON.readValue(String.valueOf(body.get("requestData")), Map.class);
        } catch (IOException e) {
            throw new ServiceException("the requestData is no instance request", BAD_REQUEST);
        }
        String resTypeId = path.group(1);
        boolean create = "create".equals(path.group(2));
        Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
        for (Object ne : list(request.get("ne"))) {
            if (ne instanceof Map && ((Map<?, ?>) ne).get("neId") != null) {
                devices.put(String.valueOf(((Map<?, ?>) ne).get("neId")), (Map<String, Object>) ne);
            }
        }
        Object period = request.get("period");
        List<Map<String, Object>> failure = new ArrayList<>();
        for (Object item : list(request.get("instance"))) {
            Map<String, Object> instance = new LinkedHashMap<>((Map<String, Object>) item);
            String key = InstanceStore.key(resTypeId, instance.get("emsResId"), period);
            int error = 0;
            if (!create) {
                error = store.remove(key) ? 0 : NOT_FOUND;
            } else if (!devices.containsKey(String.valueOf(instance.get("emsNeId")))) {
                error = NOT_FOUND;
            } else {
                instance.put("resTypeID", Integer.valueOf(resTypeId));
                instance.put("period", period);
                instance.put("indiList", request.get("indiList"));
                instance.put("ne", new LinkedHashMap<>(devices.get(String.valueOf(instance.get("emsNeId")))));
                instance.put("createTime", System.currentTimeMillis());
                error = store.add(key, instance) ? 0 : EXISTS;
            }
            if (error != 0) {
                Map<String, Object> failed = new LinkedHashMap<>();
                failed.put("emsResId", instance.get("emsResId"));
                failed.put("errorCode", error);
                failed.put("period", period);
                failure.add(failed);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errorCode", 0);
        answer.put("failure", failure);
        return answer;
    }

    private static List<?> list(Object value) {
        return value instanceof List ? (List<?>) value : new ArrayList<>();
    }
}
