package com.huawei.nce.start;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.misara.cbb.common.cache.api.ICacheFactory;
import com.misara.cbb.common.cache.api.RedisCacheFactory;

import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.mariadb.jdbc.MariaDbPoolDataSource;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The beans the platform gave the services: the MariaDB DataSource (settings nce.db.url,
 * nce.db.user, nce.db.password), the MyBatis SqlSessionFactory and MapperManager over it, its
 * transaction manager and template (@Transactional methods of the beans run in a transaction, as
 * on the platform), and the Redis cache factory (settings nce.redis.host, nce.redis.port).
 */
@Configuration
@EnableTransactionManagement(proxyTargetClass = true)
public class PlatformConfiguration {
    @Bean(destroyMethod = "close")
    public MariaDbPoolDataSource dataSource() throws Exception {
        MariaDbPoolDataSource dataSource = new MariaDbPoolDataSource();
        dataSource.setUser(Main.setting("nce.db.user", "NCE_DB_USER", "nce"));
        dataSource.setPassword(Main.setting("nce.db.password", "NCE_DB_PASSWORD", "nce"));
        // The pool opens its connections once the URL is set, so the URL comes last.
        dataSource.setUrl(Main.setting("nce.db.url", "NCE_DB_URL", "jdbc:mariadb://127.0.0.1:3306/nce?nullDatabaseMeansCurrent=true"));
        Main.applySchemas(dataSource);
        return dataSource;
    }

    @Bean
    public SqlSessionFactory sqlSessionFactory(DataSource dataSource) throws Exception {
        SqlSessionFactoryBean factory = new SqlSessionFactoryBean();
        factory.setDataSource(dataSource);
        // Mappers are registered on first use from any thread (MapperManager) and at start by the
        // mapper beans of @MapperScan: one lock over registering and handing out a mapper, so none
        // is handed out while its statements are still being parsed.
        factory.setConfiguration(new org.apache.ibatis.session.Configuration() {
            @Override
            public synchronized <T> void addMapper(Class<T> type) {
                if (!hasMapper(type)) {
                    super.addMapper(type);
                }
            }

            @Override
            public synchronized <T> T getMapper(Class<T> type, SqlSession sqlSession) {
                return super.getMapper(type, sqlSession);
            }
        });
        return factory.getObject();
    }

    @Bean
    public MapperManager mapperManager(SqlSessionFactory sqlSessionFactory) {
        return new MapperManager(sqlSessionFactory);
    }

    @Bean
    public DataSourceTransactionManager transactionManager(DataSource dataSource) {
        return new DataSourceTransactionManager(dataSource);
    }

    @Bean
    public TransactionTemplate transactionTemplate(DataSourceTransactionManager transactionManager) {
        return new TransactionTemplate(transactionManager);
    }

    @Bean
    public ICacheFactory cacheFactory() {
        return new RedisCacheFactory();
    }
}
