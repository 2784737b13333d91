package com.huawei.nce.analyzer.resdiscovery;

import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the traffic inventory collector's progress receiver (018's
 * TrafficInvCollectorService, whose implementation is another part's), to which the upload
 * scheduler reports the progress of the collections it was asked for. The reports are kept.
 */
@Path("/trafficinvcollectorservice/v1/collectors/action/sync/progress")
public class TrafficProgressReceiver {
    private final List<Map<String, Object>> reports = Collections.synchronizedList(new ArrayList<>());

    @POST
    public void report(Map<String, Object> progress) {
        reports.add(progress);
    }

    List<Map<String, Object>> reports(String taskId) {
        List<Map<String, Object>> mine = new ArrayList<>();
        synchronized (reports) {
            for (Map<String, Object> report : reports) {
                if (taskId.equals(report.get("task-uuid"))) {
                    mine.add(report);
                }
            }
        }
        return mine;
    }
}
