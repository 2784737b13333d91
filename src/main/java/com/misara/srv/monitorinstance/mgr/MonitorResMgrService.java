/*
 * Implements monitor-resource management on top of static proxies for instance storage and
 * inventory counts. Row conversion lowercases each row's keys, picks a monitor period and asks
 * MonitorInsResPreparer to build a resource against per-device current and limit counts fetched
 * once per call, sorting the outcomes into caller lists. Resources are then run through a
 * BatchInstanceWorker subclass. Storage writes go out in batches, with instance locks released
 * afterwards. Queries fill a MonitorResCondition filter for monitored instances and pass it to the
 * proxy.
 */
package com.misara.srv.monitorinstance.mgr;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.cbb.common.exception.MisaRaRuntimeException;
import com.misara.cbb.monitorinstance.fourk.WorkDetail;
import com.misara.cbb.monitorinstance.fourk.WorkResult;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;
import com.misara.srv.monitorinstance.common.InstanceLocker;
import com.misara.srv.monitorinstance.common.MonitorInsResNumUtil;
import com.misara.srv.monitorinstance.common.MonitorInsResPreparer;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;
import com.misara.srv.monitorinstance.model.MonitorResCondition;
import com.misara.srv.monitorinstance.proxy.InvDataProxy;
import com.misara.srv.monitorinstance.proxy.K4MonitorInstanceProxy;
import com.misara.srv.monitorinstance.worker.BatchInstanceWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MonitorResMgrService implements IMonitorResMgrService {
    /**
     * getRunLogger(Class) ignores its argument, so this is the shared run logger.
     */
    private static final Logger LOGGER = MisaraLogFactory.getRunLogger(MonitorResMgrService.class);
    /**
     * Chunk size for uuid detail queries; each chunk also sets the page size, so one page returns
     * the whole chunk.
     */
    private static final int EACH_REST_QUERY_REQ_SIZE = 100;
    /**
     * Chunk size for create, update and delete writes in storeResult2DB.
     */
    private static final int BATCH_COUNT = 1000;
    /**
     * Supplies the default monitor period and builds each resource in convertToResources.
     */
    @Autowired
    private MonitorInsResPreparer monitorInsResPreparer;

    @Override
    public void convertToResources(List<K4MonitorInstanceResource> resources,
        List<WorkDetail<K4MonitorInstanceResource>> errors, MonitorInsResPreparer.Operation operation,
        List<Map<String, Object>> resList, Integer toCreatePeriod) {
        // An empty resList leaves resources and errors untouched and makes no count lookups.
        if (!(resList.isEmpty())) {
            // Fetches the need counts and four count maps once for the distinct device ids before
            // the loop, rather than once per row. The limit lookups use strategy 2, and each
            // lookup kind runs with period codes 1 and 2.
            Map<String, Integer> needCount = getNeedCount(resList);
            Map<String, Map<String, Integer>> alreadyCount30s = getAlreadyCount(needCount.keySet(), 1);
            Map<String, Map<String, Integer>> limitCount30s = getLimitCount(needCount.keySet(), 2, 1);
            Map<String, Map<String, Integer>> alreadyCount5min = getAlreadyCount(needCount.keySet(), 2);
            Map<String, Map<String, Integer>> limitCount5min = getLimitCount(needCount.keySet(), 2, 2);
            List<WorkDetail<K4MonitorInstanceResource>> result = new ArrayList<>();
            final int resourceSize = resList.size();
            int i = 0;
            int createResReturn;
            String remark;
            String devID;
            Map<String, Object> resInfo;
            for(; i < resourceSize; i++) {
                // Lowercases the caller's map in place; getNeedCount has already done so, so this
                // is normally a no-op.
                resInfo = toLowerCaseKeyMap(resList.get(i));
                resInfo.put("description", resInfo.get("showname"));
                remark = String.valueOf(resInfo.get("remark"));
                // String.valueOf turns a missing devid into "null", which matches the
                // Objects.toString key used in getNeedCount, so the needCount lookup below still
                // finds an entry.
                devID = String.valueOf(resInfo.get("devid"));
                // Each row must carry an Integer period; the cast and unboxing fail otherwise. A
                // nonzero row period wins, then the caller's toCreatePeriod, then the preparer
                // default.
                if (((Integer) resInfo.get("period")).intValue() != 0) {
                    resInfo.put("toCreatePeriod", resInfo.get("period"));
                } else if (null != toCreatePeriod) {
                    resInfo.put("toCreatePeriod", toCreatePeriod);
                } else {
                    resInfo.put("toCreatePeriod",
                        monitorInsResPreparer.getMonitorPeriod(true));
                }
                // result.get(i) below assumes each createResFromIpIf call appends exactly one
                // WorkDetail to result, keeping result index aligned with row index.
                createResReturn = monitorInsResPreparer.createResFromIpIf(resInfo, remark, result, operation, true,
                    alreadyCount30s.get(devID), limitCount30s.get(devID), alreadyCount5min.get(devID),
                    limitCount5min.get(devID), needCount.get(devID).intValue());
                // The device count grows by whatever the call returns; for example a device
                // starting at 1 goes to 2 after a return of 1, and that raised count is passed for
                // its next row.
                needCount.put(devID, needCount.get(devID) + createResReturn);
                // Only a return of exactly 1 counts as success; any other value sends the detail
                // to errors.
                if (createResReturn == 1) {
                    resources.add(result.get(i).getData());
                } else {
                    errors.add(result.get(i));
                }
            }
        }
    }

    @Override
    public List<Map<String, Object>> queryStartedInstances(String resType, int pageNum, int numPerpage) {
        MonitorResCondition monitorResCondition = new MonitorResCondition();
        // Restricts the query to instances flagged as monitored (1).
        monitorResCondition.getFilter().setIsMonitored(1);
        // A null resType applies no type filter.
        if (resType != null) {
            // The 4KINTERFACE match ignores case and expands to three concrete types.
            if ("4KINTERFACE".equals(resType.toUpperCase(Locale.ENGLISH))) {
                monitorResCondition.getFilter().setResType(new String[]{"Router", "Switch", "Common_NE"});
            } else {
                monitorResCondition.getFilter().setResType(new String[]{resType});
            }
        }
        // Sorting by dsrcResID gives a fixed order, so successive pageNum values walk the same
        // sequence.
        monitorResCondition.getPage().setSort("dsrcResID");
        monitorResCondition.getPage().setCurPage(pageNum);
        monitorResCondition.getPage().setNumPerPage(numPerpage);
        List<Map<String, Object>> responseMap = K4MonitorInstanceProxy.query4kInstance(monitorResCondition);
        // A null or empty proxy response both yield an empty, immutable list.
        if (CollectionUtils.isNotEmpty(responseMap)) {
            LOGGER.info("[MonitorInstance] MGR SERVICE:  {} are monitored and will be restart.", responseMap);
            return responseMap;
        }
        LOGGER.warn("[MonitorInstance] query4kInstance is empty, return empty list");
        return Collections.emptyList();
    }

    @Override
    public WorkResult<K4MonitorInstanceResource> processMonitorResources(List<K4MonitorInstanceResource> resources,
        BatchInstanceWorker.OperationType operationType, String eventId, boolean isAutoSave,
        boolean isForcibleDeletionType) throws InterruptedException, ExecutionException {
        // With no resources, no worker is built and an empty WorkResult is returned.
        if (!resources.isEmpty()) {
            BatchInstWorker worker = new BatchInstWorker(
                operationType,
                isAutoSave,
                new AtomicBoolean(true),
                isForcibleDeletionType) {
                // Only logs each processed chunk, and only when an eventId is given. The message
                // keys follow the operation type, where anything other than CREATE gets the
                // disable keys.
                @Override
                protected void process(List<WorkDetail<K4MonitorInstanceResource>> chunks) {
                    String successMsgKey = operationType == OperationType.CREATE ? "monitorinstance.mgr.enable.success"
                        : "monitorinstance.mgr.disable.success";
                    String failMsgKey = operationType == OperationType.CREATE ? "monitorinstance.mgr.enable.fail"
                        : "monitorinstance.mgr.disable.fail";
    
                    if (eventId != null) {
                        LOGGER.warn(
                            "work details: eventId = {}, chunks = {}, successMsgKey = {}, failMsgKey = {}",
                            eventId,
                            chunks,
                            successMsgKey,
                            failMsgKey);
                    }
                }
            };
            // All resources are queued and the queue closed before execute is called.
            worker.addMonitorResourcesToQueue(resources);
            worker.closeMonitorResourcesQueue();
            worker.execute();
            // The flag starts true and is cleared only after execute is called. get then returns
            // the worker's result, passing its InterruptedException or ExecutionException on to
            // the caller.
            worker.getAddNotFinished().compareAndSet(true, false);
            return worker.get();
        }
        return new WorkResult<>();
    }

    @Override
    public void storeResult2DB(List<Map<String, Object>> toCreateList,List<Map<String, Object>> toUpdateList,
            List<String> toDeleteList) throws ServiceException {
        // All three lists must be non-null, since the finally block reads their sizes even after a
        // failure.
        try {
            // Writes creates, then updates, then deletes, each list split by chopped with
            // BATCH_COUNT as the size. A ServiceException stops the remaining batches and
            // propagates.
            if (!toCreateList.isEmpty()) {
                List<List<Map<String, Object>>> splited2Creates = MonitorInsResNumUtil.chopped(toCreateList, BATCH_COUNT);
                for (List<Map<String, Object>> splited2Create : splited2Creates) {
                    K4MonitorInstanceProxy.create4kInstance(splited2Create);
                    LOGGER.warn("[MonitorInstance] MGR SERVICE: MonitorResource has been createed success, size {}.",
                        splited2Create.size());
                }
            }
            if (!toUpdateList.isEmpty()) {
                List<List<Map<String, Object>>> splited2Updates = MonitorInsResNumUtil.chopped(toUpdateList, BATCH_COUNT);
                for (List<Map<String, Object>> splited2Update : splited2Updates) {
                    K4MonitorInstanceProxy.update4kInstance(splited2Update);
                    LOGGER.warn("[MonitorInstance] MGR SERVICE: MonitorResource has been updated success, size {}",
                        splited2Update.size());
                }
            }
            if (!toDeleteList.isEmpty()) {
            	List<List<String>> splited2Dels = MonitorInsResNumUtil.chopped(toDeleteList, BATCH_COUNT);
                for (List<String> splited2Del : splited2Dels) {
                    K4MonitorInstanceProxy.delete4kInstance(splited2Del);
                    LOGGER.warn("[MonitorInstance] MGR SERVICE: MonitorResource has been deleted success, size {}",
                        splited2Del.size());
                }
            }
        } finally {
        	// Runs on success and failure alike, so entries that were never written are unlocked
        	// too. Created and updated maps are unlocked through the preparer, and deleted uuids
        	// one by one.
        	List<Map<String, Object>> toUnlocks = new ArrayList<Map<String, Object>>(toCreateList.size() + toUpdateList.size()); 
        	toUnlocks.addAll(toCreateList);
        	toUnlocks.addAll(toUpdateList);
        	MonitorInsResPreparer.unlockInstances(toUnlocks);
        	for (String uuid : toDeleteList) {
        		InstanceLocker.unlock(uuid);
        	}
        }
    }

    @Override
    public int getMonitoredResNum(Set<String> resTypes) throws MisaRaRuntimeException, ServiceException {
        // resTypes is copied before it is changed, so the caller's set is never modified.
        Set<String> resTypeSet = resTypes;
        MonitorResCondition monitorResCondition = new MonitorResCondition();
        // A null resTypes applies no type filter and counts every monitored instance.
        if (resTypeSet != null) {
            // Only the exact spelling 4KInterface matches, and it expands to Router and Switch
            // only, unlike the case-insensitive, three-type expansion in queryStartedInstances.
            if (resTypeSet.contains("4KInterface")) {
                resTypeSet = new HashSet<>(resTypeSet);
                resTypeSet.remove("4KInterface");
                resTypeSet.add("Router");
                resTypeSet.add("Switch");
            }
            monitorResCondition.getFilter().setResType(resTypeSet.toArray(new String[0]));
        }
        monitorResCondition.getFilter().setIsMonitored(1);
        return K4MonitorInstanceProxy.query4kInsCount(monitorResCondition);
    }

    @Override
    public List<Map<String, Object>> getInstanceDetail(List<String> uuids) throws ServiceException {
        // A null or empty uuid list returns an empty list without a query.
        if (CollectionUtils.isNotEmpty(uuids)) {
        	List<List<String>> uuidss = MonitorInsResNumUtil.chopped(uuids, EACH_REST_QUERY_REQ_SIZE);
            List<Map<String, Object>> results = new ArrayList<>(uuids.size());
            // One condition object is reused; each pass overwrites its uuid filter and page size
            // with the current chunk.
            MonitorResCondition monitorResCondition = new MonitorResCondition();
            for (List<String> uuidsEach : uuidss) {
                monitorResCondition.getFilter().setUuid(uuidsEach);
                monitorResCondition.getPage().setNumPerPage(uuidsEach.size());
                List<Map<String, Object>> responseM = K4MonitorInstanceProxy.query4kInstance(monitorResCondition);
                results.addAll(responseM);
            }
            if (CollectionUtils.isNotEmpty(results)) {
                LOGGER.warn("[MonitorInstance] MGR SERVICE: got instancedetais, size:{}.", results.size());
                return results;
            }
            LOGGER.warn("[MonitorInstance] query4kInstance is null in getInstanceDetail,return empty list");
            return Collections.emptyList();
        }
        return Collections.emptyList();
    }
    
    @Override
    public Map<String, Object> toLowerCaseKeyMap(Map<String, Object> map) {
      // Iterates over a copy of the keys, because the map gains and loses entries inside the loop.
      Set<String> keySet = new HashSet<>(map.keySet()); 
      for (String key : keySet) { 
        // Keys that are already lowercase are skipped, so their values stay unless a mixed-case
        // variant overwrites them.
        if (key.equals(key.toLowerCase(Locale.ENGLISH))) { 
          continue; 
        }
        // For example {"DevID": "a"} becomes {"devid": "a"}. If "devid" also exists, it ends up
        // holding the value of DevID.
        map.put(key.toLowerCase(Locale.ENGLISH), map.get(key)); 
        map.remove(key); 
      }
      return map;
    }

    /**
     * Gives each distinct device id a starting count of 1, however many rows it has. It also
     * lowercases every row in place as a side effect.
     */
    private Map<String, Integer> getNeedCount(List<Map<String, Object>> resList) {
        Map<String, Integer> needCount = new HashMap<>();
        for (Map<String, Object> keyMap : resList) {
            Map<String, Object> resInfo = toLowerCaseKeyMap(keyMap);
            String devID = Objects.toString(resInfo.get("devid"));
            if (needCount.get(devID) == null) {
                needCount.put(devID, 1);
            }
        }
        return needCount;
    }

    private Map<String, Map<String, Integer>> getAlreadyCount(Set<String> devIDs, int toCreatePeriod) {
        Map<String, Map<String, Integer>> alreadyCountMap = new HashMap<>();
        // The total map is fetched once and shared across all device lookups in this call.
        Map<String, Object> totalMap = InvDataProxy.getAlreadyCountTotal();
        for (String devID : devIDs) {
            alreadyCountMap.put(devID, InvDataProxy.getAlreadyCount(devID, toCreatePeriod, totalMap));
        }
        return alreadyCountMap;
    }

    private Map<String, Map<String, Integer>> getLimitCount(Set<String> devIDs, int strategy, int toCreatePeriod) {
        Map<String, Map<String, Integer>> limitCountMap = new HashMap<>();
        // Makes one proxy call per device id.
        for (String devID : devIDs) {
            limitCountMap.put(devID, InvDataProxy.getLimitCount(devID, strategy, toCreatePeriod));
        }
        return limitCountMap;
    }
    
    /**
     * Only forwards its constructor to BatchInstanceWorker; processMonitorResources extends it
     * anonymously to override process.
     */
    static class BatchInstWorker extends BatchInstanceWorker {

		BatchInstWorker(OperationType type, boolean autoSave, AtomicBoolean addNotFinished,
				boolean isForcibleDeletionType) {
			super(type, autoSave, addNotFinished, isForcibleDeletionType);
		}
    	
    }
}
