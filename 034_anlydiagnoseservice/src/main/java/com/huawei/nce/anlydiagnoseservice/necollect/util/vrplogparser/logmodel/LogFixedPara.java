package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel;

public class LogFixedPara {
}
