// Stand-in for the Baize resource library's checked exception (outside platform code): a resource
// (JSON, XML, properties text) could not be read or parsed.
package com.huawei.baize.resource.exception;

public class BaizeResourceException extends Exception {
    private static final long serialVersionUID = 1L;

    public BaizeResourceException(String message) {
        super(message);
    }

    public BaizeResourceException(String message, Throwable cause) {
        super(message, cause);
    }
}
