/*
 * Turns diagnosis inputs into FaultInfo records. Inventory interfaces become interface faults, and
 * iFIT performance samples become node or link packet-loss faults and delay faults. Each iFIT path
 * works the same way: IfitDataService filters the samples, and one IfcInventoryService query
 * fetches their interfaces. Then, for each sample, the code finds the interface on each end by
 * node id and interface index and wraps it as a FaultLocationInfo with root cause coefficient 1.0.
 * A failed lookup returns an empty interface. Empty ids are logged and the fault is skipped
 * instead of throwing.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model;

import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.model.IfitInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.api.InterfacesDiagInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.api.IpInterfaceInv;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.service.IfcInventoryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.service.IfitDataService;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodellib.domainservice.query.PerfData;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring singleton. The iFIT methods call the two field-injected services, so an instance created
 * with new has null service fields.
 */
@Component
public class FaultInfoBuilder {
    private static final Logger LOGGER = LoggerFactory.getLogger(FaultInfoBuilder.class);

    /**
     * Returns the interfaces for a list of filtered samples. Each build method calls it once, and
     * every lookup for that batch scans the one returned list.
     */
    @Autowired
    IfcInventoryService ifcInventoryService;

    /**
     * Decides which samples count as node loss, link loss or per-flow maximum delay. The build
     * methods only turn its output into faults.
     */
    @Autowired
    IfitDataService ifitDataService;

    /**
     * 接口故障
     *
     * @param interfacesDiagInfo 诊断数据
     * @param diagStartTime 诊断开始时间
     * @return 接口故障列表
     */
    public List<FaultInfo> buildInterface(InterfacesDiagInfo interfacesDiagInfo, long diagStartTime) {
        List<FaultInfo> faultInfos = new LinkedList<>();
        // Every accepted entry shares the single error type from interfacesDiagInfo.getErrEnum().
        for (IpInterfaceInv ipInterfaceInv : interfacesDiagInfo.getIpInterfaceInvs()) {
            // Entries without a device id are logged and dropped, so the result can be shorter
            // than the input list.
            if (AnlyStringUtils.isEmpty(ipInterfaceInv.getDevID())) {
                LOGGER.error("Build interface fault but fault object is null");
                continue;
            }
            // Here nodeName is the bare device name, while the iFIT paths use the device-interface
            // form.
            FaultLocationInfo faultLocationInfo = new FaultLocationInfo
                    .FaultLocationInfoBuilder()
                    .nodeId(ipInterfaceInv.getDevID())
                    .nodeName(ipInterfaceInv.getDevName())
                    .interfaceId(ipInterfaceInv.getUuid())
                    .interfaceName(ipInterfaceInv.getShowName())
                    .interfaceDirection(ipInterfaceInv.getDirection())
                    .rootCauseCoefficient(1.0)
                    .build();

            // The fault object id is the interface uuid.
            faultInfos.add(buildFaultInfo(ipInterfaceInv.getUuid(), faultLocationInfo, diagStartTime,
                    interfacesDiagInfo.getErrEnum()));
        }
        return faultInfos;
    }

    /**
     * 创建节点丢包故障
     *
     * @param ifitInfos     ifit数据
     * @param diagStartTime 诊断启动时间
     * @return 节点丢包故障
     */
    public List<FaultInfo> buildNodePacketLoss(List<IfitInfo> ifitInfos, long diagStartTime) {
        // Faults are appended in sample order: the inbound fault first, then the outbound one.
        List<FaultInfo> faultInfos = new LinkedList<>();
        // 包装ifit进性性能数据
        List<PerfData> perfDatas = ifitInfos.stream().map(IfitInfo::getIfitData).collect(Collectors.toList());
        // 筛选ifit数据
        List<PerfData> nodeFaultDatas = ifitDataService.filterNodePacketLosses(perfDatas);
        // 查询接口
        List<IpInterfaceInv> nodeFaultInterfaces = ifcInventoryService.getIpInterfaceByIfits(nodeFaultDatas);
        for (PerfData perfData : nodeFaultDatas) {
            // Property values are cast to String. A single ne_id is used for both lookups because
            // both interfaces of a node fault sit on the same node.
            String nodeId = (String) perfData.getPropertyKeyValues().get("ne_id");
            String inIfIndex = (String) perfData.getPropertyKeyValues().get("IFIT_INIF_INDEX");
            String outIfIndex = (String) perfData.getPropertyKeyValues().get("IFIT_OUTIF_INDEX");

            // A miss yields an empty IpInterfaceInv rather than null, so the getters below cannot
            // fail on a missing interface.
            IpInterfaceInv inIf = getInterfaceByNodeAndIfIndex(nodeFaultInterfaces, nodeId, inIfIndex);
            IpInterfaceInv outIf = getInterfaceByNodeAndIfIndex(nodeFaultInterfaces, nodeId, outIfIndex);

            // The node name joins device and interface names: device R1 with interface GE0/0/1
            // gives R1-GE0/0/1.
            FaultLocationInfo inFaultLocation = new FaultLocationInfo
                    .FaultLocationInfoBuilder()
                    .nodeId(inIf.getDevID())
                    .nodeName(inIf.getDevName() + "-" + inIf.getShowName())
                    .interfaceId(inIf.getUuid())
                    .interfaceDirection(inIf.getDirection())
                    .interfaceName(inIf.getShowName())
                    .rootCauseCoefficient(1.0)
                    .build();

            FaultLocationInfo outFaultLocation = new FaultLocationInfo
                    .FaultLocationInfoBuilder()
                    .nodeId(outIf.getDevID())
                    .nodeName(outIf.getDevName() + "-" + outIf.getShowName())
                    .interfaceId(outIf.getUuid())
                    .interfaceDirection(outIf.getDirection())
                    .interfaceName(outIf.getShowName())
                    .rootCauseCoefficient(1.0)
                    .build();
            // Both locations are built before this check, but a location is only used when its
            // device id is present. Each side is checked on its own, so one sample adds zero, one
            // or two faults.
            if (AnlyStringUtils.isEmpty(inIf.getDevID())) {
                LOGGER.error("Build noded packet loss fault but inIfc devivce fault id is null");

            } else {
                // The fault object id is the device id, so the inbound and outbound faults of one
                // node carry the same id.
                faultInfos.add(buildFaultInfo(inIf.getDevID(), inFaultLocation, diagStartTime, DiagnoseErrEnum
                        .NODE_PACKET_LOSS));
            }
            if (AnlyStringUtils.isEmpty(outIf.getDevID())) {
                LOGGER.error("Build noded packet loss fault but outIfc devivce fault id is null");

            } else {
                faultInfos.add(buildFaultInfo(outIf.getDevID(), outFaultLocation, diagStartTime, DiagnoseErrEnum
                        .NODE_PACKET_LOSS));
            }
        }
        return faultInfos;
    }

    /**
     * 创建链路丢包故障
     *
     * @param ifitInfos     ifit数据
     * @param diagStartTime 诊断启动时间
     * @return 链路丢包故障
     */
    public List<FaultInfo> buildLinkPacketLoss(List<IfitInfo> ifitInfos, long diagStartTime) {
        List<FaultInfo> faultInfos = new LinkedList<>();
        // 包装ifit进性性能数据
        List<PerfData> perfDatas = ifitInfos.stream().map(IfitInfo::getIfitData).collect(Collectors.toList());
        // 筛选ifit数据
        List<PerfData> linkFaultDatas = ifitDataService.filterLinkPacketLosses(perfDatas);
        // 查询接口
        List<IpInterfaceInv> linkFaultInterfaces = ifcInventoryService.getIpInterfaceByIfits(linkFaultDatas);
        // Each sample describes a path between two nodes and produces a pair of faults, one per
        // end.
        for (PerfData perfData : linkFaultDatas) {
            String nodeId = (String) perfData.getPropertyKeyValues().get("ne_id");
            String inIfIndex = (String) perfData.getPropertyKeyValues().get("IFIT_INIF_INDEX");
            // The source interface is looked up on ne_id with the inbound index, and the
            // destination interface on dst_ne_id with the outbound index.
            String destNodeId = (String) perfData.getPropertyKeyValues().get("dst_ne_id");
            String outIfIndex = (String) perfData.getPropertyKeyValues().get("IFIT_OUTIF_INDEX");

            IpInterfaceInv sourceInterface = getInterfaceByNodeAndIfIndex(linkFaultInterfaces, nodeId, inIfIndex);
            IpInterfaceInv destInterface = getInterfaceByNodeAndIfIndex(linkFaultInterfaces, destNodeId, outIfIndex);

            // The node ids come from the sample, not from the looked-up interfaces, so they stay
            // set even when a lookup misses.
            FaultLocationInfo sourceLocation = getFaultLocationInfoByIfcInv(nodeId, sourceInterface);
            FaultLocationInfo destLocation = getFaultLocationInfoByIfcInv(destNodeId, destInterface);
            // 故障唯一标识
            String faultObjectId = sourceInterface.getUuid() + "-" +
                    destInterface.getUuid();

            // Both uuids must be present. For example, u1 and u2 give the object id u1-u2, shared
            // by both faults. If either uuid is missing, neither fault is added.
            if (AnlyStringUtils.isEmpty(sourceInterface.getUuid()) || AnlyStringUtils.isEmpty(destInterface.getUuid())) {
                LOGGER.error("Build link packet loss fault id is null");
            } else {
                faultInfos.add(buildFaultInfo(faultObjectId, sourceLocation, diagStartTime, DiagnoseErrEnum
                        .LINK_PACKET_LOSS));
                faultInfos.add(buildFaultInfo(faultObjectId, destLocation, diagStartTime, DiagnoseErrEnum
                        .LINK_PACKET_LOSS));
            }
        }
        return faultInfos;
    }

    /**
     * Takes the node id from the caller rather than from interfaceInv.getDevID(). The name is
     * still built from the interface, so a miss gives a location with a node id but no interface
     * data.
     */
    public FaultLocationInfo getFaultLocationInfoByIfcInv(String nodeId, IpInterfaceInv interfaceInv) {
        return new FaultLocationInfo
                .FaultLocationInfoBuilder()
                .nodeId(nodeId)
                .nodeName(interfaceInv.getDevName() + "-" + interfaceInv.getShowName())
                .interfaceId(interfaceInv.getUuid())
                .interfaceName(interfaceInv.getShowName())
                .interfaceDirection(interfaceInv.getDirection())
                .rootCauseCoefficient(1.0)
                .build();
    }

    /**
     * Same FaultLocationInfo as the public variant, but built from separate fields. The delay
     * paths use it.
     */
    private FaultLocationInfo buildFaultLocationInfo(String nodeId, String nodeName, String ifcUuid,
                                                     String interfaceName, String interfaceDirection) {
        return new FaultLocationInfo.FaultLocationInfoBuilder()
                .nodeId(nodeId)
                .nodeName(nodeName)
                .interfaceId(ifcUuid)
                .interfaceName(interfaceName)
                .interfaceDirection(interfaceDirection)
                .rootCauseCoefficient(1.0)
                .build();
    }

    /**
     * 按流生成时延故障
     *
     * @param ifitInfos     ifit数据
     * @param diagStartTime 诊断启动时间
     * @return 时延故障
     */
    public List<FaultInfo> buildDelayFault(List<IfitInfo> ifitInfos, long diagStartTime) {
        List<FaultInfo> faultInfos = new LinkedList<>();
        // 筛选ifit数据
        List<PerfData> delayFaultDatas = ifitDataService.filterMaxDelayEveryFlow(ifitInfos);
        // 查询接口
        List<IpInterfaceInv> delayFaultInterfaces = ifcInventoryService.getIpInterfaceByIfits(delayFaultDatas);
        // Routing depends only on the sample's node ids. Both helpers append to the shared
        // faultInfos list in place.
        for (PerfData perfData : delayFaultDatas) {
            if (isNode(perfData)) {
                buildNodeDelayFault(perfData, delayFaultInterfaces, faultInfos, diagStartTime);
            } else {
                buildLinkDelayFaultInfo(perfData, delayFaultInterfaces, faultInfos, diagStartTime);
            }
        }
        return faultInfos;
    }

    /**
     * 构造节点时延故障
     *
     * @param perfData              性能数据信息
     * @param delayFaultInterfaces  接口信息
     * @param faultInfos            故障信息集合
     * @param startTime             时间
     */
    private void buildNodeDelayFault(PerfData perfData, List<IpInterfaceInv> delayFaultInterfaces,
                                     List<FaultInfo> faultInfos, long startTime) {
        // Node delay reads the same keys as node packet loss and looks up both interfaces on one
        // node.
        String nodeId = (String) perfData.getPropertyKeyValues().get("ne_id");
        String inIfIndex = (String) perfData.getPropertyKeyValues().get("IFIT_INIF_INDEX");
        String outIfIndex = (String) perfData.getPropertyKeyValues().get("IFIT_OUTIF_INDEX");
        IpInterfaceInv inIf = getInterfaceByNodeAndIfIndex(delayFaultInterfaces, nodeId, inIfIndex);
        IpInterfaceInv outIf = getInterfaceByNodeAndIfIndex(delayFaultInterfaces, nodeId, outIfIndex);
        FaultLocationInfo inFaultLocation = buildFaultLocationInfo(inIf.getDevID(),
                inIf.getDevName() + "-" + inIf.getShowName(), inIf.getUuid(), inIf.getShowName(), inIf
                        .getDirection());
        FaultLocationInfo outFaultLocation = buildFaultLocationInfo(outIf.getDevID(),
                outIf.getDevName() + "-" + outIf.getShowName(), outIf.getUuid(), outIf.getShowName(), outIf
                        .getDirection());
        // The same per-side rule as node packet loss applies: an end without a device id is logged
        // and skipped, and the other end can still produce a fault.
        if (AnlyStringUtils.isEmpty(inIf.getDevID())) {
            LOGGER.error("Build delay fault inIfc fault id is null");
        } else {
            faultInfos.add(buildFaultInfo(inIf.getDevID(), inFaultLocation, startTime, DiagnoseErrEnum.NODE_DELAY));
        }
        if (AnlyStringUtils.isEmpty(outIf.getDevID())) {
            LOGGER.error("Build delay node fault outIfc fault id is null");
        } else {
            // The fault is keyed by device id, so both ends of a node delay share one object id.
            faultInfos.add(buildFaultInfo(outIf.getDevID(), outFaultLocation, startTime, DiagnoseErrEnum.NODE_DELAY));
        }
    }

    /**
     * 构造链路时延故障
     *
     * @param perfData              性能数据信息
     * @param delayFaultInterfaces  接口信息
     * @param faultInfos            故障信息集合
     * @param startTime             时间
     */
    private void buildLinkDelayFaultInfo(PerfData perfData, List<IpInterfaceInv> delayFaultInterfaces,
                                         List<FaultInfo> faultInfos, long startTime) {
        // dst_ne_id differs from ne_id here, otherwise isNode would have sent the sample to the
        // node branch.
        String nodeId = (String) perfData.getPropertyKeyValues().get("ne_id");
        String inIfIndex = (String) perfData.getPropertyKeyValues().get("IFIT_INIF_INDEX");
        String outIfIndex = (String) perfData.getPropertyKeyValues().get("IFIT_OUTIF_INDEX");
        String destNodeId = (String) perfData.getPropertyKeyValues().get("dst_ne_id");

        IpInterfaceInv sourceInterface = getInterfaceByNodeAndIfIndex(delayFaultInterfaces, nodeId, inIfIndex);
        IpInterfaceInv destInterface = getInterfaceByNodeAndIfIndex(delayFaultInterfaces, destNodeId, outIfIndex);

        // The node ids come from the sample, as in getFaultLocationInfoByIfcInv.
        FaultLocationInfo sourceLocation = buildFaultLocationInfo(nodeId,
                sourceInterface.getDevName() + "-" + sourceInterface.getShowName(),
                sourceInterface.getUuid(), sourceInterface.getShowName(), sourceInterface.getDirection());
        FaultLocationInfo destLocation = buildFaultLocationInfo(destNodeId,
                destInterface.getDevName() + "-" + destInterface.getShowName(),
                destInterface.getUuid(), destInterface.getShowName(), destInterface.getDirection());
        // The id is built from both interfaces' uuids; the check below discards it when either
        // uuid is empty.
        String faultObjectId = sourceInterface.getUuid() + "-" +
                destInterface.getUuid();
        if (AnlyStringUtils.isEmpty(sourceInterface.getUuid()) || AnlyStringUtils.isEmpty(destInterface.getUuid())) {
            LOGGER.error("Build delay link fault id is null");
        } else {
            // Both ends are recorded under one object id with LINK_DELAY.
            faultInfos.add(buildFaultInfo(faultObjectId, sourceLocation, startTime,
                    DiagnoseErrEnum.LINK_DELAY));
            faultInfos.add(buildFaultInfo(faultObjectId, destLocation, startTime,
                    DiagnoseErrEnum.LINK_DELAY));
        }
    }

    /**
     * 生成故障信息
     *
     * @param uuid            故障uuid
     * @param locationInfo    故障信息
     * @param startTime       开始时间
     * @param errEnum         故障类型
     * @return 故障信息
     */
    public FaultInfo buildFaultInfo(String uuid, FaultLocationInfo locationInfo, long startTime, DiagnoseErrEnum
            errEnum) {
        // endTime is read from the clock on every call, so two faults from one sample can differ
        // slightly. startTime is the diagnosis start passed in. The fault appearance is errEnum's
        // error code.
        return new FaultInfo
                .FaultInfoBuilder()
                .faultObjectId(uuid)
                .faultLocation(locationInfo)
                .startTime(startTime)
                .endTime(System.currentTimeMillis())
                .faultAppearance(errEnum.getErrorCode())
                .build();
    }

    private boolean isNode(PerfData perfData) {
        // A sample whose source and destination node ids are equal is treated as node-internal.
        // equals is called on the ne_id value.
        return perfData.getPropertyKeyValues().get("ne_id").equals(perfData.getPropertyKeyValues().get
                ("dst_ne_id"));
    }

    /**
     * 按节点和接口索引查找接口，找不到时返回空接口对象
     *
     * @param ipInterfaces 接口信息
     * @param nodeId     节点id
     * @param ifIndex    接口索引
     * @return 匹配的接口
     */
    public IpInterfaceInv getInterfaceByNodeAndIfIndex(List<IpInterfaceInv> ipInterfaces, String nodeId, String
            ifIndex) {
        // Linear scan that returns the first interface matching both ifIndex and device id. A null
        // ifIndex or nodeId never matches, because equals(null) is false.
        for (IpInterfaceInv ipInterfaceInv : ipInterfaces) {
            if (ipInterfaceInv.getIfIndex().equals(ifIndex) && ipInterfaceInv.getDevID().equals(nodeId)) {
                return ipInterfaceInv;
            }
        }
        // Never returns null. On a miss it returns a new IpInterfaceInv, so callers can read its
        // getters without a null check, and their isEmpty checks on getDevID or the interface uuids
        // decide whether a fault is added.
        return new IpInterfaceInv();
    }
}
