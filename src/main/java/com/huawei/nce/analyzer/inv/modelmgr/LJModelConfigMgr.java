/*
 * Loads the performance model files in the background. initModelFile hands an Initialize task to a
 * single-thread scheduler, which runs it ten seconds later. The task sets up the common
 * definitions, then polls every thirty seconds until the DAO proxy exists and reports a successful
 * init, and then builds and initializes a ModelLoader. An exception inside the loop starts another
 * wait-and-load round after thirty seconds, so the loop ends only on success.
 */
package com.huawei.nce.analyzer.inv.modelmgr;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.modelmgr.modelloader.ModelLoader;
import com.huawei.nce.analyzer.inv.modelmgr.util.DAOProxyUtil;
import com.huawei.nce.analyzer.inv.modelmgr.util.MisaRaCommonDefines;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 下载性能模型文件解析模型文件并入库
 *
 */
public enum LJModelConfigMgr {
    INSTANCE;

    public static final Logger LOGGER = OssLogFactory.getLogger(LJModelConfigMgr.class);
    /**
     * Both delays are in seconds, since they are passed with TimeUnit.SECONDS.
     */
    private static final int  DELAY_TIME = 10;
    private static final int  SLEEP_TIME = 30;

    /**
     * Replaced on every initModelFile call, so calling it twice creates two executors and runs the
     * loader twice.
     */
    private ScheduledExecutorService oExecutorService;

    public void initModelFile() {
        try {
            // Calling shutdown in the finally block does not cancel the delayed task: by default a
            // ScheduledThreadPoolExecutor still runs delayed tasks after shutdown, and its thread
            // ends once Initialize returns.
            oExecutorService = Executors.newSingleThreadScheduledExecutor();
            oInnerClassObj= new Initialize();
            oExecutorService.schedule(oInnerClassObj, DELAY_TIME, TimeUnit.SECONDS);
        } finally {
            if (oExecutorService != null) {
                oExecutorService.shutdown();
            }
        }
    }
    private Initialize oInnerClassObj =null;

    static class Initialize implements Runnable {
        @Override
        public void run() {
            // Runs once, before the retry loop, so an exception here leaves run and ends the task
            // with no retry.
            MisaRaCommonDefines.init();
            LOGGER.warn("Start Intializing ModelLoader");

            // Only the break after a successful ModelLoader init leaves this loop.
            while (true) {
                try {
                    //mapperManager 服务不可用的时候，采集hang在这里
                    while(null == DAOProxyUtil.getInstance().getProxy() ||
                            (null != DAOProxyUtil.getInstance().getProxy() && !DAOProxyUtil.getInstance().getProxy().isInitSuccess())){
                        // The proxy is fetched again on every check, so one that is created or
                        // finishes its init later is picked up on the next pass.
                        LOGGER.warn("MapperManager is not ready, retry after 30s - {}",DAOProxyUtil.getInstance().getProxy());
                        TimeUnit.SECONDS.sleep(SLEEP_TIME);
                    }
                    ModelLoader ml = new ModelLoader();
                    ml.init();
                    LOGGER.warn("[Commoninfo]: Initialize : run Finish ....");
                    break;
                } catch (Exception e) {
                    // Also catches an InterruptedException thrown by the readiness wait, so an
                    // interrupt is logged and the task keeps going instead of stopping.
                    LOGGER.error("[ServiceException]: Exception in initialize sysconfig module ...exp is {}",e.getMessage());
                    LOGGER.error("exception:{}",e);
                    try {
                        // An interrupt during this back-off is logged and swallowed; catching it
                        // clears the interrupt flag, so the loop goes on.
                        TimeUnit.SECONDS.sleep(SLEEP_TIME);
                    } catch (InterruptedException e1) {
                        LOGGER.error("[ServiceException]: Exception in initialize sysconfig module when the thread is sleeping.");
                    }
                }
            }
        }
    }

}
