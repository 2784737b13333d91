/*
 * Stand-in for the analytics platform's history data service (the OLAP queries of svc-history v2
 * and the latest data time of perfolapservice, outside code), served by this program's REST host.
 * There is no OLAP store behind it: an OLAP table is the table of the same name in the program's
 * database, one row per object and time, with a column "time" (epoch milliseconds) and one column
 * per property and indicator.
 *   POST /rest/misara/svc-history/v2/datas/olap   {"type": table, "startTime", "endTime",
 *        "properties": [..], "indicators": [..], "filter": {"invFilter", "dataFilter", "operator"},
 *        "order": {"type": "asc"|"desc", "column": {"name": a or a+b}}, "range": {"start", "end"}}
 *        -> {"total": rows matched, "resultSet": [{"time", "rows": [{"inventory": {property: text},
 *        "data": {indicator: number}}]}]}: the rows of [startTime, endTime] that pass the filter
 *        (each condition's "criteria" combines the ids of its "condList" expressions with and, or
 *        and brackets; an expression compares the column "name" by "operator" like, in, =, !=, <,
 *        <=, > or >= with "value"), sorted, the range's rows (from 1, inclusive) by time.
 *   GET  /rest/perfolapservice/v2/lastdatatime/tablename/{table}   -> the latest time of the table
 *   POST /rest/perfolapservice/v1/analyzer/datas/history/data/file   the request of an OLAP query:
 *        exports its rows (the properties', then the indicators' columns as text, a whole number
 *        without decimals), {"retInfo": "success", "data": {"exportId"}}
 *   GET  .../history/data/exportstatus?exportId=   {"total": rows, "data": [{"exportId", "status":
 *        "success"}]}
 *   GET  .../history/data/file?exportId=&start=&end=   {"total", "header": [columns], "datas":
 *        [[cell as UTF-8 bytes]], "statusinfo"}: the rows start to end (from 1, inclusive)
 * A table or an export that is not there is answered with HTTP 404.
 */
package com.huawei.odae.standin;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.QueryParam;

import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component
@Path("/rest")
public class HistoryOlapService {
    private static final Pattern TOKEN = Pattern.compile("\\(|\\)|[^\\s()]+");

    private final Map<String, Map<String, Object>> exports = new LinkedHashMap<>();

    private JdbcTemplate jdbc;

    @Autowired
    public void setDataSource(DataSource dataSource) {
        this.jdbc = new JdbcTemplate(dataSource);
    }

    @GET
    @Path("/perfolapservice/v2/lastdatatime/tablename/{table}")
    public Long lastDataTime(@PathParam("table") String table) throws ServiceException {
        try {
            Long time = jdbc.queryForObject("SELECT MAX(time) FROM " + checked(table), Long.class);
            return time == null ? 0L : time;
        } catch (DataAccessException e) {
            throw new ServiceException("no OLAP table " + table, 404);
        }
    }

    @POST
    @Path("/misara/svc-history/v2/datas/olap")
    @SuppressWarnings("unchecked")
    public Map<String, Object> query(Map<String, Object> request) throws ServiceException {
        List<Map<String, Object>> matched = select(request);
        Map<String, Object> range = (Map<String, Object>) request.get("range");
        int from = range == null ? 0 : Math.max(0, (int) number(range.get("start"), 1) - 1);
        int to = range == null ? matched.size() : Math.min(matched.size(), (int) number(range.get("end"), 0));
        Map<Object, List<Map<String, Object>>> byTime = new LinkedHashMap<>();
        for (Map<String, Object> row : matched.subList(Math.min(from, to), to)) {
            Map<String, Object> out = new LinkedHashMap<>();
            Map<String, Object> inventory = new LinkedHashMap<>();
            names(request.get("properties")).forEach(name -> inventory.put(name,
                row.get(name) == null ? null : row.get(name).toString()));
            Map<String, Object> data = new LinkedHashMap<>();
            names(request.get("indicators")).forEach(name -> data.put(name,
                row.get(name) == null ? null : Double.valueOf(row.get(name).toString())));
            out.put("inventory", inventory);
            out.put("data", data);
            byTime.computeIfAbsent(row.get("time"), time -> new ArrayList<>()).add(out);
        }
        List<Map<String, Object>> resultSet = new ArrayList<>();
        byTime.forEach((time, timeRows) -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("time", time);
            result.put("rows", timeRows);
            resultSet.add(result);
        });
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("total", matched.size());
        answer.put("resultSet", resultSet);
        return answer;
    }

    @POST
    @Path("/perfolapservice/v1/analyzer/datas/history/data/file")
    public synchronized Map<String, Object> createExport(Map<String, Object> request) throws ServiceException {
        List<String> header = new ArrayList<>(names(request.get("properties")));
        header.addAll(names(request.get("indicators")));
        List<List<String>> lines = new ArrayList<>();
        for (Map<String, Object> row : select(request)) {
            List<String> line = new ArrayList<>();
            for (String column : header) {
                Object value = row.get(column);
                line.add(value instanceof Number && ((Number) value).doubleValue() == Math.rint(((Number) value)
                    .doubleValue()) ? String.valueOf(((Number) value).longValue()) : String.valueOf(value));
            }
            lines.add(line);
        }
        String exportId = UUID.randomUUID().toString();
        Map<String, Object> export = new LinkedHashMap<>();
        export.put("header", header);
        export.put("lines", lines);
        exports.put(exportId, export);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("retInfo", "success");
        answer.put("data", Collections.singletonMap("exportId", exportId));
        return answer;
    }

    @GET
    @Path("/perfolapservice/v1/analyzer/datas/history/data/exportstatus")
    public synchronized Map<String, Object> exportStatus(@QueryParam("exportId") String exportId)
        throws ServiceException {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("exportId", exportId);
        status.put("status", "success");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("total", lines(exportId).size());
        answer.put("data", Collections.singletonList(status));
        return answer;
    }

    @GET
    @Path("/perfolapservice/v1/analyzer/datas/history/data/file")
    public synchronized Map<String, Object> exportData(@QueryParam("exportId") String exportId,
        @QueryParam("start") String start, @QueryParam("end") String end) throws ServiceException {
        List<List<String>> lines = lines(exportId);
        int from = Math.max(0, (int) number(start, 1) - 1);
        int to = Math.min(lines.size(), (int) number(end, lines.size()));
        List<List<byte[]>> datas = new ArrayList<>();
        for (List<String> line : lines.subList(Math.min(from, to), to)) {
            datas.add(line.stream().map(cell -> cell.getBytes(StandardCharsets.UTF_8)).collect(Collectors.toList()));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("total", lines.size());
        answer.put("header", exports.get(exportId).get("header"));
        answer.put("datas", datas);
        answer.put("statusinfo", "success");
        return answer;
    }

    @SuppressWarnings("unchecked")
    private List<List<String>> lines(String exportId) throws ServiceException {
        Map<String, Object> export = exports.get(exportId);
        if (export == null) {
            throw new ServiceException("no export " + exportId, 404);
        }
        return (List<List<String>>) export.get("lines");
    }

    /**
     * The rows of the request's table and time span that pass its filter, in its order.
     */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> select(Map<String, Object> request) throws ServiceException {
        String table = checked(String.valueOf(request.get("type")));
        List<Map<String, Object>> rows;
        try {
            rows = jdbc.queryForList("SELECT * FROM " + table + " WHERE time >= ? AND time <= ? ORDER BY time",
                number(request.get("startTime"), Long.MIN_VALUE), number(request.get("endTime"), Long.MAX_VALUE));
        } catch (DataAccessException e) {
            throw new ServiceException("no OLAP table " + table, 404);
        }
        Map<String, Object> filter = (Map<String, Object>) request.get("filter");
        List<Map<String, Object>> matched = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (filter == null || passes(row, filter)) {
                matched.add(row);
            }
        }
        Map<String, Object> order = (Map<String, Object>) request.get("order");
        if (order != null && order.get("column") != null) {
            String[] sum = String.valueOf(((Map<String, Object>) order.get("column")).get("name")).split("\\+");
            Comparator<Map<String, Object>> byColumn = Comparator.comparingDouble(row -> sum(row, sum));
            matched.sort("desc".equalsIgnoreCase(String.valueOf(order.get("type"))) ? byColumn.reversed() : byColumn);
        }
        return matched;
    }

    @SuppressWarnings("unchecked")
    private static boolean passes(Map<String, Object> row, Map<String, Object> filter) throws ServiceException {
        Boolean result = null;
        for (String part : new String[] {"invFilter", "dataFilter"}) {
            Map<String, Object> condition = (Map<String, Object>) filter.get(part);
            if (condition == null || condition.get("criteria") == null) {
                continue;
            }
            Map<String, Map<String, Object>> expressions = new LinkedHashMap<>();
            for (Map<String, Object> expression : (List<Map<String, Object>>) condition.get("condList")) {
                expressions.put(String.valueOf(expression.get("id")), expression);
            }
            List<String> tokens = new ArrayList<>();
            Matcher matcher = TOKEN.matcher(condition.get("criteria").toString());
            while (matcher.find()) {
                tokens.add(matcher.group());
            }
            int[] at = {0};
            boolean passes = or(tokens, at, expressions, row);
            result = result == null ? passes : "or".equalsIgnoreCase(String.valueOf(filter.get("operator")))
                ? result || passes : result && passes;
        }
        return result == null || result;
    }

    private static boolean or(List<String> tokens, int[] at, Map<String, Map<String, Object>> expressions,
        Map<String, Object> row) throws ServiceException {
        boolean value = and(tokens, at, expressions, row);
        while (at[0] < tokens.size() && "or".equalsIgnoreCase(tokens.get(at[0]))) {
            at[0]++;
            value |= and(tokens, at, expressions, row);
        }
        return value;
    }

    private static boolean and(List<String> tokens, int[] at, Map<String, Map<String, Object>> expressions,
        Map<String, Object> row) throws ServiceException {
        boolean value = term(tokens, at, expressions, row);
        while (at[0] < tokens.size() && "and".equalsIgnoreCase(tokens.get(at[0]))) {
            at[0]++;
            value &= term(tokens, at, expressions, row);
        }
        return value;
    }

    private static boolean term(List<String> tokens, int[] at, Map<String, Map<String, Object>> expressions,
        Map<String, Object> row) throws ServiceException {
        if (at[0] >= tokens.size()) {
            throw new ServiceException("incomplete criteria", 400);
        }
        String token = tokens.get(at[0]++);
        if ("(".equals(token)) {
            boolean value = or(tokens, at, expressions, row);
            at[0]++;
            return value;
        }
        Map<String, Object> expression = expressions.get(token);
        if (expression == null) {
            throw new ServiceException("criteria names no expression " + token, 400);
        }
        return matches(row.get(String.valueOf(expression.get("name"))), String.valueOf(expression.get("operator")),
            String.valueOf(expression.get("value")));
    }

    private static boolean matches(Object column, String operator, String value) throws ServiceException {
        String text = column == null ? null : column.toString();
        switch (operator.trim().toLowerCase()) {
            case "like":
                return text != null && text.matches(("\\Q" + unquote(value) + "\\E").replace("%", "\\E.*\\Q")
                    .replace("_", "\\E.\\Q"));
            case "in":
                for (String item : value.replaceAll("^\\s*\\(|\\)\\s*$", "").split(",")) {
                    if (same(text, unquote(item))) {
                        return true;
                    }
                }
                return false;
            case "=":
                return same(text, unquote(value));
            case "!=":
            case "<>":
                return !same(text, unquote(value));
            case "<":
                return text != null && Double.parseDouble(text) < Double.parseDouble(unquote(value));
            case "<=":
                return text != null && Double.parseDouble(text) <= Double.parseDouble(unquote(value));
            case ">":
                return text != null && Double.parseDouble(text) > Double.parseDouble(unquote(value));
            case ">=":
                return text != null && Double.parseDouble(text) >= Double.parseDouble(unquote(value));
            default:
                throw new ServiceException("unknown operator " + operator, 400);
        }
    }

    private static boolean same(String text, String value) {
        if (text == null) {
            return false;
        }
        try {
            return Double.parseDouble(text) == Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return text.equals(value);
        }
    }

    private static String unquote(String value) {
        String trimmed = value.trim();
        return trimmed.length() > 1 && trimmed.startsWith("'") && trimmed.endsWith("'")
            ? trimmed.substring(1, trimmed.length() - 1).replace("''", "'") : trimmed;
    }

    private static double sum(Map<String, Object> row, String[] columns) {
        double sum = 0;
        for (String column : columns) {
            Object value = row.get(column.trim());
            sum += value == null ? 0 : Double.parseDouble(value.toString());
        }
        return sum;
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(Object names) {
        return names instanceof List ? (List<String>) names : Collections.emptyList();
    }

    private static long number(Object value, long defaultValue) {
        return value == null ? defaultValue : Long.parseLong(value.toString());
    }

    private static String checked(String table) throws ServiceException {
        if (!table.matches("[A-Za-z0-9_]+")) {
            throw new ServiceException("invalid OLAP table " + table, 400);
        }
        return table;
    }
}
