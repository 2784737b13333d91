/*
 * Carries one page of templates with its number, size and page total; templates starts empty, so
 * an unfilled page holds an empty list, not null.
 */
package com.huawei.cloudsop.performancemonitorservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A page of strategy templates.
 */
@Data
@NoArgsConstructor
public class TemplatePage {
    private int pageNo;

    private int pageSize;

    private int pageTotal;

    private List<AutoMonitorTemplate> templates = new ArrayList<>();
}
