package com.huawei.nce.analyzer.resdiscovery;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the link discovery (007's /svc/l2linkdscv/v2, another part) where the service reads
 * it: the topology context (the gateway and switch types the topology is discovered with, kept as
 * set) and the discovered links between elements.
 */
@Path("/svc/l2linkdscv/v2")
public class LinkDiscovery {
    private static final ObjectMapper JSON = new ObjectMapper();

    private volatile Map<String, Object> context = new LinkedHashMap<>();

    private final List<Map<String, Object>> links = new CopyOnWriteArrayList<>();

    @GET
    @Path("/configs/netcontext")
    @Produces("application/json")
    public Map<String, Object> getContext() {
        return context;
    }

    @PUT
    @Path("/configs/netcontext")
    public void setContext(String body) throws IOException {
        context = JSON.readValue(body, new TypeReference<Map<String, Object>>() { });
    }

    @GET
    @Path("/topolinks/normalLink")
    @Produces("application/json")
    public List<Map<String, Object>> normalLinks() {
        return new ArrayList<>(links);
    }

    void addLink(String id, String aMe, String aTp, String zMe, String zTp) {
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("uuid", id);
        link.put("AENDME", aMe);
        link.put("AEND", aTp);
        link.put("ZENDME", zMe);
        link.put("ZEND", zTp);
        links.add(link);
    }
}
