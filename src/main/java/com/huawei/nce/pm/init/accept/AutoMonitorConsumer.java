/*
 * Receives batches of change events, turns them into monitor resources through ResourceService,
 * and asks AutoMonitorService to create monitor instances for them. Resources with type ID 8001
 * are first replaced by copies, one per NE indicator path ID. handle never rethrows
 * MonitorException: it logs it, along with the event count on entry and exit.
 */
package com.huawei.nce.pm.init.accept;

import com.huawei.nce.pm.auto.AutoMonitorService;
import com.huawei.nce.pm.auto.resource.MonitorResource;
import com.huawei.nce.pm.auto.resource.ResInfoConst;
import com.huawei.nce.pm.auto.resource.ResourceService;
import com.huawei.nce.pm.exception.MonitorException;
import com.huawei.nce.pure.common.rhm.ChangeEvent;
import com.huawei.nce.pure.common.rhm.ChangeEventConsumer;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * AutoMonitorConsumer.
 *
 */
@Component
public class AutoMonitorConsumer implements ChangeEventConsumer {
    private static final Logger LOGGER = LoggerFactory.getLogger(AutoMonitorConsumer.class);

    /**
     * Reported as the event count when the batch is null, so the log lines never dereference it.
     */
    private static final int EMPTY = 0;

    @Autowired
    private AutoMonitorService autoMonitorService;

    @Autowired
    private ResourceService resourceService;

    @Override
    public void handle(List<ChangeEvent> events) {
        LOGGER.info("[main] Enter handle: events {}", getEventSize(events));
        // A null batch, or one from which ResourceService returns no resources, makes
        // createInstances throw MonitorException. That is logged as an error here instead of
        // failing the caller. Other runtime exceptions still propagate after the finally block.
        try {
            createInstances(events);
        } catch (MonitorException e) {
            LOGGER.error("create instances failed.", e);
        } finally {
            // Runs on every path, including a propagating runtime exception, so each entry log has
            // a matching exit log.
            LOGGER.info("[main] Quite handle: events {}", getEventSize(events));
        }
    }

    private int getEventSize(List<ChangeEvent> events) {
        if (events == null) {
            return EMPTY;
        }
        return events.size();
    }

    private void createInstances(List<ChangeEvent> events) throws MonitorException {
        List<MonitorResource> resources = getResources(events);
        if (resources.isEmpty()) {
            throw new MonitorException("monitor.null.input",
                    "there is no resource need to handle.");
        }
        // A reflection failure while copying resources is thrown before createInstancesByResource
        // runs. The whole batch is then skipped and only logged.
        try {
            List<MonitorResource> finalRes = handleOltResource(resources);
            autoMonitorService.createInstancesByResource(finalRes);
        } catch (InvocationTargetException | IllegalAccessException e) {
            LOGGER.error("", e);
        }
    }

    private List<MonitorResource> getResources(List<ChangeEvent> events) {
        if (events == null) {
            return Collections.emptyList();
        }
        return resourceService.getResources(events);
    }

    // resources of type "8001" are replaced by one copy per NE indicator path type
    private List<MonitorResource> handleOltResource(List<MonitorResource> resources)
            throws InvocationTargetException, IllegalAccessException {
        List<MonitorResource> newResList = new LinkedList<>();
        for (MonitorResource resource : resources) {
            // Each resource's type ID must be non-null, since equals is called on it directly.
            if (resource.getTypeId().equals("8001")) {
                // Example: with three path IDs, one 8001 resource becomes three resources that
                // differ only in typeId, in path order. An empty path list would drop the resource
                // entirely.
                for (String nePathId : ResInfoConst.NE_INDICATOR_PATH_ID) {
                    MonitorResource tempRes = new MonitorResource();
                    // BeanUtils takes the destination first, so properties flow from resource into
                    // tempRes. The type ID must be set after this copy, or the copy would
                    // overwrite it.
                    BeanUtils.copyProperties(tempRes, resource);
                    tempRes.setTypeId(nePathId);
                    newResList.add(tempRes);
                }
            } else {
                newResList.add(resource);
            }
        }
        return newResList;
    }
}
