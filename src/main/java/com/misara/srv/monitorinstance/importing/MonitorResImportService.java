/*
 * Imports monitor instance resources page by page in the background and reports progress to the
 * client through events tied to an event ID. Each page call runs on its own single-thread
 * executor, and only when MonitorInstanceModule.rLockApp() succeeds. A page resolves device IDs by
 * IP and groups its resources per device. The preparer then turns each group into work details
 * checked against per-device and global capacity counts, and accepted ones are fed to a batch
 * create worker. The static resultMap is shared by all page calls of one event ID and accumulates
 * the processed count, the created count and the number of finished pages. The call for the last
 * page polls that map until every page is counted, then publishes the summary, writes the
 * operation log and marks the event finished.
 */
package com.misara.srv.monitorinstance.importing;

import com.huawei.bsp.exception.ExcConverter;
import com.huawei.bsp.exception.OSSException;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.misara.app.monitorinstance.pon.mgr.service.AutoDeleteInstanceService;
import com.misara.cbb.common.log.LogLevel;
import com.misara.cbb.common.log.LogResult;
import com.misara.cbb.common.log.OperLogInfo;
import com.misara.cbb.monitorinstance.fourk.EventDetail;
import com.misara.cbb.monitorinstance.fourk.MonitorInstanceErrorConst;
import com.misara.cbb.monitorinstance.fourk.WorkDetail;
import com.misara.cbb.monitorinstance.fourk.WorkResult;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;
import com.misara.cbb.monitorinstance.util.InvMgrUtil;
import com.misara.srv.monitorinstance.MonitorInstanceModule;
import com.misara.srv.monitorinstance.common.CommonUtils;
import com.misara.srv.monitorinstance.common.InstanceLocker;
import com.misara.srv.monitorinstance.common.MonitorInsResPreparer;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;
import com.misara.srv.monitorinstance.mgr.IMonitorResMgrService;
import com.misara.srv.monitorinstance.mgr.instancemgr.InstanceMgrResource;
import com.misara.srv.monitorinstance.proxy.InvDataProxy;
import com.misara.srv.monitorinstance.proxy.InvGPServiceProxy;
import com.misara.srv.monitorinstance.worker.BatchInstanceWorker;
import com.misara.srv.monitorinstance.worker.MonitorInstanceWorker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service implementing the import interface; its injected collaborators cover instance
 * storage, NE lookup, resource preparation and the forcible delete flow.
 */
@Service
public class MonitorResImportService implements IMonitorResImportService {
    private static final Logger LOGGER = MisaraLogFactory.getRunLogger();

    /**
     * Keys of each per-event counter map in resultMap: IF_NUMS holds the number of details
     * processed, ALREADY_CREATED_NUM the number counted as created, and PAGE_NOS the number of
     * pages whose processing has ended.
     */
    private static final String IF_NUMS = "ifNums";
    private static final String ALREADY_CREATED_NUM = "alreadyCreated";
    private static final String PAGE_NOS = "page_nos";

    /**
     * Threshold for the import rule in prepareResForCreate: only a device group with more than one
     * resource is trimmed.
     */
    private static final int LIST_SIZE = 1;
    /**
     * Together with ONT_THONSAND this bounds the wait for other pages to 60 polls one second
     * apart, roughly one minute, in both createMonitorResouce and retry.
     */
    private static final int TRY_COUNT_MAX = 60;
    private static final long ONT_THONSAND = 1000;

    private static final String UUID = "uuid";

    /**
     * Static pool shared by all requests; it runs the forced disable-and-delete task when the
     * forcible task queue is found non-empty after a page releases the application lock.
     */
    private static final ExecutorService FORCIBLE_TASK_THREAD_POOL = Executors.newFixedThreadPool(10);

    /**
     * Static and shared across requests and threads; every page call of one event ID merges into
     * the same inner map, so both levels are concurrent maps. An entry is removed by retry once
     * the event is closed, or when a wait for the remaining pages runs out.
     */
    private static Map<String, Map<String, Integer>> resultMap = new ConcurrentHashMap<String, Map<String, Integer>>();

    @Autowired
    IMonitorResMgrService monitorResMgrService;

    /**
     * Used only by fillNeId to list NEs and their IPs.
     */
    @Autowired
    InvGPServiceProxy invGPServiceProxy;
    /**
     * Supplies interface details and the work details built from them for each device group.
     */
    @Autowired
    MonitorInsResPreparer monitorInsResPreparer;
    /**
     * Consulted before and after each page to see whether forcible tasks are queued.
     */
    @Autowired
    private AutoDeleteInstanceService autoDeleteInstanceService;
    /**
     * Runs the forced disable and delete of monitor resources on the shared pool.
     */
    @Autowired
    private InstanceMgrResource instanceMgrResource;


    /**
     * Reports a failed page: writes a failure operation log with error description 1, publishes
     * the converted detail and advice to the client under the event ID, and logs the stack trace.
     */
    private void showError(String eventID, String userID, String ipAddress, int resSource, OSSException e) {
	    ExcConverter ie = new ExcConverter(e);
        writeOperationLog(userID, ipAddress, resSource, 
        		MonitorInstanceErrorConst.getErrorDesc(1), 
        		LogResult.FAILURE);
        EventDetail event = new EventDetail("");
        event.addMsgInfo(ie.getDetail());
        event.addMsgInfo(ie.getAdvice());
		EventDetail.publishEventToClient(eventID, event);
        // 日志
        LOGGER.error("[MonitorInstance] IMPORT SEVICE: createInstances failed.", e);
    }
    
    /**
     * Runs after every page, but only the last page (pageNo >= pageCount) enters the loop. It
     * publishes a finished event and drops the event's counters as soon as the map is gone or
     * PAGE_NOS has reached pageCount; e.g. pageCount 3 with all three pages counted gives 3 >= 3
     * and finishes at once. Otherwise it sleeps one second and checks again, and after 60 failed
     * checks it drops the counters without publishing finished.
     */
    private void retry(String eventID,int pageCount,int pageNo) {
    	int tryCount = 0;
    	while(pageNo >= pageCount){
			Map<String, Integer> curResultMap = resultMap.get(eventID);
			// A null map means createMonitorResouce already gave up waiting and removed it, or no
			// page of this event created one, and the event is still closed for the client.
			if (curResultMap == null || curResultMap.getOrDefault(PAGE_NOS, 0) >= pageCount) {
				EventDetail e = new EventDetail("");
				e.setFinished(true);
				resultMap.remove(eventID);
				EventDetail.publishEventToClient(eventID, e);
				break;
			} else {
				tryCount++;
				if (tryCount <= TRY_COUNT_MAX) {
					try {
						TimeUnit.MILLISECONDS.sleep(ONT_THONSAND);
					} catch (InterruptedException e) {
						LOGGER.error("[MonitorInstance]createInstances error", e);
					}
				} else {
					resultMap.remove(eventID);
					break;
				}
			}
		}
    }
    

    /**
     * 批次创建实例
     */
    @Override
    public void createInstances(Collection<K4MonitorInstanceResource> request,
			final String eventID,int pageCount,int pageNo,HttpContext context) throws OSSException {
		// Returns right after handing the work to a new single-thread executor, so outcomes reach
		// the client only as published events and operation logs. The operator IP and user ID come
		// from the operIp and userId request parameters and are read on the calling thread.
		final String ipAddress = context.getHttpServletRequest()
				.getParameter("operIp");
		final String userID = context.getHttpServletRequest().getParameter(
				"userId");
        // Computed here so the error paths inside the task can log under the right operation name
        // even when no resource was created.
        final int resSource = getResSourceFromReq(request);
        ExecutorService threadPool = Executors.newSingleThreadExecutor();
        threadPool.execute(() -> {
            long in = System.currentTimeMillis();
            LOGGER.warn("createInstances start at:{}", in);
            // Only proceeds when the application lock is obtained; otherwise the page is rejected
            // with error 10007, but retry still runs below.
            if (MonitorInstanceModule.rLockApp()) {
                try {
                    // A non-empty forcible task queue aborts the page through the ServiceException
                    // branch, which reports the same error 10007 as a held lock.
                    if (!autoDeleteInstanceService.isK4RhmMsgInfoQueueEmpty()) {
                        throw new ServiceException("Some 4k forcible tasks exist, execute the tasks first");
                    }
        			// createMonitorResouce reads the page count from index 0 and the page number
        			// from index 1.
        			int[] pageArray = new int[]{pageCount,pageNo}; //添加分页参数
        			createMonitorResouce(eventID, pageArray, request, userID, ipAddress);
                } catch (OSSException e) {
                	showError(eventID, userID, ipAddress, resSource, e);
                } catch (ServiceException se) {
                    LOGGER.warn("Some 4k forcible tasks exist, throw ServiceException");
                    writeOperationLog(userID, ipAddress, resSource,
                            MonitorInstanceErrorConst.getErrorDesc(10007),
                            LogResult.FAILURE);
                    EventDetail e = new EventDetail("");
                    e.addMsgInfo(MonitorInstanceErrorConst.getErrorDesc(10007));
                    EventDetail.publishEventToClient(eventID, e);
                } finally {
                    // The lock is released first; then, whether the page succeeded or failed, a
                    // forcible disable-and-delete run is queued on the shared pool if such tasks
                    // are pending.
                    MonitorInstanceModule.rUnLockApp();
                    if (!autoDeleteInstanceService.isK4RhmMsgInfoQueueEmpty()) {
                        LOGGER.warn("Some 4k forcible tasks exist, execute the tasks first");
                        FORCIBLE_TASK_THREAD_POOL.execute(() -> {
                            instanceMgrResource.forciblyDisableAndDeleteMonitorResources();
                        });
                    }
                }
            } else {
                LOGGER.warn("[MonitorInstance] MGR ROA: App already locked.");
				writeOperationLog(userID, ipAddress, resSource,
						MonitorInstanceErrorConst
								.getErrorDesc(10007),
						LogResult.FAILURE);
                EventDetail e = new EventDetail("");
                e.addMsgInfo(MonitorInstanceErrorConst.getErrorDesc(10007));
                EventDetail.publishEventToClient(eventID, e);
            }
            // Reached on each handled path, including lock failure, so the last page still waits
            // for the other pages and closes the event.
            retry(eventID, pageCount, pageNo);
            long out = System.currentTimeMillis();
            long costTime = out - in;
            LOGGER.warn("createInstances cost:{}", costTime);
        });
        // shutdown lets the already submitted task finish and then ends the executor's thread; it
        // does not wait for it.
        threadPool.shutdown();
	}
    
    /**
     * Processes one page: fills device IDs, starts the worker, queues prepared resources into it,
     * closes its queue and waits for its result. It then adds the worker's successes to
     * ALREADY_CREATED_NUM and counts this page in PAGE_NOS. Interrupts and execution failures are
     * rethrown as OSSException with error 10012, and the locks of resources in the worker result
     * are released in every case.
     */
    private void createMonitorResouce(String eventID, int[] pageArray,Collection<K4MonitorInstanceResource> resources,
    		String operUserId,String operIpAddress) throws OSSException {
    	LOGGER.warn("[MonitorInstance] IMPORT SEVICE: Start creating monitor resource.");
    	EventDetail.publishEventToClient(eventID, 
    			new EventDetail("", ResourceUtil.getMessage("monitorinstance.importdetail.creatingRes")));
    	// 获取资源来源：手动创建、手工导入、流量监控中的第三方
    	int resSource = getResSourceFromReq(resources);
    	
    	// 填充资源的设备ID
    	fillNeId(resources);
    	
    	// 创建实例
    	BatchInstanceWorker batchCreateWorker = getBatchCreateWorker(eventID);
    	// Started before preparation queues any resource to it; the queue is closed only after
    	// preparation has returned.
    	batchCreateWorker.execute();
    	// 获取资源对应设备ID的范围
    	Collection<Long> neIdScope = getLongidScopeCollection(resources);
    	
    	// Starts empty so unlockDetail in finally has a result to iterate even if preparation or
    	// get() throws.
    	WorkResult<K4MonitorInstanceResource> workResult = new WorkResult<K4MonitorInstanceResource>();
        try {
        	long in1 = System.currentTimeMillis();
        	// 准备资源列表
            prepareResources4CreateWorker(eventID, neIdScope, resources, batchCreateWorker);
            batchCreateWorker.closeMonitorResourcesQueue();
            long in2 = System.currentTimeMillis();
            // Blocks until the worker completes; the timings logged below split preparation time
            // from creation time.
            workResult = batchCreateWorker.get();
            long out = System.currentTimeMillis();
            long preparedTime = in2 - in1;
            long createdTime = out - in2;
            LOGGER.error("[MonitorInstance] IMPORT SEVICE: prepare cost:{}, batchCreateWorker cost:{}", preparedTime, createdTime);
            // 通知客户端添加结束
            int tryCount = 0;
            // The counter map exists here because prepareResources4CreateWorker created it with
            // computeIfAbsent. Worker successes are added on top of the already-monitored count
            // merged during preparation, e.g. 40 switched to monitored plus 900 worker successes
            // gives 940.
            resultMap.get(eventID).merge(ALREADY_CREATED_NUM, getSuccessResource(workResult), Integer::sum);
            // Counts this page as finished; the loop below and retry wait for this count to reach
            // pageCount.
            mergeMap(eventID);
			int pageCount = pageArray[0];
			int pageNo = pageArray[1];
			// Only the last page reports. With pageCount 4 and pageNo 4 it polls each second until
			// four pages are counted, then publishes the totals accumulated across all pages;
			// after 60 polls it drops the counters instead.
			while (pageNo >= pageCount) {
				if (resultMap.get(eventID).get(PAGE_NOS) >= pageCount) {
					recordResultLog(resultMap.get(eventID).get(ALREADY_CREATED_NUM),
							resultMap.get(eventID).get(IF_NUMS), eventID, operUserId, operIpAddress, resSource);
					break;
				} else {
					tryCount++;
					if (tryCount <= TRY_COUNT_MAX) {
						TimeUnit.MILLISECONDS.sleep(ONT_THONSAND);
					} else {
						resultMap.remove(eventID);
						break;
					}
				}
			}
            LOGGER.warn("[MonitorInstance] IMPORT SEVICE: creating monitor resource ends.");
        } catch (InterruptedException | ExecutionException e) {
            checkException(e);
        }  finally {
            unlockDetail(workResult);
        }
    }
    
    /**
     * Releases the InstanceLocker lock of each resource in the worker result by its resource ID;
     * an empty result unlocks nothing.
     */
    private void unlockDetail(WorkResult<K4MonitorInstanceResource> workResult) {
        LOGGER.warn("[MonitorInstance] IMPORT SEVICE: Try to unlock instances size :{}", workResult.getDetails().size());
        for (WorkDetail<K4MonitorInstanceResource> detail : workResult.getDetails()) {
            InstanceLocker.unlock(detail.getData().getResId());
        }
    }

	/**
	 * Increments PAGE_NOS for the event, starting it at 1 if the key is absent; the event's
	 * counter map must already exist.
	 */
	private void mergeMap(String eventID) {
		Map<String, Integer> curResultMap = resultMap.get(eventID);
		curResultMap.merge(PAGE_NOS, 1, Integer::sum);
	}
    
    /**
     * Logs and always throws; the OSSException carries error description 10012 and the cause so
     * showError can report it.
     */
    private void checkException(Exception e) throws OSSException {
    	// 异常
        LOGGER.error("[MonitorInstance] IMPORT SEVICE: An exception occurred when creating monitor instances.", e);
        throw new OSSException("app.monitorinstance.CreateInsError", "An exception occurred when creating monitor instances.", 
        		new Object[]{new Object[]{MonitorInstanceErrorConst.getErrorDesc(10012)}, e});
    }
    
    /**
     * Builds an IP-to-ID map from the NEs returned by getNEs and assigns an ID only to resources
     * whose neId is 0 and whose neIp is in the map; resources with an ID set keep it. When two NEs
     * share an IP, the one listed later wins.
     */
    private void fillNeId(Collection<K4MonitorInstanceResource> resources) {
    	LOGGER.debug("enter fillNeId()");
    	List<Map<String, Object>> data = invGPServiceProxy.getNEs(null, 1, 15000, null);
    	Map<String, Long> neIpAndIdMap = new HashMap<>();
    	for(Map<String, Object> map : data) {
    		String neIp = String.valueOf(map.get("ip"));
    		if(StringUtils.isNotEmpty(neIp)) {
    			neIpAndIdMap.put(neIp, Long.valueOf(String.valueOf(map.get("id"))));
    		}
    	}
    	for(K4MonitorInstanceResource resource : resources) {
    		if(resource.getNeId() == 0 && neIpAndIdMap.containsKey(resource.getNeIp())) {
    			resource.setNeId(neIpAndIdMap.get(resource.getNeIp()));
    		}
    	}
    }
    
    /**
     * 记录执行结果日志
     */
	private void recordResultLog(int successIf, int totalIf, String eventID, String operUserId, String operIpAddress,
			int resSource) {
    	// Publishes the end message with the total and success counts, then picks the log result:
    	// a zero total is SUCCESSFUL, a nonzero total with zero successes is FAILURE, and unequal
    	// counts are PARTIAL_SUCCESS, e.g. total 10 and success 7.
    	String detailInfo = ResourceUtil.getMessage("monitorinstance.importdetail.creatingEnd", 
    			new Integer[]{totalIf, successIf});
    	EventDetail.publishEventToClient(eventID, new EventDetail("", detailInfo));
    	
        LogResult result = LogResult.SUCCESSFUL;
        if (totalIf > 0) {
            if (successIf == 0) {
                result = LogResult.FAILURE;
            } else {
                if (totalIf != successIf) {
                    result = LogResult.PARTIAL_SUCCESS;
                }
            }
        }
        writeOperationLog(operUserId, operIpAddress, resSource, detailInfo, result);
    }

    /**
     * 关于已经创建实例的数据，需要提前入库
     *
     */
    private void storeResult2DB(List<Map<String, Object>> alreadyCreated) throws OSSException {
    	// Sends only the second list, holding uuid and ismonitored entries; the other two
    	// arguments are empty. A ServiceException becomes an OSSException with error description
    	// 10011, which propagates out of the page.
    	try {
    		monitorResMgrService.storeResult2DB(new ArrayList<>(0), alreadyCreated, new ArrayList<>(0));
    	} catch(ServiceException e) {
    		LOGGER.error("ServiceException in storeResult2DB when creating monitor instances.");
    		throw new OSSException("app.monitorinstance.CreateInsError", "An exception occurred when creating monitor instances.", 
            		new Object[]{new Object[]{MonitorInstanceErrorConst.getErrorDesc(10011)}, e});
    	}
    }

    /**
     * 获取批量创建的Worker
     */
    private BatchInstanceWorker getBatchCreateWorker(String eventID) {
		// The AtomicBoolean starts true and is set to false by prepareResForCreate once every
		// batch has been queued; autoSave is passed as true.
		return new InnerBatchInstanceWorker(BatchInstanceWorker.OperationType.CREATE, true,
				new AtomicBoolean(true), eventID);
    }


    /**
     * Batch create worker bound to one event ID, so every chunk passed to process is published to
     * that event's client with the create success and failure message keys.
     */
    private static final class InnerBatchInstanceWorker extends BatchInstanceWorker {

        private String eventID;

        /**
         * Passes false as the base class's fourth flag and stores the event ID used by process.
         */
        private InnerBatchInstanceWorker(BatchInstanceWorker.OperationType type, boolean autoSave
                , AtomicBoolean addNotFinished, String eventID) {
            super(type, autoSave, addNotFinished, false);
            setEventID(eventID);
        }

        protected void process(List<WorkDetail<K4MonitorInstanceResource>> chunks) {
            EventDetail.publishWorkDetails("",
                    eventID, chunks, "monitorinstance.importdetail.createSuccess", "monitorinstance.importdetail.createFail");
        }

        public void setEventID(String eventID) {
            this.eventID = eventID;
        }
    }

    /**
     * 准备要创建的资源
     */
	private void prepareResources4CreateWorker(String eventID, Collection<Long> scanedNEIds,
			Collection<K4MonitorInstanceResource> resources, BatchInstanceWorker batchCreateWorker)
			throws OSSException {
    	// getCandidates moves every resource out of the given collection into per-device lists, so
    	// the caller's collection is empty afterwards and must support iterator removal.
    	LOGGER.info("prepare Resources for CreateWorker begin");
		int ifNums = 0;
		int alreadyCreated = 0;
		// Merging 0 creates the event's counter map and both count keys if missing without
		// changing existing totals, so later reads of IF_NUMS and ALREADY_CREATED_NUM find values.
		Map<String, Integer> curResultMap = resultMap.computeIfAbsent(eventID, k -> new ConcurrentHashMap<>());
		curResultMap.merge(IF_NUMS, ifNums, Integer::sum);
		curResultMap.merge(ALREADY_CREATED_NUM, alreadyCreated, Integer::sum);
		
    	// Empty only when the page had no resources; then nothing is queued.
    	if(scanedNEIds.isEmpty()) {
    		return;
    	}
    	
    	// 找到当前资源范围对应的设备DeviceId
		Map<Long,List<K4MonitorInstanceResource>> candidates = getCandidates(scanedNEIds, resources);
	    // 准备资源，放入CreateWorker
		prepareResForCreate(candidates, eventID, batchCreateWorker,resultMap);
    }
    
    /**
     * Collects the interface names and long IDs named by the resources and asks the preparer for
     * the matching interface details on that device.
     */
    private List<Map<String, Object>> getInterfaceList(long neId, List<K4MonitorInstanceResource> resList) throws OSSException {
    	LOGGER.info("getInterfaceList begin");
		Set<String> ifNames = MonitorInsResPreparer.getIfNamesFromImportRes(resList);
		Set<Long> ifLongIds = MonitorInsResPreparer.getIfLongidsFromImportRes(resList);
		return monitorInsResPreparer.getIPInterfaceDetails(neId, ifNames, ifLongIds);
    }
    
	/**
	 * Fills both maps per device UUID with the existing count and the limit for the group's
	 * period, skipping groups with no interfaces. When several groups resolve to the same device,
	 * the last one processed sets that device's entries.
	 */
	private void updateCountMap(Map<String, Integer> devIdAlreadyCountMap, Map<String, Integer> devIdLimitsCountMap,
			Map<Long, List<K4MonitorInstanceResource>> candidates) throws OSSException {
    	// Null arguments are only logged; the maps stay empty.
    	if(null == devIdAlreadyCountMap || null == devIdLimitsCountMap || null == candidates) {
    		LOGGER.warn("Count map and resource list cannot be null");
    		return;
    	}
    	for (Map.Entry<Long,List<K4MonitorInstanceResource>> item : candidates.entrySet()) {
            long neId = item.getKey();
            List<K4MonitorInstanceResource> resList = item.getValue();
            List<Map<String, Object>> interfaceList = getInterfaceList(neId, resList);
            int period = MonitorInsResPreparer.getPeriodFromImportRes(resList);
            if (CollectionUtils.isNotEmpty(interfaceList)) {
                String devID = getDevId(interfaceList);
                int alreadyCount = InvDataProxy.getAlreadyByDevice(devID, period);
                devIdAlreadyCountMap.put(devID, alreadyCount);
                int limitCount = InvDataProxy.getLimitByDevice(devID, 2, period);
                devIdLimitsCountMap.put(devID, limitCount);
            }
	    }
	}
	
    /**
     * Takes the devid of the first interface, converts that long ID to a UUID through
     * InvMgrUtil.convertIds and returns it. If the conversion yields no map, the long ID string is
     * returned unchanged; an empty list gives an empty string.
     */
    private String getDevId(List<Map<String, Object>> interfaceList) {
        String devID = "";
        if (CollectionUtils.isNotEmpty(interfaceList)) {
            devID = Objects.toString(interfaceList.get(0).get("devid"));
            /*转换成UUID*/
            Set<String> devIDs = new HashSet<>(1);
            devIDs.add(devID);
            Map<String, String> map = (Map) InvMgrUtil.convertIds("longid", devIDs).get(0);
            if (map != null) {
                devID = map.get("uuid");
            } else {
                LOGGER.error("[MonitorInsResPreparer] convert longID to UUID failed.");
            }
        } else {
            LOGGER.warn("Interface list is empty, will return an empty string");
        }
        LOGGER.warn("devid is: {}", devID);
        return devID;
    }

	/**
	 * 准备资源，放入CreateWorker
	 */
	private void prepareResForCreate(Map<Long,List<K4MonitorInstanceResource>> candidates,
			String eventID, BatchInstanceWorker worker,Map<String, Map<String, Integer>> resultMap) throws OSSException {
		// Walks the device groups, turns each into work details under capacity counts and sends
		// them on in batches. readyCreateTotal and the per-device counts grow by each group's
		// accepted details, so later groups are checked against capacity already claimed in this
		// call. A batch is sent once the buffer reaches 5000 after a group is added, so it can
		// exceed 5000; e.g. groups of 3000, 3000 and 3000 send 6000, then 3000 at the end.
		List<WorkDetail<K4MonitorInstanceResource>> result = new ArrayList<>(5000);
		int totalNum = 0;
		int successedNum = 0;
		StringBuilder sb = new StringBuilder("Prepared resource list:");
		Map<String, Object> totalMap = InvDataProxy.getAlreadyCountTotal();
		Map<String, Integer> devIdAlreadyCountMap = new HashMap<>();
		Map<String, Integer> devIdLimitsCountMap = new HashMap<>();
		updateCountMap(devIdAlreadyCountMap, devIdLimitsCountMap, candidates);

		int readyCreateTotal = 0;
		for (Map.Entry<Long, List<K4MonitorInstanceResource>> item : candidates.entrySet()) {
			long neId = item.getKey();
			List<K4MonitorInstanceResource> resList = item.getValue();
			// 全局表导入只保留第一条资源名为空的记录
			if(resList.size() > LIST_SIZE && 2 == resList.get(0).getResSource()) {
				for(K4MonitorInstanceResource k4MonitorInstanceResource : resList) {
					if(StringUtils.isEmpty(k4MonitorInstanceResource.getResName())) {
						resList.clear();
						resList.add(k4MonitorInstanceResource);
						break;
					}
				}
			}
			List<Map<String, Object>> interfaceList = getInterfaceList(neId, resList);
			if(CollectionUtils.isNotEmpty(interfaceList)) {
				// 已有扩展数和限制扩展数
				String devID = getDevId(interfaceList);
				int period = MonitorInsResPreparer.getPeriodFromImportRes(resList);
				LOGGER.warn("Monitor period is: {}", period);
				Map<String, Integer> alreadyCounts = new HashMap<>();
				alreadyCounts.put("already", devIdAlreadyCountMap.get(devID));
				// The global count adds readyCreateTotal, the number accepted earlier in this
				// call, to the stored total for the period.
				alreadyCounts.put("alreadyTotal", InvDataProxy.getAlreadyTotal(period, totalMap) + readyCreateTotal);
				Map<String, Integer> limitCounts = new HashMap<>();
				limitCounts.put("limit", devIdLimitsCountMap.get(devID));
				limitCounts.put("limitTotal", InvDataProxy.getLimitTotal(2, period));
                List<WorkDetail<K4MonitorInstanceResource>> creatingResList = monitorInsResPreparer
            			.createResFromIpIfs(resList, interfaceList, MonitorInsResPreparer.Operation.MONITOR, 
            			true, period, alreadyCounts, limitCounts);
                sb.append("resource size ").append(creatingResList.size()).append(" for ").append(neId);
                int tmpCount = 0;
                for (WorkDetail<K4MonitorInstanceResource> detail : creatingResList) {
                	// Only details with error code 0 count as accepted against capacity.
                	if(0 == detail.getErrorCode()) {
                		tmpCount++;
                	}
                }
                LOGGER.warn("ready create count is: {}", tmpCount);
				// Raising this device's count lets a later group on the same device see capacity
				// already taken.
				int current = devIdAlreadyCountMap.get(devID);
                devIdAlreadyCountMap.put(devID, current + tmpCount);
                readyCreateTotal = readyCreateTotal + tmpCount;
                result.addAll(creatingResList);
                if (result.size() >= 5000) {
                    // Optical IDs are filled in before the batch is split and queued.
                    MonitorInsResPreparer.batchGetOpticalID(result);
                    Map<String, Integer> preBatchCreateResult = batchCreateInstances(result, eventID, worker);
                    successedNum += preBatchCreateResult.get(ALREADY_CREATED_NUM);
                    totalNum += preBatchCreateResult.get(IF_NUMS);
                    result.clear();
                }
			}
		}
		LOGGER.info("[MonitorInstance] IMPORT SEVICE: Prepared info:{}", sb.toString());
		if (!result.isEmpty()) {
            MonitorInsResPreparer.batchGetOpticalID(result);
            Map<String, Integer> preBatchCreateResult = batchCreateInstances(result, eventID, worker);
            successedNum += preBatchCreateResult.get(ALREADY_CREATED_NUM);
            totalNum += preBatchCreateResult.get(IF_NUMS);
			result.clear();
		}
		// 标记资源添加结束
		worker.getAddNotFinished().compareAndSet(true, false);
		// The totals from all batches of this page are added to the event's counters.
		loadCurMap(eventID, resultMap, totalNum, successedNum);
	}

	/**
	 * Adds one page's totals to the event's counters, creating the map if needed.
	 */
	private void loadCurMap(String eventID, Map<String, Map<String, Integer>> resultMap, int totalNum,
			int successedNum) {
		Map<String, Integer> curResultMap = resultMap.computeIfAbsent(eventID, k -> new ConcurrentHashMap<>());
		curResultMap.merge(IF_NUMS, totalNum, Integer::sum);
		curResultMap.merge(ALREADY_CREATED_NUM, successedNum, Integer::sum);
	}
	
	/**
	 * Splits details by error code: 0 goes to the worker queue, and every non-zero code goes to
	 * the published list. A 10005 detail with a non-positive monitored value is switched to
	 * monitored in the database and reported as success if its UUID lock is obtained; if not, it
	 * is marked 10008. ALREADY_CREATED_NUM is the number switched, and IF_NUMS always equals
	 * details.size(), since each detail lands in exactly one list.
	 */
	private Map<String, Integer> batchCreateInstances(List<WorkDetail<K4MonitorInstanceResource>> details, String eventID,
			BatchInstanceWorker worker) throws OSSException {
		// 写入CreateWorker的资源列表
		List<K4MonitorInstanceResource> readyForCreate = new ArrayList<>(details.size());
		// 错误的资源列表
		List<WorkDetail<K4MonitorInstanceResource>> errors = new ArrayList<>(details.size());
		// 已经创建的资源列表
		List<Map<String, Object>> alreadyCreated = new ArrayList<>(details.size());
		K4MonitorInstanceResource res;
		for (WorkDetail<K4MonitorInstanceResource> detail : details) {
			if (0 == detail.getErrorCode()) {
				readyForCreate.add(detail.getData());
			} else if (detail.getErrorCode() == 10005) {
				res = detail.getData();
				// A resource already monitored keeps error 10005 and is reported as a failure;
				// e.g. monitored 0 with a free lock yields a uuid row with ismonitored 1 and code
				// 0.
				if (res.getMonitored() <= 0) {
					String uuid = res.getUuid();
					if (InstanceLocker.lock(uuid)) {
						Map<String, Object> toUpdate = new HashMap<>();
						toUpdate.put(UUID, uuid);
						toUpdate.put("ismonitored", 1);
						alreadyCreated.add(toUpdate);
						// Reset to 0 so the publish below shows it as a success, even though it
						// stays in the errors list.
						detail.setErrorCode(0);
					} else {
						detail.setErrorCode(10008);
						detail.setErrReason(
								MonitorInstanceErrorConst.getErrorDesc(10008));
					}
				}
				errors.add(detail);
			} else {
				errors.add(detail);
			}
		}
		LOGGER.warn("[MonitorInstance] IMPORT SEVICE: Monitor resources ready for create, size:{}", readyForCreate.size());
		// 创建实例（写入CreateWorker）
		worker.addMonitorResourcesToQueue(readyForCreate);
		// 关于已经创建实例的数据，需要提前入库
		storeResult2DB(alreadyCreated);
		// 通知客户端创建情况
        EventDetail.publishWorkDetails("",
                eventID, errors, "monitorinstance.importdetail.createSuccess", "monitorinstance.importdetail.createFail");
        // 记录错误实例的日志
        recordFailedInstances(errors);
        
        // E.g. 5000 details with 4800 ready, 150 switched and 50 other errors return 150 and 5000.
        Map<String, Integer> result = new HashMap<>();
        result.put(ALREADY_CREATED_NUM, alreadyCreated.size());
        result.put(IF_NUMS, errors.size()+readyForCreate.size());
        return result;
    }
	
    /**
     * Logs error details in chunks: once the buffer passes 9000 characters it is written out and
     * restarted, and hasPending makes sure the remaining tail is written once; an empty list logs
     * nothing.
     */
    private void recordFailedInstances(List<WorkDetail<K4MonitorInstanceResource>> errors) {
    	int len = 9000;
    	StringBuilder sb = new StringBuilder("Error Instances:");
    	boolean hasPending = false;
    	for(WorkDetail<K4MonitorInstanceResource> error: errors) {
    		sb.append(error);
    		hasPending = true;
    		if (sb.length() > len) {
    			LOGGER.warn("[MonitorInstance] IMPORT SEVICE: Prepared instances failed:{}", sb.toString());
    			sb = new StringBuilder("Error Instances:");
    			hasPending = false;
    		}
    	}
    	// 输出剩余未达到长度上限的错误实例
    	if (hasPending) {
    		LOGGER.warn("[MonitorInstance] IMPORT SEVICE: Prepared instances failed:{}", sb.toString());
    	}
    }
    
    /**
     * 获取资源对应设备ID的范围
     */
    private static Collection<Long> getLongidScopeCollection(Collection<K4MonitorInstanceResource> resources) {
    	// A set, so each device ID appears once; unresolved resources contribute 0.
    	Set<Long> neIds = new HashSet<>();
    	for(K4MonitorInstanceResource res : resources) {
    		neIds.add(res.getNeId());
    	}
    	return neIds;
    }
    
    /**
     * 获取当前资源范围对应的设备KEY
     */
    private static Map<Long,List<K4MonitorInstanceResource>> getCandidates(Collection<Long> neIds,
    			Collection<K4MonitorInstanceResource> resources) {
    	// Groups resources by device ID in encounter order and removes each grouped resource from
    	// the input through the iterator; resources whose ID is not in neIds stay in the input.
    	Map<Long,List<K4MonitorInstanceResource>> candidatesMap = new HashMap<>();
		// 获取当前资源范围对应的设备KEY
    	Iterator<K4MonitorInstanceResource> iterator = resources.iterator();
		while(iterator.hasNext()) {
			K4MonitorInstanceResource res = iterator.next();
			long neId = res.getNeId();
			if(neIds.contains(neId)) {
				if(!candidatesMap.containsKey(neId)) {
					candidatesMap.put(neId, new ArrayList<>());
				}
				candidatesMap.get(neId).add(res);
				iterator.remove();
			}
		}
		return candidatesMap;
    }
    
    /**
     * 只计算成功的资源数量
     */
    private int getSuccessResource(WorkResult<K4MonitorInstanceResource> workResult) {
    	// Counts only work details with error code 0; e.g. 1000 details with 12 failures gives
    	// 988.
    	int total = 0;
    	for(WorkDetail<K4MonitorInstanceResource> workDetail : workResult.getDetails()) {
    		if(workDetail.getErrorCode() == 0) {
    			total++;
    		}
    	}
    	return total;
    }
    
    /**
     * 资源来源 ：手动创建（新建实例，新建TopN，新建3层端口）、手工导入、流量监控中的第三方
     */
    private int getResSourceFromReq(Collection<K4MonitorInstanceResource> request) {
    	// Defaults to 2 (import) and takes the source of the first resource whose source is 1 or
    	// 2, skipping others; e.g. sources 3, 1, 2 give 1, and a null or empty request gives 2.
    	int resSource = 2;
    	if(CollectionUtils.isNotEmpty(request)) {
    		for(K4MonitorInstanceResource instanceResource : request) {
    			if(2 == instanceResource.getResSource() 
    					|| 1 == instanceResource.getResSource()) {
    				resSource = instanceResource.getResSource();
    				break;
    			}
    		}
    	}
    	return resSource;
    }
    
	/**
	 * For instances whose remark contains (TOPN) and whose ismonitored is 1, clears the remark and
	 * sets thirdMonitored to 0, then stores all updates in one call. An operation log naming
	 * devName/showName is written for every fetched instance, matched or not, before the store.
	 * Returns "0" on success and "-1" when a ServiceException is thrown.
	 */
	@Override
	public String convertAutoToManual(HttpContext context, List<String> longIdList) {
		try {
			List<Map<String, Object>> instanceDetails = monitorResMgrService.getInstanceDetail(longIdList);
			List<Map<String, Object>> updatingRes = new ArrayList<>(instanceDetails.size());
			Map<String, Object> updateRes;
			for(Map<String, Object> map : instanceDetails) {
				String uuid = Objects.toString(map.get(UUID));
				// Objects.toString turns a missing remark into the text null, so contains never
				// receives null.
				String remark = Objects.toString(map.get("remark"));
				int ismonitored = (Integer) map.get("ismonitored");
				if(remark.contains("(TOPN)") && ismonitored == 1) {
					updateRes = new HashMap<>();
					updateRes.put(UUID, uuid);
					updateRes.put("remark", null);
					updateRes.put("thirdMonitored", 0);
					updatingRes.add(updateRes);
				}
				StringBuilder message = new StringBuilder();
				message.append(Objects.toString(map.get("devName")))
					.append('/').append(Objects.toString(map.get("showName"))).append(' ');
				writeOperationLog(context, 
						ResourceUtil.getMessage("useroperate.log.convert"),
						message.toString(),
						ResourceUtil.getMessage("useroperate.log.convert"), 
						LogResult.SUCCESSFUL);
			}
			MonitorInstanceWorker.storeResult2DB(new ArrayList<>(), updatingRes);
			return "0";
		} catch (ServiceException e) {
			LOGGER.error("[convertAutoToManual] convert auto to manual failed.");
			return "-1";
		}
	}
    
    /**
     * 记录导入或者手动创建的日志
     *
     * @param userId    用户ID
     * @param ip        访问ip
     * @param resSource 高清资源来源手动创建（新建实例，新建TopN，新建3层端口）（1），手动导入（2），流量监控中的第三方（3）
     * @param detailInfo 日志详情
     * @param result    创建结果
     */
    protected static void writeOperationLog(String userId, String ip, int resSource, String detailInfo, LogResult result) {
        // Import (source 2) is logged under the import operation name and every other source under
        // create; entries are written at RISK level with the given user and the IP as terminal.
        OperLogInfo log = new OperLogInfo();
        String operationName;
        if (2 == resSource) {
            operationName = ResourceUtil.getMessage("useroperate.log.import");
        } else {
            operationName = ResourceUtil.getMessage("useroperate.log.create");
        }
        log.setOperation(operationName);
        String targetObject = ResourceUtil.getMessage("useroperate.log.monitorinstance");
        log.setTargetObj(targetObject);
        log.setDetail(detailInfo);
        log.setLevel(LogLevel.RISK.getValue());
        log.setResult(result.getValue());
        log.setUserId(userId);
        log.setTerminal(ip);
        CommonUtils.writeOperationLog(log);
    }
    
	/**
	 * Context-based variant at MINOR level; it sets no user or terminal itself and passes the
	 * request context on to CommonUtils.
	 */
	private static void writeOperationLog(HttpContext context, String operationName, 
			String targetObject, String detailInfo, LogResult result) {
		OperLogInfo log = new OperLogInfo();
		log.setDetail(detailInfo);
		log.setLevel(LogLevel.MINOR.getValue());
		log.setOperation(operationName);
		log.setResult(result.getValue());
		log.setTargetObj(targetObject);
		CommonUtils.writeOperationLog(context, log);
    }
}
