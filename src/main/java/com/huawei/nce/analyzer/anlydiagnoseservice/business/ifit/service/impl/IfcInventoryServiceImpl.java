/*
 * Resolves IP interface inventory records from numeric device IDs and interface indexes, and maps
 * iFIT performance records to the interfaces at both ends of each measured flow. Each lookup sends
 * one filtered, uuid-sorted page query to the inventory service and converts the first returned
 * entry into an IpInterfaceInv. getIpInterfaceByIfits calls that lookup twice per record. The
 * class keeps no state beyond its constants.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.service.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.api.IpInterfaceInv;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.service.IfcInventoryService;
import com.huawei.nce.anlymodellib.domainservice.query.PerfData;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvDatas;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class IfcInventoryServiceImpl implements IfcInventoryService {
    private static final Logger LOGGER = OssLogFactory.getLogger(IfcInventoryServiceImpl.class);
    /**
     * These are passed as the page size and page offset of the single inventory query; no further
     * pages are requested.
     */
    private static final int QUERY_PERF_INV_PAGE_LIMIT = 10;
    private static final int QUERY_PERF_INV_PAGE_OFFSET = 1;
    private static final String IFC_PRO_UUID = "uuid";
    private static final String IFC_PRO_INDEX = "ifIndex";
    private static final String IFC_PRO_NAME = "showName";
    private static final String IFC_PRO_DEV_ID = "devID";
    private static final String IFC_PRO_DEV_NAME = "devName";
    private static final String IP_INTERFACE = "IPInterface";
    private static final String ASC = "asc";

    @Override
    public Optional<IpInterfaceInv> queryIfcInvByNeIdAndIfcIndex(String neId, String ifIndex) {
        LOGGER.info("Begin to query Ifc by netId = {} ifIndex = {}", neId, ifIndex);
        List<String> orderByProps = new ArrayList<>();
        orderByProps.add(IFC_PRO_UUID);
        List<String> props = new ArrayList<>();
        props.add(IFC_PRO_UUID);
        props.add(IFC_PRO_INDEX);
        props.add(IFC_PRO_NAME);
        props.add(IFC_PRO_DEV_ID);
        props.add(IFC_PRO_DEV_NAME);
        Map<String, Object> filterMap = new HashMap<>(16);
        // Both conversions sit outside the try block, so a null or non-numeric neId or ifIndex
        // throws NumberFormatException to the caller instead of returning empty.
        filterMap.put(IFC_PRO_DEV_ID, Long.valueOf(neId));
        filterMap.put(IFC_PRO_INDEX, Integer.valueOf(ifIndex));
        PerfInvDatas batchDatas = null;
        try {
            batchDatas = PerfInvService.queryInventory(IP_INTERFACE, QUERY_PERF_INV_PAGE_LIMIT,
                    QUERY_PERF_INV_PAGE_OFFSET, filterMap, props, orderByProps, ASC);
            Set<Map.Entry<String, Map<String, Object>>> entries = batchDatas.getDatas().entrySet();
            // This loop only logs each returned row; the results are read again below.
            for (Map.Entry<String, Map<String, Object>> entry : entries) {
                LOGGER.info(
                        "End query Ifc key = {} ifIndex = {} showName = {} devID = {} devName = {} uuid = {}",
                        entry.getKey(), entry.getValue().get(IFC_PRO_INDEX), entry.getValue().get(IFC_PRO_NAME),
                        entry.getValue().get(IFC_PRO_DEV_ID),
                        entry.getValue().get(IFC_PRO_DEV_NAME), entry.getValue().get(IFC_PRO_UUID));
            }
        } catch (ServiceException e) {
            LOGGER.error("queryInventory failed: {}", e.getMessage());
            // A ServiceException is logged and turned into an empty Optional, the same outcome as
            // finding no row.
            return Optional.empty();
        }
        Set<Map.Entry<String, Map<String, Object>>> items = batchDatas.getDatas().entrySet();

        if (items.isEmpty()) {
            LOGGER.error("queryInventory returned empty result");
            return Optional.empty();
        }

        // Duplicates are tolerated: a warning is logged and the first entry the map's iterator
        // yields is used. That entry is the lowest uuid only if the map keeps the query's
        // ascending order.
        if (items.size() > 1) {
            LOGGER.warn("queryInventory returned more than one result");
        }

        Map.Entry<String, Map<String, Object>> rawData = items.iterator().next();
        return Optional.of(rawQueryResultToIpInterfaceInv(rawData));
    }

    @Override
    public List<IpInterfaceInv> getIpInterfaceByIfits(List<PerfData> ifitPerfDatas) {
        List<IpInterfaceInv> ipInterfaceInvs = new LinkedList<>();
        for (PerfData perfData : ifitPerfDatas) {
            // Each of the four properties must be present, because changeInstance throws
            // NullPointerException on a missing value, which aborts the whole list.
            String inifIndex = changeInstance(perfData.getPropertyKeyValues().get("IFIT_INIF_INDEX"));
            String inifNeId = changeInstance(perfData.getPropertyKeyValues().get("ne_id"));
            String outifIndex = changeInstance(perfData.getPropertyKeyValues().get("IFIT_OUTIF_INDEX"));
            String outifNeId = changeInstance(perfData.getPropertyKeyValues().get("dst_ne_id"));

            // The inbound-index interface on ne_id is tagged "out", and the outbound-index
            // interface on dst_ne_id is tagged "in". An empty lookup is skipped, so each record
            // adds zero, one or two entries, with the inbound one first.
            Optional<IpInterfaceInv> inifIpInterface = queryIfcInvByNeIdAndIfcIndex(inifNeId, inifIndex);
            inifIpInterface.ifPresent(ipInterfaceInv -> ipInterfaceInv.setDirection("out"));
            inifIpInterface.ifPresent(ipInterfaceInvs::add);

            Optional<IpInterfaceInv> outifIpInterface = queryIfcInvByNeIdAndIfcIndex(outifNeId, outifIndex);
            outifIpInterface.ifPresent(ipInterfaceInv -> ipInterfaceInv.setDirection("in"));
            outifIpInterface.ifPresent(ipInterfaceInvs::add);
        }
        return ipInterfaceInvs;
    }

    private IpInterfaceInv rawQueryResultToIpInterfaceInv(Map.Entry<String, Map<String, Object>> rawData) {
        IpInterfaceInv ipInterfaceInv = new IpInterfaceInv();
        // The uuid is taken from the result map's key, not from the requested uuid property.
        ipInterfaceInv.setUuid(rawData.getKey());
        ipInterfaceInv.setIfIndex(changeInstance(rawData.getValue().get(IFC_PRO_INDEX)));
        ipInterfaceInv.setShowName(changeInstance(rawData.getValue().get(IFC_PRO_NAME)));
        ipInterfaceInv.setDevID(changeInstance(rawData.getValue().get(IFC_PRO_DEV_ID)));
        ipInterfaceInv.setDevName(changeInstance(rawData.getValue().get(IFC_PRO_DEV_NAME)));
        return ipInterfaceInv;
    }

    /**
     * Strings pass through unchanged, and any other object is rendered with toString(), so a Long
     * 42 becomes "42". A null argument throws NullPointerException.
     */
    public static String changeInstance(Object object) {
        if (object instanceof String) {
            return (String) object;
        } else {
            return object.toString();
        }
    }
}
