/*
 * Reader for the ConfigProperty annotation: each field carrying it becomes a ConfigPropertyInfo
 * built from the field's name and type, stored under that name in the ConfigMetaInfo.
 */
package com.huawei.nce.analyzer.common.model.metadata;

import com.huawei.nce.analyzer.common.model.metadata.annotation.ConfigProperty;
import com.huawei.nce.analyzer.common.model.metadata.annotation.IConfigPropertyReader;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ConfigPropertyReader implements IConfigPropertyReader {

    @Override
    public void read(Field field, ConfigMetaInfo configMetaInfo) {
        ConfigPropertyInfo propertyInfo = new ConfigPropertyInfo(field.getName(), field.getType());
        configMetaInfo.addConfigPropertyInfo(field.getName(), propertyInfo);
    }

    @Override
    public List<Class<? extends Annotation>> supportAnnotationTypes() {
        return Collections.singletonList(ConfigProperty.class);
    }
}
