/*
 * Runs one named iFIT diagnosis rule through a stateless Drools session and then post-processes
 * the fault list that the rules leave on the diagnose info. Link-level and node-level packet-loss
 * faults are added for the ServiceIssue.Num.001/002 rules, every fault is normalised from its
 * result definition, and the issue's fault detail rows are replaced in the DAO. The rules get the
 * shared globalQuery and faultInfoBuilder beans as session globals. The interface query on
 * globalQuery is switched on each call by domain type and stays set until the next call changes
 * it. checkRuleNeedDo is a separate gate that reports whether the iFIT rule applies at all.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.drools.impl;

import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.model.IfitDiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.model.IfitInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.GlobalQuery;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.api.IpInterfaceInv;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.api.IpranInterfaceQuery;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.api.PtnInterfaceQuery;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.service.IfcInventoryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.service.IfitDataService;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.service.impl.IfcInventoryServiceImpl;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseRuleExecute;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseErrEnum;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseErrEnumHolder;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.FaultInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.FaultInfoBuilder;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.FaultLocationInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.drools.DroolsRuleManagerService;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.result.DiagnoseResultQueryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.result.model.ResultDefinition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.util.DiagnoseUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.FaultDetailDao;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity.FaultDetailEntity;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.monitor.IfitStrategyMonitor;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodellib.domainservice.query.PerfData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.drools.core.util.StringUtils;
import org.kie.api.command.Command;
import org.kie.api.runtime.StatelessKieSession;
import org.kie.internal.command.CommandFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 获取drools引擎服务
 *
 */
@Component
public class DroolsEngineServiceImpl implements DiagnoseRuleExecute {

    private static final Logger LOGGER = LoggerFactory.getLogger(DroolsEngineServiceImpl.class);
    /**
     * 中括号正则表达式
     */
    private static final String BRACKETSS_REGEX = "[\\[\\]]";
    /**
     * Drools规则管理器服务类
     */
    private final DroolsRuleManagerService droolsRuleManagerService;

    /**
     * Passed to every session as the global "globalQuery"; executeDiagnoseRule replaces its
     * interface query with the PTN or IPRAN implementation before each run.
     */
    @Autowired
    private GlobalQuery globalQuery;
    /**
     * Used both as the session global "faultInfoBuilder" and directly here to look up interfaces,
     * build fault locations and create the supplementary packet-loss faults.
     */
    @Autowired
    private FaultInfoBuilder faultInfoBuilder;
    @Autowired
    private IpranInterfaceQuery ipranInterfaceQuery;
    @Autowired
    private PtnInterfaceQuery ptnInterfaceQuery;
    @Autowired
    private DiagnoseResultQueryService resultQueryService;
    @Autowired
    private FaultDetailDao faultDetailDao;
    @Autowired
    private IfcInventoryService ifcInventoryService;
    @Autowired
    private IfitDataService ifitDataService;

    /**
     * 构造方法
     *
     * @param droolsRuleManagerService Drools规则管理器服务类
     */
    @Autowired
    public DroolsEngineServiceImpl(DroolsRuleManagerService droolsRuleManagerService) {
        this.droolsRuleManagerService = droolsRuleManagerService;
    }

    /**
     * 根据规则名称和诊断信息对象，执行诊断规则
     *
     * @param ruleName 诊断规则名称
     * @param diagnoseInfo 诊断信息对象
     * @return 诊断结果
     */
    @Override
    public Boolean executeDiagnoseRule(String ruleName, DiagnoseInfo diagnoseInfo) {
        // Returns FALSE when the info is not an IfitDiagnoseInfo, carries no iFIT data, or has no
        // session for the rule; otherwise TRUE. Faults are delivered through the mutated diagnose
        // info and the DAO, not through the return value.
        LOGGER.info("===>Begin to execute drools engine ruleName = {}, issueId: {}", ruleName, diagnoseInfo.getIssueId());
        if (!(diagnoseInfo instanceof IfitDiagnoseInfo)) {
            LOGGER.error("diagnoseInfo is not a valid IfitDiagnoseInfo instance: {}", JsonUtils.toJson(diagnoseInfo));
            return Boolean.FALSE;
        }
        IfitDiagnoseInfo ifitDiagnoseInfo = (IfitDiagnoseInfo) diagnoseInfo;

        // With no iFIT data the rules are not run at all. checkResultPara may still record a
        // deployment failure fault, but the call still reports FALSE.
        if (CollectionUtils.isEmpty(ifitDiagnoseInfo.getIfitInfos())) {
            LOGGER.warn("Collect Ifit data is empty by issueId = {}", ifitDiagnoseInfo.getIssueId());
            checkResultPara(ruleName, ifitDiagnoseInfo);
            return Boolean.FALSE;
        }

        // The rule name is set on the fact before it is inserted, and the same name is later used
        // as the key when reading the rules' output from getFaultInfos().
        ifitDiagnoseInfo.setDroolsRuleName(ruleName);
        List<Command<?>> commands = new ArrayList<>(10);
        // The batch holds only this single insert; the initial capacity of ten is not otherwise
        // used.
        commands.add(CommandFactory.newInsert(diagnoseInfo));

        StatelessKieSession kieSession = droolsRuleManagerService.getKieSessionByName(ruleName);
        if (kieSession == null) {
            LOGGER.error("Failed to get kieSession,ruleName = {}, issueId: {}", ruleName, diagnoseInfo.getIssueId());
            return Boolean.FALSE;
        }

        // 执行Drools规则
        LOGGER.info("===>Drools domainType = {}", diagnoseInfo.getDomainType());
        // The comparison ignores case, so "ptn" and "PTN" both pick the PTN query; any other
        // domain type falls through to the IPRAN query. A null domain type would throw here.
        if (diagnoseInfo.getDomainType().equalsIgnoreCase("PTN")) {
            globalQuery.setInterfaceQuery(ptnInterfaceQuery);
        } else {
            globalQuery.setInterfaceQuery(ipranInterfaceQuery);
        }
        // Both globals are set before execute because the batch fires the rules in the same call.
        kieSession.setGlobal("globalQuery", globalQuery);
        kieSession.setGlobal("faultInfoBuilder", faultInfoBuilder);
        // The stateless session inserts the fact, fires the rules and discards its working memory.
        // Only changes the rules make to ifitDiagnoseInfo survive.
        kieSession.execute(CommandFactory.newBatchExecution(commands));

        // 补充链路级丢包和节点级丢包对应的故障信息
        List<FaultInfo> faultInfos = ifitDiagnoseInfo.getFaultInfos().get(ruleName);
        // Supplementing happens only for rule names ending in ServiceIssue.Num.001 or .002, and
        // only if some fault appearance ends in 001 or 002. For example, rule
        // "X.ServiceIssue.Num.002" with one appearance ending "001" qualifies.
        if ((ruleName.endsWith("ServiceIssue.Num.001") || ruleName.endsWith("ServiceIssue.Num.002"))
            && faultInfos.stream().anyMatch(faultInfo ->
            faultInfo.getFaultAppearance().endsWith("001") || faultInfo.getFaultAppearance().endsWith("002"))) {
            // The interface ids of all faults found by the rules are collected, not only the
            // matching ones. The helpers below skip any link or node whose interface is already in
            // this list.
            List<String> faultIfcIds = faultInfos.stream().map(faultInfo ->
                faultInfo.getFaultLocation().getInterfaceId()).collect(Collectors.toList());

            // Link faults are appended before node faults, and both are appended to the same list
            // that fillFaultInfos and saveFaultDetails process next.
            faultInfos.addAll(addLinkPacketLoss(ifitDiagnoseInfo.getIfitInfos(), faultIfcIds,
                ifitDiagnoseInfo.getDiagStartTime()));
            faultInfos.addAll(addNodePacketLoss(ifitDiagnoseInfo.getIfitInfos(), faultIfcIds,
                ifitDiagnoseInfo.getDiagStartTime()));
        }
        // 填充诊断信息
        fillFaultInfos(faultInfos);
        saveFaultDetails(faultInfos, ifitDiagnoseInfo.getIssueId(), ifitDiagnoseInfo.getEventTime(),
            ifitDiagnoseInfo.getDomainType());
        LOGGER.info("===>End to execute drools engine ruleName = {}, issueId: {} , faultInfos = {}", ruleName,
            diagnoseInfo.getIssueId(), JsonUtils.toJson(faultInfos));

        return Boolean.TRUE;
    }

    /**
     * 添加链路级丢包
     *
     * @param ifitInfos ifit信息
     * @param faultIfcIds 故障IfcId
     * @param diagStartTime 诊断开始时间
     * @return 链路级丢包对应的故障信息
     */
    private List<FaultInfo> addLinkPacketLoss(List<IfitInfo> ifitInfos, List<String> faultIfcIds, long diagStartTime) {
        // The iFIT records are filtered to link-loss ones, and inventory interfaces for that
        // subset are fetched in one call. Each record is then resolved to a source interface
        // (ne_id with IFIT_INIF_INDEX) and a destination interface (dst_ne_id with
        // IFIT_OUTIF_INDEX).
        List<FaultInfo> linkFaultInfos = new LinkedList<>();
        List<PerfData> perfDatas = ifitInfos.stream().map(IfitInfo::getIfitData).collect(Collectors.toList());
        List<PerfData> linkFaultDatas = ifitDataService.filterLinkPacketLosses(perfDatas);
        List<IpInterfaceInv> linkFaultInterfaces = ifcInventoryService.getIpInterfaceByIfits(linkFaultDatas);
        for (PerfData perfData : linkFaultDatas) {
            String nodeId = IfcInventoryServiceImpl.changeInstance(perfData.getPropertyKeyValues().get("ne_id"));
            String inIfIndex = IfcInventoryServiceImpl.changeInstance(perfData.getPropertyKeyValues().get("IFIT_INIF_INDEX"));
            String destNodeId = IfcInventoryServiceImpl.changeInstance(perfData.getPropertyKeyValues().get("dst_ne_id"));
            String outIfIndex = IfcInventoryServiceImpl.changeInstance(perfData.getPropertyKeyValues().get("IFIT_OUTIF_INDEX"));
            IpInterfaceInv sourceInterface = faultInfoBuilder.getInterfaceByNodeAndIfIndex(linkFaultInterfaces, nodeId, inIfIndex);
            IpInterfaceInv destInterface = faultInfoBuilder.getInterfaceByNodeAndIfIndex(linkFaultInterfaces, destNodeId, outIfIndex);

            // 排除掉有端口级丢包的故障定位和故障感知
            if (!faultIfcIds.contains(sourceInterface.getUuid()) && !faultIfcIds.contains(destInterface.getUuid())) {
                FaultLocationInfo sourceLocation = faultInfoBuilder.getFaultLocationInfoByIfcInv(nodeId, sourceInterface);
                FaultLocationInfo destLocation = faultInfoBuilder.getFaultLocationInfoByIfcInv(destNodeId, destInterface);
                // Both ends share one object id of the form source-destination; uuids "a" and "b"
                // give "a-b". Because of this, saveFaultDetails merges the two faults into one
                // row.
                String faultObjectId = sourceInterface.getUuid() + "-" + destInterface.getUuid();
                // If either uuid is empty, neither end of this link gets a fault.
                if (AnlyStringUtils.isEmpty(sourceInterface.getUuid()) || AnlyStringUtils.isEmpty(destInterface.getUuid())) {
                    LOGGER.error("Build link packet loss fault id is null");
                    continue;
                }
                linkFaultInfos.add(faultInfoBuilder.buildFaultInfo(faultObjectId, sourceLocation,
                    diagStartTime, DiagnoseErrEnum.LINK_PACKET_LOSS));
                linkFaultInfos.add(faultInfoBuilder.buildFaultInfo(faultObjectId, destLocation,
                    diagStartTime, DiagnoseErrEnum.LINK_PACKET_LOSS));
            }
        }

        return linkFaultInfos;
    }

    /**
     * 添加节点级丢包
     *
     * @param ifitInfos ifit信息
     * @param faultIfcIds 故障IfcId
     * @param diagStartTime 诊断开始时间
     * @return 节点级丢包对应的故障信息
     */
    private List<FaultInfo> addNodePacketLoss(List<IfitInfo> ifitInfos, List<String> faultIfcIds, long diagStartTime) {
        // Each node-loss record names one node with an inbound and an outbound interface, and each
        // end can yield a NODE_PACKET_LOSS fault. The object id is the interface's device id, so
        // both ends on the same device are grouped into one stored row.
        List<FaultInfo> nodeFaultInfos = new LinkedList<>();
        List<PerfData> perfDatas = ifitInfos.stream().map(IfitInfo::getIfitData).collect(Collectors.toList());
        List<PerfData> nodeFaultDatas = ifitDataService.filterNodePacketLosses(perfDatas);
        List<IpInterfaceInv> nodeFaultInterfaces = ifcInventoryService.getIpInterfaceByIfits(nodeFaultDatas);
        for (PerfData perfData : nodeFaultDatas) {
            String nodeId = IfcInventoryServiceImpl.changeInstance(perfData.getPropertyKeyValues().get("ne_id"));
            String inIfIndex = IfcInventoryServiceImpl.changeInstance(perfData.getPropertyKeyValues().get("IFIT_INIF_INDEX"));
            String outIfIndex = IfcInventoryServiceImpl.changeInstance(perfData.getPropertyKeyValues().get("IFIT_OUTIF_INDEX"));
            IpInterfaceInv inIf = faultInfoBuilder.getInterfaceByNodeAndIfIndex(nodeFaultInterfaces, nodeId, inIfIndex);
            IpInterfaceInv outIf = faultInfoBuilder.getInterfaceByNodeAndIfIndex(nodeFaultInterfaces, nodeId, outIfIndex);

            // 排除掉有端口级丢包的故障定位和故障感知
            if (!faultIfcIds.contains(inIf.getUuid()) && !faultIfcIds.contains(outIf.getUuid())) {
                // The location uses the device id read from the interface inventory, not the ne_id
                // taken from the record.
                FaultLocationInfo inFaultLocation = faultInfoBuilder.getFaultLocationInfoByIfcInv(inIf.getDevID(), inIf);
                FaultLocationInfo outFaultLocation = faultInfoBuilder.getFaultLocationInfoByIfcInv(outIf.getDevID(), outIf);
                // Each end is checked on its own: an empty device id drops only that end's fault,
                // and the other end can still be added.
                if (AnlyStringUtils.isEmpty(inIf.getDevID())) {
                    LOGGER.error("Build noded packet loss fault but inIfc devivce fault id is null");
                } else {
                    nodeFaultInfos.add(faultInfoBuilder.buildFaultInfo(inIf.getDevID(), inFaultLocation,
                        diagStartTime, DiagnoseErrEnum.NODE_PACKET_LOSS));
                }
                if (AnlyStringUtils.isEmpty(outIf.getDevID())) {
                    LOGGER.error("Build noded packet loss fault but outIfc devivce fault id is null");
                } else {
                    nodeFaultInfos.add(faultInfoBuilder.buildFaultInfo(outIf.getDevID(), outFaultLocation,
                        diagStartTime, DiagnoseErrEnum.NODE_PACKET_LOSS));
                }
            }
        }

        return nodeFaultInfos;
    }

    /**
     * 检查当前规则是否需要执行
     *
     * @param diagnoseInfo 诊断信息
     * @return 当前规则是否需要执行
     */
    @Override
    public boolean checkRuleNeedDo(DiagnoseInfo diagnoseInfo) {
        // Three gates run in order: the global iFIT monitor switch, the fact type, and whether
        // iFIT is deployed for this issue. The first gate that fails returns false.
        if (!IfitStrategyMonitor.isIfitMonitorOn()) {
            LOGGER.warn("Auto monitor ifit turned off, skip ifit rule, issueId: {}", diagnoseInfo.getIssueId());
            return false;
        }
        if (!(diagnoseInfo instanceof IfitDiagnoseInfo)) {
            LOGGER.error("diagnoseInfo is not a valid IfitDiagnoseInfo instance: {}", JsonUtils.toJson(diagnoseInfo));
            return false;
        }
        IfitDiagnoseInfo ifitDiagnoseInfo = (IfitDiagnoseInfo) diagnoseInfo;
        if (!ifitDiagnoseInfo.isIfitDeployed()) {
            LOGGER.warn("Ifit is not deployed, skip ifit rule, issueId: {}", diagnoseInfo.getIssueId());
            return false;
        }
        return true;
    }

    /**
     * 检查结果参数（仅在无Ifit信息的时候处理）
     *
     * @param ruleName Drool规则名称
     * @param ifitDiagnoseInfo Ifit诊断信息对象
     */
    private void checkResultPara(String ruleName, IfitDiagnoseInfo ifitDiagnoseInfo) {
        // Reached only when no iFIT data was collected. Without deployment result parameters, or
        // without a derived failure reason, nothing is recorded.
        if (CollectionUtils.isEmpty(ifitDiagnoseInfo.getResultPara())) {
            LOGGER.error("Ifit deploy resultPara is empty! Ifit perfData might haven't been generated!");
            return;
        }

        String faultReason = DiagnoseUtil.getFailedFaultReason(ifitDiagnoseInfo);
        if (StringUtils.isEmpty(faultReason)) {
            return;
        }
        FaultInfo faultInfo = DiagnoseUtil.buildFaultInfo(ifitDiagnoseInfo, faultReason);
        List<FaultInfo> faultInfoList = new ArrayList<>();
        faultInfoList.add(faultInfo);
        // The single fault is stored under the rule name and written straight to the DAO. It does
        // not pass through fillFaultInfos or saveFaultDetails, so existing rows for the issue are
        // not deleted on this path.
        ifitDiagnoseInfo.addUniqueFaultInfo(ruleName, faultInfoList);
        FaultDetailEntity faultEntity = DiagnoseUtil.buildFaultDetailEntity(ifitDiagnoseInfo, faultReason);
        faultDetailDao.insertFaultDetails(Collections.singletonList(faultEntity));
    }

    /**
     * 填充诊断信息
     *
     * @param faultInfos 故障信息
     */
    private void fillFaultInfos(List<FaultInfo> faultInfos) {
        // Each fault looks up its result definition by fault appearance and has its type, subtype,
        // reason and advice overwritten from it.
        for (FaultInfo faultInfo : faultInfos) {
            // 根据诊断结果配置表规范化数据
            ResultDefinition resultDefinition = resultQueryService.getResultByFaultApperance(faultInfo.getFaultAppearance());
            faultInfo.setFaultType(resultDefinition.getFaultType());
            faultInfo.setFaultSubType(resultDefinition.getFaultSubType());
            // The definition's string form has every square bracket removed; for example, "[a, b]"
            // becomes "a, b".
            faultInfo.setFaultReason(resultDefinition.getDiagnoseResult().toString().replaceAll(BRACKETSS_REGEX, ""));
            faultInfo.setDiagnoseAdvise(resultDefinition.getDiagnoseAdvise().toString().replaceAll(BRACKETSS_REGEX, ""));
        }
    }

    /**
     * 保存故障详情
     *
     * @param faultInfos 故障信息
     * @param issueId 问题ID
     * @param eventTime 事件时间
     * @param domainType 领域类型
     */
    private void saveFaultDetails(List<FaultInfo> faultInfos, String issueId, long eventTime, String domainType) {
        // Existing rows are replaced first, then new rows are inserted, one per fault object or
        // one per QOS/CRC fault.
        LOGGER.info("Begin to save faultDetails by issueId = {}", issueId);
        // 首先删除旧数据
        List<FaultDetailEntity> oldEntities = faultDetailDao.queryFaultDetailsByIssueIds(Collections.singletonList(issueId));
        List<String> removeFaultIds = new LinkedList<>();
        for (FaultDetailEntity oldEntity : oldEntities) {
            // Only old rows whose diagnose source starts with "Diagnose.Source" are deleted; rows
            // with any other source are kept for the issue.
            if (oldEntity.getDiagnoseSource().startsWith("Diagnose.Source")) {
                removeFaultIds.add(oldEntity.getFaultId());
            }
        }
        if (!removeFaultIds.isEmpty()) {
            faultDetailDao.deleteFaultDetailsByFaultIds(removeFaultIds);
        }

        // 插入新数据
        List<FaultDetailEntity> entities = new LinkedList<>();
        // Faults with an empty object id are dropped here. They stay in the caller's list but are
        // never stored.
        Map<String, List<FaultInfo>> faultInfoMap = faultInfos.stream()
            .filter(faultInfo -> !AnlyStringUtils.isEmpty(faultInfo.getFaultObjectId()))
            .collect(Collectors.groupingBy(FaultInfo::getFaultObjectId));
        for (Map.Entry<String, List<FaultInfo>> entry : faultInfoMap.entrySet()) {
            FaultInfo faultInfo = entry.getValue().get(0);
            // The storage mode is chosen from the first fault in each group. A group counts as QOS
            // or CRC only if that first fault's appearance maps to QOS or CRC.
            DiagnoseErrEnum errEnum = DiagnoseErrEnumHolder.getDiagnoseErrEnumByErrCode(faultInfo.getFaultAppearance());
            // QOS和CRC故障按单条故障信息分别存储，其他故障按故障对象合并存储
            if (errEnum.equals(DiagnoseErrEnum.QOS) || errEnum.equals(DiagnoseErrEnum.CRC)) {
                // Each QOS or CRC fault becomes its own row. Three CRC faults on one object give
                // three rows.
                for (FaultInfo faultInfo1 : entry.getValue()) {
                    FaultDetailEntity faultEntity = new FaultDetailEntity(faultInfo1, issueId, eventTime, domainType);
                    ResultDefinition resultDefinition = resultQueryService.getResultByFaultApperance(faultInfo1.getFaultAppearance());
                    faultEntity.setDiagnoseSource(resultDefinition.getDiagnoseSource());
                    faultEntity.setFaultLocation(faultEntity.getFaultLocation().replaceAll(BRACKETSS_REGEX, ""));
                    entities.add(faultEntity);
                    // The diagnose source is also written back onto the FaultInfo objects, so the
                    // caller's list and its final log entry carry it.
                    faultInfo1.setDiagnoseSource(resultDefinition.getDiagnoseSource());
                }
            } else {
                // All faults sharing the object id are merged into one row. The diagnose source
                // comes from the first fault's definition and is applied to every fault in the
                // group.
                FaultDetailEntity faultEntity = new FaultDetailEntity(entry.getValue(), issueId, eventTime, domainType);
                ResultDefinition resultDefinition = resultQueryService.getResultByFaultApperance(entry.getValue().get(0).getFaultAppearance());
                faultEntity.setDiagnoseSource(resultDefinition.getDiagnoseSource());
                faultEntity.setFaultLocation(faultEntity.getFaultLocation().replaceAll(BRACKETSS_REGEX, ""));
                entities.add(faultEntity);
                entry.getValue().forEach(faultInfo1 -> faultInfo1.setDiagnoseSource(resultDefinition.getDiagnoseSource()));
            }
        }
        LOGGER.info("End to save faultDetails by issueId = {}, size = {}", issueId, entities.size());
        // Rows are inserted in the map's iteration order, not in the order of the input faults.
        faultDetailDao.insertFaultDetails(entities);
    }
}
