package com.huawei.nce.analyzer.common.model.type.parser;

import com.huawei.nce.analyzer.common.cache.record.BaseTypeRecord;
import com.huawei.nce.analyzer.common.model.base.ObjectType;
import com.huawei.nce.analyzer.common.model.type.parser.util.CsvUtils;
import com.huawei.nce.analyzer.common.model.type.parser.util.XmlUtils;

import org.apache.commons.csv.CSVRecord;
import org.dom4j.Element;

/**
 * Handler that creates type records and object types for the base template parser.
 */
public interface IBaseTypeHandler {

    /**
     * create type record
     */
    <T> BaseTypeRecord createTypeRecord(T item);

    /**
     * create typeObject
     * @param item item
     * @return ObjectType
     */
    ObjectType createObjectType(BaseTypeRecord item);

    /**
     * set type record base field
     *
     * @param record record
     * @param item item
     */
    default <T> void setTypeRecord(BaseTypeRecord record, T item) {
        // Uses the same TypeID and MeasurableType column names that BaseTmplParser reads.
        record.setTypeId(getText(item, "TypeID"));
        record.setMeasurableType(getText(item, "MeasurableType"));
    }

    /**
     * get column
     * @param item row item, either a CSV record or an XML element
     * @param column column
     * @return cell text, empty for other item types
     * @param <T> row item type
     */
    default <T> String getText(T item, String column) {
        // Stays empty when the item is neither a CSV record nor an XML element.
        String value = "";
        if (item instanceof CSVRecord) {
            // No file name is known here, so an empty one is passed.
            value = CsvUtils.getColumn("", (CSVRecord) item, column);
        } else if (item instanceof Element) {
            value = XmlUtils.getElementText((Element) item, column);
        }
        return value;
    }

    /**
     * Name of the CSV this handler serves.
     */
    String supportCsvName();
}
