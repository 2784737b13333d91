/*
 * Checked exception for a command that could not be sent; its three constructors pass message,
 * cause or both straight to Exception.
 */
package com.huawei.nce.collector.common.protocol.exception;

/**
 * 代表发送命令失败时的异常
 */
public class CommandSendException extends Exception {
	private static final long serialVersionUID = 1691154794037265019L;

	public CommandSendException(String message) {
        super(message);
    }

    public CommandSendException(String message, Throwable cause) {
        super(message, cause);
    }

    public CommandSendException(Throwable cause) {
        super(cause);
    }

}
