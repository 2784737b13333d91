/*
 * Decides group support with all-match semantics: every resource group must appear in the match
 * set.
 */
package com.huawei.nce.pm.support.adaptor.match;

import com.huawei.nce.pm.exception.MonitorException;

import java.util.List;
import java.util.Set;

public class AllMatchGroupHandler implements GroupMatchHandler {

    @Override
    public Boolean isSupport(List<String> resourceGroups, Set<String> matchGroups) throws MonitorException {
        // An empty resource list is rejected rather than treated as supported.
        if (resourceGroups == null || resourceGroups.isEmpty()) {
            throw new MonitorException("monitor.null.input", "resource group is null");
        }

        if (matchGroups == null) {
            throw new MonitorException("monitor.null.input", "match group is null");
        }

        // Stops at the first missing group: resources [a, d] against {a, b} fail at d, and an
        // empty match set fails any non-empty list.
        boolean isSupport = true;
        for (String resourceGroup : resourceGroups) {
            if (!matchGroups.contains(resourceGroup)) {
                isSupport = false;
                break;
            }
        }

        return isSupport;
    }
}
