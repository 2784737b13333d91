/*
 * Produces the values for a component-ID parameter as a list of single-entry maps, each mapping
 * the parameter name to one ID. getComponentIDs first asks isComponented whether any command
 * result row's name equals the service type. If so, it fetches master and slave slot IDs from
 * PlatformParamUtil, and getComponentMap compares them to pick one of two fixed ID pairs for that
 * service type; otherwise it uses the board IDs passed in. fillParamValue then emits only the
 * master value for master-only parameter names and both values for the rest, skipping empty ones.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public final class CustomParamUtil {
    /**
     * Each service type has a master-only name (m prefix) and a name that receives both master and
     * slave values.
     */
    public static final String OPT_MASTER_SCC_BOARD_ID = "mOptSccBid";
    public static final String OPT_SCC_BOARD_ID = "optSccBid";
    public static final String OTN_MASTER_SCC_BOARD_ID = "mOtnSccBid";
    public static final String OTN_SCC_BOARD_ID = "otnSccBid";
    public static final String PKT_MASTER_SCC_BOARD_ID = "mPktSccBid";
    public static final String PKT_SCC_BOARD_ID = "pktSccBid";

    /**
     * Keys of the internal map built by getValueMap and read back in getComponentIDs.
     */
    private static final String MSATER_COMPONENTID = "mComponentID";
    private static final String SLAVE_COMPONENTID = "sComponentID";

    public static final List<String> COMPONENT_ID_PARAM_LIST = Collections.unmodifiableList(Arrays.asList(
            OPT_MASTER_SCC_BOARD_ID, OPT_SCC_BOARD_ID, OTN_MASTER_SCC_BOARD_ID, OTN_SCC_BOARD_ID, PKT_MASTER_SCC_BOARD_ID,
            PKT_SCC_BOARD_ID));

    /**
     * Names listed here get only the master ID from fillParamValue; any other name gets the master
     * ID and then the slave ID.
     */
    private static final List<String> MASTER_COMPONENT_ID_PARAM_LIST =
            Collections.unmodifiableList(Arrays.asList(OPT_MASTER_SCC_BOARD_ID, OTN_MASTER_SCC_BOARD_ID, PKT_MASTER_SCC_BOARD_ID));

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CustomParamUtil.class);

    private CustomParamUtil() {
    }

    /**
     * cmdResultMaps must be non-null, since isComponented iterates it. The result is empty when no
     * slot IDs are returned, when the master and slave slots are equal, or when the service type
     * is not optical, otn or pkt (ignoring case).
     */
    public static List<Map<String, String>> getComponentIDs(String param, String masterBid, String slaveBid, List<Map<String, String>> cmdResultMaps,
            String serviceType) {
        List<Map<String, String>> paramValueList = new ArrayList<>();
        if (isComponented(cmdResultMaps, serviceType)) {
            List<Integer> masterSlaveIdList = PlatformParamUtil.getMasterSlaveBoardSlotId();
            if (CollectionUtils.isEmpty(masterSlaveIdList)) {
                return paramValueList;
            }
            // 第一个元素是master，第二个元素是slave
            int mSccBid = masterSlaveIdList.get(0);
            // With only one slot ID the slave defaults to 0, so a positive master slot compares as
            // larger and takes the getValueBig pair.
            int slaveBidInt = 0;
            if (masterSlaveIdList.size() >= 2) {
                slaveBidInt = masterSlaveIdList.get(1);
            }
            // Example: service type otn with slots [3, 5] gives master 173 and slave 221; with [5,
            // 3] the pair is swapped to 221 and 173.
            Map<String, String> componentIDMap = getComponentMap(serviceType, mSccBid, slaveBidInt);
            if (MapUtils.isEmpty(componentIDMap)) {
                return paramValueList;
            }
            String mComponentID = componentIDMap.get(MSATER_COMPONENTID);
            String slaveComponentID = componentIDMap.get(SLAVE_COMPONENTID);
            fillParamValue(param, mComponentID, slaveComponentID, paramValueList);
        } else {
            // Outside the componented case the caller's board IDs are used as given, still
            // filtered through the master-only rule.
            fillParamValue(param, masterBid, slaveBid, paramValueList);
        }

        return paramValueList;
    }

    /**
     * For param otnSccBid with IDs 173 and 221 this adds {otnSccBid=173} and then {otnSccBid=221};
     * for mOtnSccBid it adds only {mOtnSccBid=173}.
     */
    private static void fillParamValue(String param, String mComponentID, String sComponentID, List<Map<String, String>> paramValueList) {
        if (MASTER_COMPONENT_ID_PARAM_LIST.contains(param)) {
            putParamVal2Map(param, mComponentID, paramValueList);
        } else {
            putParamVal2Map(param, mComponentID, paramValueList);
            putParamVal2Map(param, sComponentID, paramValueList);
        }
    }

    /**
     * Null or empty IDs are skipped, so the list gains zero, one or two entries, each a new
     * one-key map.
     */
    private static void putParamVal2Map(String param, String componentID, List<Map<String, String>> paramValueList) {
        if (StringUtils.isNotEmpty(componentID)) {
            Map<String, String> paramValueMap = new HashMap<>();

            paramValueMap.put(param, componentID);
            paramValueList.add(paramValueMap);
        }
    }

    /**
     * Compares the service type with each row's name value, ignoring case, and stops at the first
     * match.
     */
    private static boolean isComponented(List<Map<String, String>> cmdResultMaps, String serviceType) {
        boolean isComponented = false;
        for (Map<String, String> cmdResultMap : cmdResultMaps) {
            String name = cmdResultMap.get("name");
            if (StringUtils.equalsIgnoreCase(serviceType, name)) {
                isComponented = true;
                break;
            }
        }
        return isComponented;
    }

    /**
     * Equal slot IDs, including both being 0, give an empty map, which makes getComponentIDs
     * return an empty list.
     */
    private static Map<String, String> getComponentMap(String serviceType, int mSccBid, int sSccBid) {
        Map<String, String> componentIDMap = new HashMap<>();

        if (mSccBid < sSccBid) {
            componentIDMap = getValueSmall(serviceType);
        } else if (mSccBid > sSccBid) {
            componentIDMap = getValueBig(serviceType);
        } else {
            return componentIDMap;
        }

        return componentIDMap;
    }

    /**
     * Used when the master slot number is the lower one, so the first ID of each pair goes to the
     * master. Unknown service types only log and give an empty map.
     */
    private static Map<String, String> getValueSmall(String serviceType) {
        Map<String, String> componentIDMap = new HashMap<>();

        if (StringUtils.equalsIgnoreCase("optical", serviceType)) {
            componentIDMap = getValueMap("172", "220");
        } else if (StringUtils.equalsIgnoreCase("otn", serviceType)) {
            componentIDMap = getValueMap("173", "221");
        } else if (StringUtils.equalsIgnoreCase("pkt", serviceType)) {
            componentIDMap = getValueMap("174", "222");
        } else {
            LOGGER.info("ServiceType: {} isn't supported at present", serviceType);
        }
        return componentIDMap;
    }

    /**
     * Mirror of getValueSmall with the two IDs of each pair swapped, used when the master slot
     * number is the higher one.
     */
    private static Map<String, String> getValueBig(String serviceType) {
        Map<String, String> componentIDMap = new HashMap<>();

        if (StringUtils.equalsIgnoreCase("optical", serviceType)) {
            componentIDMap = getValueMap("220", "172");
        } else if (StringUtils.equalsIgnoreCase("otn", serviceType)) {
            componentIDMap = getValueMap("221", "173");
        } else if (StringUtils.equalsIgnoreCase("pkt", serviceType)) {
            componentIDMap = getValueMap("222", "174");
        } else {
            LOGGER.info("ServiceType: {} isn't supported at present", serviceType);
        }
        return componentIDMap;
    }

    private static Map<String, String> getValueMap(String mComponentID, String sComponentID) {
        Map<String, String> componentIDMap = new HashMap<>();

        componentIDMap.put(MSATER_COMPONENTID, mComponentID);
        componentIDMap.put(SLAVE_COMPONENTID, sComponentID);

        return componentIDMap;
    }
}
