/*
 * Mutable value object behind IInterfaceElement; the constructor sets type and visibility, while
 * name, description and status stay null until their setters are called.
 */
package com.huawei.unic.ip.iffilter;

public class InterfaceElement implements IInterfaceElement {
    private String intfType;
    private String originName;
    private String description;
    /**
     * Holds status text such as the UP or DOWN that FiltrateInterface assigns; the filters compare
     * it case-insensitively with the rule status.
     */
    private String statue;
    /**
     * Exposed through isShow and setIsShow rather than a bean-style setShow.
     */
    private boolean show;

    public InterfaceElement(String type, boolean show) {
        this.intfType = type;
        this.show = show;
    }

    @Override
    public boolean isShow() {
        return this.show;
    }

    @Override
    public void setIsShow(boolean isShow) {
        this.show = isShow;
    }

    @Override
    public String getIntfType() {
        return this.intfType;
    }

    public void setIntfType(String intfType) {
        this.intfType = intfType;
    }

    @Override
    public String getOriginName() {
        return this.originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getStatue() {
        return this.statue;
    }

    public void setStatue(String statue) {
        this.statue = statue;
    }
}
