/*
 * Declares the operations behind collection templates: creating, importing, listing by type and
 * version, reading collect items and their groups, deleting, and reading template parameters.
 * Every method takes the request's HttpContext first and declares ServiceException, so failures
 * reach callers as that checked exception. Results come back as model objects or lists of them,
 * with OperResult for create, import and delete. The interface keeps no state and fixes no call
 * order.
 */
package com.huawei.nce.tools.networkdataingestionservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemGroupTree;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemParam;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemTree;
import com.huawei.nce.tools.networkdataingestionservice.model.NewTemplateInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.OperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.TemplateGroupTree;
import com.huawei.nce.tools.networkdataingestionservice.model.TemplatesBriefInfo;

import java.util.List;

public interface CollectTemplateServiceDelegate {
    OperResult createCollectTemplate(HttpContext context, NewTemplateInfo newTemplateInfo) throws ServiceException;

    /**
     * Takes no payload argument, so whatever is imported can only be read through the context.
     */
    OperResult importTemplate(HttpContext context) throws ServiceException;

    String queryI18nResource(HttpContext context, String inputInteger) throws ServiceException;

    List<TemplatesBriefInfo> getTemplateBriefInfo(HttpContext context, String neType) throws ServiceException;

    List<TemplateGroupTree> getCollectTemplates(HttpContext context, String neType, String neVersion) throws ServiceException;

    List<CollectItemTree> getCollectItemInfo(HttpContext context, String url, String collectorId) throws ServiceException;

    CollectItemGroupTree getCollectItemGroupInfo(HttpContext context, String url) throws ServiceException;

    OperResult deleteTemplate(HttpContext context, String queryMap) throws ServiceException;

    List<CollectItemParam> getCollectTemplateParam(HttpContext context, String id) throws ServiceException;
}
