/*
 * On bean initialisation, registers two Quartz jobs, "createHop" and "deleteHop", that run on the
 * same schedule and share one parameter map.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6;

import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.quartzmanager.QuartzManager;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

/**
 * 调度逐跳测量实例
 */
@Component
public class Srv6Timer {
    /**
     * Quartz cron that fires at second 0 of every minute.
     */
    private static final String CRON = "0 0/1 * * * ?";

    @PostConstruct
    private void init() {
        Map<String, Object> map = new HashMap<>(16);
        // Both jobs receive this same map, whose taskInfo is an empty string.
        map.put("taskInfo", "");
        QuartzManager manager = QuartzManager.getInstance();
        manager.addJob("createHop", "createHop", "createHop", "createHop",
                Srv6EventJob.class, CRON, map);
        manager.addJob("deleteHop", "deleteHop", "deleteHop", "deleteHop",
                Srv6EventDeleteJob.class, CRON, map);
    }
}
