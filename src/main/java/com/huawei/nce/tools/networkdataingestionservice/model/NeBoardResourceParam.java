/*
 * Describes one board of a network element as JSON, with fields bound directly and unknown keys
 * ignored.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 *
 * 网元单板资源参数
 *
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeBoardResourceParam {
    @JsonProperty("bid")
    @Valid
    @Size(min=1, max=32)@NotNull@Pattern(regexp = "^[0-9-]{1,32}$")
    private String bid = null;

    /**
     * Required; letters, digits, spaces and a fixed set of punctuation including backslash,
     * brackets and braces are allowed, so a value with a quote or '?' fails.
     */
    @JsonProperty("boardType")
    @Valid
    @Size(min=1, max=32)
    @NotNull@Pattern(regexp = "^[a-zA-Z0-9!@#$%^&.*()_\\-+=/%;\\\\:\\{},\\[\\] ]{1,32}$")
    private String boardType = null;

    /**
     * Optional, because size and pattern both skip null, but a present value must have 1 to 32
     * characters.
     */
    @JsonProperty("boardState")
    @Valid
    @Size(min=1, max=32) @Pattern(regexp = "^[a-zA-Z0-9-_.]{1,32}$")
    private String boardState = null;


    @JsonProperty("bid")
    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    @JsonProperty("boardType")
    public String getBoardType() {
        return boardType;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    @JsonProperty("boardState")
    public String getBoardState() {
        return boardState;
    }

    public void setBoardState(String boardState) {
        this.boardState = boardState;
    }

}
