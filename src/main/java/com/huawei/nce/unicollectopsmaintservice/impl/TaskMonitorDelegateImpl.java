/*
 * Reports collection tasks from the manager and joins them into per-NE views. refresh fetches
 * instances, NEs, agents and tasks, builds one NeCollectionInfo per NE of each task, and publishes
 * the list in a volatile field with its time. getCollectionInfo serves that cached list and builds
 * it only when none exists yet, while refreshCollectInfo forces a rebuild. getSampleCycle reads
 * the local sample table, not the manager.
 */
package com.huawei.nce.unicollectopsmaintservice.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectopsmaintservice.delegate.TaskMonitorDelegate;
import com.huawei.nce.unicollectopsmaintservice.model.AgentInfoVO;
import com.huawei.nce.unicollectopsmaintservice.model.CollectInstancePO;
import com.huawei.nce.unicollectopsmaintservice.model.CollectRequestGroup2AgentMonitor;
import com.huawei.nce.unicollectopsmaintservice.model.NeCollectionInfo;
import com.huawei.nce.unicollectopsmaintservice.model.NeInfoMonitor;
import com.huawei.nce.unicollectopsmaintservice.model.SampleCycleInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The collection tasks as the manager runs them: collection instances, the request groups handed to
 * agents, and per NE which instance, request group and agent collect it (kept from the last
 * refresh). The sample cycle of a device comes from the sample data it sent.
 */
@Component
public class TaskMonitorDelegateImpl implements TaskMonitorDelegate {
    @Autowired
    private OpsMaintDao dao;

    /**
     * Null until the first refresh. The list is swapped whole and this class does not change it
     * after publishing it.
     */
    private volatile List<NeCollectionInfo> collectionInfos;

    /**
     * Epoch milliseconds of the last refresh, 0 before any.
     */
    private volatile long refreshTime;

    @Override
    public List<CollectRequestGroup2AgentMonitor> getTasks(HttpContext context) throws ServiceException {
        List<CollectRequestGroup2AgentMonitor> tasks = ManagerClient.call("get", "/v1/opsmaint/task-list", null, null,
            ManagerClient.MAPPER.getTypeFactory().constructCollectionType(List.class,
                CollectRequestGroup2AgentMonitor.class));
        return tasks == null ? new ArrayList<>() : tasks;
    }

    @Override
    public List<NeCollectionInfo> getCollectionInfo(HttpContext context) throws ServiceException {
        // The field is read once into a local so the null check and the return see the same list.
        // A cached list of any age is returned; only the first call or a forced refresh rebuilds
        // it.
        List<NeCollectionInfo> infos = collectionInfos;
        return infos == null ? refresh(context) : infos;
    }

    @Override
    public String refreshCollectInfo(HttpContext context) throws ServiceException {
        List<NeCollectionInfo> infos = refresh(context);
        Map<String, Object> summary = new LinkedHashMap<>();
        // Answers with a JSON summary such as {"collectionInfos":12,"refreshTime":...}, giving the
        // entry count and the time of the refresh.
        summary.put("collectionInfos", infos.size());
        summary.put("refreshTime", refreshTime);
        return json(summary);
    }

    @Override
    public String getSampleCycle(HttpContext context, String dataSetId, String deviceIp) throws ServiceException {
        Map<String, Object> row = dao.sampleCycle(dataSetId, deviceIp);
        SampleCycleInfo cycle = new SampleCycleInfo();
        // The columns are read as Number because the driver picks the exact integer type. With no
        // sample row, both cycles stay unset.
        if (row != null) {
            cycle.setCollectCycle(row.get("collect_cycle") == null ? null
                : ((Number) row.get("collect_cycle")).intValue());
            cycle.setUploadCycle(row.get("upload_cycle") == null ? null
                : ((Number) row.get("upload_cycle")).intValue());
        }
        return json(cycle);
    }

    @Override
    public List<CollectInstancePO> getCollectInstances(HttpContext context, String resourceType)
        throws ServiceException {
        // ManagerClient drops a null resourceType, so the call from refresh asks for instances of
        // every type.
        List<CollectInstancePO> instances = ManagerClient.call("get", "/v1/opsmaint/collect-instance-list",
            Collections.singletonMap("resourceType", resourceType), null,
            ManagerClient.MAPPER.getTypeFactory().constructCollectionType(List.class, CollectInstancePO.class));
        return instances == null ? new ArrayList<>() : instances;
    }

    /**
     * synchronized so that two rebuilds cannot run at once and publish out of order. Readers of a
     * filled cache do not wait, because they read the volatile field without the lock.
     */
    private synchronized List<NeCollectionInfo> refresh(HttpContext context) throws ServiceException {
        // Each lookup map keeps the first entry on a duplicate key, because toMap would otherwise
        // throw IllegalStateException.
        Map<String, CollectInstancePO> instances = getCollectInstances(context, null).stream()
            .collect(Collectors.toMap(CollectInstancePO::getUuid, Function.identity(), (a, b) -> a));
        Map<String, NeInfoMonitor> nes = list("/v1/opsmaint/ne-list", NeInfoMonitor.class).stream()
            .collect(Collectors.toMap(NeInfoMonitor::getNeUuid, Function.identity(), (a, b) -> a));
        Map<String, AgentInfoVO> agents = list("/v1/opsmaint/agent-list", AgentInfoVO.class).stream()
            .collect(Collectors.toMap(AgentInfoVO::getAgentId, Function.identity(), (a, b) -> a));
        List<NeCollectionInfo> infos = new ArrayList<>();
        for (CollectRequestGroup2AgentMonitor task : getTasks(context)) {
            // Each NE of each task yields one entry, so an NE in two tasks appears twice. A
            // missing instance, NE or agent leaves that part null instead of dropping the entry;
            // for example, a task with 3 NEs on an unlisted agent gives 3 entries with a null
            // agentInfo.
            for (String neUuid : task.getNeUuids()) {
                NeCollectionInfo info = new NeCollectionInfo();
                info.setCollectInstanceInfo(instances.get(task.getInstanceId()));
                info.setTaskInfo(task);
                info.setNeInfo(nes.get(neUuid));
                info.setAgentInfo(task.getAgentId() == null ? null : agents.get(task.getAgentId()));
                infos.add(info);
            }
        }
        // The field is assigned only once the list is complete, so readers see either the previous
        // list or the whole new one.
        collectionInfos = infos;
        refreshTime = System.currentTimeMillis();
        return infos;
    }

    /**
     * Reads a manager list for refresh and turns an empty answer into an empty list, like the
     * public getters.
     */
    private static <T> List<T> list(String path, Class<T> type) throws ServiceException {
        List<T> items = ManagerClient.call("get", path, null, null,
            ManagerClient.MAPPER.getTypeFactory().constructCollectionType(List.class, type));
        return items == null ? new ArrayList<>() : items;
    }

    /**
     * Jackson write failures are wrapped as ServiceException, so they leave through the same
     * exception type as the manager's errors.
     */
    private static String json(Object value) throws ServiceException {
        try {
            return ManagerClient.MAPPER.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new ServiceException(e);
        }
    }
}
