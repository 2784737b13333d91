/*
 * Implements the applications' collection service over InstanceManager, which holds instances and
 * their request rows, and NeStore, which supplies NE data. Create calls first validate the
 * parameters and resolve each NE to its base information. They then build a CollectInstance of the
 * right kind and pass it, with the NE targets, to InstanceManager.create; the returned status
 * decides success. Read calls turn instances and rows into REST models, taking each instance's
 * state from instances.status. Delete calls remove rows by predicate. An unknown instance id gives
 * a failed result from the operations and a 404 ServiceException from the status reads.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.manager.service.delegate.CollectionServiceDelegate;
import com.huawei.nce.collector.manager.service.model.BaseCollectionParam;
import com.huawei.nce.collector.manager.service.model.BuildInstanceParam;
import com.huawei.nce.collector.manager.service.model.CollectInstanceInfo;
import com.huawei.nce.collector.manager.service.model.CollectInstanceInfos;
import com.huawei.nce.collector.manager.service.model.CollectInstanceParam;
import com.huawei.nce.collector.manager.service.model.CollectParam4Instance;
import com.huawei.nce.collector.manager.service.model.CollectStatusInfo;
import com.huawei.nce.collector.manager.service.model.CollectionOperResult;
import com.huawei.nce.collector.manager.service.model.DeleteNeByAppParam;
import com.huawei.nce.collector.manager.service.model.DetailStatus;
import com.huawei.nce.collector.manager.service.model.DetailStatusPagedResult;
import com.huawei.nce.collector.manager.service.model.InstaceStatus;
import com.huawei.nce.collector.manager.service.model.InstanceAndRequestStatus;
import com.huawei.nce.collector.manager.service.model.NeBaseInfoWithExt;
import com.huawei.nce.collector.manager.service.model.NeInfo;
import com.huawei.nce.collector.manager.service.model.NeInfoWithProtocol;
import com.huawei.nce.collector.manager.service.model.OperResult;
import com.huawei.nce.collector.manager.service.model.PipelineConfig;
import com.huawei.nce.collector.manager.service.model.ReceiverInstanceParam;
import com.huawei.nce.collector.manager.service.model.RequestStatisticsResult;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Collection instances of the applications (v3): pull instances over the NEs given (their login
 * parameters from the request or from the manager's NE store), push (receiver) instances, their
 * states and request states, and removing NEs, resources or whole instances.
 */
@Component
public class CollectionServiceDelegateImpl implements CollectionServiceDelegate {
    /**
     * result() picks SUCCESS or FAILED from its ok flag.
     */
    private static final String SUCCESS = "unicollectmgr.collection.success";

    private static final String FAILED = "unicollectmgr.collection.failed";

    @Autowired
    private InstanceManager instances;

    @Autowired
    private NeStore store;

    @Override
    public CollectInstanceInfos getCollectInstanceInfos(HttpContext context, String appName, String resource,
        String status) throws ServiceException {
        CollectInstanceInfos infos = new CollectInstanceInfos();
        // The status filter compares against the state computed by instances.status, not the
        // stored status. An empty or null filter matches every instance.
        for (CollectInstance instance : instances.all()) {
            String state = instances.status(instance.getInstanceId(), instance.getStatus());
            if ((StringUtils.isNotEmpty(appName) && !appName.equals(instance.getAppName()))
                || (StringUtils.isNotEmpty(resource) && !resource.equals(instance.getResourceType()))
                || (StringUtils.isNotEmpty(status) && !status.equals(state))) {
                continue;
            }
            infos.getList().add(info(instance, state));
        }
        // Total counts only the instances that passed the filters.
        infos.setTotal(infos.getList().size());
        return infos;
    }

    @Override
    public CollectionOperResult createCollectInstance(HttpContext context, CollectInstanceParam param)
        throws ServiceException {
        // Checks run in order: app name, then metric groups, then NEs. The first failure is
        // returned with no instance id.
        String invalid = invalid(param, param.getNeInfos());
        if (invalid != null) {
            return result(null, false, invalid);
        }
        List<InstanceManager.NeTarget> nes = new ArrayList<>();
        for (NeInfoWithProtocol ne : param.getNeInfos()) {
            // One NE that cannot be resolved fails the whole call. Because create runs only after
            // every NE has resolved, no instance is created in that case.
            NeBaseInfo base = known(ne.getBaseInfo());
            if (base == null) {
                return result(null, false, "NE without uuid or address, and not known to the manager");
            }
            nes.add(new InstanceManager.NeTarget(base, ne.getProtocolInfo(), ne.getResInfos()));
        }
        CollectInstance instance = instance(CollectInstance.COLLECT, param);
        // The interval and redundancy suppression are set only for pull instances; receiver
        // instances leave them null.
        instance.setCollectInterval(param.getCollectInterval());
        instance.setSuppressRedundant(param.getSuppressRedundant());
        return created(instances.create(instance, nes, "PULL_COMMON"));
    }

    @Override
    public OperResult deleteNeByApp(HttpContext context, DeleteNeByAppParam param) throws ServiceException {
        // The set gives fast membership tests and ignores duplicate uuids.
        Set<String> neUuids = new LinkedHashSet<>(param.getNeUuids());
        // With no metric given, or an empty name list, the NEs' requests of every metric group are
        // removed.
        List<String> groups = param.getCollectMetric() == null ? new ArrayList<>() : param.getCollectMetric().getNames();
        int removed = 0;
        for (CollectInstance instance : instances.all()) {
            // Only instances of the named application are touched. StringUtils.equals treats two
            // nulls as equal, so a null app name matches instances that have none.
            if (!StringUtils.equals(param.getAppName(), instance.getAppName())) {
                continue;
            }
            // Example: NEs {a}, groups [g1]. Row (a, g1) is removed, while rows (a, g2) and (b,
            // g1) are kept.
            removed += instances.removeRequests(instance.getInstanceId(), row -> neUuids.contains(row.getNeUuid())
                && (groups.isEmpty() || groups.contains(row.getMetricGroupId())));
        }
        return NeServiceDelegateImpl.ok(removed + " requests of " + param.getAppName() + " removed");
    }

    @Override
    public OperResult stopAllInstance(HttpContext context) throws ServiceException {
        int stopped = 0;
        for (CollectInstance instance : instances.all()) {
            // Instances already marked STOPPED are skipped and not counted.
            if (!InstanceManager.STOPPED.equals(instance.getStatus())) {
                instances.stop(instance);
                stopped++;
            }
        }
        return NeServiceDelegateImpl.ok(stopped + " instances stopped");
    }

    @Override
    public RequestStatisticsResult getRequestStatusStatistics(HttpContext context, String instanceIds)
        throws ServiceException {
        Map<String, Integer> counts = new LinkedHashMap<>();
        // Takes comma-separated ids and trims each one, so "i1, i2" reads i1 and i2. Counts are
        // summed over all listed instances, keyed by request status in the order first seen.
        for (String instanceId : instanceIds.split(",")) {
            for (CollectRequestRow row : instances.requests(instanceId.trim())) {
                counts.merge(row.getStatus(), 1, Integer::sum);
            }
        }
        RequestStatisticsResult result = new RequestStatisticsResult();
        counts.forEach((state, count) -> result.getStatusStatistics().put(state, String.valueOf(count)));
        return result;
    }

    @Override
    public CollectInstanceParam buildInstanceParam(HttpContext context, BuildInstanceParam param)
        throws ServiceException {
        // Only builds the create parameters and creates nothing. The NE list holds whatever
        // store.nes returns for the uuids, each paired with its stored protocols.
        CollectInstanceParam instanceParam = new CollectInstanceParam();
        instanceParam.setAppName(param.getAppName());
        instanceParam.setCollectMetric(param.getCollectMetric());
        instanceParam.setCollectInterval(param.getCollectInterval());
        instanceParam.setPipelineConfig(param.getPipelineConfig());
        instanceParam.setPluginConfig(param.getPluginConfig());
        List<NeInfoWithProtocol> neInfos = new ArrayList<>();
        for (NeBaseInfoWithExt ne : store.nes(param.getNeUuids())) {
            NeInfoWithProtocol info = new NeInfoWithProtocol();
            info.setBaseInfo(ne);
            info.setProtocolInfo(store.getProtocols(ne.getUuid()));
            neInfos.add(info);
        }
        instanceParam.setNeInfos(neInfos);
        return instanceParam;
    }

    @Override
    public CollectionOperResult createReceiverInstance(HttpContext context, ReceiverInstanceParam param)
        throws ServiceException {
        String invalid = invalid(param, param.getNeInfos());
        if (invalid != null) {
            return result(null, false, invalid);
        }
        List<InstanceManager.NeTarget> nes = new ArrayList<>();
        for (NeInfo ne : param.getNeInfos()) {
            NeBaseInfo base = known(ne.getBaseInfo());
            if (base == null) {
                return result(null, false, "NE without uuid or address, and not known to the manager");
            }
            // Receiver NEs carry no protocol info, unlike the pull NEs above.
            nes.add(new InstanceManager.NeTarget(base, null, ne.getResInfos()));
        }
        return created(instances.create(instance(CollectInstance.RECEIVER, param), nes, "PUSH_COMMON"));
    }

    @Override
    public CollectionOperResult stopInstance(HttpContext context, String instanceId) throws ServiceException {
        // stop is called even when the instance is already stopped.
        CollectInstance instance = instances.get(instanceId);
        if (instance == null) {
            return result(instanceId, false, "no collection instance " + instanceId);
        }
        instances.stop(instance);
        return result(instanceId, true, "Successful.");
    }

    @Override
    public CollectionOperResult removeRequestFromInstance(HttpContext context, String instanceId, String neUuid,
        String neResId) throws ServiceException {
        if (instances.get(instanceId) == null) {
            return result(instanceId, false, "no collection instance " + instanceId);
        }
        // Both neUuid and neResId must be non-null. Rows without a resource never match. The
        // result is ok only if at least one row was removed.
        int removed = instances.removeRequests(instanceId, row -> neUuid.equals(row.getNeUuid())
            && neResId.equals(row.getResUuid()));
        return result(instanceId, removed > 0, removed > 0 ? removed + " requests removed"
            : "no request of resource " + neResId + " of NE " + neUuid);
    }

    @Override
    public InstaceStatus getInstanceStatus(HttpContext context, String instanceId) throws ServiceException {
        // existing throws a 404 ServiceException for an unknown id.
        CollectInstance instance = existing(instanceId);
        InstaceStatus status = new InstaceStatus();
        status.setInstanceId(instanceId);
        fill(status, instance, instances.status(instanceId, instance.getStatus()));
        return status;
    }

    @Override
    public InstanceAndRequestStatus getInstanceAndRequestStatus(HttpContext context, String instanceId)
        throws ServiceException {
        CollectInstance instance = existing(instanceId);
        InstanceAndRequestStatus status = new InstanceAndRequestStatus();
        status.setInstanceId(instanceId);
        fill(status, instance, instances.status(instanceId, instance.getStatus()));
        // true gives one entry per request, not one per NE.
        status.setList(details(instanceId, true));
        return status;
    }

    @Override
    public DetailStatusPagedResult getInstanceDetailStatus(HttpContext context, String instanceId, Integer limit,
        Integer offset, String filter, String sort) throws ServiceException {
        existing(instanceId);
        List<DetailStatus> details = new ArrayList<>();
        for (DetailStatus detail : details(instanceId, true)) {
            // The filter must equal the status name, NE uuid, IP or metric group id. For example,
            // "FAILED" keeps the failed requests, and an IP keeps the requests of the NE at that
            // address.
            if (StringUtils.isEmpty(filter) || (detail.getStatus() != null && filter.equals(detail.getStatus().name()))
                || filter.equals(detail.getNeUuid()) || filter.equals(detail.getIp())
                || filter.equals(detail.getMetricGroupId())) {
                details.add(detail);
            }
        }
        if (StringUtils.isNotEmpty(sort)) {
            // A null key sorts as an empty string, so it comes first when ascending. A leading "-"
            // reverses the order.
            Comparator<DetailStatus> order = Comparator.comparing(d -> StringUtils.defaultString(sortKey(d, sort)));
            details.sort(sort.startsWith("-") ? order.reversed() : order);
        }
        // Offset and limit are clamped to the list size, and a null limit takes the rest. Example
        // with 10 details, offset 8 and limit 5: from 8, to 10. offsetEnd is exclusive.
        int from = Math.min(offset == null ? 0 : offset, details.size());
        int to = Math.min(from + (limit == null ? details.size() : limit), details.size());
        DetailStatusPagedResult page = new DetailStatusPagedResult();
        page.setList(details.subList(from, to));
        page.setTotal(details.size());
        page.setOffsetBegin(from);
        page.setOffsetEnd(to);
        return page;
    }

    @Override
    public List<DetailStatus> getAllDetailStatus(HttpContext context, String instanceId,
        Boolean isSuppressRedundant) throws ServiceException {
        CollectInstance instance = existing(instanceId);
        // Tests the stored status, not the state computed by instances.status.
        if (InstanceManager.STOPPED.equals(instance.getStatus())) {
            // A stopped instance keeps no request states: one state of the whole instance, of no NE or group
            DetailStatus stopped = new DetailStatus();
            stopped.setUuid(instanceId);
            stopped.setStatus(CollectStatusInfo.StatusEnum.STOPPED);
            stopped.setLastUpdateTime(instance.getUpdateTime());
            // Wrapped in an ArrayList so the caller gets a mutable list, like the other branch.
            return new ArrayList<>(List.of(stopped));
        }
        // A true flag gives one state per NE; null or false gives every request.
        return details(instanceId, !Boolean.TRUE.equals(isSuppressRedundant));
    }

    @Override
    public CollectionOperResult removeNeFromInstance(HttpContext context, String instanceId, String neUuid)
        throws ServiceException {
        if (instances.get(instanceId) == null) {
            return result(instanceId, false, "no collection instance " + instanceId);
        }
        // Removes all rows of the NE, whatever their resource or metric group.
        int removed = instances.removeRequests(instanceId, row -> neUuid.equals(row.getNeUuid()));
        return result(instanceId, removed > 0, removed > 0 ? removed + " requests removed" : "no request of NE "
            + neUuid);
    }

    /**
     * The request states of an instance; suppressing redundancy keeps one state per NE (its worst)
     */
    private List<DetailStatus> details(String instanceId, boolean allRequests) throws ServiceException {
        // Keeps NEs in the order their first row appears.
        Map<String, DetailStatus> byNe = new LinkedHashMap<>();
        List<DetailStatus> all = new ArrayList<>();
        for (CollectRequestRow row : instances.requests(instanceId)) {
            // An NE missing from the store still gets its requests listed, with null IP and group.
            NeBaseInfoWithExt ne = store.getNe(row.getNeUuid());
            DetailStatus detail = new DetailStatus();
            detail.setUuid(row.getRequestId());
            detail.setNeUuid(row.getNeUuid());
            detail.setIp(ne == null ? null : ne.getIp());
            detail.setGroupId(ne == null ? null : ne.getGroupId());
            detail.setMetricGroupId(row.getMetricGroupId());
            detail.setResUuid(row.getResUuid());
            // The stored row status must be the name of a StatusEnum constant, or valueOf throws
            // IllegalArgumentException.
            detail.setStatus(CollectStatusInfo.StatusEnum.valueOf(row.getStatus()));
            detail.setErrorCode(row.getErrorCode());
            detail.setErrorMsg(row.getErrorMsg());
            detail.setSuccessRounds(row.getSuccessRounds());
            detail.setFailedRounds(row.getFailedRounds());
            detail.setMissedRounds(row.getMissedRounds());
            detail.setLastUpdateTime(row.getUpdateTime());
            all.add(detail);
            DetailStatus kept = byNe.get(row.getNeUuid());
            // The first row of an NE is kept until a FAILED row of that NE replaces it, and later
            // FAILED rows do not displace an earlier one. Example: rows r1 non-failed, r2 FAILED,
            // r3 FAILED keeps r2.
            if (kept == null || (kept.getStatus() != CollectStatusInfo.StatusEnum.FAILED
                && detail.getStatus() == CollectStatusInfo.StatusEnum.FAILED)) {
                byNe.put(row.getNeUuid(), detail);
            }
        }
        return allRequests ? all : new ArrayList<>(byNe.values());
    }

    private static String sortKey(DetailStatus detail, String sort) {
        // The key is read without its leading "-". Unknown keys sort by NE uuid.
        switch (StringUtils.removeStart(sort, "-")) {
            case "ip":
                return detail.getIp();
            case "status":
                return detail.getStatus() == null ? null : detail.getStatus().name();
            case "metricGroupId":
                return detail.getMetricGroupId();
            default:
                return detail.getNeUuid();
        }
    }

    private CollectInstanceInfo info(CollectInstance instance, String state) {
        CollectInstanceInfo info = new CollectInstanceInfo();
        info.setUuid(instance.getInstanceId());
        info.setAppName(instance.getAppName());
        info.setResourceType(instance.getResourceType());
        info.setMetricGroupIds(instance.getMetricGroupIds());
        info.setCollectInterval(instance.getCollectInterval());
        if (instance.getAuthenType() != null) {
            // instance() stores the enum's name, so valueOf restores the same constant.
            info.setAuthenType(CollectInstanceInfo.AuthenTypeEnum.valueOf(instance.getAuthenType()));
        }
        if (instance.getPluginConfig() != null) {
            // At most one params entry per instance, added only when plugins are configured. Each
            // missing plugin gives a null id.
            CollectParam4Instance params = new CollectParam4Instance();
            params.setInputPluginId(instance.getPluginConfig().getInputPlugin() == null ? null
                : instance.getPluginConfig().getInputPlugin().getId());
            params.setParserPluginId(instance.getPluginConfig().getParserPlugin() == null ? null
                : instance.getPluginConfig().getParserPlugin().getId());
            params.setOutputPluginId(instance.getPluginConfig().getOutputPlugin() == null ? null
                : instance.getPluginConfig().getOutputPlugin().getId());
            info.getCollectParams().add(params);
        }
        fill(info, instance, state);
        return info;
    }

    private static void fill(CollectStatusInfo status, CollectInstance instance, String state) {
        // state must be a StatusEnum constant name.
        status.setStatus(CollectStatusInfo.StatusEnum.valueOf(state));
        status.setErrorCode(instance.getErrorCode());
        status.setErrorMsg(instance.getErrorMsg());
        status.setLastUpdateTime(instance.getUpdateTime());
    }

    private CollectInstance existing(String instanceId) throws ServiceException {
        CollectInstance instance = instances.get(instanceId);
        if (instance == null) {
            throw new ServiceException("no collection instance " + instanceId, 404);
        }
        return instance;
    }

    /**
     * The NE's base information as given, else as the manager knows it by uuid
     */
    private NeBaseInfo known(NeBaseInfo given) throws ServiceException {
        // A uuid is required even when an address is given.
        if (given == null || StringUtils.isBlank(given.getUuid())) {
            return null;
        }
        // With an address, the given info is used as is. Otherwise the stored NE is used, and it
        // is null when the store does not know the uuid, which fails the create.
        if (StringUtils.isNotBlank(given.getIp())) {
            return given;
        }
        return store.getNe(given.getUuid());
    }

    private static String invalid(BaseCollectionParam param, List<?> nes) {
        if (StringUtils.isBlank(param.getAppName())) {
            return "no application name";
        }
        if (param.getCollectMetric() == null || param.getCollectMetric().getNames().isEmpty()) {
            return "no metric group to collect";
        }
        return nes == null || nes.isEmpty() ? "no NE to collect from" : null;
    }

    private static CollectInstance instance(String kind, BaseCollectionParam param) {
        CollectInstance instance = new CollectInstance();
        instance.setKind(kind);
        instance.setAppName(param.getAppName());
        instance.setResourceType(param.getCollectMetric().getResource());
        // The LinkedHashSet drops duplicate groups but keeps first order, so [g1, g2, g1] becomes
        // [g1, g2].
        instance.setMetricGroupIds(new ArrayList<>(new LinkedHashSet<>(param.getCollectMetric().getNames())));
        instance.setAuthenType(param.getAuthenType() == null ? null : param.getAuthenType().name());
        instance.setPluginConfig(param.getPluginConfig());
        PipelineConfig pipeline = param.getPipelineConfig();
        instance.setPipelineContext(pipeline == null ? null : pipeline.getContext());
        if (param.getPluginConfig() != null && param.getPluginConfig().getInputPlugin() != null) {
            // The input plugin id is kept as the protocol hint.
            instance.setProtocolHint(param.getPluginConfig().getInputPlugin().getId());
        }
        return instance;
    }

    private CollectionOperResult created(CollectInstance instance) {
        // Any returned status other than FAILED counts as success.
        boolean ok = !InstanceManager.FAILED.equals(instance.getStatus());
        return result(instance.getInstanceId(), ok, ok ? "Successful."
            : "no request of the instance could be started");
    }

    private static CollectionOperResult result(String instanceId, boolean ok, String message) {
        CollectionOperResult result = new CollectionOperResult();
        result.setInstanceId(instanceId);
        result.setStatus(ok);
        result.setErrorCode(ok ? SUCCESS : FAILED);
        result.setErrorMsg(message);
        return result;
    }
}
