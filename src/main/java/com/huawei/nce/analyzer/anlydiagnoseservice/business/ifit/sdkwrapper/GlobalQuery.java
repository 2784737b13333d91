/*
 * Spring component that turns iFit samples and an event time into lists of suspect IP interfaces.
 * The two check methods ask an InterfaceQuery for interfaces with CRC errors or queue discards in
 * the 30 minutes up to the event. The two filter methods pick loss or delay samples through
 * IfitDataService and map them to interfaces through IfcInventoryService. InterfaceQuery is not
 * injected, so setInterfaceQuery must be called first, or the check methods return empty lists.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper;

import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.model.IfitInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.api.InterfaceQuery;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.api.IpInterfaceInv;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.service.IfcInventoryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.service.IfitDataService;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodellib.domainservice.query.PerfData;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Query in global scope
 */
@Component
public class GlobalQuery {
    private static final Logger LOGGER = LoggerFactory.getLogger(GlobalQuery.class);
    @Autowired
    IfcInventoryService ifcInventoryService;

    @Autowired
    IfitDataService ifitDataService;

    private InterfaceQuery interfaceQuery;

    /**
     * 获取事件发生前30分钟内有CRC错误的接口
     *
     * @param ipInterfaceInvs ip接口
     * @param eventTime 事件发生的时间
     * @return 有CRC错误的接口
     */
    public List<IpInterfaceInv> checkIfcCrc(List<IpInterfaceInv> ipInterfaceInvs, long eventTime) {
        // A missing interfaceQuery or empty input yields a new empty list without querying. With
        // eventTime 3600000, the queried window runs from 1800000 to 3600000, that is, 1800000 ms
        // back.
        if (interfaceQuery == null) {
            LOGGER.warn("interfaceQuery is null, return empty list.");
            return new ArrayList<>();
        }
        if (AnlyCollectionUtils.isEmpty(ipInterfaceInvs)) {
            return new ArrayList<>();
        }
        return interfaceQuery.queryIfcIdsByCrc(ipInterfaceInvs, eventTime - 1800000L, eventTime);
    }

    /**
     * 获取事件发生前30分钟内有队列丢包的接口
     *
     * @param ipInterfaceInvs ip接口
     * @param eventTime 事件发生的时间
     * @return 有队列丢包的接口
     */
    public List<IpInterfaceInv> checkIfcXqos(List<IpInterfaceInv> ipInterfaceInvs, long eventTime) {
        if (interfaceQuery == null) {
            LOGGER.warn("interfaceQuery is null, return empty list.");
            return new ArrayList<>();
        }
        if (AnlyCollectionUtils.isEmpty(ipInterfaceInvs)) {
            return new ArrayList<>();
        }
        return interfaceQuery.queryIfcInvByXqosIfQueueDiscarded(ipInterfaceInvs, eventTime - 1800000L, eventTime);
    }

    /**
     * 根据ifit数据过滤节点和链路丢包，获取对应的接口
     *
     * @param ifitInfos ifit数据
     * @return 丢包对应的接口列表
     */
    public List<IpInterfaceInv> filterPacketLosses(List<IfitInfo> ifitInfos) {
        // ifitInfos must not be null, because stream() on it would throw NullPointerException.
        // Node losses come first, then link losses, in one list with no deduplication, so a sample
        // returned by both filters is passed on twice.
        List<PerfData> perfDatas = ifitInfos.stream().map(IfitInfo::getIfitData).collect(Collectors.toList());
        List<PerfData> packetLosses = new ArrayList<>();
        packetLosses.addAll(ifitDataService.filterNodePacketLosses(perfDatas));
        packetLosses.addAll(ifitDataService.filterLinkPacketLosses(perfDatas));
        return ifcInventoryService.getIpInterfaceByIfits(packetLosses);
    }

    /**
     * 根据ifit指标列表获取每条流最大时延对应的接口
     *
     * @param ifitInfos 数据
     * @return 每条流最大时延对应的接口列表
     */
    public List<IpInterfaceInv> filterMaxDelay(List<IfitInfo> ifitInfos) {
        // The full IfitInfo list goes to the service rather than bare PerfData, so each sample's
        // flow id is still available for the per-flow maximum.
        List<PerfData> delayList = ifitDataService.filterMaxDelayEveryFlow(ifitInfos);
        return ifcInventoryService.getIpInterfaceByIfits(delayList);
    }

    /**
     * This is the only way to supply interfaceQuery; until it is called, both check methods log a
     * warning and return empty lists.
     */
    public void setInterfaceQuery(InterfaceQuery interfaceQuery) {
        this.interfaceQuery = interfaceQuery;
    }
}
