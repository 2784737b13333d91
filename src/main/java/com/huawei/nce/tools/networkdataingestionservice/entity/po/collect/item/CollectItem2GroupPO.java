package com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 采集项与组对应关系实体
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class CollectItem2GroupPO {
  /**
   * 采集项uuid
   */
  private String collectItemUuid;

  /**
   * 组uuid
   */
  private String groupUuid;
}
