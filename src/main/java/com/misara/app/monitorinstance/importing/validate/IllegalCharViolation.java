/*
 * Violation for a text field that contains characters outside the allowed set; it carries the
 * rejected value and a localized message from the IllegalChar key.
 */
package com.misara.app.monitorinstance.importing.validate;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;

import javax.validation.Path;
import javax.validation.metadata.ConstraintDescriptor;

public class IllegalCharViolation extends AbstractConstraintViolation {

    public IllegalCharViolation(K4MonitorInstanceResource bean,
            String propertyName, Object invalidValue) {
        super(bean, propertyName, invalidValue);
    }

    @Override
    public String getMessage() {
        // The field's display name fills the message, and the offending characters themselves are
        // not reported.
        return ResourceUtil
                .getMessage("monitorinstance.validation.constraints.IllegalChar.message",
                        new Object[] {getPropertyName()});
    }

    @Override
    public String getMessageTemplate() {
        return ResourceUtil
                .getMessage("monitorinstance.validation.constraints.IllegalChar.message");
    }

    @Override
    public Object getExecutableReturnValue() {
        return null;
    }

    /**
     * Path, descriptor, executable return value and unwrap are not supported and return null.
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
