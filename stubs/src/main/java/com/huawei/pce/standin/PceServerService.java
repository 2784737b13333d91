/*
 * Stand-in for the path computation controller's tunnel path API (outside code: the controller
 * that sends its tunnel messages to the analyzer), served by this program's REST host. A request to
 * resend all tunnel paths (POST /rest/pce/v1/pceserver/batch-update-tunnel-path) is accepted and
 * kept, with its time; no controller is attached to this program, so no tunnel message follows.
 * The accepted requests are read back with GET on the same path.
 */
package com.huawei.pce.standin;

import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
@Path("/rest/pce/v1/pceserver")
public class PceServerService {
    private final List<Map<String, Object>> batchUpdates = new ArrayList<>();

    @POST
    @Path("/batch-update-tunnel-path")
    public synchronized Map<String, Object> batchUpdateTunnelPath(Map<String, Object> request) {
        Map<String, Object> accepted = new LinkedHashMap<>();
        accepted.put("time", System.currentTimeMillis());
        accepted.put("request", request);
        batchUpdates.add(accepted);
        return accepted;
    }

    @GET
    @Path("/batch-update-tunnel-path")
    public synchronized List<Map<String, Object>> batchUpdates() {
        return new ArrayList<>(batchUpdates);
    }
}
