/*
 * Fallback handler that reads the TypeName column into an ObjectTypeRecord and builds an
 * ObjectType only when the record's measurable type maps to a known root class. The factory uses
 * it as its default parser for resource names no other handler claims.
 */
package com.huawei.nce.analyzer.common.model.type.parser.handler;

import com.huawei.nce.analyzer.common.cache.record.BaseTypeRecord;
import com.huawei.nce.analyzer.common.cache.record.ObjectTypeRecord;
import com.huawei.nce.analyzer.common.model.base.ObjectType;
import com.huawei.nce.analyzer.common.model.metadata.AggregateMetaInfoScanner;
import com.huawei.nce.analyzer.common.model.type.parser.IBaseTypeHandler;
import com.huawei.nce.analyzer.util.AnlyCastUtils;

import java.util.Locale;
import java.util.Objects;

public class BaseTypeHandler implements IBaseTypeHandler {

    private static final String TYPENAME = "TypeName";

    @Override
    public <T> BaseTypeRecord createTypeRecord(T item) {
        ObjectTypeRecord record = new ObjectTypeRecord();
        setTypeRecord(record, item);
        record.setTypeName(getText(item, TYPENAME));
        return record;
    }

    @Override
    public ObjectType createObjectType(BaseTypeRecord record) {
        if (record instanceof ObjectTypeRecord) {
            ObjectTypeRecord objectRecord = (ObjectTypeRecord) record;
            return getObjectType(record, objectRecord);
        }
        return null;
    }

    private ObjectType getObjectType(BaseTypeRecord record, ObjectTypeRecord objectRecord) {
        ObjectType result = null;
        // The lookup is case-insensitive on the record side: a measurable type of "Node" is looked
        // up as "node"; with no match the method returns null.
        Class<?> clazz = AggregateMetaInfoScanner.getLowerResourceType2RootClass()
            .get(record.getMeasurableType().toLowerCase(Locale.ENGLISH));
        if (Objects.nonNull(clazz)) {
            result = new ObjectType(objectRecord.getTypeName(), objectRecord.getMeasurableType(),
                AnlyCastUtils.castObject(clazz));
        }
        return result;
    }

    @Override
    public String supportCsvName() {
        // An empty name never matches a collected resource name, because the factory drops empty
        // names before grouping.
        return "";
    }
}
