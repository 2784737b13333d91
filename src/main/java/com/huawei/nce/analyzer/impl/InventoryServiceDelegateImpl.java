/*
 * Turns add, delete and update inventory requests into InvDataModel messages and posts them
 * through the collector delegate. Each request first goes through convertOldData, which resolves
 * incoming string IDs to long IDs in one of three modes chosen in getLongIDMap and stores them as
 * res_ins_id; rows whose ID does not resolve are dropped. Adds then get freshly generated UUIDs,
 * while updates and deletes look up their UUIDs in the database through AnlyInvDao and drop rows
 * not found there. Update and delete post nothing when no row survives, whereas add throws on
 * empty input.
 */
package com.huawei.nce.analyzer.impl;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.invidgenerator.sdk.IDGenerator;
import com.huawei.nce.analyzer.delegate.InventoryServiceDelegate;
import com.huawei.nce.analyzer.delegate.TrafficInvCollectorServiceDelegate;
import com.huawei.nce.analyzer.inv.db.AnlyInvDao;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.analyzer.model.DataMap;
import com.huawei.nce.analyzer.model.InvDataModel;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.misara.cbb.sdk.idgen.IDGenUtil;
import com.misara.cbb.sdk.idgen.IDGenerate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 处理nce 发过来的数据，并且转换成大数据需要的格式：在map 对应的value 中加入 res_ins_id，并把 uuid 设为 res_ins_id
 */
@Component
public class InventoryServiceDelegateImpl implements InventoryServiceDelegate
{
   /**
    * 操作日志接口
    */
   private static final Logger LOGGER = OssLogFactory.getLogger(InventoryServiceDelegateImpl.class);

   /**
    * Data type set on every model this class builds.
    */
   private static final String MODEL_DATA_TYPE = "inv";

   private static final String UUID_COLUMN_NAME = "uuid";

   /**
    * Mode that resolves IDs as UUIDs through IDGenUtil; any value other than this and
    * DATA_MODE_LONG_ID takes the base64 path in getLongIDMap.
    */
   private static final int DATA_MODE_UUID = 2;

   /**
    * Mode in which each ID is parsed directly as a decimal long; a null mode is treated the same
    * way.
    */
   private static final int DATA_MODE_LONG_ID = 3;

   /**
    * Fallback when an ID does not parse in long-ID mode, so "abc" maps to 0 rather than being
    * dropped.
    */
   private static final long ZERO_LONG = 0L;

   @Autowired
   private TrafficInvCollectorServiceDelegate delegate;

   @Autowired
   private AnlyInvDao anlyInvDao;


   @Override
   public void addinventory(HttpContext context, String resType, String dsrc,
         DataMap dataMap, String solutionType, Integer dataMode, Integer keyMode,
         String propertyList) throws ServiceException
   {
      InvDataModel model = createAddModel(resType, convertOldData(dataMap, dataMode),
            InvModelSource.ANLY.name());

      delegate.postInvData(context, model);
   }

   @Override
   public void deleteinventory(HttpContext context, String resType, String dsrc,
         List<String> deleteIDList, Integer dataMode, Integer keyMode) throws ServiceException
   {
      // A null dataMode is replaced here because the collection overload of convertOldData takes a
      // primitive int, and unboxing null would throw a NullPointerException.
      InvDataModel model = createDeleteModel(resType,
            convertOldData(deleteIDList, null == dataMode ? DATA_MODE_LONG_ID : dataMode),
            InvModelSource.ANLY.name(), anlyInvDao);
      // createDeleteModel returns null when no row resolved or none was found in the database, and
      // then nothing is posted.
      if (null != model)
      {
         delegate.postInvData(context, model);
      }
   }

   @Override
   public void updateinventory(HttpContext context, String resType, DataMap dataMap,
         String dsrc, String solutionType, String propertyList, Integer dataMode, Integer keyMode)
         throws ServiceException
   {
      InvDataModel model = createUpdateModel(resType, convertOldData(dataMap, dataMode),
            InvModelSource.ANLY.name(), anlyInvDao);

      // Same null contract as delete: an update that matches nothing in the database is skipped
      // silently.
      if (null != model)
      {
         delegate.postInvData(context, model);
      }
   }

   /**
    * Resolves each DataMap key to a long ID and returns that key's row map with res_ins_id and
    * uuid both set to it; keys with no resolved ID are left out. The row maps are the DataMap's
    * own values, so they are changed in place. Example: in long-ID mode, key "42" gives a row with
    * res_ins_id 42 and uuid 42.
    */
   private List<Map<String, Object>> convertOldData(DataMap data, Integer channel)
         throws ServiceException
   {
      List<Map<String, Object>> convertData = new ArrayList<>(data.size());
      Set<String> idSet = data.keySet();
      Map<String, Long> uuid2LongIDMap = getLongIDMap(idSet, channel);

      data.forEach((key, value) ->
      {
         Long resInsId = uuid2LongIDMap.get(key);
         if (null != resInsId)
         {
            // res_ins_id is the field that fillUUIDFormDB later reads to find the row in the
            // database.
            value.put("res_ins_id", resInsId);
            // 覆盖可能已存在的uuid字段，强行替换成解析出的resInsId
            value.put(UUID_COLUMN_NAME, resInsId);
            convertData.add(value);
         }
      });
      return convertData;
   }

   /**
    * Maps each input ID to a long ID. A null mode or 3 parses IDs as numbers, 2 resolves them as
    * UUIDs, and any other value converts each ID to a base64 key, resolves those keys and maps the
    * results back to the original IDs. In the last two modes, IDs missing from the generator's
    * answer are absent from the result.
    */
   private static Map<String, Long> getLongIDMap(Set<String> idSet, Integer channel)
         throws ServiceException
   {
      if (null == channel || DATA_MODE_LONG_ID == channel)
      {
         Map<String, Long> longIdMap = new HashMap<>(idSet.size());
         idSet.forEach(id -> {
            longIdMap.put(id, NumberUtils.toLong(id, ZERO_LONG));
         });
         return longIdMap;
      }
      else if (DATA_MODE_UUID == channel)
      {
         return IDGenUtil.getLongIDMapByUUID(new ArrayList<>(idSet));
      }
      else
      {
         Set<String> extIds = new HashSet<>(idSet.size());
         Map<String, String> keyMap = new HashMap<>(idSet.size());
         idSet.stream().forEach(ele -> {
            String base64Key = IDGenerate.getBase64UUIDfromList(ele);
            // keyMap reverses the base64 conversion; if two IDs yield the same key, the later one
            // wins and the earlier one gets no entry.
            keyMap.put(base64Key, ele);
            extIds.add(base64Key);
         });

         Map<String, Long> rawResult = IDGenUtil.getLongIDMapByOriginal(new ArrayList<>(extIds));
         Map<String, Long> resultMap = new HashMap<>(rawResult.size());
         for (Map.Entry<String, Long> entry : rawResult.entrySet())
         {
            resultMap.put(keyMap.get(entry.getKey()), entry.getValue());
         }
         return resultMap;
      }
   }

   /**
    * Delete-side counterpart that builds one map per ID holding only res_ins_id. It walks the
    * original collection rather than the deduplicated set, so input order and duplicates are kept.
    * Example: IDs "7", "7", "x" in long-ID mode give three rows: 7, 7 and 0.
    */
   private static List<Map<String, Object>> convertOldData(Collection<String> ids, int channel)
         throws ServiceException
   {
      Map<String, Long> uuid2LongIDMap = getLongIDMap(new HashSet<>(ids), channel);
      LOGGER.warn("delete ids {}", JSON.toJSONString(uuid2LongIDMap));
      List<Map<String, Object>> datas = new ArrayList<>(ids.size());
      for (String orgId : ids)
      {
         Long resInsId = uuid2LongIDMap.get(orgId);
         if (null != resInsId)
         {
            Map<String, Object> dataMap = new HashMap<>(2);
            dataMap.put("res_ins_id", resInsId);
            datas.add(dataMap);
         }
      }
      return datas;
   }

   /**
    * Rejects an empty list before building the model; rows get new UUIDs unless the resource type
    * contains TwampTest.
    */
   static InvDataModel createAddModel(String resType, List<Map<String, Object>> dataMap,
         String owner) throws ServiceException
   {
      LOGGER.warn("[add inventory] resType {}, owner {}, data {}", resType, owner, dataMap.size());
      if (dataMap.isEmpty())
      {
         throw new ServiceException("[add inventory]data is empty");
      }

      InvDataModel model = new InvDataModel();
      model.setAction("add");
      model.setOwner(owner);
      model.setDataType(MODEL_DATA_TYPE);
      model.setResType(resType);

      if (!resType.contains("TwampTest"))
      {
         fillUUIDByCreate(model, dataMap);
      }

      model.setDatas(dataMap);

      return model;
   }

   /**
    * Fills UUIDs from the database first, which removes rows unknown there, and only then checks
    * for emptiness, returning null so the caller skips posting. Resource types containing
    * TwampTest skip the lookup and keep all rows.
    */
   static InvDataModel createUpdateModel(String resType, List<Map<String, Object>> dataMap,
         String owner, AnlyInvDao anlyInvDao)
   {
      LOGGER.warn("[update inv] resType {}, owner {}, data {}", resType, owner, dataMap.size());
      InvDataModel model = new InvDataModel();
      model.setAction("update");
      model.setOwner(owner);
      model.setDataType(MODEL_DATA_TYPE);
      model.setResType(resType);

      if (!resType.contains("TwampTest"))
      {
         fillUUIDFormDB(model, dataMap, anlyInvDao);
      }

      if (CollectionUtils.isEmpty(dataMap))
      {
         LOGGER.error("[update inv]convert data is empty");
         return null;
      }

      model.setDatas(dataMap);

      return model;
   }

   /**
    * Works like update, except that the database lookup always runs, with no TwampTest exception.
    */
   static InvDataModel createDeleteModel(String resType, List<Map<String, Object>> dataMap,
         String owner, AnlyInvDao anlyInvDao)
   {
      LOGGER.warn("[delete inv] resType {}, owner {}, data {}", resType, owner, dataMap.size());
      InvDataModel model = new InvDataModel();
      model.setAction("delete");
      model.setOwner(owner);
      model.setDataType(MODEL_DATA_TYPE);
      model.setResType(resType);
      fillUUIDFormDB(model, dataMap, anlyInvDao);

      if (CollectionUtils.isEmpty(dataMap))
      {
         LOGGER.error("[delete inv]convert data is empty");
         return null;
      }

      model.setDatas(dataMap);
      return model;
   }

   /**
    * Writes a newly generated ID into each row under the unique-name column that ModelMgrUtil
    * reports for this owner and resource type; every row gets its own ID.
    */
   private static void fillUUIDByCreate(InvDataModel model, List<Map<String, Object>> dataList)
   {
      InvResType resType = new InvResType(model.getOwner(), model.getResType());

      String uuidNameColumnName = ModelMgrUtil.INSTANCE.getUniqueName(resType, true);

      // 补充uuid
      for (Map<String, Object> data : dataList)
      {
         data.put(uuidNameColumnName, IDGenerator.getInstance().createID());
      }
   }

   /**
    * Looks up UUIDs for the rows' res_ins_id values among current records and writes each one into
    * the unique-name column. Rows with no res_ins_id or no database match are removed from the
    * caller's list through the iterator, which is why callers check for emptiness afterwards.
    */
   private static void fillUUIDFormDB(InvDataModel model, List<Map<String, Object>> dataList,
         AnlyInvDao anlyInvDao)
   {
      Set<Object> idSet = new HashSet<>(dataList.size());
      dataList.forEach(item -> {
         idSet.add(item.get("res_ins_id"));
      });

      InvResType resType = new InvResType(model.getOwner(), model.getResType());

      Map<String, Object> resInsIdUUidMap =
            anlyInvDao.queryUUIDByResInsId(resType, idSet, AnlyInvDao.DataStatus.CURRENT);

      // Fewer results than requested IDs means some IDs are not in the database; the subtraction
      // logs exactly those.
      if (idSet.size() > resInsIdUUidMap.size())
      {
         LOGGER.warn("[{} inv] there some resource:{} not in db", model.getAction(),
               CollectionUtils.subtract(idSet, resInsIdUUidMap.keySet()));
      }

      String uuidNameColumnName = ModelMgrUtil.INSTANCE.getUniqueName(resType, true);

      Iterator<Map<String, Object>> dataIter = dataList.iterator();

      while (dataIter.hasNext())
      {
         Map<String, Object> data = dataIter.next();

         Object resId = data.get("res_ins_id");
         Object uuid = null;
         if (null != resId)
         {
            // The query result is keyed by strings, so the res_ins_id, stored as a Long, is
            // converted before the lookup.
            uuid = resInsIdUUidMap.get(String.valueOf(resId));
         }

         if (null != uuid)
         {
            data.put(uuidNameColumnName, uuid);
         }
         else
         {
            dataIter.remove();
         }
      }
   }


}
