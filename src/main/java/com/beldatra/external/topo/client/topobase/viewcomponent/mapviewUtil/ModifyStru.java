/*
 * Records a partial change to one object: its id, the attribute name and the new value. Typed
 * readers convert the stored value or fall back to a default. BatchOperationStru keeps lists of
 * these for modified nodes and links.
 */
package com.beldatra.external.topo.client.topobase.viewcomponent.mapviewUtil;

/**
 * 部分修改对象的数据结构
 * 
 */
public class ModifyStru {
    private int objId;

    private String attrName;

    private Object attrValue;

    public ModifyStru(int objId, String attrName, Object attrValue) {
        this.objId = objId;
        this.attrName = attrName;
        this.attrValue = attrValue;
    }

    public int getObjId() {
        return objId;
    }

    public String getAttrName() {
        return attrName;
    }

    public Object getAttrValue() {
        return attrValue;
    }

    /**
     * A String is parsed with Integer.parseInt, so "42" gives 42 and "abc" throws
     * NumberFormatException. An Integer is unboxed. Any other value, including a Long or null,
     * yields -1.
     */
    public int getInt() {
        if (this.attrValue instanceof String) {
            return Integer.parseInt((String) attrValue);
        }
        if (this.attrValue instanceof Integer) {
            return (Integer) attrValue;
        }
        return -1;
    }

    /**
     * A String is parsed and a Double is unboxed. An Integer such as 3 is not widened and yields
     * -1.
     */
    public double getDouble() {
        if (this.attrValue instanceof String) {
            return Double.parseDouble((String) attrValue);
        }
        if (this.attrValue instanceof Double) {
            return (Double) attrValue;
        }
        return -1;
    }

    /**
     * Returns null for any non-String value; no conversion is done.
     */
    public String getString() {
        return this.attrValue instanceof String ? (String) attrValue : null;
    }

    /**
     * Returns the array itself rather than a copy, and null for any other type.
     */
    public int[] getIntArray() {
        if (this.attrValue == null)
            return null;
        if (this.attrValue instanceof int[])
            return (int[]) attrValue;
        return null;
    }
}
