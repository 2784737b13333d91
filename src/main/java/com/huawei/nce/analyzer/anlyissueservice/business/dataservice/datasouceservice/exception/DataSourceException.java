/*
 * Unchecked exception that DataSourceService throws so its transactional delete and modify roll
 * back.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.exception;

public class DataSourceException extends RuntimeException {
    private static final long serialVersionUID = -8728345747275791725L;

    public DataSourceException(String message) {
        super(message);
    }
}
