/*
 * Bundles an object export request: the query that selects objects, an optional mapping onto a
 * target model, and the export settings. The two-argument constructor leaves mapping null, so code
 * reading it must allow for an export without a mapping.
 */
package com.huawei.nce.analyzer.inv.model;

public class ObjectExportParam {



    // query
    private ObjectExportQueryParam query;

    // mapping
    private ObjectMapping mapping;

    // export
    private ExportConfig export;

    public ObjectExportParam(ObjectExportQueryParam query, ExportConfig export) {
        this.query = query;
        this.export = export;
    }

    public ObjectExportQueryParam getQuery() {
        return query;
    }

    public ObjectMapping getMapping() {
        return mapping;
    }

    public ExportConfig getExport() {
        return export;
    }

    public void setQuery(ObjectExportQueryParam query) {
        this.query = query;
    }

    public void setMapping(ObjectMapping mapping) {
        this.mapping = mapping;
    }

    public void setExport(ExportConfig export) {
        this.export = export;
    }

    /**
     * Full form, used when a target-model mapping is wanted.
     */
    public ObjectExportParam(ObjectExportQueryParam query, ObjectMapping mapping, ExportConfig export) {
        this.query = query;
        this.mapping = mapping;
        this.export = export;
    }
}
