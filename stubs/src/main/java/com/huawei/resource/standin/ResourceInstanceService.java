/*
 * Stand-in for the platform inventory's resource instance service (outside code), served by this
 * program's REST host under /rest/resource/v3/instances/objects/{className}: the objects of each
 * class (FixedNetworkElement, boards, ...) held in memory by "resId", with the calls its callers
 * make:
 *   GET    {className}                   query: limit (default 1000), marker (from a former page),
 *                                         content-selector (JSON list of attributes), condition
 *   POST   {className}/actions/query     body {"condition", "limit", "marker", "content-selector"}
 *   POST   {className}/actions/statistics  body {"condition"}: {"count": n}
 *   POST   {className}                   body {"objList": [...]} or one object: stores them (a new
 *                                         "resId" for an object without one), answers them
 *   DELETE {className}/{resId}           removes the object
 *   GET    ?query-text=g.V(resId,...)[.hasLabel("c",...)][.emit([hasLabel("c",...)])]
 *          [.repeat(__.out("relation"))]     graph query over all objects: a vertex is an object,
 *                                         its label its class; the edges "relation" of an object
 *                                         are the resIds in its attribute of that name (a list or
 *                                         one value). Answers {"objList", "totalNum"}: the start
 *                                         objects (of the labels), and with repeat every object
 *                                         reached over the edges that emit lets through
 * A page is {"objList", "isTruncated", "marker", "totalNum"}. A condition is
 * {"filter": {"logOp": "and"|"or", "simple": [{"name", "value", "operator", "caseSensitive"}]}}
 * with the operators equal, contain and in (value a list).
 */
package com.huawei.resource.standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.QueryParam;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.stereotype.Service;

@Service
@Path("/rest/resource/v3/instances/objects")
public class ResourceInstanceService {
    private static final int DEFAULT_LIMIT = 1000;

    private static final String RES_ID = "resId";

    private static final String LABEL = "label";

    private static final Pattern GRAPH_START = Pattern.compile("^\"?g\\.V\\(([^()]*)\\)");

    private static final Pattern GRAPH_STEP = Pattern.compile("\\.(hasLabel|emit|repeat)\\(((?:[^()]|\\([^()]*\\)|"
        + "\\([^()]*\\([^()]*\\)[^()]*\\))*)\\)");

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final Map<String, Map<String, Map<String, Object>>> classes = new ConcurrentHashMap<>();

    @GET
    @Path("/{className}")
    public Map<String, Object> query(@PathParam("className") String className, @QueryParam("limit") String limit,
        @QueryParam("marker") String marker, @QueryParam("content-selector") String contentSelector,
        @QueryParam("condition") String condition) throws ServiceException {
        Object selector = read(contentSelector);
        return page(className, asMap(read(condition)), number(limit), marker,
            selector instanceof List ? (List<?>) selector : null);
    }

    @GET
    public Map<String, Object> graphQuery(@QueryParam("query-text") String queryText) throws ServiceException {
        Matcher start = GRAPH_START.matcher(queryText == null ? "" : queryText.trim());
        if (!start.find()) {
            throw new ServiceException("bad query-text " + queryText, 400);
        }
        List<String> ids = arguments(start.group(1));
        List<String> labels = null;
        List<String> emit = null;
        String relation = null;
        Matcher step = GRAPH_STEP.matcher(queryText.trim());
        int at = start.end();
        while (step.find(at) && step.start() == at) {
            if ("hasLabel".equals(step.group(1))) {
                labels = arguments(step.group(2));
            } else if ("emit".equals(step.group(1))) {
                Matcher inner = Pattern.compile("^hasLabel\\((.*)\\)$").matcher(step.group(2).trim());
                emit = inner.find() ? arguments(inner.group(1)) : new ArrayList<>();
            } else {
                Matcher inner = Pattern.compile("^__\\.out\\((.*)\\)$").matcher(step.group(2).trim());
                if (!inner.find() || arguments(inner.group(1)).size() != 1) {
                    throw new ServiceException("bad repeat step " + step.group(), 400);
                }
                relation = arguments(inner.group(1)).get(0);
            }
            at = step.end();
        }
        if (at < queryText.trim().replaceAll("\"$", "").length()) {
            throw new ServiceException("bad query-text at " + queryText.trim().substring(at), 400);
        }
        List<Map<String, Object>> found = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        ArrayDeque<Map<String, Object>> next = new ArrayDeque<>();
        for (String id : ids) {
            Map<String, Object> vertex = vertex(id);
            if (vertex != null && hasLabel(vertex, labels) && seen.add(id)) {
                next.add(vertex);
                if (relation == null || emit != null && (emit.isEmpty() || hasLabel(vertex, emit))) {
                    found.add(vertex);
                }
            }
        }
        while (relation != null && !next.isEmpty()) {
            for (String id : edges(next.poll().get(relation))) {
                Map<String, Object> vertex = vertex(id);
                if (vertex != null && seen.add(id)) {
                    next.add(vertex);
                    if (emit != null && (emit.isEmpty() || hasLabel(vertex, emit))) {
                        found.add(vertex);
                    }
                }
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("objList", found);
        result.put("totalNum", found.size());
        return result;
    }

    @POST
    @Path("/{className}/actions/query")
    public Map<String, Object> queryByBody(@PathParam("className") String className, Map<String, Object> body)
        throws ServiceException {
        Map<String, Object> query = body == null ? Collections.emptyMap() : body;
        Object limit = query.get("limit");
        Object marker = query.get("marker");
        return page(className, asMap(query.get("condition")), number(limit == null ? null : limit.toString()),
            marker == null ? null : marker.toString(),
            query.get("content-selector") instanceof List ? (List<?>) query.get("content-selector") : null);
    }

    @POST
    @Path("/{className}/actions/statistics")
    public Map<String, Object> statistics(@PathParam("className") String className, Map<String, Object> body) {
        Map<String, Object> condition = body == null ? null : asMap(body.get("condition"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("count", matching(className, condition).size());
        return result;
    }

    @POST
    @Path("/{className}")
    public synchronized Map<String, Object> create(@PathParam("className") String className,
        Map<String, Object> body) throws ServiceException {
        if (body == null) {
            throw new ServiceException("no objects given", 400);
        }
        List<Map<String, Object>> objects = new ArrayList<>();
        Object list = body.get("objList");
        if (list instanceof Collection) {
            for (Object object : (Collection<?>) list) {
                objects.add(asMap(object));
            }
        } else {
            objects.add(body);
        }
        Map<String, Map<String, Object>> store = classes.computeIfAbsent(className, k -> new LinkedHashMap<>());
        List<Map<String, Object>> stored = new ArrayList<>();
        for (Map<String, Object> object : objects) {
            Map<String, Object> copy = new LinkedHashMap<>(object);
            copy.putIfAbsent(RES_ID, UUID.randomUUID().toString());
            store.put(copy.get(RES_ID).toString(), copy);
            stored.add(copy);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("objList", stored);
        result.put("totalNum", stored.size());
        return result;
    }

    @DEL
    @Path("/{className}/{resId}")
    public synchronized Map<String, Object> delete(@PathParam("className") String className,
        @PathParam("resId") String resId) throws ServiceException {
        Map<String, Map<String, Object>> store = classes.get(className);
        Map<String, Object> removed = store == null ? null : store.remove(resId);
        if (removed == null) {
            throw new ServiceException(className + " object " + resId + " not found", 404);
        }
        return removed;
    }

    /**
     * The object of a resId in any class, with its class as "label"
     */
    private synchronized Map<String, Object> vertex(String resId) {
        for (Map.Entry<String, Map<String, Map<String, Object>>> store : classes.entrySet()) {
            Map<String, Object> object = store.getValue().get(resId);
            if (object != null) {
                Map<String, Object> vertex = new LinkedHashMap<>(object);
                vertex.put(LABEL, store.getKey());
                return vertex;
            }
        }
        return null;
    }

    private static boolean hasLabel(Map<String, Object> vertex, List<String> labels) {
        return labels == null || labels.contains(String.valueOf(vertex.get(LABEL)));
    }

    private static List<String> edges(Object value) {
        List<String> ids = new ArrayList<>();
        if (value instanceof Collection) {
            for (Object id : (Collection<?>) value) {
                ids.add(String.valueOf(id));
            }
        } else if (value != null) {
            ids.add(String.valueOf(value));
        }
        return ids;
    }

    /**
     * The arguments of a step: quoted texts or bare ids, separated by commas
     */
    private static List<String> arguments(String text) {
        List<String> values = new ArrayList<>();
        for (String argument : text.split(",")) {
            String value = argument.trim();
            if (value.length() >= 2 && (value.startsWith("\"") && value.endsWith("\"")
                || value.startsWith("'") && value.endsWith("'"))) {
                value = value.substring(1, value.length() - 1);
            }
            if (!value.isEmpty()) {
                values.add(value);
            }
        }
        return values;
    }

    private synchronized List<Map<String, Object>> matching(String className, Map<String, Object> condition) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Map<String, Object>> store = classes.get(className);
        if (store != null) {
            for (Map<String, Object> object : store.values()) {
                if (matches(object, condition)) {
                    rows.add(object);
                }
            }
        }
        return rows;
    }

    private Map<String, Object> page(String className, Map<String, Object> condition, int limit, String marker,
        List<?> selector) throws ServiceException {
        List<Map<String, Object>> rows = matching(className, condition);
        int from = 0;
        if (marker != null && !marker.isEmpty()) {
            try {
                from = Integer.parseInt(marker);
            } catch (NumberFormatException e) {
                throw new ServiceException("bad marker " + marker, 400);
            }
        }
        int to = Math.min(rows.size(), from + limit);
        List<Map<String, Object>> objList = new ArrayList<>();
        for (Map<String, Object> row : rows.subList(Math.min(from, to), to)) {
            Map<String, Object> selected = new LinkedHashMap<>();
            for (Map.Entry<String, Object> attribute : row.entrySet()) {
                if (selector == null || selector.isEmpty() || selector.contains(attribute.getKey())) {
                    selected.put(attribute.getKey(), attribute.getValue());
                }
            }
            objList.add(selected);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("objList", objList);
        result.put("isTruncated", to < rows.size());
        result.put("marker", to < rows.size() ? String.valueOf(to) : null);
        result.put("totalNum", rows.size());
        return result;
    }

    private static boolean matches(Map<String, Object> object, Map<String, Object> condition) {
        Map<String, Object> filter = condition == null ? null : asMap(condition.get("filter"));
        Object simple = filter == null ? null : filter.get("simple");
        if (!(simple instanceof Collection) || ((Collection<?>) simple).isEmpty()) {
            return true;
        }
        boolean or = "or".equalsIgnoreCase(String.valueOf(filter.get("logOp")));
        for (Object item : (Collection<?>) simple) {
            boolean match = matchesTerm(object, asMap(item));
            if (or && match) {
                return true;
            }
            if (!or && !match) {
                return false;
            }
        }
        return !or;
    }

    private static boolean matchesTerm(Map<String, Object> object, Map<String, Object> term) {
        Object actual = term == null ? null : object.get(String.valueOf(term.get("name")));
        if (actual == null) {
            return false;
        }
        boolean caseSensitive = Boolean.TRUE.equals(term.get("caseSensitive"));
        String value = text(actual, caseSensitive);
        Object expected = term.get("value");
        String operator = String.valueOf(term.get("operator")).toLowerCase(Locale.ROOT);
        if ("in".equals(operator)) {
            if (expected instanceof Collection) {
                for (Object one : (Collection<?>) expected) {
                    if (value.equals(text(one, caseSensitive))) {
                        return true;
                    }
                }
            }
            return false;
        }
        if ("contain".equals(operator)) {
            return value.contains(text(expected, caseSensitive));
        }
        return value.equals(text(expected, caseSensitive));
    }

    private static String text(Object value, boolean caseSensitive) {
        String text = String.valueOf(value);
        return caseSensitive ? text : text.toLowerCase(Locale.ROOT);
    }

    private static int number(String limit) throws ServiceException {
        if (limit == null || limit.isEmpty()) {
            return DEFAULT_LIMIT;
        }
        try {
            int value = Integer.parseInt(limit);
            if (value < 1) {
                throw new ServiceException("bad limit " + limit, 400);
            }
            return value;
        } catch (NumberFormatException e) {
            throw new ServiceException("bad limit " + limit, 400);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    private static Object read(String json) throws ServiceException {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return MAPPER.readValue(json, Object.class);
        } catch (IOException e) {
            throw new ServiceException("bad JSON " + json, 400);
        }
    }
}
