/*
 * Holds one static, thread-safe map from task type name to executor factory, filled by register
 * during startup scanning and read through the singleton's getSpecifiedExecutorFactory.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.executor;

import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.TaskInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.enums.TaskTypeEnum;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @className 任务执行器工厂注册器
 */
public final class TaskExecutorFactoryRegister {

    //任务执行器工厂接口
    private static Map<String, ITaskExecutorFactory> factoryMap = new ConcurrentHashMap<>(16);

    // 单例
    private final static TaskExecutorFactoryRegister INSTANCE = new TaskExecutorFactoryRegister();

    private TaskExecutorFactoryRegister() {
    }

    /**
     * 通过任务类型获取该任务类型所属任务执行器工程接口
     *
     * @param taskInfo 子任务上下文
     */
    public ITaskExecutorFactory getSpecifiedExecutorFactory(TaskInfo taskInfo) {
        // The task info's type string must equal an enum constant name exactly, because keys come
        // from name(); with no match this returns null.
        return factoryMap.get(taskInfo.getTaskType());
    }

    /**
     * 注册任务执行器工厂接口
     * @param taskType 任务执行器工厂类型
     * @param taskExecutorFactory 任务执行器工厂
     */
    public static void register(TaskTypeEnum taskType, ITaskExecutorFactory taskExecutorFactory) {
        // Registering the same type again replaces the earlier factory.
        factoryMap.put(taskType.name(), taskExecutorFactory);
    }

    /**
     * 获取 任务执行器工厂 单例对象
     */
    public static TaskExecutorFactoryRegister getInstance() {
        return INSTANCE;
    }
}
