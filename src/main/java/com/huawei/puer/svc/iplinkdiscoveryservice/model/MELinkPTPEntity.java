package com.huawei.puer.svc.iplinkdiscoveryservice.model;

import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Pairs one ME with its PTPs keyed by string. The map is stored and returned as the same
 * reference, so later changes by either side show through.
 */
public class MELinkPTPEntity {
    private MEEntity meEntity;
    private Map<String, PTPEntity> ptpEntity;

    /**
    * Reflection-based string of all fields.
    * @return string form of this object
    * @see java.lang.Object#toString()
    */
    @Override
    public String toString() {
        // The map field prints through its own toString, so each PTP appears as
        // showname@ipaddr-ipmask.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    /**
    * Getter method For property <tt>meEntity</tt>.
    * 
    * @return property value of meEntity
    */
    public MEEntity getMeEntity() {
        return meEntity;
    }

    /**
    * Getter method For property <tt>ptpEntity</tt>.
    * 
    * @return property value of ptpEntity
    */
    public Map<String, PTPEntity> getPtpEntity() {
        return ptpEntity;
    }

    /**
    * Setter method For property <tt>meEntity</tt>.
    * 
    * @param meEntity value to be assigned to property meEntity
    */
    public void setMeEntity(MEEntity meEntity) {
        this.meEntity = meEntity;
    }

    /**
    * Setter method For property <tt>ptpEntity</tt>.
    * 
    * @param ptpEntity value to be assigned to property ptpEntity
    */
    public void setPtpEntity(Map<String, PTPEntity> ptpEntity) {
        this.ptpEntity = ptpEntity;
    }

}
