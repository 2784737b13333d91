/*
 * Checked exception that carries only a message string, which is passed unchanged to Exception.
 */
package com.huawei.nce.tools.networkdataingestionservice.exception;

/**
 * 服务基本异常处理类
 *
 */
public class HfsBaseException extends Exception {

    private static final long serialVersionUID = 7471137804045608166L;

    public HfsBaseException(String msg) {
        super(msg);
    }
}
