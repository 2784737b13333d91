/*
 * Chooses the stream dataset and event key for flow and SNMP events, using the event headers and
 * the source IP instead of the base class rules. Header "direction" picks the side. "1" gives the
 * out topic with key sourceIP_output_snmp, and "0" gives the in topic with key
 * sourceIP_input_snmp. getDatasetName and getEventKey each call getArgs, so the headers are parsed
 * twice per event. Any missing value makes both return null, and the stricter check then makes the
 * inherited process log the event and return 0 without sending it.
 */
package com.huawei.nce.collector.output.odae;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 *
 * <p>Function: Output Netflow and snmp message to odae</p>
 *
 */
public class ODAENetStreamOutput extends ODAEStreamOutput {
    private static final Logger LOGGER =
        UniCollectLogFactory.getLogger(ODAENetStreamOutput.class);

    private static final String KEY_DATASET_NAME = "DatasetName";

    private static final String KEY_EVENTKEY = "EventKey";

    private static final String KEY_DIRECTION = "direction";

    private static final String KEY_OUTPUT_SNMP = "output_snmp";

    private static final String KEY_INPUT_SNMP = "input_snmp";

    private static final String TOPIC_NSM_OUT = "unicollector_topic_nsm_ipv4_out";

    private static final String TOPIC_NSM_IN = "unicollector_topic_nsm_ipv4_in";

    @Override
    protected String getDatasetName(BasicEvent<?> event) {
        // Only the dataset part of the map built by getArgs is used here. A null map gives null.
        Map<String, String> args = getArgs(event);
        if (MapUtils.isNotEmpty(args)) {
            return args.get(KEY_DATASET_NAME);
        }
        return null;
    }

    @Override
    protected String getEventKey(BasicEvent<?> event) {
        Map<String, String> args = getArgs(event);
        if (MapUtils.isNotEmpty(args)) {
            return args.get(KEY_EVENTKEY);
        }
        return null;
    }

    /**
     * Builds a two-entry map with "DatasetName" and "EventKey". It returns null when headers are
     * empty, a needed value is missing, or the direction is not "0" or "1".
     */
    private Map<String, String> getArgs(BasicEvent<?> event) {
        Map<String, ?> header = event.getHeaders();
        if (MapUtils.isEmpty(header)) {
            LOGGER.error("headers is empty");
            return null;
        }
        // Passing null as the default keeps an absent header null instead of turning it into the
        // text "null".
        String direction = Objects.toString(header.get(KEY_DIRECTION), null);
        String devip = event.getSourceIP();
        String outputSnmp = Objects.toString(header.get(KEY_OUTPUT_SNMP), null);
        String inputSnmp = Objects.toString(header.get(KEY_INPUT_SNMP), null);

        // All four values must be non-empty, even though each direction uses only one of the two
        // SNMP values.
        if (StringUtils.isEmpty(direction) || StringUtils.isEmpty(devip)
            || StringUtils.isEmpty(outputSnmp) || StringUtils.isEmpty(inputSnmp)) {
            LOGGER.error("necessary key not exist. direction:{}, outputSnmp:{}, inputSnmp:{}",
                direction, outputSnmp, inputSnmp);
            return null;
        }
        String datasetName;
        String eventKey;
        if ("1".equals(direction)) {
            eventKey = devip + "_" + outputSnmp;
            datasetName = TOPIC_NSM_OUT;
        } else if ("0".equals(direction)) {
            eventKey = devip + "_" + inputSnmp;
            datasetName = TOPIC_NSM_IN;
        } else {
            LOGGER.error("direction value:{} illegal", direction);
            return null;
        }
        Map<String, String> map = new HashMap<>();
        map.put(KEY_DATASET_NAME, datasetName);
        map.put(KEY_EVENTKEY, eventKey);
        return map;
    }

    /**
     * Replaces the base check, which accepts everything. Here both the dataset and the key must be
     * non-empty for the event to be sent.
     */
    @Override
    protected boolean checkDatasetNameAndEventKey(String datasetName, String eventKey) {
        return StringUtils.isNotEmpty(eventKey) && StringUtils.isNotEmpty(datasetName);
    }
}
