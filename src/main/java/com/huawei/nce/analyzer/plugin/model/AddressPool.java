/*
 * Declares an aggregate-root entity registered under the ADDRESS_POOL type id, holding only the
 * name and unique id passed to Measurable.
 */
package com.huawei.nce.analyzer.plugin.model;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.common.model.metadata.annotation.TypeIds;

@TypeIds("ADDRESS_POOL")
@Entity(isAggregateRoot = true)
public class AddressPool extends Measurable {
    protected AddressPool(String name, String uniqueId) {
        super(name, uniqueId);
    }
}
