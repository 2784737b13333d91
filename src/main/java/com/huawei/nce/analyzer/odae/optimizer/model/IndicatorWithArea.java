/*
 * Wraps either a literal value or, when the text starts with "=", a formula indicator made by the
 * workspace factory. For example "=a+b" builds a formula indicator for "a+b" tied to the given
 * pipeline.
 */
package com.huawei.nce.analyzer.odae.optimizer.model;

import com.huawei.nce.analyzer.odae.optimizer.deploy.Workspace;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.Pipeline;

public class IndicatorWithArea implements Indicator {
    private String value;
    private Indicator indicator;

    public IndicatorWithArea(String val, Workspace workspace) {
        this(val, workspace, null);
    }

    public IndicatorWithArea(String val, Workspace workspace, Pipeline pipeline) {
        if (val.startsWith("=")) {
            String formula = val.substring(1);
            indicator = workspace.getIndicatorFactory().newFormulaIndicator(formula, pipeline);
        } else {
            value = val;
        }
    }

    @Override
    public String getValue() {
        // The formula result is cached on the first call; a null result leaves the cache empty, so
        // the formula is evaluated again next time.
        if (null == value) {
            value = indicator.getValue();
        }
        return value;
    }
}
