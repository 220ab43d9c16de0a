package com.valvoto.boot.redis.annotation;

import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

class LockTest {

    @SpringBootApplication
    static class App {
        @Lock("job")
        public void locked(Runnable body) {
            body.run();
        }

        @TryLock("job")
        public String tried() {
            return "ran";
        }
    }

    @Test
    void tryLockThrowsWhileLocked() {
        try (var context = SpringApplication.run(App.class, "--valvoto.redis.address=redis://127.0.0.1:6379")) {
            // Calls go through the bean, so the aspect's proxy applies.
            App app = context.getBean(App.class);
            // tried must run on another thread because Redisson locks are reentrant for their
            // holder.
            app.locked(() -> Assertions.assertEquals("job", CompletableFuture.supplyAsync(() -> Assertions.assertThrows(IllegalStateException.class, app::tried)).join().getMessage()));
            // Once locked returns, the lock has been released, so this attempt succeeds.
            Assertions.assertEquals("ran", CompletableFuture.supplyAsync(app::tried).join());
        }
    }
}
