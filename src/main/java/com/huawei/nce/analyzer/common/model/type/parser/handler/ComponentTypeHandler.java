/*
 * Handles "component" type templates. It turns each row into a ComponentTypeRecord holding
 * TypeName and SubTypeName, then builds a ComponentType whose class is found by the record's type
 * id. When the record is not a ComponentTypeRecord it returns null.
 */
package com.huawei.nce.analyzer.common.model.type.parser.handler;

import com.huawei.nce.analyzer.common.cache.record.BaseTypeRecord;
import com.huawei.nce.analyzer.common.cache.record.ComponentTypeRecord;
import com.huawei.nce.analyzer.common.model.base.ObjectType;
import com.huawei.nce.analyzer.common.model.base.type.ComponentType;
import com.huawei.nce.analyzer.common.model.metadata.AggregateMetaInfoScanner;
import com.huawei.nce.analyzer.common.model.type.parser.IBaseTypeHandler;

import org.springframework.stereotype.Component;

@Component
public class ComponentTypeHandler implements IBaseTypeHandler {
    private static final String TYPE_NAME = "TypeName";
    private static final String SUB_TYPE_NAME = "SubTypeName";

    @Override
    public <T> BaseTypeRecord createTypeRecord(T item) {
        ComponentTypeRecord record = new ComponentTypeRecord();
        // The common record fields are set before the component-specific columns are read.
        setTypeRecord(record, item);
        record.setTypeName(getText(item, TYPE_NAME));
        record.setSubTypeName(getText(item, SUB_TYPE_NAME));
        return record;
    }

    @Override
    public ObjectType createObjectType(BaseTypeRecord record) {
        if (record instanceof ComponentTypeRecord) {
            ComponentTypeRecord componentRecord = (ComponentTypeRecord) record;
            // The class is looked up by exact type id, not by name.
            Class<?> aClass = AggregateMetaInfoScanner.getTypeId2Classes().get(record.getTypeId());
            Class<? extends com.huawei.nce.analyzer.common.model.base.component.Component> measureAbleClass;
            // When no class is registered for the id, or the one found does not extend Component,
            // the base Component class is used, so a ComponentType is still returned.
            if (aClass != null && com.huawei.nce.analyzer.common.model.base.component.Component.class
                .isAssignableFrom(aClass)) {
                // The unchecked cast cannot fail here because the isAssignableFrom test above has
                // already passed.
                @SuppressWarnings("unchecked") Class<? extends com.huawei.nce.analyzer.common.model.base.component.Component> tempClass =
                    (Class<? extends com.huawei.nce.analyzer.common.model.base.component.Component>) aClass;
                measureAbleClass = tempClass;
            } else {
                measureAbleClass = com.huawei.nce.analyzer.common.model.base.component.Component.class;
            }
            return new ComponentType(componentRecord.getTypeName(), componentRecord.getSubTypeName(), measureAbleClass);
        }

        return null;
    }

    @Override
    public String supportCsvName() {
        // The factory lower-cases this name and matches it against the middle part of file names
        // such as "base_component_type.csv".
        return "component";
    }
}
