package com.huawei.nce.common.database.init.dict;

import com.huawei.nce.common.database.init.common.DataSourceMeta;

import java.util.List;

/**
 * Abstract Class AbstractSchemaLoader
 *
 */
public abstract class AbstractSchemaLoader {
    /**
     * The loader holds these references as given. getTableSequence returns the caller's list
     * itself, so changes made through either side are visible to both.
     */
    protected final DataSourceMeta dsMeta;

    protected final Schema schema;

    protected final List<String> tableSequence;

    /**
     * Abstract Function access table and Indexes Information
     */
    public abstract void load();

    /**
     * Constructor
     *
     * @param dsMeta        DataSourceMeta
     * @param schema        Schema
     * @param tableSequence List<String>
     */
    public AbstractSchemaLoader(DataSourceMeta dsMeta, Schema schema, List<String> tableSequence) {
        this.dsMeta = dsMeta;
        this.schema = schema;
        this.tableSequence = tableSequence;
    }

    public DataSourceMeta getDsMeta() {
        return dsMeta;
    }

    public Schema getSchema() {
        return schema;
    }

    public List<String> getTableSequence() {
        return tableSequence;
    }
}
