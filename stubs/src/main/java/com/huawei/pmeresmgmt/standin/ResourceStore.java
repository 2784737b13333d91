/*
 * Part of the stand-in for the inventory platform's resource store (pmeresmgmt, outside code): the
 * objects of each resource type (ME, TopologyLink, CommonPara, CTP, FTP, osRole, ...) in memory,
 * keyed by their "id" in the order they were created, and the relationships between objects
 * ({"src_type", "src_uuid", "dst_type", "dst_uuid"}). An object of another type relates to the
 * CommonPara objects (the login parameters) that carry its management address: the same "ip_addr".
 * Callers hold the store's lock (synchronized on the store) across a read-modify-write.
 */
package com.huawei.pmeresmgmt.standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

final class ResourceStore {
    static final String COMMON_PARA = "CommonPara";

    static final String IP_ADDR = "ip_addr";

    private final Map<String, Map<String, Map<String, Object>>> objects = new LinkedHashMap<>();

    private final List<Map<String, Object>> relations = new ArrayList<>();

    private LinkTables linkTables;

    void setLinkTables(LinkTables linkTables) {
        this.linkTables = linkTables;
    }

    /**
     * The objects of a type (live view, in creation order).
     */
    Map<String, Map<String, Object>> of(String type) {
        return objects.computeIfAbsent(type, key -> linkTables == null ? new LinkedHashMap<>() : linkTables.load(key));
    }

    Map<String, Object> get(String type, String id) {
        return of(type).get(id);
    }

    /**
     * The id an object is stored under: its "id", else its "uuid", else a new one.
     */
    static String idOf(Map<String, Object> object) {
        Object id = object.get("id") != null ? object.get("id") : object.get("uuid");
        return id == null || id.toString().isEmpty() ? UUID.randomUUID().toString() : id.toString();
    }

    /**
     * Stores the object under its id (set into "id") and returns it.
     */
    Map<String, Object> put(String type, Map<String, Object> object) {
        String id = idOf(object);
        object.put("id", id);
        of(type).put(id, object);
        if (linkTables != null) {
            linkTables.save(type, object);
        }
        return object;
    }

    /**
     * Removes the object and every relationship it takes part in; null when there was none.
     */
    Map<String, Object> remove(String type, String id) {
        Map<String, Object> removed = of(type).remove(id);
        if (removed != null && linkTables != null) {
            linkTables.delete(type, id);
        }
        if (removed != null) {
            relations.removeIf(rel -> type.equals(rel.get("src_type")) && id.equals(rel.get("src_uuid"))
                || type.equals(rel.get("dst_type")) && id.equals(rel.get("dst_uuid")));
        }
        return removed;
    }

    /**
     * The first object of the type whose attributes hold all the given values.
     */
    Map<String, Object> find(String type, Object... attrValues) {
        for (Map<String, Object> object : of(type).values()) {
            boolean all = true;
            for (int i = 0; i + 1 < attrValues.length; i += 2) {
                all &= Objects.equals(object.get(attrValues[i].toString()), attrValues[i + 1]);
            }
            if (all) {
                return object;
            }
        }
        return null;
    }

    void relate(String srcType, String srcId, String dstType, String dstId) {
        Map<String, Object> rel = new LinkedHashMap<>();
        rel.put("src_type", srcType);
        rel.put("src_uuid", srcId);
        rel.put("dst_type", dstType);
        rel.put("dst_uuid", dstId);
        if (!relations.contains(rel)) {
            relations.add(rel);
        }
    }

    /**
     * Drops the relationships from the source object to objects of the destination type.
     */
    void unrelate(String srcType, String srcId, String dstType) {
        for (Iterator<Map<String, Object>> it = relations.iterator(); it.hasNext();) {
            Map<String, Object> rel = it.next();
            if (srcType.equals(rel.get("src_type")) && srcId.equals(rel.get("src_uuid"))
                && dstType.equals(rel.get("dst_type"))) {
                it.remove();
            }
        }
    }

    /**
     * The relationships from the given source objects to objects of the destination type (any
     * type when null): the stored ones, then those to the CommonPara objects of the same address.
     */
    List<Map<String, Object>> relationships(String srcType, Collection<String> srcIds, String dstType) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> rel : relations) {
            if (srcType.equals(rel.get("src_type")) && srcIds.contains(rel.get("src_uuid"))
                && (dstType == null || dstType.equals(rel.get("dst_type")))) {
                found.add(new LinkedHashMap<>(rel));
            }
        }
        if (!COMMON_PARA.equals(srcType) && (dstType == null || COMMON_PARA.equals(dstType))) {
            for (String srcId : srcIds) {
                Map<String, Object> src = get(srcType, srcId);
                Object ip = src == null ? null : src.get(IP_ADDR);
                if (ip == null) {
                    continue;
                }
                for (Map<String, Object> para : of(COMMON_PARA).values()) {
                    if (ip.equals(para.get(IP_ADDR))) {
                        Map<String, Object> rel = new LinkedHashMap<>();
                        rel.put("src_type", srcType);
                        rel.put("src_uuid", srcId);
                        rel.put("dst_type", COMMON_PARA);
                        rel.put("dst_uuid", para.get("id"));
                        found.add(rel);
                    }
                }
            }
        }
        return found;
    }

    /**
     * The ids of the objects of a type whose attribute holds one of the values.
     */
    List<String> idsWhere(String type, String attr, Set<?> values) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> object : of(type).values()) {
            if (values.contains(object.get(attr))) {
                ids.add(object.get("id").toString());
            }
        }
        return ids;
    }
}
