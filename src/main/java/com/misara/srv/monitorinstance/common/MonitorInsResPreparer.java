/*
 * Turns inventory interface rows (string-keyed maps) into K4MonitorInstanceResource work items for
 * a monitor, unmonitor or delete request, and records each outcome in a shared result list. Each
 * outcome is a WorkDetail that is either clean (error code 0) or carries an error code and
 * message. A row passes in three steps: it is converted into a resource, which also resolves or
 * allocates its NE id through NEIDProxy and a static cache. It is then matched against per-type
 * regex rules held in the static TYPE_SUPPORT map. Finally it is checked against per-IP and total
 * quota counts for each requested period. loadSupportDeviceTypeConfig must run before any
 * filtering so the supported types and their patterns are present. batchGetOpticalID is a later
 * pass over the same result list that rewrites interface indexes with optical ids.
 */
package com.misara.srv.monitorinstance.common;

import com.huawei.bsp.exception.OSSException;
import com.huawei.bsp.log.Logger;
import com.misara.cbb.common.util.PropertiesManager;
import com.misara.cbb.monitorinstance.fourk.MonitorInstanceErrorConst;
import com.misara.cbb.monitorinstance.fourk.WorkDetail;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;
import com.misara.cbb.monitorinstance.util.InvMgrUtil;
import com.misara.srv.monitorinstance.db.PerformanceMonitorKeyValueDBMgr;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;
import com.misara.srv.monitorinstance.netype.NeTypeExts;
import com.misara.srv.monitorinstance.proxy.InvGPServiceProxy;
import com.misara.srv.monitorinstance.proxy.MonitorStrategyProxy;
import com.misara.srv.monitorinstance.proxy.NEIDProxy;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Monitor instance interface checker, used to check whether
 * an interface can be monitored
 */
@Component
public class MonitorInsResPreparer {

    /**
     * The operation being prepared; filterByOperation applies different monitored-state and period
     * rules to each value.
     */
    public enum Operation{
        MONITOR, UNMONITOR, DELETE}



    private static final Logger LOGGER = MisaraLogFactory.getRunLogger(MonitorInsResPreparer.class);

    private static final String HUAWEI_DEVICE_MANUFACTURER = "HUAWEI";
    private static final String JUNIPER_TXP = "TXP";
    private static final String JUNIPER_M80 = "m80";
    private static final String NULL = "null";
    private static final String LSW_TYPE = "LSW";
    private static final String ROUTER_TYPE = "Router";
    private static final int INT_10020 = 10020;
    private static final int INT_10021 = 10021;
    private static final String UUID = "uuid";

    /**
     * Holds two kinds of value: the raw comma-separated type list under "support_res_type", and
     * for every other key a map from field name to the compiled Pattern for that resource type. It
     * is static and is filled only by loadSupportDeviceTypeConfig.
     */
    private static final Map<String,Object> TYPE_SUPPORT = new HashMap<>();



    private static final int PREPARE_FAILED = 0;

    /**
     * Equals 1, so a caller can add the return of createResFromIpIf to a running count.
     * PREPARE_FAILED (0) also serves as the "no error code" result of the check methods.
     */
    public static final int PREPARE_SUCCESS = PREPARE_FAILED + 1;

    private static final String ONT_EPON_TYPE = "EPONONTPort";
    private static final String ONT_GPON_TYPE = "GPONONTPort";
    private static final String PRODUCT_TYPE = "producttype";





    @Autowired
    InvGPServiceProxy invGPServiceProxy;
    @Autowired
    MonitorStrategyProxy monitorStrategyProxy;

    @Autowired
    NEIDProxy neidProxy;


    private PerformanceMonitorKeyValueDBMgr keyValueDBMgr;

    @Autowired
    public void setKeyValueDBMgr(PerformanceMonitorKeyValueDBMgr keyValueDBMgr) {
        this.keyValueDBMgr = keyValueDBMgr;
    }


    /**
     * Single-period variant. It returns PREPARE_SUCCESS only when the type filter and the quota
     * check both pass, and only then appends a clean WorkDetail. On any failure the error detail
     * has already been added to result by the called check.
     */
    private int createResFromIpIf(Map<String, Object> neIf, String remark, List<WorkDetail<K4MonitorInstanceResource>> result, Operation operation,boolean isOwn, Map<String, Integer> alreadyCreateMap, Map<String, Integer> limitMap, int needCreateCount) {
    	K4MonitorInstanceResource resource = getK4MonitorInstanceResource(neIf, remark);
        int filterResult = filterSupportedDevice(resource, neIf, result, isOwn);
        if (filterResult == PREPARE_SUCCESS) {
            // checkForEachPeriod returns an error code, so any non-zero value means the row is
            // rejected.
            int checkResult = checkForEachPeriod(neIf, result, operation, alreadyCreateMap, limitMap, resource, needCreateCount);
            if (PREPARE_FAILED != checkResult) {
                return PREPARE_FAILED;
            }
            result.add(new WorkDetail<>(resource));
        }
        return filterResult;
    }

    /**
     * Public variant that checks each period bit of toOperPeriod against its own counters: bit 1
     * uses the 30s maps and bit 2 uses the 5min maps. With toOperPeriod 3 both checks run, and the
     * 5min check is skipped if the 30s check already fails. A row gets a clean WorkDetail only
     * when every requested period passes.
     */
    public int createResFromIpIf(Map<String, Object> neIf, String remark, List<WorkDetail<K4MonitorInstanceResource>> result, Operation operation,boolean isOwn,
                                 Map<String, Integer> alreadyCreateMap30s, Map<String, Integer> limitMap30s,
                                 Map<String, Integer> alreadyCreateMap5min, Map<String, Integer> limitMap5min, int needCreateCount) {
    	K4MonitorInstanceResource resource = getK4MonitorInstanceResource(neIf, remark);
        int filterResult = filterSupportedDevice(resource, neIf, result, isOwn);
        if (filterResult == PREPARE_SUCCESS) {
            if ((resource.getToOperPeriod() & 1) != 0) {
                if (checkForEachPeriod(neIf, result, operation, alreadyCreateMap30s, limitMap30s, resource, needCreateCount) != PREPARE_FAILED) {
                    return PREPARE_FAILED;
                }
            }
            if ((resource.getToOperPeriod() & 2) != 0) {
                // 检查同一接口对于5min周期的可操作性
                if (checkForEachPeriod(neIf, result, operation, alreadyCreateMap5min, limitMap5min, resource, needCreateCount) != PREPARE_FAILED) {
                    return PREPARE_FAILED;
                }
            }
            result.add(new WorkDetail<>(resource));

        }
        return filterResult;
    }

    /**
     * Each absent key becomes the text "null" through Objects.toString rather than a null
     * reference. Building the resource also calls generateSingleNEId, which may query the
     * inventory and the NE id store.
     */
    private K4MonitorInstanceResource getK4MonitorInstanceResource(Map<String, Object> neIf, String remark) {
        K4MonitorInstanceResource resource = new K4MonitorInstanceResource();
        resource.setNeIp(Objects.toString(neIf.get("devip")));
        resource.setNeUUID(Objects.toString(neIf.get("devid")));
        resource.setNeId(generateSingleNEId(resource.getNeUUID(),resource.getNeIp()));

        resource.setNeName(Objects.toString(neIf.get("devname")));
        resource.setResName(Objects.toString(neIf.get("showname")));
        resource.setResId(Objects.toString(neIf.get("dsrcresid")));
        resource.setProductType(Objects.toString(neIf.get("producttype")));
        resource.setSubType(Objects.toString(neIf.get("subtype")));
        resource.setDescription(Objects.toString(neIf.get("description")));
        resource.setDsrcID(Objects.toString(neIf.get("dsrcid")));
        resource.setIfIndex(Objects.toString(neIf.get("ifindex")));

        resource.setResRemark(remark);
        // A missing ismonitored value becomes -1, which is neither monitored (1) nor 0.
        resource.setMonitored(neIf.get("ismonitored") == null ? -1 : (int) neIf.get("ismonitored"));
        resource.setThirdMonitored(neIf.get("thirdmonitored") == null ? 0 : (int) neIf.get("thirdmonitored"));
        // The resource counts as monitored if either its own flag is 1 or the third-party counter
        // is positive. For example, ismonitored 0 with thirdmonitored 2 gives 1.
        resource.setResourceMonitored(resource.getMonitored() != 1 && resource.getThirdMonitored() <= 0 ? 0 : 1);
        resource.setUuid(Objects.toString(neIf.get("uuid")));
        resource.setResType(Objects.toString(neIf.get("restype")));
        resource.setPeriod(neIf.get("period") == null ? 0 : (int) neIf.get("period"));
        resource.setToOperPeriod((Integer) neIf.get("toCreatePeriod"));
        String manufacturer = Objects.toString(neIf.get("manufacturer"));
        // Rows whose manufacturer differs from the fixed name, and rows with either listed product
        // type, are forced to period bit 2 and flagged as third-party. The English locale keeps
        // the upper-casing independent of the server locale. A missing manufacturer alone does not
        // trigger this.
        if ((null != neIf.get("manufacturer") && !HUAWEI_DEVICE_MANUFACTURER.equals(manufacturer.toUpperCase(Locale.ENGLISH)))
                || JUNIPER_TXP.equals(neIf.get(PRODUCT_TYPE))
                || JUNIPER_M80.equals(neIf.get(PRODUCT_TYPE))) {
            resource.setToOperPeriod(2);
            resource.setThirdPartyDevice(true);
        }
        return resource;
    }

    /**
     * The two maps must contain the keys "limit", "limitTotal", "already" and "alreadyTotal". A
     * missing key fails on unboxing to int.
     */
    private static int checkForEachPeriod(Map<String, Object> neIf, List<WorkDetail<K4MonitorInstanceResource>> result, Operation operation, Map<String, Integer> alreadyCreateMap, Map<String, Integer> limitMap, K4MonitorInstanceResource resource, int needCreateCount) {
        int errorCode;
        int limitCountByIP = limitMap.get("limit");
        int limitCountTotal = limitMap.get("limitTotal");


        int alreadyCountByIP = alreadyCreateMap.get("already");
        int alreadyCountTotal = alreadyCreateMap.get("alreadyTotal");

        // needCreateCount is the running position of this row within the current batch, so each
        // accepted row raises the projected totals by one.
        int totalCountByIP = alreadyCountByIP + needCreateCount;
        int totalCount = alreadyCountTotal + needCreateCount;
        // The number still creatable is the smaller of the total headroom and the per-IP headroom.
        // For example, limitTotal 100, alreadyTotal 95, limit 10 and already 2 give min(5, 8) = 5.
        int creatableCount = ((limitCountTotal - alreadyCountTotal <= limitCountByIP - alreadyCountByIP) ? limitCountTotal - alreadyCountTotal : limitCountByIP - alreadyCountByIP);

        // 判断指标实例是否满足无法监控条件
        errorCode = filterByOperation(operation, (Integer) neIf.get("period"), resource.getToOperPeriod(), resource.isMonitored(), totalCountByIP, limitCountByIP, totalCount, limitCountTotal);
        if (errorCode != PREPARE_FAILED) {
            // Only error 10004 has a message that embeds the creatable count.
            String errMsg = errorCode == 10004 ?
                    MonitorInstanceErrorConst.getErrorDesc(errorCode, creatableCount) : MonitorInstanceErrorConst.getErrorDesc(errorCode);
            result.add(new WorkDetail<>(resource, errMsg, errorCode));
        }
        return errorCode;
    }

    /**
     * Releases the InstanceLocker lock for each row that has a uuid; rows without one are skipped.
     */
    public static void unlockInstances(List<Map<String, Object>> inses) {
        LOGGER.info("unlock Instances.");
        for (Map<String, Object> ins : inses) {
            Object uuid = ins.get("uuid");
            if (uuid == null) {
                continue;
            }
            InstanceLocker.unlock(Objects.toString(uuid));
        }
    }

    /**
     * Every key other than the two skipped ones must have the form "<type>.<field>" with a regex
     * as its value. A key without a dot fails when reading the second part, and an invalid regex
     * fails to compile. Repeated calls add to or overwrite entries but never remove old ones.
     */
    public static void loadSupportDeviceTypeConfig(){
        LOGGER.debug("[MonitorInstance] Start to load support device config.");
        Properties p = PropertiesManager.getProperties("device_support.properties");

        //resource type support
        TYPE_SUPPORT.put("support_res_type",p.getProperty("support_res_type"));

        Iterator<Map.Entry<Object,Object>> it = p.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry<Object,Object> entry = it.next();
            String key = String.valueOf(entry.getKey());
            if("support_res_type".equals(key) || "DeviceMaxInterfaceNum".equals(key)){
                continue;
            }
            String[] propertyName = key.split("\\.");
            // The per-type pattern map is created the first time a key for that type appears.
            // Later keys for the same type are added into it.
            Object fieldPatterns = TYPE_SUPPORT.get(propertyName[0]);
            if(fieldPatterns == null){
                fieldPatterns = new HashMap<String,Pattern>();
                TYPE_SUPPORT.put(propertyName[0],fieldPatterns);
            }
            String value = String.valueOf(entry.getValue());
            Pattern pattern = Pattern.compile(value);
            ((Map)fieldPatterns).put(propertyName[1],pattern);
        }


        LOGGER.debug("Load config success:{}",TYPE_SUPPORT);
    }


    /**
     * Static cache from "<longid>_<ip>" to NE id, shared by every instance and never evicted.
     */
    private static Map<String, Integer> neIdMap = new HashMap<>();


    /**
     * An id that is not all digits is first converted to its longid through the inventory, and a
     * failed conversion returns -1. The method checks the cache, then asks the store for an
     * existing NE id. A result of 0 means no id exists, so the next id after the current maximum
     * is allocated and inserted. For example, with a maximum of 41 the new id is 42. The method is
     * synchronized so the read-max-then-insert steps of one instance do not interleave.
     */
    public synchronized int generateSingleNEId(String dsrcResId, String ip) {
        // dsrcResId为空或为NULL时，返回-1
        if(StringUtils.isEmpty(dsrcResId) || NULL.equals(dsrcResId)) {
            LOGGER.error("Generate neId failed, key is not a vaild uuid");
            return -1;
        }

        if(!isLongid(dsrcResId)) {
            Set<String> ids = new HashSet<>(1);
	        ids.add(dsrcResId);
	        Map<String, Map<String, String>> idMap = convertIds2IdsMap(UUID, ids);
	        if(idMap.isEmpty() || idMap.get(dsrcResId) == null) {
	            LOGGER.warn("Generate neId from id {} failed", dsrcResId);
	            return -1;
	        }
	        dsrcResId = idMap.get(dsrcResId).get("longid");
	        LOGGER.warn("After convert, the dsrcResId is: {}", dsrcResId);
	    }

        // The IP is part of the key, so the same device id under two IPs gets two NE ids.
        String mapKey = dsrcResId + "_" + ip;
        Integer mapValue = neIdMap.get(mapKey);
        if(null != mapValue) {
            return mapValue;
        }
        int neId = neidProxy.queryNEID(dsrcResId, ip);
        if (0 == neId) {
            int currentMax = neidProxy.queryMax();
            neId = currentMax + 1;
            Map<String, Object> record = new HashMap<>();
            record.put("dsrcResId", dsrcResId);
            record.put("neId", neId);
            record.put("ip", ip);
            neidProxy.insertNEID(record);
        }

        neIdMap.put(mapKey,neId);
        return neId;
    }


    /**
     * NFKC normalization turns full-width digits into ASCII digits before matching, so they also
     * count as numeric. The pattern also matches an empty string, but the caller has already
     * rejected that case.
     */
    private static boolean isLongid(String inputString){
        LOGGER.info("check if isLongid.");
        String regexp = "^[0-9]*$";
        Pattern pattern;
        pattern = Pattern.compile(regexp);
        inputString = Normalizer.normalize(inputString, Normalizer.Form.NFKC);
        Matcher matcher = pattern.matcher(inputString);
        return matcher.matches();
    }


    /**
     * A request from another system always uses strategy 1. An own-system request uses the stored
     * strategy_type, or 2 when there is no strategy or no value.
     */
    public int   getMonitorPeriod(boolean isFromOwnSys){
        int strategyType = -1;
        if(!isFromOwnSys){
            strategyType = 1;
        }else {
            Map<String, Object> mapStrategy = monitorStrategyProxy.getCurrMonitorStrategy();
            int defaultStrategyType = 2;
            if (null != mapStrategy && null != mapStrategy.get("strategy_type")) {
                defaultStrategyType = (Integer) mapStrategy.get("strategy_type");
            }
            strategyType = defaultStrategyType;
        }
        return strategyType;
    }
    /**
     * Returns only those inds that are optical ids supported for the given resource type. For an
     * unsupported type the supported set is empty, so the result is empty.
     */
    public static Set<Integer> getOpticalIdFromInds(Set<Integer> inds, String resType) {
        LOGGER.info("get Optical Id From Inds.");
        Set<Integer> opticalsSupport = getOpticalIdByResType(resType);

        Set<Integer> contained = new HashSet<>();
        for (Integer opticalSupport : opticalsSupport) {
            if (inds.contains(opticalSupport)) {
                contained.add(opticalSupport);
            }
        }
        return contained;
    }

    /**
     * Only "4KInterface" has optical ids, the two fixed values 10020 and 10021.
     */
    private static Set<Integer> getOpticalIdByResType(String resType) {
        LOGGER.info("get Optical Id By ResType.");
        Set<Integer> opticals = new HashSet<>();
        if("4KInterface".equals(resType)) {
            opticals.add(INT_10020);
            opticals.add(INT_10021);
        } else {
            LOGGER.error("Not support resType:{}", resType);
        }
        return opticals;
    }


    /**
     * Property correction runs only on a non-empty result; the proxy's list is returned as it came
     * back.
     */
    public List<Map<String, Object>> getIPInterfaceDetails(long neId,Set<String> ifNames,Set<Long> ifLongids) throws OSSException {
        LOGGER.info("get IP Interface Details.");
        List<Map<String,Object>> ipInterfacelist = invGPServiceProxy.getIPInterfacesDetail(neId,ifNames,ifLongids);
        if(CollectionUtils.isNotEmpty(ipInterfacelist)){
            MonitorInsResNumUtil.rectifyMonitorProperties(ipInterfacelist);
        }
        return ipInterfacelist;
    }



    /**
     * Run after the prepare step. The method looks up optical ids for clean 4KInterface items and
     * either rewrites their ifIndex or marks them with error 10010 and releases their lock. Items
     * the lookup returns nothing for are left unchanged.
     */
    public static void batchGetOpticalID(List<WorkDetail<K4MonitorInstanceResource>> result){
        Map<String, WorkDetail<K4MonitorInstanceResource>> mapContainer = format2MapMode(result);
        List<Map<String,Object>> opticalIds =  MonitorInsResNumUtil.fillOpticalPowerID(new ArrayList<>(mapContainer.keySet()));
        for(Map<String,Object> opticalId : opticalIds){
            String uuid = Objects.toString(opticalId.get(UUID));
            String opticalIndex = opticalId.get("entPhysicalName") == null ? null : Objects.toString(opticalId.get("entPhysicalName"));
            // Removing the entry makes a repeated uuid in the lookup result be handled only once.
            // A uuid that is not in the container is skipped.
            WorkDetail<K4MonitorInstanceResource> detail = mapContainer.remove(uuid);
            if(detail == null){
                LOGGER.debug("Got null detail for uuid:{}",uuid);
                continue;
            }
            if(StringUtils.isNotEmpty(opticalIndex)){
                // For example, ifIndex 17 with entPhysicalName X becomes "/INDEX=17/OPTICID=X".
                StringBuilder sb = new StringBuilder("/");
                sb.append("INDEX").append("=").append(detail.getData().getIfIndex()).append("/").append("OPTICID").append("=").append(opticalIndex);
                detail.getData().setIfIndex(sb.toString());
            }else{
                LOGGER.debug("Not got the optical ID:{}",detail);
                detail.setErrorCode(10010);
                detail.setErrReason(MonitorInstanceErrorConst.getErrorDesc(10010));
                InstanceLocker.unlock(uuid);
            }

        }
    }


    /**
     * Collects the distinct non-empty resource names as the name filter for the interface query.
     */
    public static Set<String> getIfNamesFromImportRes(List<K4MonitorInstanceResource> resList){
        LOGGER.info("get If Names From ImportRes.");
        Set<String> ifNames = new HashSet<>(resList.size());
        for (K4MonitorInstanceResource res : resList) {
            if (StringUtils.isNotEmpty(res.getResName())) {
                ifNames.add(res.getResName());
            }
        }
        return ifNames;
    }


    /**
     * A longid of 0 means "not set" and is left out.
     */
    public static Set<Long> getIfLongidsFromImportRes(List<K4MonitorInstanceResource> resList){
        LOGGER.info("get If Longids From ImportRes.");
        Set<Long> ifLongids = new HashSet<>(resList.size());
        for (K4MonitorInstanceResource res : resList){
                if(res.getResLongID() != 0L){
                    ifLongids.add(res.getResLongID());
                }
        }
        return ifLongids;
    }

    /**
     * The first resource with a non-zero period decides the period for the whole import; if all
     * are zero the default is 2.
     */
    public static int getPeriodFromImportRes(List<K4MonitorInstanceResource> resList){
        LOGGER.info("get Period From ImportRes.");
        int period = 2;
        for(K4MonitorInstanceResource res : resList){
            if(res.getPeriod() != 0){
                period = res.getPeriod();
                break;
            }
        }
        return period;
    }


    /**
     * Only items with error code 0 are considered. Third-party items have their ifIndex rewritten
     * in place from the resource name, but they are never added to the map. A 4KInterface item is
     * added, keyed by resource id, only if its ifIndex has no OPTICID yet, so already-rewritten
     * items are not wrapped twice.
     */
    private static Map<String, WorkDetail<K4MonitorInstanceResource>> format2MapMode(List<WorkDetail<K4MonitorInstanceResource>> result) {
        Map<String, WorkDetail<K4MonitorInstanceResource>> mapContainer = new HashMap<>(result.size());
        for(WorkDetail<K4MonitorInstanceResource> detail : result){
            if(detail.getErrorCode() != 0){
                continue;
            }
            K4MonitorInstanceResource res = detail.getData();
            if (res.isThirdPartyDevice()) {
                String thirdPartyDeviceOpticalPowerIfindex = getThirdPartyDeviceOpticalPowerIfindex(res.getResName());
                // A name without an index pattern produces "", and that item is skipped.
                if (!"".equals(thirdPartyDeviceOpticalPowerIfindex)) {
                    res.setIfIndex(thirdPartyDeviceOpticalPowerIfindex);
                } else {
                    LOGGER.warn("[MonitorInstance] BATCH WORKER: The ifindex is not a legal ifindex! ifindex:{}", res.getIfIndex());
                    continue;
                }
            }else if ("4KInterface".equals(res.getResType())) {
                if(!res.getIfIndex().contains("OPTICID")) {
                    mapContainer.put(res.getResId(), detail);
                }
           }
        }

        return mapContainer;
    }

    /**
     * 检测接口名是否含有光功率指标index的正则表达式
     */
    private static String getThirdPartyDeviceOpticalPowerIfindex(String ifIndex) {
        // 该正则表达式是从接口名称ifIndex中匹配“1/1/1”格式的光功率索引index
        String regexp = "\\d{1,5}/\\d{1,5}/\\d{1,5}";
        Pattern pattern;
        pattern = Pattern.compile(regexp);
        ifIndex = Normalizer.normalize(ifIndex, Normalizer.Form.NFKC);
        Matcher m = pattern.matcher(ifIndex);
        if (m.find()) {
            String pString = m.group();
            String result = pString.replaceAll("/", ".");
            //adapter OPTICID  0.1.1.1
            return "0." + result;
        }
        return "";
    }


    /**
     * Matches import candidates to inventory interfaces by show name. Each candidate is either
     * turned into a work item or given error 10001 when no interface matches. Matched interface
     * maps from the caller receive "remark" and "toCreatePeriod" entries and are removed from the
     * caller's ipIfs list.
     */
    public List<WorkDetail<K4MonitorInstanceResource>> createResFromIpIfs(List<K4MonitorInstanceResource> candidates,
                                                                          List<Map<String, Object>> ipIfs, Operation operation,
                                                                          boolean isOwn, int strategyType, Map<String, Integer> alreadyCounts,
                                                                          Map<String, Integer> limitCounts) {
        List<WorkDetail<K4MonitorInstanceResource>> result = new ArrayList<>();
        // A snapshot taken before any removals, so the empty-name case below can still process
        // every interface.
        List<Map<String, Object>> allIfs = new ArrayList<>(ipIfs);
        Map<Object, Map<String, Object>> ipIfMap = new HashMap<>();
        for (Map<String, Object> ipIf : ipIfs) {
            // With duplicate show names the last interface wins.
            ipIfMap.put(ipIf.get("showname"), ipIf);
        }
        // Starts at 1 and grows by one for each accepted row, so the quota check sees the nth
        // accepted row as needing n. For example, with already 8 and limit 10, the checks use 9,
        // 10 and then 11, so the third row fails with 10004.
        int toCreateCount = 1;
        K4MonitorInstanceResource emptyNameRes = null;
        for (K4MonitorInstanceResource resource : candidates) {
            String resName = resource.getResName();
            if (StringUtils.isEmpty(resName)) {
                emptyNameRes = resource;
                break;
            }
            Map<String, Object> ipIf = ipIfMap.get(resName);
            if (ipIf != null) {
                ipIf.put("remark", resource.getResRemark());
                ipIf.put("toCreatePeriod",strategyType);
                toCreateCount += createResFromIpIf(ipIf, resource.getResRemark(), result, operation, isOwn, alreadyCounts, limitCounts, toCreateCount);
                 ipIfs.remove(ipIf);
                // Removing the map entry means a second candidate with the same name gets error
                // 10001.
                ipIfMap.remove(resName);
            } else {
                WorkDetail<K4MonitorInstanceResource> workDetail = new WorkDetail<>(resource);
                workDetail.setErrorCode(10001);
                workDetail.setErrReason(MonitorInstanceErrorConst.getErrorDesc(10001));
                result.add(workDetail);
            }
        }
        // A candidate with an empty name means every interface of the device. All earlier
        // per-candidate results are dropped and the count restarts. If there are no interfaces, a
        // single 10001 entry with an empty name is returned.
        if (emptyNameRes != null) {
            // Clear because any res without name will be move to result, so we must add the whole ifs to result
            result.clear();
            toCreateCount = 1;
            if (allIfs.isEmpty()) {
                emptyNameRes.setResName("");
                WorkDetail<K4MonitorInstanceResource> workDetail = new WorkDetail<>(emptyNameRes);
                workDetail.setErrorCode(10001);
                workDetail.setErrReason(MonitorInstanceErrorConst.getErrorDesc(10001));
                result.add(workDetail);
            } else {
                for (Map<String, Object> ipIf : allIfs) {
                    ipIf.put("remark", emptyNameRes.getResRemark());
                    ipIf.put("toCreatePeriod",strategyType);
                    toCreateCount += createResFromIpIf(ipIf, emptyNameRes.getResRemark(), result, operation, isOwn, alreadyCounts, limitCounts, toCreateCount);
                 }
            }
        }

        return result;
    }

    /**
     * Supported types are tried in their configured order, and the first type whose patterns all
     * match is assigned together with its cluster. When isOwn is set and that first match is an
     * ONT port type, the loop stops and the row is rejected with 10001 instead of trying later
     * types.
     */
    private static int filterSupportedDevice(K4MonitorInstanceResource resource,Map<String,Object> neIf,
                                             List<WorkDetail<K4MonitorInstanceResource>> result, boolean isOwn){
        String supportedResTypeStr = String.valueOf(TYPE_SUPPORT.get("support_res_type"));
        String[] supportedResType = supportedResTypeStr.split(",");

        for (String type : supportedResType) {
            Map<String, Object> supportObj = getTypeSupport(type, neIf);
            if (!(boolean)supportObj.get("isSupport")) {
                continue;
            }
            if (isOwn && isNotOfficialSupport(type)) {
                LOGGER.debug("[MonitorInstance] Not Support this interface officially:{}, The type is:{}", neIf, type);
                break;
            } else {
                LOGGER.debug("[MonitorInstance] Support this interface:{}, The type is:{}", neIf, type);
                resource.setResType(type);
                resource.setResCluster(getResClusterFromTdtName(type, String.valueOf(supportObj.get("tdtName"))));
                return PREPARE_SUCCESS;
            }
        }
        LOGGER.debug("[MonitorInstance] Cannot support this interface:{}", neIf);
        WorkDetail<K4MonitorInstanceResource> workDetail = new WorkDetail<>(resource);
        workDetail.setErrorCode(10001);
        workDetail.setErrReason(MonitorInstanceErrorConst.getErrorDesc(10001));
        result.add(workDetail);
        return PREPARE_FAILED;
    }


    /**
     * A type with no configured patterns counts as supported with an empty tdtName. Each
     * configured field must be present in the row and must match its pattern in full, ignoring
     * case.
     */
    private static Map<String,Object> getTypeSupport(String type, Map<String, Object> neIf) {
        Map<String,Object> result = new HashMap<>();
        boolean isSupport = true;
        Object fieldPatterns = TYPE_SUPPORT.get(type);
        String tdtName = "";
        if(fieldPatterns != null){
            //compare the value
            Map<String,Pattern> patternMap = (Map<String,Pattern>)fieldPatterns;
            for(Map.Entry<String,Pattern> entry : patternMap.entrySet()) {
                String key = entry.getKey();
                if (neIf.get(key) == null) {
                    LOGGER.debug("[MonitorInstance] Don't support this instance:{}, reason:the key {} is null.", neIf, key);
                    isSupport = false;
                    break;
                }

                String val = String.valueOf(neIf.get(key));
                // The product type is upper-cased and mapped to its type name before matching. No
                // mapping means the row is unsupported.
                if (PRODUCT_TYPE.equals(key)) {
                    val = NeTypeExts.getInstance().getNeTdtName(val.toUpperCase(Locale.ENGLISH));
                }
                if (null == val) {
                    isSupport = false;
                    break;
                }
                // tdtName takes each checked field's value in turn, so it ends with the last one
                // matched.
                tdtName = val;
                val = Normalizer.normalize(val, Normalizer.Form.NFKC);

                Pattern pattern = entry.getValue();
                // A case-insensitive copy is compiled on every call, because the stored patterns
                // are compiled without flags.
                Pattern tmpPattern = Pattern.compile(pattern.toString(), Pattern.CASE_INSENSITIVE);
                Matcher m = tmpPattern.matcher(val);
                if (!m.matches()) {
                    LOGGER.debug("[MonitorInstance] Don't support this instance:{}, reason:match the regex failed:{}.", neIf, pattern);
                    isSupport = false;
                    break;
                }
            }
        }
        result.put("isSupport",isSupport);
        result.put("tdtName",tdtName);
        return result;
    }


    //不支持官方附件配置的类型
    private static boolean isNotOfficialSupport(String resType) {
        return ONT_EPON_TYPE.equals(resType) || ONT_GPON_TYPE.equals(resType);
    }


    /**
     * Period values are bitmasks, and a non-zero AND means the periods overlap. MONITOR fails with
     * 10004 when either projected total exceeds its limit. It fails with 10005 when the resource
     * is already monitored in an overlapping period, for example 3 & 2 = 2. UNMONITOR needs a
     * monitored resource with an overlapping period, otherwise it fails with 10006. DELETE fails
     * with 10005 on any monitored resource. A result of 0 means the check passed.
     */
    private static int filterByOperation(Operation operation, Integer srcPeriod, Integer toCreatePerod,
                                         boolean isMonitored, int totalCountByIP, int limitCountByIP,
                                         int totalCount, int limitCountTotal) {
        switch (operation) {
            case MONITOR:
                if (totalCountByIP > limitCountByIP || totalCount > limitCountTotal ) {
                    return 10004;
                }
                if (isMonitored && srcPeriod != null && (srcPeriod & toCreatePerod) != 0) {
                    return 10005;
                }
                break;
            case UNMONITOR:
                if (!isMonitored || srcPeriod == null || (srcPeriod & toCreatePerod) == 0) {
                    return 10006;
                }
                break;
            case DELETE:
                if (isMonitored) {
                    return 10005;
                }
                break;
            default:
                break;
        }
        return PREPARE_FAILED;
    }




    /**
     * Only "4KInterface" gets a cluster: LSW for the type name "Switch", Router for any other
     * name. Other types get "".
     */
    private static String getResClusterFromTdtName(String resType, String tdtName) {
        LOGGER.info("get ResCluster From Tdt Name.");
        String resCluster = "";
        if("4KInterface".equals(resType)){
            if("Switch".equals(tdtName)){
                resCluster = LSW_TYPE;
            }else{
                resCluster = ROUTER_TYPE;
            }
        }

        return resCluster;
    }



    /**
     * Re-keys the conversion result by the idType value and drops entries that lack it. An empty
     * or null conversion gives an empty map.
     */
    private static Map<String, Map<String, String>> convertIds2IdsMap(String idType, Set<String> inputSet) {
        List<Map<String, String>> ids = InvMgrUtil.convertIds(idType, inputSet);
        if (CollectionUtils.isEmpty(ids)) {
            return Collections.emptyMap();
        }
        Map<String, Map<String, String>> idsMap = new HashMap<>(ids.size());
        for (Map<String, String> id : ids) {
            String uuid = id.get(idType);
            if (StringUtils.isEmpty(uuid)) {
                continue;
            }
            idsMap.put(uuid, id);
        }
        return idsMap;
    }

    public PerformanceMonitorKeyValueDBMgr getKeyValueDBMgr() {
        return keyValueDBMgr;
    }
}
