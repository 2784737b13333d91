/*
 * Serializable PON link between an A end and a Z end, each with a resource id, native id and node
 * type code, plus a referenced link id and a confidence value. Lombok generates the accessors. The
 * Link overrides expose the ref-prefixed fields as the interface's end getters, and the static
 * helpers scan a collection of links for splitter ids, ONU ids or the PON port.
 */
package com.huawei.nce.fan.odn.mode;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class PonLink implements Link, Serializable {
    private static final long serialVersionUID = -5209856120978583416L;

    private String resId;
    private String refAEndId;
    private String refAEndNativeId;
    private String refZEndId;
    private String refZEndNativeId;

    /**
     * The explicit name keeps the JSON key as aType; from the accessor names alone Jackson would
     * derive "atype". The same applies to zType.
     */
    @JsonProperty("aType")
    private String aType;

    @JsonProperty("zType")
    private String zType;

    private String refLinkId;
    /**
     * Being a primitive, confidence reads as 0.0 when the JSON omits it.
     */
    private float confidence;

    public PonLink(String resId) {
        this.resId = resId;
    }

    public PonLink() {
    }

    public static List<String> getSplitterIds(Collection<PonLink> ponLinks) {
        return Link.getNodeIds(ponLinks, NodeType.SPL);
    }

    public static List<String> getOnuIds(Collection<PonLink> ponLinks) {
        return Link.getNodeIds(ponLinks, NodeType.ONU);
    }

    /**
     * Takes links whose A end id is non-empty and whose A type equals LTP's code "1", and wraps
     * that end in a PonPort. findAny may return any match when several exist, and the result is an
     * empty Optional when none match.
     */
    public static Optional<PonPort> getPonPort(Collection<PonLink> ponLinks) {
        return ponLinks.stream()
                .filter(link -> !StringUtils.isEmpty(link.getAEndId()))
                .filter(link -> NodeType.LTP.equalTo(link.getAEndType()))
                .map(link -> new PonPort(link.getAEndId(), link.getAEndNativeId()))
                .findAny();
    }

    @Override
    public String getAEndId() {
        return this.refAEndId;
    }

    @Override
    public String getZEndId() {
        return this.refZEndId;
    }

    @Override
    public String getAEndNativeId() {
        return this.refAEndNativeId;
    }

    @Override
    public String getZEndNativeId() {
        return this.refZEndNativeId;
    }

    @Override
    public String getAEndType() {
        return this.aType;
    }

    @Override
    public String getZEndType() {
        return this.zType;
    }

    /**
     * Annotated setters bind both "aType" and "zType" to these methods during deserialization.
     */
    @JsonProperty("aType")
    public void setAType(String aType) {
        this.aType = aType;
    }

    @JsonProperty("zType")
    public void setZType(String zType) {
        this.zType = zType;
    }

}
