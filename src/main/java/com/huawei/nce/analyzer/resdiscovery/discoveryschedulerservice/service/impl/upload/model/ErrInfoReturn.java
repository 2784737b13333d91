/*
 * Groups one object's outcome: its name, a result string and a list of ErrInfo details that each
 * carry their own name and code. ColTaskStatus keeps a list of these as its echo.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.upload.model;

import java.util.List;

public class ErrInfoReturn {
    private String objName;
    private String result;
    private List<ErrInfo> errInfos;

    public ErrInfoReturn() {
    }

    public String getObjName() {
        return this.objName;
    }

    public String getResult() {
        return this.result;
    }

    public List<ErrInfo> getErrInfos() {
        return this.errInfos;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setErrInfos(List<ErrInfo> errInfos) {
        this.errInfos = errInfos;
    }

}
