/*
 * Offers two query endpoints over PON resources, backed by static PonResProxy calls. getPonNEs
 * returns the proxy's rows under data plus its count map. getPonRes fetches every matching
 * resource of one type and cuts the requested page out of that list in memory. It reports the
 * unpaged size under row.
 */
package com.misara.srv.monitorinstance.pon;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceType;
import com.misara.cbb.monitorinstance.model.QueryResConditionParam;
import com.misara.srv.historydataquery.proxy.PonResProxy;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.springframework.stereotype.Service;

/**
 * 对外提供的查询网元和指标的API
 */
@Service
@Path("/misara/svc-monitorinstance/v1/perfdata/ponRes")
@Target("com_misara_srv_monitorinstance_perfdata")
public class PonResResource {
    private static final Logger RUNLOGGER = MisaraLogFactory.getRunLogger(PonResResource.class);

    @POST
    @Path("queryPonNE")
    @Consumes({ "application/xml", "application/json" })
    @Produces({ "application/json", "application/xml" })
    public Map<String, Object> getPonNEs(QueryResConditionParam param) {
        RUNLOGGER.warn("[MonitorInstance][Pon] query pon ne, pramMap {}", JsonUtil.toJson(param));
        Map<String, Object> result = new HashMap<>(2);
        // Data and counts come from two separate proxy calls with the same param, and the count
        // keys are merged beside data.
        result.put("data", PonResProxy.getPonNEs(param));
        result.putAll(PonResProxy.countPonNEs(param));
        return result;
    }

    @POST
    @Path("queryPonRes/{type}")
    @Consumes({ "application/xml", "application/json" })
    @Produces({ "application/json", "application/xml" })
    public Map<String, Object> getPonRes(@PathParam("type") String type, QueryResConditionParam param) {
        RUNLOGGER.warn("[MonitorInstance][Pon] query pon resource, pramMap {}", JsonUtil.toJson(param));
        Map<String, Object> result = new HashMap<>(2);
        // 将查询的结果放到map中
        List<Map<String, Object>> allData = PonResProxy.getPonRes(EnumPonInstanceType.valueOf(type), param);
        RUNLOGGER.warn("getPonRes type is {}", type);
        // A null list returns an empty map with neither a data nor a row key.
        if (allData == null) {
            RUNLOGGER.warn("[MonitorInstance][Pon] allData is null");
            return result;
        }
        int size = allData.size();
        // 前端传入的每页资源条数
        int numPerPage = param.getNumPerpage();
        int pageNumber = param.getCurPage();
        List<Map<String, Object>> pageData = new ArrayList<>();
        if (pageNumber > 0) {
            // Example: with 25 rows, 10 per page and page 3, fromIndex is 20 and toIndex 30 is
            // capped to 25, giving rows 20 to 24; page 4 gives fromIndex 30, past the end, so the
            // page stays empty and only an error is logged.
            int fromIndex = (pageNumber - 1) * numPerPage;
            if (fromIndex < size) {
                int toIndex = fromIndex + numPerPage;
                if (toIndex < size) {
                    pageData = allData.subList(fromIndex, toIndex);
                } else {
                    pageData = allData.subList(fromIndex, size);
                }
            } else {
                RUNLOGGER.error("from index great than list size, invalid param or maybe size equals to zero!!!");
            }
        } else {
            // A page number of zero or below returns every row unpaged.
            RUNLOGGER.warn("page number less than 0, it means query all resource");
            pageData = allData;
        }
        // 将pageData存入到map中的data中，生成json格式之后返回给前端
        pageData.forEach(idata -> idata.put("id", MapUtils.getString(idata, "id")));
        RUNLOGGER.info("page data size: {}, sum of data size: {}", pageData.size(), size);
        result.put("data", pageData);
        // row is the unpaged total, from which the caller can work out the page count.
        result.put("row", size);
        return result;
    }
}
