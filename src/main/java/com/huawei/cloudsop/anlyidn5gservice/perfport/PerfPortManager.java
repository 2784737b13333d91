/*
 * Works out, for a domain, which other interfaces each queried interface is tied to, and maps ids
 * between the caller's interface ids and the ids used for storage. getPerfPortsInfo reads port
 * type, sub-interface flag and parent from the DAO, then runs each policy in SUPPORTED_POLICIES to
 * fill every matching PerfPort's perfIfList and fetches names for the ids found. The static
 * getRelativePortIds and getIfName then answer lookups from that PerfPortsInfo. replaceIfId
 * rewrites PortRequest interface ids through rmUid/uuid and RSSUUID lookups, and replaceIfIdBack
 * walks the same per-thread maps backwards to re-key results.
 */
package com.huawei.cloudsop.anlyidn5gservice.perfport;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.anlyidn5gservice.model.PortRequest;
import com.huawei.cloudsop.anlyidn5gservice.model.TimeQuato;
import com.huawei.cloudsop.anlyidn5gservice.perfport.model.RmUidAndUuidBean;
import com.huawei.cloudsop.anlyidn5gservice.perfport.model.RmUidAndUuidInfo;
import com.huawei.cloudsop.anlyidn5gservice.perfport.model.RmUidValues;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvDatas;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvService;
import com.sqm.cbb.common.api.RestSender;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring singleton. The four id maps below are per-thread state filled by replaceIfId and emptied by
 * replaceIfIdBack, so the two calls must be paired in that order on the same thread.
 */
@Component
public class PerfPortManager {
    private static final OssLog LOGGER = OssLogFactory.getLogger(PerfPortManager.class);


    /**
     * Each name is processed by calRelativePorts in array order, matched in its switch, and used
     * as the key under which related ids are stored in a PerfPort's perfIfList.
     */
    private static final String[] SUPPORTED_POLICIES = {"FLEX2PHY_POLICY", "SUB2PHY_POLICY"};

    /**
     * Posted to by replaceRmuid2Uuid; the response carries rmUid/uuid pairs.
     */
    private static final String QRY_UUID_BY_RMUID_URL = "/rest/nbiinventoryservice/v1/action/get-uuid-by-rmuid";

    /**
     * Column key read from every DAO result row as the interface instance id.
     */
    private static final String RES_INS_ID = "RES_INS_ID";


    /**
     * rmUid to uuid, filled by replaceRmuid2Uuid and read by replaceIfId to compare a request's
     * fdn against RSSUUID values.
     */
    private final ThreadLocal<Map<String, String>> rmUid2UuidMap = ThreadLocal.withInitial(HashMap::new);
    /**
     * Reverse of rmUid2UuidMap, used by replaceIfIdBack to step from a uuid back to the rmUid the
     * caller sent.
     */
    private final ThreadLocal<Map<String, String>> uuid2RmUidMap = ThreadLocal.withInitial(HashMap::new);
    /**
     * Key is the request's fdn as received, value is the caller's original infId; this is the last
     * lookup in replaceIfIdBack.
     */
    private final ThreadLocal<Map<String, String>> uuid2SuperIfIdMap = ThreadLocal.withInitial(HashMap::new);
    /**
     * Interface instance id to RSSUUID, the first lookup in replaceIfIdBack.
     */
    private final ThreadLocal<Map<String, String>> ifId2UuidMap = ThreadLocal.withInitial(HashMap::new);

    @Autowired
    PerfPortConfig perfPortConfig;
    @Autowired
    PerfPortDao perfPortDao;

    /**
     * 获取该接口相关的所有接口
     *
     * @param perfPortsInfo 查询所需的信息点
     * @param ifId          接口实例id
     * @param restType      资源类型
     * @return 相关接口实例id列表
     */
    public static List<String> getRelativePortIds(PerfPortsInfo perfPortsInfo, String ifId, String restType) {
        // Ids not loaded by getPerfPortsInfo get an empty list rather than null.
        if (perfPortsInfo.getPerfPortMap() == null || perfPortsInfo.getPerfPortMap().get(ifId) == null) {
            return Collections.emptyList();
        }
        PerfPort perfPort = perfPortsInfo.getPerfPortMap().get(ifId);
        return getRelativePortIds(perfPortsInfo.getDomainType(), perfPort, restType);
    }

    /**
     * 获取该接口相关的所有接口
     *
     * @param perfPort 查询所需的信息点
     * @return 相关接口实例id列表
     */
    public static List<String> getRelativePortIds(String domainType, PerfPort perfPort, String restType) {
        if (perfPort == null || perfPort.getPerfIfList() == null || perfPort.getPerfIfList().isEmpty()) {
            return Collections.emptyList();
        }
        // Maps resource type to policy name for this domain, port type and sub-interface flag; the
        // chosen policy then selects the list in perfIfList. Example: restType maps to
        // SUB2PHY_POLICY and perfIfList holds SUB2PHY_POLICY -> [main id], so [main id] is
        // returned.
        Map<String, String> restTypePolicyMap = PerfPortConfig.getResTypePolicy(domainType, perfPort.getPortType(), perfPort.getSubIfFlag());
        if (restTypePolicyMap == null || restTypePolicyMap.isEmpty()) {
            return Collections.emptyList();
        }
        String policy = restTypePolicyMap.get(restType);
        if (policy == null) {
            return Collections.emptyList();
        }
        if (perfPort.getPerfIfList().get(policy) == null) {
            return Collections.emptyList();
        }
        return perfPort.getPerfIfList().get(policy);
    }

    /**
     * 根据接口实例id获取接口名称
     */
    public static String getIfName(PerfPortsInfo perfPortsInfo, String ifId, String defaultIfName) {
        // A missing name map, a null ifId or an unknown id all fall back to defaultIfName.
        if (perfPortsInfo.getIfNameMap() == null || ifId == null || perfPortsInfo.getIfNameMap().get(ifId) == null) {
            return defaultIfName;
        }
        return perfPortsInfo.getIfNameMap().get(ifId);
    }

    /**
     * 获取需要查询的端口信息
     */
    public PerfPortsInfo getPerfPortsInfo(String domainType, List<String> originIfs, Boolean isAdd2OriginIfs) {
        PerfPortsInfo perfPortsInfo = new PerfPortsInfo();

        perfPortsInfo.setDomainType(domainType);

        // With no policy config or no input ids, perfPortMap is an empty map and ifNameMap stays
        // null, so getIfName returns its default.
        if (!perfPortConfig.hasPolicyConfig(domainType) || originIfs.isEmpty()) {
            perfPortsInfo.setPerfPortMap(Collections.emptyMap());

            return perfPortsInfo;
        }

        Map<String, PerfPort> perfPortMap = new HashMap<>();
        long time0 = System.currentTimeMillis();
        // One query for all input ids; each row becomes a PerfPort keyed by its id, and a repeated
        // id keeps the last row.
        List<Map<String, Object>> results = perfPortDao.selectPortTypeAndIsSubLtpByIfId(originIfs);

        long time1 = System.currentTimeMillis();
        long cost1 = time1 - time0;
        LOGGER.warn("ifc cost1:{}",cost1);
        results.forEach(result -> {
            String ifId = MapUtils.getString(result, RES_INS_ID, "");
            String portType = MapUtils.getString(result, "PORTTYPE", "");
            // No default here, so a missing flag stays null and is passed as such to the policy
            // lookup.
            String subIfFlag = MapUtils.getString(result, "ISSUBLTP");
            String parentId = MapUtils.getString(result, "PARENTID", "");

            PerfPort perfPort = new PerfPort(ifId, portType, subIfFlag, parentId);
            perfPortMap.put(ifId, perfPort);
        });
        long time2 = System.currentTimeMillis();
        // Each pass adds entries to perfIfList of the ports that use that policy; ports using
        // neither keep a null perfIfList.
        for (String supportedPolicy : SUPPORTED_POLICIES) {
            calRelativePorts(domainType, perfPortMap, supportedPolicy);
        }
        // Spans only the row-to-PerfPort conversion, since time2 is read before the policy loop.
        long cost2 = time2 - time1;
        LOGGER.warn("ifc cost2:{}",cost2);
        perfPortsInfo.setPerfPortMap(perfPortMap);

        // Union of all related ids across ports, so one name query covers them.
        List<String> relativeIfIds = getAllRelativeIfIds(perfPortMap);
        long time3 = System.currentTimeMillis();
        long cost3 = time3 - time2;
        LOGGER.warn("ifc cost3:{}",cost3);
        // Names are fetched for the related ids only, not for the input ids.
        perfPortsInfo.setIfNameMap(getIfNameMap(relativeIfIds));

        // Mutates the caller's list in place, so originIfs must be modifiable when this is true.
        if (isAdd2OriginIfs) {
            relativeIfIds.forEach(ifId -> {
                if (!originIfs.contains(ifId)) {
                    originIfs.add(ifId);
                }
            });
        }

        return perfPortsInfo;
    }

    /**
     * Keeps only ports whose resource-type policy map has this policy as any value, then resolves
     * their related ports by the policy's rule.
     */
    private void calRelativePorts(String domainType, Map<String, PerfPort> perfPortMap, String policy) {
        List<PerfPort> perfPorts = perfPortMap.values().stream().filter(perfPort -> {
            Map<String, String> restTypePolicyMap = PerfPortConfig.getResTypePolicy(domainType, perfPort.getPortType(), perfPort.getSubIfFlag());

            if (restTypePolicyMap.isEmpty()) {
                return false;
            }

            return restTypePolicyMap.values().stream().anyMatch(value -> value.equals(policy));
        }).collect(Collectors.toList());

        if (perfPorts.isEmpty()) {
            // 没有需要查询相关端口的端口
            return;
        }

        // Used only by the FlexE branch, which queries by interface id instead of parent id.
        List<String> ifIds = perfPorts.stream().map(PerfPort::getIfId).collect(Collectors.toList());

        switch (policy) {
            case "SUB2PHY_POLICY":
                // 获取子接口对应的主接口
                setMainPortsBySub(perfPorts);
                break;
            case "FLEX2PHY_POLICY":
                // 获取FlexE对应的物理端口
                setPhyPortsByFlexE(ifIds, perfPortMap);
                break;
            default:
                break;
        }
    }

    /**
     * Flattens every port's policy lists into one list; ports without perfIfList contribute
     * nothing.
     */
    private List<String> getAllRelativeIfIds(Map<String, PerfPort> perfPortMap) {
        List<String> allRelativeIfIds = new ArrayList<>();

        perfPortMap.values().forEach(pertPort -> {
            if (pertPort.getPerfIfList() == null) {
                return;
            }

            List<String> tempList = pertPort.getPerfIfList().values().stream()
                    .flatMap(Collection::stream)
                    .distinct()
                    .collect(Collectors.toList());

            allRelativeIfIds.addAll(tempList);
        });

        // distinct keeps first-seen order, so a repeated id appears once.
        return allRelativeIfIds.stream().distinct().collect(Collectors.toList());
    }

    /**
     * An empty input skips the query; a repeated id in the rows keeps the last name.
     */
    private Map<String, String> getIfNameMap(List<String> relativeIfIds) {
        Map<String, String> ifNameMap = new HashMap<>();
        if (relativeIfIds.isEmpty()) {
            return ifNameMap;
        }
        List<Map<String, Object>> results = perfPortDao.selectIfNameByIfId(relativeIfIds);
        results.forEach(result -> {
            String ifId = MapUtils.getString(result, RES_INS_ID, "");
            String ifName = MapUtils.getString(result, "NAME", "");
            ifNameMap.put(ifId, ifName);
        });
        return ifNameMap;
    }

    /**
     * Resolves each sub-interface's parent native id to an interface id and stores it as that
     * port's SUB2PHY_POLICY entry.
     */
    private void setMainPortsBySub(List<PerfPort> perfPorts) {
        List<String> parentNativeIds = perfPorts.stream().map(PerfPort::getParentId).collect(Collectors.toList());

        // The caller only gets here with a non-empty port list, so this guards direct use.
        if (parentNativeIds.isEmpty()) {
            return;
        }

        List<Map<String, Object>> results = perfPortDao.selectIfIdByNativeId(parentNativeIds);

        results.forEach(result -> {
            String nativeId = MapUtils.getString(result, "MOBILECARRIER_FDNID", "");
            String ifId = MapUtils.getString(result, RES_INS_ID, "");
            // Every sub-interface that shares this parent gets the main port.
            perfPorts.stream().filter(portEle -> portEle.getParentId().equals(nativeId)).forEach(port -> {
                if (port.getPerfIfList() == null) {
                    port.setPerfIfList(new HashMap<>());
                }

                // Overwrites any earlier entry, so if several rows share one native id the last
                // row's ifId wins.
                port.getPerfIfList().put("SUB2PHY_POLICY", Collections.singletonList(ifId));
            });
        });
    }

    private void setPhyPortsByFlexE(List<String> ifIds, Map<String, PerfPort> perfPortMap) {
        // Only parentPortIdList is requested, and the same string is reused below as the key to
        // read it.
        List<String> properties = new ArrayList<>(1);
        properties.add("parentPortIdList");
        Map<String, Object> filterMap = new HashMap<>();
        // Restricts the inventory query to status 0 and to the given FlexE interface ids.
        filterMap.put("status", 0);
        filterMap.put("uuid", ifIds);

        try {
            PerfInvDatas invDatas = PerfInvService.queryInventory("FlexEthInterface", filterMap, properties, null, null);
            LOGGER.warn("getFlexEthRelatedPort invDatas: {}", invDatas.toString());

            Map<String, Map<String, Object>> datas = invDatas.getDatas();
            for (Map.Entry<String, Map<String, Object>> entry : datas.entrySet()) {
                String flexeUuid = entry.getKey();
                Map<String, Object> data = entry.getValue();
                // A comma-separated id string becomes the list, e.g. "p1,p2" gives [p1, p2]; a
                // missing property gives "" and so a one-element list [""].
                String idList = data.getOrDefault(properties.get(0), "").toString();
                List<String> portIdList = Arrays.asList(idList.split(","));

                // The inventory result is keyed by the FlexE uuid, expected to equal an ifId
                // passed in the filter.
                PerfPort perfPort = perfPortMap.get(flexeUuid);

                if (perfPort.getPerfIfList() == null) {
                    perfPort.setPerfIfList(new HashMap<>());
                }

                perfPort.getPerfIfList().put("FLEX2PHY_POLICY", portIdList);
            }
        } catch (ServiceException e) {
            LOGGER.error("getRelativeIdByFlexEth fail: {}", e.getMessage());
        }
    }

    /**
     * 替换接口实例id
     */
    public void replaceIfId(List<PortRequest> portRequests) {
        // Records each fdn's original infId before the fdn list is rewritten; a repeated fdn keeps
        // the last infId.
        portRequests.forEach(req -> {
            uuid2SuperIfIdMap.get().put(req.getFdn(), req.getInfId());
        });

        List<String> fdns = portRequests.stream().map(PortRequest::getFdn).collect(Collectors.toList());
        //1、rmuid uuid转换
        replaceRmuid2Uuid(fdns);
        //2、rssuuid 取接口实例ID
        List<Map<String, String>> ifIdAndUuids = perfPortDao.qryIfIdByRssUuids(fdns);

        for (Map<String, String> map : ifIdAndUuids) {
            // key:ifId
            ifId2UuidMap.get().put(String.valueOf(map.get(RES_INS_ID)), map.get("RSSUUID"));
            //3、infId替换
            for (PortRequest req : portRequests) {
                // findIn leaves an fdn unchanged when it was not converted, so plain uuids compare
                // as they are.
                String uuid = findIn(rmUid2UuidMap.get(), req.getFdn());
                // Every request whose resolved uuid equals this row's RSSUUID gets this row's
                // interface id.
                if (uuid.equals(map.get("RSSUUID"))) {
                    req.setInfId(String.valueOf(map.get(RES_INS_ID)));
                }
            }
        }
    }

    /**
     * FDN集合类型uuid转换
     *
     * @param fdns fdn集合
     */
    private void replaceRmuid2Uuid(List<String> fdns) {
        // Only fdns containing "1000HW" are sent for conversion; the others pass through
        // unchanged.
        List<String> rmUids = fdns.stream().filter(fdn -> fdn.contains("1000HW")).collect(Collectors.toList());
        LOGGER.warn("the size of rmUid is {}", rmUids.size());
        RmUidValues para = new RmUidValues();
        para.setRmUidValList(rmUids);
        RmUidAndUuidInfo rst = null;
        try {
            rst = RestSender.postParamWithBody(QRY_UUID_BY_RMUID_URL, para, RmUidAndUuidInfo.class);
        } catch (ServiceException e) {
            LOGGER.error("occur exception while qry uuid for rmUid, API is {}:" , QRY_UUID_BY_RMUID_URL);
            // After a failed call the maps get only what this empty result holds, and fdns keep
            // their rmUids.
            rst = new RmUidAndUuidInfo();
        }
        // 替换域
        List<RmUidAndUuidBean> rmUidAndUuidMap = rst.getRmUidAndUuidMap();
        // Fills both directions so the forward and backward replacement share one call's result.
        rmUidAndUuidMap.forEach(bean -> {
            uuid2RmUidMap.get().put(bean.getUuid(), bean.getRmUid());
            rmUid2UuidMap.get().put(bean.getRmUid(), bean.getUuid());
        });
        Set<String> rmUidInRst = rmUidAndUuidMap.stream().map(RmUidAndUuidBean::getRmUid).collect(Collectors.toSet());
        Set<String> uuidInRst = rmUidAndUuidMap.stream().map(RmUidAndUuidBean::getUuid).collect(Collectors.toSet());
        // Returned rmUids are removed and their uuids appended, so converted ids move to the end
        // of fdns and repeated uuids appear once.
        fdns.removeAll(rmUidInRst);
        fdns.addAll(uuidInRst);
    }

    /**
     * 还原ifid
     */
    public Map<String, Map<String, List<TimeQuato>>> replaceIfIdBack(Map<String, Map<String, List<TimeQuato>>> rstInIp) {
        // Re-keys each result by chaining ifId -> RSSUUID -> rmUid -> original infId, each step
        // keeping its input when unmapped. Example: "101" -> "u1" -> "r1" -> "s1" puts the value
        // under "s1"; two keys ending at one infId leave only the later entry.
        Map<String, Map<String, List<TimeQuato>>> rstInSuper = new HashMap<>();
        for (Map.Entry<String, Map<String, List<TimeQuato>>> entry : rstInIp.entrySet()) {
            String ifIdInIp = entry.getKey();
            String uuid = findIn(ifId2UuidMap.get(), ifIdInIp);

            uuid = findIn(uuid2RmUidMap.get(), uuid);
            String ifIdInSuper = findIn(uuid2SuperIfIdMap.get(), uuid);
            rstInSuper.put(ifIdInSuper, entry.getValue());
        }
        // Empties this thread's maps so the next replaceIfId on a pooled thread starts clean.
        clearCache();
        return rstInSuper;
    }

    private void clearCache() {
        rmUid2UuidMap.remove();
        uuid2RmUidMap.remove();
        ifId2UuidMap.remove();
        uuid2SuperIfIdMap.remove();
    }

    private String findIn(Map<String, String> map, String id) {
        // Returns id itself when it is absent or mapped to null, which lets lookup chains pass
        // unmapped ids through.
        return Objects.isNull(map.get(id)) ? id : map.get(id);
    }
}
