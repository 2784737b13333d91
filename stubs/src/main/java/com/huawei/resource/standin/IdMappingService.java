/*
 * Stand-in for the ID mapping service of the platform inventory (idmappingservice, outside code:
 * it maps the native ids of the resources that the element managers report to the resource ids of
 * the platform's inventory), served by this program's REST host under /rest/idmappingservice/v1. It keeps, in
 * memory, the mappings it is told and answers from them.
 *   PUT  ids                 {"idMappings": [{"nativeId", "id"}]}: keeps them, one id per native id
 *   POST ids/actions/query   {"nativeIds": [native ids]}: {"idMappings": [{"nativeId", "id"}]}, those
 *                            of the native ids that it keeps
 */
package com.huawei.resource.standin;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
@Path("/rest/idmappingservice/v1")
public class IdMappingService {
    private static final String MAPPINGS = "idMappings";

    private static final int BAD_REQUEST = 400;

    private final Map<String, String> ids = new LinkedHashMap<>();

    @PUT
    @Path("ids")
    public synchronized Map<String, Object> setMappings(Map<String, Object> body) throws ServiceException {
        if (body == null || !(body.get(MAPPINGS) instanceof List)) {
            throw new ServiceException("the body holds no \"idMappings\" list", BAD_REQUEST);
        }
        List<Map<String, String>> kept = new ArrayList<>();
        for (Object item : (List<?>) body.get(MAPPINGS)) {
            Object nativeId = item instanceof Map ? ((Map<?, ?>) item).get("nativeId") : null;
            Object id = item instanceof Map ? ((Map<?, ?>) item).get("id") : null;
            if (nativeId == null || id == null) {
                throw new ServiceException("every mapping needs its nativeId and id", BAD_REQUEST);
            }
            ids.put(String.valueOf(nativeId), String.valueOf(id));
            kept.add(mapping(String.valueOf(nativeId), String.valueOf(id)));
        }
        return Collections.singletonMap(MAPPINGS, kept);
    }

    @POST
    @Path("ids/actions/query")
    public synchronized Map<String, Object> query(Map<String, Object> body) throws ServiceException {
        if (body == null || !(body.get("nativeIds") instanceof List)) {
            throw new ServiceException("the body holds no \"nativeIds\" list", BAD_REQUEST);
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (Object nativeId : (List<?>) body.get("nativeIds")) {
            String id = ids.get(String.valueOf(nativeId));
            if (id != null) {
                found.add(mapping(String.valueOf(nativeId), id));
            }
        }
        return Collections.singletonMap(MAPPINGS, found);
    }

    private static Map<String, String> mapping(String nativeId, String id) {
        Map<String, String> mapping = new LinkedHashMap<>();
        mapping.put("nativeId", nativeId);
        mapping.put("id", id);
        return mapping;
    }
}
