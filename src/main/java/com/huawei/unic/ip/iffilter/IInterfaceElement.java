/*
 * Read view of an interface's type, name, description, status and display flag.
 */
package com.huawei.unic.ip.iffilter;

public interface IInterfaceElement {
    boolean isShow();

    void setIsShow(boolean isShow);

    String getIntfType();

    String getDescription();

    String getOriginName();

    String getStatue();
}
