package com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item;

import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumPriority;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.script.CollectScriptPO;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.Setter;

/**
 * 采集项数据库实体
 **/
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class CollectItemPO {

  /**
   * uuid
   */
  @Setter
  @Getter
  private String uuid;

  /**
   * 采集项名称
   */
  @Setter
  @NonNull
  @Getter
  private String itemName;

  /**
   * 采集项描述信息
   */
  @Setter
  @Getter
  private String description;

  /**
   * 采集项数据源类型
   * {@link EnumDatasourceType}
   */
  @Setter
  @NonNull
  @Getter
  private EnumDatasourceType dataSourceType;

  /**
   * 数据源参数
   */
  @Setter
  @Getter
  private String dataSourceParam;

  /**
   * 采集脚本
   */
  @Setter
  @Getter
  private List<CollectScriptPO> collectScript;

  /**
   * 场景类型
   */
  @Setter
  @Getter
  private CollectSceneEnum scene;

  /**
   * 采集项优先级
   */
  @Setter
  @NonNull
  @Getter
  private EnumPriority priority;

  /**
   * 采集项参数
   */
  @Setter
  @Getter
  private List<CollectItemParamPO> param;

  /**
   * 采集项来源
   */
  @Setter
  @Getter
  private String source;

  /**
   * 采集项以及组是否在场景下显示，默认显示
   */
  @Setter
  @Getter
  @Builder.Default
  private boolean visInScenario = true;
}
