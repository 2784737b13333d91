/*
 * Creates telemetry monitoring instances by sending one create operation to the telemetry instance
 * service and then polling its task progress. Resources are grouped by NE id into one Resource per
 * NE, with that NE's port resource ids as extend-data keys. The indicator sets from every group
 * are merged into one list. The service replies in JSON, and on status "200" its result is taken
 * as a task id that is checked every two seconds until isCreateCompleted reports done.
 */
package com.huawei.nce.pm.auto.monitor.adaptor.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.performancemonitorwebsite.model.IndicatorInfo;
import com.huawei.cloudsop.performancemonitorwebsite.model.OperInstanceParam;
import com.huawei.cloudsop.performancemonitorwebsite.model.Resource;
import com.huawei.nce.pm.auto.monitor.adaptor.MonitorAdaptor;
import com.huawei.nce.pm.auto.monitor.adaptor.MonitorAdaptorConst;
import com.huawei.nce.pm.auto.monitor.adaptor.MonitorParam;
import com.huawei.nce.pm.auto.monitor.adaptor.MonitorResourceParam;
import com.huawei.nce.pm.exception.MonitorException;
import com.misara.app.monitorinstance.common.LogUtil;
import com.misara.app.monitorinstance.model.ResProgressInfo;
import com.misara.app.monitorinstance.model.ReturnMessage;
import com.misara.app.monitorinstance.telemetry.impl.TelemetryInstanceServiceImpl;
import com.misara.cbb.common.util.JsonUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * access insight telemetry业务适配类
 */
public class AccessInsightTelemetryAdaptor implements MonitorAdaptor {
    private static final Logger LOGGER = LoggerFactory.getLogger(AccessInsightTelemetryAdaptor.class);

    /**
     * period unit, ms, not s
     */
    private static final int PERIOD_UNIT = 1000;

    /**
     * create instance checker waiting time
     */
    private static final int CHECK_PROCESS_STATUS_WAIT = 2000;

    /**
     * Created directly in the constructor, and used for both the create call and the progress
     * queries.
     */
    private final TelemetryInstanceServiceImpl instanceService;

    public AccessInsightTelemetryAdaptor() {
        instanceService = new TelemetryInstanceServiceImpl();
    }

    @Override
    public void createInstances(MonitorParam monitorParam,
                                List<MonitorResourceParam> resourceParams) throws MonitorException {
        // 构造请求
        OperInstanceParam instanceParam = new OperInstanceParam();

        // Resources and indicators are built before timing starts, so the logged cost covers only
        // the service call and polling.
        instanceParam.setResourceList(getResources(resourceParams));
        instanceParam.setIndicatorList(getIndicators(monitorParam));
        instanceParam.setAction(MonitorAdaptorConst.CREATE_INSTANCE);

        long start = System.currentTimeMillis();

        try {
            LOGGER.warn("[createInstances] telemetry instance info : {}",
                    LogUtil.reduceLogLength(JsonUtil.toJson(instanceParam)));
            // 请求接口
            String telemetryCreateResponse = instanceService.operateMonitorInstance(
                    monitorParam.getResTypeId(), instanceParam, MonitorAdaptorConst.AUTO_TERMINAL,
                    MonitorAdaptorConst.AUTO_USER);
            // The reply is parsed as ReturnMessage, and on success its result field holds the task
            // id used for polling.
            ReturnMessage returnMessage = JsonUtil.fromJson(telemetryCreateResponse, ReturnMessage.class);

            // 判断创建任务是否成功 成功 -> 循环返回结果 -> 创建完成
            if ("200".equals(returnMessage.getStatus())) {
                // Each pass makes one progress query, then sleeps 2000 ms. An interrupt during the
                // sleep ends the wait and surfaces as MonitorException.
                while (!isCreateCompleted(returnMessage.getResult())) {
                    // Polling only starts when the create call returns status "200". Any other
                    // status throws MonitorException.
                    LOGGER.warn("[createInstances] creating task running.");
                    Thread.sleep(CHECK_PROCESS_STATUS_WAIT);
                }
            } else {
                throw new MonitorException("monitor.create.instance.failed",
                        "create telemetry instances failed.",
                        new IllegalStateException("status: " + returnMessage.getStatus()));
            }

        } catch (ServiceException | InterruptedException e) {
            throw new MonitorException("monitor.create.instance.failed",
                    "create telemetry instances failed.", e);
        } finally {
            // Runs on success and on failure, so every call logs its elapsed milliseconds.
            long cost = System.currentTimeMillis() - start;
            LOGGER.info("create telemetry instances cost: {} ", cost);
        }
    }

    @Override
    public boolean isSupport(String resourceId) {
        // Always reports unsupported, whatever the id.
        return false;
    }

    /**
     * 判断任务是否完成
     * @param taskId 任务Id
     * @return 任务是否完成 bool
     * @throws ServiceException 监控模块异常
     */
    private boolean isCreateCompleted(String taskId) throws ServiceException {
        // A reply whose text lacks the word "progress" counts as done. Otherwise it is parsed as
        // ResProgressInfo and counts as done when its progress is any non-zero value. For example,
        // progress 0 keeps polling, while 0.5 or 100 ends the loop.
        String progressState = instanceService.getProgressByTaskId(taskId);
        if (!progressState.contains(MonitorAdaptorConst.TELEMETRY_PROGRESS)) {
            return true;
        }
        ResProgressInfo resInfo = JsonUtil.fromJson(progressState, ResProgressInfo.class);
        return resInfo.getProgress().doubleValue() != 0.0;
    }

    /**
     * 构造ta接口 - resourceList
     *
     * @param resourceParams 监控资源信息
     * @return 请求接口-resourceList
     */
    private List<Resource> getResources(List<MonitorResourceParam> resourceParams) {
        // classify monitorResourceParams by neId
        Map<String, List<MonitorResourceParam>> neId2Resources = classifyResByNeId(resourceParams);

        List<Resource> resources = new LinkedList<>();
        // One Resource per distinct NE id, in HashMap iteration order rather than input order.
        neId2Resources.forEach((neId, resParams) -> {
            Resource resource = getResource(neId, resParams);
            resources.add(resource);
        });
        return resources;
    }

    /**
     * get resources map classified by neId
     * @param resourceParams a list of resource params
     * @return resources map
     */
    private Map<String, List<MonitorResourceParam>> classifyResByNeId(List<MonitorResourceParam> resourceParams) {
        Map<String, List<MonitorResourceParam>> resMap = new HashMap<>();
        for (MonitorResourceParam resourceParam : resourceParams) {
            // Entries keep their input order within each NE group, and a null neId forms its own
            // group under the null key.
            resMap.computeIfAbsent(resourceParam.getNeId(), key -> new LinkedList<>()).add(resourceParam);
        }
        return resMap;
    }

    /**
     * 构造ta接口 - resource
     *
     * @param neId           neId
     * @param resourceParams monitor resource param
     * @return resource
     */
    private Resource getResource(String neId, List<MonitorResourceParam> resourceParams) {
        // Example: entries for NE "7" with resIds "p1" and "p2" and period 60 give resId "7",
        // period 60000 and extendData {p1:"", p2:""}. Duplicate port ids collapse into one key.
        Resource resource = new Resource();

        resource.setResId(neId);
        // Only the first entry's period applies to the whole NE. It is multiplied by 1000 as a
        // long, and a null period throws NullPointerException on unboxing.
        resource.setPeriod(resourceParams.get(0).getPeriod() * PERIOD_UNIT);
        resource.setLevel(Resource.LevelEnum.RES);

        // 获取extenddata - 端口id
        resource.setExtendData(resourceParams
                .stream()
                .collect(HashMap::new,
                        (mm, vv) -> mm.put(vv.getResId(), ""),
                        HashMap::putAll));

        return resource;
    }

    /**
     * 构造ta接口 - indicatorList
     *
     * @param monitorParam monitor params
     * @return indicatorList
     */
    private List<IndicatorInfo> getIndicators(MonitorParam monitorParam) {
        List<IndicatorInfo> indicators = new LinkedList<>();
        // 处理指标--取并集
        Map<String, Set<String>> grp2Indicators = monitorParam.getGroupToIndicators();
        // The set merges indicators shared by several groups so each id appears once, and a null
        // group map gives an empty list.
        Set<String> uniIndicators = new HashSet<>();
        if (grp2Indicators != null) {
            for (Set<String> indicatorSet : grp2Indicators.values()) {
                uniIndicators.addAll(indicatorSet);
            }
        }

        // Each indicator uses its id as both id and name, in HashSet iteration order. For example,
        // {g1:{x,y}, g2:{y,z}} yields x, y and z once each.
        for (String uniIndicator : uniIndicators) {
            IndicatorInfo indicatorInfo = new IndicatorInfo();
            indicatorInfo.setIndicatorId(uniIndicator);
            indicatorInfo.setIndicatorName(uniIndicator);
            indicators.add(indicatorInfo);
        }
        return indicators;
    }
}
