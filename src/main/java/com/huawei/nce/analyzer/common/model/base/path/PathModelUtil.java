/*
 * Static helpers that narrow lists of Measurable entities to channels or hops by instanceof
 * filtering, dropping other elements, and that look up a channel class's hop type.
 */
package com.huawei.nce.analyzer.common.model.base.path;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;
import java.util.stream.Collectors;

/**
 * MeasurableList util methods
 *
 */
public class PathModelUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(PathModelUtil.class);

    private PathModelUtil() {
    }

    public static <T extends Channel> List<T> toChannels(List<? extends Measurable> dtos) {
        return dtos
            .stream()
            .filter(measureable -> measureable instanceof Channel)
            .map(measureable -> (T) measureable)
            .collect(Collectors.toList());
    }

    public static List<Hop> toHops(List<? extends Measurable> dtos) {
        return dtos
            .stream()
            .filter(measureable -> measureable instanceof Hop)
            .map(measureable -> (Hop) measureable)
            .collect(Collectors.toList());
    }

    /**
     * Reads the public static HOP_CLASS field, such as IfitHop.class on IfitChannel. Returns null
     * when the field is absent, inaccessible or not a Class, and logs the first two cases.
     */
    public static Class getHopType(Class<? extends Channel> channelClasszz) {
        try {
            // The field is static, so the object passed to get plays no part in the lookup.
            Object obj = channelClasszz.getField("HOP_CLASS").get(channelClasszz);
            if (!(obj instanceof Class)) {
                return null;
            }
            return (Class) obj;
        } catch (NoSuchFieldException e) {
            LOGGER.error("NoSuchFieldException.", e);
            return null;
        } catch (IllegalAccessException e) {
            LOGGER.error("IllegalAccessException.", e);
            return null;
        }
    }
}
