/*
 * Checked exception that carries only a message; the stream read loop logs it for each batch and
 * keeps reading.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.exception;

public class DiagnoseException extends Exception {

    private static final long serialVersionUID = 2169190797137444764L;

    public DiagnoseException(String message){
        super(message);
    }

}
