/*
 * Reports, per resource type, which indicators are supported and which could be but are not, and
 * applies a user's change to a type's supported indicator set. A change request is first compared
 * with the configured sets to find the types that really changed. An asynchronous task then takes
 * the application write lock and, for each changed type, stops its started monitor instances page
 * by page with the old set cached, restarts them with the new set, and commits or rolls back the
 * set in SysResSpecConfig. Progress goes to the client as events under one event ID, and the
 * outcome is written to the operation log.
 */
package com.misara.srv.monitorinstance.mgr.indicatormgr;

import com.huawei.bsp.exception.OSSException;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.misara.cbb.common.log.LogLevel;
import com.misara.cbb.common.log.LogResult;
import com.misara.cbb.common.log.OperLogInfo;
import com.misara.cbb.common.util.LongPollingUtil;
import com.misara.cbb.monitorinstance.fourk.EventDetail;
import com.misara.cbb.monitorinstance.fourk.MonitorInstanceErrorConst;
import com.misara.cbb.monitorinstance.fourk.WorkDetail;
import com.misara.cbb.monitorinstance.fourk.WorkResult;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;
import com.misara.cbb.monitorinstance.model.ResIndicator;
import com.misara.cbb.monitorinstance.model.ResIndicators;
import com.misara.cbb.sysconfig.model.sdk.Indicator;
import com.misara.cbb.sysconfig.model.sdk.ResourceSpecification;
import com.misara.srv.monitorinstance.MonitorInstanceModule;
import com.misara.srv.monitorinstance.common.CommonUtils;
import com.misara.srv.monitorinstance.common.MonitorInsResPreparer;
import com.misara.srv.monitorinstance.common.SysResSpecConfig;
import com.misara.srv.monitorinstance.db.model.QbIndicatorDO;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;
import com.misara.srv.monitorinstance.mgr.IMonitorResMgrService;
import com.misara.srv.monitorinstance.proxy.QbIndicatorDAO;
import com.misara.srv.monitorinstance.worker.BatchInstanceWorker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The allow-lists and indicator arrays are static and no field is assigned after injection, so the
 * state this service changes lives in SysResSpecConfig and behind the application write lock.
 */
@Service
public class IndicatorMgrService implements IIndicatorMgrService{
    /**
     * Run-time logger used both for step traces and for failures of the background task.
     */
    private static final Logger LOGGER = MisaraLogFactory.getRunLogger();
    /**
     * 接入以太端口
     */
    public static final int ACCESS_ETH_RES_SPEC_ID = 8003;
    
    /**
     * Epon端口
     */
    public static final int EPON_RES_SPEC_ID = 8019;
    
    /**
     * Gpon端口
     */
    public static final int GPON_RES_SPEC_ID = 8018;
    
    /**
     * 二层交换机上连逻辑端口
     */
    private static final int LSW_ROUTER_RES_SPEC_ID = 11013;
    
    /**
     * Gpon能否实例化, 过滤此指标
     */
    private static final int GPON_RX_ID = 11027;

    /**
     * Epon能否实例化, 过滤此指标
     */
    private static final int EPON_RX_ID = 11027;
    
    /**
     * 门限指标的标识
     */
    private static final String THRESHOLD_FLAG = "Threshold";
    
    /**
     * 接入以太端口
     */
    private static final Integer[] ACCESS_PORT_INDICATORS
            = new Integer[] {10008, 10009, 10010, 11002, 10011, 10052};
    
    /**
     * 接入以太端口峰值
     */
    private static final Integer[] ACCESS_PORT_PEAK_INDICATORS =
            new Integer[] {10015,  10014,  10018,  10019,  10020,  10021 };
    
    /**
     * GPON/EPON峰值
     */
    private static final Integer[] XPON_PEAK_INDICATORS =
            new Integer[] {10011,  10012,  10018,  10019, 10020, 10021 ,10022, 10023, 10026, 10027, 10028, 10030, 10031};
    
    /**
     * GPON UNI指标
     */
    private static final Integer[] GPON_UNI_INDICATORS =
            new Integer[] {11008,  11009,  11010,  11011,  10004,  10005, 11001, 10009, 11004,  11005,  11006,  11007};
    
    /**
     * EPON UNI指标
     */
    private static final Integer[] EPON_UNI_INDICATORS =
            new Integer[] {11008,  11009,  10002,  11010,  10003,  11011, 10007, 11001, 11004,  11005,  11006,  11007};
    
    /**
     * 二层交换机上连逻辑端口(路边)
     */
    private static final Integer[] LSW_ROUTER_INDICATORS =
            new Integer[] {10016,  10017,  10018,  10019,  10020,  10021, 10028, 10001, 10003, 10012,  10013,  10014,  10015, 10029};
    
    /*
     * upated resMap key value, 'new' stands for new indicators set
     * and 'old' stands for the old one.
     */
    private static final String NEW = "new";
    
    /**
     * Together with NEW, a key of the two-entry map built per changed type in
     * findAndCacheChangedType; this one holds the indicator set in force before the change.
     */
    private static final String OLD = "old";
    
    /**
     * instanceInfo的周期字段key
     */
    private static final String PERIOD = "period";

    /**
     * Counts and pages through started instances and runs the batch DELETE and CREATE that apply a
     * new indicator set.
     */
    @Autowired
    private IMonitorResMgrService monitorResMgrService;

    /**
     * Turns a device ID and IP into the numeric NE ID set on each rebuilt instance.
     */
    @Autowired
    MonitorInsResPreparer preparer;

    /**
     * Supplies the indicators listed as unsupported for a resource type, which
     * findAndCacheChangedType merges into the requested set.
     */
    @Autowired
    private QbIndicatorDAO qbIndicatorDAO;

    /**
     * Builds, for every resource type in the configured supported map, a two-key map: "supported"
     * is the configured set cut down by filterSupportedInds, and "unsupported" is what
     * getUnSupportedIndicators finds in the type's specification. Each key of getSupportedInds
     * must have an entry in getResSpecs, because getID is called on that spec directly.
     */
    @Override
    public Map<String, Map<String, Set<Integer>>> querySupportedInds()
            throws OSSException {
        LOGGER.info("querySupportedInds begin");
        Map<String, Set<Integer>> supported =
                SysResSpecConfig.getInstance().getSupportedInds();
        Iterator<Map.Entry<String, Set<Integer>>> it =
                supported.entrySet().iterator();
        Map<String, Map<String, Set<Integer>>> returnMap = new HashMap<>();
        while (it.hasNext()) {
            Map<String, Set<Integer>> sp = new HashMap<String, Set<Integer>>();
            Map.Entry<String, Set<Integer>> entry = it.next();
            String resType = entry.getKey();
            Set<Integer> supportedInds = entry.getValue();
            ResourceSpecification resSpec =
                    SysResSpecConfig.getInstance().getResSpecs().get(resType);
            sp.put("supported", filterSupportedInds(resSpec, supportedInds));
            sp.put("unsupported",
                    getUnSupportedIndicators(resSpec, supportedInds));
            returnMap.put(resType, sp);
        }
        return returnMap;
    }
    
    /**
     * Keeps a configured indicator unless the spec is the GPON or EPON port and the indicator is
     * 11027, or the spec has an entry in buildSupportPortInds and the indicator is outside it.
     * That entry works as an allow-list despite the variable name ignoreInds; specs without an
     * entry keep every indicator. For example, for the access Ethernet spec 8003 the configured
     * set {10008, 10040} yields {10008}.
     */
    private Set<Integer> filterSupportedInds(ResourceSpecification resSpec,
            Set<Integer> supportedInds) {
        int resSpecID = resSpec.getID();
        Set<Integer> result = new HashSet<>();
        // A fresh map per call; it does not depend on the indicator, so building it once before
        // the loop is enough.
        Map<Integer, Set<Integer>> indMap = buildSupportPortInds();
        for (Integer indicator : supportedInds) {
            // Filter not needed indicator
            if ((resSpecID == GPON_RES_SPEC_ID
                    && indicator.intValue() == GPON_RX_ID)
                    || (resSpecID == EPON_RES_SPEC_ID
                    && indicator.intValue() == EPON_RX_ID)) {
                continue;
            }
            Set<Integer> ignoreInds = indMap.get(resSpecID);
            if (CollectionUtils.isNotEmpty(ignoreInds)
                    && !ignoreInds.contains(indicator)) {
                continue;
            }
            result.add(indicator);
        }
        return result;
    }

    /**
     * Works out which types change and, if any do, returns the progress total and a new event ID
     * at once while the stop and restart run on a background thread. With nothing changed the
     * returned map is empty and no task starts. An empty indicator set for any requested type
     * throws ServiceException before anything starts.
     */
    @Override
    public Map<String, Object> modifySupportedInd(ResIndicators indMap,
            String userId, String ipAddress)
            throws ServiceException, OSSException {
        Set<String> changedResType = new HashSet<>(10);
        Map<String, Map<String, Set<Integer>>> indsCahceMap =
                new HashMap<>(10);
        // 必须要先找出并缓存修改的资源和指标
        findAndCacheChangedType(indMap, changedResType, indsCahceMap);
        Map<String, Object> listenp = new HashMap<>(2);
        // 有改变才启动指标修改任务
        if(!changedResType.isEmpty()){
            /*
             * 粗略估算最大进度数：每个实例停止和启动各计一次，每种资源类型另计7步，再加开始和结束
             */
            int totalRes = monitorResMgrService.getMonitoredResNum(changedResType)*2
                    + changedResType.size()*7 + 2;
            // For 2 changed types with 50 monitored instances in all, total is 50*2 + 2*7 + 2 =
            // 116; the background task reverses this formula to get back the 50.
            listenp.put("total", totalRes);
            // The event ID ties every progress event published by the background task to this
            // request, so the caller can follow the change with it.
            String eventId = LongPollingUtil.getUniqueEventId();
            listenp.put("eventID", eventId);
            Map<String, String> userInfo = new HashMap<String, String>(2);
            userInfo.put("id", userId);
            userInfo.put("ip", ipAddress);
            // Runs asynchronously, so the lock, restarts and logs all happen after this method has
            // returned.
            startIndModifyTask(indMap, userInfo, changedResType, indsCahceMap, listenp);
        }
        return listenp;
    }

    /**
     * 启动指标修改任务.<br>
     * 
     * @param indMap ResIndicators
     * @param userInfo userInfo
     * @param changedResType changedResType
     * @param indsCahceMap indsCahceMap
     * @param eventMap eventMap
     */
    private void startIndModifyTask(final ResIndicators indMap,
            final Map<String, String> userInfo,
            final Set<String> changedResType,
            final Map<String, Map<String, Set<Integer>>> indsCahceMap,
            final Map<String, Object> eventMap) {
        // The event ID and user data are read here so the Runnable captures them as effectively
        // final locals.
        String eventId = Objects.toString(eventMap.get("eventID"));
        final String userId = userInfo.get("id");
        final String ipAddress = userInfo.get("ip");
        // A new single-thread executor per request; the task shuts it down as its last step so its
        // thread does not linger.
        ExecutorService threadPool = Executors.newSingleThreadExecutor();
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                // 加写锁，串行执行指标修改
                if (MonitorInstanceModule.wLockApp(2000)) {
                    // Runs only when wLockApp(2000) grants the write lock; the finally block
                    // releases it both on success and on a caught ServiceException or
                    // OSSException.
                    try {
                        // Recovers the instance count from the total: with total 116 and 2 types,
                        // (116 - 2 - 2*7) / 2 = 50. The count was read in modifySupportedInd
                        // before the lock was taken, so it is only the estimate the existing
                        // comment mentions.
                        int totalNum = (Integer.parseInt(
                                Objects.toString(eventMap.get("total"))) - 2
                                - changedResType.size() * 7) / 2;
                        // The opening event names all changed types, comma-joined by
                        // translateResDetail.
                        EventDetail.publishEventToClient("", eventId,
                                "monitorinstance.mrg.modifyindicatorsbegin",
                                new String[] {translateResDetail(
                                        changedResType) }, false);
                        // Collects per-instance failures from both the stop and the start batches
                        // of every type.
                        List<WorkDetail<K4MonitorInstanceResource>> errors =
                                new ArrayList<>(5000);
                        // Returns the types whose restart threw InterruptedException or
                        // ExecutionException; a ServiceException or OSSException from any type
                        // ends the loop and lands in the catch below, leaving later types
                        // untouched.
                        Set<String> failed = doHandleIndChange(changedResType, eventId,
                                        indsCahceMap, errors);
                        // Publishes the closing event and writes both the instance-error log and
                        // the modification log.
                        handleOperResult(errors, failed, totalNum);
                    } catch (ServiceException | OSSException e) {
                        // Reached when doHandleIndChange or handleOperResult throws; the closing
                        // event then reports failure and one failure entry is written with the
                        // exception message as detail.
                        LOGGER.error(
                                "[MonitorInstance] MGR SERVICE: change failed.",
                                e);
                        EventDetail.publishEventToClient("", eventId,
                                "monitorinstance.mrg.modifyindicatorsend",
                                new String[] {ResourceUtil.getMessage(
                                        "monitorinstance.result.failed") },
                                true);
                        writeOperationLog(userId, ipAddress,
                                translateResDetail(changedResType),
                                e.getMessage(), LogResult.FAILURE);
                    } finally {
                        MonitorInstanceModule.wUnLockApp();
                    }
                } else {
                    // Lock not obtained: nothing is changed, the failure is logged with error
                    // description 10007 and reported to the client as a closing event.
                    writeOperationLog(userId, ipAddress,
                            translateResDetail(changedResType),
                            MonitorInstanceErrorConst.getErrorDesc(
                                    10007, new Object[0]),
                            LogResult.FAILURE);
                    EventDetail.publishEventToClient("", eventId,
                            "monitorinstance.mrg.modifyindicatorsend",
                            new String[] {ResourceUtil.getMessage(
                                    "monitorinstance.result.failed") },
                            true);
                }
                // Runs after both branches so the per-request executor stops once its only task is
                // done.
                threadPool.shutdown();
            }

            /**
             * 记录操作日志，出报错和重启统计.<br>
             * 
             * @param errors errors
             * @param failed failed
             * @param totalNum 需要重启的实例总数
             * @throws OSSException
             * @throws ServiceException
             */
            private void handleOperResult(
                    List<WorkDetail<K4MonitorInstanceResource>> errors,
                    Set<String> failed, int totalNum)
                            throws ServiceException, OSSException {
                // The overall result is counted per resource type: no failed type gives success,
                // every changed type failed gives failure, anything between gives partial success.
                // Example: 3 changed types with 1 failed gives partial success.
                LogResult result = LogResult.SUCCESSFUL;
                String msg = null;
                // Instance-level errors don't affect this result; writeInstanceErrorLog reports
                // them separately.
                if (failed.size() == 0) {
                    msg = ResourceUtil
                            .getMessage("monitorinstance.result.success");
                } else if (failed.size() == changedResType.size()) {
                    msg = ResourceUtil
                            .getMessage("monitorinstance.result.failed");
                    result = LogResult.FAILURE;
                } else {
                    msg = ResourceUtil
                            .getMessage("monitorinstance.result.partsuccess");
                    result = LogResult.PARTIAL_SUCCESS;
                }
                // Sent before the log entries are written, so the client sees the outcome first.
                EventDetail.publishEventToClient("", eventId,
                        "monitorinstance.mrg.modifyindicatorsend",
                        new String[] { msg }, true);
                // Record the restarted instance failed info.
                writeInstanceErrorLog(userId, ipAddress, errors, totalNum);
                // The detail lists each changed type's requested indicators with its own success
                // or failure text.
                String detailInfo = formatModifyIndDetail(indMap, 
                        changedResType, failed);
                writeOperationLog(userId, ipAddress, 
                        translateResDetail(changedResType), detailInfo, result);
            }

            /**
             * 记录实例重启错误的日志.<br>
             * 
             * @param userId userId
             * @param ipAddress ipAddress
             * @param errors reError
             * @param totalNum 需要重启的实例总数
             */
            private void writeInstanceErrorLog(String userId,
                    String ipAddress,
                    List<WorkDetail<K4MonitorInstanceResource>> errors,
                    int totalNum) {
                // Each failed instance is logged as NE name/resource name with its error code and
                // reason.
                if (!errors.isEmpty()) {
                    for (WorkDetail<K4MonitorInstanceResource> detail : errors) {
                        StringBuilder message = new StringBuilder();
                        K4MonitorInstanceResource res = detail.getData();
                        message.append(res.getNeName()).append('/')
                                .append(res.getResName()).append(' ');
                        String errInfo = detail.getErrorCode() + ", "
                                + detail.getErrReason();
                        LOGGER.error(
                                "[MonitorInstance] MGR SERVICE: Apply "
                                        + "indicators change to instance "
                                        + "{} failed:{}",
                                message.toString(), errInfo);
                    }
                }
                // Compares the error count with the estimated total: 0 errors gives success,
                // exactly totalNum gives failure, otherwise partial success. Example: totalNum 50
                // with 5 errors gives partial success.
                LogResult result = LogResult.SUCCESSFUL;
                if (errors.size() == 0) {
                    result = LogResult.SUCCESSFUL;
                } else if (errors.size() == totalNum) {
                    result = LogResult.FAILURE;
                } else {
                    result = LogResult.PARTIAL_SUCCESS;
                }
                // The message gets totalNum and the error count as its two arguments.
                String errInfo = ResourceUtil.getMessage(
                        "monitorinstance.restartins.resultmsg",
                        new Integer[] { totalNum, errors.size() });
                // Written as its own operation-log entry with the monitor-instance target, apart
                // from the indicator-modification entry.
                writeOperationLog(userId, ipAddress,
                        ResourceUtil.getMessage(
                                "useroperate.log.monitorinstance"),
                        errInfo, result);
            }
        });
    }

    /**
     * 获得修改的资源类型集合、指标缓存集合.<br>
     * 
     * @param indMap indMap
     * @param changedResType changedResType
     * @param indsCahceMap indsCahceMap
     * @throws OSSException
     * @throws ServiceException
     */
    private void findAndCacheChangedType(ResIndicators indMap,
            Set<String> changedResType,
            Map<String, Map<String, Set<Integer>>> indsCahceMap)
                    throws ServiceException, OSSException {
        // An empty set for any requested type throws ServiceException, which aborts the whole
        // request, so nothing starts even when other types did change.
        for (ResIndicator entry : indMap.getIndicators()) {
            String resType = entry.getResType();
            Set<Integer> newInds = entry.getIndicators();
            if (newInds.isEmpty()) {
                LOGGER.warn("[MonitorInstance] MGR SERVICE:"
                        + "cannot modify to empty indicators! resType is:{}",
                        resType);
                throw new ServiceException("Empty Indicator");
            }
            // The type's currently configured set becomes the OLD entry of the cache.
            Set<Integer> oldInds = SysResSpecConfig.getInstance()
                    .getSupportedInds(resType);
            List<QbIndicatorDO> allIndicatorList = qbIndicatorDAO
                    .listUnSupportedQbIndicatorsByResType(resType);
            // Adds every indicator the DAO lists as unsupported for this type that isn't already
            // configured, so it counts as part of the requested set. IDs are stored as text and
            // parsed with Integer.parseInt, which throws NumberFormatException on non-numeric
            // text. Example: old {1, 2}, request {1}, DAO lists "2" and "9" gives a request of {1,
            // 9}.
            newInds.addAll(allIndicatorList.stream()
                    .map(QbIndicatorDO::getIndicatorId).map(Integer::parseInt)
                    .distinct()
                    .filter(indicatorId -> oldInds.stream()
                            .noneMatch(id -> id.equals(indicatorId)))
                    .collect(Collectors.toList()));
            /*
             * 判断新指标和旧指标是否同时是对方的子集，如果是则相等
             */
            if (oldInds.containsAll(newInds) && newInds.containsAll(oldInds)) {
                // Same members in any order, such as old {1, 2} against new {2, 1}: the type is
                // left out, so nothing restarts for it.
                continue;
            }
            changedResType.add(resType);
            int cacheSize = 2;
            Map<String, Set<Integer>> indsCache = new HashMap<>(cacheSize);
            // NEW holds the request's set including the indicators just merged in; the later steps
            // read both entries from this map.
            indsCache.put(NEW, newInds);
            indsCache.put(OLD, oldInds);
            indsCahceMap.put(resType, indsCache);
        }
    }
    
    /**
     * 获取不支持的指标.<br>
     * 
     * @param resSpec
     * @param supportedInds
     * @return indUnsupported
     */
    private Set<Integer> getUnSupportedIndicators(
            ResourceSpecification resSpec, Set<Integer>  supportedInds) {
        // Walks the type's full indicator specification and returns the IDs that pass the same
        // GPON/EPON and allow-list filter as filterSupportedInds, are not supported now and have
        // no "Threshold" in their name. Example: spec IDs {10008, 10009, 10040} for the access
        // Ethernet spec with 10008 supported gives {10009}, assuming neither name contains
        // "Threshold".
        LOGGER.info("getUnSupportedIndicators begin");
        int resSpecID = resSpec.getID();
        Set<Integer> unsupportedInds = new HashSet<>();
        Map<Integer, Set<Integer>> indMap = buildSupportPortInds();
        for (Indicator ind : resSpec.getIndicatorSpecification()) {
            // Filter not needed indicator
            if ((resSpecID == GPON_RES_SPEC_ID && ind.getID() == GPON_RX_ID)
                    || (resSpecID == EPON_RES_SPEC_ID
                            && ind.getID() == EPON_RX_ID)) {
                continue;
            }
            Set<Integer> ignoreInds = indMap.get(resSpecID);
            // An indicator whose name contains "Threshold" is never offered as unsupported, even
            // when it is outside the supported set.
            if ((CollectionUtils.isNotEmpty(ignoreInds)
                    && !ignoreInds.contains(ind.getID()))
                    || supportedInds.contains(ind.getID())
                    || ind.getName().contains(THRESHOLD_FLAG)) {
                continue;
            }
            unsupportedInds.add(ind.getID());
        }
        return unsupportedInds;
    }

    /**
     * 构建各端口支持的指标集合映射.<br>
     * 
     * @return Map<Integer, Set<Integer>>
     */
    @SuppressWarnings("unchecked")
    private Map<Integer, Set<Integer>> buildSupportPortInds() {
        // Maps the access Ethernet, GPON, EPON and switch uplink logical port spec IDs to their
        // allowed indicators. Each port's base array is joined with its peak array (the switch
        // uplink has a single array) and put into a set, so a repeated ID counts once. Callers
        // don't restrict spec IDs that are missing from the map.
        LOGGER.info("buildSupportPortInds begin");
        Map<Integer, Set<Integer>> indMap = new HashMap<>();
        // 构建接入以太端口
        Set<Integer> accessPortInds = new HashSet<>(Arrays.asList(
                ArrayUtils.addAll(ACCESS_PORT_INDICATORS,
                        ACCESS_PORT_PEAK_INDICATORS)));
        indMap.put(ACCESS_ETH_RES_SPEC_ID, accessPortInds);

        // 构建Gpon指标
        Set<Integer> gponInds = new HashSet<>(Arrays.asList(
                ArrayUtils.addAll(GPON_UNI_INDICATORS, XPON_PEAK_INDICATORS)));
        indMap.put(GPON_RES_SPEC_ID, gponInds);

        // 构建Epon指标
        Set<Integer> eponInds = new HashSet<>(Arrays.asList(
                ArrayUtils.addAll(EPON_UNI_INDICATORS, XPON_PEAK_INDICATORS)));
        indMap.put(EPON_RES_SPEC_ID, eponInds);
        
        // 构建二层交换机上连逻辑端口指标
        Set<Integer> lswRouterInds = new HashSet<>(Arrays.asList(
                LSW_ROUTER_INDICATORS ));
        indMap.put(LSW_ROUTER_RES_SPEC_ID, lswRouterInds);
        
        return indMap;
    }

    /**
     * 获取修改指标的资源类型的国家化信息，多个类型之间用","分开.<br>
     * 
     * @param changedResType changedResType
     * @return String
     */
    private String translateResDetail(Set<String> changedResType) {
        // Localizes each type key and joins them with commas, dropping the trailing one. Callers
        // pass only the non-empty changed set; an empty set would make deleteCharAt(-1) throw
        // StringIndexOutOfBoundsException.
        LOGGER.info("translateResDetail begin");
        StringBuilder resBilduer = new StringBuilder();
        for (String resType : changedResType) {
            resBilduer.append(ResourceUtil.getMessage(resType));
            resBilduer.append(',');
        }
        resBilduer.deleteCharAt(resBilduer.length() - 1);
        return resBilduer.toString();
    }

    /**
     * 修改资源类型的支持的指标.<br>
     * @param resTypeSet resTypeSet
     * @param eventId eventId
     * @param inds inds
     * @param errors errors
     * @return Set<String> failedResType
     * @throws ServiceException ServiceException
     * @throws OSSException OSSException
     */
    private Set<String> doHandleIndChange(Set<String> resTypeSet,
            String eventId, Map<String, Map<String, Set<Integer>>> inds,
            List<WorkDetail<K4MonitorInstanceResource>> errors)
                    throws ServiceException, OSSException {
        // For each type, in order: take the unchanged group out of OLD, stop and restart its
        // started instances, add the group to NEW, then store NEW in the supported-indicator cache
        // and apply it. Only an InterruptedException or ExecutionException marks the type failed
        // and rolls its set back; instance errors are collected, but the type still counts as
        // done.
        Set<String> failed = new HashSet<>(resTypeSet.size());
        for (String resType : resTypeSet) {
            String resi18nMsg = ResourceUtil.getMessage(resType);
            try {
                EventDetail.publishEventToClient("", eventId,
                        "monitorinstance.mrg.modifyindicators.resbegin",
                        new String[] { resi18nMsg }, false);
                // findAndCacheChangedType filled an entry for every type in resTypeSet, so the
                // entry is present here.
                Map<String, Set<Integer>> indsCahce = inds.get(resType);
                /*
                 * 剔除无变化的指标，重启实例时不再处理
                 */
                Set<Integer> notChangedIds =
                        removeNotCHIds(resType, indsCahce);
                // Per-type errors are kept apart so this type's closing event can show failure,
                // and they are still added to the shared list.
                List<WorkDetail<K4MonitorInstanceResource>> resTypeError =
                        restartAllInstances(resType, eventId, indsCahce);
                errors.addAll(resTypeError);
                // 恢复被剔除的指标
                recoverNotCHIds(indsCahce, notChangedIds);
                // 更新指标到缓存
                SysResSpecConfig.getInstance()
                        .updateSupportedIndsCache(resType, indsCahce.get(NEW));
                // 应用缓存的指标
                SysResSpecConfig.getInstance().applyCachedInds(resType);
                // The per-type closing event reports failure when any instance failed, even though
                // such a type is not added to failed.
                EventDetail.publishEventToClient("", eventId,
                        "monitorinstance.mrg.modifyindicators.resend",
                        new String[] { resi18nMsg, resTypeError.isEmpty()
                                ? ResourceUtil.getMessage(
                                        "monitorinstance.result.success")
                                : ResourceUtil.getMessage(
                                        "monitorinstance.result.failed") },
                        false);
            } catch (InterruptedException | ExecutionException e) { // NOSONAR
                // Calls rollBackSupportedInds for the type, because an exception from a batch can
                // leave either the OLD or the NEW set in the cache.
                SysResSpecConfig.getInstance().rollBackSupportedInds(resType);
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error("[MonitorInstance] MGR SERVICE: Restart "
                            + resType + " instances failed.", e);
                }
                EventDetail.publishEventToClient("", eventId,
                        "monitorinstance.mrg.modifyindicators.resend",
                        new String[] { resi18nMsg, ResourceUtil
                                .getMessage("monitorinstance.result.failed") },
                        false);
                failed.add(resType);
            }
        }
        return failed;
    }
    
    /**
     * 恢复指标.<br>
     * 
     * @param indsCahce indsCahce
     * @param notChangedOpticalIds notChangedOpticalIds
     */
    private void recoverNotCHIds(Map<String, Set<Integer>> indsCahce,
            Set<Integer> notChangedOpticalIds) {
        // Adds the IDs that removeNotCHIds took out of OLD to NEW, the set stored after the
        // restart; an empty group leaves NEW as it is.
        LOGGER.info("recoverNotCHIds begin");
        if (!notChangedOpticalIds.isEmpty()) {
            indsCahce.get(NEW).addAll(notChangedOpticalIds);
        }
    }
    
    /**
     * 从旧指标中移除无变化的指标.<br>
     * 
     * @param resType resType
     * @param indsCahce indsCahce
     * @return Set<Integer> notChangedIds
     */
    private Set<Integer> removeNotCHIds(String resType,
            Map<String, Set<Integer>> indsCahce) {
        // Removes the unchanged group from OLD only, so the stop batch runs with a cache without
        // it; the group is returned so recoverNotCHIds can apply it afterwards.
        LOGGER.info("removeNotCHIds begin");
        Set<Integer> notChangedIds =
                getNotChangedIds(indsCahce, resType);
        if (!notChangedIds.isEmpty()) {
            indsCahce.get(OLD).removeAll(notChangedIds);
        }
        return notChangedIds;
    }

    /**
     * 获取无变化的指标ID：光口指标或非光口指标中未变化的一组.
     * @param indsCahce 要更新的指标
     * @param resType 资源类型
     * @return notChangedIds 不变资源的指标
     */
    private Set<Integer> getNotChangedIds(
            Map<String, Set<Integer>> indsCahce, String resType) {
        // Splits both sets into the IDs getOpticalIdFromInds picks and the rest. It returns
        // whichever part is identical in old and new, checking the picked part first, and returns
        // an empty set if neither is. Example: old {1, 5, 6} and new {1, 5, 7}, with 1 picked in
        // both, gives {1}; old {1, 5} and new {2, 5}, with 1 and 2 picked, gives the matching rest
        // {5}.
        LOGGER.info("getNotChangedIds begin");
        Set<Integer> opticalOld =
                MonitorInsResPreparer.getOpticalIdFromInds(
                        indsCahce.get(OLD), resType);
        Set<Integer> opticalNew =
                MonitorInsResPreparer.getOpticalIdFromInds(
                        indsCahce.get(NEW), resType);
        if (opticalOld.containsAll(opticalNew)
                && opticalNew.containsAll(opticalOld)) {
            // The returned set is the one the helper produced for OLD, which removeNotCHIds then
            // takes out of OLD.
            return opticalOld;
        }
        // Copies so that removing the picked IDs doesn't alter the cached sets.
        Set<Integer> oldTemp = new HashSet<>(indsCahce.get(OLD));
        Set<Integer> newTemp = new HashSet<>(indsCahce.get(NEW));
        oldTemp.removeAll(opticalOld);
        newTemp.removeAll(opticalNew);
        if (oldTemp.containsAll(newTemp) && newTemp.containsAll(oldTemp)) {
            return oldTemp;
        }
        return new HashSet<>(0);
    }

    /**
     * 重启该资源类型的所有监控对象.<br>
     * 
     * @param resType resType
     * @param eventId eventId
     * @param inds inds
     * @return List<WorkDetail<K4MonitorInstanceResource>> errors
     * @throws OSSException OSSException
     * @throws InterruptedException InterruptedException
     * @throws ExecutionException ExecutionException
     * @throws ServiceException ServiceException 
     */
    private List<WorkDetail<K4MonitorInstanceResource>> restartAllInstances(
            String resType,
            String eventId,
            Map<String, Set<Integer>> inds)
                    throws OSSException, InterruptedException,
                    ExecutionException, ServiceException {
        // Pages start at 1 with 100 rows each, and the loop stops after the first short page. For
        // example, 250 started instances are fetched as 100, 100 and 50, while exactly 200 need a
        // third, empty query before the loop stops.
        final int initialCapacity = 5000, pageNum = 1, eachPageNum = 100;
        List<WorkDetail<K4MonitorInstanceResource>> errors =
                new ArrayList<>(initialCapacity);
        /*
         * 分页查询并处理已启动的实例，不一次性全部加载
         */
        int size = eachPageNum, resiNum = pageNum;
        String resi18nMsg = ResourceUtil.getMessage(resType);
        while (size == eachPageNum) {
            List<Map<String, Object>> startedInstances = monitorResMgrService
                    .queryStartedInstances(resType, resiNum, eachPageNum);
            // A page below 100 rows, including 0, ends the loop after this pass.
            size = startedInstances.size();
            resiNum++;
            if (size > 0) {
                // Progress for this page: how many instances are being restarted.
                EventDetail.publishEventToClient("", eventId,
                        "monitorinstance.mrg.modifyindicators.resbatchrestart",
                        new Object[] { resi18nMsg, size }, false);
                List<K4MonitorInstanceResource> resources =
                        toMonitorInstanceResource(startedInstances);
                EventDetail.publishEventToClient("", eventId,
                        "monitorinstance.mrg.modifyindicators.resstopbegin",
                        new Object[] { resi18nMsg }, false);
                // OLD is put in the cache before the DELETE batch and NEW before the CREATE batch,
                // so each batch runs with the matching set in SysResSpecConfig.
                SysResSpecConfig.getInstance()
                        .updateSupportedIndsCache(resType, inds.get(OLD));
                WorkResult<K4MonitorInstanceResource> stopResult =
                        monitorResMgrService.processMonitorResources(resources,
                                BatchInstanceWorker.OperationType.DELETE, eventId, false, false);
                // The success count only feeds the event and a log line; formatWorkResult decides
                // which instances go on.
                int stopedTemp = stopResult.calculateSuccessNum();
                EventDetail.publishEventToClient("", eventId,
                    "monitorinstance.mrg.modifyindicators.resstopend",
                        new Object[] { resi18nMsg, stopedTemp }, false);
                if (stopedTemp != size) {
                    LOGGER.error("Stop {} partly failed.", resType);
                }
                // Only instances that stopped successfully are restarted; failed stops go into
                // errors and skip the CREATE batch.
                resources = formatWorkResult(stopResult, errors);
                if (!resources.isEmpty()) {
                    EventDetail.publishEventToClient("", eventId,
                            "monitorinstance.mrg.modifyindicators.resstartbegin",
                            new Object[] { resi18nMsg }, false);
                    SysResSpecConfig.getInstance().updateSupportedIndsCache(
                            resType, inds.get(NEW));
                    WorkResult<K4MonitorInstanceResource> startResult =
                            monitorResMgrService.processMonitorResources(
                                    resources, BatchInstanceWorker.OperationType.CREATE, eventId, false,false);
                    int startTemp = startResult.calculateSuccessNum();
                    EventDetail.publishEventToClient("", eventId,
                            "monitorinstance.mrg.modifyindicators.resstartend",
                            new Object[] { resi18nMsg, startTemp }, false);
                    if (startTemp != resources.size()) {
                        LOGGER.error("Start {} partly failed.", resType);
                    }
                    // Failed starts are added to errors; the remaining successes are only logged.
                    resources = formatWorkResult(startResult, errors);
                }
                LOGGER.info("resources detail : {}", resources);
            }
        }
        return errors;
    }

    /**
     * 格式化批量操作结果i.<br>
     * 
     * @param workResult workResult
     * @param errors errors
     * @return List<K4MonitorInstanceResource>
     */
    private List<K4MonitorInstanceResource> formatWorkResult(
            WorkResult<K4MonitorInstanceResource> workResult,
            List<WorkDetail<K4MonitorInstanceResource>> errors) {
        // Splits the batch details by error code 0, appending failures to errors and returning
        // successes after toggling their period with XOR. With toOperPeriod 2 for period 3, a
        // success turns 3 into 1 after DELETE and back into 3 after CREATE. When toOperPeriod
        // equals the period, 1 becomes 0 and then 1 again.
        LOGGER.info("formatWorkResult begin");
        @SuppressWarnings("unchecked")
        List<K4MonitorInstanceResource> successedRes =
                new ArrayList<>(workResult.getDetails().size());

        for (WorkDetail<K4MonitorInstanceResource> detail : workResult
                .getDetails()) {
            if (detail.getErrorCode() == 0) {
                @SuppressWarnings("unchecked")
                K4MonitorInstanceResource res = detail.getData();
                res.setPeriod(res.getPeriod() ^ res.getToOperPeriod());
                successedRes.add(res);
            } else {
                errors.add(detail);
            }
        }
        return successedRes;
    }

    /**
     * Map类型转实体类.<br>
     * 
     * @param startedInstances
     * @return List<K4MonitorInstanceResource>
     */
    private List<K4MonitorInstanceResource> toMonitorInstanceResource(
            List<Map<String, Object>> startedInstances) {
        // Builds one resource per started-instance row. A missing text field becomes the string
        // "null" through Objects.toString, while a missing period or ismonitored defaults to 0 and
        // must otherwise be an Integer for the cast.
        List<K4MonitorInstanceResource> instances =
                new ArrayList<K4MonitorInstanceResource>(
                        startedInstances.size());
        for (Map<String, Object> map : startedInstances) {
            K4MonitorInstanceResource res = new K4MonitorInstanceResource();
            // The NE ID comes from the row's devID and devIP through the preparer; devID also
            // becomes the NE UUID.
            int neId = preparer.generateSingleNEId(Objects.toString(
                    map.get("devID")),
                    Objects.toString(map.get("devIP")));
            res.setNeId(neId);
            res.setDsrcID(Objects.toString(map.get("dsrcID")));
            res.setNeIp(Objects.toString(map.get("devIP")));
            res.setNeName(Objects.toString(map.get("devName")));
            res.setResId(Objects.toString(map.get("dsrcResID")));
            res.setResName(Objects.toString(map.get("showName")));
            res.setIfIndex(Objects.toString(map.get("ifIndex")));
            res.setResType(Objects.toString(map.get("resType")));
            res.setNeUUID(Objects.toString(map.get("devID")));
            res.setProductType(Objects.toString(map.get("productType")));
            res.setUuid(Objects.toString(map.get("uuid")));
            res.setPeriod(map.get(PERIOD) == null ?
                    0 : (int) map.get(PERIOD));
            res.setMonitored(map.get("ismonitored") == null ?
            		0 : (int) map.get("ismonitored"));
            // toOperPeriod is 2 when the period is 3 and the period itself otherwise;
            // formatWorkResult XORs it into the period after each batch.
            int period = 3, period2 =2;
            res.setToOperPeriod(res.getPeriod() == period ? period2
                    : res.getPeriod());
            instances.add(res);
        }
        return instances;
    }

    /**
     * 构造指标修改的描述.<br>
     * 
     * @param indMap indMap
     * @param changedTypes changedTypes
     * @param failed failed
     * @return String
     * @throws ServiceException ServiceException
     * @throws OSSException OSSException
     */
    private String formatModifyIndDetail(ResIndicators indMap, 
            Set<String> changedTypes, Set<String> failed) 
                    throws ServiceException, OSSException {
        // One "detail,result" entry per changed type in the request, joined with ";"; the result
        // is failure only for types in failed. Types the request lists but that didn't change are
        // skipped.
        List<String> msg = new ArrayList<>(changedTypes.size());
        for (ResIndicator ind : indMap.getIndicators()) {
            if (changedTypes.contains(ind.getResType())) {
                Set<Integer> changedInds = ind.getIndicators();
                String resTypeMsg =
                        ResourceUtil.getMessage(
                                "monitorinstance.mrg.modifyindicators.logdetail",
                                translateIndDetail(ind.getResType(),
                                        changedInds));
                if (failed.contains(ind.getResType())) {
                    msg.add(resTypeMsg + ","
                            + ResourceUtil.getMessage("monitorinstance.result.failed"));
                } else {
                    msg.add(resTypeMsg + ","
                            + ResourceUtil.getMessage("monitorinstance.result.success"));
                }
            }
        }
        return StringUtils.join(msg, ";");
    }
    
    /**
     * 指标详情国际化.<br>
     * @param resType resType
     * @param changedInds changedInds
     * @return String[] resTypeTred
     */
    private String[] translateIndDetail(String resType,
            Set<Integer> changedInds) {
        // Builds "[name1,name2]" from message keys of the form resType + ".I" + id and returns it
        // after the localized type, giving the two arguments of the log-detail message.
        LOGGER.info("translateIndDetail begin");
        StringBuilder indBuilder = new StringBuilder("[");
        for (Integer ind : changedInds) {
            indBuilder
                    .append(ResourceUtil.getMessage(resType + ".I" + ind));
            indBuilder.append(',');
        }
        indBuilder.deleteCharAt(indBuilder.length() - 1);
        indBuilder.append(']');
        String resTypeTred = ResourceUtil.getMessage(resType);
        return new String[] { resTypeTred, indBuilder.toString() };
    }

    /**
     * 记录修改指标的日志.<br>
     * 
     * @param userId userId
     * @param ipAddress ipAddress
     * @param targetObj targetObj
     * @param result result
     * @param detailInfo detailInfo
     */
    private void writeOperationLog(String userId, String ipAddress,
            String targetObj, String detailInfo, LogResult result) {
        // Every entry uses the modify-indicators operation text and the RISK level; target, detail
        // and result come from the caller.
        LOGGER.info("writeOperationLog begin");
        OperLogInfo log = new OperLogInfo();
        log.setOperation(ResourceUtil
                .getMessage("useroperate.log.modifyindicators"));
        log.setTargetObj(targetObj);
        log.setDetail(detailInfo);
        log.setLevel(LogLevel.RISK.getValue());
        log.setResult(result.getValue());
        log.setUserId(userId);
        log.setTerminal(ipAddress);
        CommonUtils.writeOperationLog(log);
    }

    /**
     * @return the accessPortPeakIndicators
     */
    public static Integer[] getAccessPortPeakIndicators() {
        // Returns a copy, so callers can't alter the static array.
        return ACCESS_PORT_PEAK_INDICATORS.clone();
    }

    /**
     * @return the xponPeakIndicators
     */
    public static Integer[] getXponPeakIndicators() {
        // Also returns a copy, here of the GPON/EPON peak array.
        return XPON_PEAK_INDICATORS.clone();
    }
}
