package com.huawei.cloudsop.anlymodelservice;

import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.QueryParam;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * The northbound performance service as the analysis model service's tests see it on this
 * program's REST host: the text configs of a domain, each an escaped JSON text inside the answer,
 * for the ids the test has configured.
 */
@Path("/restconf/nbiperformanceservice/v1")
public class NbiPerformanceFixture {
    public static final Set<String> CONFIGURED_IDS = ConcurrentHashMap.newKeySet();

    @GET
    @Path("/restconfig")
    public String restConfig(@QueryParam("domain") String domain) {
        String configs = CONFIGURED_IDS.stream()
            .map(id -> "\"{\\\"id\\\":\\\"" + id + "\\\",\\\"domain\\\":\\\"" + domain + "\\\"}\"")
            .collect(Collectors.joining(","));
        return "{\"textConfigs\":[" + configs + "]}";
    }
}
