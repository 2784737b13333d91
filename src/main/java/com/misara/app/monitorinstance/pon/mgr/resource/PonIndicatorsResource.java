package com.misara.app.monitorinstance.pon.mgr.resource;

import com.huawei.bsp.roa.common.HttpContext;
import com.misara.cbb.monitorinstance.model.PonIndicator;

import java.util.List;

/**
 * Contract for fetching the PON indicators that match a filter sent as a JSON string.
 */
public interface PonIndicatorsResource {
    List<PonIndicator> getIndicatorsByType(HttpContext context, String indicatorJson);
}
