/*
 * Resolves stored names for inventory queries. A property that TypeCommonCache lists for the
 * upper-cased object type and solution gets the solution as a prefix, and others pass through
 * unchanged. Table names add a fixed prefix to the object type.
 */
package com.huawei.nce.analyzer.inventory.query;

import com.huawei.nce.analyzer.common.cache.TypeCommonCache;
import com.huawei.nce.analyzer.commoninterface.tinyf.IPropertyMapping;

import java.util.Locale;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 属性转换对象
 *
 */
public class InvQueryPropertyMapping implements IPropertyMapping {

    @Override
    public String getPmPropertyName(String objectSimpleName, String solution, String propertyName) {
        final String mType = objectSimpleName.toUpperCase(Locale.ENGLISH);
        boolean isTmp = isFromTemplate(mType, solution, propertyName);
        // Solution s1 with listed property delay gives s1_delay, while an unlisted delay stays
        // delay.
        return isTmp ? String.format(Locale.ENGLISH, "%s_%s", solution, propertyName) : propertyName;
    }

    private boolean isFromTemplate(String objectSimpleName, String solution, String propertyName) {
        Set<String> propNames = TypeCommonCache.instance().getPropertyNamesByMeasurableType(objectSimpleName, solution);
        // A null or empty cached set means no property counts as a template property.
        if (CollectionUtils.isEmpty(propNames)) {
            return false;
        }
        return propNames.contains(propertyName);
    }

    @Override
    public String getPmTableName(String objectSimpleName, String solution) {
        final String prefix = "tbl_domain_inv";
        // Object type port gives tbl_domain_inv_port; the type keeps its case here, unlike the
        // upper-cased lookup above.
        return String.format(Locale.ENGLISH, "%s_%s", prefix, objectSimpleName);
    }
}
