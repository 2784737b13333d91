/*
 * Empties the collector scheduling tables through four delete-all DAO calls. The whole sequence
 * repeats until one pass completes without any Throwable.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.service.impl;

import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColProgressDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskAssignDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskDao;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DbDataClearService {

    private static final Logger LOGGER = LoggerFactory.getLogger(DbDataClearService.class);

    /**
     * Set to false only after a full successful pass; it is volatile, so a later call from another
     * thread sees the change and returns without deleting.
     */
    private volatile boolean needClear = true;

    private IColProgressDao colProgressDao;

    private IColTaskAssignDao colTaskAssignDao;

    private IColTaskDao colTaskDao;

    /**
     * clear db data, retrying every 10 seconds until it succeeds
     *
     */
    public void clear() throws InterruptedException {
        while (needClear) {
            LOGGER.warn("begin clearDbData");
            try {
                // Error info and task assignments are deleted before progress and tasks; after a
                // failure, the next pass starts again from the first delete.
                colTaskAssignDao.deleteErrInfoAll();
                colTaskAssignDao.deleteColtaskassignAll();
                colProgressDao.deleteColProgressAll();
                colTaskDao.deleteColtaskAll();
                needClear = false;
            } catch (Throwable e) {
                LOGGER.warn("wait db reconnect");
                // An InterruptedException during this wait leaves clear() and ends the retries.
                TimeUnit.SECONDS.sleep(10);
            } finally {
                // Logged after every attempt, failed ones included.
                LOGGER.warn("end clearDbData");
            }
        }
    }

    /**
     * @param colProgressDao the colProgressDao to set
     */
    public void setColProgressDao(IColProgressDao colProgressDao) {
        this.colProgressDao = colProgressDao;
    }

    /**
     * @param colTaskAssignDao the colTaskAssignDao to set
     */
    public void setColTaskAssignDao(IColTaskAssignDao colTaskAssignDao) {
        this.colTaskAssignDao = colTaskAssignDao;
    }

    /**
     * @param colTaskDao the colTaskDao to set
     */
    public void setColTaskDao(IColTaskDao colTaskDao) {
        this.colTaskDao = colTaskDao;
    }
}
