/*
 * An abstract Config base that adds nothing; its package-private constructor means only classes in
 * this package can extend it.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config;

import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Config;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

public abstract class NodeCfg extends Config {
    NodeCfg(Measurable measurable) {
        super(measurable);
    }
}
