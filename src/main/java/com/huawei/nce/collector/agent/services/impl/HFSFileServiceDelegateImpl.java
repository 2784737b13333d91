/*
 * Checks for, and deletes, entries under the agent's local HFS root, each addressed by a relative
 * path. Both operations first pass the path through one shared check. A rejected path ends the
 * request with a 400 ServiceException. A missing file or a failed delete is reported only through
 * the returned result's status, error code and message.
 */
package com.huawei.nce.collector.agent.services.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.HFSFileServiceDelegate;
import com.huawei.nce.collector.agent.services.model.HFSLocalFileQueryResult;
import com.huawei.nce.collector.agent.services.model.OperResult;
import com.huawei.nce.hfs.api.HFSFile;

import org.springframework.stereotype.Component;

/**
 * Files the agent's collection wrote to its local HFS copy (for example KPI files or collected
 * results), by their path relative to the HFS root: whether one is there, and deleting it (a folder
 * with all it holds).
 */
@Component
public class HFSFileServiceDelegateImpl implements HFSFileServiceDelegate {
    @Override
    public OperResult deleteHFSLocalFile(HttpContext context, String fileRelativePath) throws ServiceException {
        // A null path, or one containing "..", throws here before any result is built, so the
        // caller gets a 400 rather than an error code.
        HFSFile file = file(fileRelativePath);
        OperResult result = new OperResult();
        // For a missing file the status is left at its default, and only the code and message
        // explain the outcome.
        if (!file.exists()) {
            result.setErrorCode("unicollectagent.hfs.notExist");
            result.setErrorMsg("no local file " + fileRelativePath);
            return result;
        }
        // delTree removes a folder together with everything under it, and its boolean alone
        // decides status, code and message.
        boolean deleted = file.delTree();
        result.setStatus(deleted);
        result.setErrorCode(deleted ? "unicollectagent.hfs.success" : "unicollectagent.hfs.deleteFailed");
        result.setErrorMsg(deleted ? "Successful." : "local file " + fileRelativePath + " not deleted");
        return result;
    }

    @Override
    public HFSLocalFileQueryResult queryLocalFileStatus(HttpContext context, String fileRelativePath)
        throws ServiceException {
        HFSLocalFileQueryResult result = new HFSLocalFileQueryResult();
        result.setLocalFileStatus(file(fileRelativePath).exists() ? HFSLocalFileQueryResult.LocalFileStatusEnum.EXIST
            : HFSLocalFileQueryResult.LocalFileStatusEnum.NOT_EXIST);
        // Status is TRUE for every valid path, whether or not the file is there; existence is
        // reported only through localFileStatus.
        result.setStatus(Boolean.TRUE);
        result.setErrorCode("unicollectagent.hfs.success");
        return result;
    }

    private static HFSFile file(String fileRelativePath) throws ServiceException {
        // Any occurrence of ".." is refused, including one inside a single name such as "a..b".
        if (fileRelativePath == null || fileRelativePath.contains("..")) {
            throw new ServiceException("invalid file path " + fileRelativePath, 400);
        }
        return new HFSFile(fileRelativePath);
    }
}
