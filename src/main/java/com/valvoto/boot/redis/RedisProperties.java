/*
 * Binds settings under the "valvoto.redis" prefix into a Spring bean: a deployment mode, a single
 * server address, cluster node addresses and connection pool sizing.
 */
package com.valvoto.boot.redis;

import com.valvoto.piano.redis.config.Pool;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties("valvoto.redis")
public class RedisProperties {
    /**
     * Standalone applies whenever no mode property is set.
     */
    private Mode mode = Mode.Standalone;
    private String address;
    private String[] nodes;
    private Pool pool;

    public enum Mode { Standalone, Cluster }
}
