/*
 * Decides support for a list of parameters by requiring that the given service accepts every one
 * of them.
 */
package com.huawei.nce.pm.support.adaptor.toc.action;

import com.huawei.nce.pm.support.collect.CollectSupportService;
import com.huawei.nce.pm.support.model.SupportParam;

import java.util.List;

public class AllMatchSupportAction implements SupportAction {

    @Override
    public boolean isSupport(List<SupportParam> supportParams, CollectSupportService collectSupportService) {
        if (collectSupportService == null) {
            return false;
        }

        // Without this check an empty list would return true, since allMatch holds vacuously on an
        // empty stream.
        if (supportParams == null || supportParams.isEmpty()) {
            return false;
        }

        //  true for return true for each param
        return supportParams.stream().allMatch(p -> collectSupportService.isSupport(p));
    }
}
