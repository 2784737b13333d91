/*
 * Stand-in for the platform's public bean SysCfgPara (com.misara.cbb.pubbean.para, outside code):
 * one system configuration parameter: its function group, name and value.
 */
package com.misara.cbb.pubbean.para;

public class SysCfgPara {
    private String fun;

    private String name;

    private String value;

    public String getFun() {
        return fun;
    }

    public void setFun(String fun) {
        this.fun = fun;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
