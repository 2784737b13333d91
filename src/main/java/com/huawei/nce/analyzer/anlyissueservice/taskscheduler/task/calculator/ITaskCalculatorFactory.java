/*
 * Builds a TaskCalculator from any number of untyped arguments.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.calculator;

public interface ITaskCalculatorFactory {
    TaskCalculator createTaskCalculator(Object... paramses);
}
