/*
 * Unchecked exception raised when syncing a file fails. Its optional message is passed on to
 * RuntimeException.
 */
package com.huawei.nce.model.exception;

/**
 * 同步文件到HFS异常
 *
 */
public class SyncFileToHFSExceptiopn extends RuntimeException
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 4328743123334345L;

    /**
     * Constructor
     */
    public SyncFileToHFSExceptiopn()
    {
        // Delegates with a null message, so getMessage returns null.
        this(null);
    }

    /**
     * Constructor
     * 
     * @param message
     *            String
     */
    public SyncFileToHFSExceptiopn(String message)
    {
        super(message);
    }
}
