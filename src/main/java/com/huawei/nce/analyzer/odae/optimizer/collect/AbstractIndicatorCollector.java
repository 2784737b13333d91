/*
 * Base for collectors identified by a "way" string, which the hub uses as its routing key.
 * Equality and hash code depend only on way, so two collectors with the same way compare equal.
 * getParamOrDefault reads an optional parameter slot.
 */
package com.huawei.nce.analyzer.odae.optimizer.collect;

public abstract class AbstractIndicatorCollector implements IndicatorCollector {
    /**
     * Sentinel string that collectors return when no value could be obtained.
     */
    public static final String ERROR_VALUE_STR = "-1879048191";

    protected String way;

    public AbstractIndicatorCollector(String way) {
        this.way = way;
    }

    /**
     * Returns the default when the array is null or too short. For example, {"a","b"} with index 2
     * gives the default, while a null element at a valid index is returned as null.
     */
    static String getParamOrDefault(String[] param, int index, String defaultValue) {
        String result = defaultValue;

        if (param != null) {
            if (param.length > index) {
                result = param[index];
            }
        }

        return result;
    }

    String getWay() {
        return this.way;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AbstractIndicatorCollector)) {
            return false;
        }
        final AbstractIndicatorCollector other = (AbstractIndicatorCollector) o;
        // canEqual lets a subclass refuse equality, keeping the comparison symmetric in both
        // directions.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object thisWay = this.getWay();
        final Object otherWay = other.getWay();
        if (thisWay == null ? otherWay != null : !thisWay.equals(otherWay)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof AbstractIndicatorCollector;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object thisWay = this.getWay();
        // A null way contributes the fixed 43, matching the null handling in equals.
        result = result * PRIME + (thisWay == null ? 43 : thisWay.hashCode());
        return result;
    }

}
