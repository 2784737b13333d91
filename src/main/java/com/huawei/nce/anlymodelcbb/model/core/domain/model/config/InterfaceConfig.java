/*
 * A Config subclass that adds nothing; its protected constructor leaves creation to subclasses and
 * to classes in this package.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config;

import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Config;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

public class InterfaceConfig extends Config {
    protected InterfaceConfig(Measurable measurable) {
        super(measurable);
    }
}
