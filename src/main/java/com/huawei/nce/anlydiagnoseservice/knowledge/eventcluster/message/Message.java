package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message;

/**
 * 文件名称:  Message.java
 * 功能描述: 消息服务基类
 */
public interface Message {
}
