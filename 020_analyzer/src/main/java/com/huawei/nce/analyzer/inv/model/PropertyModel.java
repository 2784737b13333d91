/*
 * Holds one property's description (name, id, type name, length, scale, owner, kind, default
 * value, multivalued flag and related resource ids) as a mutable bean. Two setters normalize their
 * input: setLength maps non-positive lengths to 255, and setTypeEnum turns a numeric type code
 * into a ResDataType name, while setType stores any string as given. Identity rests on the name
 * alone, so equals and hashCode agree and two models with the same name count as duplicates in
 * hash-based collections whatever their other fields hold.
 */
package com.huawei.nce.analyzer.inv.model;

import com.huawei.nce.anly.inv.cbb.model.ResDataType;

import java.util.ArrayList;
import java.util.List;

public class PropertyModel {

    private static final int OWNER_0 = 0;
    private static final int OWNER_1 = 1;
    private static final int KIND_1 = 1;
    private static final int KIND_2 = 2;
    private static final int TYPE_NINE = 9;
    private static final int TYPE_FOURTEEN = 14;
    private static final int TYPE_SIX = 6;
    private static final int TYPE_SEVENTEEN = 17;

    private String name;

    private int id;

    private String type;

    private Integer length;

    private Object scale;

    private int owner = OWNER_0;

    private int kind = OWNER_0;

    private String defaultValue;

    private boolean multivalued = false;

    /**
     * Starts as an empty, mutable list; setRelatedResourceIDList replaces the reference rather
     * than copying the entries.
     */
    private List<Integer> relatedResourceIDList = new ArrayList<Integer>();

    /**
     * set length logical
     *
     * @param length length
     */
    public void setLength(Integer length) {
        // Null is kept as null; zero or negative becomes 0xff, so setLength(-3) or setLength(0)
        // stores 255 while setLength(40) stores 40.
        if (length != null && length <= 0) {
            length = 0xff;
        }
        this.length = length;
    }

    /**
     * set TypeEnum
     *
     * @param typeEnum typeEnum
     */
    public void setTypeEnum(Integer typeEnum) {
        // A missing code falls back to STRING, the same result as any unlisted code.
        if (typeEnum == null) {
            this.type = ResDataType.STRING.name();
        } else {
            // Codes 17, 14 and 9 map to DECIMAL, DOUBLE and INTEGER; 6 and every other value map
            // to STRING, so setTypeEnum(12) stores "STRING". The enum constant's name is stored,
            // not the enum itself.
            switch (typeEnum) {
                case TYPE_SEVENTEEN:
                    this.type = ResDataType.DECIMAL.name();
                    break;
                case TYPE_FOURTEEN:
                    this.type = ResDataType.DOUBLE.name();
                    break;
                case TYPE_SIX:
                    this.type = ResDataType.STRING.name();
                    break;
                case TYPE_NINE:
                    this.type = ResDataType.INTEGER.name();
                    break;
                default:
                    this.type = ResDataType.STRING.name();
            }
        }


    }


    @Override
    public String toString() {
        // Leaves out id, kind, default value and the multivalued flag.
        return "[name : " + name + " type : " + type + " length : " + length + " scale : " + scale + " relatedResourceIDList : " + relatedResourceIDList
                + " owner : " + owner +"]";
    }

    @Override
    public int hashCode() {
        // Uses only name, matching equals: the result is 31 when name is null, otherwise 31 +
        // name.hashCode().
        final int prime = 31;
        int result = 1;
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
        // Exact class comparison, so a subclass instance never equals a PropertyModel even with
        // the same name.
        if (getClass() != obj.getClass()) {
            return false;
        }
        PropertyModel other = (PropertyModel) obj;
        // Two null names are equal; otherwise names are compared with String.equals, and no other
        // field is checked.
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        return true;
    }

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
        return relatedResourceIDList;
    }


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
        this.relatedResourceIDList = relatedResourceIDList;
    }


}
