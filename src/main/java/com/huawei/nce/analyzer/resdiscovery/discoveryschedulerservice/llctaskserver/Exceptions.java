/*
 * Builds ServiceException instances from an LLCECode. The code's string value becomes the error
 * code and its HTTP status becomes the exception's HTTP code; the overloads differ only in message
 * and cause.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver;

import com.huawei.bsp.remoteservice.exception.ServiceException;

public final class Exceptions {
  
  private Exceptions() {
  }

  public static ServiceException getException(LLCECode errCode, String msg) {
    ServiceException e = new ServiceException(errCode.getValue(), msg);
    e.setHttpCode(errCode.getHttpCode());
    return e;
  }

  public static ServiceException getException(LLCECode errCode, String msg, Exception ei) {
    ServiceException e = new ServiceException(errCode.getValue(), msg, ei);
    e.setHttpCode(errCode.getHttpCode());
    return e;
  }

  /**
   * Takes the message and code from the LLCException itself and keeps that exception as the cause.
   */
  public static ServiceException getException(LLCException exception) {
    ServiceException e =
        new ServiceException(exception.getERR_CODE().getValue(), exception.getMessage(),
            exception);
    e.setHttpCode(exception.getERR_CODE().getHttpCode());
    return e;
  }
}
