// Stand-in for the platform token helper's refusal (com.huawei.cloudsop.common.tokenhelper).
package com.huawei.cloudsop.common.tokenhelper.exception;

public class AuthServiceException extends Exception {
    private static final long serialVersionUID = 1L;

    public AuthServiceException(String message) {
        super(message);
    }
}
