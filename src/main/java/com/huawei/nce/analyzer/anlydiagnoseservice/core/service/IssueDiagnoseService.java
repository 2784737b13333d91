/*
 * Serves diagnosis queries and maintenance over the issue, fault detail and diagnose info stores.
 * stopIssues and deleteIssues require a non-empty id list and return 0 for success or 1 for
 * failure. cleanDiagnoseInfo removes expired issues batch by batch from all three stores.
 * getDiagnoseResultsByIssueIds loads fault details and drops the hidden ones. It then groups the
 * rest by type and subtype and converts each group into pojos. Each pojo carries the issue name
 * and a normalized appearance code. Faults with a location also get node names mapped to native
 * resource ids from inventory.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.service;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.device.NeInfoUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseStatusEnum;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.FaultLocationInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.model.DiagnoseDetailResponse;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.model.FaultPojo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.model.FaultTypePojo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.model.IssueIdsReq;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.util.CommonUtils;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.util.DiagnoseUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.util.RestUtils;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.FaultDetailDao;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.IssueDao;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity.FaultDetailEntity;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity.IssueEntity;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.DiagnoseInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.DiagnoseInfo;
import com.huawei.nce.analyzer.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * detail service
 */
@Component
public class IssueDiagnoseService {
    private static final Logger LOGGER = OssLogFactory.getLog(IssueDiagnoseService.class.getName());
    private static final int RESULT_CODE_SUCCESS = 0;
    private static final int RESULT_CODE_FAILED = 1;
    private static final String PACKET_LOSS_APPEARANCE = "Fault.Appearance.001";
    private static final String DELAY_APPEARANCE = "Fault.Appearance.002";
    /**
     * Issue appearance codes for which a non-placeholder, non-Ping fault is reported with the
     * delay appearance.
     */
    private static final List<String> DELAY_ISSUES = Arrays.asList("ServiceIssue.Num.003", "ServiceIssue.Num.004");

    @Autowired
    IssueDao issueDao;

    @Autowired
    FaultDetailDao faultDetailDao;

    @Autowired
    private DiagnoseInfoDao diagnoseInfoDao;

    /**
     * stop issue diagnose
     *
     * @param issueIdsReq request param
     * @return int
     */
    public int stopIssues(IssueIdsReq issueIdsReq) {
        // A null or empty id list returns code 1 before any DAO call.
        if (CollectionUtils.isEmpty(issueIdsReq.getIssueIds())) {
            LOGGER.error("issueIds to stop is empty");
            return RESULT_CODE_FAILED;
        }
        // Only the stored diagnose status changes to STOPPED; nothing else is touched here.
        issueDao.updateDiagnoseStatusByIssueIds(issueIdsReq.getIssueIds(), DiagnoseStatusEnum.STOPPED.getStatus());
        return RESULT_CODE_SUCCESS;
    }

    /**
     * delete issue information from issue table and detail table
     *
     * @param issueIdsReq issue id req
     * @return int
     */
    public int deleteIssues(IssueIdsReq issueIdsReq) {
        if (CollectionUtils.isEmpty(issueIdsReq.getIssueIds())) {
            LOGGER.error("issueIds to delete is empty");
            return RESULT_CODE_FAILED;
        }
        // Issues and fault details are deleted, but diagnose info rows stay, unlike in
        // cleanDiagnoseInfo.
        issueDao.deleteIssuesByIds(issueIdsReq.getIssueIds());
        faultDetailDao.deleteFaultDetailsByIssueIds(issueIdsReq.getIssueIds());

        return RESULT_CODE_SUCCESS;
    }

    /**
     * get diagnose results by issueIds
     *
     * @param issueIdsReq issueIdsReq
     * @return RestResponse
     */
    public RestResponse getDiagnoseResultsByIssueIds(IssueIdsReq issueIdsReq) {
        // get fault info by issueIds
        List<String> issueIds = issueIdsReq.getIssueIds();
        DiagnoseDetailResponse detailResponse = new DiagnoseDetailResponse();
        // An empty id list yields ERROR, while ids with no faults later yield OK, both with an
        // empty response object.
        if (CollectionUtils.isEmpty(issueIds)) {
            return RestUtils.newResponse(RestResponse.ResultEnum.ERROR, "issueIds is empty", detailResponse);
        }

        // find faults
        List<FaultDetailEntity> faultEntities = faultDetailDao.queryFaultDetailsByIssueIds(issueIds);

        // return if fault list is empty
        if (CollectionUtils.isEmpty(faultEntities)) {
            return RestUtils.newResponse(RestResponse.ResultEnum.OK, "find no faults", detailResponse);
        }

        List<IssueEntity> issueEntities = issueDao.queryIssuesByIds(issueIds);
        // Collectors.toMap throws IllegalStateException if two issues share an id. Requested ids
        // with no stored issue are simply absent, and their faults are skipped in
        // convertToFaultPojo.
        Map<String, IssueEntity> id2EntityMap = issueEntities.stream()
                .collect(Collectors.toMap(IssueEntity::getIssueId, issue -> issue));

        // divide by faultType and subfaultType
        Map<String, List<FaultDetailEntity>> faultTypeMap = dividedByFaultType(faultEntities);

        // convert to faultTypeInfo
        List<FaultTypePojo> faultTypeInfoList = convertToFaultTypePojo(faultTypeMap, id2EntityMap);
        // If every fault was hidden, the list is empty but the response still reports success.
        detailResponse.setFaultTypeInfoList(faultTypeInfoList);
        return RestUtils.newResponse(RestResponse.ResultEnum.OK, "query success", detailResponse);
    }

    /**
     * clean diagnose results
     */
    public void cleanDiagnoseInfo() {
        // Computed once, so every batch uses the same cutoff.
        long expireTime = CommonUtils.calculateExpireTime();
        int batchSize = 500;

        // After each deletion the loop queries again for up to 500 ids. Deleted rows no longer
        // match, so each query yields the next batch, and the loop ends when a query returns an
        // empty list. This relies on the deletes below removing exactly the returned ids.
        for (List<String> expiredIssueIds = issueDao.queryIssueIdsByExpireTime(expireTime, batchSize);
                !expiredIssueIds.isEmpty(); expiredIssueIds = issueDao.queryIssueIdsByExpireTime(expireTime,
                batchSize)) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("cleanDiagnoseInfo issue size: {}", expiredIssueIds.size());
            }

            issueDao.deleteIssuesByIds(expiredIssueIds);

            faultDetailDao.deleteFaultDetailsByIssueIds(expiredIssueIds);

            // Diagnose info is removed as well, so expired issues leave no rows in any of the
            // three stores.
            diagnoseInfoDao.deleteByIssueId(expiredIssueIds);
        }
    }

    private Map<String, List<FaultDetailEntity>> dividedByFaultType(List<FaultDetailEntity> faultEntities) {
        // Groups are keyed by type, a hyphen and subtype. For example, type A with subtype B gives
        // "A-B", and a null subtype gives "A-null" by string concatenation. Group order later
        // follows HashMap iteration, so it is not stable.
        Map<String, List<FaultDetailEntity>> map = new HashMap<>(16);

        for (FaultDetailEntity entity : faultEntities) {
            // filter unnecessary faults
            if (DiagnoseUtil.hideFaultInfo(entity.getFaultType(), entity.getFaultSubType())) {
                continue;
            }

            String faultType = entity.getFaultType() + "-" + entity.getFaultSubType();
            if (map.containsKey(faultType)) {
                map.get(faultType).add(entity);
            } else {
                List<FaultDetailEntity> entities = new ArrayList<>();
                entities.add(entity);
                map.put(faultType, entities);
            }
        }

        return map;
    }

    private List<FaultTypePojo> convertToFaultTypePojo(Map<String, List<FaultDetailEntity>> faultMap,
            Map<String, IssueEntity> id2EntityMap) {
        List<FaultTypePojo> faultTypePojos = new ArrayList<>();

        for (Map.Entry<String, List<FaultDetailEntity>> entry : faultMap.entrySet()) {
            // The count is the group size before convertToFaultPojo skips faults that have no
            // issue, so it can exceed the number of fault pojos in the group.
            FaultTypePojo faultTypePojo = new FaultTypePojo(entry.getKey(), entry.getValue().size(),
                    convertToFaultPojo(entry.getValue(), id2EntityMap));
            faultTypePojos.add(faultTypePojo);
        }

        return faultTypePojos;
    }

    private List<FaultPojo> convertToFaultPojo(List<FaultDetailEntity> faultDetailEntities,
            Map<String, IssueEntity> id2EntityMap) {
        List<FaultPojo> faultPojos = new ArrayList<>();
        // Collects issue ids only for matched faults that have a non-blank location. The same id
        // can appear several times.
        List<String> issueIds = new ArrayList<>();
        for (FaultDetailEntity faultEntity : faultDetailEntities) {
            IssueEntity issueEntity = id2EntityMap.get(faultEntity.getIssueId());
            if (issueEntity == null) {
                LOGGER.error("Found FaultDetailEntity without correlated IssueEntity! issueId: {}, FaultId: {}",
                        faultEntity.getIssueId(), faultEntity.getFaultId());
                continue;
            }

            FaultPojo faultPojo = new FaultPojo(faultEntity);
            faultPojo.setIssueName(issueEntity.getIssueName());
            faultPojo.setFaultAppearance(
                    getFaultAppearanceFromIssue(issueEntity.getIssueAppearance(), faultEntity.getFaultAppearance()));
            faultPojos.add(faultPojo);

            if (StringUtils.isNotBlank(faultEntity.getFaultLocation())) {
                issueIds.add(faultEntity.getIssueId());
            }
        }
        if (!CollectionUtils.isEmpty(issueIds)) {
            // Runs one diagnose info query and one inventory query per fault-type group, and only
            // when a fault in the group has a location.
            List<DiagnoseInfo> diagnoseInfos = diagnoseInfoDao.queryDiagInfoByIssueIds(issueIds);
            // Inventory is asked only for the dsrcResID attribute, and the result is keyed by the
            // node ids taken from each diagnose info's location JSON.
            Map<String, Map<String, Object>> mapList = NeInfoUtil.queryInvInfoByResInsIds(getResInsIds(diagnoseInfos),
                    Collections.singletonList("dsrcResID"));
            fillFaultNeInfo(faultPojos, mapList, diagnoseInfos);
        }
        return faultPojos;
    }

    private List<String> getResInsIds(List<DiagnoseInfo> diagnoseInfos) {
        List<String> resInsIds = new ArrayList<>();
        for (DiagnoseInfo diagnoseInfo : diagnoseInfos) {
            // Parses each diagnose info's fault location JSON and keeps its node id, in the same
            // order as the input list.
            FaultLocationInfo locationInfo = JsonUtils.fromJson(diagnoseInfo.getFaultLocation(),
                    FaultLocationInfo.class);
            resInsIds.add(locationInfo.getNodeId());
        }
        return resInsIds;
    }

    private void fillFaultNeInfo(List<FaultPojo> faultPojos, Map<String, Map<String, Object>> mapList,
            List<DiagnoseInfo> diagnoseInfos) {
        // 过滤掉 , - 特殊字符
        String pattern = "^[ ,-]+$";
        faultPojos.forEach(faultPojo -> {
            String faultLocation = faultPojo.getFaultLocation();
            // A blank or placeholder location is cleared to null, and no NE info is built for that
            // fault.
            if (StringUtils.isBlank(faultLocation) || Pattern.matches(pattern, faultLocation)) {
                faultPojo.setFaultLocation(null);
            } else {
                Map<String, String> faultNeInfo = new HashMap<>();
                // Scans every diagnose info for the fault's issue id, so the cost grows with
                // faults times diagnose infos.
                diagnoseInfos.forEach(diagnoseInfo -> {
                    if (StringUtils.equals(diagnoseInfo.getIssueId(), faultPojo.getIssueId())) {
                        FaultLocationInfo locationInfo = JsonUtils.fromJson(diagnoseInfo.getFaultLocation(),
                                FaultLocationInfo.class);
                        String interfaceName = locationInfo.getInterfaceName();
                        String nodeName = locationInfo.getNodeName();
                        if (StringUtils.isNotBlank(nodeName) && StringUtils.isNotBlank(interfaceName)
                                && !nodeName.contains(interfaceName)) {
                            // Node "NE1" with interface "GE0/0/1" becomes "NE1-GE0/0/1". The
                            // interface is not appended when the node name already contains it or
                            // either name is blank.
                            nodeName = nodeName + '-' + interfaceName;
                        }

                        // MapUtils.getMap returns null for a node id missing from the inventory
                        // result, and getString on a null map returns null. An unknown node
                        // therefore maps to a null native id.
                        String nativeId = MapUtils.getString(MapUtils.getMap(mapList, locationInfo.getNodeId()),
                                "dsrcResID");
                        // 如果是ping的topoId为空，则置空
                        if (StringUtils.equals(faultPojo.getDiagnoseSource(), "Ping")) {
                            // Ping-sourced faults keep the node name but never a native id.
                            faultNeInfo.put(nodeName, null);
                        } else {
                            // Entries with the same node name overwrite earlier ones in this
                            // HashMap, so the last matching diagnose info wins.
                            faultNeInfo.put(nodeName, nativeId);
                        }
                    }
                });
                // When no diagnose info matched, faultNeInfo is left unset rather than set to an
                // empty map.
                if (MapUtils.isNotEmpty(faultNeInfo)) {
                    faultPojo.setFaultNeInfo(faultNeInfo);
                }
            }
        });
    }

    private String getFaultAppearanceFromIssue(String issueAppearance, String faultAppearance) {
        // Checks run in order. A blank fault appearance gives "". A value of "--" or "-" gives
        // "--". The Ping appearance gives packet loss. A delay issue gives delay, and anything
        // else gives packet loss. For example, fault "X" on issue "ServiceIssue.Num.003" gives
        // DELAY_APPEARANCE, while the Ping appearance on that same issue still gives packet loss.
        String faultAppearanceEn;
        if (StringUtils.isBlank(faultAppearance)) {
            faultAppearanceEn = "";
        } else if ("--".equals(faultAppearance) || "-".equals(faultAppearance)) {
            faultAppearanceEn = "--";
        } else if ("Fault.Appearance.Ping".equals(faultAppearance)) {
            faultAppearanceEn = PACKET_LOSS_APPEARANCE; // 丢包
        } else if (DELAY_ISSUES.contains(issueAppearance)) {
            faultAppearanceEn = DELAY_APPEARANCE; // 时延
        } else {
            faultAppearanceEn = PACKET_LOSS_APPEARANCE; // 丢包
        }
        return faultAppearanceEn;
    }
}
