/*
 * Stand-in for the analytics platform's pipeline manager (odae pipelinemgr, outside code), served
 * by this program's REST host. There is no engine behind it: it keeps, per application and
 * pipeline, the state it is told (action "start" -> running, "stop" -> stopped) and the macro
 * values set by events, and answers the status and macro queries from them. A pipeline it was
 * never told about has no macros (retCode -1). Answers carry "retCode" (0 on success).
 */
package com.huawei.odae.standin;

import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.QueryParam;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
@Path("/rest/odae/v2/pipelinemgr")
public class PipelineMgrService {
    /**
     * application -> pipeline -> {"status": ..., "macros": {name: value}}
     */
    private final Map<String, Map<String, Map<String, Object>>> apps = new LinkedHashMap<>();

    @POST
    @Path("/applications/pipeline/action")
    public synchronized Map<String, Object> action(@QueryParam("applicationName") String app,
        @QueryParam("pipeline") String pipeline, @QueryParam("action-id") String action) {
        if (!"start".equals(action) && !"stop".equals(action)) {
            return answer(-1, "unknown action " + action, null);
        }
        pipeline(app, pipeline).put("status", "start".equals(action) ? "running" : "stopped");
        return answer(0, "", null);
    }

    @POST
    @Path("/applications/pipeline/event")
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> event(@QueryParam("applicationName") String app,
        @QueryParam("pipeline") String pipeline, Map<String, String> macros) {
        ((Map<String, String>) pipeline(app, pipeline).get("macros")).putAll(macros);
        return answer(0, "", null);
    }

    @GET
    @Path("/applications/pipeline/macro")
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> macro(@QueryParam("appName") String app,
        @QueryParam("pipelineName") String pipeline) {
        Map<String, Object> known = apps.getOrDefault(app, Map.of()).get(pipeline);
        if (known == null) {
            return answer(-1, "pipeline " + app + "/" + pipeline + " not found", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        ((Map<String, String>) known.get("macros")).forEach((name, value) -> {
            Map<String, String> macro = new LinkedHashMap<>();
            macro.put("value", value);
            macro.put("status", "defined");
            data.put(name, macro);
        });
        return answer(0, "", data);
    }

    @GET
    @Path("/pipeline/status")
    public synchronized Map<String, Object> status(@QueryParam("appName") String app) {
        List<Map<String, Object>> pipelines = new ArrayList<>();
        apps.getOrDefault(app, Map.of()).forEach((name, pipeline) -> {
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("pipelineName", name);
            status.put("status", pipeline.get("status"));
            pipelines.add(status);
        });
        return answer(0, "", Map.of("pipelines", pipelines));
    }

    /**
     * Whether any pipeline of the application is running.
     */
    public synchronized boolean isRunning(String app) {
        return apps.getOrDefault(app, Map.of()).values().stream().anyMatch(p -> "running".equals(p.get("status")));
    }

    private Map<String, Object> pipeline(String app, String pipeline) {
        return apps.computeIfAbsent(app, a -> new LinkedHashMap<>()).computeIfAbsent(pipeline, p -> {
            Map<String, Object> created = new LinkedHashMap<>();
            created.put("status", "init");
            created.put("macros", new LinkedHashMap<String, String>());
            return created;
        });
    }

    private static Map<String, Object> answer(int retCode, String retInfo, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("retCode", retCode);
        answer.put("retInfo", retInfo);
        answer.put("data", data);
        return answer;
    }
}
