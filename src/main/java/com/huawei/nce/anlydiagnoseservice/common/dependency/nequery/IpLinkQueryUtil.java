/*
 * Reads the IPLink inventory table through the static PerfInvService.queryInventory, asking for
 * the six end-point properties, and turns every returned row into a PointToPointLink.
 * queryAllIpLink makes one call with page size 500 and hands a non-empty result to
 * buildIpLinkInfos, which maps each row through buildIpLinkInfo.
 */
package com.huawei.nce.anlydiagnoseservice.common.dependency.nequery;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.model.PointToPointLink;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvDatas;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.util.CollectionUtils;

/**
 * Holds only static members; the private constructor keeps it from being instantiated.
 */
public final class IpLinkQueryUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(IpLinkQueryUtil.class);
    /**
     * The same six names are read back from each row in buildIpLinkInfo, so a name added here also
     * needs a matching read there.
     */
    private static final List<String> QUERY_PROPERTY_NAMES = Collections.unmodifiableList(
            Arrays.asList("aEndDeviceID",
                    "aEndDeviceName",
                    "aEndInterfaceName",
                    "zEndDeviceID",
                    "zEndDeviceName",
                    "zEndInterfaceName"));
    private static final String A_END_DEVICE_ID = "aEndDeviceID";
    private static final String A_END_DEVICE_NAME = "aEndDeviceName";
    private static final String A_END_INTERFACE_NAME = "aEndInterfaceName";
    private static final String Z_END_DEVICE_ID = "zEndDeviceID";
    private static final String Z_END_DEVICE_NAME = "zEndDeviceName";
    private static final String Z_END_INTERFACE_NAME = "zEndInterfaceName";
    private static final String TABLE_NAME = "IPLink";
    private static final int PAGE_SIZE = 500;

    private IpLinkQueryUtil() {

    }

    /**
     * query all ip link info
     *
     * @return list of point to point link.
     */
    public static List<PointToPointLink> queryAllIpLink() throws ServiceException {
        LOGGER.warn("begin to query IP link");
        // A single call with a page size of 500; the three null arguments are passed through
        // unchanged.
        PerfInvDatas ipLinks = PerfInvService.queryInventory(TABLE_NAME,
                PAGE_SIZE,
                null,
                QUERY_PROPERTY_NAMES,
                null,
                null);

        // Returns an empty list instead of an error when the table yields no rows.
        if (CollectionUtils.isEmpty(ipLinks.getDatas())) {
            LOGGER.error("IPLink info not exist");
            return Collections.emptyList();
        }

        return buildIpLinkInfos(ipLinks);
    }

    private static List<PointToPointLink> buildIpLinkInfos(PerfInvDatas ipLinks) {
        // The outer map's keys are ignored; the links follow the iteration order of its values.
        Map<String, Map<String, Object>> invData = ipLinks.getDatas();
        return invData.values().stream()
                .map(IpLinkQueryUtil::buildIpLinkInfo)
                .collect(Collectors.toList());
    }

    private static PointToPointLink buildIpLinkInfo(Map<String, Object> info) {
        // Each property is converted with toString, so a row lacking any of the six properties
        // throws NullPointerException and no list is returned.
        return PointToPointLink.builder()
                .aEndDeviceId(info.get(A_END_DEVICE_ID).toString())
                .aEndDeviceName(info.get(A_END_DEVICE_NAME).toString())
                .aEndInterfaceName(info.get(A_END_INTERFACE_NAME).toString())
                .zEndDeviceId(info.get(Z_END_DEVICE_ID).toString())
                .zEndDeviceName(info.get(Z_END_DEVICE_NAME).toString())
                .zEndInterfaceName(info.get(Z_END_INTERFACE_NAME).toString())
                .build();
    }
}
