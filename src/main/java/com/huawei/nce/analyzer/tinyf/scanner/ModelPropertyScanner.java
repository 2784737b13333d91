/*
 * Finds the reflected fields that carry the Property annotation across all classes mapped to a
 * resource type. getClassProperties asks TypeCommonCache for classes by the solution's CSV
 * resource type and by the Java resource type. It merges the second set into the first and passes
 * the union to scan. The single instance is created lazily through the holder class.
 */
package com.huawei.nce.analyzer.tinyf.scanner;

import com.huawei.nce.analyzer.common.cache.TypeCommonCache;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.reflect.FieldUtils;

public class ModelPropertyScanner {
    /**
     * The holder class is loaded only on the first call to instance(), and class initialisation
     * makes the creation happen once across threads.
     */
    private static class SingletonHolder {
        private static final ModelPropertyScanner INSTANCE =
            new ModelPropertyScanner();
    }

    private ModelPropertyScanner() {
    }

    public static final ModelPropertyScanner instance() {
        return SingletonHolder.INSTANCE;
    }

    public List<Field> getClassProperties(String solution,
        String resourceType) {
        Set<Class<?>> classesByCsvResourceType =
            TypeCommonCache.instance().getClassesByCsvResourceType(solution,
                resourceType);
        Set<Class<?>> subClassesByJavaResType =
            TypeCommonCache.instance().getClassesByResourceType(resourceType);
        if (!AnlyCollectionUtils.isEmpty(subClassesByJavaResType)) {
            classesByCsvResourceType.addAll(subClassesByJavaResType);
        }
        // An empty list comes back when neither lookup yields a class.
        if (AnlyCollectionUtils.isEmpty(classesByCsvResourceType)) {
            return Collections.emptyList();
        }
        return scan(classesByCsvResourceType);
    }

    /**
     * Walks each class with FieldUtils.getAllFieldsList, which includes inherited fields, and
     * keeps those with Property. A field inherited by two classes in the set is added once for
     * each class, so the list can hold duplicates. The order follows set iteration.
     */
    public List<Field> scan(Set<Class<?>> subClasses) {
        List<Field> properties = new ArrayList<>();
        for (Class<?> subClass : subClasses) {
            List<Field> allFieldsList = FieldUtils.getAllFieldsList(subClass);
            for (Field field : allFieldsList) {
                Property annotation = field.getAnnotation(Property.class);
                if (annotation == null) {
                    continue;
                }
                properties.add(field);
            }
        }
        return properties;
    }

}
