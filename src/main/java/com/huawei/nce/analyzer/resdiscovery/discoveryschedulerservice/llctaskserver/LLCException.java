/*
 * Checked exception that carries an LLCECode with its message; Exceptions.getException turns it
 * into a ServiceException with that code's value and HTTP status.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver;

public class LLCException extends Exception {

  private static final long serialVersionUID = 2127226361959786112L;

  private final LLCECode ERR_CODE;

  public LLCException(String msg, LLCECode errCode) {
    super(msg);
    this.ERR_CODE = errCode;
  }

  public LLCException(String msg, LLCECode errCode, Throwable cause) {
    super(msg, cause);
    this.ERR_CODE = errCode;
  }

  public LLCECode getERR_CODE() {
    return ERR_CODE;
  }

}
