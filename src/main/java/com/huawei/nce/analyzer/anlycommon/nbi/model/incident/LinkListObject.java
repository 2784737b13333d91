/*
 * Describes one link in an incident by its two end elements, src-ne and snk-ne, each a
 * LinkListObjectNe. Unknown properties are ignored on read, and a missing end is omitted on write.
 */
package com.huawei.nce.analyzer.anlycommon.nbi.model.incident;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LinkListObject {
    @Valid
    @JsonProperty("src-ne")
    private LinkListObjectNe srcNe;

    @Valid
    @JsonProperty("snk-ne")
    private LinkListObjectNe snkNe;

    @JsonProperty("src-ne")
    public LinkListObjectNe getSrcNe() {
        return srcNe;
    }

    public void setSrcNe(LinkListObjectNe srcNe) {
        this.srcNe = srcNe;
    }

    @JsonProperty("snk-ne")
    public LinkListObjectNe getSnkNe() {
        return snkNe;
    }

    public void setSnkNe(LinkListObjectNe snkNe) {
        this.snkNe = snkNe;
    }
}
