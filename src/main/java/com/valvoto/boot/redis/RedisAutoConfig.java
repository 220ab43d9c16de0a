/*
 * Builds a Redisson client bean from the bound Redis properties and a lock factory on top of it.
 * redissonClient fills in a default pool if none is set, copies the properties onto a standalone
 * or cluster config chosen by mode, and passes that config to the creator. Because the class is a
 * @Configuration, the call in distributedLockFactory goes through the Spring proxy and gets the
 * same singleton client.
 */
package com.valvoto.boot.redis;

import com.valvoto.piano.redis.DistributedLockFactory;
import com.valvoto.piano.redis.RedissonClientCreator;
import com.valvoto.piano.redis.config.ClusterConfig;
import com.valvoto.piano.redis.config.Pool;
import com.valvoto.piano.redis.config.StandaloneConfig;

import org.redisson.api.RedissonClient;
import org.springframework.beans.BeanUtils;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;

@ComponentScan(basePackages = {"com.valvoto.boot.redis"})
@Configuration
public class RedisAutoConfig {

    @Lazy
    private final RedisProperties redisProperties;

    @Bean
    public RedissonClient redissonClient() {
        RedissonClientCreator creator = new RedissonClientCreator();
        // Fall back to a default pool when none is configured
        if (redisProperties.getPool() == null) {
            Pool pool = new Pool();
            pool.setMaxPoolSize(32);
            pool.setMinIdleSize(4);
            redisProperties.setPool(pool);
        }
        // The mode must be non-null, because switching on a null enum throws NullPointerException.
        switch (redisProperties.getMode()) {
            case Standalone : {
                StandaloneConfig standaloneConfig = new StandaloneConfig();
                BeanUtils.copyProperties(redisProperties, standaloneConfig);
                return creator.singleServerConfig(standaloneConfig);
            }
            case Cluster : {
                ClusterConfig clusterConfig = new ClusterConfig();
                BeanUtils.copyProperties(redisProperties, clusterConfig);
                return creator.clusterServerConfig(clusterConfig);
            }
            default: throw new IllegalStateException("Unknown redis mode: " + redisProperties.getMode());
        }
    }

    @Bean
    public DistributedLockFactory distributedLockFactory() {
        return new DistributedLockFactory(this.redissonClient());
    }

    public RedisAutoConfig(final RedisProperties redisProperties) {
        this.redisProperties = redisProperties;
    }
}
