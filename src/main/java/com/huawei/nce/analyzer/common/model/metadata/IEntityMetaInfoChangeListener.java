/*
 * Callback contract notified with the batch of changed entity metadata.
 */
package com.huawei.nce.analyzer.common.model.metadata;

import java.util.Collection;

public interface IEntityMetaInfoChangeListener
{
    void handle(Collection<EntityMetaInfo> entityMetaInfos);
}
