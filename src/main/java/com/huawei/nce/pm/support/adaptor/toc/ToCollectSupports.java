/*
 * Factory that assembles a ToDefaultCollectSupport for a module from three per-module lookups: the
 * model mapper, the collection support service and the support action.
 */
package com.huawei.nce.pm.support.adaptor.toc;

import com.huawei.nce.pm.exception.MonitorException;
import com.huawei.nce.pm.support.adaptor.toc.action.SupportAction;
import com.huawei.nce.pm.support.adaptor.toc.action.SupportActions;
import com.huawei.nce.pm.support.collect.CollectSupportService;
import com.huawei.nce.pm.support.collect.CollectSupportServices;

public final class ToCollectSupports {

    private ToCollectSupports() {
    }

    public static ToCollectSupportAdaptor getSupportAdaptor(String moduleId) throws MonitorException {
        // The mapper lookup runs first and throws MonitorException for an unknown module, so the
        // two later lookups are not reached in that case.
        ToCollectModelMapper collectMapper = ToCollectModelMappers.getMonitorMapper(moduleId);
        CollectSupportService collectSupportService = CollectSupportServices.getSupportService(moduleId);
        SupportAction supportAction = SupportActions.getSupportAction(moduleId);

        return new ToDefaultCollectSupport(collectMapper, collectSupportService, supportAction);
    }
}
