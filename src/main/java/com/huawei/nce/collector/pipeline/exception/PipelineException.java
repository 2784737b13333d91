package com.huawei.nce.collector.pipeline.exception;

/**
 * Pipeline runtime exception, thrown when a pipeline is not assembled or configured correctly.
 */
public class PipelineException extends RuntimeException {
    private static final long serialVersionUID = 4913785017262018341L;

    public PipelineException(String msg) {
        super(msg);
    }
}
