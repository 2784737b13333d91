/*
 * Creates monitor instances automatically for a list of monitored resources. The public entry
 * method hands the work to the shared auto-monitor executor and waits for its boolean result. It
 * turns false into a timeout error and an interruption into an interrupted error. On the worker
 * thread a fixed pipeline runs in order: null check, strategy matching, monitor data parsing,
 * filtering, building UniMonitorInstance objects, and creation through UniMonitorInstanceService.
 * Any failure inside that pipeline is logged and not rethrown, so the caller only ever sees the
 * timeout or interruption errors.
 */
package com.huawei.nce.pm.auto;

import com.huawei.nce.pm.auto.monitor.UniMonitorInstanceBuilder;
import com.huawei.nce.pm.auto.monitor.UniMonitorInstanceService;
import com.huawei.nce.pm.auto.resource.MonitorResource;
import com.huawei.nce.pm.auto.strategy.service.InstanceFilterService;
import com.huawei.nce.pm.auto.strategy.service.ResourceMonitorInstance;
import com.huawei.nce.pm.auto.strategy.service.StrategyDataParser;
import com.huawei.nce.pm.auto.strategy.service.StrategyMatchService;
import com.huawei.nce.pm.auto.strategy.service.StrategyMonitorInstance;
import com.huawei.nce.pm.exception.MonitorException;
import com.huawei.nce.pm.model.UniMonitorInstance;

import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * auto monitor service.
 */
@Component
public class AutoMonitorService {
    private static final Logger LOGGER = LoggerFactory.getLogger(AutoMonitorService.class);
    private static final int SIZE_ZERO = 0;
    /**
     * The builder and this service are created with new rather than injected, so every call on
     * this Spring bean uses the same two objects.
     */
    private final UniMonitorInstanceService instanceService = new UniMonitorInstanceService();
    @Autowired
    private StrategyMatchService strategyMatchService;
    @Autowired
    private InstanceFilterService instanceFilterService;
    @Autowired
    private StrategyDataParser strategyDataParser;
    private final UniMonitorInstanceBuilder instanceBuilder = new UniMonitorInstanceBuilder();
    /**
     * This is the process-wide singleton, so all AutoMonitorService work shares its thread count.
     */
    private final AutoMonitorThreadExecutor executor = AutoMonitorThreadExecutor.instance();

    /**
     * create instances.
     *
     * @param resources input monitor resource
     * @throws MonitorException exception
     */
    public void createInstancesByResource(List<MonitorResource> resources) throws MonitorException {
        // The size is computed null-safely, because this log line runs before checkInput rejects a
        // null list on the worker thread.
        LOGGER.info("[main] Enter createInstancesByResource: instance {}", getResourceSize(resources));

        try {
            // The call waits on the executor. The code treats a false result as a timeout,
            // whatever the pipeline itself did.
            boolean result = executor.execute(() -> this.run(resources));
            if (!result) {
                throw new MonitorException("monitor.create.timeout", "create instances timeout.");
            }
        } catch (InterruptedException e) {
            throw new MonitorException("monitor.create.interrupted", "create instances Interrupted.", e);
        } finally {
            // The finally block makes this line run on every exit path, including both throws
            // above.
            LOGGER.error("[main] Quite createInstancesByResource.");
        }
    }

    /**
     * Throwable is caught so that nothing escapes the worker, including the null-input
     * MonitorException from checkInput and the empty-input one from createInstances. The outcome
     * the caller sees therefore depends only on the executor's boolean.
     */
    private void run(List<MonitorResource> resources) {
        try {
            LOGGER.warn("[main] Enter Create Instances.");
            doCreateInstances(resources);
        } catch (Throwable e) {
            LOGGER.error("create instances failed.", e);
        } finally {
            LOGGER.warn("[main] Quite Create Instances.");
        }
    }

    /**
     * Each step consumes the list from the step before it, so the order is fixed: filtering needs
     * parsed data and building needs filtered data. A null from any step is logged as 0 by
     * getCollectionSize but is still passed on to the next step.
     */
    private void doCreateInstances(List<MonitorResource> resources) throws MonitorException {
        // 1、 检查入参
        checkInput(resources);
        // 2、 获取匹配策略的实例
        List<StrategyMonitorInstance> strategyInstances = strategyMatchService.getMatchedInstances(resources);
        LOGGER.warn("get matched instances : {}", getCollectionSize(strategyInstances));

        // 3、获取业务实例数据集
        List<ResourceMonitorInstance> resourceInstances = strategyDataParser.parserMonitorData(strategyInstances);
        LOGGER.warn("get instance data set : {}", getCollectionSize(resourceInstances));

        // 4、过滤数据集，获取已存在监控实例的过滤后的数据
        List<ResourceMonitorInstance> filteredInstances = instanceFilterService.filterInstances(resourceInstances);
        LOGGER.warn("get filtered data set : {}", getCollectionSize(filteredInstances));

        // 5、构造uniInstanceintance对象
        List<UniMonitorInstance> uniMonitorInstances = instanceBuilder.buildUniMonitorInstances(filteredInstances);
        LOGGER.warn("get unique monitor instances : {}", getCollectionSize(uniMonitorInstances));

        // 6、创建监控实例
        instanceService.createInstances(uniMonitorInstances);
        LOGGER.warn("create instances : {}", getCollectionSize(uniMonitorInstances));
    }

    /**
     * Only null is rejected here. An empty list goes on down the pipeline, and if it stays empty,
     * createInstances throws on it.
     */
    private void checkInput(List<MonitorResource> resources) throws MonitorException {
        if (resources == null) {
            throw new MonitorException("monitor.null.input", "input resource is null");
        }
    }

    private int getResourceSize(List<MonitorResource> resources) {
        if (resources == null) {
            return SIZE_ZERO;
        }
        return resources.size();
    }

    /**
     * The method returns 0 for null so that the progress log lines never fail on a missing
     * collection.
     */
    private <T> int getCollectionSize(Collection<? extends T> strategyInstances) {
        if (strategyInstances == null) {
            return SIZE_ZERO;
        }
        return strategyInstances.size();
    }
}
