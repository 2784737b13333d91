/*
 * Serializable bean that describes an ODN link by resource id, native id, link type and fiber
 * type. Jackson skips unknown JSON properties when binding it, and the fields can be filled one at
 * a time through the setters.
 */
package com.huawei.nce.fan.odn.mode;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OdnLink implements Serializable {
    public static final String ODNLINK_NATIVEID_PREFIX = "ODNLINK=";

    private static final long serialVersionUID = 8326363959602056279L;

    /**
     * 资源id
     */
    private String resId;

    /**
     * nativeId
     */
    private String nativeId;
    /**
     * link 类型
     */
    private String linkType;
    /**
     * fiber 类型，仅Fiber时有效
     */
    private String fiberType;

    /**
     * Sets only resId; nativeId, linkType and fiberType stay null until their setters are called.
     */
    public OdnLink(String resId) {
        this.resId = resId;
    }

    /**
     * Jackson binding can build an empty instance through this constructor and then fill it
     * through the setters.
     */
    public OdnLink() {
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getNativeId() {
        return nativeId;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getFiberType() {
        return fiberType;
    }

    public void setFiberType(String fiberType) {
        this.fiberType = fiberType;
    }
}
