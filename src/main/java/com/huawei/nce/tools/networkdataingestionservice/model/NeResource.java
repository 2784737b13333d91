/*
 * Lists the boards and log files of a network element; @Size caps each list at 200 entries, and
 * every entry is validated through @Valid.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeResource {
    @JsonProperty("neBoards")
    @Valid
    @Size(min=0, max=200)
    private List<NeBoardResourceParam> neBoards = new ArrayList<NeBoardResourceParam>();

    /**
     * The same 0 to 200 bound and per-entry check apply to NeLogFileParam entries.
     */
    @JsonProperty("neLogFiles")
    @Valid @Size(min=0, max=200)
    private List<NeLogFileParam> neLogFiles = new ArrayList<NeLogFileParam>();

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
