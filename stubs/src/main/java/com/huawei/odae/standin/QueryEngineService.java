/*
 * Stand-in for the analytics platform's query engine (odae queryengine AQL, outside code), served
 * by this program's REST host. It answers from the stream datasets of this program (the topics of
 * the in-memory broker, one JSON object per record): the first clause names the dataset, then
 * "where <field>=<value>" clauses keep the matching records, "fields <a>,<b>" picks the columns
 * and "limit <n>" the count. Without a fields clause the columns are those of the first record.
 * Answers are {"retCode": 0, "resultType": "table", "data": [{"schema": [{"columnName": ..}],
 * "data": [[..], ..]}]}; a malformed query is answered with retCode 1 and the reason.
 */
package com.huawei.odae.standin;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.cloudsop.mq.inmemory.Broker;
import com.huawei.cloudsop.mq.inmemory.MemoryRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
@Path("/rest/odae/v1/queryengine")
public class QueryEngineService {
    private static final String READER_GROUP = "odae-queryengine-standin";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    @POST
    @Path("/aql/query")
    public Map<String, Object> query(Map<String, Object> request) {
        String aql = request == null || request.get("aql") == null ? "" : request.get("aql").toString();
        String[] clauses = aql.split("\\|");
        String dataset = datasetName(clauses[0].trim());
        if (dataset.isEmpty()) {
            return failure("no dataset in aql");
        }
        List<Map<String, Object>> rows = read(dataset);
        List<String> fields = null;
        for (int i = 1; i < clauses.length; i++) {
            String[] words = clauses[i].trim().split("\\s+", 2);
            String arg = words.length > 1 ? words[1].trim() : "";
            switch (words[0].toLowerCase()) {
                case "where":
                    String[] cond = arg.split("=", 2);
                    if (cond.length != 2) {
                        return failure("invalid where clause: " + clauses[i].trim());
                    }
                    String value = unquote(cond[1].trim());
                    rows = rows.stream().filter(row -> Objects.equals(String.valueOf(row.get(cond[0].trim())), value))
                        .collect(Collectors.toList());
                    break;
                case "fields":
                    fields = Arrays.stream(arg.split(",")).map(String::trim).collect(Collectors.toList());
                    break;
                case "limit":
                    try {
                        rows = rows.subList(0, Math.min(rows.size(), Integer.parseInt(arg)));
                    } catch (NumberFormatException e) {
                        return failure("invalid limit clause: " + clauses[i].trim());
                    }
                    break;
                default:
                    return failure("unknown clause: " + clauses[i].trim());
            }
        }
        if (fields == null) {
            fields = rows.isEmpty() ? Collections.emptyList() : new ArrayList<>(rows.get(0).keySet());
        }
        List<Map<String, Object>> schema = new ArrayList<>();
        for (String field : fields) {
            schema.add(Collections.singletonMap("columnName", field));
        }
        List<List<Object>> data = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            List<Object> line = new ArrayList<>();
            for (String field : fields) {
                line.add(row.get(field));
            }
            data.add(line);
        }
        Map<String, Object> table = new LinkedHashMap<>();
        table.put("schema", schema);
        table.put("data", data);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("retCode", 0);
        answer.put("retInfo", "success");
        answer.put("resultType", "table");
        answer.put("requestArriveTime", (int) (System.currentTimeMillis() / 1000L));
        answer.put("data", Collections.singletonList(table));
        return answer;
    }

    private static String datasetName(String clause) {
        int eq = clause.indexOf('=');
        return unquote(eq >= 0 ? clause.substring(eq + 1).trim() : clause);
    }

    private static String unquote(String text) {
        if (text.length() >= 2 && (text.startsWith("\"") && text.endsWith("\"")
            || text.startsWith("'") && text.endsWith("'"))) {
            return text.substring(1, text.length() - 1);
        }
        return text;
    }

    /**
     * Every record kept for the dataset, oldest first; records that are not JSON objects are
     * skipped.
     */
    private static List<Map<String, Object>> read(String dataset) {
        Broker broker = Broker.getInstance();
        List<MemoryRecord<?, ?>> records;
        synchronized (broker) {
            broker.seek(dataset, READER_GROUP, 0L);
            records = broker.poll(Collections.singletonList(dataset), READER_GROUP, false, Integer.MAX_VALUE, 0L);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (MemoryRecord<?, ?> record : records) {
            try {
                rows.add(MAPPER.readValue(String.valueOf(record.value()), new TypeReference<Map<String, Object>>() {
                }));
            } catch (IOException e) {
                continue;
            }
        }
        return rows;
    }

    private static Map<String, Object> failure(String reason) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("retCode", 1);
        answer.put("retInfo", reason);
        answer.put("data", Collections.emptyList());
        return answer;
    }
}
