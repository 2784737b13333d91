package com.huawei.nce.analyzer.pipeline.model.common;

/**
 * No string field, so name() is the identifier. Renaming a constant changes its text form.
 */
public enum EnumPipelineNamespace {

    TINYF,

    /**
     * for ltci business scene
     */
    LONGJING,

    /**
     * for tni manual running mode
     */
    MANUAL,

    /**
     * for tni automatic mode
     */
    AUTOMATIC,

    /**
     * for ml created pipeline, unsupported to edit by hand.
     */
    ML;
    
}
