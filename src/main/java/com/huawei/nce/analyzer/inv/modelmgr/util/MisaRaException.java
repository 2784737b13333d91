/*
 * Checked exception for this module's failures. It can be built with no detail, with a message, or
 * with a message and a cause.
 */
package com.huawei.nce.analyzer.inv.modelmgr.util;

/**
 * 
 * MisaRaException
 *
 */
public class MisaRaException extends Exception
{
    private static final long serialVersionUID = -1627172541547640619L;

    public MisaRaException()
    {
        super();
    }

    public MisaRaException(final String message)
    {
        super(message);
    }

    public MisaRaException(final String mesg, final Throwable t)
    {
        super(mesg, t);
    }
}
