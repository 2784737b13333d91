/*
 * Stand-in for the fault management service's alarm and event query (outside code), served by this
 * program's REST host. Alarms are reported to it by posting a list of alarm records
 * (POST /rest/fault/v1/{kind}, kind one of current-alarms, history-alarms, events, alarm-logs); they
 * are kept in memory in the order received. A collector reads them page by page
 * (POST /rest/fault/v1/{kind}/scroll, {query: {filters: [{field, values}]}, iterator, size}): the
 * records whose field (name compared ignoring case) holds one of the filter's values, at most size
 * of them from the position the iterator names, answered as {resCode: 1, hits, iterator}; the
 * iterator is only given while more records follow. An unknown kind is answered 404, a bad
 * iterator 400.
 */
package com.huawei.fault.standin;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
@Path("/rest/fault/v1")
public class AlarmScrollService {
    private static final int BAD_REQUEST = 400;

    private static final int NOT_FOUND = 404;

    private static final int DEFAULT_SIZE = 200;

    private static final List<String> KINDS = Arrays.asList("current-alarms", "history-alarms", "events",
        "alarm-logs");

    private final Map<String, List<Map<String, Object>>> records = new LinkedHashMap<>();

    @POST
    @Path("/{kind}")
    public synchronized Map<String, Object> report(@PathParam("kind") String kind, List<Map<String, Object>> alarms)
        throws ServiceException {
        List<Map<String, Object>> held = held(kind);
        if (alarms != null) {
            held.addAll(alarms);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("resCode", 1);
        answer.put("count", held.size());
        return answer;
    }

    @POST
    @Path("/{kind}/scroll")
    public synchronized Map<String, Object> scroll(@PathParam("kind") String kind, Map<String, Object> request)
        throws ServiceException {
        List<Map<String, Object>> matched = new ArrayList<>();
        List<Map<String, Object>> filters = filters(request);
        for (Map<String, Object> alarm : held(kind)) {
            if (matches(alarm, filters)) {
                matched.add(alarm);
            }
        }
        int from = position(request == null ? null : request.get("iterator"));
        Object sizeValue = request == null ? null : request.get("size");
        int size = sizeValue instanceof Number && ((Number) sizeValue).intValue() > 0
            ? ((Number) sizeValue).intValue() : DEFAULT_SIZE;
        int to = Math.min(matched.size(), from + size);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("resCode", 1);
        answer.put("resMsg", "success");
        answer.put("hits", from >= matched.size() ? new ArrayList<>() : new ArrayList<>(matched.subList(from, to)));
        if (to < matched.size()) {
            answer.put("iterator", String.valueOf(to));
        }
        return answer;
    }

    private List<Map<String, Object>> held(String kind) throws ServiceException {
        if (!KINDS.contains(kind)) {
            throw new ServiceException("no such alarm kind " + kind, NOT_FOUND);
        }
        return records.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> filters(Map<String, Object> request) {
        Object query = request == null ? null : request.get("query");
        Object filters = query instanceof Map ? ((Map<String, Object>) query).get("filters") : null;
        List<Map<String, Object>> list = new ArrayList<>();
        if (filters instanceof Collection) {
            for (Object filter : (Collection<Object>) filters) {
                if (filter instanceof Map) {
                    list.add((Map<String, Object>) filter);
                }
            }
        }
        return list;
    }

    private static boolean matches(Map<String, Object> alarm, List<Map<String, Object>> filters) {
        for (Map<String, Object> filter : filters) {
            Object field = filter.get("field") != null ? filter.get("field") : filter.get("name");
            Object values = filter.get("values");
            if (field == null || !(values instanceof Collection)) {
                continue;
            }
            Object value = null;
            for (Map.Entry<String, Object> entry : alarm.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(field.toString())) {
                    value = entry.getValue();
                }
            }
            boolean found = false;
            for (Object wanted : (Collection<?>) values) {
                found |= value != null && wanted != null && wanted.toString().equals(value.toString());
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private static int position(Object iterator) throws ServiceException {
        if (iterator == null || iterator.toString().isEmpty()) {
            return 0;
        }
        try {
            int position = Integer.parseInt(iterator.toString());
            if (position < 0) {
                throw new NumberFormatException(iterator.toString());
            }
            return position;
        } catch (NumberFormatException e) {
            throw new ServiceException("bad iterator " + iterator, BAD_REQUEST);
        }
    }
}
