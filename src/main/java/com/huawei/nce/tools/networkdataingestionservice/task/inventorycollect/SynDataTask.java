/*
 * Base Runnable for synchronisation subtasks: it holds the subtask info and its initial status and
 * exposes DAOs and a status handler that are fetched once from the Spring context when the class
 * loads. Subclasses override run and persist item status through updateCollectItemTask.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.inventorycollect;

import com.huawei.nce.tools.networkdataingestionservice.dao.CollectItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTask2DatasourceDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskItemDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.task.CollectSubTaskInfo;
import com.huawei.nce.tools.networkdataingestionservice.task.CommonTaskStatusHandler;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.sql.SQLException;
import java.util.List;

/**
 * 同步子任务的公用类
 *
 */
public class SynDataTask implements Runnable {
    /**
     * These static lookups run at class load, so the Spring context must already be available
     * before any subtask class is first used.
     */
    protected static final CommonTaskStatusHandler COMMON_TASK_STATUS_HANDLER =
        SpringBeanUtil.getInstance().getBean("CommonTaskStatusHandler", CommonTaskStatusHandler.class);

    protected static final CollectTaskDao COLLECT_TASK_DAO =
        SpringBeanUtil.getInstance().getBean(CollectTaskDao.class);

    protected static final CollectTaskItemDao COLLECT_TASK_ITEM_DAO =
        SpringBeanUtil.getInstance().getBean(CollectTaskItemDao.class);

    protected static final CollectItemDao COLLECT_ITEM_DAO =
        SpringBeanUtil.getInstance().getBean(CollectItemDao.class);

    protected static final CollectTask2DatasourceDao COLLECT_TASK_2_DATASOURCE_DAO =
        SpringBeanUtil.getInstance().getBean(CollectTask2DatasourceDao.class);

    private static final Logger LOGGER = NICLogFactory.getLogger(SynDataTask.class);

    private static final int MAX_UPDATE_SIZE = 5000;

    private final CollectSubTaskInfo collectSubTaskInfo;
    private final CollectStatusEnum status;


    /**
     * 构造方法
     */
    public SynDataTask() {
        // Leaves both fields null, so getCollectSubTaskInfo returns null for tasks built this way.
        this.collectSubTaskInfo = null;
        this.status = null;
    }


    /**
     * 构造方法
     *
     * @param collectSubTaskInfo collectSubTaskInfo
     * @param status             status
     */
    public SynDataTask(CollectSubTaskInfo collectSubTaskInfo, CollectStatusEnum status) {
        LOGGER.info("SynDataHandler  init");
        this.collectSubTaskInfo = collectSubTaskInfo;
        this.status = status;
    }


    /**
     * Only logs; subclasses supply the collection work.
     */
    @Override
    public void run() {
        LOGGER.info("run is not start.");
    }


    /**
     * 更新采集任务项
     *
     * @param taskId                ：任务Id
     * @param lstCollectTaskItemPO: 采集任务项对象集合
     */
    public void updateCollectItemTask(String taskId, List<CollectTaskItemPO> lstCollectTaskItemPO) {
        // Reads the parent task by ID and drops the update when it is STOPPED, so item rows of a
        // stopped task keep their last stored state; get(0) requires that the task exists. SQL
        // failures of the batch update are logged and not rethrown, so callers do not learn that a
        // write failed.
        List<CollectTaskPO> collectTaskPOS = COLLECT_TASK_DAO.selectByUuid(taskId);
        if ("STOPPED".equals(collectTaskPOS.get(0).getStatus().name())) {
            return;
        }
        try {
            COMMON_TASK_STATUS_HANDLER.batchUpdateCIModel(lstCollectTaskItemPO);
        } catch (SQLException e) {
            LOGGER.error("batchUpdateCIModel has SQLException", e);
        }
    }

    public CollectSubTaskInfo getCollectSubTaskInfo() {
        return collectSubTaskInfo;
    }

    public CollectStatusEnum getStatus() {
        return status;
    }

}
