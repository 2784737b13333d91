/*
 * Stand-in for the element manager's integration agent (agentintegrateservice, outside code: it
 * reads resources and NE communication parameters from the element managers that command the
 * devices), served by this program's REST host under /rest/agentintegrateservice/v1. It commands
 * nothing: it keeps, in memory, the resources and communication parameters it is told and answers
 * from them.
 *   PUT  em/resource/commuparam  {"MECommuParam": [{"ResourceID", "SNMPv2CommParam" | "SNMPv3CommParam"
 *                                | ...}]}: keeps them, one per ResourceID; answers them
 *   POST em/resource/commuparam  {"ResourceID": [ids]}: {"MECommuParam": [...]}, those of the ids
 *                                (ResourceID may also be written resourceId)
 *   PUT  em/resource/{resType}   ?version=V [{property: value}]: keeps the resources of the type
 *                                (replacing earlier ones) and the version of its interface
 *   GET  integrate/interfaces    ?resourceType=T: {"interfaces": [{"name": "em/resource/T",
 *                                "version"}]}, empty when no resources of T were told
 *   POST em/resource/{resType}   {"sessionId", "colFilter": [properties]}: exports the kept resources
 *                                of the type with those properties and their native id (res_id)
 *                                as a CSV file into the HFS folder unitemgr/agentintegrate/<sessionId>/
 *                                (setting hfs.root)
 *   GET  em/resource_sync        ?session_id=: {"sessionId", "finished", "resultFiles":
 *                                ["/em/inventory/<sessionId>/<resType>.csv"], "errorInfo"}
 */
package com.huawei.agentintegrate.standin;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.nce.hfs.api.HFSUtil;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;
import org.springframework.stereotype.Service;

@Service
@Path("/rest/agentintegrateservice/v1")
public class ElementManagerService {
    private static final String PARAMS = "MECommuParam";

    private static final String RESOURCE_ID = "ResourceID";

    private static final String NATIVE_ID = "res_id";

    private static final int BAD_REQUEST = 400;

    private static final int NOT_FOUND = 404;

    private static final Pattern NAME = Pattern.compile("^[\\w.-]+$");

    private final Map<String, Map<String, Object>> commuParams = new LinkedHashMap<>();

    private final Map<String, List<Map<String, Object>>> resources = new LinkedHashMap<>();

    private final Map<String, String> versions = new LinkedHashMap<>();

    private final Map<String, Map<String, Object>> sessions = new LinkedHashMap<>();

    @PUT
    @Path("em/resource/commuparam")
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> setCommuParams(Map<String, Object> body) throws ServiceException {
        if (body == null || !(body.get(PARAMS) instanceof List)) {
            throw new ServiceException("the body holds no \"MECommuParam\" list", BAD_REQUEST);
        }
        List<Map<String, Object>> set = new ArrayList<>();
        for (Object param : (List<?>) body.get(PARAMS)) {
            if (!(param instanceof Map) || resourceId((Map<?, ?>) param) == null) {
                throw new ServiceException("every parameter needs its ResourceID", BAD_REQUEST);
            }
            commuParams.put(String.valueOf(resourceId((Map<?, ?>) param)), (Map<String, Object>) param);
            set.add((Map<String, Object>) param);
        }
        return Collections.singletonMap(PARAMS, set);
    }

    /**
     * The ResourceID of a parameter or a query; some callers name it resourceId.
     */
    private static Object resourceId(Map<?, ?> map) {
        return map.get(RESOURCE_ID) != null ? map.get(RESOURCE_ID) : map.get("resourceId");
    }

    @POST
    @Path("em/resource/commuparam")
    public synchronized Map<String, Object> queryCommuParams(Map<String, Object> body) throws ServiceException {
        if (body == null || !(resourceId(body) instanceof List)) {
            throw new ServiceException("the body holds no \"ResourceID\" list", BAD_REQUEST);
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object id : (List<?>) resourceId(body)) {
            Map<String, Object> param = commuParams.get(String.valueOf(id));
            if (param != null) {
                found.add(param);
            }
        }
        return Collections.singletonMap(PARAMS, found);
    }

    @PUT
    @Path("em/resource/{resType}")
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> setResources(@PathParam("resType") String resType,
        @QueryParam("version") String version, List<Object> rows) throws ServiceException {
        if (!NAME.matcher(resType).matches() || version == null || version.isEmpty() || rows == null) {
            throw new ServiceException("a resource type, its version and a list of resources are needed", BAD_REQUEST);
        }
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Object row : rows) {
            if (row instanceof Map) {
                kept.add((Map<String, Object>) row);
            }
        }
        resources.put(resType, kept);
        versions.put(resType, version);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("resType", resType);
        answer.put("count", kept.size());
        return answer;
    }

    @GET
    @Path("integrate/interfaces")
    public synchronized Map<String, Object> interfaces(@QueryParam("resourceType") String resourceType) {
        List<Map<String, Object>> interfaces = new ArrayList<>();
        if (resourceType != null && versions.containsKey(resourceType)) {
            Map<String, Object> served = new LinkedHashMap<>();
            served.put("name", "em/resource/" + resourceType);
            served.put("version", versions.get(resourceType));
            interfaces.add(served);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("interfaces", interfaces);
        answer.put("result", "0");
        return answer;
    }

    @POST
    @Path("em/resource/{resType}")
    public synchronized Map<String, Object> export(@PathParam("resType") String resType, Map<String, Object> body)
        throws ServiceException {
        String sessionId = body == null ? null : String.valueOf(body.get("sessionId"));
        if (sessionId == null || !NAME.matcher(sessionId).matches() || !NAME.matcher(resType).matches()
            || !(body.get("colFilter") instanceof List)) {
            throw new ServiceException("a sessionId and the colFilter properties are needed", BAD_REQUEST);
        }
        if (!resources.containsKey(resType)) {
            throw new ServiceException("no resources of type " + resType, NOT_FOUND);
        }
        List<String> columns = new ArrayList<>();
        ((List<?>) body.get("colFilter")).forEach(column -> columns.add(String.valueOf(column)));
        // every exported row carries the resource's native id (its res_id) after the asked properties
        if (!columns.contains(NATIVE_ID)) {
            columns.add(NATIVE_ID);
        }
        String file = sessionId + "/" + resType + ".csv";
        java.nio.file.Path local = Paths.get(HFSUtil.getHFSRoot(), "unitemgr", "agentintegrate", sessionId,
            resType + ".csv");
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("sessionId", sessionId);
        session.put("finished", true);
        try {
            Files.createDirectories(local.getParent());
            try (Writer out = Files.newBufferedWriter(local, StandardCharsets.UTF_8);
                CSVPrinter csv = new CSVPrinter(out, CSVFormat.DEFAULT)) {
                csv.printRecord(columns);
                for (Map<String, Object> row : resources.get(resType)) {
                    List<Object> values = new ArrayList<>();
                    columns.forEach(column -> values.add(row.get(column)));
                    csv.printRecord(values);
                }
            }
            session.put("resultFiles", Collections.singletonList("/em/inventory/" + file));
            session.put("errorInfo", "");
        } catch (IOException e) {
            session.put("resultFiles", Collections.emptyList());
            session.put("errorInfo", "export failed: " + e.getMessage());
        }
        sessions.put(sessionId, session);
        return session;
    }

    @GET
    @Path("em/resource_sync")
    public synchronized Map<String, Object> progress(@QueryParam("session_id") String sessionId)
        throws ServiceException {
        Map<String, Object> session = sessions.get(sessionId);
        if (session == null) {
            throw new ServiceException("no export session " + sessionId, NOT_FOUND);
        }
        return session;
    }
}
