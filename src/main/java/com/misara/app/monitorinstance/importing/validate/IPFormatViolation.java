/*
 * Violation recorded when a device IP address does not match the validator's IPv4 pattern; it
 * keeps the rejected text and builds its localized message from the IPFormat key with the field's
 * display name.
 */
package com.misara.app.monitorinstance.importing.validate;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;

import javax.validation.Path;
import javax.validation.metadata.ConstraintDescriptor;

public class IPFormatViolation extends AbstractConstraintViolation {

    public IPFormatViolation(K4MonitorInstanceResource bean, String propertyName,
            Object invalidValue) {
        super(bean, propertyName, invalidValue);
    }

    @Override
    public String getMessage() {
        // Only the display name is passed as a message argument, so the rejected address does not
        // appear in the text.
        return ResourceUtil
                .getMessage("monitorinstance.validation.constraints.IPFormat.message",
                        new Object[] {getPropertyName()});
    }

    @Override
    public String getMessageTemplate() {
        return ResourceUtil
                .getMessage("monitorinstance.validation.constraints.IPFormat.message");
    }

    @Override
    public Object getExecutableReturnValue() {
        return null;
    }

    @Override
    public Path getPropertyPath() {
        // No javax.validation path or descriptor is built; these accessors, like unwrap, return
        // null.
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
