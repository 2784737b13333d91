/*
 * Decides support for a list of parameters by requiring that the given service accepts at least
 * one of them, stopping at the first accepted one.
 */
package com.huawei.nce.pm.support.adaptor.toc.action;

import com.huawei.nce.pm.support.collect.CollectSupportService;
import com.huawei.nce.pm.support.model.SupportParam;

import java.util.List;

public class AnyMatchSupportAction implements SupportAction {

    @Override
    public boolean isSupport(List<SupportParam> supportParams, CollectSupportService collectSupportService) {
        if (collectSupportService == null) {
            return false;
        }

        // Null must be caught here, since streaming a null list would throw NullPointerException.
        if (supportParams == null || supportParams.isEmpty()) {
            return false;
        }

        //  true for return true for any param
        return supportParams.stream().anyMatch(p -> collectSupportService.isSupport(p));
    }
}
