/*
 * Handles "interface" type templates. It fills an InterfaceTypeRecord from the IfcTypeName and
 * IfcSubTypeName columns, and builds an InterfaceType whose class is looked up by type id. It
 * returns null when the record has another type.
 */
package com.huawei.nce.analyzer.common.model.type.parser.handler;

import com.huawei.nce.analyzer.common.cache.record.BaseTypeRecord;
import com.huawei.nce.analyzer.common.cache.record.InterfaceTypeRecord;
import com.huawei.nce.analyzer.common.model.base.ObjectType;
import com.huawei.nce.analyzer.common.model.base.interfaces.Interface;
import com.huawei.nce.analyzer.common.model.base.type.InterfaceType;
import com.huawei.nce.analyzer.common.model.metadata.AggregateMetaInfoScanner;
import com.huawei.nce.analyzer.common.model.type.parser.IBaseTypeHandler;

import org.springframework.stereotype.Component;

@Component
public class InterfaceTypeHandler implements IBaseTypeHandler {
    private static final String IFC_TYPE_NAME = "IfcTypeName";
    private static final String IFC_SUBTYPE_NAME = "IfcSubTypeName";

    @Override
    public <T> BaseTypeRecord createTypeRecord(T item) {
        InterfaceTypeRecord record = new InterfaceTypeRecord();
        setTypeRecord(record, item);
        record.setIfcTypeName(getText(item, IFC_TYPE_NAME));
        record.setIfcSubTypeName(getText(item, IFC_SUBTYPE_NAME));
        return record;
    }

    @Override
    public ObjectType createObjectType(BaseTypeRecord record) {
        if (record instanceof InterfaceTypeRecord) {
            InterfaceTypeRecord ifcRecord = (InterfaceTypeRecord) record;
            // Lookup is by the record's type id; a missing entry gives null and leads to the
            // fallback below.
            Class<?> aClass = AggregateMetaInfoScanner.getTypeId2Classes().get(record.getTypeId());
            Class<? extends Interface> ifcClass;
            // Only classes that extend Interface are accepted; anything else, or nothing, falls
            // back to Interface itself.
            if (aClass != null && Interface.class.isAssignableFrom(aClass)) {
                @SuppressWarnings("unchecked") Class<? extends Interface> tempClass = (Class<? extends Interface>) aClass;
                ifcClass = tempClass;
            } else {
                ifcClass = Interface.class;
            }
            return new InterfaceType(ifcRecord.getIfcTypeName(), ifcRecord.getIfcSubTypeName(), ifcClass);
        }
        return null;
    }

    @Override
    public String supportCsvName() {
        // The factory matches this against the lower-cased middle part of file names such as
        // "base_interface_type.csv".
        return "interface";
    }
}
