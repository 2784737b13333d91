/*
 * Maps the data sources of a collect task to the Spring beans that handle their status.
 * getTaskStatusHandlersByCollectTask reads the task's data source names, returns an empty list
 * when there are none, and otherwise looks up one handler per name, keeping only those found.
 * UNICOLLECTOR, PMSCOLLECTOR and NCEXSYNDATA each map to a named bean; INVENTORY and any other
 * constant map to no handler.
 */
package com.huawei.nce.tools.networkdataingestionservice.task;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.task.inventorycollect.TNTaskStatusHandler;
import com.huawei.nce.tools.networkdataingestionservice.task.pmscollect.PMSTaskStatusHandler;
import com.huawei.nce.tools.networkdataingestionservice.task.unicollect.UniCollectTaskStatusHandler;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTaskUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * To get task status handler factory by collect task
 **/
public final class TaskStatusHandlerFactory {
    private static final Logger LOGGER = NICLogFactory.getLogger(TaskStatusHandlerFactory.class);

    private TaskStatusHandlerFactory() {
    }

    /**
     * Get task status handler list by collect task
     *
     * @param collectTaskPO       collect task PO
     * @return task status handler list
     */
    public static List<ITaskStatusHandler> getTaskStatusHandlersByCollectTask(
            CollectTaskPO collectTaskPO) {
        // An empty source list is logged as an error and yields a new empty list rather than null.
        List<String> dataSourceList = CollectTaskUtil.getEnumCollectTaskSource(collectTaskPO);
        if (CollectionUtil.isEmpty(dataSourceList)) {
            LOGGER.error("taskId:{} has no data source", collectTaskPO.getUuid());
            return new ArrayList<>();
        }
        return getTaskStatusHandlerList(dataSourceList);
    }

    private static List<ITaskStatusHandler> getTaskStatusHandlerList(List<String> dataSourceList) {
        List<ITaskStatusHandler> taskStatusHandlerList = new ArrayList<>();
        // Handlers follow the order of dataSourceList, and a name listed twice yields a handler
        // for each occurrence.
        for (String dataSource : dataSourceList) {
            Optional<ITaskStatusHandler> optionalTaskStatusHandler = getTaskStatusHandler(dataSource);
            if (optionalTaskStatusHandler.isPresent()) {
                taskStatusHandlerList.add(optionalTaskStatusHandler.get());
            }
        }
        return taskStatusHandlerList;
    }

    /**
     * Get task status handler by data source type.
     *
     * @param datasourceTypeStr data source type
     * @return Task data source status handler
     */
    private static Optional<ITaskStatusHandler> getTaskStatusHandler(String datasourceTypeStr) {
        // Null or empty names are skipped without logging.
        if (StringUtils.isEmpty(datasourceTypeStr)) {
            return Optional.empty();
        }
        // valueOf needs the exact constant name; a string matching no constant throws
        // IllegalArgumentException, which is not caught here.
        EnumDatasourceType datasourceType = EnumDatasourceType.valueOf(datasourceTypeStr);
        if (EnumDatasourceType.UNICOLLECTOR == datasourceType) {
            return Optional.of(SpringBeanUtil.getInstance()
                    .getBean("UniCollectTaskStatusHandler", UniCollectTaskStatusHandler.class));
        } else if (EnumDatasourceType.PMSCOLLECTOR == datasourceType) {
            return Optional.of(SpringBeanUtil.getInstance()
                    .getBean("PMSTaskStatusHandler", PMSTaskStatusHandler.class));
        } else if (EnumDatasourceType.NCEXSYNDATA == datasourceType) {
            return Optional.of(
                    SpringBeanUtil.getInstance().getBean("TNTaskStatusHandler", TNTaskStatusHandler.class));
        } else {
            LOGGER.error("has no data source task status handler");
            return Optional.empty();
        }
    }
}
