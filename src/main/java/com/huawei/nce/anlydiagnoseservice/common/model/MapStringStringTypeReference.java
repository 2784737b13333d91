/*
 * Named Jackson type token for reading JSON objects as Map<String, String>.
 */
package com.huawei.nce.anlydiagnoseservice.common.model;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Map;

public class MapStringStringTypeReference extends TypeReference<Map<String, String>> {
}
