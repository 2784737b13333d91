/*
 * Wraps a single TextExportConfig, set by the constructor or setText and read through getText.
 */
package com.huawei.nce.analyzer.inv.model;

public class ExportConfig {
    private TextExportConfig text;

    public TextExportConfig getText() {
        return text;
    }

    public void setText(TextExportConfig text) {
        this.text = text;
    }

    public ExportConfig(TextExportConfig text) {
        this.text = text;
    }
}
