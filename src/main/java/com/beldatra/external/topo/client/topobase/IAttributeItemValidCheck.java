package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.dsf.base.rpc.DataTable;
import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoObject;

import java.util.Collection;

/**
 * 校验属性是否合法的接口
 * @Class Name IAttributeItemValidCheck
 */
public interface IAttributeItemValidCheck
{
  /**
   * TE：涉及需要检查的属性项有AMA号，BACKUP号，MGW RPA IP，接口机IP，控制IP，业务IP，回声源地址，AAA服务器IP1，AAA服务器IP2，UMSC IP <br>
   * MGGW：涉及需要检查的属性项有OSM地址，MGW RPA IP，接口机IP <br>
   * TSS：涉及需要检查的属性项有OSM地址，DCN网关IP <br>
   * @Description: 根据topo客户端的默认模板来设置的属性项合法性检查，内部调用自定义接口IAttributeItemValidCheck来处理，用来处理用户自定义属性项 <br>
   * @return 合法性检查结果为数组：[默认解析定义的索引]<br>
   * [0]：AMA号<br>
   * [1]：BACKUP号<br>
   * [2]：MGW RPA IP<br>
   * [3]：接口机IP<br>
   * [4]：控制IP<br>
   * [5]：业务IP<br>
   * [6]：回声源地址<br>
   * [7]：AAA服务器IP1<br>
   * [8]：AAA服务器IP2<br>
   * [9]：UMSC IP<br>
   */
  public int[] registerModifyAttribute(Collection<ITopoObject> elements);
  /**
   * 提交修改的属性数据
   * @param modifyData 修改的数据
   * @return
   */
  public boolean processApply(DataTable modifyData);
}
