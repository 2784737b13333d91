package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * An alarm topic (the dataset threshold results go to) with its alarm periods.
 */
@Data
public class AlarmTopic {
    private String topic;

    private List<AlarmPeriod> alarmPeriods = new ArrayList<>();
}
