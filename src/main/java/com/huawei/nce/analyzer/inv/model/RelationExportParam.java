/*
 * Bundles a relation export request: a RelationQueryParam naming the relation and version, and the
 * export settings, both supplied to the only constructor.
 */
package com.huawei.nce.analyzer.inv.model;

public class RelationExportParam {

    // query
    private RelationQueryParam query;

    // export
    private ExportConfig export;

    public void setQuery(RelationQueryParam query) {
        this.query = query;
    }

    public void setExport(ExportConfig export) {
        this.export = export;
    }

    public RelationQueryParam getQuery() {
        return query;
    }

    public ExportConfig getExport() {
        return export;
    }

    public RelationExportParam(RelationQueryParam query, ExportConfig export) {
        this.query = query;
        this.export = export;
    }
}
