/*
 * Marked by the CalculatorFactory annotation for EVENT_CLUSTER tasks, this factory hands out a new
 * EventClusterTaskCalculator on every createTaskCalculator call.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.calculator;

import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.exception.SingletonBeanException;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.annotations.CalculatorFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.calculator.ITaskCalculatorFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.calculator.TaskCalculator;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.enums.TaskTypeEnum;

/**
 * event cluster calculator factory
 *
 */
@CalculatorFactory(taskType = TaskTypeEnum.EVENT_CLUSTER)
public final class EventClusterTaskCalculatorFactory implements ITaskCalculatorFactory {

    /**
     * The private constructor blocks instantiation with new from outside the class. It declares
     * SingletonBeanException, but its body throws nothing.
     */
    private EventClusterTaskCalculatorFactory() throws SingletonBeanException {
    }

    @Override
    public TaskCalculator createTaskCalculator(Object... createParams) {
        // createParams are ignored, and each call builds a fresh calculator with no fields set.
        return EventClusterTaskCalculator.builder().build();
    }
}
