package com.huawei.nce.analyzer.inv;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.dao.DsrcMappingMgr;
import com.huawei.nce.analyzer.inv.odae.InvSyncInitTask;
import com.huawei.nce.analyzer.inv.odae.InventorySyncMgrTask;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

@Component
public class InvAnlyServiceModule {

    private static final Logger LOGGER = OssLogFactory.getLogger(InvAnlyServiceModule.class);

    private static final int THREAD_POOL_SIZE = 2;

    /**
     * Loads the data source mappings, then the model on a thread of its own (the model service
     * answers only once the model files are loaded, which happens after the start), and submits
     * the two sync tasks after the model is loaded. Any exception is only logged, so bean creation
     * never fails here.
     */
    @PostConstruct
    public void init() {
        try {
            DsrcMappingMgr.getInstance().initDsrcMapping();
            final ModelMgrUtil modelMgrUtil = ModelMgrUtil.INSTANCE;
            // Two threads, one per task, so both tasks can run at the same time.
            ExecutorService srv = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
            srv.execute(() -> {
                modelMgrUtil.loadModel();
                LOGGER.warn("************************************ ");
                LOGGER.warn("init to upload inventory to HDFS ");
                srv.execute(InventorySyncMgrTask.INSTANCE);
                srv.execute(InvSyncInitTask.INSTANCE);
            });
        } catch (Exception e) {
            LOGGER.error("catch exception ", e);
        }

    }


}
