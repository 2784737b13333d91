/*
 * Stand-in for the inventory platform's resource store service (pmeresmgmt, outside code), served by
 * this program's REST host: the objects of each resource type (ME, TopologyLink,
 * AbnormalTopologyLink, CommonPara, CTP, FTP, osRole, ...) held in memory by id (ResourceStore),
 * with the calls its callers make under /rest/pmeresmgmt/v1:
 *   GET    resources/{type}/objects            query: filter (ObjectFilter), joinAttr, fields,
 *                                              pagesize (default 1000), pagenum (from 0)
 *   GET    resources/{type}/objects/{id}       one object (fields)
 *   POST   resources/{type}/objects            {"objects": [...]}: creates them, a new "id" for an
 *                                              object without one; 409 when an id is taken
 *   PUT    resources/{type}/objects            {"objects": [{"id", ...}]}: sets the given attributes;
 *                                              404 when an id is unknown
 *   DELETE resources/{type}/objects?ids=a,b    deletes them (and their relationships)
 *   GET    resources/{type}/statistics         {"total": count} of the filter
 *   GET    resources/{type}/relationships      src_uuids, dst_type: the relationships of the objects
 *   GET    resources/{src}-{dst}/relation-objects   src-ids, dst-type: the related objects
 *   POST   resources/{ME|TopologyLink}/import  {"objects": [template rows]} (ResourceImport):
 *                                              {"objects": [errors of the rows not applied]}
 *   POST   resources/{type}/export-objects     filter (query, else body), body "fields": writes the
 *                                              objects to <type>_0.csv (header row, then one row per
 *                                              object) in a job folder under
 *                                              <app share dir>/pmeresmgmt/export and answers the job
 *   GET    jobs/{job-id}                       the job {"jobID", "status", "creationDate", "result"}
 * List answers are a page {"total", "pageSize", "currentPage", "totalPageNum", "objects"}, with the
 * same rows also as {"row": total, "data": rows}, which some callers read. A joinAttr entry
 * {"attr", "refRes", "refKey", "refAttr": {ref attribute: alias}, "filterDsc", "filterData"} keeps an
 * object when a refRes object whose refKey equals the object's attr (or, when none does, an empty
 * one) matches the entry's condition, and copies the matched object's refAttr attributes under
 * their aliases.
 */
package com.huawei.pmeresmgmt.standin;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.opencsv.CSVWriter;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/rest/pmeresmgmt/v1")
public class PmeResMgmtService {
    private static final int DEFAULT_PAGE_SIZE = 1000;

    private static final String OBJECTS = "objects";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final ResourceStore store = new ResourceStore();

    private final ResourceImport importer = new ResourceImport(store);

    private final Map<String, Map<String, Object>> jobs = new LinkedHashMap<>();

    /**
     * The database that holds the topology links the discovery services read (LinkTables).
     */
    @Autowired(required = false)
    public void setDataSource(DataSource dataSource) {
        store.setLinkTables(new LinkTables(dataSource));
    }

    @GET
    @Path("/resources/{type}/objects")
    public synchronized Map<String, Object> query(@PathParam("type") String type,
        @QueryParam("filter") String filter, @QueryParam("joinAttr") String joinAttr,
        @QueryParam("fields") String fields, @QueryParam("pagesize") String pageSize,
        @QueryParam("pagenum") String pageNum) throws ServiceException {
        Predicate<Map<String, Object>> predicate = filter(filter);
        List<Map<String, Object>> joins = joins(joinAttr);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> object : store.of(type).values()) {
            Map<String, Object> row = new LinkedHashMap<>(object);
            if (predicate.test(object) && join(row, joins)) {
                rows.add(row);
            }
        }
        int size = number(pageSize, DEFAULT_PAGE_SIZE, 1, "pagesize");
        int page = number(pageNum, 0, 0, "pagenum");
        List<Map<String, Object>> pageRows = rows.stream().skip((long) page * size).limit(size)
            .collect(Collectors.toList());
        return page(project(pageRows, fields), rows.size(), size, page);
    }

    @GET
    @Path("/resources/{type}/objects/{id}")
    public synchronized Map<String, Object> one(@PathParam("type") String type, @PathParam("id") String id,
        @QueryParam("fields") String fields) throws ServiceException {
        Map<String, Object> object = store.get(type, id);
        if (object == null) {
            throw new ServiceException(type + " object " + id + " not found", 404);
        }
        return page(project(Collections.singletonList(object), fields), 1, DEFAULT_PAGE_SIZE, 0);
    }

    @POST
    @Path("/resources/{type}/objects")
    public synchronized Map<String, Object> create(@PathParam("type") String type, Map<String, Object> body)
        throws ServiceException {
        List<Map<String, Object>> objects = objects(body);
        Set<String> ids = new HashSet<>();
        for (Map<String, Object> object : objects) {
            if (object.get("id") != null || object.get("uuid") != null) {
                String id = ResourceStore.idOf(object);
                if (store.get(type, id) != null || !ids.add(id)) {
                    throw new ServiceException(type + " object " + id + " exists", 409);
                }
            }
        }
        List<Map<String, Object>> created = new ArrayList<>();
        for (Map<String, Object> object : objects) {
            created.add(new LinkedHashMap<>(store.put(type, new LinkedHashMap<>(object))));
        }
        return page(created, created.size(), Math.max(created.size(), 1), 0);
    }

    @PUT
    @Path("/resources/{type}/objects")
    public synchronized Map<String, Object> update(@PathParam("type") String type, Map<String, Object> body)
        throws ServiceException {
        List<Map<String, Object>> objects = objects(body);
        List<String> unknown = new ArrayList<>();
        for (Map<String, Object> object : objects) {
            Object id = object.get("id") != null ? object.get("id") : object.get("uuid");
            if (id == null || store.get(type, id.toString()) == null) {
                unknown.add(String.valueOf(id));
            }
        }
        if (!unknown.isEmpty()) {
            throw new ServiceException(type + " objects not found: " + unknown, 404);
        }
        List<Map<String, Object>> updated = new ArrayList<>();
        for (Map<String, Object> object : objects) {
            String id = ResourceStore.idOf(object);
            Map<String, Object> stored = store.get(type, id);
            stored.putAll(object);
            stored.put("id", id);
            store.put(type, stored);
            updated.add(new LinkedHashMap<>(stored));
        }
        return page(updated, updated.size(), Math.max(updated.size(), 1), 0);
    }

    @DEL
    @Path("/resources/{type}/objects")
    public synchronized Map<String, Object> delete(@PathParam("type") String type, @QueryParam("ids") String ids)
        throws ServiceException {
        if (ids == null || ids.trim().isEmpty()) {
            throw new ServiceException("the ids to delete are missing", 400);
        }
        List<Map<String, Object>> deleted = new ArrayList<>();
        for (String id : split(ids)) {
            Map<String, Object> removed = store.remove(type, id);
            if (removed != null) {
                deleted.add(removed);
            }
        }
        return page(deleted, deleted.size(), Math.max(deleted.size(), 1), 0);
    }

    @GET
    @Path("/resources/{type}/statistics")
    public synchronized Map<String, Object> statistics(@PathParam("type") String type,
        @QueryParam("filter") String filter) throws ServiceException {
        Predicate<Map<String, Object>> predicate = filter(filter);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("total", store.of(type).values().stream().filter(predicate).count());
        return answer;
    }

    @GET
    @Path("/resources/{type}/relationships")
    public synchronized Map<String, Object> relationships(@PathParam("type") String type,
        @QueryParam("src_uuids") String srcUuids, @QueryParam("dst_type") String dstType) {
        List<Map<String, Object>> rows = store.relationships(type, split(srcUuids), blankToNull(dstType));
        return page(rows, rows.size(), Math.max(rows.size(), 1), 0);
    }

    @GET
    @Path("/resources/{pair}/relation-objects")
    public synchronized Map<String, Object> relationObjects(@PathParam("pair") String pair,
        @QueryParam("src-ids") String srcIds, @QueryParam("dst-type") String dstType,
        @QueryParam("fields") String fields) throws ServiceException {
        int dash = pair.indexOf('-');
        if (dash <= 0 || dash == pair.length() - 1) {
            throw new ServiceException("relation " + pair + " is not <source type>-<destination type>", 400);
        }
        String srcType = pair.substring(0, dash);
        String dst = blankToNull(dstType) != null ? dstType : pair.substring(dash + 1);
        Map<String, Map<String, Object>> related = new LinkedHashMap<>();
        for (Map<String, Object> rel : store.relationships(srcType, split(srcIds), dst)) {
            Map<String, Object> object = store.get(dst, String.valueOf(rel.get("dst_uuid")));
            if (object != null) {
                related.put(object.get("id").toString(), object);
            }
        }
        List<Map<String, Object>> rows = project(new ArrayList<>(related.values()), fields);
        return page(rows, rows.size(), Math.max(rows.size(), 1), 0);
    }

    @POST
    @Path("/resources/{type}/import")
    public synchronized Map<String, Object> importObjects(@PathParam("type") String type, Map<String, Object> body)
        throws ServiceException {
        List<Map<String, Object>> rows = objects(body);
        List<Map<String, Object>> errors;
        if (ResourceImport.ME.equals(type)) {
            errors = importer.importMes(rows);
        } else if (ResourceImport.TOPOLOGY_LINK.equals(type)) {
            errors = importer.importLinks(rows);
        } else {
            ServiceException e = new ServiceException("resource.type.is.invalid", type + " cannot be imported");
            e.setHttpCode(400);
            throw e;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put(OBJECTS, errors);
        return answer;
    }

    @POST
    @Path("/resources/{type}/export-objects")
    public synchronized Map<String, Object> export(@PathParam("type") String type,
        @QueryParam("filter") String filter, Map<String, Object> body) throws ServiceException {
        String filterText = filter;
        if ((filterText == null || filterText.trim().isEmpty()) && body != null && body.get("filter") != null) {
            filterText = body.get("filter").toString().trim();
            filterText = filterText.isEmpty() || filterText.startsWith("{") ? filterText : "{" + filterText + "}";
        }
        Predicate<Map<String, Object>> predicate = filter(filterText);
        List<Map<String, Object>> rows = store.of(type).values().stream().filter(predicate)
            .collect(Collectors.toList());
        Object fieldsValue = body == null ? null : body.get("fields");
        List<String> fields = fieldsValue == null || "all".equals(fieldsValue.toString().trim())
            ? allAttributes(rows) : Arrays.asList(fieldsValue.toString().split(","));

        String jobId = UUID.randomUUID().toString();
        Map<String, Object> job = new LinkedHashMap<>();
        job.put("jobID", jobId);
        job.put("creationDate", Instant.now().toString());
        File folder = new File(DefaultEnvUtil.getAppShareDir() + File.separator + "pmeresmgmt" + File.separator
            + "export" + File.separator + jobId);
        try {
            Files.createDirectories(folder.toPath());
            try (Writer out = new OutputStreamWriter(Files.newOutputStream(new File(folder, type + "_0.csv").toPath()),
                StandardCharsets.UTF_8); CSVWriter csv = new CSVWriter(out)) {
                csv.writeNext(fields.stream().map(String::trim).toArray(String[]::new));
                for (Map<String, Object> row : rows) {
                    csv.writeNext(fields.stream().map(field -> ObjectFilter.attribute(row, field.trim()))
                        .map(value -> value == null ? "" : value.toString()).toArray(String[]::new));
                }
            }
            job.put("status", "FINISHED");
            job.put("result", folder.getPath());
        } catch (IOException e) {
            job.put("status", "FAILED");
            job.put("result", "cannot write the export: " + e.getMessage());
        }
        jobs.put(jobId, job);
        return new LinkedHashMap<>(job);
    }

    @GET
    @Path("/jobs/{jobId}")
    public synchronized Map<String, Object> job(@PathParam("jobId") String jobId) throws ServiceException {
        Map<String, Object> job = jobs.get(jobId);
        if (job == null) {
            throw new ServiceException("job " + jobId + " not found", 404);
        }
        return new LinkedHashMap<>(job);
    }

    private static Predicate<Map<String, Object>> filter(String filter) throws ServiceException {
        try {
            return ObjectFilter.parse(filter);
        } catch (IllegalArgumentException e) {
            throw new ServiceException(e.getMessage(), 400);
        }
    }

    private List<Map<String, Object>> joins(String joinAttr) throws ServiceException {
        if (joinAttr == null || joinAttr.trim().isEmpty()) {
            return Collections.emptyList();
        }
        try {
            List<Map<String, Object>> joins = MAPPER.readValue(joinAttr,
                new TypeReference<List<Map<String, Object>>>() { });
            for (Map<String, Object> join : joins) {
                join.put("predicate", ObjectFilter.condition((String) join.get("filterDsc"), join.get("filterData")));
                Object refAttr = join.get("refAttr");
                join.put("refAttr", refAttr instanceof String ? ObjectFilter.readMap((String) refAttr, "refAttr")
                    : refAttr == null ? Collections.emptyMap() : refAttr);
            }
            return joins;
        } catch (IOException | IllegalArgumentException | ClassCastException e) {
            throw new ServiceException("invalid joinAttr: " + e.getMessage(), 400);
        }
    }

    /**
     * Whether the row passes every join; adds the matched objects' attributes under their aliases.
     */
    @SuppressWarnings("unchecked")
    private boolean join(Map<String, Object> row, List<Map<String, Object>> joins) {
        for (Map<String, Object> join : joins) {
            Object key = ObjectFilter.attribute(row, String.valueOf(join.get("attr")));
            String refKey = String.valueOf(join.get("refKey"));
            List<Map<String, Object>> refs = store.of(String.valueOf(join.get("refRes"))).values().stream()
                .filter(ref -> key != null && String.valueOf(key).equals(String.valueOf(ref.get(refKey))))
                .collect(Collectors.toList());
            Predicate<Map<String, Object>> predicate = (Predicate<Map<String, Object>>) join.get("predicate");
            Map<String, Object> matched = (refs.isEmpty() ? Collections.singletonList(
                Collections.<String, Object>emptyMap()) : refs).stream().filter(predicate).findFirst().orElse(null);
            if (matched == null) {
                return false;
            }
            if (!matched.isEmpty()) {
                ((Map<String, Object>) join.get("refAttr")).forEach((attr, alias) ->
                    row.put(String.valueOf(alias), matched.get(attr)));
            }
        }
        return true;
    }

    private static List<Map<String, Object>> project(List<Map<String, Object>> rows, String fields) {
        if (fields == null || fields.trim().isEmpty() || "all".equals(fields.trim())) {
            return rows.stream().map(LinkedHashMap::new).collect(Collectors.toList());
        }
        List<Map<String, Object>> projected = new ArrayList<>(rows.size());
        for (Map<String, Object> row : rows) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String field : fields.split(",")) {
                out.put(field.trim(), ObjectFilter.attribute(row, field.trim()));
            }
            projected.add(out);
        }
        return projected;
    }

    private static List<String> allAttributes(List<Map<String, Object>> rows) {
        Set<String> names = new LinkedHashSet<>();
        rows.forEach(row -> names.addAll(row.keySet()));
        return new ArrayList<>(names);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> objects(Map<String, Object> body) throws ServiceException {
        Object objects = body == null ? null : body.get(OBJECTS);
        if (!(objects instanceof List)) {
            throw new ServiceException("the body holds no \"objects\" list", 400);
        }
        for (Object object : (List<Object>) objects) {
            if (!(object instanceof Map)) {
                throw new ServiceException("every entry of \"objects\" must be an object", 400);
            }
        }
        return (List<Map<String, Object>>) objects;
    }

    private static int number(String value, int defaultValue, int min, String name) throws ServiceException {
        if (value == null || value.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            int number = Integer.parseInt(value.trim());
            if (number < min) {
                throw new NumberFormatException();
            }
            return number;
        } catch (NumberFormatException e) {
            throw new ServiceException("invalid " + name + ": " + value, 400);
        }
    }

    private static List<String> split(String ids) {
        if (ids == null) {
            return Collections.emptyList();
        }
        return Arrays.stream(ids.split(",")).map(String::trim).filter(id -> !id.isEmpty())
            .collect(Collectors.toList());
    }

    private static String blankToNull(String value) {
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    private static Map<String, Object> page(List<Map<String, Object>> rows, int total, int pageSize, int pageNum) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("total", total);
        answer.put("pageSize", pageSize);
        answer.put("currentPage", pageNum);
        answer.put("totalPageNum", (total + pageSize - 1) / pageSize);
        answer.put(OBJECTS, rows);
        answer.put("row", total);
        answer.put("data", rows);
        return answer;
    }
}
