/*
 * Names a property to sort by and a sort order, both as free strings that are not checked. equals
 * and hashCode compare both fields null-safely, so two conditions with the same name and order,
 * null ones included, are equal and hash alike.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.util;

// 排序属性实体类
public class OrderCondition {
    private String propertyName;
    private String orderType;

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderCondition)) {
            return false;
        }
        final OrderCondition other = (OrderCondition) o;
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$propertyName = this.getPropertyName();
        final Object other$propertyName = other.getPropertyName();
        // The labelled block lets a match (both null or equal) break out to the orderType check;
        // falling through to the return means the names differ, including when only one is null.
        propertyNameCheck: {
            if (this$propertyName == null) {
                if (other$propertyName == null) {
                    break propertyNameCheck;
                }
            }
            else if (this$propertyName.equals(other$propertyName)) {
                break propertyNameCheck;
            }
            return false;
        }
        final Object this$orderType = this.getOrderType();
        final Object other$orderType = other.getOrderType();
        // Last field compared, so its outcome is the overall result: true only when both orderType
        // values are null or equal.
        if (this$orderType == null) {
            if (other$orderType == null) {
                return true;
            }
        }
        else if (this$orderType.equals(other$orderType)) {
            return true;
        }
        return false;
    }

    /**
     * Called on the other object in equals, so a subclass overriding this can refuse equality and
     * keep the relation symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof OrderCondition;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $propertyName = this.getPropertyName();
        // A null field contributes 43 instead of a hash code, so with both fields null the result
        // is (1*59+43)*59+43 = 6061.
        result = result * PRIME + (($propertyName == null) ? 43 : $propertyName.hashCode());
        final Object $orderType = this.getOrderType();
        result = result * PRIME + (($orderType == null) ? 43 : $orderType.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "OrderCondition(propertyName=" + this.getPropertyName() + ", orderType=" + this.getOrderType() + ")";
    }

    public String getPropertyName() {
        return this.propertyName;
    }

    public String getOrderType() {
        return this.orderType;
    }

    public void setPropertyName(final String propertyName) {
        this.propertyName = propertyName;
    }

    public void setOrderType(final String orderType) {
        this.orderType = orderType;
    }
}
