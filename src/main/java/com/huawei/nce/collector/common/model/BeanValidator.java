/*
 * Runs Bean Validation constraints on an object through one shared Validator built from the
 * default factory. validate throws a ValidationException carrying the first violation's message,
 * while isValidate only reports whether no violations were found.
 */
package com.huawei.nce.collector.common.model;

import com.huawei.bsp.biz.util.CollectionUtil;

import java.util.Iterator;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.ValidationException;
import javax.validation.Validator;

import org.apache.commons.collections4.CollectionUtils;

public final class BeanValidator {
    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    private BeanValidator() {
    }

    public static <T> void validate(T bean) {
        Set<ConstraintViolation<T>> set = VALIDATOR.validate(bean);
        Iterator<ConstraintViolation<T>> iterator = set.iterator();
        // Only one message is reported; when there are several violations, which one comes first
        // depends on the set's iteration order.
        if (!CollectionUtil.isEmpty(set) && iterator.hasNext()) {
            throw new ValidationException(iterator.next().getMessage());
        }
    }

    public static <T> boolean isValidate(T bean) {
        Set<ConstraintViolation<T>> set = VALIDATOR.validate(bean);
        return CollectionUtils.isEmpty(set);
    }
}
