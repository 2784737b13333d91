/*
 * Finds PTN interfaces with queue discards or CRC errors in a time window. It queries metrics
 * directly by the input UUIDs after removing repeats, with no parent-interface substitution. It
 * then keeps the interfaces whose rows carry any positive value.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.api;

import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.ljquery.LjQueryUtil;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.misara.cbb.dataquery.history.resp.Response;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
public final class PtnInterfaceQuery extends InterfaceQuery {

    private static final Logger LOGGER = LoggerFactory.getLogger(PtnInterfaceQuery.class);

    @Override
    public List<IpInterfaceInv> queryIfcInvByXqosIfQueueDiscarded(List<IpInterfaceInv> ipInterfaceInvs, long startTime, long endTime) {
        List<String> ifIds = ipInterfaceInvs.stream().map(IpInterfaceInv::getUuid).distinct().collect(Collectors.toList());
        LOGGER.info("===> PTN queryQos by ifIds = {} startTime = {} endTime = {}", ifIds, startTime, endTime);
        Response response = LjQueryUtil.queryXqosIfQueueDiscardedPtn(ifIds, startTime, endTime);
        // The queue-discard result is keyed by "1007" here, where the IPRAN query uses "1009". CRC
        // results use "1004" in both.
        List<String> resultIfIds = filterPositiveIndicatorInventoryIds(response, "1007");
        // The returned interfaces follow the order of the result IDs, not the input order.
        return filterFaultInterface(ipInterfaceInvs, resultIfIds);

    }

    @Override
    public List<IpInterfaceInv> queryIfcIdsByCrc(List<IpInterfaceInv> ipInterfaceInvs, long startTime, long endTime) {
        List<String> ifIds = ipInterfaceInvs.stream().map(IpInterfaceInv::getUuid).distinct().collect(Collectors.toList());
        LOGGER.info("===> PTN begin to queryCrc by ifIds = {} startTime = {} endTime = {}", ifIds, startTime, endTime);
        Response response = LjQueryUtil.queryCrcPacketInSumPtn(ifIds, startTime, endTime);
        List<String> resultIfIds = filterPositiveIndicatorInventoryIds(response, "1004");
        return filterFaultInterface(ipInterfaceInvs, resultIfIds);
    }
}
