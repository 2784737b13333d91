/*
 * Groups thin static helpers used when PON monitor instances are deleted in batches. ID lists are
 * split into fixed-size partitions, each partition is queried or deleted in parallel through a
 * proxy or resource manager passed in by the caller, and the results are flattened back into one
 * list. After a deletion, the check...AndWriteLog methods compare each resource with a map of
 * reported failures. They add failed IDs to the caller's list and pass per-resource outcome codes
 * (1 for failed, 0 otherwise) to system logging. The other methods forward to configuration,
 * HTTP-context, logging and JSON helpers; no state is kept, and the private constructor blocks
 * instantiation.
 */
package com.huawei.classes.utils;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.huawei.bsp.roa.common.HttpContext;
import com.misara.app.monitorinstance.common.LogUtil;
import com.misara.app.monitorinstance.pon.mgr.deployer.DevTypeMappingProperties;
import com.misara.app.monitorinstance.pon.mgr.deployer.SysConfigProperties;
import com.misara.app.monitorinstance.pon.mgr.logs.PonInstanceOperLogUtil;
import com.misara.app.monitorinstance.pon.mgr.logs.PonInstanceSysLogUtil;
import com.misara.app.monitorinstance.pon.mgr.resmgmt.InstanceResMgr;
import com.misara.cbb.common.util.HttpContextUtil;
import com.misara.cbb.monitorinstance.fourk.MonitorInstanceErrorConst;
import com.misara.cbb.monitorinstance.fourk.WorkDetail;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceType;
import com.misara.cbb.monitorinstance.model.PonMonitorInstanceResource;
import com.misara.srv.historydataquery.proxy.PerfMonitorInstanceProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;

public final class PonInstanceMgrServiceImportPakegeUtil {

    private PonInstanceMgrServiceImportPakegeUtil() {
    }

    /**
     * Guava returns consecutive views of the given list, each batchLimit long except possibly the
     * last; 5 IDs with a limit of 2 give [a,b], [c,d], [e]. A batchLimit of zero or less makes
     * partition throw IllegalArgumentException.
     */
    public static List<List<String>> getSpitLists(List<String> uuidNeId, int batchLimit) {
        return Lists.partition(uuidNeId, batchLimit);
    }

    public static String getDeviceType(String deviceType) {
        return DevTypeMappingProperties.getInstance().getValue(deviceType);
    }

    public static List<Map<String, Object>> getLogList(List<PonMonitorInstanceResource> resourceList, int batchDeleteLimit, InstanceResMgr resMgr) {
        // Each partition of at most batchDeleteLimit resources is deleted in a parallel stream, so
        // resMgr must tolerate concurrent calls. The result holds one map per partition, in
        // partition order; an empty input list makes no calls and returns an empty list.
        return ListUtils.partition(resourceList, batchDeleteLimit).parallelStream().map(resMgr::batchDeteleInstance).collect(Collectors.toList());
    }

    public static List<Map<String, Object>> getResTypeInfos(List<String> neIdList, int batchSearchLimit, PerfMonitorInstanceProxy proxy) {
        // Each partition becomes one query whose only key is "uuidList". The per-partition row
        // lists are flattened, so the output holds every returned row, grouped in partition order.
        List<Map<String, Object>> resTypeInfos = ListUtils.partition(neIdList, batchSearchLimit).parallelStream().map((partNeIds) -> {
            Map<String, Object> map = new HashMap(1);
            map.put("uuidList", partNeIds);
            return proxy.queryNeInfoByNeIds(map);
        }).flatMap(Collection::stream).collect(Collectors.toList());
        return resTypeInfos;
    }


    /**
     * Same partition, query and flatten flow as getResTypeInfos, but it queries by resource IDs
     * instead of NE IDs.
     */
    public static List<Map<String, Object>> getInstList(List<String> resIdList, int batchSearchLimit, PerfMonitorInstanceProxy proxy) {
        List<Map<String, Object>> instList = ListUtils.partition(resIdList, batchSearchLimit).parallelStream().map((partResIds) -> {
            Map<String, Object> map = new HashMap(1);
            map.put("uuidList", partResIds);
            return proxy.queryNeInfoByResIds(map);
        }).flatMap(Collection::stream).collect(Collectors.toList());

        return instList;
    }

    public static String getErrorDesc() {
        return MonitorInstanceErrorConst.getErrorDesc(10007);
    }

    public static int getValueInt(String neTypeName) {
        return SysConfigProperties.getInstance().getValueInt(neTypeName, 0);
    }

    public static void processSysLogByNe(List<WorkDetail<PonMonitorInstanceResource>> workDetails) {
        PonInstanceSysLogUtil.processSysLogByNe("monitorinstance.pon.log.delete", workDetails);
    }

    /**
     * Uses the same log key as processSysLogByNe, and also tags the entries with
     * "AutoDeleteInstance".
     */
    public static void processSysLogByRes(List<WorkDetail<PonMonitorInstanceResource>> workDetails) {
        PonInstanceSysLogUtil.processSysLogByRes("monitorinstance.pon.log.delete", "AutoDeleteInstance", workDetails, "");
    }

    public static String getLoginAddress(HttpContext context) {
        return HttpContextUtil.getLoginAddress(context.getHttpServletRequest());
    }

    public static String getUserName(HttpContext context) {
        return HttpContextUtil.getUserName(context.getHttpServletRequest());
    }

    /**
     * Current time as epoch milliseconds, written as a decimal string.
     */
    public static String getStrTime() {
        return String.valueOf(new Date().getTime());
    }

    /**
     * Each call creates a new single-thread executor, and the caller owns it and must shut it
     * down.
     */
    public static ExecutorService getThreadPool() {
        return Executors.newSingleThreadExecutor();
    }

    public static Map<String, Integer> getUnmodifiableMap(Map<String, Integer> tempMap) {
        return Collections.unmodifiableMap(tempMap);
    }

    public static List<String> getSingletonList(String str) {
        return Collections.singletonList(str);
    }

    public static String reduceLogLength(String str) {
        return LogUtil.reduceLogLength(str);
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * failedResInfoMap is keyed by the decimal string of the resource's long ID. failedUuids
     * belongs to the caller and is appended to. Example: resource 42 with period 15 and map {"42":
     * [{resType: code for its type, period: 15}]} is marked failed, and 42 is added to
     * failedUuids.
     */
    public static void checkResDeleteStatusAndWriteLog(List<PonMonitorInstanceResource> ponResInstances,
                                                       List<Long> failedUuids, Map<String, List<Map<String,
                                                       Object>>> failedResInfoMap, int runningStatus) {

        List<WorkDetail<PonMonitorInstanceResource>> workDetails = new ArrayList<>(ponResInstances.size());
        WorkDetail<PonMonitorInstanceResource> workDetail;
        for (PonMonitorInstanceResource res : ponResInstances) {
            List<Map<String, Object>> resTypeInfoList = failedResInfoMap.get(String.valueOf(res.getResLongID()));
            boolean isFailed = false;
            if (CollectionUtils.isNotEmpty(resTypeInfoList)) {
                // failed when a reported entry matches both the resource type and the period
                for(Map<String, Object> resTypeInfo : resTypeInfoList) {
                    // The "resType" and "period" values in each entry must be Integers; any other
                    // type makes these casts throw ClassCastException.
                    String resType =
                            String.valueOf(EnumPonInstanceType.valueOf((Integer) resTypeInfo.get("resType")));
                    if (res.getResType().equals(resType) && res.getPeriod() == ((Integer)resTypeInfo.get("period"))){
                        isFailed = true;
                        break;
                    }
                }
            }
            if (isFailed) {
                workDetail = new WorkDetail(res, 1);
                failedUuids.add(res.getResLongID());
            } else {
                workDetail = new WorkDetail(res, 0);
            }

            // Resources still in runningStatus are left out of the system log, but a failed one
            // has already been added to failedUuids above.
            if (res.getStatus() != runningStatus) {
                workDetails.add(workDetail);
            }
        }
        processSysLogByRes(workDetails);
    }

    /**
     * The failure map is keyed by the string form of the NE ID, and a resource fails when its type
     * string is in that NE's list. Unlike the resource variant, every resource is logged, with no
     * status filter. An NE shared by several failed resources is added to failedUuids once per
     * failed resource.
     */
    public static void checkNeDeleteStatusAndWriteLog(List<PonMonitorInstanceResource> ponNeInstances,
                                                      List<Long> failedUuids,
                                                      Map<String, List<String>> failedNeInfoMap) {
        List<WorkDetail<PonMonitorInstanceResource>> workDetails = new ArrayList(ponNeInstances.size());
        WorkDetail<PonMonitorInstanceResource> workDetail;
        boolean isFailed;
        for(PonMonitorInstanceResource res : ponNeInstances) {
            List<String> resTypeList = (List)failedNeInfoMap.get(String.valueOf(res.getNeId()));
            isFailed = false;
            if (CollectionUtils.isNotEmpty(resTypeList)) {
                isFailed = resTypeList.contains(res.getResType());
            }
            if (isFailed) {
                workDetail = new WorkDetail(res, 1);
                failedUuids.add(Long.valueOf(res.getNeId()));
            } else {
                workDetail = new WorkDetail(res, 0);
            }
            workDetails.add(workDetail);
        }
        processSysLogByNe(workDetails);
    }

    /**
     * Takes the first run of digits after "NE=" anywhere in the string, so "NE=123,X=4" gives 123.
     * It returns null for null input or when nothing matches. Digits beyond the int range make
     * parseInt throw NumberFormatException.
     */
    public static Integer getNEId(String dsrcResID) {
        if (dsrcResID == null) {
            return null;
        }
        Pattern pattern = Pattern.compile("NE=(\\d+)");

        Matcher matcher = pattern.matcher(dsrcResID);

        if (matcher.find()) {
            return Integer.parseInt(matcher.group(1));
        }
        return null;
    }

    public static void processOperLogByRes(String terminal, String user, String reskeyLogDelete, List<PonMonitorInstanceResource> resList, boolean isSuccess) {
        PonInstanceOperLogUtil.processOperLogByRes(terminal, user, reskeyLogDelete, resList, isSuccess);
    }

    public static void processOperLogByNe(String terminal, String user, String reskeyLogDelete, List<PonMonitorInstanceResource> resList, boolean isSuccess) {
        PonInstanceOperLogUtil.processOperLogByNe(terminal, user, reskeyLogDelete, resList, isSuccess);
    }

    /**
     * Always passes false as the last argument to the operation log.
     */
    public static void processUpdateLog(String terminal, String user, String operNameKey, String msg) {
        PonInstanceOperLogUtil.processUpdateLog(terminal, user, operNameKey, msg, false);
    }
}
