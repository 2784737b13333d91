package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.model.CommonParaTemplateVo;
import com.huawei.nce.analyzer.app.vo.InvResp;

/**
 * Every operation returns the generic InvResp, so callers read the outcome from it rather than
 * from the return type. createTemplate has no id parameter. get, update and delete take the
 * template id apart from the value object.
 */
public interface CommonParaTemplateResourceDelegate {
    /**
     * createTemplate
     * @param ctx context
     * @param templateVo templateVo
     * @return InvResp
     * @throws ServiceException ServiceException
     */
    InvResp createTemplate(HttpContext ctx, CommonParaTemplateVo templateVo) throws ServiceException;

    /**
     * deleteTemplate
     * @param ctx context
     * @param templateId String
     * @return InvResp
     * @throws ServiceException ServiceException
     */
    InvResp deleteTemplate(HttpContext ctx, String templateId) throws ServiceException;

    /**
     * getTemplate
     * @param ctx context
     * @param templateId String
     * @return InvResp
     * @throws ServiceException ServiceException
     */
    InvResp getTemplate(HttpContext ctx, String templateId) throws ServiceException;

    /**
     * updateTemplate
     * @param ctx context
     * @param templateId String
     * @param templateVo CommonParaTemplateVo
     * @return InvResp
     * @throws ServiceException ServiceException
     */
    InvResp updateTemplate(HttpContext ctx, String templateId, CommonParaTemplateVo templateVo) throws ServiceException;

    /**
     * getAllTemplates
     * @param ctx context
     * @return InvResp
     * @throws ServiceException ServiceException
     */
    InvResp getAllTemplates(HttpContext ctx) throws ServiceException;
}
