/*
 * Node addresses and pool sizing read by RedissonClientCreator.clusterServerConfig.
 */
package com.valvoto.piano.redis.config;

import lombok.Data;

@Data
public class ClusterConfig {
    private String[] nodes;
    private Pool pool;
}
