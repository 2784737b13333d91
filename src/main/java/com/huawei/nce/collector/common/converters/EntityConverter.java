/*
 * Wraps a supplied function so that converting a null source logs an error and returns null
 * without calling it; each subclass passes its mapping lambda to this constructor.
 */
package com.huawei.nce.collector.common.converters;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.function.Function;

/**
 * 描述：相同实体的数据模型转换器,构造时传入转换函数
 * @param <S> the source type
 * @param <D> the dest type
 */
public class EntityConverter<S, D> {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(EntityConverter.class);
    private final Function<S, D> converter;

    public EntityConverter(Function<S, D> converter) {
        this.converter = converter;
    }

    /**
     * Being final, subclasses cannot skip this null guard, so the wrapped function only ever
     * receives non-null input.
     */
    public final D convert(S sourceEntity) {
        if (sourceEntity == null) {
            LOGGER.error("source object is null");
            return null;
        }
        return converter.apply(sourceEntity);
    }
}
