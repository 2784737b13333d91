package com.huawei.cloudsop.performancemonitorwebsite.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A progress event of a monitor-instance work: time stamp, messages and whether it has finished.
 */
@Data
@NoArgsConstructor
public class EventDetail {
    private String timeStamp;

    private List<String> msgList = new ArrayList<>();

    private boolean finished;
}
