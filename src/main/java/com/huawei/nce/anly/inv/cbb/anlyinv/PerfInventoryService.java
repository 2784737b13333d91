/*
 * Queries inventory with a single JSON POST to the OLAP inventory endpoint. One overload builds an
 * InvQueryRequest that filters on one resource id and passes it to the general overload. The
 * general overload checks the request with PerfInventoryChkUtil, sends it, and converts the reply
 * into InvQueryData through RestRspUtil.
 */
package com.huawei.nce.anly.inv.cbb.anlyinv;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.nce.analyzer.inv.service.model.Condition;
import com.huawei.nce.analyzer.inv.service.model.Filter;
import com.huawei.nce.analyzer.inv.service.model.InvQueryData;
import com.huawei.nce.analyzer.inv.service.model.InvQueryRequest;
import com.misara.cbb.common.log.MisaRaLoggerFactory;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.RestRspUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 性能清单查询服务类
 */
public class PerfInventoryService {

    private static final Logger logger = MisaRaLoggerFactory.getLogger(PerfInventoryService.class);

    private static final String QRY_INV_URL = "/rest/perfinvolapanlyservice/v1/inventory";

    /**
     * 根据唯一id查询资源属性
     *
     * @param resSpecType      资源对象类型
     * @param inventoryFileds  返回的属性字段
     * @param resInsId         唯一id
     * @return 返回的查询结果
     * @throws ServiceException 异常消息
     */
    public static InvQueryData qryInventory(String resSpecType, List<String> inventoryFileds, String resInsId)
            throws ServiceException {
        // Builds one condition with id "cond1"; the filter criteria below refer to that id, so the
        // two must match.
        Condition invCondition = new Condition();
        invCondition.setId("cond1");
        invCondition.setResSpecID(resSpecType);
        // Compares invProperty "1004" with "=" against a list holding only resInsId.
        invCondition.setInvProperty("1004");
        invCondition.setOperator("=");
        invCondition.setValues(Arrays.asList(resInsId));

        Filter filter = new Filter();
        filter.setPropCondList(Arrays.asList(invCondition));
        filter.setCriteria(invCondition.getId());

        InvQueryRequest request = new InvQueryRequest();
        request.setResSpecType(resSpecType);
        request.setInventoryFields(inventoryFileds);
        // Page size 1000 with a single call; no further pages are requested here.
        request.setPageSize(1000);
        request.setFilter(filter);

        return qryInventory(request);
    }

    /**
     * 资源批量查询
     *
     * @param request InvQueryRequest
     * @return 查询结果
     * @throws ServiceException 异常消息
     */
    public static InvQueryData qryInventory(InvQueryRequest request) throws ServiceException {
        // The request is checked before any REST parameters are built.
        PerfInventoryChkUtil.chkRequest(request);
        RestfulParametes restfulParametes = new RestfulParametes();
        // The whole request is serialized as the JSON body of the POST.
        restfulParametes.putHttpContextHeader("Content-Type", "application/json");
        restfulParametes.setRawData(JsonUtil.toJson(request));

        RestfulOptions options = new RestfulOptions();
        // The body size limit is raised to Integer.MAX_VALUE so that large replies fit.
        options.setRestTimeout(1800000); // 30分钟,也就是1800000毫秒
        options.setBodySize(Integer.MAX_VALUE);

        logger.info("request {}", JsonUtil.toJson(request));

        RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful())
                .post(QRY_INV_URL, restfulParametes, options);

        // The response is converted to InvQueryData by RestRspUtil, and the result is logged as
        // JSON.
        InvQueryData resultData = (InvQueryData) RestRspUtil.getContent(response, InvQueryData.class);
        logger.info("query inventory result :{}.", JsonUtil.toJson(resultData));
        return resultData;
    }
}
