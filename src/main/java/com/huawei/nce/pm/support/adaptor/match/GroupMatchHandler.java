/*
 * Contract for deciding whether a resource's groups are supported by a set of matched group ids.
 */
package com.huawei.nce.pm.support.adaptor.match;

import com.huawei.nce.pm.exception.MonitorException;

import java.util.List;
import java.util.Set;

public interface GroupMatchHandler {

    Boolean isSupport(List<String> resourceGroups, Set<String> matchGroups) throws MonitorException;

}
