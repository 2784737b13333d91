/*
 * Marks a topology link as abnormal by adding an integer error code to TopologyLinkEntity and
 * returning its own resource name. Equality and hashing use only the UUID, so two instances with
 * the same UUID but different error codes are equal.
 */
package com.huawei.puer.svc.iplinkdiscoveryservice.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class AbnormalTopologyLinkEntity extends TopologyLinkEntity {

    private int errorcode;

    @Override
    @JsonIgnore
    public String getResourceName() {
        return "AbnormalTopologyLink";
    }
    
    public AbnormalTopologyLinkEntity() {
        super();
    }
    
    public AbnormalTopologyLinkEntity(int errorCode){
        super();
        this.errorcode = errorCode;
    }
    
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses an exact class check rather than instanceof, so a TopologyLinkEntity or another
        // subclass never equals this one, even when the UUIDs match.
        if (getClass() != obj.getClass()) {
            return false;
        }
        AbnormalTopologyLinkEntity other = (AbnormalTopologyLinkEntity) obj;
        // Two null UUIDs count as equal.
        if (this.getUuid() == null) {
            return other.getUuid() == null;
        }
        return this.getUuid().equals(other.getUuid());
    }

    /*
    * (non Javadoc)
    * @see java.lang.Object#hashCode()
    */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // For example, a null UUID gives 31 * 1 + 0 = 31. Hashing only the UUID keeps this
        // consistent with equals.
        result = prime * result + ((this.getUuid() == null) ? 0 : this.getUuid().hashCode());
        return result;
    }

    /**
    * Getter method for property <tt>errorcode</tt>.
    * 
    * @return property value of errorcode
    */
    public int getErrorcode() {
        return errorcode;
    }

    /**
    * Setter method for property <tt>errorcode</tt>.
    * 
    * @param errorcode value to be assigned to property errorcode
    */
    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }
}
