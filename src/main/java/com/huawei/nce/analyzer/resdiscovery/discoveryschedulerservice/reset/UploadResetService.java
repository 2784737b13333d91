/*
 * Resets upload state in the background: reset() gives an InitThread to a single-thread executor,
 * and that thread calls clean() until it returns true, waiting five seconds between attempts.
 * clean() first clears the database through the injected ClearDataDao, which retries on its own
 * until its deletes succeed, and then asks RestTools for the ids of devices still uploading and
 * marks each one as failed. setDao must be called before reset() or clean().
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.reset;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.RestTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadResetService {
    private ClearDataDao dao;

    private static final String FAILURE = "failure";
    private static final Logger LOGGER = OssLogFactory.getLogger(UploadResetService.class);

    public void reset() {
        InitThread initThread = new InitThread();
        ExecutorService resetPool = Executors.newSingleThreadExecutor();
        resetPool.execute(initThread);
        // shutdown() still lets the task already submitted run to the end but accepts no new ones,
        // so the worker thread exits once InitThread breaks out of its loop.
        resetPool.shutdown();
    }

    public boolean clean() throws InterruptedException {
        // 1.db data
        resetDisDbData();

        // 2.ne status
        return resetNeStatus();
    }

    private void resetDisDbData() throws InterruptedException {
        try {
            LOGGER.warn("begin resetDisDbData");
            dao.clear();
        } finally {
            LOGGER.warn("end resetDisDbData");
        }
    }

    @SuppressWarnings("unchecked")
    private boolean resetNeStatus() {
        try {
            LOGGER.warn("begin resetNeStatus");
            Set<String> ids = RestTools.getUploadingNeIds();
            updateDevStatus(ids);
        } catch (ServiceException e) {
            LOGGER.error("reset ne status failed. errmsg={}", e.getMessage());
            // A ServiceException from either fetching or updating makes clean() return false, so
            // InitThread runs the whole clean again; the database step is then a no-op because
            // ClearDataDao.needClear is already false.
            return false;
        } finally {
            LOGGER.warn("end resetNeStatus");
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private void updateDevStatus(Set<String> devIds) throws ServiceException {
        // With no uploading devices no remote update call is made.
        if (devIds.isEmpty()) {
            return;
        }
        List<Map<String, Object>> datas = new ArrayList<>(devIds.size());
        for (String uuid : devIds) {
            Map<String, Object> data = new HashMap<>();
            data.put("resId", uuid);
            data.put("uploadStatus", FAILURE);
            // The key is kept with a null value, which HashMap permits.
            data.put("uploadInfo", null);
            datas.add(data);
        }
        if (!datas.isEmpty()) {
            // The records are sent in sublists made by RestTools.splitList with size 1000, with
            // one RestTools.updateDevStatus call per sublist.
            List<List<Map<String, Object>>> datals = RestTools.splitList(datas, 1000);
            for (List<Map<String, Object>> sublist : datals) {
                RestTools.updateDevStatus(sublist);
            }
        }
    }

    /**
     * As an inner class it calls clean() on the enclosing service, and so uses that service's dao.
     */
    public class InitThread implements Runnable {
        @Override
        public void run() {
            while (true) {
                try {
                    if (clean()) {
                        break;
                    }
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    LOGGER.warn("Sleep exception: {0}", e);

                }
            }
        }
    }

    public void setDao(ClearDataDao dao) {
        this.dao = dao;
    }
}
