/*
 * Finds IPRAN interfaces with queue discards or CRC errors in a time window. Each query removes
 * repeated input UUIDs and swaps each sub-interface ID for its parent interface ID through two
 * InvInterfaceDao lookups. It then queries metrics by those IDs and maps positive parent hits back
 * to the input IDs before matching the caller's objects. replaceSubToParentId returns a list
 * index-aligned with ifIds, and mapParentToInputIds depends on that alignment.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.api;

import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.ljquery.LjQueryUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.InvInterfaceDao;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity.InvInterfaceEntity;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.misara.cbb.dataquery.history.resp.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public final class IpranInterfaceQuery extends InterfaceQuery {

    private static final Logger LOGGER = LoggerFactory.getLogger(IpranInterfaceQuery.class);

    @Autowired
    private InvInterfaceDao invInterfaceDao;

    @Override
    public List<IpInterfaceInv> queryIfcInvByXqosIfQueueDiscarded(List<IpInterfaceInv> ipInterfaceInvs, long startTime, long endTime) {
        List<String> ifIds = ipInterfaceInvs.stream().map(IpInterfaceInv::getUuid).distinct().collect(Collectors.toList());
        LOGGER.info("===>IPRAN Begin to queryQos by ifIds = {} startTime = {} endTime = {}", ifIds, startTime, endTime);
        List<String> parentIds = replaceSubToParentId(ifIds);
        Response response = LjQueryUtil.queryXqosIfQueueDiscardedIpran(parentIds, startTime, endTime);
        // "1009" has the same value as XqosIfQueue.P_INTERFACE_ID.
        List<String> resultIfIds = filterPositiveIndicatorInventoryIds(response, "1009");
        // Result IDs are parent IDs, so the sub-interface inputs must be added back first, or
        // filterFaultInterface could not match them.
        return filterFaultInterface(ipInterfaceInvs, mapParentToInputIds(ifIds, parentIds, resultIfIds));
    }

    @Override
    public List<IpInterfaceInv> queryIfcIdsByCrc(List<IpInterfaceInv> ipInterfaceInvs, long startTime, long endTime) {
        List<String> ifIds = ipInterfaceInvs.stream().map(IpInterfaceInv::getUuid).distinct().collect(Collectors.toList());
        LOGGER.info("===>IPRAN Begin to queryCrc by ifIds = {} startTime = {} endTime = {}", ifIds, startTime, endTime);
        List<String> parentIds = replaceSubToParentId(ifIds);
        Response response = LjQueryUtil.queryCrcPacketInSumIpran(parentIds, startTime, endTime);
        // "1004" has the same value as IpInterface.P_UUID.
        List<String> resultIfIds = filterPositiveIndicatorInventoryIds(response, "1004");
        return filterFaultInterface(ipInterfaceInvs, mapParentToInputIds(ifIds, parentIds, resultIfIds));
    }

    /**
     * The first lookup by RES_INS_ID loads the input interfaces. A sub-interface records its
     * parentId as a condition, and any other interface maps to itself. The second lookup by
     * PARENTID returns entities whose MobileCarrierFDNID equals a condition, and their ResInsId
     * becomes the parent ID. An input missing from the lookup, or with no parent found, keeps its
     * own ID. Example: with ifIds [A, B], A has parentId P, an entity with FDN ID P has ResInsId
     * X, and B is plain, so the result is [X, B].
     */
    private List<String> replaceSubToParentId(List<String> ifIds) {
        List<InvInterfaceEntity> invInterfaceEntities = invInterfaceDao.querySubOrParentInterface(ifIds, "RES_INS_ID");
        List<String> parentIds = new ArrayList<>(10);
        Map<String, String> subInterfaceIdAndCondition = new HashMap<>(16);
        Map<String, String> subInterfaceIdAndParentInterfaceId = new HashMap<>(16);
        invInterfaceEntities.forEach(entity -> {
            if (isSubInterface(entity)) {
                parentIds.add(entity.getParentId());
                subInterfaceIdAndCondition.put(entity.getResInsId(), entity.getParentId());
            } else {
                subInterfaceIdAndParentInterfaceId.put(entity.getResInsId(), entity.getResInsId());
            }
        });
        List<InvInterfaceEntity> parentIdEntities = invInterfaceDao.querySubOrParentInterface(parentIds, "PARENTID");
        Map<String, String> conditionAndParentId = new HashMap<>(16);
        parentIdEntities.forEach(entity -> conditionAndParentId.put(entity.getMobileCarrierFDNID(), entity.getResInsId()));
        List<String> notFoundSubInfIds = new ArrayList<>();
        subInterfaceIdAndCondition.forEach((subInterfaceId, parentIdCondition) -> {
            if (conditionAndParentId.containsKey(parentIdCondition)) {
                subInterfaceIdAndParentInterfaceId.put(subInterfaceId, conditionAndParentId.get(parentIdCondition));
            } else {
                notFoundSubInfIds.add(subInterfaceId);
            }
        });
        // This is logged even when the list is empty.
        LOGGER.info("Cannot find parentInterfaceIds of these subInterfaceIds: {}", notFoundSubInfIds);
        List<String> result = new ArrayList<>(ifIds.size());
        ifIds.forEach(ifId -> {
            result.add(subInterfaceIdAndParentInterfaceId.getOrDefault(ifId, ifId));
        });
        return result;
    }

    /**
     * Adds each input ID whose replaced parent ID is among the result IDs.
     */
    private static List<String> mapParentToInputIds(List<String> ifIds, List<String> parentIds, List<String> resultIfIds) {
        // Starts from all result IDs, then adds each input whose aligned parent is a hit and
        // differs from it. Example: ifIds [A, B], parentIds [X, B] and results [X] give [X, A].
        // filterFaultInterface then keeps A, and keeps X only if X was itself an input UUID.
        List<String> mapped = new ArrayList<>(resultIfIds);
        for (int i = 0; i < ifIds.size(); i++) {
            String ifId = ifIds.get(i);
            String parentId = parentIds.get(i);
            if (resultIfIds.contains(parentId) && !ifId.equals(parentId) && !mapped.contains(ifId)) {
                mapped.add(ifId);
            }
        }
        return mapped;
    }

    /**
     * An interface counts as a sub-interface only when both parentId and portType are non-empty
     * and portType is neither "1025" nor "65635".
     */
    private boolean isSubInterface(InvInterfaceEntity entity) {
        return !StringUtils.isEmpty(entity.getParentId()) && !StringUtils.isEmpty(entity.getPortType())
            && !"1025".equals(entity.getPortType()) && !"65635".equals(entity.getPortType());
    }
}
