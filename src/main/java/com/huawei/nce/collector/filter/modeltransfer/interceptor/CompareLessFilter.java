package com.huawei.nce.collector.filter.modeltransfer.interceptor;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.filter.modeltransfer.util.MappingField;

import org.apache.flume.Event;

/**
 * Define a other number compare class
 *
 */
public class CompareLessFilter extends FilterOperation {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CompareLessFilter.class);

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
    public CompareLessFilter(String fieldName, String compareValue) {
        this.fieldName = fieldName;
        this.compareValue = compareValue;
    }

    /**
     * to execute compare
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
                // Only values strictly below the compare value are kept. With a compare value of
                // 5, a field of 5 is dropped and 4.9 is kept.
                if (fieldValue >= compare) {
                    LOGGER.info("The field {} is over than the compare value {}, so drop it", fieldName, fieldValue);

                    // Returning false without calling super stops the chain and drops the event, so
                    // no later filter runs on it.
                    return false;
                }
            } catch (NumberFormatException e) {
                // A field or compare value that is not a number does not drop the event. It falls
                // through to the next filter, as a missing field does.
                LOGGER.info("Fail to parse field value in the compare less operation, error message {}", e);
            }
        } else {
            LOGGER.info("Unknown field name {}", fieldName);
        }
        return super.executeOperation(event);
    }
}
