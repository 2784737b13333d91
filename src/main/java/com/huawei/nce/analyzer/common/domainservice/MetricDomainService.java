/*
 * Switches monitoring of a metric on or off for a measurable under a solution, and follows
 * composite metrics down to the atomic metrics they decompose into. enableMetric and disableMetric
 * find the solution's container and flip each period's monitor status for the given app. For a
 * non-atomic metric they hand the periods that actually changed to dealMetric. dealMetric asks
 * decomposeMetric for the atomic models, calls enableMetric or disableMetric again on every member
 * object with a null app, and merges each inner result into the outer one. scanAutoStartMetrics
 * runs enableMetric for every auto-start metric template of the object's type.
 */
package com.huawei.nce.analyzer.common.domainservice;

import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.domainservice.decompose.MetricDecomposeModel;
import com.huawei.nce.analyzer.common.domainservice.support.AggregateContext;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.Metric;
import com.huawei.nce.analyzer.common.model.base.MetricContainer;
import com.huawei.nce.analyzer.common.model.base.template.ContainerTmpl;
import com.huawei.nce.analyzer.common.model.base.template.MetricContainerTmpl;
import com.huawei.nce.analyzer.common.model.base.template.MetricTmpl;
import com.huawei.nce.analyzer.common.repository.RepositoryRegister;
import com.huawei.nce.analyzer.tinyf.builder.runtime.TinyFRuntimeBuilder;
import com.huawei.nce.analyzer.tinyf.helper.model.TinyFModelFilterHelper;
import com.huawei.nce.analyzer.tinyf.model.decomposed.TinyFDecomposedModel;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Metric对象 domain service，包括Metric启停的入口、对象分解的入口等
 */
@Component
public class MetricDomainService {
    private static final Logger LOGGER = LoggerFactory.getLogger(MetricDomainService.class);
    @Autowired
    private RepositoryRegister repoRegister;

    @Autowired
    private TinyFModelFilterHelper tinyFilterHelper;

    public MetricDecomposeResult enableMetric(AggregateContext aggContext, Measurable measurable,
                                              String solution, String app, String metricId, EnumPeriod period) {
        // Single-period convenience form that wraps the period in a one-element list and delegates
        // to the list overload.
        return enableMetric(aggContext, measurable, solution, app, metricId, Arrays.asList(period));
    }
    /**
     * 实例的指标开启
     */
    public MetricDecomposeResult enableMetric(AggregateContext aggContext, Measurable measurable,
                                              String solution, String app, String metricId, List<EnumPeriod> periods) {
        // A null container covers both a null measurable and a missing solution container, and in
        // either case the caller gets null.
        MetricContainer container = getMetricContainer(measurable, solution);
        // 对象没有找到或者对象中没有该解决方案没有定义对应的容器
        if (null == container) {
            return null;
        }
        MetricDecomposeResult result = new MetricDecomposeResult(true);
        // Working copy, so periods can be dropped while the loop still iterates the caller's list
        // unchanged.
        List<EnumPeriod> periodsToEnable = new ArrayList<>(periods);
        // Once any period resolves to an atomic metric, decomposition is skipped for the whole
        // call, even for periods that resolved to composite metrics.
        boolean isAtomicMetric = false;
        for (EnumPeriod period: periods) {
            Metric metric = container.createMetric(metricId, period);
            // 对象上未能找到对应的metric，说明该对象不支持此指标
            if (null == metric) {
                LOGGER.error("Object[ID:{}, type:{}] does not support [metric:{}, period:{}]!",
                        measurable.getId(), measurable.getType().getTypeId(), metricId, period.toString());
                continue;
            }

            // metric是原子指标
            if (metric.isAtomicMetric()) {
                isAtomicMetric = true;
                // Only a metric whose status actually changed for this app is published, so a
                // repeated enable publishes nothing.
                if (metric.enableMonitorStatus(app)) {
                    result.addMetric(metric);
                } else {
                    LOGGER.error("Object[ID:{}, type:{}] has already enabled [metric:{}, period:{}]!",
                            measurable.getId(), measurable.getType().getTypeId(), metricId, period.toString());
                }
            } else {
                // A composite metric that was already enabled keeps its period out of
                // decomposition. For example, with periods [P1, P2] and P2 already on, dealMetric
                // receives only [P1].
                if (!metric.enableMonitorStatus(app)) {
                    periodsToEnable.remove(period);
                }
            }
        }

        // The measurable is recorded even when no metric changed.
        result.addMeasurable(measurable);
        // Recursion into the atomic parts happens only when the metric is composite and at least
        // one period changed status.
        if (!periodsToEnable.isEmpty() && !isAtomicMetric) {
            // 属于非原子指标（聚合/转换计算/数据分解）
            dealMetric(aggContext, measurable, solution, metricId, periodsToEnable, result, true);
        }
        return result;
    }

    /**
     * Logs the reason and returns null when the measurable is null or has no container for the
     * solution.
     */
    private MetricContainer getMetricContainer(Measurable measurable, String solution) {
        // 对象没有找到
        if (null == measurable) {
            LOGGER.error("Object is null!");
            return null;
        }

        MetricContainer container = measurable.getMetricContainer(solution);
        // 对象中没有该解决方案没有定义对应的容器
        if (null == container) {
            LOGGER.error("Object[ID:{}, type:{}] does not support solution:{}!",
                    measurable.getId(), measurable.getType().getTypeId(), solution);
        }
        return container;
    }

    /**
     * The enable flag chooses the direction of the recursive calls. Inner calls pass a null app,
     * and merge ignores the null results of objects that lack the solution's container.
     */
    private void dealMetric(AggregateContext aggContext, Measurable measurable, String solution,
                            String metricId, List<EnumPeriod> periodsToDeal, MetricDecomposeResult result, boolean enable) {
        // 属于非原子指标（聚合/转换计算/数据分解）
        List<MetricDecomposeModel> models = decomposeMetric(aggContext, measurable, solution, metricId);
        for (MetricDecomposeModel model: models) {
            String atomicMetric = model.getMetric();
            List<Measurable> objs = model.getMeasurables();
            for (Measurable obj : objs) {
                MetricDecomposeResult innerResult = enable ? enableMetric(aggContext, obj, solution, null,
                        atomicMetric, periodsToDeal) :
                        disableMetric(aggContext, obj, solution, null,
                                atomicMetric, periodsToDeal);
                result.merge(innerResult);
            }
        }
    }

    private List<MetricDecomposeModel> decomposeMetric(AggregateContext aggContext, Measurable measurable,
                                                       String solution, String metricId) {
        // The template is keyed by solution, the type's resource type for that solution, and the
        // metric id.
        String resourceType = measurable.getType().getResourceType(solution);
        TinyFDecomposedModel template = TinyFRuntimeBuilder.instance()
                .getDecomposedModel(solution, resourceType, metricId);
        if (null == template) {
            LOGGER.error("Can't find decomposed model for metric [{}, {}]!", solution, metricId);
            // A missing template returns an empty list, so dealMetric does nothing.
            return new ArrayList<>();
        }
        // Decomposition starts from this single measurable. A failed decompose also yields an
        // empty list rather than partial models.
        MetricDecomposeModel root = new MetricDecomposeModel(template, Arrays.asList(measurable),
                repoRegister, aggContext, tinyFilterHelper);
        if (root.decompose()) {
            return root.getAllAtomicModels();
        }
        return new ArrayList<>();
    }

    public MetricDecomposeResult disableMetric(AggregateContext aggContext, Measurable measurable,
                                               String solution, String app, String metricId, EnumPeriod period) {
        return disableMetric(aggContext, measurable, solution, app, metricId, Arrays.asList(period));
    }
    /**
     * 实例的指标关闭
     */
    public MetricDecomposeResult disableMetric(AggregateContext aggContext, Measurable measurable,
                                               String solution, String app, String metricId, List<EnumPeriod> periods) {
        MetricContainer container = getMetricContainer(measurable, solution);
        // 对象没有找到或者对象中没有该解决方案没有定义对应的容器
        if (null == container) {
            return null;
        }
        MetricDecomposeResult result = new MetricDecomposeResult(false);
        List<EnumPeriod> periodsToDisable = new ArrayList<>(periods);
        boolean isAtomicMetric = false;
        for (EnumPeriod period: periods) {
            // Disabling looks up an existing metric by key, so a null metric means it was never
            // enabled for this period.
            Metric metric = container.getMetricByKey(metricId, period);
            // 对象还未开启对应的metric
            if (null == metric) {
                LOGGER.error("Object[ID:{}, type:{}] did not enable [metric:{}, period:{}]!",
                        measurable.getId(), measurable.getType().getTypeId(), metricId, period.toString());
                continue;
            } else if (metric.isAtomicMetric()) { // metric是原子指标
                isAtomicMetric = true;
                // A false result leaves the metric in use by another app, so it is not published.
                if (metric.disableMonitorStatus(app)) {
                    result.addMetric(metric);
                } else {
                    LOGGER.info("Object[ID:{}, type:{}] is still monitored by another app on [metric:{}, period:{}]!",
                            measurable.getId(), measurable.getType().getTypeId(), metricId, period.toString());
                }
            } else {
                // Composite periods still held by another app are left out, so their atomic parts
                // stay enabled.
                if (!metric.disableMonitorStatus(app)) {
                    periodsToDisable.remove(period);
                }
            }
        }

        result.addMeasurable(measurable);
        if (!periodsToDisable.isEmpty() && !isAtomicMetric) {
            // 属于非原子指标（聚合/转换计算/数据分解）
            dealMetric(aggContext, measurable, solution, metricId,
                    periodsToDisable, result, false);
        }
        return result;
    }

    /**
     * Returns null only for a null measurable. Otherwise it returns one result that merges every
     * auto-start enablement across all metric container templates of the object's type.
     */
    public MetricDecomposeResult scanAutoStartMetrics(AggregateContext aggContext, Measurable measurable) {
        // 对象没有找到
        if (null == measurable) {
            return null;
        }

        MetricDecomposeResult result = new MetricDecomposeResult(true);
        for (Map.Entry<String, ContainerTmpl> entry : measurable.getType().getContainerTmpls().entrySet()) {
            String solution = entry.getKey();
            ContainerTmpl container = entry.getValue();
            // Container templates that are not metric containers are skipped.
            if (container instanceof MetricContainerTmpl) {
                MetricContainerTmpl containerTmpl = (MetricContainerTmpl) container;
                Map<String, MetricTmpl> metricTmpls = containerTmpl.getMetricTmpls();
                for (Map.Entry<String, MetricTmpl> metricTmplEntry : metricTmpls.entrySet()) {
                    MetricTmpl metricTmpl = metricTmplEntry.getValue();
                    if (metricTmpl.isAutoStart()) {
                        // Each auto-start metric is enabled at its default collector period with a
                        // null app, and a solution without a container contributes nothing.
                        result.merge(enableMetric(aggContext, measurable, solution, null, metricTmplEntry.getKey(),
                                metricTmpl.getDefaultCollectorPeriod()));
                    }
                }
            }
        }
        return result;
    }
}
