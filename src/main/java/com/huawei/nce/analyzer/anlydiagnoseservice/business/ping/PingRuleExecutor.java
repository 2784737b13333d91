/*
 * Turns the ping entries of an IfitDiagnoseInfo into fault records. checkRuleNeedDo accepts only
 * that type with a non-empty ping list. executeDiagnoseRule first fills missing node names in
 * place from one inventory query, then classifies each entry as LOSS_RATE_0, PKT_LOSS or ERROR. It
 * stores the faults in the diagnosis's fault map under the rule name and replaces the issue's
 * persisted Ping fault details with them. Saving writes each new row's id back into the same
 * FaultInfo objects that the map holds.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ping;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlycommon.inv.NewModelInvUtil;
import com.huawei.nce.analyzer.anlycommon.model.PingInfoDto;
import com.huawei.nce.analyzer.anlycommon.utils.I18nUtil;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.model.IfitDiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseRuleExecute;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.FaultInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.FaultLocationInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.FaultDetailDao;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity.FaultDetailEntity;
import com.huawei.nce.analyzer.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class PingRuleExecutor implements DiagnoseRuleExecute {

    private static final Logger LOGGER = OssLogFactory.getLog(PingRuleExecutor.class.getName());

    @Override
    public boolean checkRuleNeedDo(DiagnoseInfo diagnoseInfo) {
        if (!(diagnoseInfo instanceof IfitDiagnoseInfo)) {
            LOGGER.error("diagnoseInfo is not a valid IfitDiagnoseInfo instance: {}",
                    JsonUtils.toJson(diagnoseInfo));
            return false;
        }
        IfitDiagnoseInfo ifitDiagnoseInfo = (IfitDiagnoseInfo) diagnoseInfo;
        List<PingInfoDto> dtoList = ifitDiagnoseInfo.getPingInfoDto();
        if (dtoList == null || dtoList.isEmpty()) {
            LOGGER.warn("PingInfoDto is empty, skip rule execution! issueId: {}",
                    diagnoseInfo.getIssueId());
            return false;
        }
        return true;
    }

    @Override
    public Boolean executeDiagnoseRule(String ruleName, DiagnoseInfo diagnoseInfo) {
        LOGGER.info("===>Begin to execute Ping diagnose rule, issueId: {}",
                diagnoseInfo.getIssueId());
        // 阶段1：查询数据并更新
        if (!(diagnoseInfo instanceof IfitDiagnoseInfo)) {
            LOGGER.error("diagnoseInfo is not IfitDiagnoseInfo, will not handler");
            return Boolean.FALSE;
        }
        IfitDiagnoseInfo ifitDiagnoseInfo = (IfitDiagnoseInfo) diagnoseInfo;
        List<PingInfoDto> dtoList = ifitDiagnoseInfo.getPingInfoDto();
        // The same checks as checkRuleNeedDo are repeated, so the method still returns false on
        // bad input when it is called without that check.
        if (dtoList == null || dtoList.isEmpty()) {
            LOGGER.error("PingInfoDto is empty, this should not happen!");
            return false;
        }
        // 补充名称
        queryNodeNames(dtoList);
        // 阶段2，构建诊断结果
        List<FaultInfo> allFaults = new ArrayList<>();
        buildFaultInfo(dtoList, allFaults);
        // 阶段3，结果上传
        ifitDiagnoseInfo.getFaultInfos().put(ruleName, allFaults);
        LOGGER.info("Ping diagnose result sample: {}",
                JsonUtil.toJson(allFaults.subList(0, Math.min(3, allFaults.size()))));
        saveFaultInfos(allFaults, diagnoseInfo.getIssueId(), diagnoseInfo.getDomainType());
        LOGGER.info("===>End to execute Ping diagnose rule, issueId: {}",
                diagnoseInfo.getIssueId());
        // 返回值定义：存在ping测试失败（ERROR）时返回false, 否则返回true
        return allFaults.stream().noneMatch(info -> "ERROR".equals(info.getFaultSubType()));
    }

    /**
     * Works in two passes. The first collects the ids of source and destination nodes whose name
     * is null or empty, possibly with duplicates. One batched inventory lookup follows, and the
     * second pass fills only those empty names. An id that the inventory does not return gets a
     * null name.
     */
    private void queryNodeNames(List<PingInfoDto> dtoList) {
        List<String> resIds = new ArrayList<>();
        for (PingInfoDto dto : dtoList) {
            if (StringUtils.isEmpty(dto.getSrcNodeName())) {
                resIds.add(dto.getSrcNodeId());
            }
            if (StringUtils.isEmpty(dto.getDstNodeName())) {
                resIds.add(dto.getDstNodeId());
            }
        }
        Map<String, String> idToNames = queryNodeInv(resIds);
        LOGGER.info("Let's leave some log. resIds: {}, idToNames: {}", resIds, idToNames);
        for (PingInfoDto dto : dtoList) {
            if (StringUtils.isEmpty(dto.getSrcNodeName())) {
                dto.setSrcNodeName(idToNames.get(dto.getSrcNodeId()));
            }
            if (StringUtils.isEmpty(dto.getDstNodeName())) {
                dto.setDstNodeName(idToNames.get(dto.getDstNodeId()));
            }
        }
    }

    /**
     * Asks for the RES_INS_ID and NAME of NODE records matching the given ids. String.valueOf
     * turns an absent value into the text "null". If two rows share an id, the later row wins.
     */
    private Map<String, String> queryNodeInv(List<String> nodeResInsIds) {
        List<String> props = Arrays.asList("RES_INS_ID", "NAME");
        String filter = NewModelInvUtil.buildPropertyFilter("NODE", "RES_INS_ID", nodeResInsIds);
        List<Map<String, Object>> rows = NewModelInvUtil.query(props, "NODE", filter);
        Map<String, String> result = new HashMap<>();
        for (Map<String, Object> row : rows) {
            result.put(String.valueOf(row.get("RES_INS_ID")), String.valueOf(row.get("NAME")));
        }
        return result;
    }

    private void buildFaultInfo(List<PingInfoDto> dtoList, List<FaultInfo> allFaults) {
        for (PingInfoDto dto : dtoList) {
            // Both the id and the name join source and destination, so source A and destination B
            // give "A-B".
            String objId = dto.getSrcNodeId() + "-" + dto.getDstNodeId();
            String objName = dto.getSrcNodeName() + "-" + dto.getDstNodeName();
            FaultInfo faultInfo = buildRawFaultInfo();
            faultInfo.setStartTime(dto.getEventTime());
            faultInfo.setFaultObjectId(objId);
            faultInfo.setFaultObjectName(objName);
            // The location carries the source node id and source interface, but it uses the
            // combined source-destination name.
            FaultLocationInfo location = FaultLocationInfo.builder()
              .nodeId(dto.getSrcNodeId())
              .nodeName(objName)
              .interfaceId(dto.getSrcInterfaceId())
              .interfaceName(dto.getSrcInterfaceName())
              .rootCauseCoefficient(1.0)
              .build();
            faultInfo.setFaultLocation(location);
            String reason;
            // The branches are checked in order. A queried entry with error code 0 and exactly
            // zero loss is LOSS_RATE_0. A queried entry with positive loss is PKT_LOSS whatever
            // its error code. Anything else is ERROR: for example an entry not yet queried, or a
            // queried entry with error code 3 and loss 0.0.
            if (dto.isResultQueried() && dto.getErrorCode() == 0 && dto.getLossRate() == 0.0) {
                reason = I18nUtil.getMessage("Fault.Reason.LossRate0");
                faultInfo.setFaultSubType("LOSS_RATE_0");
            } else if (dto.isResultQueried() && dto.getLossRate() > 0.0) {
                // The CSG2NODEB direction uses a message that also takes the destination node id;
                // every other direction uses the carrier message.
                reason = "CSG2NODEB".equals(dto.getDirection()) ? I18nUtil.getMessage(
                        "Fault.Reason.Nodeb.Pkt.Loss",
                        dto.getSrcNodeName(),
                        dto.getDstNodeName(),
                        dto.getDstNodeId(),
                        dto.getLossRate())
                        : I18nUtil.getMessage("Fault.Reason.Carrier.Pkt.Loss",
                                dto.getSrcNodeName(),
                                dto.getDstNodeName(),
                                dto.getLossRate());
                // Only the PKT_LOSS branch replaces the default "--" appearance.
                faultInfo.setFaultAppearance("Fault.Appearance.Ping");
                faultInfo.setFaultSubType("PKT_LOSS");
            } else {
                LOGGER.error(
                        "Ping test failed! eventId: {}, direction: {}, errorCode: {}, errorInformation: {}",
                        dto.getEventId(), dto.getDirection(), dto.getErrorCode(),
                        dto.getErrorInformation());
                reason = I18nUtil.getMessage("Fault.Reason.Ping.Fail");
                faultInfo.setFaultSubType("ERROR");
            }
            faultInfo.setFaultReason(reason);
            allFaults.add(faultInfo);
        }
    }

    /**
     * Supplies the defaults shared by every ping fault; the end time is the moment of building,
     * not the ping time.
     */
    private FaultInfo buildRawFaultInfo() {
        return FaultInfo.builder()
          .faultAppearance("--")
          .diagnoseAdvise("--")
          .diagnoseSource("Ping")
          .faultType("Ping")
          .endTime(System.currentTimeMillis())
          .build();
    }

    /**
     * Deleting the issue's existing Ping-sourced details first means a rerun replaces the rows
     * instead of adding to them.
     */
    private void saveFaultInfos(List<FaultInfo> allFaults, String issueId, String domainType) {
        FaultDetailDao dao = SpringBeanHelper.getBean(FaultDetailDao.class);
        String[] diagSrc = {"Ping"};
        dao.deleteFaultDetailByIssueIdAndDiagSource(issueId, diagSrc);
        List<FaultDetailEntity> detailEntities = allFaults.stream().map(faultInfo -> {
            FaultDetailEntity faultEntity = new FaultDetailEntity();
            // Each row gets a fresh random UUID, which is then stored back on the FaultInfo to
            // link the in-memory result to its row.
            faultEntity.setFaultId(UUID.randomUUID().toString());
            faultEntity.setIssueId(issueId);
            faultEntity.setFaultAppearance(faultInfo.getFaultAppearance());
            faultEntity.setDomainType(domainType);
            faultEntity.setEventTime(faultInfo.getStartTime());
            faultEntity.setDiagEndTime(faultInfo.getEndTime());
            faultEntity.setDiagnoseResult(faultInfo.getFaultReason());
            faultEntity.setDiagnoseAdvise(faultInfo.getDiagnoseAdvise());
            faultEntity.setFaultType(faultInfo.getFaultType());
            faultEntity.setFaultSubType(faultInfo.getFaultSubType());
            faultEntity.setDiagnoseSource(faultInfo.getDiagnoseSource());
            // The combined "src-dst" name is stored as the fault location, and the combined id as
            // the interface id.
            faultEntity.setFaultLocation(faultInfo.getFaultObjectName());
            faultEntity.setInterfaceId(faultInfo.getFaultObjectId());
            faultInfo.setFaultDetailEntityId(faultEntity.getFaultId());
            return faultEntity;
        }).collect(Collectors.toList());
        dao.insertFaultDetails(detailEntities);
    }
}
