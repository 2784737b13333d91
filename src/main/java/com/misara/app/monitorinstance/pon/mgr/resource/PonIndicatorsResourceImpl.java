/*
 * Parses the JSON filter into a PonIndicator, passes it to
 * PonIndicatorsService.getIndicatorsFromDB and returns that list unchanged.
 */
package com.misara.app.monitorinstance.pon.mgr.resource;

import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.misara.app.monitorinstance.pon.mgr.service.PonIndicatorsService;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.monitorinstance.model.PonIndicator;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Target("com_misara_app_monitorinstance_resource")
public class PonIndicatorsResourceImpl implements PonIndicatorsResource {
    @Autowired
    private PonIndicatorsService service;

    @Override
    public List<PonIndicator> getIndicatorsByType(HttpContext context, String indicatorJson) {
        // The parsed object goes straight to the service with no checks, and the HttpContext is
        // never read.
        PonIndicator ponIndicator = JsonUtil.fromJson(indicatorJson, PonIndicator.class);
        return service.getIndicatorsFromDB(ponIndicator);
    }
}
