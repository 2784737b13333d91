package com.misara.srv.monitorinstance.pon;

import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.monitorinstance.model.PonIndicator;
import com.misara.srv.historydataquery.proxy.PonIndicatorProxy;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * The PON indicator store as the PON application reads it (GET, the query condition as the JSON
 * parameter indicatorJson) and replaces the visibility of its indicators (PUT, the list as body).
 */
@Service
@Path("/misara/svc-monitorinstance/v1/perfdata/indicators")
@Target("com_misara_srv_monitorinstance_perfdata")
public class PonIndicatorResource {
    @GET
    @Consumes({"application/xml", "application/json"})
    @Produces({"application/json", "application/xml"})
    public List<PonIndicator> getIndicators(@QueryParam("indicatorJson") String indicatorJson) {
        PonIndicator condition = indicatorJson == null ? new PonIndicator()
            : JsonUtil.fromJson(indicatorJson, PonIndicator.class);
        return PonIndicatorProxy.getIndicatorByType(condition);
    }

    @PUT
    @Consumes({"application/xml", "application/json"})
    @Produces({"application/json", "application/xml"})
    public void updateIndicators(List<PonIndicator> indicators) {
        PonIndicatorProxy.updateIndicators(indicators);
    }
}
