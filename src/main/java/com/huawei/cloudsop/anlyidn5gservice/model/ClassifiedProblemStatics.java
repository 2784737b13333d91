/*
 * Holds three problem counts as primitive ints; a count never set stays zero, so zero cannot mean
 * unknown.
 */
package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Problems by class.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClassifiedProblemStatics {
    private int delayProblemNum;
    private int packetLossProblemNum;
    private int shutdownProblemNum;
}
