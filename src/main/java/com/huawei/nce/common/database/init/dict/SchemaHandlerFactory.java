/*
 * Maps a database type string to a schema loader class and a schema upgrader class, and builds
 * instances of them by reflection for the type held in AppEnv.DB_TYPE. Both registries are filled
 * once in the static block with the same two type keys. Each factory method looks up the class,
 * finds the constructor with the exact parameter types it expects, and invokes it. Any lookup or
 * construction failure, or an unknown type, is logged, counted through ErrorCountHandler and
 * turned into a null return, so callers must handle null.
 */
package com.huawei.nce.common.database.init.dict;

import com.huawei.nce.common.database.init.common.AppEnv;
import com.huawei.nce.common.database.init.common.DataSourceMeta;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.dict.impl.MySqlSchemaUpgrader;
import com.huawei.nce.common.database.init.dict.impl.MysqlSchemaLoader;
import com.huawei.nce.common.database.init.dict.impl.ZenithSchemaLoader;
import com.huawei.nce.common.database.init.dict.impl.ZenithSchemaUpgrader;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SchemaHandlerFactory {

    private static final Logger LOGGER = LoggerFactory.getLogger(SchemaHandlerFactory.class);

    /**
     * Keys are matched exactly, so AppEnv.DB_TYPE must equal a key such as "mysql" character for
     * character; only the static block writes to either map.
     */
    private static Map<String, Class<?>> schemaUpdaterMap = new HashMap<>();

    private static Map<String, Class<?>> schemaLoaderMap = new HashMap<>();

    static {
        schemaLoaderMap.put("mysql", MysqlSchemaLoader.class);
        schemaUpdaterMap.put("mysql", MySqlSchemaUpgrader.class);

        schemaLoaderMap.put("zenith",ZenithSchemaLoader.class);
        schemaUpdaterMap.put("zenith",ZenithSchemaUpgrader.class);
    }

    private SchemaHandlerFactory(){ }

    /**
     * The upgrader class must declare a constructor taking (Schema, Schema); the target schema is
     * passed first and the origin schema second.
     */
    public static AbstractSchemaUpgrader getSchemaUpdater(Schema targetSchema, Schema originSchema){
       if(schemaUpdaterMap.containsKey(AppEnv.DB_TYPE)){
           try {
               Constructor<?> constructor = schemaUpdaterMap.get(AppEnv.DB_TYPE)
                       .getDeclaredConstructor(Schema.class,Schema.class);
               return (AbstractSchemaUpgrader)constructor.newInstance(targetSchema,originSchema);
           } catch (InstantiationException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e){
               LOGGER.error("Error Getting SchemaUpdater!",e);
               ErrorCountHandler.addTableErrorNum();
               return null;
           }
       }
       else{
           LOGGER.error("Error Getting SqlGenerator, Unhandled dbType: {}", AppEnv.DB_TYPE);
           ErrorCountHandler.addTableErrorNum();
           return null;
       }
    }

    /**
     * The loader class must declare a constructor with exactly (DataSourceMeta, Schema, List); a
     * constructor typed with a narrower list type, such as ArrayList, would not be found.
     */
    public static AbstractSchemaLoader getSchemaLoader(DataSourceMeta dsMeta, Schema schema, List<String> tableSequence){
        if(schemaLoaderMap.containsKey(AppEnv.DB_TYPE)){
            try {
                Constructor<?> constructor = schemaLoaderMap.get(AppEnv.DB_TYPE)
                        .getDeclaredConstructor(DataSourceMeta.class,Schema.class,List.class);
                return (AbstractSchemaLoader)constructor.newInstance(dsMeta,schema,tableSequence);
            } catch (InstantiationException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e){
                LOGGER.error("Error Getting SchemaLoader!",e);
                ErrorCountHandler.addTableErrorNum();
                return null;
            }
        }
        else{
            LOGGER.error("Error Getting SchemaLoader, Unhandled dbType: {}", AppEnv.DB_TYPE);
            ErrorCountHandler.addTableErrorNum();
            return null;
        }
    }
}
