/*
 * Applies one arithmetic step (plus, minus, times or divide) to a single numeric event header as
 * one link in the filter chain, then always hands the event on. The header key is resolved through
 * MappingField, so a rename made earlier by a ReplaceFilter is followed. Values are parsed as
 * BigDecimal and the result is written back as a string in place of the old value. A missing
 * header, an unparsable value or operator, or a zero divisor only logs, and the header stays as it
 * was.
 */
package com.huawei.nce.collector.filter.modeltransfer.interceptor;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.filter.modeltransfer.util.MappingField;

import java.math.BigDecimal;

import org.apache.flume.Event;

/**
 * Define a arithmetic operation class
 *
 */
public class ArithmeticOperation extends FilterOperation {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ArithmeticOperation.class);

    /**
     * field name
     */
    private final String fieldName;

    /**
     * arithmetic operation name plus/minus/times/divide
     */
    private final String actionName;

    /**
     * arithmetic operation value
     */
    private final String operatorValue;

    /**
     * construct method
     *
     * @param fieldName  field name
     * @param actionName arithmetic operation name plus/minus/times/divide
     * @param operatorValue  arithmetic operation value
     */
    public ArithmeticOperation(String fieldName, String actionName, String operatorValue) {
        this.fieldName = fieldName;
        this.actionName = actionName;
        this.operatorValue = operatorValue;
    }

    /**
     * to perform a arithmetic operation according to the action name
     *
     * @param event event data
     */
    @Override
    public boolean executeOperation(Event event) {
        // The action name is fixed when the chain is built, so every event through this link takes
        // the same branch.
        switch (actionName) {
            case "plus":
                plusOperation(event, fieldName, operatorValue);
                break;
            case "minus":
                minusOperation(event, fieldName, operatorValue);
                break;
            case "times":
                timesOperation(event, fieldName, operatorValue);
                break;
            case "divide":
                divideOperation(event, fieldName, operatorValue);
                break;
            // An unknown action changes nothing, but the event still goes on to the next filter.
            default:
                LOGGER.info("Unknown action name {}", actionName);
                break;
        }
        // Unlike the compare and match filters, this link never returns false by itself, so it
        // never drops an event.
        return super.executeOperation(event);
    }

    private void plusOperation(Event event, String fieldNameStr, String operator) {
        // The key is looked up through MappingField on each access, so the check, the read and the
        // write all use the same current header name.
        if (event.getHeaders().containsKey(MappingField.getInstance().getCurrentName(fieldNameStr))) {
            try {
                // Both the header value and the operator are parsed inside the try, so a bad
                // operator is caught and logged with the same message as a bad value; e.g. "10.5"
                // plus "2" stores "12.5".
                BigDecimal fieldValue =
                        new BigDecimal(event.getHeaders().get(MappingField.getInstance().getCurrentName(fieldNameStr)));
                BigDecimal plusValue = new BigDecimal(operator);
                event.getHeaders().put(MappingField.getInstance().getCurrentName(fieldNameStr),
                        fieldValue.add(plusValue).toString());
            } catch (NumberFormatException e) {
                LOGGER.error("Fail to parse the field value in the plus operation, error message : {}", e);
            }
        } else {
            LOGGER.info("Field {} does not exist in the plus operation", fieldNameStr);
        }
    }

    /**
     * Subtraction keeps the larger scale of the two operands, e.g. "10" minus "2.50" stores
     * "7.50".
     */
    private void minusOperation(Event event, String fieldNameStr, String operator) {
        if (event.getHeaders().containsKey(MappingField.getInstance().getCurrentName(fieldNameStr))) {
            try {
                BigDecimal fieldValue =
                        new BigDecimal(event.getHeaders().get(MappingField.getInstance().getCurrentName(fieldNameStr)));
                BigDecimal minusValue = new BigDecimal(operator);
                event.getHeaders().put(MappingField.getInstance().getCurrentName(fieldNameStr),
                        fieldValue.subtract(minusValue).toString());
            } catch (NumberFormatException e) {
                LOGGER.error("Fail to parse the field value in the minus operation, error message : {}", e);
            }
        } else {
            LOGGER.info("Field {} does not exist in the minus operation", fieldNameStr);
        }
    }

    /**
     * Multiplication adds the operands' scales, e.g. "1.5" times "2.0" stores "3.00".
     */
    private void timesOperation(Event event, String fieldNameStr, String operator) {
        if (event.getHeaders().containsKey(MappingField.getInstance().getCurrentName(fieldNameStr))) {
            try {
                BigDecimal fieldValue =
                        new BigDecimal(event.getHeaders().get(MappingField.getInstance().getCurrentName(fieldNameStr)));
                BigDecimal timesValue = new BigDecimal(operator);
                event.getHeaders().put(MappingField.getInstance().getCurrentName(fieldNameStr),
                        fieldValue.multiply(timesValue).toString());
            } catch (NumberFormatException e) {
                LOGGER.error("Fail to parse the field value in the times operation, error message {}", e);
            }
        } else {
            LOGGER.info("Field {} does not exist in the times operation", fieldNameStr);
        }
    }

    /**
     * Division is the only step that fixes the result scale: two decimal places, rounded half up.
     */
    private void divideOperation(Event event, String fieldNameStr, String operator) {
        if (event.getHeaders().containsKey(MappingField.getInstance().getCurrentName(fieldNameStr))) {
            try {
                BigDecimal fieldValue =
                        new BigDecimal(event.getHeaders().get(MappingField.getInstance().getCurrentName(fieldNameStr)));
                BigDecimal divideValue = new BigDecimal(operator);
                // BigDecimal.divide throws ArithmeticException on a zero divisor, which the
                // NumberFormatException handler would not catch, so zero ("0", "0.00") is checked
                // with signum first.
                if (divideValue.signum() != 0) {
                    // The result keeps exactly two decimals, e.g. "10" / "3" gives "3.33" and "2"
                    // / "3" gives 0.666... rounded to "0.67".
                    event.getHeaders().put(MappingField.getInstance().getCurrentName(fieldNameStr),
                            fieldValue.divide(divideValue, 2, BigDecimal.ROUND_HALF_UP).toString());
                } else {
                    LOGGER.info("In divide operation, the operator cannot be zero");
                }
            } catch (NumberFormatException e) {
                LOGGER.error("Fail to parse the field in the divide operation, error message {}", e);
            }
        } else {
            LOGGER.info("Field {} does not exist in the divide operation", fieldNameStr);
        }
    }
}
