// Stand-in for the iView client framework's checked exception (outside platform code).
package com.beldatra.iview.framework.exception;

public class ImapClientException extends Exception {
    private static final long serialVersionUID = 1L;

    public ImapClientException(Throwable cause) {
        super(cause);
    }
}
