/*
 * Single server address and pool sizing read by RedissonClientCreator.singleServerConfig.
 */
package com.valvoto.piano.redis.config;

import lombok.Data;

@Data
public class StandaloneConfig {
    private String address;
    private Pool pool;
}
