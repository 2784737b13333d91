/*
 * Fills monitoring fields into interface rows and fetches interface inventory records, both in
 * batches of 100 per remote query. rectifyMonitorProperties splits the rows and collects each
 * batch's dsrcresid values. It queries 4K monitor instances by those values and hands the batch
 * and the response to rectifyMonitorStatus, which writes the results into the caller's row maps in
 * place. fillOpticalPowerID sends uuid batches to the inventory query and gathers the returned
 * rows.
 */
package com.misara.srv.monitorinstance.common;

import com.google.common.collect.Lists;
import com.huawei.bsp.exception.OSSException;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInventoryUtil;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;
import com.misara.srv.monitorinstance.model.MonitorResCondition;
import com.misara.srv.monitorinstance.proxy.K4MonitorInstanceProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 * The monitor instance utils
 */
public final class MonitorInsResNumUtil {
    private static final Logger LOGGER = MisaraLogFactory.getRunLogger();

    private static final String COMMA = ",";

    private static final String OPEN_RIGHT = ")";

    /**
     * Batch size for every remote query; 250 input rows give batches of 100, 100 and 50.
     */
    private static final int EACH_REST_QUERY_REQ_SIZE = 100;

    private MonitorInsResNumUtil() {
    }

    /**
     * Get the monitor Res from the database, and then, rectify
     * the interface list
     *
     * @param ipIfs interface list
     * @throws OSSException OSSException
     */
    public static void rectifyMonitorProperties(List<Map<String, Object>> ipIfs) throws OSSException {
        List<List<Map<String, Object>>> splitIpIfs;
        List<Map<String, Object>> responseMap;
        Set<String> dsrcResID;

        // The batches are views over ipIfs, so the maps changed later are the caller's own.
        splitIpIfs = chopped(ipIfs, EACH_REST_QUERY_REQ_SIZE);
        for (List<Map<String, Object>> splitIfs : splitIpIfs) {
            dsrcResID = getDsrcResIDSet(splitIfs);

            MonitorResCondition monitorResCondition = new MonitorResCondition();
            monitorResCondition.getFilter().setDsrcResID(dsrcResID.toArray(new String[0]));
            responseMap = K4MonitorInstanceProxy.get4kInstanceByDsrcResID(monitorResCondition);
            if (CollectionUtils.isNotEmpty(responseMap)) {
                LOGGER.info("[MonitorInstance] COMMON: Response of querying MonitorResource from DB : row {}",
                        responseMap.size());
                rectifyMonitorStatus(splitIfs, responseMap);
                continue;
            }
            // A batch with an empty response keeps its rows unchanged, and the loop goes on to the
            // next batch.
            LOGGER.error("there has not data in rectifyMonitorProperties");
        }
    }

    /**
     * fill opticalPowerId
     *
     * @param uuids the uuid list.
     * @return the interface inventory records.
     */
    public static List<Map<String, Object>> fillOpticalPowerID(List<String> uuids) {
        List<String> fields = Arrays.asList("entPhysicalName", "uuid");
        Map<String, Object> filter = new HashMap<>(1);
        List<List<String>> splitIpIfs = chopped(uuids, EACH_REST_QUERY_REQ_SIZE);
        List<Map<String, Object>> resultList = new ArrayList<>(uuids.size());
        for (List<String> uuid : splitIpIfs) {
            // One filter map is reused, so each batch replaces the previous uuid list before its
            // query.
            filter.put("uuid", uuid);
            List<Map<String, Object>> devInfo;
            try {
                devInfo = PerfInventoryUtil.queryGPInventory("NEInterface", fields, filter);
                if (CollectionUtils.isNotEmpty(devInfo)) {
                    resultList.addAll(devInfo);
                }
            } catch (ServiceException e) {
                // A failing batch is logged and skipped while the other batches still add their
                // rows, so the result may be partial.
                LOGGER.error("[MonitorInstance] BATCH WORKER: Get devInfo ServiceException", e);
            }
        }
        return resultList;
    }

    /**
     * split the array for stringList base on length secSel
     *
     * @param list    the array to be splited
     * @param secSel length
     * @param <T>    type
     * @return List after splited
     */
    public static <T> List<List<T>> chopped(List<T> list, final int secSel) {
        // Lists.partition returns consecutive sublist views, the last possibly shorter; an empty
        // list gives no partitions and a non-positive size throws IllegalArgumentException.
        return Lists.partition(list, secSel);
    }

    private static Set<String> getDsrcResIDSet(List<Map<String, Object>> ipIfs) {
        Set<String> ids = new HashSet<>(ipIfs.size());
        // A row without dsrcresid adds the text "null", because Objects.toString turns null into
        // that string.
        ipIfs.forEach(ipIf -> ids.add(Objects.toString(ipIf.get("dsrcresid"))));
        return ids;
    }

    private static void rectifyMonitorStatus(List<Map<String, Object>> ipInterfaceList,
                                             List<Map<String, Object>> monitorResList) {
        // Keyed by showName, so when two rows share a showName the later one wins.
        Map<String, Map<String, Object>> nameContainer = new HashMap<>();
        monitorResList.forEach(monitorRes -> nameContainer.put(String.valueOf(monitorRes.get("showName")), monitorRes));
        LOGGER.debug("[MonitorInstance] COMMON: Get MonitorResource res:{}", nameContainer);
        for (Map<String, Object> ipInterface : ipInterfaceList) {
            // The raw showname value is the lookup key, so it matches only when it equals a
            // stringified showName.
            Map<String, Object> monitorRes = nameContainer.get(ipInterface.get("showname"));
            // Unmatched rows get -1. A matched row needs an ismonitored whose text parses as an
            // int, such as 1 or "1"; otherwise parseInt throws and the rows after it are left
            // unchanged.
            int ismonitored = Integer.parseInt(String
                    .valueOf(monitorRes == null ? -1 : monitorRes.get("ismonitored")));
            ipInterface.put("ismonitored", ismonitored);
            ipInterface.put("monitored", ismonitored);
            ipInterface.put("uuid", monitorRes == null ? null : monitorRes.get("uuid"));
            ipInterface.put("restype", monitorRes == null ? null : monitorRes.get("resType"));
            ipInterface.put("period", monitorRes == null ? 0 : monitorRes.get("period"));
            // ifindex is written only on a match, so an unmatched row keeps any ifindex it already
            // had.
            if (monitorRes != null) {
                ipInterface.put("ifindex", monitorRes.get("ifIndex"));
            }
        }
    }
}
