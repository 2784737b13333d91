// Stand-in for the analytics engine client's "no such dataset" failure
// (com.huawei.cloudsop.odaehelper).
package com.huawei.cloudsop.odaehelper.api.exception;

public class DatasetNotFoundException extends Exception {
    private static final long serialVersionUID = 1L;

    public DatasetNotFoundException(String message) {
        super(message);
    }
}
