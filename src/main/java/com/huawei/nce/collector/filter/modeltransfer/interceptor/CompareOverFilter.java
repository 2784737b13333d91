package com.huawei.nce.collector.filter.modeltransfer.interceptor;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.filter.modeltransfer.util.MappingField;

import org.apache.flume.Event;

/**
 * Define a compare other number class
 *
 */
public class CompareOverFilter extends FilterOperation {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CompareOverFilter.class);

    /**
     * field name
     */
    private final String fieldName;

    /**
     * compare value
     */
    private final String compareValue;

    /**
     * construct method
     *
     * @param fieldName    field name
     * @param compareValue compare value
     */
    public CompareOverFilter(String fieldName, String compareValue) {
        this.fieldName = fieldName;
        this.compareValue = compareValue;
    }

    /**
     * to execute compare operation
     *
     * @param evt event data
     */
    @Override
    public boolean executeOperation(Event evt) {
        Event event = evt;
        if (event.getHeaders().containsKey(MappingField.getInstance().getCurrentName(fieldName))) {
            try {
                double fieldValue =
                        Double.parseDouble(event.getHeaders().get(MappingField.getInstance().getCurrentName(fieldName)));
                double compare = Double.parseDouble(compareValue);
                // Only values strictly above the compare value are kept. With a compare value of
                // 5, a field of 5 is dropped and 5.1 is kept.
                if (fieldValue <= compare) {
                    LOGGER.info("The field {} is less than the compare value {}, so drop it", fieldName, compare);

                    // Returning false without calling super stops the chain and drops the event, so
                    // no later filter runs on it.
                    return false;
                }
            } catch (NumberFormatException e) {
                // A value that is not a number does not drop the event. It falls through to the
                // next filter, as a missing field does.
                LOGGER.error("Fail to parse field value, error message {}", e);
            }
        } else {
            LOGGER.info("Unknown field name {}", fieldName);
        }
        return super.executeOperation(event);
    }
}
