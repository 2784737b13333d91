/*
 * Looks up resource specifications through ModelSrvUtil, converts them into NBI message objects
 * and returns JSON. A lookup by solution id delegates to the batch method with a one-element list.
 * A lookup by spec id fetches one ResourceSpecification and either converts it whole or converts
 * each of its property specifications into a JSON list. No state is kept between calls.
 */
package com.huawei.nce.analyzer.app.inv.nbi.modle.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.inv.nbi.modle.inf.IModelMgrService;
import com.huawei.nce.analyzer.app.inv.nbi.modle.msg.MSG_DAT_PROPERITY_SPEC;
import com.huawei.nce.analyzer.app.inv.nbi.modle.msg.MSG_NBI_DAT_RESOURCE_SPEC;
import com.huawei.nce.analyzer.app.inv.nbi.modle.msg.MSG_NBI_RSP_RESOURCE_SPEC_LIST_QUERY;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sysconfig.module.PropertySpecification;
import com.misara.cbb.sysconfig.module.ResourceSpecification;
import com.misara.cbb.sysconfig.module.util.ModelSrvUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 模型管理：按性能方案或资源规格ID查询资源规格和属性规格，结果以 NBI 消息（MSG_NBI_*）的 JSON 返回。
 */
@Component
public class ModelMgrServiceImpl implements IModelMgrService {
    @Override
    public String queryResourceSpecTitleListBySlnID(HttpContext httpContext, int solutionID)
        throws ServiceException {
        // Wraps the single id, so solution 5 is queried as the list [5] and answered with the same
        // list reply as a batch call.
        return queryResourceSpecificationBatchly(Collections.singletonList(solutionID));
    }

    @Override
    public String queryResourceSpecByID(HttpContext httpContext, int resourceSpecID) throws ServiceException {
        // The spec returned by the lookup is converted through fromObject as it is, with no null
        // check in this method.
        ResourceSpecification resSpec = ModelSrvUtil.getInstance().queryResSpecByID(resourceSpecID);
        MSG_NBI_DAT_RESOURCE_SPEC dat = new MSG_NBI_DAT_RESOURCE_SPEC();
        dat.fromObject(resSpec);
        return JsonUtil.toJson(dat);
    }

    @Override
    public String queryPropertySpecListByResSpecID(HttpContext httpContext, int resourceSpecID)
        throws ServiceException {
        // Replies in the order of the spec's property list, and each property is converted
        // separately by fromObject.
        ResourceSpecification resSpec = ModelSrvUtil.getInstance().queryResSpecByID(resourceSpecID);
        List<MSG_DAT_PROPERITY_SPEC> properties = new ArrayList<>();
        for (PropertySpecification property : resSpec.getPropertySpecificationList()) {
            MSG_DAT_PROPERITY_SPEC dat = new MSG_DAT_PROPERITY_SPEC();
            dat.fromObject(property);
            properties.add(dat);
        }
        return JsonUtil.toJson(properties);
    }

    /**
     * 批量查询资源规格
     *
     * @param solutionIDList 性能方案ID列表
     * @return 这些方案的资源规格列表
     */
    @Override
    public String queryResourceSpecificationBatchly(List<Integer> solutionIDList) throws ServiceException {
        // A null response list is swapped for an empty list before conversion, so a reply is built
        // even when no solution yields any spec.
        List<ResourceSpecification> resSpecs = ModelSrvUtil.getInstance().queryResSpecListBySlnID(solutionIDList)
            .getResponse();
        MSG_NBI_RSP_RESOURCE_SPEC_LIST_QUERY rsp = new MSG_NBI_RSP_RESOURCE_SPEC_LIST_QUERY();
        rsp.fromObject(resSpecs == null ? Collections.emptyList() : resSpecs);
        return JsonUtil.toJson(rsp);
    }
}
