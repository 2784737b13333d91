/*
 * Base for hand-built javax.validation violations against an import resource: it holds the
 * resource, a display name for the field and the rejected value, and leaves the message text and
 * the remaining interface methods to subclasses.
 */
package com.misara.app.monitorinstance.importing.validate;

import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;

import javax.validation.ConstraintViolation;

public abstract class AbstractConstraintViolation
        implements ConstraintViolation<K4MonitorInstanceResource> {

    /**
     * Returned as both the root bean and the leaf bean, because fields are checked directly on
     * this one resource.
     */
    private final K4MonitorInstanceResource bean;

    private final String propertyName;

    private final Object invalidValue;

    public AbstractConstraintViolation(K4MonitorInstanceResource bean, String propertyName,
            Object invalidValue) {
        this.bean = bean;
        this.propertyName = propertyName;
        this.invalidValue = invalidValue;
    }

    @Override
    public K4MonitorInstanceResource getRootBean() {
        return this.bean;
    }

    public Class<K4MonitorInstanceResource> getRootBeanClass() {
        return K4MonitorInstanceResource.class;
    }

    public Object getLeafBean() {
        return this.bean;
    }

    public Object getInvalidValue() {
        return this.invalidValue;
    }

    /**
     * Always empty, because these violations describe fields, not method parameters.
     */
    public Object[] getExecutableParameters() {
        return new Object[0];
    }

    public String getPropertyName() {
        return this.propertyName;
    }
}
