/*
 * Serves managed-element inventory requests: listing and single lookup of ME records, deletion by
 * a JSON array of uuids, SSH key and SSH NE queries, and reading a value from the resource
 * discovery key-value REST endpoint. delInv, getMe and getSshKeys check their input before calling
 * the invService. They throw a 400 ServiceException for empty input, more than MAX_SIZE entries,
 * or ids that UUIDUtils rejects. Service replies are wrapped by ModelUtils.toInvResp.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.nce.analyzer.app.service.inf.IInvService;
import com.huawei.nce.analyzer.delegate.InvMeResouceDelegate;
import com.huawei.nce.analyzer.app.vo.InvResp;
import com.huawei.nce.analyzer.resdiscovery.util.ModelUtils;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.UUIDUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class InvMeResouceDelegateImpl implements InvMeResouceDelegate {

    private static final String TYPE_ME = "ME";

    /**
     * Upper bound on ids per request: 200 entries pass and 201 are rejected.
     */
    private static final int MAX_SIZE = 200;

    @Autowired
    @Qualifier("invService")
    private IInvService service;

    @Override
    public InvResp getInv(HttpContext context, String attr) throws ServiceException {
        return ModelUtils.toInvResp(service.getInvResp(TYPE_ME, context));
    }

    @Override
    public InvResp delInv(HttpContext context, String uuids) throws ServiceException {
        checkUuidsNull(uuids);
        // delInv expects a JSON array such as ["id1","id2"], not a comma list. It is parsed here
        // as an array only so the entries can be counted and validated.
        String [] arrs = (String[]) JsonUtil.fromJson(uuids, String[].class);
        checkMaxLength(arrs.length);
        UUIDUtils.checkUuids(arrs);
        // The same text is parsed a second time into UuidList to get the List<String> the service
        // takes.
        List<String> srcUuidList = JsonUtil.fromJson(uuids, UuidList.class);
        return ModelUtils.toInvResp(service.delInvResp(TYPE_ME, srcUuidList, context));
    }

    @Override
    public InvResp getMe(HttpContext context, String uuid) throws ServiceException {
        UUIDUtils.checkUuid(uuid);
        return ModelUtils.toInvResp(service.getInvResp(TYPE_ME, uuid, context));
    }

    @Override
    public String getValueByKey(HttpContext context, String key) throws ServiceException {
        RestfulParametes param = new RestfulParametes();
        param.put("k", key);
        // Sends the key as query parameter k to the key-value endpoint and returns the raw
        // response body.
        return new RestAdapter(RestfulBackendProxy.getRestful())
            .get("/rest/resdiscoveryservice/v1/kv", param).getResponseContent();
    }

    @Override
    public InvResp getSshKeys(HttpContext context, String uuids) throws ServiceException {
        // Unlike delInv, getSshKeys takes a comma-separated string. checkParamNull also caps the
        // split count at MAX_SIZE, and the original string, not the split array, goes to the
        // service.
        checkParamNull(uuids);
        UUIDUtils.checkUuids(uuids.split(","));
        return ModelUtils.toInvResp(service.getSshKeys(uuids, context));
    }

    @Override
    public InvResp getSshNes(HttpContext context, String attr) throws ServiceException {
        return ModelUtils.toInvResp(service.getSSHInvResp(context));
    }

    private void checkMaxLength(int length) throws ServiceException {
        if (length > MAX_SIZE) {
            ServiceException serviceException = new ServiceException("1032004", "Max Data size is " + MAX_SIZE);
            serviceException.setHttpCode(400);
            throw serviceException;
        }
    }

    private void checkParamNull(String param) throws ServiceException {
        if (null == param || StringUtils.isEmpty(param)) {
            ServiceException serviceException = new ServiceException("1032004", "param is null");
            serviceException.setHttpCode(400);
            throw serviceException;
        }
        String[] arrs = param.split(",");
        checkMaxLength(arrs.length);
    }

    /**
     * Checks only for emptiness. The entry limit for delInv is applied after JSON parsing, since
     * counting commas in the JSON text would not match the number of array entries.
     */
    private void checkUuidsNull(String param) throws ServiceException {
        if (null == param || StringUtils.isEmpty(param)) {
            ServiceException serviceException = new ServiceException("1032004", "param is null");
            serviceException.setHttpCode(400);
            throw serviceException;
        }
    }

    /**
     * uuid list class
     */
    private static class UuidList extends ArrayList<String>{

        private static final long serialVersionUID = 8282872414962156499L;
    }
}
