package com.huawei.nce.anlymodellib.tinyf.pipeline;

/**
 * TINYF's name, lowercased or uppercased, starts every name built by TinyfPipelineConverter.
 */
public enum EnumPipelineNamespace {

    TINYF, //解决方案命名空间
    LONGJING,   //龙鲸统一命名空间
    MANUAL, //手动创建pipeline的命名空间
    AUTOMATIC, //Automatically create a pipeline namespace
    ML  //ML使用的命名空间
    ;
}
