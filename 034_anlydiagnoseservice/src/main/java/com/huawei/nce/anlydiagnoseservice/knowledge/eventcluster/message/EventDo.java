package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message;

public class EventDo {
}
