/*
 * Starts the test platform's REST host once, then calls HttpRestClient against its dataset
 * catalogue. A posted dataset can be read back by name, a 404 answer surfaces as an
 * AnlyServiceException carrying that HTTP code, and a path holding a percent-encoded character is
 * refused with the same exception.
 */
package com.huawei.nce.analyzer.util.restful;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.odae.TestPlatform;
import com.huawei.nce.analyzer.util.AnlyServiceException;

import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HttpRestClientTest {
    private static final String DATASETS = "/rest/odae/v2/datacatalog/datasets";

    @BeforeAll
    static void startPlatform() throws Exception {
        TestPlatform.startRestHost();
    }

    @Test
    void postsBodyAndReadsAnswer() throws AnlyServiceException {
        // The dataset created here is read back by the next call, so the two steps must stay in
        // this order.
        Map<?, ?> answer = HttpRestClient.postParamWithBody(DATASETS,
            Collections.singletonMap("name", "rest_client_test"), Map.class);
        assertEquals(0, answer.get("retCode"));

        RestfulResponse response = HttpRestClient.get(DATASETS + "/rest_client_test");
        assertEquals(200, response.getStatus());
        assertEquals("rest_client_test", HttpRestClient.getRespJson(response).getJSONObject("data").get("name"));
    }

    @Test
    void failedStatusBecomesExceptionWithHttpCode() {
        AnlyServiceException e = assertThrows(AnlyServiceException.class,
            () -> HttpRestClient.postParamWithBody("/rest/odae/v2/datacatalog/nothing", "{}", String.class));
        // The failing status reaches the caller only through the exception's getHttpCode, not
        // through a response object.
        assertEquals(404, e.getHttpCode());
    }

    @Test
    void encodedUriIsRejected() {
        assertThrows(AnlyServiceException.class,
            () -> HttpRestClient.postParamWithBody(DATASETS + "/a%20b", "{}", String.class));
    }
}
