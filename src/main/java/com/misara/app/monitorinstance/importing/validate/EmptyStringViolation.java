/*
 * Violation for a required field that is null or empty; its message comes from the NotBlank
 * resource key, with the field's display name filled in.
 */
package com.misara.app.monitorinstance.importing.validate;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;

import javax.validation.Path;
import javax.validation.metadata.ConstraintDescriptor;

public class EmptyStringViolation extends AbstractConstraintViolation {

    public EmptyStringViolation(K4MonitorInstanceResource bean, String propertyName) {
        // The invalid value is stored as null, so getInvalidValue returns null whether the input
        // was null or "".
        super(bean, propertyName, null);
    }

    @Override
    public String getMessage() {
        return ResourceUtil
                .getMessage("monitorinstance.validation.constraints.NotBlank.message",
                        new Object[] {getPropertyName()});
    }

    @Override
    public String getMessageTemplate() {
        // Looks up the same key with no arguments, giving the unfilled template.
        return ResourceUtil
                .getMessage("monitorinstance.validation.constraints.NotBlank.message");
    }

    @Override
    public Object getExecutableReturnValue() {
        return null;
    }

    /**
     * Path, descriptor, return value and unwrap all return null, so callers must take the field
     * name from getPropertyName.
     */
    @Override
    public Path getPropertyPath() {
        return null;
    }

    @Override
    public ConstraintDescriptor<?> getConstraintDescriptor() {
        return null;
    }

    @Override
    public <U> U unwrap(Class<U> aClass) {
        return null;
    }
}
