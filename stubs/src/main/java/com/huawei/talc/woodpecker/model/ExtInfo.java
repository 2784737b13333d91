// Stand-in for the call-chain tracing (TALC) SDK's error details of a span (outside platform code).
package com.huawei.talc.woodpecker.model;

import java.util.Map;

public class ExtInfo {
    private String opsStatus;

    private String errCode;

    private String errDesc;

    private String threadName;

    private int lineNum;

    private String className;

    private String method;

    private Map<String, String> annotationMap;

    public static Builder builder() {
        return new Builder();
    }

    public String getOpsStatus() {
        return opsStatus;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrDesc() {
        return errDesc;
    }

    public String getThreadName() {
        return threadName;
    }

    public int getLineNum() {
        return lineNum;
    }

    public String getClassName() {
        return className;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getAnnotationMap() {
        return annotationMap;
    }

    public static final class Builder {
        private final ExtInfo info = new ExtInfo();

        public Builder opsStatus(String opsStatus) {
            info.opsStatus = opsStatus;
            return this;
        }

        public Builder errCode(String errCode) {
            info.errCode = errCode;
            return this;
        }

        public Builder errDesc(String errDesc) {
            info.errDesc = errDesc;
            return this;
        }

        public Builder threadName(String threadName) {
            info.threadName = threadName;
            return this;
        }

        public Builder lineNum(int lineNum) {
            info.lineNum = lineNum;
            return this;
        }

        public Builder className(String className) {
            info.className = className;
            return this;
        }

        public Builder method(String method) {
            info.method = method;
            return this;
        }

        public ExtInfo build() {
            return info;
        }
    }
}
