/*
 * Plain bean that groups a name with a list of ErrorNode entries. Both fields stay null until
 * their setters are called.
 */
package com.huawei.nce.analyzer.app.util;

import java.util.List;

public class ErrorDetail {

    private String name;

    private List<ErrorNode> errorNodeList;

    public String getName() {
        return name;
    }

    public List<ErrorNode> getErrorNodeList() {
        return errorNodeList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setErrorNodeList(List<ErrorNode> errorNodeList) {
        this.errorNodeList = errorNodeList;
    }
}
