/*
 * Holds one named value built from a property template, whose data type guards later changes to
 * the value.
 */
package com.huawei.nce.analyzer.common.model.base;

import com.huawei.nce.analyzer.common.constant.EnumDataType;
import com.huawei.nce.analyzer.common.model.base.template.PropertyTmpl;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

/**
 * 代表一个属性
 */
public class Property extends Named {

    private static final Logger LOGGER = LoggerFactory.getLogger(Property.class);

    private PropertyContainer container;
    private Object value;
    private PropertyTmpl propertyTmpl;

    public Property(PropertyTmpl t, PropertyContainer ct) {
        super(t.getName());
        this.propertyTmpl = t;
        this.value = t.getValue();
        this.container = ct;
        // Starts from the template's value and registers itself in the container under its name,
        // replacing any earlier property of that name there.
        this.container.setProperty(this);
    }

    public EnumDataType getDataType() {
        return this.propertyTmpl.getDataType();
    }

    private boolean checkValueType(Class<?> type) {
        EnumDataType dataType = this.getDataType();
        return dataType.matched(type);
    }

    public void setValue(Object value) {
        // A null value skips the type check. A value of a mismatched type is logged and the old
        // value kept, and the void return gives callers no sign that nothing changed.
        if (null != value && !this.checkValueType(value.getClass())) {
            LOGGER.error("[{}]Set value failed, value type[{}] not matched!", getName(), value.getClass().getSimpleName());
            return;
        }
        this.value = value;
    }

    public PropertyContainer getContainer() {
        return container;
    }

    public Object getValue() {
        return value;
    }

    public PropertyTmpl getPropertyTmpl() {
        return propertyTmpl;
    }

}
