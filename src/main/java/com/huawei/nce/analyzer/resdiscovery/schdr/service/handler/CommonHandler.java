/*
 * Writes a batch of error records for one task-object assignment. Each given ErrInfo becomes a
 * ColTaskAssignErrInfo carrying the key's task and object ids plus the error's object name and
 * code. It replaces a stored record with the same object name and is added otherwise.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.service.handler;

import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskAssignDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssignErrInfo;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssignKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ErrInfo;

import java.util.List;

public final class CommonHandler {
    private CommonHandler() {
    }

    /**
     * updateErrInfo: modifies existing error records with the same object name, adds the others
     *
     * @param assignKey assignKey
     * @param errors errors
     * @param colTaskAssignDao colTaskAssignDao
     */
    public static void updateErrInfo(ColTaskAssignKey assignKey, List<ErrInfo> errors,
                                     IColTaskAssignDao colTaskAssignDao) {

        // Stored errors are read once before the loop, so two entries in errors with the same new
        // object name are both added rather than the second modifying the first.
        List<ErrInfo> dbData = colTaskAssignDao.getErrInfoByPrimaryKey(assignKey);
        ColTaskAssignErrInfo info = null;
        boolean isModify = false;
        for (ErrInfo err : errors) {
            isModify = false;
            info = new ColTaskAssignErrInfo();
            info.setTaskId(assignKey.getTaskId());
            info.setObjectId(assignKey.getObjectId());
            info.setObjName(err.getObjName());
            info.setErrCode(err.getErrCode());
            for (ErrInfo dberr : dbData) {
                if (err.getObjName().equals(dberr.getObjName())) {
                    isModify = true;
                    colTaskAssignDao.modifyErrInfoByPrimaryKey(info);
                    break;
                }
            }
            if (!isModify) {
                colTaskAssignDao.addErrInfo(info);
            }
        }
    }
}
