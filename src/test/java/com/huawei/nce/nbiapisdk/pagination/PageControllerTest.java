/*
 * Starts one NbiSdkProgram for the class and pages the caller service's five-item list through the
 * SDK's page controller over HTTP. Each page body is a JSON array; the is-last-package header says
 * whether more pages follow, and next-page gives the path of the next page with its size and a
 * marker. The tests follow those links, check that a marker ends with its last page and is bound
 * to its path, and that oversized pages are refused.
 */
package com.huawei.nce.nbiapisdk.pagination;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.nbiapisdk.NbiSdkProgram;

import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A service's list paged by the SDK's page controller, followed page by page through the next-page
 * header as a northbound client does.
 */
class PageControllerTest {
    private static final ObjectMapper JSON = new ObjectMapper();

    private static NbiSdkProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = NbiSdkProgram.start();
    }

    @AfterAll
    static void stop() throws Exception {
        program.close();
    }

    /**
     * Fails with the body as the message on any status but 200, then reads the body as a JSON
     * list.
     */
    private static List<?> items(HttpResponse<String> response) throws Exception {
        assertEquals(200, response.statusCode(), response.body());
        return JSON.readValue(response.body(), List.class);
    }

    @Test
    void pagesTheListThroughTheNextPageLinks() throws Exception {
        // Five items with limit 2 give pages of 2, 2 and 1.
        HttpResponse<String> first = program.call("GET", "/rest/nbisdkcaller/v1/items?limit=2", Map.of());
        assertEquals(List.of("item-1", "item-2"), items(first));
        assertEquals("false", first.headers().firstValue("is-last-package").get());
        String next = first.headers().firstValue("next-page").get();
        assertTrue(next.startsWith("/rest/nbisdkcaller/v1/items?limit=2&marker="), next);

        // The same next-page path serves each following page, so the marker, not the link, tracks
        // the position.
        HttpResponse<String> second = program.call("GET", next, Map.of());
        assertEquals(List.of("item-3", "item-4"), items(second));
        assertEquals("false", second.headers().firstValue("is-last-package").get());

        HttpResponse<String> last = program.call("GET", next, Map.of());
        assertEquals(List.of("item-5"), items(last));
        assertEquals("true", last.headers().firstValue("is-last-package").get());
        assertFalse(last.headers().firstValue("next-page").isPresent());

        // the marker is gone after its last page
        assertNotEquals(200, program.call("GET", next, Map.of()).statusCode());
    }

    @Test
    void aShortListIsOnePageAndAMarkerServesOnlyItsOwnPath() throws Exception {
        // Without a limit, all five items come as one page, flagged as the last.
        HttpResponse<String> whole = program.call("GET", "/rest/nbisdkcaller/v1/items", Map.of());
        assertEquals(List.of("item-1", "item-2", "item-3", "item-4", "item-5"), items(whole));
        assertEquals("true", whole.headers().firstValue("is-last-package").get());

        String next = program.call("GET", "/rest/nbisdkcaller/v1/items?limit=3", Map.of()).headers()
            .firstValue("next-page").get();
        // The marker is the text after marker= up to the end of the link.
        String marker = next.substring(next.indexOf("marker=") + "marker=".length());
        // The same marker on another path is refused.
        assertNotEquals(200, program.call("GET", "/rest/nbisdkcaller/v1/other-items?limit=3&marker=" + marker,
            Map.of()).statusCode());
        // The refusal doesn't use up the marker: its own path still serves items 4 and 5 after the
        // first three.
        assertEquals(List.of("item-4", "item-5"), items(program.call("GET", next, Map.of())));

        // a page size above 2000 is refused
        assertNotEquals(200, program.call("GET", "/rest/nbisdkcaller/v1/items?limit=2001", Map.of()).statusCode());
    }
}
