/*
 * Forwards update requests to the injected IFileTransferService: uploading a package, reading the
 * check parameter, reading the system version, clearing the driver folder and updating a named
 * driver. Every method except getSystemVersion passes the service's result through
 * RestTransferUtil.transferResult to build its String response; getSystemVersion returns the
 * service's version object as is.
 */
package com.huawei.nce.tools.networkdataingestionservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.delegate.UpdateServiceDelegate;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemUpdateVersion;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadservice.IFileTransferService;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil.RestTransferUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UpdateServiceDelegateImpl implements UpdateServiceDelegate {

    @Autowired
    private IFileTransferService fileTransferServiceService;

    @Override
    public String uploadFile(HttpContext httpContext) throws ServiceException {
        return RestTransferUtil.transferResult(fileTransferServiceService.uploadFile(httpContext));
    }

    @Override
    public String queryCheckParam(HttpContext httpContext) throws ServiceException {
        // The HTTP context is not passed on; the check parameter is always queried under the fixed
        // key checkPackage.
        return RestTransferUtil.transferResult(fileTransferServiceService.queryCheckParam("checkPackage"));
    }

    @Override
    public SystemUpdateVersion getSystemVersion(HttpContext httpContext) throws ServiceException {
        return fileTransferServiceService.getSystemVersion();
    }

    @Override
    public String clearFile(HttpContext httpContext) throws ServiceException {
        return RestTransferUtil.transferResult(fileTransferServiceService.clearDriverFolder(httpContext));
    }

    @Override
    public String updateFile(HttpContext httpContext, String driverName) throws ServiceException {
        // The driver name is handed over before the context, the reverse of this method's own
        // parameter order.
        return RestTransferUtil.transferResult(fileTransferServiceService.updateDriver(driverName, httpContext));
    }
}
