/*
 * Part of the stand-in for the inventory platform's resource store (pmeresmgmt, outside code): the
 * batch import of checked template rows into the store, row by row in the given order. Each row
 * carries "rowIndex" and "importType" ("create", "update" or "delete"); a row that cannot be applied
 * gives an error {"rowIndex", "showName", "errorCodes": [code]} with the template's error codes and
 * changes nothing.
 * ME import rows are MEs (no "tpshowname") or their termination points (TPs): an ME is named by
 * "meshowname" and stored as an ME object (showname, ip_addr, location, manufacturer, type,
 * product_name, product_version, os_version, meservicetype, source); its role "merole" is kept as
 * the osRole object {osID: the ME's id, name: role}. A TP belongs to the ME named in its row and is
 * stored as an FTP when its name starts with "Eth-Trunk" (its "membertpname" lists the member CTPs
 * of the same ME, kept as FTP-to-CTP relationships), else as a CTP (showname, description, idx,
 * ip_addr, meid). Deleting an ME deletes its TPs, role and topology links.
 * TopologyLink import rows name the link ("showname") and its ends by ME name (aendme, zendme, with
 * the optional addresses aip, zip) and TP name (aend, zend); the stored link holds the ends' ids.
 */
package com.huawei.pmeresmgmt.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ResourceImport {
    static final String ME = "ME";

    static final String TOPOLOGY_LINK = "TopologyLink";

    static final String CTP = "CTP";

    static final String FTP = "FTP";

    static final String OS_ROLE = "osRole";

    private static final String CREATE = "create";

    private static final String UPDATE = "update";

    private static final String DELETE = "delete";

    private static final String SHOWNAME = "showname";

    private static final String TRUNK_PREFIX = "Eth-Trunk";

    /**
     * Template columns of an ME row and the ME attributes they set.
     */
    private static final String[][] ME_COLUMNS = {
        {"meip_addr", "ip_addr"}, {"location", "location"}, {"manufacturer", "manufacturer"}, {"type", "type"},
        {"product_name", "product_name"}, {"product_version", "product_version"}, {"os_version", "os_version"},
        {"meservicetype", "meservicetype"}, {"source", "source"}};

    private static final String[][] TP_COLUMNS = {
        {"tpdescription", "description"}, {"tpidx", "idx"}, {"tpip_addr", "ip_addr"}};

    private static final String[][] LINK_COLUMNS = {
        {"linktype", "linktype"}, {"endtype", "endtype"}, {"source", "source"}};

    private final ResourceStore store;

    ResourceImport(ResourceStore store) {
        this.store = store;
    }

    /**
     * Imports ME and TP rows; the errors of the rows not applied.
     */
    List<Map<String, Object>> importMes(List<Map<String, Object>> rows) {
        List<Map<String, Object>> errors = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            String code = isBlank(text(row, "tpshowname")) ? applyMe(row) : applyTp(row);
            if (code != null) {
                String name = isBlank(text(row, "tpshowname")) ? text(row, "meshowname") : text(row, "tpshowname");
                errors.add(error(row, name, code));
            }
        }
        return errors;
    }

    /**
     * Imports topology link rows; the errors of the rows not applied.
     */
    List<Map<String, Object>> importLinks(List<Map<String, Object>> rows) {
        List<Map<String, Object>> errors = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            String code = applyLink(row);
            if (code != null) {
                errors.add(error(row, text(row, SHOWNAME), code));
            }
        }
        return errors;
    }

    private String applyMe(Map<String, Object> row) {
        String type = text(row, "importType");
        String name = text(row, "meshowname");
        Map<String, Object> me = store.find(ME, SHOWNAME, name);
        String ip = text(row, "meip_addr");
        if (CREATE.equals(type)) {
            if (me != null) {
                return "me.name.duplicate";
            }
            if (!isBlank(ip) && store.find(ME, ResourceStore.IP_ADDR, ip) != null) {
                return "me.ip.duplicate";
            }
            me = new LinkedHashMap<>();
            me.put(SHOWNAME, name);
            copy(row, me, ME_COLUMNS);
            store.put(ME, me);
            setRole(me, text(row, "merole"));
            return null;
        }
        if (me == null) {
            return UPDATE.equals(type) || DELETE.equals(type) ? "me.name.invalid" : "import.type.invalid";
        }
        if (UPDATE.equals(type)) {
            Map<String, Object> owner = isBlank(ip) ? null : store.find(ME, ResourceStore.IP_ADDR, ip);
            if (owner != null && owner != me) {
                return "me.ip.duplicate";
            }
            copy(row, me, ME_COLUMNS);
            setRole(me, text(row, "merole"));
            return null;
        }
        if (DELETE.equals(type)) {
            deleteMe(me.get("id").toString());
            return null;
        }
        return "import.type.invalid";
    }

    private void setRole(Map<String, Object> me, String role) {
        if (isBlank(role)) {
            return;
        }
        Map<String, Object> osRole = store.find(OS_ROLE, "osID", me.get("id"));
        if (osRole == null) {
            osRole = new LinkedHashMap<>();
            osRole.put("osID", me.get("id"));
        }
        osRole.put("name", role);
        store.put(OS_ROLE, osRole);
    }

    private void deleteMe(String meId) {
        for (String tpType : Arrays.asList(CTP, FTP)) {
            for (String tpId : store.idsWhere(tpType, "meid", Collections.singleton(meId))) {
                store.remove(tpType, tpId);
            }
        }
        for (String roleId : store.idsWhere(OS_ROLE, "osID", Collections.singleton(meId))) {
            store.remove(OS_ROLE, roleId);
        }
        Set<String> ends = Collections.singleton(meId);
        Set<String> links = new HashSet<>(store.idsWhere(TOPOLOGY_LINK, "aendme", ends));
        links.addAll(store.idsWhere(TOPOLOGY_LINK, "zendme", ends));
        links.forEach(linkId -> store.remove(TOPOLOGY_LINK, linkId));
        store.remove(ME, meId);
    }

    private String applyTp(Map<String, Object> row) {
        String type = text(row, "importType");
        Map<String, Object> me = store.find(ME, SHOWNAME, text(row, "meshowname"));
        if (me == null) {
            return "me.name.invalid";
        }
        String meId = me.get("id").toString();
        String name = text(row, "tpshowname");
        String tpType = name.startsWith(TRUNK_PREFIX) ? FTP : CTP;
        Map<String, Object> tp = findTp(meId, name);
        if (CREATE.equals(type)) {
            if (tp != null) {
                return "tp.name.duplicate";
            }
            tp = new LinkedHashMap<>();
            tp.put(SHOWNAME, name);
            tp.put("meid", meId);
        } else if (tp == null) {
            return UPDATE.equals(type) || DELETE.equals(type) ? "tp.name.invalid" : "import.type.invalid";
        } else if (DELETE.equals(type)) {
            store.remove(tpType, tp.get("id").toString());
            return null;
        } else if (!UPDATE.equals(type)) {
            return "import.type.invalid";
        }
        List<String> members = new ArrayList<>();
        if (FTP.equals(tpType) && !isBlank(text(row, "membertpname"))) {
            for (String member : text(row, "membertpname").split(",")) {
                Map<String, Object> ctp = store.find(CTP, "meid", meId, SHOWNAME, member.trim());
                if (ctp == null) {
                    return "tp.member.name.invalid";
                }
                members.add(ctp.get("id").toString());
            }
        }
        copy(row, tp, TP_COLUMNS);
        store.put(tpType, tp);
        if (FTP.equals(tpType) && !members.isEmpty()) {
            String ftpId = tp.get("id").toString();
            store.unrelate(FTP, ftpId, CTP);
            members.forEach(ctpId -> store.relate(FTP, ftpId, CTP, ctpId));
        }
        return null;
    }

    private Map<String, Object> findTp(String meId, String name) {
        Map<String, Object> tp = store.find(CTP, "meid", meId, SHOWNAME, name);
        return tp != null ? tp : store.find(FTP, "meid", meId, SHOWNAME, name);
    }

    private String applyLink(Map<String, Object> row) {
        String type = text(row, "importType");
        Map<String, Object> link = store.find(TOPOLOGY_LINK, SHOWNAME, text(row, SHOWNAME));
        if (DELETE.equals(type)) {
            if (link == null) {
                return "link.name.invalid";
            }
            store.remove(TOPOLOGY_LINK, link.get("id").toString());
            return null;
        }
        if (CREATE.equals(type)) {
            if (link != null) {
                return "tl.name.exist";
            }
            link = new LinkedHashMap<>();
            link.put(SHOWNAME, text(row, SHOWNAME));
        } else if (!UPDATE.equals(type)) {
            return "import.type.invalid";
        } else if (link == null) {
            return "link.name.invalid";
        }
        Map<String, Object> ends = new LinkedHashMap<>();
        String code = resolveEnd(row, "aendme", "aip", "aend", "source", ends);
        if (code == null) {
            code = resolveEnd(row, "zendme", "zip", "zend", "sink", ends);
        }
        if (code != null) {
            return code;
        }
        copy(row, link, LINK_COLUMNS);
        link.putAll(ends);
        store.put(TOPOLOGY_LINK, link);
        return null;
    }

    /**
     * Finds one end's ME (by name, checked against the address when given) and TP, and puts their
     * ids under the ME and TP columns; the error code of the end ("source" or "sink") otherwise.
     */
    private String resolveEnd(Map<String, Object> row, String meColumn, String ipColumn, String tpColumn,
        String side, Map<String, Object> ends) {
        Map<String, Object> me = store.find(ME, SHOWNAME, text(row, meColumn));
        if (me == null) {
            return side + ".me.name.invalid";
        }
        String ip = text(row, ipColumn);
        if (!isBlank(ip) && !ip.equals(me.get(ResourceStore.IP_ADDR))) {
            return side + ".ip.invalid";
        }
        Map<String, Object> tp = findTp(me.get("id").toString(), text(row, tpColumn));
        if (tp == null) {
            return side + ".tp.name.invalid";
        }
        ends.put(meColumn, me.get("id"));
        ends.put(tpColumn, tp.get("id"));
        return null;
    }

    private static void copy(Map<String, Object> row, Map<String, Object> target, String[][] columns) {
        for (String[] column : columns) {
            String value = text(row, column[0]);
            if (!isBlank(value)) {
                target.put(column[1], value);
            }
        }
    }

    private static Map<String, Object> error(Map<String, Object> row, String name, String code) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("rowIndex", row.get("rowIndex"));
        error.put("showName", name);
        error.put("errorCodes", new ArrayList<>(Collections.singletonList(code)));
        return error;
    }

    private static String text(Map<String, Object> row, String column) {
        Object value = row.get(column);
        return value == null ? null : value.toString();
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
