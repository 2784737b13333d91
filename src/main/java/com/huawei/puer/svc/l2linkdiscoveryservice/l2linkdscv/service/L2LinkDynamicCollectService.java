/*
 * Specializes the generic dynamic collect service for L2 link dynamic MAC collection. It binds the
 * parameter, status and result types and supplies a log title and two cache key names, one for a
 * clear count and one for a clear time. The DAO and task processor given to the constructor go
 * straight to the base class. It also carries an ONT collect flag that callers set and read;
 * nothing in this class reads it.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DynamicCollectStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service.DynamicCollectService;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.DynamicCollectParam;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.DynamicCollectResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskDao;

public class L2LinkDynamicCollectService
    extends DynamicCollectService<DynamicCollectParam, DynamicCollectStatus, DynamicCollectResult>
{
    private static final String TITLE = "DynamicCollect: ";

    private static final String KEY_CLEAR_COUNT = "dynamiccollect:cron:count";

    private static final String KEY_CLEAR_TIME = "dynamiccollect:cron:time";

    /**
     * Defaults to false until setOntCollect is called.
     */
    private boolean ontCollect;

    public L2LinkDynamicCollectService(ILLCTaskDao dao, L2LinkDynamicCollectTaskProcessor processor)
    {
        // The concrete Class objects match the three type arguments, which erasure would otherwise
        // hide from the generic base class at run time.
        super(dao, processor, DynamicCollectParam.class, DynamicCollectStatus.class, DynamicCollectResult.class);
    }

    @Override
    protected String getTitle()
    {
        return TITLE;
    }
    
    @Override
    protected String getCacheKeyOfClearCount()
    {
        return KEY_CLEAR_COUNT;
    }
    
    @Override
    protected String getCacheKeyOfClearTime()
    {
        return KEY_CLEAR_TIME;
    }

    public boolean isOntCollect()
    {
        return ontCollect;
    }

    public void setOntCollect(boolean ontCollect)
    {
        this.ontCollect = ontCollect;
    }
}
