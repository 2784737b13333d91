/*
 * Binds the generic discovery service to the path-discovery parameter, status and result types.
 * The constructor passes the task DAO, the processor and the three concrete classes to the base
 * class. The overrides supply a fixed title and two cache key names.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.service;

import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DiscoveryStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service.DiscoveryService;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.pojo.SrvPathDscvParam;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.pojo.SrvPathDscvResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskDao;

/**
 * SRV+路径发现的Service类
 *
 */
public class SrvPathDscvService
        extends
        DiscoveryService<SrvPathDscvParam, DiscoveryStatus, SrvPathDscvResult> {

    private static final String TITLE = "SrvPath: ";

    private static final String KEY_CLEAR_COUNT = "srvpath:cron:count";

    private static final String KEY_CLEAR_TIME = "srvpath:cron:time";

    /**
     * 构造函数
     *
     * @param dao 数据库操作类
     * @param processor 任务处理器
     */
    public SrvPathDscvService(
            ILLCTaskDao dao,
            SrvPathDscvTaskProcessor processor) {
        // Java erases the generic arguments, so the concrete classes are passed explicitly, in the
        // same order as the type parameters.
        super(dao,
                processor,
                SrvPathDscvParam.class,
                DiscoveryStatus.class,
                SrvPathDscvResult.class);
    }

    @Override
    protected String getTitle() {
        return TITLE;
    }

    /**
     * @see com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service.DiscoveryService#getCacheKeyOfClearCount()
     */
    @Override
    protected String getCacheKeyOfClearCount() {
        // This key and the clear-time key differ, so the count and the time live under separate
        // cache entries.
        return KEY_CLEAR_COUNT;
    }

    /**
     * @see com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service.DiscoveryService#getCacheKeyOfClearTime()
     */
    @Override
    protected String getCacheKeyOfClearTime() {
        return KEY_CLEAR_TIME;
    }
}
