package com.huawei.nce.collector.common.model;

import com.huawei.bsp.biz.util.CollectionUtil;

import java.util.Iterator;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.ValidationException;
import javax.validation.Validator;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Bean Validation helper. The validator is built once at class load and shared by all callers.
 */
public final class BeanValidator {
    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    private BeanValidator() {
    }

    /**
     * Throws ValidationException carrying one violation's message. The set has no defined order,
     * so which message appears is unspecified.
     */
    public static <T> void validate(T paramObj) {
        Set<ConstraintViolation<T>> set = VALIDATOR.validate(paramObj);
        Iterator<ConstraintViolation<T>> it1 = set.iterator();
        if (!CollectionUtil.isEmpty(set) && it1.hasNext()) {
            throw new ValidationException(it1.next().getMessage());
        }
    }

    /**
     * True when no constraint is violated.
     */
    public static <T> boolean isValidate(T paramObj) {
        Set<ConstraintViolation<T>> set = VALIDATOR.validate(paramObj);
        return CollectionUtils.isEmpty(set);
    }
}
