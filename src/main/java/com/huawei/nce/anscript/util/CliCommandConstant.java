/*
 * Holds the three command words sent over the CLI, as string constants in a class that cannot be
 * instantiated.
 */
package com.huawei.nce.anscript.util;

/**
 * spi cli 下发的指令定义
 *
 */
public final class CliCommandConstant
{
    public static final String DIAGNOSE = "diagnose";

    public static final String CONFIG = "config";
    
    public static final String QUIT = "quit";
    
    private CliCommandConstant()
    {
        
    }

}
