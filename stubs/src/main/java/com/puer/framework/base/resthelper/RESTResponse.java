/*
 * Stand-in for the service framework's REST call result: the answer object, or the exception that
 * a failed call (an answer other than 2xx) carried.
 */
package com.puer.framework.base.resthelper;

public class RESTResponse<T> {
    private T rspObject;

    private boolean hasException;

    private Exception exception;

    public T getRspObject() {
        return rspObject;
    }

    public void setRspObject(T rspObject) {
        this.rspObject = rspObject;
    }

    public boolean isHasException() {
        return hasException;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
        this.hasException = exception != null;
    }
}
