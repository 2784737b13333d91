/*
 * Whitelist for one task, bound by Jackson through its fields only, because getter and setter
 * detection is off. The field-level JSON names therefore decide the wire format. Unknown incoming
 * properties are ignored. Bean Validation requires a non-null task id and cascades into each
 * whitelist entry. The gzipped-whitelist bytes are copied on get and set.
 */
package com.huawei.nce.collector.model.whitelist;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.collector.common.model.WhitelistParam;

import java.util.HashSet;
import java.util.Set;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
    fieldVisibility = Visibility.ANY,
    getterVisibility = Visibility.NONE,
    setterVisibility = Visibility.NONE
)
public class Whitelist {
    /**
     * Size and Pattern both demand exactly 32 characters of digits or lowercase letters, so a
     * 32-character uppercase hex id fails the pattern and a 31-character id fails both.
     */
    @Size(max = 32, min = 32)
    @Pattern(regexp = "^[0-9a-z]{32}$")
    @NotNull
    @Valid
    @JsonProperty("task_id")
    private String taskId;

    @Valid
    @JsonProperty("whitelistSet")
    private Set<WhitelistParam> whitelistSet = new HashSet<>();

    @JsonProperty("gz_whitelist")
    private byte[] gzWhitelist;

    @JsonProperty("task_id")
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(@NotNull String taskId) {
        this.taskId = taskId;
    }

    @JsonProperty("whitelistSet")
    public Set<WhitelistParam> getWhitelistSet() {
        // Returns the live set, so callers' additions change this whitelist directly.
        return whitelistSet;
    }

    public void setWhitelistSet(@NotNull Set<WhitelistParam> whitelistSet) {
        this.whitelistSet = whitelistSet;
    }

    @JsonProperty("gz_whitelist")
    public byte[] getGzWhitelist() {
        // Returns a copy of the bytes, or null when none were set.
        return gzWhitelist == null ? null : gzWhitelist.clone();
    }

    public void setGzWhitelist(byte[] gzWhitelist) {
        this.gzWhitelist = gzWhitelist == null ? null : gzWhitelist.clone();
    }
}
