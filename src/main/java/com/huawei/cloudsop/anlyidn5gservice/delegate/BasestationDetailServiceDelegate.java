/*
 * Declares one lookup by base-station id that returns BasestationDetailInfo and declares no
 * checked exception.
 */
package com.huawei.cloudsop.anlyidn5gservice.delegate;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.model.BasestationDetailInfo;

/**
 * Detail of a base station.
 */
public interface BasestationDetailServiceDelegate {
    BasestationDetailInfo getBasestationDetail(HttpContext context, String id);
}
