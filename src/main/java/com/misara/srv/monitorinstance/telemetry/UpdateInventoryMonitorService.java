/*
 * Keeps resources' monitored status in step across the inventory and a provision service. At
 * startup a single-thread scheduler polls a sysconfig REST service every 30 seconds. Each poll
 * fetches model solutions, then the res_spec list for their IDs, and fills a map from numeric spec
 * ID to resource type name. The scheduler stops once that map holds any entry. updateGPMonitor
 * uses the map to turn a numeric type into a name, writes an "ismonitored" flag per instance to
 * the inventory on a one-shot thread, then posts the status to the provision service in batches on
 * the caller's thread.
 */
package com.misara.srv.monitorinstance.telemetry;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvService;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.idgen.CommonUtil;
import com.misara.cbb.util.HttpUtil;
import com.misara.srv.monitorinstance.db.InvIdsMapper;
import com.misara.srv.monitorinstance.model.InvMonitor;
import com.misara.srv.monitorinstance.proxy.DaoManager;
import com.misara.srv.monitorinstance.telemetry.model.ModelResSpecRespDTO;
import com.misara.srv.monitorinstance.unifymgr.common.UniCollectUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class UpdateInventoryMonitorService {
    private static final Logger log = LogManager.getLogger(UpdateInventoryMonitorService.class);

    /**
     * Seconds between polling runs; the first run starts at once because the initial delay is 0.
     */
    private static final int TIME_INTERVAL = 30;
    /**
     * Batch size for notifyUnifiedMonitor: 4500 instances give batches of 2000, 2000 and 500, each
     * costing one DB query and one POST.
     */
    private static final int LOOP_LENGTH = 2000;

    /**
     * Counts polling runs for the logs only; it is static, so every instance of this class shares
     * it.
     */
    private static int loopTimes = 0;
    private static ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Written by the scheduler thread and read by updateGPMonitor callers, hence a concurrent map;
     * entries are only ever added.
     */
    private Map<Integer, String> resSpecIdToNameMap = Maps.newConcurrentMap();
    /**
     * Used only by the polling task, which shuts the pool down from inside its own run.
     */
    private ScheduledExecutorService threadPool = Executors.newSingleThreadScheduledExecutor();

    /**
     * Returns without any update or notification when the set is empty, when the type needs no
     * status check, or while no name is known for the type; flag becomes the "ismonitored" value
     * and the status sent in each InvMonitor.
     */
    public void updateGPMonitor(long resType, Set<String> instanceSet, Integer flag) {
        if (CollectionUtils.isEmpty(instanceSet)) {
            log.error("instanceList is empty, cannot updateGPMonitor");
            return;
        }

        if (!UniCollectUtil.isCheckMonitorStatus(String.valueOf(resType))) {
            log.warn("The resource type {} is not need to update the status, just return", resType);
            return;
        }

        // get resourceName from map
        String resTypeName = resSpecIdToNameMap.get((int) resType);
        log.info("resType: {}, resTypeName: {}", resType, resTypeName);
        // Stays empty until a poll has loaded at least one spec entry, so calls made before that
        // are dropped.
        if (StringUtils.isEmpty(resTypeName)) {
            log.error("resTypeName is empty for resType: {}, cannot updateGPMonitor", resType);
            return;
        }

        // Builds one single-field update per non-empty ID: {"a","b",""} with flag 1 gives
        // {a={ismonitored=1}, b={ismonitored=1}}.
        Map<String, Map<String, Object>> dataMap = Maps.newHashMap();
        instanceSet.stream().filter(StringUtils::isNotEmpty).forEach(resId -> {
            Map<String, Object> updateRecords = Maps.newHashMap();
            updateRecords.put("ismonitored", flag);
            dataMap.put(resId, updateRecords);
        });
        // updateGPMonitor
        if (MapUtils.isNotEmpty(dataMap)) {
            // A fresh executor per call makes the inventory write asynchronous; shutdown right
            // after submit lets the queued task finish and then ends the thread. The method does
            // not wait, so the write and the provision notification can complete in either order,
            // and a ServiceException from the write is only logged.
            ExecutorService localThreadPool = Executors.newSingleThreadExecutor();
            localThreadPool.execute(() -> {
                Thread.currentThread().setName("thread_notify_gp_" + resType);
                log.info("update monitored status, restype: {}, update: {}", resType, dataMap);
                try {
                    PerfInvService.updateInventory(resTypeName, dataMap);
                } catch (ServiceException e) {
                    log.error("Service Exception", e);
                }
            });
            localThreadPool.shutdown();
        }
        // notifyMonitor
        notifyUnifiedMonitor(resType, instanceSet, flag);
    }

    /**
     * Stops further periodic runs; called from inside a run, so that run still completes.
     */
    private void shutdownThreadPool() {
        // 结束线程池
        threadPool.shutdown();
    }

    @PostConstruct
    private void loopRequestResSpecIdToNameMap() {
        log.warn("schedule start to request resSpecIdToNameMap, time interval: {}", TIME_INTERVAL);
        // Every exception is caught inside the task, because an exception escaping a fixed-rate
        // task would cancel all later runs and leave the map empty.
        threadPool.scheduleAtFixedRate(() -> {
            try {
                requestResSpecIdToNameMap();
                // Any single entry counts as success, so the map is not refreshed after the first
                // run that loads data.
                if (MapUtils.isNotEmpty(resSpecIdToNameMap)) {
                    log.warn("schedule request resSpecIdToNameMap done");
                    shutdownThreadPool();
                }
            } catch (Exception e) {
                log.error("schedule request resSpecIdToNameMap has exception", e);
            }
        }, 0, TIME_INTERVAL, TimeUnit.SECONDS);
    }

    /**
     * Two-step fetch: solution IDs first, then their res_spec entries; a failed step yields an
     * empty list, nothing is added, and the next scheduled run tries again.
     */
    private void requestResSpecIdToNameMap() {
        loopTimes++;
        log.warn("start to request resSpecIdToNameMap, loopTimes: {}", loopTimes);

        List<Map<String, Object>> modelSolutionList = requestModelSolutionList();

        // Solutions without an "id" are dropped, and IDs of any JSON type are turned into strings.
        List<String> modelSolutionIds = modelSolutionList.stream()
                .map(modelSolution -> Objects.toString(modelSolution.get("id"), null))
                .filter(Objects::nonNull).collect(Collectors.toList());

        List<Map<String, Object>> resSpecMapList = requestResSpecMapList(modelSolutionIds);

        resSpecMapList.forEach(resSpecMap -> {
            Object idObject = Optional.ofNullable(resSpecMap.get("id")).orElse(null);
            Object nameObject = Optional.ofNullable(resSpecMap.get("name")).orElse(null);
            // Keeps only Integer IDs with String names: {"id":12,"name":"X"} adds 12→X, while an
            // ID sent as the string "12", or one Jackson reads as a Long because it exceeds int
            // range, is skipped.
            if ((idObject instanceof Integer) && (nameObject instanceof String)) {
                // A duplicate ID overwrites the earlier name, so the last entry wins.
                resSpecIdToNameMap.put((Integer) idObject, (String) nameObject);
            }
        });

        log.warn("request resSpecIdToNameMap done, loopTimes: {}, resSpecIdToNameMap size: {}",
                loopTimes, resSpecIdToNameMap.size());
    }

    /**
     * 从sysconfig服务请求model solution列表
     *
     * @return model solution列表，失败时为空列表
     */
    private List<Map<String, Object>> requestModelSolutionList() {
        log.info("start to request modelSolutionList");
        try {
            String url = "/rest/misaRa/svc-sysconfig/v1/model/solution";
            RestfulParametes restfulParametes = new RestfulParametes();
            RestfulResponse response = HttpUtil.getRestfulProxy().get(url, restfulParametes);
            // A ServiceException from the GET or from the response check falls through to the
            // empty-list return below.
            CommonUtil.checkResponse(url, response);

            // The body must be a JSON array of objects; a parse error is logged without its
            // details.
            List<Map<String, Object>> modelSolutionList
                    = objectMapper.readValue(response.getResponseContent(), new ListTypeReference());
            log.info("get modelSolutionList size: {}", modelSolutionList.size());
            return modelSolutionList;
        } catch (ServiceException serviceException) {
            log.error("request modelSolutionList has serviceException", serviceException);
        } catch (JsonProcessingException jsonError) {
            log.error("Parser json to object error in {}", this.getClass().getName());
        }
        return Lists.newArrayList();
    }

    /**
     * 从sysconfig服务请求res_spec列表
     *
     * @param solutionIds model solution ID列表
     * @return res_spec列表，失败时为空列表
     */
    private List<Map<String, Object>> requestResSpecMapList(List<String> solutionIds) {
        log.info("start to request resSpecMapList");
        if (CollectionUtils.isEmpty(solutionIds)) {
            log.warn("solutionIds is empty, return empty list");
            return Lists.newArrayList();
        }
        try {
            String url = "/rest/misaRa/svc-sysconfig/v1/model/res_spec";
            RestfulParametes restfulParametes = new RestfulParametes();
            // The list travels in its toString form, so IDs "a" and "b" are sent as "[a, b]".
            restfulParametes.put("solution_ids", solutionIds.toString());
            RestfulResponse response = HttpUtil.getRestfulProxy().get(url, restfulParametes);
            CommonUtil.checkResponse(url, response);

            // The body is a wrapper whose response field is handed to JsonUtil.fromJson for a
            // second parse into the list of spec maps.
            ModelResSpecRespDTO modelResSpecRespDTO = objectMapper.readValue(response.getResponseContent(),
                    ModelResSpecRespDTO.class);
            List<Map<String, Object>> resSpecMapList = JsonUtil.fromJson(modelResSpecRespDTO.getResponse(),
                    new ListTypeReference());
            log.info("get resSpecMapList size: {}", resSpecMapList.size());
            return resSpecMapList;
        } catch (ServiceException serviceException) {
            log.error("request resSpecMapList has serviceException", serviceException);
        } catch (JsonProcessingException jsonError) {
            log.error("Parser json to object error in {}", this.getClass().getName());
        }
        return Lists.newArrayList();
    }

    /**
     * A named subclass keeps the generic type List<Map<String, Object>> at runtime for Jackson;
     * both parses reuse it.
     */
    private static class ListTypeReference extends TypeReference<List<Map<String, Object>>> {
    }

    /**
     * Copies the set to a list because partition needs a List, then handles each batch on its own.
     */
    private void notifyUnifiedMonitor(long resType, Set<String> instanceSet, Integer flag) {
        List<List<String>> instanceSubLists = Lists.partition(new ArrayList<>(instanceSet), LOOP_LENGTH);

		for (List<String> instLists : instanceSubLists) {
			Map<String, Object> map = Maps.newHashMap();
			map.put("instCollection", instLists);
			map.put("resType", resType);
			// Maps the batch's instance IDs for this type through the database; the result goes
			// into the InvMonitor body as given.
			List<Map<String, Object>> idMaps = DaoManager.getInstance().getMapper(InvIdsMapper.class).queryIdMapping(map);
			
			RestfulParametes restfulParametes = HttpUtil.getRestfulParametes(
					JsonUtil.toJson(new InvMonitor(flag, Integer.valueOf((int)resType), idMaps)));
			// A failed POST is logged and the loop moves on, so the remaining batches are still
			// sent.
			try {
				HttpUtil.getRestfulProxy()
                        .post("/rest/provisionservice/instanceconf/statussync/telemetry", restfulParametes);
			} catch (ServiceException e) {
				log.error("Notify Provision instance status change ServiceException!");

			}
		}
    }

}
