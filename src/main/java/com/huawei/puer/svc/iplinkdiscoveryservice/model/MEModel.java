package com.huawei.puer.svc.iplinkdiscoveryservice.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Network element record. getUuid, getResId, setUuid and setResId all use the single resId field,
 * so the two setters overwrite each other.
 */
public class MEModel implements HasUuid {

    /**
     * Jackson names are set on fields and setters; getUuid/setUuid form an extra uuid property
     * holding the same value as id.
     */
    @JsonProperty("id")
    private String resId;
    @JsonProperty("logicid")
    private String logicId;
    /**
     * showname is also given to fastjson, so both libraries use the same key; the other fields
     * have Jackson names only.
     */
    @JsonProperty("showname")
    @JSONField(name = "showname")
    private String meShowName;
    @JsonProperty("role_name")
    private String osRoleName;
    @JsonProperty("role_subname")
    private String roleSubName;

    /**
    * (non Javadoc)
    * Method used to retrive Object Uuid
    * @return Object Uuid as a string 
    * @see HasUuid#getUuid()
    */
    @Override
    public String getUuid() {
        return this.resId;
    }

    /**
     * Writes the same field as setResId; there is no separate uuid field.
     */
    public void setUuid(String uuid) {
        this.resId = uuid;
    }

    /**
    * Getter method For property <tt>resId</tt>.
    * 
    * @return property value of resId
    */
    public String getResId() {
        return this.resId;
    }

    /**
    * Getter method For property <tt>logicId</tt>.
    * 
    * @return property value of logicId
    */
    public String getLogicId() {
        return logicId;
    }

    /**
    * Getter method for property <tt>meShowName</tt>.
    * 
    * @return property value of meShowName
    */
    public String getMeShowName() {
        return meShowName;
    }

    /**
    * Getter method For property <tt>osRoleName</tt>.
    * 
    * @return property value of osRoleName
    */
    public String getOsRoleName() {
        return osRoleName;
    }

    /**
    * Getter method for property <tt>roleSubName</tt>.
    * 
    * @return property value of roleSubName
    */
    public String getRoleSubName() {
        return roleSubName;
    }

    /**
    * Setter method for property <tt>resId</tt>.
    * 
    * @param resId value to be assigned to property resId
    */
    @JsonProperty("id")
    public void setResId(String resId) {
        this.resId = resId;
    }

    /**
    * Setter method for property <tt>logicId</tt>.
    * 
    * @param logicId value to be assigned to property logicId
    */
    @JsonProperty("logicid")
    public void setLogicId(String logicId) {
        this.logicId = logicId;
    }

    /**
    * Setter method for property <tt>meShowName</tt>.
    * 
    * @param meShowName value to be assigned to property meShowName
    */
    @JsonProperty("showname")
    public void setMeShowName(String meShowName) {
        this.meShowName = meShowName;
    }

    /**
    * Setter method for property <tt>osRoleName</tt>.
    * 
    * @param osRoleName value to be assigned to property osRoleName
    */
    @JsonProperty("role_name")
    public void setOsRoleName(String osRoleName) {
        this.osRoleName = osRoleName;
    }

    /**
    * Setter method for property <tt>roleSubName</tt>.
    * 
    * @param roleSubName value to be assigned to property roleSubName
    */
    @JsonProperty("role_subname")
    public void setRoleSubName(String roleSubName) {
        this.roleSubName = roleSubName;
    }
}
