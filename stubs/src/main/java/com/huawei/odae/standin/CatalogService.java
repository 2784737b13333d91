/*
 * Stand-in for the analytics platform's package catalog service (nscfrtcatalogservice, outside
 * code), served by this program's REST host. It keeps the uploaded packages in memory: upload
 * (the name and version come from a file name "<name>-<version>.zip", else the name is the file
 * name without ".zip"), list with a "name::<value>" condition and paging, download, and the
 * active/deactive actions, which set the package status to "Active" or "Deactive". There is no
 * engine behind it: an active package lists as "Running" while the pipeline manager stand-in has a
 * running pipeline of the same application name.
 * Answers are {"result": "OK"|"ERROR", "message": ..., "entity": ...}.
 */
package com.huawei.odae.standin;

import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.QueryParam;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Packages sit in one map keyed by pkgId, guarded by the instance lock. A second upload of a name
 * is refused unless policy is force or the body sets override, and then keeps the old pkgId; the
 * version follows the last dash, so "app-1.2.zip" gives app and 1.2, while "-x.zip" keeps "-x" as
 * the name. Listing matches the name exactly, sorts newest first only for sort "-operTime", and
 * pages from index (page-1)*size, the size defaulting to all: five packages at size 2, page 3 give
 * the fifth alone and totalPageNo 3. Download marks the file override true, the flag upload
 * accepts; the version 2 action stores the content whenever the package exists, even after an
 * unknown action.
 */
@Component
@Path("/rest/nscfrtcatalogservice")
public class CatalogService {
    private final Map<String, Map<String, Object>> packages = new LinkedHashMap<>();

    @Autowired(required = false)
    private PipelineMgrService pipelineMgr;

    @POST
    @Path("/v1/package")
    public synchronized Map<String, Object> upload(@QueryParam("policy") String policy, Map<String, Object> file) {
        String fileName = file == null ? null : (String) file.get("fileName");
        if (fileName == null || fileName.isEmpty() || file.get("fileStr") == null) {
            return answer("ERROR", "package file is empty", null);
        }
        String base = fileName.toLowerCase(Locale.ROOT).endsWith(".zip")
            ? fileName.substring(0, fileName.length() - ".zip".length()) : fileName;
        int dash = base.lastIndexOf('-');
        String name = dash > 0 ? base.substring(0, dash) : base;
        String version = dash > 0 ? base.substring(dash + 1) : "";
        Map<String, Object> existing = findByName(name);
        boolean override = "force".equalsIgnoreCase(policy) || Boolean.TRUE.equals(file.get("override"));
        if (existing != null && !override) {
            return answer("ERROR", "package " + name + " exists", null);
        }
        Map<String, Object> pkg = new LinkedHashMap<>();
        pkg.put("pkgId", existing != null ? existing.get("pkgId") : UUID.randomUUID().toString());
        pkg.put("name", name);
        pkg.put("version", version);
        pkg.put("status", "Uploaded");
        pkg.put("operTime", System.currentTimeMillis());
        pkg.put("fileName", fileName);
        pkg.put("fileStr", file.get("fileStr"));
        pkg.put("fileType", file.get("fileType") == null ? "base64" : file.get("fileType"));
        packages.put((String) pkg.get("pkgId"), pkg);
        return answer("OK", "", info(pkg));
    }

    @GET
    @Path("/v1/packages")
    public synchronized Map<String, Object> list(@QueryParam("condition") String condition,
        @QueryParam("page-no") Integer pageNo, @QueryParam("page-size") Integer pageSize,
        @QueryParam("sort") String sort) {
        String name = condition != null && condition.startsWith("name::") ? condition.substring("name::".length())
            : null;
        List<Map<String, Object>> all = packages.values().stream()
            .filter(pkg -> name == null || name.equals(pkg.get("name")))
            .collect(Collectors.toList());
        if ("-operTime".equals(sort)) {
            all.sort(Comparator.comparingLong((Map<String, Object> pkg) -> (Long) pkg.get("operTime")).reversed());
        }
        int size = pageSize == null || pageSize <= 0 ? Math.max(1, all.size()) : pageSize;
        int page = pageNo == null || pageNo <= 0 ? 1 : pageNo;
        List<Map<String, Object>> entity = new ArrayList<>();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            entity.add(info(all.get(i)));
        }
        Map<String, Object> result = answer("OK", "", entity);
        result.put("totalNum", all.size());
        result.put("pageSize", size);
        result.put("currentPage", page);
        result.put("totalPageNo", (all.size() + size - 1) / size);
        return result;
    }

    @GET
    @Path("/v1/package/{pkgId}")
    public synchronized Map<String, Object> download(@PathParam("pkgId") String pkgId) {
        Map<String, Object> pkg = packages.get(pkgId);
        if (pkg == null) {
            return answer("ERROR", "package " + pkgId + " not found", null);
        }
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("fileName", pkg.get("fileName"));
        file.put("fileStr", pkg.get("fileStr"));
        file.put("fileType", pkg.get("fileType"));
        file.put("override", true);
        return answer("OK", "", file);
    }

    @POST
    @Path("/v1/package/{pkgId}/{action}")
    public synchronized Map<String, Object> action(@PathParam("pkgId") String pkgId,
        @PathParam("action") String action) {
        return setStatus(pkgId, action);
    }

    /**
     * The version 2 action also carries the package settings as {"content": "<json>"}; they are
     * kept with the package.
     */
    @POST
    @Path("/v2/package/{pkgId}/{action}")
    public synchronized Map<String, Object> actionWithContent(@PathParam("pkgId") String pkgId,
        @PathParam("action") String action, Map<String, Object> body) {
        Map<String, Object> result = setStatus(pkgId, action);
        if (packages.containsKey(pkgId) && body != null) {
            packages.get(pkgId).put("content", body.get("content"));
        }
        return result;
    }

    private Map<String, Object> setStatus(String pkgId, String action) {
        Map<String, Object> pkg = packages.get(pkgId);
        if (pkg == null) {
            return answer("ERROR", "package " + pkgId + " not found", null);
        }
        String verb = action == null ? "" : action.toLowerCase(Locale.ROOT);
        if ("active".equals(verb)) {
            pkg.put("status", "Active");
        } else if ("deactive".equals(verb)) {
            pkg.put("status", "Deactive");
        } else {
            return answer("ERROR", "unknown action " + action, null);
        }
        pkg.put("operTime", System.currentTimeMillis());
        return answer("OK", "", info(pkg));
    }

    private Map<String, Object> findByName(String name) {
        return packages.values().stream().filter(pkg -> name.equals(pkg.get("name"))).findFirst().orElse(null);
    }

    private Map<String, Object> info(Map<String, Object> pkg) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[] {"pkgId", "name", "version", "status", "operTime"}) {
            info.put(key, pkg.get(key));
        }
        if ("Active".equals(pkg.get("status")) && pipelineMgr != null && pipelineMgr.isRunning((String) pkg.get("name"))) {
            info.put("status", "Running");
        }
        return info;
    }

    private static Map<String, Object> answer(String result, String message, Object entity) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", result);
        answer.put("message", message);
        answer.put("entity", entity);
        return answer;
    }
}
