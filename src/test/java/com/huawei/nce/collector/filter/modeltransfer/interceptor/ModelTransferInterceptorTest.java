package com.huawei.nce.collector.filter.modeltransfer.interceptor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.intercept.CollectInterceptor;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.flume.Context;
import org.apache.flume.Event;
import org.apache.flume.interceptor.Interceptor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * ModelTransferInterceptor as a Flume source's interceptor plugin (CollectInterceptor$Builder with
 * plugin = its class name and fileName = the rules file on the class path). The rules
 * (modeltransfer/interceptor-test.xml) keep four fields of the mib-statistics message, rename
 * ifName to interface, map operStatus 1 to up, divide receiveByte by 1000 and write CSV; those of
 * the interface dynamic message keep only interfaces whose operStatus matches 1.
 */
class ModelTransferInterceptorTest {
    private static final String PATH = "huawei-ifm:ifm/interfaces/interface/mib-statistics";

    private static Interceptor interceptor;

    @BeforeAll
    static void buildInterceptor() {
        Map<String, String> conf = new HashMap<>();
        conf.put("plugin", ModelTransferInterceptor.class.getName());
        conf.put("fileName", "modeltransfer/interceptor-test.xml");
        Interceptor.Builder builder = new CollectInterceptor.Builder();
        builder.configure(new Context(conf));
        interceptor = builder.build();
    }

    @Test
    void messageOfARuledSensorPathBecomesItsCsvLine() {
        Event out = interceptor.intercept(event(PATH, "GE0/0/1", "2500", "1"));

        assertEquals("GE0/0/1,2.50,up,10.0.0.1", new String(out.getBody(), StandardCharsets.UTF_8));
        assertEquals("huawei-ifm-ifm/interfaces/interface/mib-statistics", out.getHeaders().get("messageName"));
    }

    @Test
    void renamedFieldKeepsItsValueInEveryLaterMessage() {
        interceptor.intercept(event(PATH, "GE0/0/1", "1000", "1"));
        Event second = interceptor.intercept(event(PATH, "GE0/0/2", "3000", "2"));

        assertEquals("GE0/0/2,3.00,2,10.0.0.1", new String(second.getBody(), StandardCharsets.UTF_8));
    }

    @Test
    void messageWithoutRulesIsWrittenAsItsHeaderValuesInNameOrder() {
        Event out = interceptor.intercept(event("huawei-devm:devm/cpuInfos/cpuInfo", "GE0/0/3", "7", "1"));

        // source IP and timestamp first, then ifName, operStatus, receiveByte
        assertEquals("10.0.0.1,1700000000000,GE0/0/3,1,7", new String(out.getBody(), StandardCharsets.UTF_8));
    }

    @Test
    void messageThatItsMatchFilterRejectsIsDropped() {
        assertNull(interceptor.intercept(event("huawei-ifm:ifm/interfaces/interface/dynamic", "GE0/0/4", "5", "2")));
    }

    private static BasicEvent<byte[]> event(String sensorPath, String ifName, String receiveByte, String operStatus) {
        BasicEvent<byte[]> event = new BasicEvent<>();
        event.setSourceIP("10.0.0.1");
        event.setTimestamp(1700000000000L);
        event.setSensorPath(sensorPath);
        Map<String, String> headers = new HashMap<>();
        headers.put("ifName", ifName);
        headers.put("receiveByte", receiveByte);
        headers.put("operStatus", operStatus);
        event.setHeaders(headers);
        event.setBody(new byte[0]);
        return event;
    }
}
