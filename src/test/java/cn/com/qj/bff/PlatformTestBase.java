/*
 * Starts an HTTP server inside the test JVM when the class is first loaded, serving data from a
 * JSON file. It points the platform.url property at that server's port before the Spring context
 * is built. Subclasses get the full context with MockMvc, plus connections to a Redis on the local
 * default port.
 */
package cn.com.qj.bff;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import platform.PlatformServer;
import redis.clients.jedis.Jedis;

/** The program's Spring context, posting to the platform stand-in started in this process. */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class PlatformTestBase {

    protected static final String TENANT = "2021122100000001";

    private static final HttpServer PLATFORM;

    static {
        try {
            // Port 0 lets the operating system choose a free port; the chosen port is read back
            // when platform.url is registered.
            PLATFORM = PlatformServer.start(0, "stubs/platform-data.json");
        } catch (IOException e) {
            // A static initializer cannot throw a checked exception, so the IOException is
            // wrapped.
            throw new UncheckedIOException(e);
        }
    }

    @DynamicPropertySource
    static void platform(DynamicPropertyRegistry registry) {
        registry.add("platform.url", () -> "http://127.0.0.1:" + PLATFORM.getAddress().getPort() + "/");
    }

    /**
     * Each call opens a new connection, which the caller must close; the tests use
     * try-with-resources.
     */
    protected static Jedis redis() {
        return new Jedis("127.0.0.1", 6379);
    }
}
