/*
 * Process-wide registry mapping task-type names to calculator factories. register stores each
 * factory under TaskTypeEnum.name(), and the singleton's lookup takes that same string and returns
 * null for an unregistered type.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.calculator;

import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.enums.TaskTypeEnum;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskCalculatorFactoryRegister {

    private static Map<String, ITaskCalculatorFactory> factoryMap = new ConcurrentHashMap<>(16); // 线程安全的Map

    private static final TaskCalculatorFactoryRegister INSTANCE = new TaskCalculatorFactoryRegister();

    private TaskCalculatorFactoryRegister() {
    }

    public ITaskCalculatorFactory getSpecifiedCalculatorFactory(String taskType) {
        return factoryMap.get(taskType);
    }

    public static TaskCalculatorFactoryRegister getInstance() {
        return INSTANCE;
    }

    public static void register(TaskTypeEnum taskType, ITaskCalculatorFactory taskCalculatorFactory) {
        // A second registration for the same type replaces the earlier factory, and a null factory
        // throws because ConcurrentHashMap rejects null values.
        factoryMap.put(taskType.name(), taskCalculatorFactory);
    }
}
