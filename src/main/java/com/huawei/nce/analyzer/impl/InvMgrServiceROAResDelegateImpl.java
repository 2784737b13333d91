/*
 * Forwards inventory export, import and query calls to the injected IInvMgrService and adds an
 * operation log entry for export and import outcomes. Export entries go through
 * InventoryLogUtil.logWarning and are keyed by the filter's resource type, while import entries go
 * through logRisk with a "resType:fileName" detail. A ServiceException from the service is logged
 * as a failed operation and rethrown unchanged, so the caller still sees the original error. The
 * service field must be set, by Spring injection or the setter, before any delegate method is
 * called.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.inv.common.InventoryLogUtil;
import com.huawei.nce.analyzer.app.inv.data.model.OperationLogItem;
import com.huawei.nce.analyzer.app.inv.nbi.inv.inf.IInvMgrService;
import com.huawei.nce.analyzer.delegate.InvMgrServiceROAResDelegate;
import com.huawei.nce.analyzer.model.InvQuery;
import com.huawei.u2020.callchain.extinfo.OpsStatus;
import com.huawei.u2020.callchain.extinfo.TrackerExt;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Wraps inventory manager calls and writes an operation log entry for every export and import
 * attempt.
 */
@Component
public class InvMgrServiceROAResDelegateImpl implements InvMgrServiceROAResDelegate {
    /**
     * Every delegate method calls through this field, so if it is null each of them fails with a
     * NullPointerException before any log entry is written.
     */
    @Autowired
    private IInvMgrService iInvMgrService;

    public IInvMgrService getiInvMgrService() {
        return iInvMgrService;
    }

    public void setiInvMgrService(IInvMgrService iInvMgrService) {
        this.iInvMgrService = iInvMgrService;
    }

    /**
     * req.getFilter() must be non-null, because its resource type goes into every log entry,
     * including the failure ones.
     */
    @Override
    public String exportExcel(HttpContext context, InvQuery req) throws ServiceException {
        try {
            // A ServiceException thrown here skips both log calls inside the try, so the catch
            // writes the only entry, marked as failed.
            String result = iInvMgrService.exportExcel(context, req);
            // A null result counts as a failed export. Because this throw is inside the try, the
            // catch below writes another failure entry before rethrowing.
            if (result == null) {
                TrackerExt.getInstance()
                        .addErrorInfo2ExtInfo(OpsStatus.ERROR,
                                "datacollect.progress.invalidParam", "bad export request");
                InventoryLogUtil.logWarning(context, new OperationLogItem(
                        "com.misara.ui.operator.inventory.view.export",
                        "com.misara.ui.operator.inventory.view",
                        "com.misara.ui.operator.inventory",
                        "com.misara.ui.operator.inventory.view.export.detail",
                        req.getFilter().getResType(), false));
                // For a null result this gives one tracker error and two failure entries: the one
                // just above and the one the catch writes.
                throw new ServiceException("bad export request");
            }
            // The success entry is written only after a non-null result, and the same result
            // string is then returned unchanged.
            InventoryLogUtil.logWarning(context, new OperationLogItem(
                    "com.misara.ui.operator.inventory.view.export",
                    "com.misara.ui.operator.inventory.view",
                    "com.misara.ui.operator.inventory",
                    "com.misara.ui.operator.inventory.view.export.detail",
                    req.getFilter().getResType(), true));
            return result;
        } catch (ServiceException ex) {
            InventoryLogUtil.logWarning(context, new OperationLogItem(
                    "com.misara.ui.operator.inventory.view.export",
                    "com.misara.ui.operator.inventory.view",
                    "com.misara.ui.operator.inventory",
                    "com.misara.ui.operator.inventory.view.export.detail",
                    req.getFilter().getResType(), false));
            throw ex;
        }
    }

    /**
     * The detail text is "resType:fileName". The logged outcome comes from
     * InventoryLogUtil.isFail(result). A ServiceException logs false and is rethrown.
     */
    @Override
    public String importExcel(HttpContext context, String resType, String fileName, String domainType)
            throws ServiceException {
        try {
            // Unlike the export path, a failed import here records no tracker error info. Only the
            // operation log captures the outcome.
            String result = iInvMgrService.importExcel(context, resType, fileName, domainType);
            // The result is returned even when isFail reports it as failed. Such a result is
            // logged as a failed operation, but the caller still receives the string and no
            // exception is thrown.
            InventoryLogUtil.logRisk(context,
                    new OperationLogItem(
                            "com.misara.ui.operator.inventory.view.import",
                            "com.misara.ui.operator.cmnet.inv.import.detail",
                            "com.misara.ui.operator.inventory",
                            "com.misara.ui.operator.inventory.view.import.detail",
                            resType + ":" + fileName,
                            !InventoryLogUtil.isFail(result)));
            return result;
        } catch (ServiceException ex) {
            // The detail text is the same as on the success path, so a failed and a successful
            // import of the same file differ only in the logged flag.
            InventoryLogUtil.logRisk(context,
                    new OperationLogItem(
                            "com.misara.ui.operator.inventory.view.import",
                            "com.misara.ui.operator.cmnet.inv.import.detail",
                            "com.misara.ui.operator.inventory",
                            "com.misara.ui.operator.inventory.view.import.detail",
                            resType + ":" + fileName,
                            false));
            throw ex;
        }
    }

    /**
     * Pure pass-through with no operation log.
     */
    @Override
    public String queryResource(HttpContext context, InvQuery req) throws ServiceException {
        return iInvMgrService.queryResource(context, req);
    }
}
