/*
 * Outcome of collecting resources from an NE, carrying either a list of resources or an error code
 * and message.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.resource;

import java.util.List;

/**
 * 网元资源采集结果：采集到的资源列表，或失败时的错误码与错误信息
 *
 * @param <T> 资源类型
 */
public class NeResourceInfoResult<T> {
    /**
     * Typed List<?> rather than List<T>, so the type parameter T is not enforced and callers must
     * cast entries themselves.
     */
    private List<?> resourceList;

    private String errorCode;

    private String errorMsg;

    public List<?> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<?> resourceList) {
        this.resourceList = resourceList;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
