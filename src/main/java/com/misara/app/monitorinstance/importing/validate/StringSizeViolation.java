/*
 * Violation for a text value longer than an allowed maximum; it stores that limit so the localized
 * Size message can name both the field and the bound.
 */
package com.misara.app.monitorinstance.importing.validate;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;

import javax.validation.Path;
import javax.validation.metadata.ConstraintDescriptor;

public class StringSizeViolation extends AbstractConstraintViolation {

    /**
     * Upper bound in characters, used only in the message text; the length check itself happens in
     * the caller.
     */
    private final int max;

    public StringSizeViolation(K4MonitorInstanceResource bean, String propertyName, int max,
            String invalidValue) {
        super(bean, propertyName, invalidValue);
        this.max = max;
    }

    @Override
    public String getMessage() {
        // Passes the display name first and then the limit, so a limit of 255 gives the arguments
        // {name, 255}.
        return ResourceUtil
                .getMessage("monitorinstance.validation.constraints.Size.message",
                        new Object[] {getPropertyName(), max});
    }

    @Override
    public String getMessageTemplate() {
        return ResourceUtil
                .getMessage("monitorinstance.validation.constraints.Size.message");
    }

    @Override
    public Object getExecutableReturnValue() {
        return null;
    }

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
