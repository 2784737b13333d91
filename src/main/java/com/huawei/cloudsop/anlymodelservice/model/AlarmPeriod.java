package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * An alarm period (seconds) of an alarm topic with its solutions.
 */
@Data
public class AlarmPeriod {
    private String alarmPeriod;

    private List<TopicSolution> solutions = new ArrayList<>();
}
