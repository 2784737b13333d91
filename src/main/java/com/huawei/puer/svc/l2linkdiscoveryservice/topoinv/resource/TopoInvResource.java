/*
 * REST resource for the topology inventory, rooted at getResUri, that forwards refresh requests to
 * the injected service and answers with a fixed success message.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.topoinv.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.common.RequestInputStream;
import com.huawei.puer.svc.l2linkdiscoveryservice.topoinv.model.ResponseMsg;
import com.huawei.puer.svc.l2linkdiscoveryservice.topoinv.service.ITopoInvService;
import com.puer.framework.base.service.IResource;

public class TopoInvResource extends IResource<ITopoInvService> {
    public TopoInvResource() {
    }

    public String getResUri() {
        return "svc/l2linkdscv/v2/topoinv";
    }

    /**
     * Path meid goes first and resName second, matching the service signature. A ServiceException
     * from refresh propagates, so the success reply is built only after refresh returns.
     */
    public ResponseMsg refreshTopoInv(@PathParam("resource-name") String resName, @PathParam("meid") String meid, RequestInputStream inputStream) throws ServiceException {
        this.service.refresh(meid, resName, inputStream);
        return ResponseMsg.successMsg();
    }
}
