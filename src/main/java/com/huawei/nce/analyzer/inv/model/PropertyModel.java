/*
 * Describes one property of a resource model: its name, id, data type, length, scale, owner, kind,
 * default value, whether it holds several values, and the ids of related resources. setLength
 * replaces any non-positive length with 255, and setTypeEnum maps a numeric type code to a
 * lowercase type name. The other accessors store and return fields unchanged. Equality and hash
 * code depend only on name, so models that differ in every other field still count as duplicates
 * in sets and maps.
 */
package com.huawei.nce.analyzer.inv.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PropertyModel {
    /**
     * 字段类型: STRING
     */
    public static final String TYPE_STRING = "STRING";

    /**
     * 字段类型: INTEGER
     */
    public static final String TYPE_INTEGER = "INTEGER";

    /**
     * 字段类型: datetime
     */
    public static final String TYPE_DATETIME = "datetime";

    /**
     * 字段类型: DECIMAL
     */
    public static final String TYPE_DECIMAL = "DECIMAL";

    /**
     * 字段类型: FLOAT
     */
    public static final String TYPE_FLOAT= "FLOAT";

    /**
     * 字段类型: DOUBLE
     */
    public static final String TYPE_DOUBLE = "DOUBLE";

    /**
     * 属于网元
     */
    public static final int OWNER_0 = 0;

    /**
     * 属于拓扑对象
     */
    public static final int OWNER_1 = 1;

    /**
     * 属性类型
     */
    public static final int KIND_1 = 1;
    /**
     * A second kind value; setKind itself accepts any int.
     */
    public static final int KIND_2 = 2;

    /**
     * 属性关联相关资源ID的列表
     */
    private List<Integer> relatedResourceIDList = new ArrayList<Integer>();

    /**
     * 属性名称
     */
    private String name;

    /**
     * 属性id
     */
    private int id;

    /**
     * 数据类型
     */
    private String type;

    /**
     * 属性长度，非正数时取255
     */
    private Integer length;

    /**
     * Held as a plain Object, with no type or range check here.
     */
    private Object scale;

    /**
     * 是否属于网元或拓扑对象
     */
    private int owner;

    /**
     * 属性类型
     */
    private int kind;
    
    /**
     * 字段默认值
     */
    private String defaultValue;

    /**
     * 是否为多值属性（集合）
     */
    private boolean multivalued;
    
    public void setLength(Integer length) {
        // For example, 0 or -5 becomes 255 and 64 stays 64; null is kept, so getLength can still
        // return null.
        if (length != null && length <= 0) {
            this.length = 255;
        } else {
            this.length = length;
        }
    }
    
    public void setTypeEnum(Integer type) {
        if (type == null) {
            // A missing code defaults to "string"; Locale.US keeps the lowercasing independent of
            // the default locale, so each constant always lowercases the same way.
            this.type = TYPE_STRING.toLowerCase(Locale.US);
            return;
        }
        // Mapping: 9 gives "integer", 14 and 17 give "decimal", and 6 and every other code give
        // "string"; no code yields datetime, float or double.
        if (type == 9) {
            this.type = TYPE_INTEGER.toLowerCase(Locale.US);
        } else if (type == 14) {
            this.type = TYPE_DECIMAL.toLowerCase(Locale.US);
        } else if (type == 6) {
            this.type = TYPE_STRING.toLowerCase(Locale.US);
        } else if (type == 17) {
            this.type = TYPE_DECIMAL.toLowerCase(Locale.US);
        } else {
            this.type = TYPE_STRING.toLowerCase(Locale.US);
        }
    }
    
    @Override
    public String toString() {
        // Leaves out id, kind, defaultValue and multivalued.
        return "[name : " + name + " type : " + type + " length : " + length + " scale : " + scale
                + " relatedResourceIDList : " + relatedResourceIDList + " owner : " + owner + "]";
    }

    @Override
    public int hashCode() {
        final int prime = 31;

        int result = 1;

        // Only name feeds the hash, matching equals; a null name hashes to 31, and "a" to 31 + 97
        // = 128.
        result = prime * result + ((name == null) ? 0 : name.hashCode());

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Requires the exact same class, so a subclass instance never equals a plain
        // PropertyModel.
        if (getClass() != obj.getClass()) {
            return false;
        }

        PropertyModel other = (PropertyModel) obj;

        // Two null names count as equal.
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }

        return true;
    }

    //
    // getter
    //

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public Integer getLength() {
        return length;
    }

    public Object getScale() {
        return scale;
    }

    public int getOwner() {
        return owner;
    }
    
    public int getKind() {
        return kind;
    }
    
    public String getDefaultValue() {
        return defaultValue;
    }
    public boolean isMultivalued() {
        return multivalued;
    }

    public List<Integer> getRelatedResourceIDList() {
        // Returns the stored list itself, so a caller's changes show up in this model; a new model
        // starts with an empty list.
        return relatedResourceIDList;
    }

    //
    // setter
    //
    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setScale(Object scale) {
        this.scale = scale;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setMultivalued(boolean multivalued) {
        this.multivalued = multivalued;
    }

    public void setRelatedResourceIDList(List<Integer> relatedResourceIDList) {
        // Stores the given reference, which may be null, in place of the default empty list.
        this.relatedResourceIDList = relatedResourceIDList;
    }

}
