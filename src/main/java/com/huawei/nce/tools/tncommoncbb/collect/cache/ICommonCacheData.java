/*
 * Base for cached data holders: subclasses name their model type, and a model counts as
 * initialized only when it is non-null and reports itself initialized.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cache;

import com.huawei.nce.tools.tncommoncbb.collect.model.InitialModel;

public abstract class ICommonCacheData {
    public abstract Class<? extends InitialModel> getDataType();

    public <T extends InitialModel> boolean isDataInitialized(T model) {
        if (model == null) {
            return false;
        }

        return model.isInitialized();
    }
}
