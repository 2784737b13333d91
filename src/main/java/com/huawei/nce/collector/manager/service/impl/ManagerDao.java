/*
 * Stores and reads the manager's data through a JdbcTemplate built on the injected DataSource,
 * with one shared Jackson mapper for JSON. Documents are rows keyed by kind and id that also hold
 * an owner and a millisecond update time, and lists of them come back ordered by that time. System
 * configuration is plain strings keyed by type and key. Objects are converted to JSON text by json
 * and back by read, and both turn Jackson failures into ServiceException, so callers see one
 * exception type.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * The manager's tables (schema/056_service.sql). Most of what the manager keeps is a JSON document
 * of its kind (agent, connector, collection instance, pipeline, plugin, ...) under an id and an
 * owner; requests, protocols, connection states, system configuration and packet statistics have
 * tables of their own.
 */
@Component
public class ManagerDao {
    /**
     * The delegates in this package also use this mapper. Unknown properties are ignored on read,
     * so stored JSON with extra fields still loads. Objects with no properties write as {} instead
     * of failing.
     */
    static final ObjectMapper MAPPER = new ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    private final JdbcTemplate jdbc;

    @Autowired
    public ManagerDao(DataSource dataSource) {
        this.jdbc = new JdbcTemplate(dataSource);
    }

    /**
     * Package-private access to the raw template, used by the health check for its own query.
     */
    JdbcTemplate jdbc() {
        return jdbc;
    }

    /**
     * Stores a document, replacing the one of the same kind and id
     */
    public void putDoc(String type, String id, String owner, Object content) throws ServiceException {
        // The content is serialized before the statement runs, so a serialization failure throws
        // ServiceException and nothing is written. update_time is set to now, so rewriting a
        // document moves it to the end of the listDocs order.
        jdbc.update("REPLACE INTO ucm_document (doc_type, doc_id, owner, content, update_time) VALUES (?, ?, ?, ?, ?)",
            type, id, owner, json(content), System.currentTimeMillis());
    }

    public <T> T getDoc(String type, String id, Class<T> clazz) throws ServiceException {
        List<String> rows = jdbc.queryForList("SELECT content FROM ucm_document WHERE doc_type = ? AND doc_id = ?",
            String.class, type, id);
        // A missing document gives null rather than an exception. If several rows match, only the
        // first is read.
        return rows.isEmpty() ? null : read(rows.get(0), clazz);
    }

    public <T> List<T> listDocs(String type, Class<T> clazz) throws ServiceException {
        // doc_id breaks ties between documents written in the same millisecond, so the order is
        // stable.
        return readAll(jdbc.queryForList("SELECT content FROM ucm_document WHERE doc_type = ? ORDER BY update_time,"
            + " doc_id", String.class, type), clazz);
    }

    /**
     * Same ordering as the listing by kind alone, limited to one owner; an unknown owner gives an
     * empty list.
     */
    public <T> List<T> listDocs(String type, String owner, Class<T> clazz) throws ServiceException {
        return readAll(jdbc.queryForList("SELECT content FROM ucm_document WHERE doc_type = ? AND owner = ?"
            + " ORDER BY update_time, doc_id", String.class, type, owner), clazz);
    }

    public boolean deleteDoc(String type, String id) {
        // True when at least one row was removed, false for an id that is not stored.
        return jdbc.update("DELETE FROM ucm_document WHERE doc_type = ? AND doc_id = ?", type, id) > 0;
    }

    /**
     * Returns how many rows were removed, 0 when the owner has none of that kind.
     */
    public int deleteDocs(String type, String owner) {
        return jdbc.update("DELETE FROM ucm_document WHERE doc_type = ? AND owner = ?", type, owner);
    }

    /**
     * A system configuration value, null when it is not set
     */
    public String getConfig(String type, String key) {
        List<String> values = jdbc.queryForList("SELECT config_value FROM ucm_system_config WHERE config_type = ?"
            + " AND config_key = ?", String.class, type, key);
        // Only the first value is returned if more than one row matches.
        return values.isEmpty() ? null : values.get(0);
    }

    public void setConfig(String type, String key, String value) {
        // Overwrites any value already stored for the same type and key.
        jdbc.update("REPLACE INTO ucm_system_config (config_type, config_key, config_value) VALUES (?, ?, ?)", type,
            key, value);
    }

    /**
     * Each map holds the config_key and config_value columns of one row, sorted by key.
     */
    public List<Map<String, Object>> configsOfType(String type) {
        return jdbc.queryForList("SELECT config_key, config_value FROM ucm_system_config WHERE config_type = ?"
            + " ORDER BY config_key", type);
    }

    static String json(Object content) throws ServiceException {
        try {
            return MAPPER.writeValueAsString(content);
        } catch (JsonProcessingException e) {
            throw new ServiceException(e);
        }
    }

    static <T> T read(String content, Class<T> clazz) throws ServiceException {
        try {
            return MAPPER.readValue(content, clazz);
        } catch (IOException e) {
            // The message names the target class, for example "stored AgentInfo is not readable: "
            // followed by the parser's message.
            throw new ServiceException("stored " + clazz.getSimpleName() + " is not readable: " + e.getMessage());
        }
    }

    /**
     * One unreadable row fails the whole list. Empty input gives an empty list.
     */
    private static <T> List<T> readAll(List<String> contents, Class<T> clazz) throws ServiceException {
        List<T> result = new ArrayList<>();
        for (String content : contents) {
            result.add(read(content, clazz));
        }
        return result;
    }
}
