/*
 * Registers the layer-2 link discovery task type with the generic DiscoveryService. It supplies
 * the processor, the parameter, status and result classes, a title, and the cache keys for the
 * clear count and clear time.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DiscoveryStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service.DiscoveryService;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.L2LinkDscvParam;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.L2LinkDscvResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskDao;

public class L2LinkDscvService
    extends DiscoveryService<L2LinkDscvParam, DiscoveryStatus, L2LinkDscvResult> {

    private static final String TITLE = "L2Link: ";

    private static final String KEY_CLEAR_COUNT = "l2link:cron:count";

    private static final String KEY_CLEAR_TIME = "l2link:cron:time";

    public L2LinkDscvService(ILLCTaskDao dao, L2LinkDscvTaskProcessor processor) {
        super(dao, processor, L2LinkDscvParam.class, DiscoveryStatus.class, L2LinkDscvResult.class);
    }

    @Override
    protected String getTitle() {
        return TITLE;
    }

    @Override
    protected String getCacheKeyOfClearCount() {
        return KEY_CLEAR_COUNT;
    }

    @Override
    protected String getCacheKeyOfClearTime() {
        return KEY_CLEAR_TIME;
    }
}
