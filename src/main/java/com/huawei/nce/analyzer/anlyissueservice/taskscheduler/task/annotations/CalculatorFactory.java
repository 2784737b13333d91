/*
 * Runtime-retained annotation that marks a class as a Spring component and tags it with the
 * TaskTypeEnum value given in its required taskType element.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.annotations;

import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.enums.TaskTypeEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

//计算工厂定义
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Component
public @interface CalculatorFactory {
    TaskTypeEnum taskType();
}
