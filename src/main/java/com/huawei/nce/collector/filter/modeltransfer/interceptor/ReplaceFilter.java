package com.huawei.nce.collector.filter.modeltransfer.interceptor;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.filter.modeltransfer.util.MappingField;

import java.util.regex.Pattern;

import org.apache.flume.Event;

/**
 * Define the message replace filter
 *
 */
public class ReplaceFilter extends FilterOperation {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ReplaceFilter.class);

    /**
     * field/header name
     */
    private final String fieldName;

    /**
     * replace type
     */
    private final String operationType;

    /**
     * the regex of the field name/value
     */
    private final String pattern;

    /**
     * the value which will replace the origin data
     */
    private final String value;

    /**
     * construct method
     *
     * @param fieldName     field name
     * @param operationType operation type
     * @param pattern       replace pattern
     * @param value         replace value
     */
    public ReplaceFilter(String fieldName, String operationType, String pattern, String value) {
        this.fieldName = fieldName;
        this.operationType = operationType;
        this.pattern = pattern;
        this.value = value;
    }

    /**
     * to execute replace operation, according to the operation type replace field name/value
     *
     * @param event event data
     */
    @Override
    public boolean executeOperation(Event event) {
        // Null is checked first because a switch on a null String throws NullPointerException. An
        // unknown type is logged, and the event still goes on.
        if (operationType == null) {
            LOGGER.warn("Replace filter action operation type is null");
        } else {
            switch (operationType) {
                case "field":
                    replaceFieldName(event, fieldName, value);
                    break;
                case "value":
                    replaceFieldValue(event, fieldName, pattern, value);
                    break;
                default:
                    LOGGER.warn("Unknown replace operation : {}", operationType);
                    break;
            }
        }
        // A replace filter never drops an event; it always passes it to the next filter.
        return super.executeOperation(event);
    }

    /**
     * replace the field name to a new value
     *
     * @param event event data
     * @param fieldNameStr        the origin field name
     * @param replaceName        the new field name
     */
    private void replaceFieldName(Event event, String fieldNameStr, String replaceName) {
        // Renaming moves the value to a new key. The old-to-new name is recorded in MappingField,
        // so later filters and CSV output that resolve names through getCurrentName find the
        // renamed field.
        if (event.getHeaders().containsKey(fieldNameStr)) {
            String fieldValue = event.getHeaders().get(fieldNameStr);
            // The old key is removed before the new one is put, so the header count stays the
            // same. If both names are equal, the put restores the entry.
            event.getHeaders().remove(fieldNameStr);
            event.getHeaders().put(replaceName, fieldValue);
            //save the header key change to map
            MappingField.getInstance().updateFieldMapping(fieldNameStr, replaceName);
        } else {
            LOGGER.warn("Unknown field name : {}", fieldNameStr);
        }
    }

    /**
     * replace the field value to a new value
     *
     * @param event event data
     * @param fieldNameStr        the field name which contain the old value
     * @param fieldValueRegex     the regex of the field value which will be replaced
     * @param replaceValue       the new field value
     */
    private void replaceFieldValue(Event event, String fieldNameStr, String fieldValueRegex, String replaceValue) {
        if (event.getHeaders().containsKey(fieldNameStr)) {
            String fieldValue = event.getHeaders().get(fieldNameStr);
            // Only a whole-value match is replaced. Regex "N/A" replaces "N/A" but leaves "N/A x".
            // The key itself is never changed here.
            if (Pattern.matches(fieldValueRegex, fieldValue)) {
                event.getHeaders().put(fieldNameStr, replaceValue);
            }
        } else {
            // A missing field is only logged; the event is not dropped.
            LOGGER.warn("Unknown field name : {}", fieldNameStr);
        }
    }
}
