/*
 * Turns network-element resource rows and stored monitoring-instance rows into
 * PonMonitorInstanceResource objects, and then into batches of PonMonitorInstance objects. Each
 * batch carries a collection period, a comma-joined indicator ID list and at most 1000 resources.
 * Subclasses fix the resource type through getResType, which the query and conversion methods
 * read, and derive the MIB index through getIfIndex. For new resources, the populate methods read
 * raw rows and admit only unmonitored ones unless MonitorInstanceModule reports a sync in
 * progress; convertResToInstance then groups them by indicator period and page. For operations on
 * stored instances, getInsListForStartAndStop finds rows by uuid or by device, groups them by
 * collect type, period and indicator string, and publishes progress messages to the given event
 * ID.
 */
package com.misara.app.monitorinstance.pon.mgr.resmgmt;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.performancemonitorwebsite.model.PonInstanceQueryReq;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.misara.app.monitorinstance.pon.mgr.PonEventDetailUtils;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.DeviceInfo;
import com.misara.app.monitorinstance.pon.mgr.service.PonIndicatorsService;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.monitorinstance.fourk.EventDetail;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceCollectType;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceOpType;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceStatus;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceType;
import com.misara.cbb.monitorinstance.model.PonIndicator;
import com.misara.cbb.monitorinstance.model.PonMonitorInstance;
import com.misara.cbb.monitorinstance.model.PonMonitorInstanceResource;
import com.misara.cbb.monitorinstance.model.QueryResConditionParam;
import com.misara.srv.monitorinstance.MonitorInstanceModule;
import com.misara.srv.monitorinstance.pon.PerfMonitorInstanceRoaRes;
import com.misara.srv.monitorinstance.pon.PonResResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Unchecked warnings are suppressed for the casts of each service response's "data" entry to lists
 * of row maps in getResFromDb and getInsListFromDb.
 */
@SuppressWarnings("unchecked")
public abstract class InstanceResMgr {
    /**
     * Largest number of resources placed in one PonMonitorInstance; both convertToPonResToPage and
     * convertInstance cut their batches at this size. It is protected, so subclasses can read the
     * same limit.
     */
    protected static final int EMSCONFIG_MAX_REQUEST_SIZE = 1000;

    // offset that turns a negative ifIndex into its unsigned 32-bit value
    private static final long IFINDEX_OFFSET = 4294967296L;
    // ne device id
    private static final String NE_ID = "neId";
    // ne device ip
    private static final String NE_IP = "neIp";
    // resource show name
    private static final String SHOW_NAME = "showName";
    // res long id
    private static final String RES_LONG_ID = "resLongID";
    // period
    private static final String PERIOD = "period";
    // ne device name
    private static final String NE_NAME = "neName";
    // name
    private static final String NAME = "name";

    /**
     * Row key whose value "0" admits a row for creation unless a sync is running; a missing key
     * reads as "null" through String.valueOf and so is not admitted.
     */
    private static final String IS_MONITORED = "isMonitored";

    /**
     * Fallback period for a resource whose period is not positive, and the period at which GPONONU
     * BULK groups also get ONUSTATE instances in getInsListForStartAndStop.
     */
    private static final int DEFAULT_PON_PERIOD = 900;

    /**
     * Period that getPonPeriod forces for EthernetPort resources, whatever period they held
     * before.
     */
    private static final int FIVE_MIN_PERIOD = 300;

    // 0
    private static final int MAGIC_ZERO = 0;

    /**
     * Page size for the per-resource lookup in populateResourceByRes; only page 1 is read, so at
     * most ten rows come back for each resource.
     */
    private static final int NUM_PER_PAGE = 10;

    private static final Logger LOGGER = OssLogFactory.getLogger(InstanceResMgr.class);

    /**
     * Source of raw resource rows; getResFromDb reads the "data" entry of its getPonRes response.
     */
    @Autowired
    protected PonResResource ponResResource;

    /**
     * Instance store: getInsListFromDb queries it and batchDeteleInstance sends deletes to it.
     */
    @Autowired
    protected PerfMonitorInstanceRoaRes perfMonitorInstanceRoaRes;

    /**
     * Created here rather than injected; formatPeriodIndicatores reads indicator definitions
     * through it.
     */
    private final PonIndicatorsService indiService = new PonIndicatorsService();

    // pon 类型资源列表
    public List<PonMonitorInstanceResource> populateResourceByRes(List<PonMonitorInstanceResource> resList,
        EnumPonInstanceCollectType cType, Map<Long, DeviceInfo> deviceInfoMap) {

        // Each input resource is looked up by its own neId and uuid, and its rows are expanded by
        // doPopulateRes. One input can therefore yield zero or several outputs, and a resource
        // with no rows is only logged and left out. deviceInfoMap may lack an neId; getDsrcResID
        // then falls back to the numeric id.
        List<PonMonitorInstanceResource> newResList = new ArrayList<>(resList.size());
        for (PonMonitorInstanceResource resource : resList) {
            QueryResConditionParam param = new QueryResConditionParam();
            param.setCurPage(1);
            param.setNumPerpage(NUM_PER_PAGE);
            param.setNeId(resource.getNeId());
            param.setUuid(resource.getUuid());
            List<Map<String, Object>> results = getResFromDb(param);
            LOGGER.info("results: {}", JsonUtil.toJson(results));
            // A null here covers a response with no "data" entry, since getResFromDb returns the
            // entry as is.
            if ( (results == null) || results.isEmpty()) {
                LOGGER.error("[MonitorInstance][Pon]can not get resource from db");
            } else {
                doPopulateRes(resource, cType, deviceInfoMap.get(resource.getNeId()), newResList, results);
            }

        }
        return newResList;
    }


    /**
     * get dsrcResId
     */
    private String getDsrcResID(Map<String, Object> inv, long resLongId, DeviceInfo deviceInfo) {
        // Builds the resource ID from dsrcResId4NEScan, with the device's own neId put in place of
        // the number after "NE=". In every other case the ID is resLongId as text: an empty field,
        // no pattern match, or a null deviceInfo.
        String dsrcResId4NEScan = (String) inv.get("dsrcResId4NEScan");
        if (StringUtils.isEmpty(dsrcResId4NEScan)) {
            return String.valueOf(resLongId);
        }
        // find takes the first run of non-space characters, so any text after a space is dropped
        // from fdn.
        Pattern fdnPattern = Pattern.compile("(\\S+)");
        Matcher fdnMatcher = fdnPattern.matcher(dsrcResId4NEScan);
        if (!fdnMatcher.find()) {
            return String.valueOf(resLongId);
        }
        final String fdn = fdnMatcher.group(1);

        // find lets the prefix start anywhere in fdn, but a comma must follow the digits:
        // "EM=0,NE=5" on its own does not match and falls through to resLongId.
        Pattern nePattern = Pattern.compile("EM=0,NE=(\\d+),.*");
        Matcher neMatcher = nePattern.matcher(fdn);
        if (neMatcher.find() && (deviceInfo != null)) {
            long generateID = deviceInfo.getNeId();
            // Only the digits of group 1 are swapped, and the text before and after them is kept.
            // Example: "EM=0,NE=5,SLOT=1" with neId 42 gives "EM=0,NE=42,SLOT=1".
            return fdn.substring(0, neMatcher.start(1)) + generateID + fdn.substring(neMatcher.end(1));
        }

        return String.valueOf(resLongId);
    }


    /**
     * Reads the resource rows of this type for one device by neId alone, passing 0 for page and
     * page size as the other whole-set queries here do. The rows are expanded with doPopulateRes.
     * Unlike populateResourceByRes, the uuid of the given resource is not part of the query, so
     * every row of the device is considered.
     */
    public List<PonMonitorInstanceResource> populateResourceByNe(PonMonitorInstanceResource resource,
        EnumPonInstanceCollectType cType, DeviceInfo deviceInfo) {
        List<PonMonitorInstanceResource> newResList = new ArrayList<>(1);
        QueryResConditionParam param = new QueryResConditionParam();
        param.setCurPage(MAGIC_ZERO);
        param.setNumPerpage(MAGIC_ZERO);
        param.setNeId(resource.getNeId());
        List<Map<String, Object>> results = getResFromDb(param);
        // No rows, or no "data" entry, gives an empty list after logging.
        if ( (results == null) || results.isEmpty()) {
            LOGGER.error("[MonitorInstance][Pon]can not get resource from db");
        } else {
            doPopulateRes(resource, cType, deviceInfo, newResList, results);
        }
        return newResList;
    }

    /**
     * Appends one new resource to newResList for each admitted row, so a caller can collect the
     * output of several calls in one list. A row is admitted when a sync is running or its
     * isMonitored is "0". It is dropped if its "id" is not a number, or if its ifIndex cannot be
     * parsed outside the tolerated cases below.
     */
    private void doPopulateRes(PonMonitorInstanceResource resource, EnumPonInstanceCollectType cType,
        DeviceInfo deviceInfo, List<PonMonitorInstanceResource> newResList, List<Map<String, Object>> results) {
        // kept across results: an unparsable ifIndex reuses the previous one
        String ifIndex = "";
        for (Map<String, Object> result : results) {
            String monitored = String.valueOf(result.get(InstanceResMgr.IS_MONITORED));
            LOGGER.warn("Create Operation: MonitorInstanceModule IsSyncRunning is {}",MonitorInstanceModule.getIsSyncRunning());
            // The sync flag is read again for each row, so a sync that starts midway admits the
            // remaining rows regardless of isMonitored.
            if(MonitorInstanceModule.getIsSyncRunning() || "0".equals(monitored)) {
                // Reset for each row: when parsing fails it stays 0, so the negative-value branch
                // below is skipped for that row.
                long ifIndexValue = 0;
                try {
                    // Only logs; the row is handled the same way whether or not uuid equals
                    // dsrcResId4NEScan.
                    if(EnumPonInstanceType.GPONONU.equals(getResType()) && String.valueOf(result.get("uuid")).equals(result.get("dsrcResId4NEScan"))) {
                        LOGGER.warn("tbl_inventory_8017-uuid [r8017_p1004] : {} equal to dsrcResId4NEScan [r8017_p1061] {}", result.get("uuid"), result.get("dsrcResId4NEScan"));
                    }
                    LOGGER.debug("ifIndex: {}", result.get("ifIndex"));
                    // A missing ifIndex becomes the text "null" through String.valueOf, which
                    // fails parsing and lands in the catch.
                    ifIndexValue = Long.parseLong(String.valueOf(result.get("ifIndex")));
                    ifIndex = String.valueOf(ifIndexValue);
                } catch (NumberFormatException e) {
                    // BULK collection and the CP and VLAN types tolerate a bad ifIndex and carry
                    // on with the row; any other combination skips the row.
                    EnumPonInstanceType resType = getResType();
                    if (!EnumPonInstanceCollectType.BULK.equals(cType)  &&
                        !EnumPonInstanceType.CP.equals(resType) &&
                        !EnumPonInstanceType.VLAN.equals(resType)) {
                        LOGGER.error("[MonitorInstance][Pon]wrong ifindex, neIp: {}, resName: {}, ifIndex: {}",
                                new Object[] {resource.getNeIP(), result.get(InstanceResMgr.NAME), result.get("ifIndex")});
                        continue;
                    }
                }

                // Example: a stored ifIndex of -1 becomes 4294967296 - 1 = 4294967295.
                if (ifIndexValue < 0) {
                    ifIndex = String.valueOf(IFINDEX_OFFSET + ifIndexValue);
                }

                // The subclass derives the MIB index from the whole row together with the ifIndex
                // text worked out above.
                String mibIndex = getIfIndex(result, ifIndex);

                long resLongID = 0;
                try {
                    // The row's "id" becomes resLongID; a missing or non-numeric value skips the
                    // row before any resource is built for it.
                    resLongID = Long.parseLong(String.valueOf(result.get("id")));
                } catch (NumberFormatException e) {
                    LOGGER.error("[MonitorInstance][Pon]wrong resLongID, neIp: {}, resName: {}, resLongID: {}",
                            new Object[] {resource.getNeIP(), result.get(InstanceResMgr.NAME), resLongID});
                    continue;

                }

                // Base fields come from the request resource and the row; ifIndex, resLongID and
                // resID are then taken from the values worked out above.
                PonMonitorInstanceResource newRes = new PonMonitorInstanceResource();
                fillBasePonMonitorInstanceResource(resource, result, newRes, cType);
                newRes.setIfIndex(mibIndex);
                newRes.setResLongID(resLongID);
                newRes.setResID(getDsrcResID(result, resLongID, deviceInfo));
                newResList.add(newRes);
            }
        }
    }

    /**
     * Copies neId and neIP from the request resource rather than the row, and copies uuid, names,
     * onuType and both format sources from the row. The period comes from getPonPeriod on the new
     * object, so it depends only on that object's initial period and the resource type, not on the
     * row.
     */
    private void fillBasePonMonitorInstanceResource(PonMonitorInstanceResource resource, Map<String, Object> result,
        PonMonitorInstanceResource newRes, EnumPonInstanceCollectType cType) {
        newRes.setNeId(resource.getNeId());
        newRes.setUuid((String) result.get("uuid"));
        newRes.setNeIP(resource.getNeIP());
        newRes.setNeName((String) result.get(InstanceResMgr.NE_NAME));
        newRes.setResName((String) result.get(InstanceResMgr.NAME));
        newRes.setPeriod(getPonPeriod(newRes));
        newRes.setOnuType((String) result.get("onuType"));
        newRes.setFormatSource((String) result.get("formatSource"));
        newRes.setFormatSource0x((String) result.get("formatSource0x"));
        newRes.setResType(getResType().name());
        // All three builders in this class set DsrcID to "1".
        newRes.setDsrcID("1");
        newRes.setCollectType(cType.toString());
    }

    /**
     * Fills a resource from a stored instance row, whose keys differ from those of resource rows:
     * resUuid, showName, mibIndex and dsrcResId. neId, resLongID and period are left to the caller
     * because they need parsing.
     */
    private void fillBasePonMonitorInstanceResource(PonMonitorInstanceResource newRes,
        Map<String, String> ins) {
        newRes.setUuid(ins.get("resUuid"));
        newRes.setNeIP(ins.get(NE_IP));
        newRes.setNeName(ins.get(NE_NAME));
        newRes.setResName(ins.get(SHOW_NAME));
        newRes.setIfIndex(ins.get("mibIndex"));
        newRes.setResID(ins.get("dsrcResId"));
        newRes.setResType(getResType().name());
        newRes.setDsrcID("1");
    }

    // pon 类型资源列表
    public Map<Integer, List<PonMonitorInstanceResource>> getResListFromDb(List<PonMonitorInstanceResource> resList, boolean isDelete) {

        // Looks up stored instances of this resource type for the given uuids and groups them by
        // period; the isDelete flag is passed straight into the query.
        List<String> uuidList = new ArrayList<>(resList.size());
        String resType = getResType().name();
        for (PonMonitorInstanceResource res : resList) {
            uuidList.add(res.getUuid());
        }
        PonInstanceQueryReq req = new PonInstanceQueryReq();
        req.setResType(resType);
        req.setUuidList(uuidList);
        req.setCurPage(MAGIC_ZERO);
        req.setNumPerpage(MAGIC_ZERO);
        req.setIsDelete(isDelete);
        List<Map<String, String>> insList = getInsListFromDb(req);
        Map<Integer, List<PonMonitorInstanceResource>> periodResMap = new HashMap<>();
        // A response without "data" yields an empty map, never null.
        if (insList == null) {
            return periodResMap;
        }
        fillPeriodResMap(periodResMap, insList);

        return periodResMap;
    }

    /**
     * A row is skipped when neId, resLongId or period does not parse. A missing key also counts as
     * not parsing, because it reads as "null".
     */
    private void fillPeriodResMap(Map<Integer, List<PonMonitorInstanceResource>> periodResMap,
        List<Map<String, String>> insList) {
        for (Map<String, String> ins : insList) {
            PonMonitorInstanceResource newRes = new PonMonitorInstanceResource();
            fillBasePonMonitorInstanceResource(newRes, ins);
            long neId = 0;
            long resLongId = 0;
            int period = DEFAULT_PON_PERIOD;

            try {
                neId = Long.parseLong(String.valueOf(ins.get("neId")));
            } catch (NumberFormatException e) {
                LOGGER.error("[MonitorInstance][Pon]wrong resLongId, neIp: {}, resName: {}, neid: {}",
                        new Object[] {ins.get(NE_IP), ins.get(SHOW_NAME), ins.get("neId")});
                continue;
            }
            try {
                resLongId = Long.parseLong(String.valueOf(ins.get(RES_LONG_ID)));
            } catch (NumberFormatException e) {
                LOGGER.error("[MonitorInstance][Pon]wrong resLongId, neIp: {}, resName: {}, reslongid: {}",
                        new Object[] {ins.get(NE_IP), ins.get(SHOW_NAME), ins.get(RES_LONG_ID)});
                continue;
            }
            try {
                period = Integer.parseInt(String.valueOf(ins.get(PERIOD)));
            } catch (NumberFormatException e) {
                LOGGER.error("[MonitorInstance][Pon]wrong collecttype, neIp: {}, resName: {}, period: {}",
                        new Object[] {ins.get(NE_IP), ins.get(SHOW_NAME), ins.get(PERIOD)});
                continue;
            }
            newRes.setNeId(neId);
            newRes.setResLongID(resLongId);
            newRes.setPeriod(period);
            // Status "1" maps to RUN and "0" to STOPPED. Anything else, including a missing value,
            // maps to DEPLOYFAIL. The enum name is stored in description.
            String status = String.valueOf(ins.get("status"));
            if ("1".equals(status)) {
                newRes.setDescription(EnumPonInstanceStatus.RUN.name());
            } else if ("0".equals(status)) {
                newRes.setDescription(EnumPonInstanceStatus.STOPPED.name());
            } else {
                newRes.setDescription(EnumPonInstanceStatus.DEPLOYFAIL.name());
            }

            // Example: rows with periods 900, 300 and 900 give {900: [first, third], 300:
            // [second]}, keeping row order within each list.
            if (periodResMap.containsKey(period)) {
                periodResMap.get(period).add(newRes);
            } else {
                List<PonMonitorInstanceResource> resQueue = new ArrayList<>(insList.size());
                resQueue.add(newRes);
                periodResMap.put(period, resQueue);
            }

        }
    }

    /**
     * Builds a resource from each stored instance row and files it in cTypeResMap under collect
     * type, period and indicator string. The caller owns that map and reads it afterwards.
     */
    private void updateInsRes(List<Map<String, String>> insList,
        Map<EnumPonInstanceCollectType, Map<Integer, Map<String, List<PonMonitorInstanceResource>>>> cTypeResMap) {
        for (Map<String, String> ins : insList) {
            PonMonitorInstanceResource newRes = new PonMonitorInstanceResource();
            long neId = 0;
            long resLongId = 0;
            int period = DEFAULT_PON_PERIOD;

            try {
                neId = Long.parseLong(String.valueOf(ins.get("neId")));
            } catch (NumberFormatException e) {
                LOGGER.error("[MonitorInstance][Pon]wrong resLongId, neIp: {}, resName: {}, neid: {}",
                        new Object[] {ins.get(NE_IP), ins.get(SHOW_NAME), ins.get("neId")});
                continue;
            }
            newRes.setNeId(neId);
            newRes.setUuid(ins.get("resUuid"));
            newRes.setNeIP(ins.get(NE_IP));
            newRes.setNeName(ins.get(NE_NAME));
            String showname = ins.get(SHOW_NAME);
            newRes.setResName(showname);
            newRes.setPeriod(getPonPeriod(newRes));
            // formatSource is the showName after its first "/", for example "ne1/0/1/2" gives
            // "0/1/2". With no "/", indexOf returns -1 and substring starts at 0, so the whole
            // name is kept.
            newRes.setFormatSource(showname.substring(showname.indexOf('/') + 1));
            newRes.setIfIndex(ins.get("mibIndex"));

            try {
                resLongId = Long.parseLong(String.valueOf(ins.get(RES_LONG_ID)));
            } catch (NumberFormatException e) {
                LOGGER.error("[MonitorInstance][Pon]wrong resLongId, neIp: {}, resName: {}, reslongid: {}",
                        new Object[] {ins.get(NE_IP), ins.get(SHOW_NAME), ins.get(RES_LONG_ID)});
                continue;
            }
            newRes.setResLongID(resLongId);
            newRes.setResID(ins.get("dsrcResId"));
            newRes.setResType(getResType().name());
            newRes.setDsrcID("1");
            try {
                period = Integer.parseInt(String.valueOf(ins.get(PERIOD)));
            } catch (NumberFormatException e) {
                LOGGER.error("[MonitorInstance][Pon]wrong collecttype, neIp: {}, resName: {}, period: {}",
                        new Object[] {ins.get(NE_IP), ins.get(SHOW_NAME), ins.get(PERIOD)});
                continue;
            }
            newRes.setPeriod(period);

            updateInsResSubPart(insList, cTypeResMap, ins, newRes, period);
        }

    }

    /**
     * A row whose collectType is not an integer is dropped here, after the caller has already
     * built and filled its resource.
     */
    private void updateInsResSubPart(List<Map<String, String>> insList,
        Map<EnumPonInstanceCollectType, Map<Integer, Map<String, List<PonMonitorInstanceResource>>>> cTypeResMap,
        Map<String, String> ins, PonMonitorInstanceResource newRes, int period) {
        int collecttype = 0;
        try {
            collecttype = Integer.parseInt(String.valueOf(ins.get("collectType")));
        } catch (NumberFormatException e) {
            LOGGER.error("[MonitorInstance][Pon]wrong collecttype, neIp: {}, resName: {}, collecttype: {}",
                    new Object[] {ins.get(NE_IP), ins.get(SHOW_NAME), ins.get("collectType")});
            return;
        }

        String status = String.valueOf(ins.get("status"));
        if ("1".equals(status)) {
            newRes.setDescription(EnumPonInstanceStatus.RUN.name());
        } else if ("0".equals(status)) {
            newRes.setDescription(EnumPonInstanceStatus.STOPPED.name());
        } else {
            newRes.setDescription(EnumPonInstanceStatus.DEPLOYFAIL.name());
        }

        EnumPonInstanceCollectType cType = EnumPonInstanceCollectType.valueOf(collecttype);
        String indicators = ins.get("indicators");
        // Each nesting level is created on first use. Example: rows (BULK, 900, "a"), (BULK, 900,
        // "b") and (BULK, 300, "a") give BULK → {900: {"a": [r1], "b": [r2]}, 300: {"a": [r3]}}. A
        // null indicators value is a valid HashMap key and forms its own group.
        if (cTypeResMap.containsKey(cType)) {
            if (cTypeResMap.get(cType).containsKey(period)) {
                if (cTypeResMap.get(cType).get(period).containsKey(indicators)) {
                    cTypeResMap.get(cType).get(period).get(indicators).add(newRes);
                } else {
                    List<PonMonitorInstanceResource> tmpList = new ArrayList<>(insList.size());
                    tmpList.add(newRes);
                    cTypeResMap.get(cType).get(period).put(indicators, tmpList);
                }
            } else {
                List<PonMonitorInstanceResource> tmpList = new ArrayList<>(insList.size());
                tmpList.add(newRes);
                Map<String, List<PonMonitorInstanceResource>> indiMap = new HashMap<>();
                indiMap.put(indicators, tmpList);
                cTypeResMap.get(cType).put(period, indiMap);
            }
        } else {
            List<PonMonitorInstanceResource> tmpList = new ArrayList<>(insList.size());
            tmpList.add(newRes);
            Map<String, List<PonMonitorInstanceResource>> indiMap = new HashMap<>();
            indiMap.put(indicators, tmpList);
            Map<Integer, Map<String, List<PonMonitorInstanceResource>>> periodMap = new HashMap<>();
            periodMap.put(period, indiMap);
            cTypeResMap.put(cType, periodMap);
        }
    }

    /**
     * Reads the stored instances for opType, groups them as updateInsRes does and turns each
     * collect type, period and indicator group into batched instances. Returns an empty list when
     * the lookup gives null. The maps are HashMaps, so the order of the returned batches is not
     * fixed.
     */
    public List<Collection<PonMonitorInstance>> getInsListForStartAndStop(EnumPonInstanceOpType opType,
        List<PonMonitorInstanceResource> resList, Map<Long, DeviceInfo> deviceInfoMap,
        String eventID) {

        String resType = getResType().name();
        List<Map<String, String>> insList = getInstanceByNeId(opType, resList, resType, deviceInfoMap, eventID);

        if (insList == null) {
            return new ArrayList<>();
        }
        Map<EnumPonInstanceCollectType, Map<Integer, Map<String, List<PonMonitorInstanceResource>>>> cTypeResMap = new HashMap<>();
        updateInsRes(insList, cTypeResMap);
        List<Collection<PonMonitorInstance>> retList = new ArrayList<>();
        for (Map.Entry<EnumPonInstanceCollectType, Map<Integer, Map<String, List<PonMonitorInstanceResource>>>> cTypeEntry : cTypeResMap
            .entrySet()) {
            for (Map.Entry<Integer, Map<String, List<PonMonitorInstanceResource>>> periodEntry : cTypeEntry.getValue()
                .entrySet()) {
                for (Map.Entry<String, List<PonMonitorInstanceResource>> indiEntry : periodEntry.getValue().entrySet()) {
                    int period = periodEntry.getKey();
                    EnumPonInstanceType rType = getResType();
                    Set<Integer> periodes = cTypeEntry.getValue().keySet();
                    // ONUSTATE batches are added for GPONONU in BULK when the group's period is
                    // 900, or when the collect type has just one period. Example: BULK periods
                    // {300, 900} get them only for 900, while BULK with only {300} gets them for
                    // 300. The check runs once per indicator group, so a qualifying period with
                    // two groups gets two sets.
                    if (EnumPonInstanceType.GPONONU.toString().equals(resType) && (period == DEFAULT_PON_PERIOD || periodes.size() == 1)
                        && cTypeEntry.getKey().equals(EnumPonInstanceCollectType.BULK)) {
                        // convertInstance rewrites period, collect type and indicators on each
                        // resource. The same resource objects then pass through the call below, so
                        // they end with that call's indicators while sitting in both sets.
                        retList.addAll(convertInstance(indiEntry.getValue(), cTypeEntry.getKey(), period,
                            "60000800,60000801", EnumPonInstanceType.ONUSTATE));
                    }
                    retList.addAll(convertInstance(indiEntry.getValue(), cTypeEntry.getKey(), period,
                        indiEntry.getKey(), rType));
                }
            }
        }
        return retList;
    }

    private List<Map<String, String>> getInstanceByNeId(EnumPonInstanceOpType opType,
        List<PonMonitorInstanceResource> resList, String resType, Map<Long, DeviceInfo> deviceInfoMap,
        String eventID) {
        // Collects non-empty uuids and positive neIds from the given resources.
        List<String> uuidList = new ArrayList<>(resList.size());
        List<Long> devIdList = new ArrayList<>(resList.size());
        for (PonMonitorInstanceResource res : resList) {
            if (StringUtils.isNotEmpty(res.getUuid())) {
                uuidList.add(res.getUuid());
            }
            if (res.getNeId() > 0) {
                devIdList.add(res.getNeId());
            }
        }

        String statusFlags = null;
        // DELETE queries status "1" and CREATE queries "0,2"; any other opType sends no status
        // filter.
        if (opType == EnumPonInstanceOpType.DELETE) {
            statusFlags = "1";
        } else if (opType == EnumPonInstanceOpType.CREATE) {
            statusFlags = "0,2";
        }

        PonInstanceQueryReq req = new PonInstanceQueryReq();
        req.setResType(resType);
        req.setStatus(statusFlags);
        req.setCurPage(MAGIC_ZERO);
        req.setNumPerpage(MAGIC_ZERO);
        List<Map<String, String>> insList;
        // Devices are queried only when no uuid was given. Otherwise the uuid query runs,
        // including when both lists are empty.
        if (uuidList.isEmpty() && !devIdList.isEmpty()) {
            insList = getInstListByDevId(devIdList, req, deviceInfoMap, eventID, opType);
        } else {
            insList = getInstListByUuid(uuidList, req, opType, eventID);
        }
        return insList;
    }

    private List<Map<String, String>> getInstListByDevId(List<Long> devIdList, PonInstanceQueryReq req,
        Map<Long, DeviceInfo> deviceInfoMap, String eventID, EnumPonInstanceOpType opType) {
        // Runs one query per device, reusing req and changing only its neId and isDelete, and
        // appends the rows. Devices missing from deviceInfoMap, or whose query returns null, are
        // skipped.
        List<Map<String, String>> insList = new ArrayList<>();
        String detailInfo;
        for(Long neId : devIdList){
            if(deviceInfoMap.get(neId) == null)
            {
                LOGGER.error("deviceinfo is null of neId :{}", neId);
                continue;
            }
            req.setNeId(neId.toString());
            req.setIsDelete(false);
            // isDelete is true for START and CREATE and false for every other opType.
            if (opType == EnumPonInstanceOpType.START || opType == EnumPonInstanceOpType.CREATE) {
                req.setIsDelete(true);
            }
            List<Map<String, String>> insListTemp = getInsListFromDb(req);
            if(insListTemp == null) {
                continue;
            }
            LOGGER.warn("get device {} {} instances", deviceInfoMap.get(neId).getNeName(), insListTemp.size());
            // Each answered device publishes its name and row count to eventID, timestamped with
            // the current time in milliseconds.
            detailInfo = ResourceUtil.getMessage("get.device.poninstance",
                new String[] {deviceInfoMap.get(neId).getNeName(), String.valueOf(insListTemp.size())});
            PonEventDetailUtils.publishEventToClient(eventID,
                new EventDetail(String.valueOf(new Date().getTime()), detailInfo));

            if (opType.equals(EnumPonInstanceOpType.CREATE) || opType.equals(EnumPonInstanceOpType.START)) {
                // For CREATE and START, only rows with isMonitored "0" are kept unless a sync is
                // running. Example: 10 rows with 3 already monitored keep 7 and publish the device
                // name with 10, 3 and 7.
                int totalSize = insListTemp.size();
                                LOGGER.warn("Start Operation: MonitorInstanceModule IsSyncRunning is {}",MonitorInstanceModule.getIsSyncRunning());
                                insListTemp = insListTemp.stream().filter(instance-> MonitorInstanceModule.getIsSyncRunning() || String.valueOf(instance.get("isMonitored")).equals("0")).collect(Collectors.toList());
                if (insListTemp.size() < totalSize) {
                    detailInfo = ResourceUtil.getMessage("get.device.poninstance.notMonitored",
                        new String[] {deviceInfoMap.get(neId).getNeName(), String.valueOf(totalSize),
                            String.valueOf(totalSize - insListTemp.size()), String.valueOf(insListTemp.size())});
                    PonEventDetailUtils.publishEventToClient(eventID,
                        new EventDetail(String.valueOf(new Date().getTime()), detailInfo));
                }
            }

            insList.addAll(insListTemp);
        }
        return insList;
    }

    private List<Map<String, String>> getInstListByUuid(List<String> uuidList, PonInstanceQueryReq req,
        EnumPonInstanceOpType opType, String eventID) {
        // Duplicate uuids are removed before querying; the first occurrence keeps its place.
        req.setUuidList(uuidList.stream().distinct().collect(Collectors.toList()));
        req.setIsDelete(false);
        if (opType == EnumPonInstanceOpType.START || opType == EnumPonInstanceOpType.CREATE) {
            req.setIsDelete(true);
        }
        List<Map<String, String>> insList = getInsListFromDb(req);
        String detailInfo;
        // Same isMonitored filter as the device path, but the published message carries only the
        // three counts, with no device name.
        if (insList != null && (opType.equals(EnumPonInstanceOpType.CREATE) || opType.equals(EnumPonInstanceOpType.START))) {
            int totalSize = insList.size();
            LOGGER.warn("Start Operation: MonitorInstanceModule IsSyncRunning is {}",MonitorInstanceModule.getIsSyncRunning());
            insList = insList.stream().filter(instance-> MonitorInstanceModule.getIsSyncRunning() || String.valueOf(instance.get("isMonitored")).equals("0")).collect(Collectors.toList());
            if (insList.size() < totalSize) {
                detailInfo = ResourceUtil.getMessage("get.poninstance.notMonitored",
                    new String[] {String.valueOf(totalSize), String.valueOf(totalSize - insList.size()),
                        String.valueOf(insList.size())});
                PonEventDetailUtils.publishEventToClient(eventID,
                    new EventDetail(String.valueOf(new Date().getTime()), detailInfo));
            }
        }
        return insList;
    }

    public Map<String, Object> batchDeteleInstance(List<PonMonitorInstanceResource> resList) {
        // Entries with an empty uuid or a non-positive neId are left out of their list. Both lists
        // go into one delete request for this resource type, with device IDs as strings, and the
        // service's response map is returned unchanged.
        List<String> uuidList = new ArrayList<>(resList.size());

        List<String> devIdList = new ArrayList<>(resList.size());
        String resType = getResType().name();
        for (PonMonitorInstanceResource res : resList) {
            if (StringUtils.isNotEmpty(res.getUuid())) {
                uuidList.add(res.getUuid());
            }
            if (res.getNeId() > 0) {
                devIdList.add(String.valueOf(res.getNeId()));
            }
        }

        PonInstanceQueryReq req = new PonInstanceQueryReq();
        req.setResType(resType);
        req.setUuidList(uuidList);
        req.setDevIdList(devIdList);
        return  perfMonitorInstanceRoaRes.delInstance(req);
    }

    // get device's pon resource type.
    protected abstract EnumPonInstanceType getResType();

    /**
     * Receives the raw resource row and the ifIndex text from doPopulateRes, which may already be
     * offset from a negative value; the returned text becomes the resource's ifIndex.
     */
    protected abstract String getIfIndex(Map<String, Object> result, String ifIndex);

    private List<Map<String, Object>> getResFromDb(QueryResConditionParam param) {
        // Returns null when the response has no "data" entry; both callers treat that as no rows.
        return (List<Map<String, Object>>) ponResResource.getPonRes(getResType().name(), param).get("data");
    }

    public List<Map<String, String>> getInsListFromDb(PonInstanceQueryReq ponInstanceQueryReq) {
        // Returns null when the response lacks "data"; each caller in this class checks for that.
        return (List<Map<String, String>>) perfMonitorInstanceRoaRes.queryInstance(ponInstanceQueryReq).get("data");
    }


    public List<Collection<PonMonitorInstance>> convertResToInstance(List<PonMonitorInstanceResource> resList,
        EnumPonInstanceCollectType cType) {
        // Builds instance batches for new resources from the indicator definitions of this type
        // and collect type. GPONONU in BULK also gets a second set built from ONUSTATE indicators
        // over the same resources.
        EnumPonInstanceType rType = getResType();
        List<Collection<PonMonitorInstance>> ponInstanceList = new ArrayList<>();
        ponInstanceList.addAll(convertToMonistorInstance(resList, cType, rType));

        if (rType.equals(EnumPonInstanceType.GPONONU)) {
            if (cType.equals(EnumPonInstanceCollectType.BULK)) {
                ponInstanceList.addAll(convertToMonistorInstance(resList, cType, EnumPonInstanceType.ONUSTATE));
            }
        }

        return ponInstanceList;
    }

    private List<Collection<PonMonitorInstance>> convertToMonistorInstance(List<PonMonitorInstanceResource> resList,
        EnumPonInstanceCollectType cType, EnumPonInstanceType rType) {
        // Each page of up to 1000 resources becomes one collection holding one instance per period
        // that has indicators. Example: 1500 resources with indicators at 300 and 900 give two
        // collections of two instances each. With no indicators, each page gives an empty
        // collection.
        Map<Integer, List<String>> everyPeriodIndicators = formatPeriodIndicatores(cType, rType);
        List<List<PonMonitorInstanceResource>> pagePonReses = convertToPonResToPage(resList);
        List<Collection<PonMonitorInstance>> pongMonitorINstanceList = new ArrayList<>(pagePonReses.size());
        for (List<PonMonitorInstanceResource> pagePonRese : pagePonReses) {
            pongMonitorINstanceList.add(convertResToInstance(pagePonRese, everyPeriodIndicators, rType));
        }
        return pongMonitorINstanceList;
    }

    private Collection<PonMonitorInstance> convertResToInstance(List<PonMonitorInstanceResource> ponRes,
        Map<Integer, List<String>> everyPeriodIndicators, EnumPonInstanceType rType) {
        // Indicator IDs are joined with commas, so [1, 2] gives "1,2"; the type ID comes from
        // rType.getResType().
        List<PonMonitorInstance> ponMonitorInstanceList = new ArrayList<>(everyPeriodIndicators.size());
        Iterator<Map.Entry<Integer, List<String>>> periodIndicatorIterator = everyPeriodIndicators.entrySet().iterator();
        while (periodIndicatorIterator.hasNext()) {
            Map.Entry<Integer, List<String>> tempPeriod = periodIndicatorIterator.next();
            PonMonitorInstance ponMonitorInstance = new PonMonitorInstance();
            ponMonitorInstance.setPeriod(tempPeriod.getKey());
            ponMonitorInstance.setIndicatorIDList(StringUtils.join(tempPeriod.getValue(), ","));
            ponMonitorInstance.setResTypeID(rType.getResType());
            ponMonitorInstanceList.add(ponMonitorInstance);
        }
        // Resources are added only after every instance exists, and each instance receives all
        // resources of the page.
        for (PonMonitorInstance ponMonitorInstance : ponMonitorInstanceList) {
            ponMonitorInstance.getResList().addAll(ponRes);
        }
        return ponMonitorInstanceList;
    }

    private List<List<PonMonitorInstanceResource>> convertToPonResToPage(List<PonMonitorInstanceResource> resList) {
        List<List<PonMonitorInstanceResource>> ponPageResource = new ArrayList<>();
        // pageNum is the ceiling of size / 1000. For example, 2500 resources give 2 + 1 = 3 pages:
        // [0,1000), [1000,2000) and [2000,2500). An empty list gives none. The pages are subList
        // views of resList, so resList must not be changed structurally while they are in use.
        int pageNum = resList.size() / EMSCONFIG_MAX_REQUEST_SIZE
            + (resList.size() % EMSCONFIG_MAX_REQUEST_SIZE > 0 ? 1 : 0);
        for (int currentPage = 0; currentPage < pageNum; currentPage++) {
            List<PonMonitorInstanceResource> tempPonRes = null;
            if (pageNum == currentPage + 1) {
                tempPonRes = resList.subList(currentPage * EMSCONFIG_MAX_REQUEST_SIZE, resList.size());
            } else {
                tempPonRes = resList.subList(currentPage * EMSCONFIG_MAX_REQUEST_SIZE, (currentPage + 1)
                    * EMSCONFIG_MAX_REQUEST_SIZE);
            }
            if (ObjectUtils.notEqual(tempPonRes, null)) {
                ponPageResource.add(tempPonRes);
            }
        }
        return ponPageResource;
    }

    private Map<Integer, List<String>> formatPeriodIndicatores(EnumPonInstanceCollectType cType,
        EnumPonInstanceType rType) {
        // Groups indicator IDs by the period each definition carries, in the order the service
        // returns them; a period with no definition gets no entry.
        Map<Integer, List<String>> everyPeriodIndicators = new HashMap<>();
        PonIndicator ponIndicatorParam = new PonIndicator(rType, cType, null, null, true);
        List<PonIndicator> ponIndicatores = indiService.getIndicatorsFromDB(ponIndicatorParam);
        for (PonIndicator ponIndicator : ponIndicatores) {
            List<String> indicatoresIdes = everyPeriodIndicators.get(ponIndicator.getPeriod());
            if (indicatoresIdes == null) {
                List<String> indicatoresId = new ArrayList<>();
                indicatoresId.add(Integer.toString(ponIndicator.getIndicator()));
                everyPeriodIndicators.put(ponIndicator.getPeriod(), indicatoresId);
            } else {
                indicatoresIdes.add(Integer.toString(ponIndicator.getIndicator()));
            }
        }
        return everyPeriodIndicators;
    }

    private List<Collection<PonMonitorInstance>> convertInstance(List<PonMonitorInstanceResource> resList,
        EnumPonInstanceCollectType cType, int period, String indicators, EnumPonInstanceType rType) {
        // Splits resList into batches of at most 1000, each a single instance wrapped in its own
        // list, and stamps period, collect type and indicators on every resource. Example: 2500
        // resources close batches at counts 1000, 2000 and 2500. An empty list gives no batches.
        List<Collection<PonMonitorInstance>> retList = new ArrayList<>();
        List<PonMonitorInstance> insList = new ArrayList<>();
        int count = 0;
        PonMonitorInstance instance = new PonMonitorInstance();
        for (PonMonitorInstanceResource res : resList) {
            res.setPeriod(period);
            res.setCollectType(cType.name());
            res.setIndicators(indicators);
            instance.getResList().add(res);
            count++;
            // count == size closes the last, shorter batch. When size is a multiple of 1000 both
            // tests hold at the end, and the batch is still added only once.
            if ( (count == resList.size()) || (count % EMSCONFIG_MAX_REQUEST_SIZE == 0)) {
                instance.setPeriod(period);
                instance.setIndicatorIDList(indicators);
                instance.setResTypeID(rType.getResType());
                insList.add(instance);
                retList.add(insList);
                instance = new PonMonitorInstance();
                insList = new ArrayList<>();
            }
        }
        return retList;
    }

    private int getPonPeriod(PonMonitorInstanceResource res) {
        // A period of zero or below becomes 900, and EthernetPort always gets 300, whatever the
        // resource held.
        int period = res.getPeriod();
        if (period <= 0) {
            period = DEFAULT_PON_PERIOD;
        }
        EnumPonInstanceType type = getResType();
        switch (type) {
            case EthernetPort:
                period = FIVE_MIN_PERIOD;
                break;
            default:
                break;
        }
        return period;
    }

    private static class MapTypeReference extends TypeReference<Map<String, String>> {
    }

}
