/*
 * Checked exception that a handler throws to stop a pipeline run; DefaultPipeline.fireProcess
 * catches it and logs its message.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.exception;

/**
 * @ClassName HandlerException
 * @Description 自定义handler异常，在handler的process里可以主动抛出该异常
 */
public class HandlerException extends Exception {


    static final long serialVersionUID = -3387516993124118848L;

    public HandlerException(){super();}

    public HandlerException(String message){super(message);}
}
