/*
 * Keeps per-task interface filtering state in static maps keyed by task id and decides whether an
 * interface passes. The first check for a task id registers it through refresh, binding it to the
 * shared rule list from InterfaceRuleFilter and to an empty traffic list. Each check then
 * classifies the interface name with InterfaceNameConvert, tests type and status against the
 * rules, and finally tests the device and interface against the task's traffic list. An empty rule
 * list or an empty traffic list accepts the interface.
 */
package com.huawei.unic.ip.iffilter;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.unic.ip.model.InterfaceFilterRuleModel;
import com.huawei.unic.ip.model.InterfaceTrafficModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接口过滤规则存储类
 */
public final class TaskInterfaceFilterMemory {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TaskInterfaceFilterMemory.class);

    /**
     * Membership list used by refresh. clear empties only this list, so the next check
     * re-registers the task and replaces its rules and traffic entries.
     */
    private static List<String> taskIds = new ArrayList<>();
    private static Map<String, List<Object>> rules = new HashMap<>();
    /**
     * Per-task traffic lists; refresh stores a new empty list, and checkIntefaceTraffic treats an
     * empty list as accepting every interface.
     */
    private static Map<String, List<Object>> interfaceTraffic = new HashMap<>();

    private TaskInterfaceFilterMemory() {
    }

    private static synchronized void refresh(String corrconfigid) {
        // 其他线程可能已经刷新，需要再判断一次
        if (taskIds.indexOf(corrconfigid) != -1) {
            return;
        }

        // 刷新规则
        List<Object> ruleModels = InterfaceRuleFilter.getInstance().getInterfaceRules();
        LOGGER.info("refresh rule taskId={}", corrconfigid);
        taskIds.add(corrconfigid);
        rules.put(corrconfigid, ruleModels);

        List<Object> interfaceTras = new ArrayList<>();
        interfaceTraffic.put(corrconfigid, interfaceTras);
        LOGGER.info("refresh rule rules={}/interfaceTraffic:{}", rules, interfaceTraffic);
    }

    public static boolean checkInterfaceFilter(String interfaceName, String neID, String interfaceStatus, String puid) {
        if (interfaceName == null) {
            return false;
        }
        refresh(puid);
        String interfaceType = InterfaceNameConvert.getDefaultType(interfaceName);
        // Type and status must pass before traffic is consulted; a null name is rejected before
        // the task is even registered.
        if (!checkRule(interfaceType, interfaceStatus, interfaceName, puid)) {
            return false;
        } else {
            return checkIntefaceTraffic(neID, interfaceName, puid);
        }
    }

    /**
     * 检测接口状态
     * @param interfaceStatus
     * @param neID
     * @param puid
     * @return
     */
    public static boolean checkStatus(String interfaceStatus, String neID, String puid) {
        refresh(puid);
        List<Object> myrules = getRules(puid);
        if (myrules == null || myrules.isEmpty()) {
            return true;
        }
        // 取第一条规则的状态进行判断
        InterfaceFilterRuleModel model = (InterfaceFilterRuleModel) myrules.get(0);

        // Every rule built by InterfaceRuleFilter shares one status, so reading the first is
        // enough. For example, rule status ALL accepts any status, and UP accepts "up" or "UP".
        return checkStatus(model.getInterfaceStatus(), interfaceStatus);
    }

    private static boolean checkStatus(String ruleStatus, String status) {
        if ("ALL".equalsIgnoreCase(ruleStatus)) {
            return true;
        }

        // A null interface status returns false here.
        return ruleStatus.equalsIgnoreCase(status);
    }

    /**
     * 检测接口类型
     * @param interfaceName
     * @param neID
     * @param puid
     * @return
     */
    public static boolean checkType(String interfaceName, String neID, String puid) {
        refresh(puid);

        List<Object> myrules = getRules(puid);
        if (myrules == null || myrules.isEmpty()) {
            return true;
        }
        String interfaceType = InterfaceNameConvert.getDefaultType(interfaceName);
        boolean rulecheckResult = false;
        //检查类型
        for (int i = 0; i < myrules.size(); ++i) {
            InterfaceFilterRuleModel model = (InterfaceFilterRuleModel) myrules.get(i);
            // Unlike checkRule, this loop ignores status and keeps scanning after a match; the
            // outcome is the same either way.
            if (interfaceType.equals(model.getInterfaceType())) {
                rulecheckResult = true;
            }
            // An unclassified name such as "Tunnel5" (type Other) passes when some rule type is a
            // case-sensitive prefix of it, for example "Tunnel".
            if ("Other".equals(interfaceType) && (interfaceName.indexOf(model.getInterfaceType()) == 0)) {
                rulecheckResult = true;
            }
        }
        if (rulecheckResult) {
            return checkIntefaceTraffic(neID, interfaceName, puid);
        }
        return false;
    }

    /**
     * 检测类型和状态规则
     * @param interfaceType
     * @param interfaceStatus
     * @param interfaceName
     * @param puid
     * @return
     */
    private static boolean checkRule(String interfaceType, String interfaceStatus, String interfaceName, String puid) {
        List<Object> myrules = getRules(puid);
        if (myrules == null || myrules.isEmpty()) {
            return true;
        }
        boolean rulecheckResult = false;
        //检查类型
        for (int i = 0; i < myrules.size(); ++i) {
            InterfaceFilterRuleModel model = (InterfaceFilterRuleModel) myrules.get(i);
            if (interfaceType.equals(model.getInterfaceType())) {
                // A rule counts only if both its type and its status accept the interface; the
                // first such rule returns true.
                if (checkStatus(model.getInterfaceStatus(), interfaceStatus)) {
                    return true;
                }
            }
            if ("Other".equals(interfaceType)) {
                // 未识别的类型按接口名前缀匹配
                if (checkStatus(model.getInterfaceStatus(), interfaceStatus)
                        && (interfaceName.indexOf(model.getInterfaceType()) == 0)) {
                    return true;
                }
            }
        }

        // Reached only when no rule accepted, so this is always false.
        return rulecheckResult;
    }

    /**
     * 检测流量信息
     * @param neID
     * @param interfaceName
     * @param puid
     * @return
     */
    private static synchronized boolean checkIntefaceTraffic(String neID, String interfaceName, String puid) {
        // Synchronized on the class like refresh, so it never reads a task's list while refresh is
        // replacing it.
        List<Object> myintefaceTraffic = interfaceTraffic.get(puid);
        if (myintefaceTraffic == null || myintefaceTraffic.isEmpty()) {
            return true;
        }
        for (Object inter : myintefaceTraffic) {
            InterfaceTrafficModel model = (InterfaceTrafficModel) inter;
            // The device id must match exactly, while the interface name match ignores case.
            if (neID.equals(model.getDeviceId()) && interfaceName.equalsIgnoreCase(model.getIfName())) {
                return true;
            }
        }
        return false;
    }

    public static synchronized void clear() {
        // Only the id list is cleared; the rules and traffic maps keep their entries until the
        // next refresh of each task overwrites them.
        taskIds.clear();
    }

    private static synchronized List<Object> getRules(String puid) {
        // Null for a task id that was never refreshed; callers treat null like an empty list and
        // accept.
        return rules.get(puid);
    }
}
