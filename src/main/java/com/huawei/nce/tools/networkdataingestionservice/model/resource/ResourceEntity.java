package com.huawei.nce.tools.networkdataingestionservice.model.resource;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * 网元资源（单板或日志文件）。任务资源内容以JSON保存，读回时按字段推断具体类型
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.DEDUCTION, defaultImpl = NeBoardResource.class)
@JsonSubTypes({@JsonSubTypes.Type(NeBoardResource.class), @JsonSubTypes.Type(NeLogFileInfo.class)})
public abstract class ResourceEntity {
}
