package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConfigChangePortraitInfoEntity;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

/**
 * 配置变更画像结果.
 *
 */
@AllArgsConstructor
@Setter
@Getter
@EqualsAndHashCode
@ToString
public class ConfigChangePortraitResult {
    /**
     * 未保存的日志明细.
     */
    private String logDetailsNotSaved;

    /**
     * 画像结果.
     */
    private List<ConfigChangePortraitInfoEntity> entities;
}
