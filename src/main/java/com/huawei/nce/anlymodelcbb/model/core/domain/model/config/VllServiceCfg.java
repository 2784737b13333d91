/*
 * Config subtype that adds no state. Its package-private constructor means that only classes in
 * this package, such as VllServiceCfgIfit, can extend it.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config;

import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Config;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

/**
 * class: VllServiceCfg
 * description: {@link VllService}
 *
 */
public class VllServiceCfg extends Config {
    VllServiceCfg(Measurable measurable) {
        super(measurable);
    }
}
