/*
 * Exposes create, read, update and delete for common parameter templates. Each call validates its
 * input and forwards to the shared invService. On writes the delegate-level CommonParaTemplateVo
 * is converted into the app-layer CommonParaTemplateVo; on reads the service reply is converted
 * into InvResp, both through ModelUtils. Validation always runs before the service call, so a bad
 * value stops with a 400 ServiceException and the service is never reached.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.service.inf.IInvService;
import com.huawei.nce.analyzer.delegate.CommonParaTemplateResourceDelegate;
import com.huawei.nce.analyzer.model.CommonParaTemplateVo;
import com.huawei.nce.analyzer.app.vo.InvResp;
import com.huawei.nce.analyzer.resdiscovery.util.ModelUtils;
import com.misara.cbb.common.util.UUIDUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class CommonParaTemplateResourceDelegateImpl implements CommonParaTemplateResourceDelegate {

    /**
     * Type key handed to the service on delete and single lookup so that those calls act on
     * template records.
     */
    private static final String TYPE_TEMPLATE = "CommonParaTemplate";
    @Autowired
    @Qualifier("invService")
    private IInvService service;


    @Override
    public InvResp getAllTemplates(HttpContext context) throws ServiceException {
        return ModelUtils.transferObject(service.getTemplateResp(context), InvResp.class);
    }

    @Override
    public InvResp createTemplate(HttpContext context, CommonParaTemplateVo commonParaTemplateVo)
            throws ServiceException {
        checkParamNull(commonParaTemplateVo.getLoginType());
        service.createTemplate(ModelUtils.transferObject(commonParaTemplateVo,
                com.huawei.nce.analyzer.app.vo.CommonParaTemplateVo.class), context);
        // Success is an empty InvResp, because the service result is not returned; a failure only
        // shows up as an exception thrown from the service call.
        return new InvResp();
    }

    @Override
    public InvResp deleteTemplate(HttpContext context, String uuids) throws ServiceException {
        checkParamNull(uuids);
        UUIDUtils.checkUuids(uuids.split(","));
        // Both splits give the same pieces: "a,b" gives a and b. Copying them into an ArrayList
        // gives the service a resizable list rather than the fixed-size Arrays.asList view.
        List<String> srcUuidList = new ArrayList<>(Arrays.asList(uuids.split(",")));
        return ModelUtils.transferObject(service.delInvResp(TYPE_TEMPLATE, srcUuidList, context), InvResp.class);
    }

    @Override
    public InvResp getTemplate(HttpContext context, String uuid) throws ServiceException {
        checkParamNull(uuid);
        UUIDUtils.checkUuid(uuid);
        return ModelUtils.transferObject(service.getInvResp(TYPE_TEMPLATE, uuid, context), InvResp.class);
    }

    @Override
    public InvResp updateTemplate(HttpContext context, String uuid, CommonParaTemplateVo commonParaTemplateVo)
            throws ServiceException {
        checkParamNull(uuid);
        checkParamNull(commonParaTemplateVo.getLoginType());
        UUIDUtils.checkUuid(uuid);
        // The path uuid overwrites any uuid carried in the body, so the edit always targets the
        // record named in the path.
        commonParaTemplateVo.setUuid(uuid);
        service.editTemplate(ModelUtils.transferObject(commonParaTemplateVo,
                com.huawei.nce.analyzer.app.vo.CommonParaTemplateVo.class), context);
        return new InvResp();
    }

    private void checkParamNull(String param) throws ServiceException {
        // Rejects null, the empty string and the literal text "null". A client that writes a
        // missing value as "null" therefore still gets a 400 with code 1032004.
        if (null == param || StringUtils.isEmpty(param) || param.equals("null")) {
            ServiceException serviceException = new ServiceException("1032004", "param is not right");
            serviceException.setHttpCode(400);
            throw serviceException;
        }
    }

}
