/*
 * Maps a JSON object holding a list of UUID strings and a file number, skipping any unknown JSON
 * fields.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.southvo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.util.List;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public
class NeInfoList {

    /**
     * Read only from the exact key "UUIDs"; a lowercase "uuids" key is dropped as unknown.
     */
    @JsonProperty("UUIDs")
    private List<String> uuids;

    @JsonProperty("filenumber")
    private String filenumber;

}
