/*
 * Names one network element by id and lists which of its boards and log files a task should cover.
 * Jackson binds JSON keys straight to the fields and skips unknown keys. Both lists start empty.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TaskNeResourceParam {
    /**
     * Required and exactly 36 characters drawn from hex digits and hyphens, such as the usual
     * 8-4-4-4-12 UUID layout. The pattern does not fix where the hyphens sit.
     */
    @Size(min = 36, max = 36)
    @Pattern(regexp = "^[a-fA-F0-9-]{36}$")
    @NotNull
    @Valid
    @JsonProperty("neId")
    private String neId = null;

    @Size(min = 0, max = 200)
    @Valid
    @JsonProperty("neBoards")
    private List<NeBoardResourceParam> neBoards = new ArrayList<NeBoardResourceParam>();

    @Size(min = 0, max = 200)
    @Valid
    @JsonProperty("neLogFiles")
    private List<NeLogFileParam> neLogFiles = new ArrayList<NeLogFileParam>();

    @JsonProperty("neId")
    public String getNeId() {
        return neId;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    @JsonProperty("neBoards")
    public List<NeBoardResourceParam> getNeBoards() {
        return neBoards;
    }

    public void setNeBoards(List<NeBoardResourceParam> neBoards) {
        this.neBoards = neBoards;
    }

    @JsonProperty("neLogFiles")
    public List<NeLogFileParam> getNeLogFiles() {
        return neLogFiles;
    }

    public void setNeLogFiles(List<NeLogFileParam> neLogFiles) {
        this.neLogFiles = neLogFiles;
    }

}
