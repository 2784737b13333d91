/*
 * Holds one configurable executor class on a single shared instance and creates Runnable objects
 * of it by reflection, starting with DataParserExecutor. Calling setTaskExecutorClazz changes the
 * class used by every later buildTaskExecutor call.
 */
package com.huawei.nce.collect.filter.util.derivative.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.source.DataParserExecutor;

/**
 * 任务执行器构建器
 *
 */
public class TaskExecutorBuilder {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TaskExecutorBuilder.class);

    /**
     * 获取实例
     * 
     * @return TaskExecutorBuilder
     */
    public static TaskExecutorBuilder getBuilder() {
        return TaskExecutorBuilderHandler.instance;
    }

    /**
     * Reflection target; it must name a class that implements Runnable and has an accessible
     * no-argument constructor.
     */
    private Class<?> taskExecutorClazz = DataParserExecutor.class;

    /**
     * 设置具体实现类
     * 
     * @param taskExecutorClazz
     *            Class
     */
    public void setTaskExecutorClazz(Class<?> taskExecutorClazz) {
        this.taskExecutorClazz = taskExecutorClazz;
    }

    /**
     * 获取具体实例
     * 
     * @return Runnable
     */
    public Runnable buildTaskExecutor() {
        Runnable taskExecutor = null;
        // A null class, set through setTaskExecutorClazz, yields null with an error log rather
        // than an exception.
        if (taskExecutorClazz == null) {
            LOGGER.error("parse class is null");
            return null;
        }
        try {
            taskExecutor = (Runnable) taskExecutorClazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            // On instantiation or access failure the error is logged and the still-null
            // taskExecutor is returned.
            LOGGER.error("initialize parse task error, {}", e);
        }
        return taskExecutor;
    }

    private static class TaskExecutorBuilderHandler {
        private static TaskExecutorBuilder instance = new TaskExecutorBuilder();
    }

}
