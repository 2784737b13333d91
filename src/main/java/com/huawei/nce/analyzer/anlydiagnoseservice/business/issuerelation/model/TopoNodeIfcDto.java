/*
 * Names an interface by id and display name. Equality and hashing use the id alone, so two
 * instances with the same ifcId but different names count as equal in sets and as map keys.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.issuerelation.model;

public class TopoNodeIfcDto {
    private String ifcId;
    private String ifcName;

    public TopoNodeIfcDto(String ifcId, String ifcName) {
        this.ifcId = ifcId;
        this.ifcName = ifcName;
    }

    /**
     * ifcName is ignored here, so adding both to a HashSet keeps whichever instance was added
     * first.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopoNodeIfcDto)) {
            return false;
        }
        TopoNodeIfcDto other = (TopoNodeIfcDto)o;
        // Lets the other object refuse this type, so a subclass that overrides canEqual keeps
        // equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        Object this$ifcId = this.getIfcId(), other$ifcId = other.getIfcId();
        return this$ifcId == null ? other$ifcId == null : this$ifcId.equals(other$ifcId);
    }

    protected boolean canEqual(Object other) {
        return other instanceof TopoNodeIfcDto;
    }

    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $ifcId = this.getIfcId();
        // A null id gives 1*59+43=102. Otherwise the result is 59 plus the id's hash, which
        // matches equals using only ifcId.
        result = result * PRIME + ($ifcId == null ? 43 : $ifcId.hashCode());
        return result;
    }

    public String getIfcId() {
        return this.ifcId;
    }

    public String getIfcName() {
        return this.ifcName;
    }

    public void setIfcId(String ifcId) {
        this.ifcId = ifcId;
    }

    public void setIfcName(String ifcName) {
        this.ifcName = ifcName;
    }
}
