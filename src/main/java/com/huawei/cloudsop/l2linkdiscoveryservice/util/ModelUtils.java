/*
 * Converts an arbitrary object into a target model type by serializing it to JSON with JsonUtil
 * and then reading that JSON back with a shared Jackson ObjectMapper that ignores unknown
 * properties. The two typed helpers only build a TypeReference and delegate to transferObject,
 * which feeds fromJson. Every failure, whether a null JSON string or a parse error, reaches the
 * caller as IllegalArgumentException.
 */
package com.huawei.cloudsop.l2linkdiscoveryservice.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.L2LinkDscvStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.L2LinkDscvParam;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ModelUtils {

    private ModelUtils() {
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(ModelUtils.class);

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * turn Object to L2LinkDscvStatus.
     * @param obj Experieced a Object.
     * @return the L2LinkDscvStatus per input Object
     */
    public static L2LinkDscvStatus toL2LinkDscvStatus(Object obj) {
        // The anonymous subclass keeps the full generic type at runtime, so Jackson knows to build
        // an L2LinkDscvStatus.
        TypeReference<L2LinkDscvStatus> typeReference = new TypeReference<L2LinkDscvStatus>() {
        };

        return transferObject(obj, typeReference);
    }

    /**
     * turn Object to L2LinkDscvParam.
     * @param obj Experieced a Object.
     * @return the L2LinkDscvParam per input Object
     */
    public static L2LinkDscvParam toL2LinkDscvParam(Object obj) {
        TypeReference<L2LinkDscvParam> typeReference = new TypeReference<L2LinkDscvParam>() {
        };

        return transferObject(obj, typeReference);
    }

    /**
     * Fields of obj with no matching property in T are dropped during the round trip rather than
     * causing an error.
     */
    public static <T> T transferObject(Object obj, TypeReference<T> typeReference) {
        String jsonStr = JsonUtil.toJson(obj);

        return fromJson(jsonStr, typeReference);
    }

    private static <T> T fromJson(String jsonStr, TypeReference<T> typeReference) {
        T result = null;
        try {
            // A null string from JsonUtil is reported as an empty-input IllegalArgumentException,
            // which is not an IOException and so is not caught by the handler below.
            if (null != jsonStr) {
                // configure changes the shared MAPPER on every call, but it always sets the same
                // value, so each read sees unknown properties switched off.
                result = MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                        .readValue(jsonStr, typeReference);
            } else {
                LOGGER.error("The jsonStr is empty");
                throw new IllegalArgumentException("Exception: the jsonStr is empty");
            }
        } catch (final IOException e) {
            LOGGER.error("Parser to object error.");
            throw new IllegalArgumentException(
                    "Parser json to object error, expect type = " + typeReference.getType());
        }
        return result;
    }
}
