/*
 * Declares one strategy that turns per-parameter answers from a collect service into a single
 * verdict for a whole list.
 */
package com.huawei.nce.pm.support.adaptor.toc.action;

import com.huawei.nce.pm.support.collect.CollectSupportService;
import com.huawei.nce.pm.support.model.SupportParam;

import java.util.List;

public interface SupportAction {
    boolean isSupport(List<SupportParam> supportParams, CollectSupportService collectSupportService);
}
