/*
 * Indicator built with a null way and null parameters through its parent.
 */
package com.huawei.nce.analyzer.odae.optimizer.collect;

import com.huawei.nce.analyzer.odae.optimizer.model.IndicatorByCollect;

public class IndicatorUnCollectable extends IndicatorByCollect {

    public IndicatorUnCollectable() {
        super(null, null);
    }

}
