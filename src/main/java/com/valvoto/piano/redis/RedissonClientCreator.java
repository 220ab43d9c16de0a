/*
 * Builds a Redisson client for either a single server at one address or a cluster reached through
 * a list of node addresses. It copies the pool's maxPoolSize and minIdleSize into Redisson's
 * connection pool settings. Each call returns a new client.
 */
package com.valvoto.piano.redis;

import com.valvoto.piano.redis.config.ClusterConfig;
import com.valvoto.piano.redis.config.StandaloneConfig;

import org.redisson.Redisson;
import org.redisson.api.RedissonClient;
import org.redisson.config.Config;

public class RedissonClientCreator {

    public RedissonClient singleServerConfig(StandaloneConfig standaloneConfig) {
        Config config = new Config();
        // getPool() must be non-null, or this line throws NullPointerException.
        config.useSingleServer()
                .setAddress(standaloneConfig.getAddress())
                .setConnectionPoolSize(standaloneConfig.getPool().getMaxPoolSize())
                .setConnectionMinimumIdleSize(standaloneConfig.getPool().getMinIdleSize());
        return Redisson.create(config);
    }

    public RedissonClient clusterServerConfig(ClusterConfig clusterConfig) {
        Config config = new Config();
        // In cluster mode the sizes apply only to master connections, and replica pools keep
        // Redisson defaults.
        config.useClusterServers()
                .addNodeAddress(clusterConfig.getNodes())
                .setMasterConnectionPoolSize(clusterConfig.getPool().getMaxPoolSize())
                .setMasterConnectionMinimumIdleSize(clusterConfig.getPool().getMinIdleSize());
        return Redisson.create(config);
    }
}
