// Stand-in for the platform token filter's error hook (com.huawei.cloudsop.common.tokenhelper): a
// service's handler writes the response for a request whose token was refused.
package com.huawei.cloudsop.common.tokenhelper.auth.inf;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface IErrorHandler {
    void doHandle(HttpServletRequest request, HttpServletResponse response);
}
