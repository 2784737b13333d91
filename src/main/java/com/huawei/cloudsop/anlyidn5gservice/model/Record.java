package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * One alarm record as the alarm services answer it.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Record {
}
