package com.huawei.nce.analyzer.resdiscovery;

import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A discovery service of the kind the discovery scheduler drives (as 007's link discoveries do):
 * a task is created with the elements to discover ("nes"), started, its status read until it is
 * no longer running, and deleted. Each task reports one echo for every element and finishes at
 * once; its echo is paged by position (the index of the first echo to give). The calls are kept for the tests to read.
 */
@Path("/testdscv/v1/tasks")
public class DiscoverySubService {
    static final String ROOT = "/rest/testdscv/v1/tasks";

    private static final AtomicInteger IDS = new AtomicInteger();

    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private final Map<String, List<String>> nes = Collections.synchronizedMap(new HashMap<>());

    @POST
    @Produces("text/plain")
    public String create(Map<String, Object> param) {
        String id = "t" + IDS.incrementAndGet();
        @SuppressWarnings("unchecked")
        List<String> elements = (List<String>) param.get("nes");
        nes.put(id, elements);
        calls.add("create " + id);
        return ROOT + "/" + id;
    }

    @PUT
    @Path("/{id}/status/startup")
    public void start(@PathParam("id") String id) {
        calls.add("start " + id);
    }

    @GET
    @Path("/{id}/status")
    @Produces("application/json")
    public Map<String, Object> status(@PathParam("id") String id, @QueryParam("position") String position) {
        List<String> elements = nes.getOrDefault(id, Collections.emptyList());
        int from = position == null || position.isEmpty() ? 0 : Math.min(Integer.parseInt(position), elements.size());
        List<Map<String, Object>> echo = new ArrayList<>();
        for (String ne : elements.subList(from, elements.size())) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("objType", "ME");
            one.put("objId", ne);
            one.put("errCode", "0");
            one.put("message", "discovered by " + id);
            echo.add(one);
        }
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("status", "finished");
        status.put("progress", 100);
        status.put("echo", echo);
        status.put("position", String.valueOf(elements.size()));
        return status;
    }

    @DEL
    @Path("/{id}")
    public void delete(@PathParam("id") String id) {
        calls.add("delete " + id);
    }

    List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    List<String> nes(String id) {
        return nes.get(id);
    }
}
