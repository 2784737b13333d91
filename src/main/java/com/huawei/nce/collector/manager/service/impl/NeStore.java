/*
 * Stores NE data through ManagerDao's JDBC access: base records as JSON by uuid, login parameters
 * as JSON by uuid and kind, and connection states by uuid and protocol. Every write is a REPLACE
 * INTO stamped with the current time, so a save replaces any row that clashes on a unique key.
 * Listed secret properties are encrypted before login parameters are written and decrypted when
 * they are read back.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.collector.common.encrypt.CipherManagerProxy;
import com.huawei.nce.collector.manager.service.model.BaseProtocolParam;
import com.huawei.nce.collector.manager.service.model.CliProtocolParam;
import com.huawei.nce.collector.manager.service.model.NeBaseInfoWithExt;
import com.huawei.nce.collector.manager.service.model.NeProtocolInfoForV3;
import com.huawei.nce.collector.manager.service.model.NeProtocolStatus;
import com.huawei.nce.collector.manager.service.model.SnmpProtocolParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The NEs the manager collects from: base information (table ucm_ne), login parameters per protocol
 * kind, SNMP or CLI (ucm_ne_protocol, secrets encrypted with the platform cipher), and the
 * connection state per protocol as the connectors last saw it (ucm_ne_connection).
 */
@Component
public class NeStore {
    /**
     * Value stored in protocol_kind; any kind other than this is read back as CLI.
     */
    static final String SNMP = "snmp";

    /**
     * Single kind for SSH and TELNET parameters, so an NE holds at most one CLI row per save.
     */
    static final String CLI = "cli";

    /**
     * JSON property names whose values are stored encrypted; all other properties are stored as
     * given.
     */
    private static final List<String> SECRETS = Arrays.asList("psKey", "readCommunity", "writeCommunity", "authPwd",
        "encryptPwd");

    @Autowired
    private ManagerDao dao;

    public void saveNe(NeBaseInfoWithExt ne) throws ServiceException {
        // ip and group_id are stored beside the content column, but getNe and allNes rebuild the
        // NE from content alone.
        dao.jdbc().update("REPLACE INTO ucm_ne (ne_uuid, ip, group_id, content, update_time) VALUES (?, ?, ?, ?, ?)",
            ne.getUuid(), ne.getIp(), ne.getGroupId(), ManagerDao.json(ne), System.currentTimeMillis());
    }

    public NeBaseInfoWithExt getNe(String neUuid) throws ServiceException {
        List<String> rows = dao.jdbc().queryForList("SELECT content FROM ucm_ne WHERE ne_uuid = ?", String.class,
            neUuid);
        // An unknown uuid yields no rows and so returns null.
        return rows.isEmpty() ? null : ManagerDao.read(rows.get(0), NeBaseInfoWithExt.class);
    }

    /**
     * Every NE, in the order of their uuids
     */
    public List<NeBaseInfoWithExt> allNes() throws ServiceException {
        List<NeBaseInfoWithExt> nes = new ArrayList<>();
        for (String content : dao.jdbc().queryForList("SELECT content FROM ucm_ne ORDER BY ne_uuid", String.class)) {
            nes.add(ManagerDao.read(content, NeBaseInfoWithExt.class));
        }
        return nes;
    }

    /**
     * The NEs of some uuids that the manager holds, in the order asked
     */
    public List<NeBaseInfoWithExt> nes(Collection<String> neUuids) throws ServiceException {
        List<NeBaseInfoWithExt> nes = new ArrayList<>();
        for (String neUuid : neUuids) {
            // Runs one query per uuid; unknown uuids are skipped and a repeated uuid is loaded
            // twice.
            NeBaseInfoWithExt ne = getNe(neUuid);
            if (ne != null) {
                nes.add(ne);
            }
        }
        return nes;
    }

    /**
     * The login parameters of an NE, secrets decrypted; kinds not configured are null
     */
    public NeProtocolInfoForV3 getProtocols(String neUuid) throws ServiceException {
        NeProtocolInfoForV3 info = new NeProtocolInfoForV3();
        for (Map<String, Object> row : dao.jdbc().queryForList("SELECT protocol_kind, content FROM ucm_ne_protocol"
            + " WHERE ne_uuid = ?", neUuid)) {
            // The row is read as a tree so that secrets can be decrypted in place before binding
            // to the typed parameter.
            ObjectNode node = (ObjectNode) ManagerDao.read((String) row.get("content"), ObjectNode.class);
            for (String secret : SECRETS) {
                if (node.hasNonNull(secret)) {
                    char[] plain = CipherManagerProxy.decryptFromStr(node.get(secret).asText());
                    // A null decryption result leaves the property null.
                    node.put(secret, plain == null ? null : new String(plain));
                }
            }
            // Any kind other than snmp is read as CLI. SNMP always gets type SNMP, while CLI keeps
            // its stored type or defaults to SSH.
            if (SNMP.equals(row.get("protocol_kind"))) {
                SnmpProtocolParam snmp = ManagerDao.MAPPER.convertValue(node, SnmpProtocolParam.class);
                snmp.setType(BaseProtocolParam.TypeEnum.SNMP);
                info.setSnmp(snmp);
            } else {
                CliProtocolParam cli = ManagerDao.MAPPER.convertValue(node, CliProtocolParam.class);
                if (cli.getType() == null) {
                    cli.setType(BaseProtocolParam.TypeEnum.SSH);
                }
                info.setCli(cli);
            }
        }
        return info;
    }

    /**
     * Sets the login parameters of an NE; a kind left null keeps what is configured
     */
    public void setProtocols(String neUuid, NeProtocolInfoForV3 info) throws ServiceException {
        if (info.getSnmp() != null) {
            saveProtocol(neUuid, SNMP, info.getSnmp());
        }
        if (info.getCli() != null) {
            saveProtocol(neUuid, CLI, info.getCli());
        }
    }

    /**
     * Removes login parameters of an NE
     *
     * @param neUuid NE
     * @param kind snmp or cli, null for both
     * @return how many were removed
     */
    public int deleteProtocols(String neUuid, String kind) {
        // Returns the number of rows deleted, so 0 for an NE that has none.
        return kind == null ? dao.jdbc().update("DELETE FROM ucm_ne_protocol WHERE ne_uuid = ?", neUuid)
            : dao.jdbc().update("DELETE FROM ucm_ne_protocol WHERE ne_uuid = ? AND protocol_kind = ?", neUuid, kind);
    }

    /**
     * The uuids of the NEs that have login parameters of a kind, in order
     */
    public List<String> nesWithProtocol(String kind) {
        return dao.jdbc().queryForList("SELECT ne_uuid FROM ucm_ne_protocol WHERE protocol_kind = ? ORDER BY ne_uuid",
            String.class, kind);
    }

    public void setConnection(String neUuid, NeProtocolStatus status) {
        // The type and state names are stored, so both must be non-null; updateNeConnection skips
        // entries lacking either.
        dao.jdbc().update("REPLACE INTO ucm_ne_connection (ne_uuid, protocol, status, error_code, error_msg,"
                + " update_time) VALUES (?, ?, ?, ?, ?, ?)", neUuid, status.getType().name(), status.getStatus().name(),
            status.getErrorCode(), status.getErrorMsg(), System.currentTimeMillis());
    }

    /**
     * The connection states of an NE by protocol
     */
    public Map<String, NeProtocolStatus> connections(String neUuid) {
        Map<String, NeProtocolStatus> statuses = new LinkedHashMap<>();
        for (Map<String, Object> row : dao.jdbc().queryForList("SELECT * FROM ucm_ne_connection WHERE ne_uuid = ?"
            + " ORDER BY protocol", neUuid)) {
            NeProtocolStatus status = new NeProtocolStatus();
            // Stored names are turned back into enums, and entries are keyed by protocol name in
            // protocol order.
            status.setType(NeProtocolStatus.TypeEnum.valueOf((String) row.get("protocol")));
            status.setStatus(NeProtocolStatus.StatusEnum.valueOf((String) row.get("status")));
            status.setErrorCode((String) row.get("error_code"));
            status.setErrorMsg((String) row.get("error_msg"));
            statuses.put(status.getType().name(), status);
        }
        return statuses;
    }

    public int deleteConnections(String neUuid) {
        return dao.jdbc().update("DELETE FROM ucm_ne_connection WHERE ne_uuid = ?", neUuid);
    }

    private void saveProtocol(String neUuid, String kind, Object param) throws ServiceException {
        // Converts the parameter to a tree so that secret properties can be swapped without
        // changing the caller's object.
        ObjectNode node = ManagerDao.MAPPER.valueToTree(param);
        for (String secret : SECRETS) {
            if (node.hasNonNull(secret)) {
                String encrypted = CipherManagerProxy.encryptToString(node.get(secret).asText().toCharArray());
                // A failed encryption throws before anything is written, so the stored row stays
                // as it was.
                if (encrypted == null) {
                    throw new ServiceException("the login parameters of " + neUuid + " can not be encrypted");
                }
                node.put(secret, encrypted);
            }
        }
        dao.jdbc().update("REPLACE INTO ucm_ne_protocol (ne_uuid, protocol_kind, content, update_time)"
            + " VALUES (?, ?, ?, ?)", neUuid, kind, ManagerDao.json(node), System.currentTimeMillis());
    }
}
