/*
 * Computes, for each event, a time value keyed by event id, from how that event relates to every
 * event in the same list. The constructor adds every event's total occurrence count once into
 * allEventCount. buildMatureTable passes that sum and the hyperparameters into relateRateOf for
 * each ordered pair, including an event paired with itself.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.model;

import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.TelComEventKnowledge;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.EventDo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 告警关系成熟度表生成类
 *
 */
public class MatureTableBuilder {
    private static final int MIN_MATURE_TIME = 30;

    private static final double MIN_RELATE_RATE = 0.05;

    private final List<EventDo> eventDos;

    private final int peakMultiplier;

    private final int minOccurredCount;

    private final int totalTime;

    private final long allEventCount;

    /**
     * 初始化成熟度表计算类
     *
     * @param eventDos 事件列表
     * @param hyperParameter 超参数
     */
    public MatureTableBuilder(List<EventDo> eventDos, TelComEventKnowledge.HyperParameter hyperParameter) {
        this.eventDos = eventDos;
        this.peakMultiplier = hyperParameter.getPeakMultiplier();
        this.minOccurredCount = hyperParameter.getMinOccurredCount();
        this.totalTime = hyperParameter.getDefaultMatureTime();

        long count = 0L;
        for (EventDo eventDo : eventDos) {
            count += eventDo.getMatrix().getTotalOccurredCount();
        }
        this.allEventCount = count;
    }

    /**
     * 生成成熟度表
     *
     * @return 成熟度表
     */
    public Map<Integer, Integer> buildMatureTable() {
        Map<Integer, Integer> matureTable = new HashMap<>();
        for (EventDo preEvent : eventDos) {
            int maxCountTime = 0;
            for (EventDo postEvent : eventDos) {
                // 相关度高的对才考虑
                double relateRate = preEvent.relateRateOf(postEvent, minOccurredCount, totalTime, peakMultiplier,
                    allEventCount);
                // A pair counts only when its relate rate is above 0.05. The && short-circuits, so
                // maxCountTimeOf is not evaluated for pairs at or below that rate.
                if (relateRate > MIN_RELATE_RATE && preEvent.maxCountTimeOf(postEvent) > maxCountTime) {
                    maxCountTime = preEvent.maxCountTimeOf(postEvent);
                }
            }
            // Values are floored at 30. An event with no qualifying pair, or whose largest
            // maxCountTimeOf is 12, gets 30, while 45 stays 45. Events sharing an id overwrite
            // each other, and the later one in the list wins.
            matureTable.put(preEvent.getId(), Math.max(maxCountTime, MIN_MATURE_TIME));
        }

        return matureTable;
    }

    /**
     * 获取所有事件的总的发生次数
     *
     * @return allEventCount 所有事件的总次数，long
     */
    public long getAllEventCount() {
        return allEventCount;
    }
}
