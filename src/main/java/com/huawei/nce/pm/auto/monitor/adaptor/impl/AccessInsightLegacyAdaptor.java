/*
 * Creates monitoring instances through one of two services, chosen by resource type. For the K4
 * type it builds a resource-list request and hands it straight to the import service. For other
 * types it takes the instance and collect types from ResourceEnum and builds a PON request. Then,
 * holding a lock on this class, it polls the instance manager once a second until the pool is idle
 * and submits. Both paths share one event id plus the local host name and address.
 */
package com.huawei.nce.pm.auto.monitor.adaptor.impl;

import com.huawei.bsp.exception.OSSException;
import com.huawei.bsp.roa.filter.operationlog.SpringContextHolder;
import com.huawei.nce.pm.auto.monitor.adaptor.MonitorAdaptor;
import com.huawei.nce.pm.auto.monitor.adaptor.MonitorParam;
import com.huawei.nce.pm.auto.monitor.adaptor.MonitorResourceParam;
import com.huawei.nce.pm.auto.resource.ResourceEnum;
import com.huawei.nce.pm.exception.MonitorException;
import com.misara.app.monitorinstance.common.LogUtil;
import com.misara.app.monitorinstance.importing.MonitorResImportService;
import com.misara.app.monitorinstance.pon.mgr.service.PonInstanceMgrService;
import com.misara.cbb.common.model.MonitorResRequest;
import com.misara.cbb.common.model.MonitorResource;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.LongPollingUtil;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceCollectType;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceDeployType;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceType;
import com.misara.cbb.monitorinstance.model.PonInstanceRequest;
import com.misara.cbb.monitorinstance.model.PonMonitorInstanceResource;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * access insight legacy业务适配类
 */
public class AccessInsightLegacyAdaptor implements MonitorAdaptor {
    private static final Logger LOGGER = LoggerFactory.getLogger(AccessInsightLegacyAdaptor.class);

    /**
     * Both services are fetched through SpringContextHolder once, when this class is first
     * initialized, and every instance shares them.
     */
    private static final PonInstanceMgrService PON_INSTANCE_MGR_SERVICE = SpringContextHolder.get1BeanOfType(
        PonInstanceMgrService.class);

    private static final MonitorResImportService MONITOR_RES_IMPORT_SERVICE = SpringContextHolder.get1BeanOfType(
        com.misara.app.monitorinstance.importing.MonitorResImportService.class);

    /**
     * Milliseconds to wait between idle checks of the instance pool.
     */
    private static final int SLEEP_TIME = 1000;

    @Override
    public void createInstances(MonitorParam monitorParam, List<MonitorResourceParam> resourceParams)
        throws MonitorException {
        // Exceptions caught below are logged and rethrown as MonitorException, so a failed
        // creation reaches the caller.
        try {
            // The same event id, host name and host address go to the idle check and create call
            // on the PON path, and to the import call on the K4 path. Note that the import call
            // takes host name before address, the reverse of the PON calls.
            String eventID = LongPollingUtil.getUniqueEventId();
            InetAddress addr = InetAddress.getLocalHost();
            String hostName = addr.getHostName();
            String hostIp = addr.getHostAddress();
            // resTypeId must be non-null: a null value throws NullPointerException, which the
            // catch below does not intercept.
            if (!monitorParam.getResTypeId().equals(ResourceEnum.K4.getResTypeId())) {
                // The class-level lock lets only one thread across all instances wait on and
                // submit to the pool at a time. Other callers on this path block here until the
                // holder submits.
                synchronized (AccessInsightLegacyAdaptor.class) {
                    while (true) {
                        if (PON_INSTANCE_MGR_SERVICE.isPoolIdle(hostIp, hostName, eventID,
                                "monitorinstance.pon.log.create")) {
                            // 创建 snmp bulk instance
                            PonInstanceRequest request = createPonInstanceRequest(monitorParam, resourceParams);
                            LOGGER.warn("[createInstances] snmp/bulk instance info : {}",
                                LogUtil.reduceLogLength(JsonUtil.toJson(request)));
                            PON_INSTANCE_MGR_SERVICE.processCreateRequest(hostIp, hostName, request, eventID);
                            break;
                        }
                        // An interrupt during this wait is logged and polling continues.
                        this.sleep(SLEEP_TIME);
                    }
                }
            } else {
                // 创建4k instance
                MonitorResRequest request = createK4InstanceRequest(resourceParams);
                LOGGER.warn("[createInstances] 4k instance info : {}", LogUtil.reduceLogLength(JsonUtil.toJson(request)));
                try {
                    // An OSSException is wrapped in MonitorException, which the outer catch wraps
                    // again, so the caller finds the import failure as the cause of the cause.
                    MONITOR_RES_IMPORT_SERVICE.createInstances(request, eventID, hostName, hostIp);
                } catch (OSSException e) {
                    LOGGER.error("[createInstances] fail while create 4k Instances tasks :", e);
                    throw new MonitorException("monitor.create.instance.failed",
                        "create 4k instances failed", e);
                }
            }
        } catch (MonitorException | UnknownHostException e) {
            LOGGER.error("[createInstances] fail while process createInstances tasks :", e);
            throw new MonitorException("monitor.create.instance.failed", "create instances failed", e);
        }
    }

    @Override
    public boolean isSupport(String resourceId) {
        // Accepts any non-null resource id.
        return resourceId != null;
    }

    /**
     * Builds one MonitorResource per input entry, each holding a single-element long-id set with
     * that entry's uuid, plus its address and NE id. For example, two entries give a resList of
     * two that share one request period.
     */
    private MonitorResRequest createK4InstanceRequest(List<MonitorResourceParam> resourceParams) {
        List<MonitorResource> resList = new ArrayList<>();
        for (MonitorResourceParam resourceParam : resourceParams) {
            MonitorResource monitorResource = new MonitorResource();
            Set<String> longIdSet = new HashSet<>();
            longIdSet.add(resourceParam.getUuid());
            monitorResource.setIfLongids(longIdSet);
            monitorResource.setDevIP(resourceParam.getAddress());
            monitorResource.setNeID(resourceParam.getNeId());
            resList.add(monitorResource);
        }
        MonitorResRequest monitorResRequest = new MonitorResRequest();
        // resourceParams must be non-empty, since the period is read from index 0. The Long goes
        // through its string form, so null or a value beyond int range throws
        // NumberFormatException.
        monitorResRequest.setResList(resList);

        // 采集周期取第一个资源的周期
        monitorResRequest.setPeriod(Integer.parseInt(String.valueOf(resourceParams.get(0).getPeriod())));

        return monitorResRequest;
    }

    /**
     * 创建PonInstanceRequest
     *
     * @param monitorParam monitor请求参数
     * @return 创建PonInstanceRequest
     */
    private PonInstanceRequest createPonInstanceRequest(MonitorParam monitorParam,
                                                        List<MonitorResourceParam> resourceParams) throws MonitorException {
        String resTypeId = monitorParam.getResTypeId();

        List<PonMonitorInstanceResource> ponMonitorInstanceList = new ArrayList<PonMonitorInstanceResource>(
            resourceParams.size());
        for (MonitorResourceParam maresourceParam : resourceParams) {
            PonMonitorInstanceResource ponMonitorInstance = new PonMonitorInstanceResource();
            // Each PON resource keeps its own period, parsed the same way as on the K4 path.
            ponMonitorInstance.setPeriod(Integer.parseInt(String.valueOf(maresourceParam.getPeriod())));
            ponMonitorInstance.setNeIP(maresourceParam.getAddress());
            // neId must hold a decimal long. The empty default or a non-numeric id throws
            // NumberFormatException, which the outer catch does not handle.
            ponMonitorInstance.setNeId(Long.parseLong(maresourceParam.getNeId()));
            ponMonitorInstance.setNeName(maresourceParam.getNeShowName());
            ponMonitorInstance.setUuid(maresourceParam.getUuid());

            ponMonitorInstanceList.add(ponMonitorInstance);
        }

        LOGGER.error("[createInstances] create PonInstanceRequest, MonitorResourceParam list size: {}",
            resourceParams.size());

        PonInstanceRequest ponInstanceRequest = new PonInstanceRequest();

        try {
            // 根据ResTypeId设置resType和collectType
            setRequestRtypeAndCtype(ponInstanceRequest, resTypeId);
        } catch (MonitorException e) {
            throw new MonitorException("", e);
        }
        // The request-level period is fixed at 0 while each resource carries its own period, and
        // the deploy type is always RES.
        ponInstanceRequest.setDeployType(EnumPonInstanceDeployType.RES);
        ponInstanceRequest.setPeriod(0);
        ponInstanceRequest.setResList(ponMonitorInstanceList);

        return ponInstanceRequest;
    }

    /**
     * 根据resTypeId设置
     *
     * @param ponInstanceRequest 待设置的PonInstanceRequest
     * @param resTypeId          监控实例的资源类型
     */
    private void setRequestRtypeAndCtype(PonInstanceRequest ponInstanceRequest, String resTypeId)
        throws MonitorException {
        // Looks up the enum by resTypeId and copies its instance type and collect type onto the
        // request. An unknown id, or an entry whose own resTypeId is null, throws
        // MonitorException.
        ResourceEnum rEnum = ResourceEnum.getEnumByResTypeId(resTypeId);
        if (rEnum == null) {
            throw new MonitorException("[setRequestRtypeAndCtype] resTypeId unmatch : {}", resTypeId);
        }

        if (rEnum.getResTypeId() == null) {
            throw new MonitorException("[setRequestRtypeAndCtype] resTypeId unmatch : {}", resTypeId);
        }

        EnumPonInstanceType rType = rEnum.getRTypeEnum();
        EnumPonInstanceCollectType cType = rEnum.getCTypeEnum();

        ponInstanceRequest.setResType(rType);
        ponInstanceRequest.setCollectType(cType);
    }

    private void sleep(long consumeDelay) {
        try {
            Thread.sleep(consumeDelay);
        } catch (InterruptedException e) {
            // The interrupt is logged at info and not rethrown, so the caller's loop simply checks
            // again.
            LOGGER.info("sleep interruptedException");
        }
    }
}
