/*
 * Checked exception that option matching may throw; ComplexPattern logs it and reports failure.
 */
package com.huawei.nce.collector.common.ssh.cli;

public class MatchException extends Exception
{

    private static final long serialVersionUID = 1L;

    public MatchException()
    {
        super();
    }

    public MatchException(String msg)
    {
        super(msg);
    }
}
