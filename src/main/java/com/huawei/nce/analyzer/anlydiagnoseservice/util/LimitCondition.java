/*
 * Holds a paging window, a start index and a record count, with value-based equality. Both fields
 * are primitive ints defaulting to 0, so a fresh instance equals any other unset one. equals,
 * hashCode and toString all read the fields through the getters.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.util;

/*
 * limit 查询条件实体类
 */
public class LimitCondition {
    private int startIndex; // 起始索引
    private int count; // 返回记录数

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LimitCondition)) {
            return false;
        }
        final LimitCondition other = (LimitCondition) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (this.getStartIndex() != other.getStartIndex()) {
            return false;
        }
        if (this.getCount() != other.getCount()) {
            return false;
        }
        return true;
    }

    /**
     * Keeps equals symmetric with subclasses: equals returns true only when the other object's
     * canEqual also accepts this one.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof LimitCondition;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Example: startIndex 10 and count 20 give (1*59+10)*59+20 = 4091.
        result = result * PRIME + this.getStartIndex();
        result = result * PRIME + this.getCount();
        return result;
    }

    @Override
    public String toString() {
        return "LimitCondition(startIndex=" + this.getStartIndex() + ", count=" + this.getCount() + ")";
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public int getCount() {
        return this.count;
    }

    public void setStartIndex(final int startIndex) {
        this.startIndex = startIndex;
    }

    public void setCount(final int count) {
        this.count = count;
    }
}
