/*
 * Gathers the numbers used to decide whether more monitor instances may be created: how many
 * already exist on one device and overall, and how many are allowed for that device and overall.
 * Existing counts come from InvRawServiceProxy. Device attributes come from a PerfInventoryUtil NE
 * query. Limits come from NeTypeLimitExts, keyed by a period label that getPeriod derives from the
 * strategy and the period to create. All members are static and the constructor is private, and
 * nothing is cached, so each call queries again.
 */
package com.misara.srv.monitorinstance.proxy;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInventoryUtil;
import com.misara.srv.monitorinstance.netype.NeTypeLimitExts;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

/**
 * 〈获取设备清单数据〉
 */
@Component
public final class InvDataProxy {
    private static final Logger LOGGER = OssLogFactory.getLogger(InvDataProxy.class);

    /**
     * These constants serve both as strategy codes and as toCreatePeriod codes: 1 stands for the
     * 30-second period and 2 for five minutes.
     */
    private static final Integer STRATEGY_TYPE_30S = 1;

    private static final Integer STRATEGY_TYPE_5MIN = 2;

    private InvDataProxy() {
    }

    /**
     * 根据设备ID获取已经创建的数量
     * @param devID
     * @return
     */
    private static Map<String, Object> getAlreadyCreateCountByDevID(String devID) {
        //根据实例创建的参数获取设备创建实例的数量
        InvRawServiceProxy proxy = new InvRawServiceProxy();
        // A new InvRawServiceProxy is built on each call, and its map is returned unchanged for
        // getAlreadyByDevice to read.
        return  proxy.getCurrentMonitorTotalSizeByDevID(devID);
    }

    /**
     * 根据设备ID获取设备的属性。
     * @param devID
     * @return
     */
    private static Map<String, Object> getNEInfoFromPME(String devID) {
        // Fetches typeId, productName, showName and productVersion of the NE whose uuid equals
        // devID and returns only the first row; an empty result or a ServiceException yields an
        // empty map instead of an exception.
        LOGGER.error("getNEInfoFromPME for devID is {}", devID);
        List<String> fields = Arrays.asList("typeId", "productName", "showName", "productVersion");
        Map<String, Object> filter = new HashMap<>(1);
        filter.put("uuid", Collections.singletonList(devID));
        List<Map<String, Object>> devShowName = null;
        try {
            devShowName = PerfInventoryUtil.queryGPInventory("NE", fields, filter);
            if (CollectionUtils.isEmpty(devShowName)) {
                LOGGER.error("[getNEInfoFromPME] getResources failed.");
                return Collections.emptyMap();
            }
            return devShowName.get(0);
        } catch (ServiceException e) {
            LOGGER.error("[MonitorInstance] BATCH WORKER: Get showName ServiceException {}", e);
            return Collections.emptyMap();
        }
    }

    /**
     * 获取设备和全局已经创建的实例数。
     * @param devID
     * @param toCreatePeriod
     * @param totalMap
     * @return
     */
    public static Map<String, Integer> getAlreadyCount(String devID, int toCreatePeriod,
            Map<String, Object> totalMap) {
        // The per-device count queries by devID, while the global count only reads the totalMap
        // the caller passes in, such as the map from getAlreadyCountTotal.
        int already = getAlreadyByDevice(devID, toCreatePeriod);
        int alreadyTotal = getAlreadyTotal(toCreatePeriod, totalMap);
        Map<String, Integer> alreadyCounts = new HashMap<>();
        alreadyCounts.put("already", already);
        alreadyCounts.put("alreadyTotal", alreadyTotal);
        return alreadyCounts;
    }

    /**
     * 获取全局已经创建的实例数。
     * @return
     */
    public static Map<String, Object> getAlreadyCountTotal() {
        InvRawServiceProxy proxy = new InvRawServiceProxy();
        return  proxy.getCurrentMonitorTotalSize();
    }


    /**
     * 获取设备和全局允许创建的实例数。
     * @param devID
     * @param strategy
     * @param toCreatePeriod
     * @return
     */
    public static Map<String, Integer> getLimitCount(String devID, int strategy, int toCreatePeriod) {
        // Only the device limit depends on devID and needs an inventory query; the global limit
        // needs only the period label.
        int limit = getLimitByDevice(devID, strategy, toCreatePeriod);
        int limitTotal = getLimitTotal(strategy, toCreatePeriod);
        Map<String, Integer> limitMap = new HashMap<>();
        limitMap.put("limit", limit);
        limitMap.put("limitTotal", limitTotal);
        return limitMap;
    }

    /**
     * 根据策略和需要创建的周期，获取全局允许创建的数量。
     * @param strategy
     * @param toCreatePeriod
     * @return
     */
    public static int getLimitTotal(int strategy, int toCreatePeriod) {
        String period = getPeriod(strategy, toCreatePeriod);
        return NeTypeLimitExts.getInstance().getNeTypeLimitTotal(period);
    }

    /**
     * 根据设备ID，创建的设备类型，需要创建时间周期，获取设备允许创建的实例数。
     * @param devID
     * @param strategy
     * @param toCreatePeriod
     * @return
     */
    public static int getLimitByDevice(String devID, int strategy, int toCreatePeriod) {
        Map<String, Object> neInfo = getNEInfoFromPME(devID);
        // With an empty neInfo, String.valueOf turns each missing value into the text "null", and
        // those strings are what getNeTypeLimit receives.
        String devType = String.valueOf(neInfo.get("typeId"));
        String smallDevType = String.valueOf(neInfo.get("productName"));
        String mainCtrlBoard = String.valueOf(neInfo.get("showName"));
        String devVersion = String.valueOf(neInfo.get("productVersion"));
        String period = getPeriod(strategy, toCreatePeriod);
        return NeTypeLimitExts.getInstance().getNeTypeLimit(devType, smallDevType, mainCtrlBoard, devVersion, period);

    }

    /**
     * 获取当前的全局创建的实例数。
     * @param toCreatePeriod
     * @param totalMap
     * @return
     */
    public static int getAlreadyTotal(int toCreatePeriod, Map<String, Object> totalMap) {
        // Comparing the int with the Integer constant unboxes it, so this compares values. Any
        // toCreatePeriod other than 1 reads the five-minute total. The key must be present and its
        // text must parse as an int, or NullPointerException or NumberFormatException follows.
        if (toCreatePeriod == STRATEGY_TYPE_30S) {
            return Integer.parseInt(totalMap.get("totalSize30s").toString());
        } else {
            return Integer.parseInt(totalMap.get("totalSize5min").toString());
        }
    }

    /**
     * 获取某一个设备已经创建的实例数。
     * @param devID
     * @param toCreatePeriod
     * @return
     */
    public static int getAlreadyByDevice(String devID, int toCreatePeriod) {
        // Same rule as getAlreadyTotal, applied to the per-device keys totalSizeByIP30s and
        // totalSizeByIP5min.
        Map<String, Object> map = getAlreadyCreateCountByDevID(devID);
        if (toCreatePeriod == STRATEGY_TYPE_30S) {
            return Integer.parseInt(map.get("totalSizeByIP30s").toString());
        } else {
            return Integer.parseInt(map.get("totalSizeByIP5min").toString());
        }
    }

    /**
     * Strategy 1 gives "30s". Strategy 2 gives "5min" when toCreatePeriod is 2 and "5min.30s" when
     * it is 1. Every other combination keeps the default "30s", e.g. strategy 2 with
     * toCreatePeriod 3.
     */
    private static String getPeriod(int strategy, int toCreatePeriod) {
        String period = "30s";
        // 下一个周期的类型字段，30s/5min/5min.30s。
        if (strategy == STRATEGY_TYPE_30S) {
            // 下一个周期的类型为30s
            period = "30s";
        } else if (strategy == STRATEGY_TYPE_5MIN) {
            // 下一个周期的类型为5min，按待创建的周期区分。
            if (toCreatePeriod == STRATEGY_TYPE_5MIN) {
                period = "5min";
            } else if (toCreatePeriod == STRATEGY_TYPE_30S){
                period = "5min.30s";
            }
        }
        return period;
    }
}
