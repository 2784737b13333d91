/*
 * Describes one device vendor: id, description, default flag, message key, name and a string of
 * enterprise codes. The string setters for description, message key, name and enterprise codes
 * trim surrounding whitespace and keep null as null, while id and the default flag are stored as
 * given.
 */
package com.huawei.nce.analyzer.app.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Vendor {

    private Long id;

    private String description;

    // 是否是默认的设备厂商
    @JsonProperty("isdefault")
    private Boolean isdefault;


    private String messagekey;

    // 名字
    private String name;

    // a.b.c.d|a.b.c.d,...:BH2520,…
    private String enterprisecodes;

    public void setDescription(String description) {
        this.description = description == null ? null : description.trim();
    }


    public void setMessagekey(String messagekey) {
        this.messagekey = messagekey == null ? null : messagekey.trim();
    }

    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }

    public void setEnterprisecodes(String enterprisecodes) {
        this.enterprisecodes = enterprisecodes == null ? null : enterprisecodes.trim();
    }

    public Long getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getIsdefault() {
        return isdefault;
    }

    public String getMessagekey() {
        return messagekey;
    }

    public String getName() {
        return name;
    }

    public String getEnterprisecodes() {
        return enterprisecodes;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Annotating the setter with the same key as the field keeps JSON isdefault bound to this
     * property when read and written.
     */
    @JsonProperty("isdefault")
    public void setIsdefault(Boolean isdefault) {
        this.isdefault = isdefault;
    }

}
