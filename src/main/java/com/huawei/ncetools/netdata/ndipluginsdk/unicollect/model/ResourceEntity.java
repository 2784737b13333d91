package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * 任务资源对象基类: a board (NeBoardResource) or the log files of a board (NeLogFileInfo) that the
 * user chose for the task. In the task's resource JSON an entry carries no type name; an entry
 * with "filePaths" is a log file resource, any other entry a board.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.DEDUCTION, defaultImpl = NeBoardResource.class)
@JsonSubTypes({@JsonSubTypes.Type(NeBoardResource.class), @JsonSubTypes.Type(NeLogFileInfo.class)})
public abstract class ResourceEntity {
}
