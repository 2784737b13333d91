/*
 * Stand-in for the service platform's MyBatis mapper manager (outside platform code): hands out
 * MyBatis mappers and sessions over the program's one SqlSessionFactory (the program's DataSource).
 * Sessions are mybatis-spring SqlSessionTemplates: thread-safe, joined to a Spring transaction
 * where there is one, else each mapper call runs in its own session that is committed and closed
 * when the call returns, so callers neither commit nor close. A mapper interface is registered in
 * the factory's Configuration on first use. The data source names that callers give are recorded;
 * all of them are served by the program's one DataSource.
 */
package com.huawei.bsp.mybatis.session;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.ibatis.builder.xml.XMLMapperBuilder;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionTemplate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MapperManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(MapperManager.class);

    private final SqlSessionFactory sqlSessionFactory;

    private final SqlSessionTemplate sqlSession;

    private final SqlSessionTemplate sqlSessionBatch;

    private volatile String datasource;

    public MapperManager(SqlSessionFactory sqlSessionFactory) {
        this.sqlSessionFactory = sqlSessionFactory;
        this.sqlSession = new SqlSessionTemplate(sqlSessionFactory, ExecutorType.SIMPLE);
        this.sqlSessionBatch = new SqlSessionTemplate(sqlSessionFactory, ExecutorType.BATCH);
    }

    public <T> T getMapper(Class<T> type) {
        register(type);
        return sqlSession.getMapper(type);
    }

    public <T> T getMapper(Class<T> type, String dataSourceName) {
        setDatasource(dataSourceName);
        return getMapper(type);
    }

    /**
     * A mapper whose statements run with the batch executor.
     */
    public <T> T getMapperBatch(Class<T> type, String dataSourceName) {
        setDatasource(dataSourceName);
        register(type);
        return sqlSessionBatch.getMapper(type);
    }

    public SqlSessionTemplate getSqlSession() {
        return sqlSession;
    }

    public SqlSessionTemplate getSqlSessionBatch() {
        return sqlSessionBatch;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    /**
     * Loads every MyBatis mapper XML file (*.xml) found under the given folders; a relative folder
     * is taken under the app root (DefaultEnvUtil.getAppRoot()). A file already loaded is skipped;
     * a folder that is missing or a file that cannot be parsed is logged and skipped.
     */
    public void loadMapperFile(String appName, List<String> mapperFileDirs) {
        if (mapperFileDirs == null) {
            return;
        }
        Configuration configuration = sqlSessionFactory.getConfiguration();
        for (String dir : mapperFileDirs) {
            if (dir == null || dir.isEmpty()) {
                continue;
            }
            File folder = new File(dir);
            if (!folder.isAbsolute()) {
                folder = new File(DefaultEnvUtil.getAppRoot(), dir);
            }
            if (!folder.isDirectory()) {
                LOGGER.warn("mapper folder {} of {} not found", folder, appName);
                continue;
            }
            List<Path> files;
            try (Stream<Path> walk = Files.walk(folder.toPath())) {
                files = walk.filter(p -> p.toString().endsWith(".xml") && Files.isRegularFile(p))
                    .sorted().collect(Collectors.toList());
            } catch (IOException e) {
                LOGGER.error("cannot list mapper folder {}: {}", folder, e.getMessage());
                continue;
            }
            for (Path file : files) {
                loadMapperXml(configuration, file);
            }
        }
    }

    private static void loadMapperXml(Configuration configuration, Path file) {
        String resource = file.toAbsolutePath().toString();
        synchronized (configuration) {
            if (configuration.isResourceLoaded(resource)) {
                return;
            }
            try (InputStream in = Files.newInputStream(file)) {
                new XMLMapperBuilder(in, configuration, resource, configuration.getSqlFragments()).parse();
                LOGGER.info("mapper file {} loaded", resource);
            } catch (IOException | RuntimeException e) {
                LOGGER.error("cannot load mapper file {}: {}", resource, e.getMessage());
            }
        }
    }

    private void register(Class<?> type) {
        Configuration configuration = sqlSessionFactory.getConfiguration();
        // MyBatis lists a mapper as known before its statements are parsed, so the check is made
        // under the same lock as the registration: no caller sees a half-registered mapper.
        synchronized (configuration) {
            if (!configuration.hasMapper(type)) {
                configuration.addMapper(type);
            }
        }
    }
}
