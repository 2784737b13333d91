/*
 * Resolves uuid and longid values for a batch of scanned resources of one type, keyed by the
 * base64 form of each resource's exid. getUuidByProperty builds an exid per entry and serves hits
 * from a static NE cache. It looks the rest up in chunks, creates longids for NE exids that are
 * still unknown, and lines the results up with the input order. The static neExidUuidMap is filled
 * only from NE batches. Later ONT batches read it to get the NE longid used in ONT exids.
 */
package com.huawei.nce.anly.inv.cbb.nativekey;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.invidgenerator.sdk.IDGenerator;
import com.huawei.nce.anly.inv.cbb.IDGenProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ScanNativeKeyUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(ScanNativeKeyUtil.class);

    /**
     * NE cache keyed by base64 exid, holding maps with exid, uuid and longid; no code here removes
     * entries.
     */
    private static Map<String, Map<String, String>> neExidUuidMap = new HashMap<>();

    private ScanNativeKeyUtil() {

    }


    /**
     * 获取资源的UUID
     */
    public static List<Map<String, String>> getUuidByProperty(String resType, List<Map<String, String>> propertyList) {
        //获取neLongId，给Ont创建外部标识
        String neLongId = getNeLongId(resType, propertyList);

        // Resolved maps in no fixed order; parseData matches them back by exid.
        List<Map<String, String>> uuidLongIdList = new ArrayList<>(propertyList.size());
        // Exids not found in the cache, to be looked up and, for NEs, created.
        List<String> needQExidList = new ArrayList<>(propertyList.size());
        // One entry per input, in input order, so the output lines up with propertyList.
        List<String> allExidList = new ArrayList<>(propertyList.size());

        LOGGER.warn("[longidCreate]getUuid resType:{} start.propertySize:{},neIp:{}", resType, propertyList.size(),
                                                    propertyList.get(0).get(ScanResKeyEnum.MEIP.getId()));
        for (Map<String, String> propertyMap : propertyList) {
            String exidStr = ScanExidUtil.getExidKey(resType, propertyMap, neLongId);
            if (StringUtils.isEmpty(exidStr)) {
                // The placeholder keeps the position; parseData answers it with an empty uuid.
                allExidList.add(ScanConstant.EXID_FAIL);
                continue;
            }
            String exidKey = IDGenProxy.getBase64ExidString(exidStr);
            // The cache is filled only from NE results, so hits come from NE batches.
            Map<String, String> uuidLongIdMap = neExidUuidMap.get(exidKey);
            if (uuidLongIdMap != null) {
                uuidLongIdList.add(uuidLongIdMap);
            } else {
                needQExidList.add(exidKey);
            }
            allExidList.add(exidKey);
        }

        // Existing ids are looked up first. Creation then runs, for NE scans only, for the exids
        // that were not found.
        addLongId(uuidLongIdList, needQExidList);
        createNeLongIds(resType, uuidLongIdList, needQExidList);
        return parseData(resType, uuidLongIdList, allExidList);
    }


    /**
     * 查询longid
     */
    private static void addLongId(List<Map<String, String>> uuidLongIdList, List<String> exidList) {
        try {
            // Chunks of at most 2000; e.g. 4500 exids make calls of 2000, 2000 and 500.
            for (List<String> subIdList : splitList(exidList, ScanConstant.MAX_EXID_NUM)) {
                List<Map<String, String>> result = IDGenProxy.getIDMapByExids(subIdList);
                LOGGER.warn("[longidGet]get longid.subIdList:{},result:{}", subIdList.size(), result.size());
                if (CollectionUtils.isNotEmpty(result)) {
                    // Result maps are read by their exid, uuid and longid keys in parseData and
                    // createNeLongIds.
                    uuidLongIdList.addAll(result);
                }
            }
        } catch (ServiceException e) {
            // A ServiceException skips the remaining chunks; results already added stay.
            LOGGER.error("[longidCreate]create longid failed. error: {}", e);
        }
    }

    /**
     * 解析数据
     */
    private static List<Map<String, String>> parseData(String resType,
                                                       List<Map<String, String>> uuidLongIdList,
                                                       List<String> allExidList) {
        Map<String, Map<String, String>> exidUuidMap = new HashMap<>(uuidLongIdList.size());

        // A later map with the same exid replaces an earlier one.
        for (Map<String, String> idMap : uuidLongIdList) {
            //网元外部id
            if (resType.equals(ScanConstant.SCAN_NE)) {
                // Only NE results refresh the shared cache, including longids created in this
                // call.
                neExidUuidMap.put(getValue(idMap, ScanConstant.EXID), idMap);
            }
            exidUuidMap.put(getValue(idMap, ScanConstant.EXID), idMap);
        }
        int exidFail = 0;
        int existUuid = 0;
        int existNoUuid = 0;

        List<Map<String, String>> resultList = new ArrayList<>(allExidList.size());
        for (String exid : allExidList) {
            // Failed exid: the uuid is empty and no longid key is set.
            if (ScanConstant.EXID_FAIL.equals(exid)) {
                Map<String, String> resultMap = new HashMap<>(1);
                resultMap.put(ScanConstant.UUID, "");
                resultList.add(resultMap);
                exidFail++;
                continue;
            }
            Map<String, String> uuidLongIdMap = exidUuidMap.get(exid);
            // Known exid: uuid and longid are copied from the service or cache map.
            if (uuidLongIdMap != null) {
                Map<String, String> resultMap = new HashMap<>(1);
                resultMap.put(ScanConstant.UUID, getValue(uuidLongIdMap, ScanConstant.UUID));
                resultMap.put(ScanConstant.LONGID, getValue(uuidLongIdMap, ScanConstant.LONGID));
                resultList.add(resultMap);
                existUuid++;
            } else {
                Map<String, String> resultMap = new HashMap<>(1);
                // Unresolved exid: a fresh uuid is generated and returned without a longid; it is
                // not stored or cached.
                String resId = IDGenerator.getInstance().createID();
                resultMap.put(ScanConstant.UUID, resId);
                LOGGER.warn("[longidCreate]uuid create exidStr:{},resId:{}", exid, resId);
                resultList.add(resultMap);
                existNoUuid++;
            }
        }
        LOGGER.warn("[longidCreate]getUuid resType:{} end.allExid:{},exidFail:{},existUuid:{},existNoUuid:{}", resType,
            allExidList.size(), exidFail, existUuid, existNoUuid);
        return resultList;
    }

    /**
     * 为网元创建longid
     */
    private static void createNeLongIds(String resType,
                                        List<Map<String, String>> uuidLongIdList,
                                        List<String> allExidList) {
        List<Map<String, String>> exids = new ArrayList<>(allExidList.size());

        // Only NE exids that neither the cache nor the lookup resolved are created.
        if (resType.equalsIgnoreCase(ScanConstant.SCAN_NE)) {
            // Seeded with every exid already resolved. A false return from add then skips those
            // exids and any repeats within the list, so each exid is created at most once.
            Set<String> knownExids = new HashSet<>();
            for (Map<String, String> idMap : uuidLongIdList) {
                knownExids.add(getValue(idMap, ScanConstant.EXID));
            }
            for (String exid : allExidList) {
                if (!knownExids.add(exid)) {
                    continue;
                }
                Map<String, String> exidMap = new HashMap<>(2);
                // Each new exid is sent to the service together with a freshly generated uuid.
                exidMap.put(ScanConstant.UUID, IDGenerator.getInstance().createID());
                exidMap.put(ScanConstant.EXID, exid);
                exids.add(exidMap);
            }
        }

        // Non-NE types and fully resolved batches make no create call.
        if (CollectionUtils.isEmpty(exids)) {
            return;
        }
        try {
            for (List<Map<String, String>> subIdList : splitList(exids, ScanConstant.MAX_EXID_NUM)) {
                List<Map<String, String>> neResult = IDGenProxy.createLongidsByExids(subIdList);
                LOGGER.warn("[longidCreate]create longid.subIdList:{},neResult:{}", subIdList.size(),
                    neResult.size());
                if (CollectionUtils.isNotEmpty(neResult)) {
                    uuidLongIdList.addAll(neResult);
                }
            }
        } catch (ServiceException | IOException e) {
            // Either exception skips the remaining chunks; results already added stay.
            LOGGER.error("[longidCreate]create longid failed. error: {}", e.getMessage());
        }
    }

    /**
     * 获取网元长ID
     */
    private static String getNeLongId(String resType, List<Map<String, String>> propertyList) {
        String neLongId = "";
        // Only ONT batches need the NE longid; other types get an empty string.
        if (resType.equals(ScanConstant.SCAN_ONU)) {
            // The NE exid is built from the first entry's MEIP in the single-key form used for
            // NEs; the longid found is used for every entry of the batch.
            String neExidKey = IDGenProxy.getBase64ExidString(
                    ScanExidUtil.buildExid(propertyList.get(0).get(ScanResKeyEnum.MEIP.getId())));
            Map<String, String> uuidLongIdMap = neExidUuidMap.get(neExidKey);
            if (uuidLongIdMap != null) {
                neLongId = getValue(uuidLongIdMap, ScanConstant.LONGID);
            } else {
                // Cache miss: a one-exid lookup. A miss or a ServiceException leaves the result
                // empty, and the ONT exids then use MEIP in their NE field.
                List<String> neExidList = new ArrayList<>(1);
                neExidList.add(neExidKey);
                try {
                    List<Map<String, String>> uuidLongIdList = IDGenProxy.getIDMapByExids(neExidList);
                    if (CollectionUtils.isNotEmpty(uuidLongIdList)) {
                        neLongId = uuidLongIdList.get(0).get(ScanConstant.LONGID);
                    }
                } catch (ServiceException e) {
                    LOGGER.error("[longidCreate]create ne longid failed. error: {}", e.getMessage());
                }
            }
        }
        return neLongId;
    }

    public static String getValue(Map<String, String> propertyMap, String key) {
        return propertyMap.get(key);
    }

    //将列表拆成子列表
    private static <T> List<List<T>> splitList(Collection<T> col, int size) {
        // Copied to a list so that ListUtils.partition can split it into consecutive sublists of
        // the given size, the last one possibly shorter.
        List<T> all = new ArrayList<>(col);
        return ListUtils.partition(all, size);
    }
}
