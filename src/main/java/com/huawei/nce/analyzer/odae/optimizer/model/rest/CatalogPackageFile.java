/*
 * Holds one named file whose content travels as a single string, with an override flag and a tag
 * naming the content's encoding. Jackson binds it through the fields, and the @JsonProperty on
 * each accessor keeps those accessors bound under the same JSON names even though getter and
 * setter auto-detection is off.
 */
package com.huawei.nce.analyzer.odae.optimizer.model.rest;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CatalogPackageFile {
    @JsonProperty("fileName")
    @Valid
    private String fileName;

    @JsonProperty("fileStr")
    @Valid
    private String fileStr;

    @JsonProperty("override")
    @Valid
    private boolean override;

    /**
     * Defaults to "base64" when the JSON omits the key; an explicit null in the JSON replaces it
     * with null.
     */
    @JsonProperty("fileType")
    @Valid
    private String fileType = "base64";

    @JsonProperty("fileName")
    public String getFileName() {
        return fileName;
    }

    @JsonProperty("fileStr")
    public String getFileStr() {
        return fileStr;
    }

    @JsonProperty("override")
    public boolean isOverride() {
        return override;
    }

    @JsonProperty("fileType")
    public String getFileType() {
        return fileType;
    }


    @JsonProperty("fileName")
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @JsonProperty("fileStr")
    public void setFileStr(String fileStr) {
        this.fileStr = fileStr;
    }

    @JsonProperty("override")
    public void setOverride(boolean override) {
        this.override = override;
    }

    @JsonProperty("fileType")
    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
