/*
 * Singleton comparator that ranks events for a top-N list. It first compares event types by a
 * fixed rank, then metric ids by rank, then eventValue from largest to smallest, and finally
 * eventId. One shared map supplies both rank lists, and any key it lacks ranks last.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public final class EventInfoTopNComparator implements Comparator<EventInfo>, Serializable
{

    private static final long serialVersionUID = -1137882120711943398L;
    /**
     * EventInfoTopNComparator instance
     */
    private static volatile EventInfoTopNComparator instance;

    /**
     * Type ranks are 1 to 3 and metric ranks 10 to 60; since lookups fall back to
     * Integer.MAX_VALUE, subtracting two ranks stays inside int range.
     */
    private static final Map<String, Integer> EVENT_ORDER = new HashMap<>();

    private static final int TYPE_ORDER_1 = 1;

    private static final int TYPE_ORDER_2 = 2;

    private static final int TYPE_ORDER_3 = 3;

    private static final int METRIC_ORDER_DELAY = 10;

    private static final int METRIC_ORDER_PKT_LOSS = 20;

    private static final int METRIC_ORDER_BQ_RESTRAN = 30;

    private static final int METRIC_ORDER_SUSPEND_PKT_LOSS = 50;

    private static final int METRIC_ORDER_SUSPEND_SHUTDOWN_CNT = 60;

    /**
     * Filled once during class initialization and only read afterwards, by compare.
     */
    static
    {
        EVENT_ORDER.put("com.huawei.nce.anlymodellib.model.event.app.BadQualityDelayEvent", TYPE_ORDER_1);
        EVENT_ORDER.put("com.huawei.nce.anlymodellib.model.event.app.BadQualityLossEvent", TYPE_ORDER_2);
        EVENT_ORDER.put("com.huawei.nce.anlymodellib.model.event.app.SuspendLossEvent", TYPE_ORDER_3);

        EVENT_ORDER.put("MobileCarrier_GtpFlow_MAX_DELAY", METRIC_ORDER_DELAY);
        EVENT_ORDER.put("MobileCarrier_SctpFlow_MAX_DELAY", METRIC_ORDER_DELAY);
        EVENT_ORDER.put("MobileCarrier_GtpFlow_MAX_PKT_LOSS_RATE", METRIC_ORDER_PKT_LOSS);
        EVENT_ORDER.put("MobileCarrier_SctpFlow_MAX_PKT_LOSS_RATE", METRIC_ORDER_PKT_LOSS);
        EVENT_ORDER.put("MobileCarrier_SctpFlow_MAX_RESTRAN_RADIO", METRIC_ORDER_BQ_RESTRAN);
        EVENT_ORDER.put("avg_traffic_rate", METRIC_ORDER_SUSPEND_PKT_LOSS);
        EVENT_ORDER.put("MobileCarrier_SctpFlow_SHUTDOWN_COUNT", METRIC_ORDER_SUSPEND_SHUTDOWN_CNT);
    }

    private EventInfoTopNComparator()
    {

    }

    /**
     * Singleton
     *
     * @return instance
     */
    public static EventInfoTopNComparator getInstance()
    {
        // Double-checked locking: the volatile field is read once into a local, and the lock is
        // taken only while no instance exists yet.
        EventInfoTopNComparator result = instance;
        if (result == null)
        {
            synchronized (EventInfoTopNComparator.class)
            {
                result = instance;
                if (result == null)
                {
                    result = new EventInfoTopNComparator();
                    instance = result;
                }
            }
        }
        return result;
    }

    @Override
    public int compare(EventInfo obj1, EventInfo obj2)
    {
        // A type missing from the map gets Integer.MAX_VALUE, so a delay event (1) against a loss
        // event (2) gives -1 and comes first, and unknown types sort after all known ones.
        int eventTypeOrder1 = EVENT_ORDER.getOrDefault(obj1.getEventType(), Integer.MAX_VALUE);
        int eventTypeOrder2 = EVENT_ORDER.getOrDefault(obj2.getEventType(), Integer.MAX_VALUE);

        if (eventTypeOrder1 != eventTypeOrder2)
        {
            return eventTypeOrder1 - eventTypeOrder2;
        }

        int result = 0;
        //如果事件类型相同比较指标
        int order1 = EVENT_ORDER.getOrDefault(obj1.getThresholdResultMetricId(), Integer.MAX_VALUE);
        int order2 = EVENT_ORDER.getOrDefault(obj2.getThresholdResultMetricId(), Integer.MAX_VALUE);
        if (order1 == order2)
        {
            // Arguments are swapped to sort descending: obj1 at 0.8 against obj2 at 0.3 gives
            // Double.compare(0.3, 0.8) = -1, so obj1 comes first.
            result = Double.compare(obj2.getEventValue(), obj1.getEventValue());
        }
        else
        {
            result = order1 - order2;
        }

        if (result == 0)
        {
            // Final tie-break by id string, so different events seldom compare equal; obj1's
            // eventId must be non-null here.
            result = obj1.getEventId().compareTo(obj2.getEventId());
        }

        return result;
    }
}
