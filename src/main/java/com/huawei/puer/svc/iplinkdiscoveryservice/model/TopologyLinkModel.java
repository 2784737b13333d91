package com.huawei.puer.svc.iplinkdiscoveryservice.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/*
* This class is the value object for toplogylink collection 
*/
public class TopologyLinkModel implements DbResource {
    /**
     * Only id, showname and endtype are renamed; the other fields go to JSON under their own names
     * through the getters and setters.
     */
    @JsonProperty("id")
    private String uuid;
    private String aend;
    private String zend;
    private String aendme;
    private String zendme;
    @JsonProperty("showname")
    @JSONField(name = "showname")
    private String topoShowName;
    private String linktype;
    @JsonProperty("endtype")
    @JSONField(name = "endtype")
    private String topoEndType;
    private String speed;
    private String direction;
    private String source;
    private String owner;

    /*
    * (non Javadoc)
    * 
    * @see HasUuid#getUuid()
    */
    @Override
    public String getUuid() {
        return uuid;
    }

    /*
    * (non Javadoc)
    * 
    * @see DbResource#getResourceName()
    */
    @JsonIgnore
    @Override
    public String getResourceName() {

        // Constant collection name for this resource; @JsonIgnore keeps it out of JSON.
        return "TopologyLink";
    }

    /*
    * (non Javadoc)
    * 
    * @see java.lang.Object#equals(java.lang.Object)
    */
    @Override
    public boolean equals(Object obj) {
        // Only the uuid decides equality: links with the same uuid but different ends or owner are
        // equal, and two null uuids are equal.
        if (this == obj) {
            return true;
        }
        // getClass rather than instanceof, so a subclass instance never equals a
        // TopologyLinkModel.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TopologyLinkModel that = (TopologyLinkModel) obj;
        return uuid != null ? uuid.equals(that.uuid) : that.uuid == null;
    }

    /*
    * (non Javadoc)
    * 
    * @see java.lang.Object#hashCode()
    */
    @Override
    public int hashCode() {
        // Matches equals; a null uuid hashes to 0.
        return (uuid != null) ? uuid.hashCode() : 0;
    }

    /* (non-Javadoc)
    * @see java.lang.Object#toString()
    */
    @Override
    public String toString() {
        // Label showname@owner, e.g. core-link@admin; a missing part prints as "null".
        return getTopoShowName() + "@" + getOwner();
    }

    /**
    * Setter method for property <tt>uuid</tt>.
    * 
    * @param uuid value to be assigned to property uuid
    */
    @JsonProperty("id")
    public void setUuid(String uuid) {
        // Changes equals and hashCode; remove the object from any hash-based set or map key before
        // calling this, or later lookups miss it.
        this.uuid = uuid;
    }

    /**
    * Setter method for property <tt>aend</tt>.
    * 
    * @param aend value to be assigned to property aend
    */
    public void setAend(String aend) {
        this.aend = aend;
    }

    /**
    * Setter method for property <tt>zend</tt>.
    * 
    * @param zend value to be assigned to property zend
    */
    public void setZend(String zend) {
        this.zend = zend;
    }

    /**
    * Setter method for property <tt>aendme</tt>.
    * 
    * @param aendme value to be assigned to property aendme
    */
    public void setAendme(String aendme) {
        this.aendme = aendme;
    }

    /**
    * Setter method for property <tt>zendme</tt>.
    * 
    * @param zendme value to be assigned to property zendme
    */
    public void setZendme(String zendme) {
        this.zendme = zendme;
    }

    /**
    * Setter method for property <tt>topoShowName</tt>.
    * 
    * @param topoShowName value to be assigned to property topoShowName
    */
    @JsonProperty("showname")
    public void setTopoShowName(String topoShowName) {
        this.topoShowName = topoShowName;
    }

    /**
    * Setter method for property <tt>linktype</tt>.
    * 
    * @param linktype value to be assigned to property linktype
    */
    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    /**
    * Setter method for property <tt>topoEndType</tt>.
    * 
    * @param topoEndType value to be assigned to property topoEndType
    */
    @JsonProperty("endtype")
    public void setTopoEndType(String topoEndType) {
        this.topoEndType = topoEndType;
    }

    /**
    * Setter method for property <tt>speed</tt>.
    * 
    * @param speed value to be assigned to property speed
    */
    public void setSpeed(String speed) {
        this.speed = speed;
    }

    /**
    * Setter method for property <tt>direction</tt>.
    * 
    * @param direction value to be assigned to property direction
    */
    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
    * Setter method for property <tt>source</tt>.
    * 
    * @param source value to be assigned to property source
    */
    public void setSource(String source) {
        this.source = source;
    }

    /**
    * Setter method for property <tt>owner</tt>.
    * 
    * @param owner value to be assigned to property owner
    */
    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
    * Getter method for property <tt>aend</tt>.
    * 
    * @return property value of aend
    */
    public String getAend() {
        return aend;
    }

    /**
    * Getter method for property <tt>zend</tt>.
    * 
    * @return property value of zend
    */
    public String getZend() {
        return zend;
    }

    /**
    * Getter method for property <tt>aendme</tt>.
    * 
    * @return property value of aendme
    */
    public String getAendme() {
        return aendme;
    }

    /**
    * Getter method for property <tt>zendme</tt>.
    * 
    * @return property value of zendme
    */
    public String getZendme() {
        return zendme;
    }

    /**
    * Getter method for property <tt>topoShowName</tt>.
    * 
    * @return property value of topoShowName
    */
    public String getTopoShowName() {
        return topoShowName;
    }

    /**
    * Getter method for property <tt>linktype</tt>.
    * 
    * @return property value of linktype
    */
    public String getLinktype() {
        return linktype;
    }

    /**
    * Getter method for property <tt>topoEndType</tt>.
    * 
    * @return property value of topoEndType
    */
    public String getTopoEndType() {
        return topoEndType;
    }

    /**
    * Getter method for property <tt>speed</tt>.
    * 
    * @return property value of speed
    */
    public String getSpeed() {
        return speed;
    }

    /**
    * Getter method for property <tt>direction</tt>.
    * 
    * @return property value of direction
    */
    public String getDirection() {
        return direction;
    }

    /**
    * Getter method for property <tt>source</tt>.
    * 
    * @return property value of source
    */
    public String getSource() {
        return source;
    }

    /**
    * Getter method for property <tt>owner</tt>.
    * 
    * @return property value of owner
    */
    public String getOwner() {
        return owner;
    }

}
