package net.alrolin.openvpn.Activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateAsyncTest
{
    private final Context context = RuntimeEnvironment.getApplication();
    private String result;

    private final UpdateAsync.Listener listener = new UpdateAsync.Listener()
    {
        public void onCompleted(String body) { result = "completed " + body; }
        public void onException(String error) { result = "exception " + error; }
        public void onCancelled() { result = "cancelled"; }
    };

    static HttpServer serve(HttpHandler handler) throws IOException
    {
        // Port 0 lets the system pick a free port, which callers read back through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    static HttpHandler reply(String body)
    {
        return exchange -> {
            byte[] bytes = body.getBytes(UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        };
    }

    @Test
    public void downloadsFromTheStoredUrlOrReportsWhy() throws Exception
    {
        HttpServer server = serve(reply("[{\"Name\":\"SUN\"}]"));
        Start.storeUrl(context, "127.0.0.1:" + server.getAddress().getPort() + "/networks.json");
        new UpdateAsync(context, true, listener).execute();
        Start.await(() -> result != null);
        assertEquals("completed [{\"Name\":\"SUN\"}]", result);
        server.stop(0);

        // Binding port 0 and then closing the socket gives a port with nothing listening, so the
        // download's connection is refused.
        int closed;
        try (ServerSocket socket = new ServerSocket(0))
        {
            closed = socket.getLocalPort();
        }
        Start.storeUrl(context, "http://127.0.0.1:" + closed + "/");
        result = null;
        new UpdateAsync(context, true, listener).execute();
        Start.await(() -> result != null);
        // The test expects onException to receive the literal text error for this failure.
        assertEquals("exception error", result);
    }

    @Test
    public void cancelledDownloadCallsOnCancelled() throws Exception
    {
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        HttpServer server = serve(exchange -> {
            asked.countDown();
            try
            {
                release.await();
            }
            catch (InterruptedException ignored)
            {
            }
            reply("[]").handle(exchange);
        });
        Start.storeUrl(context, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        UpdateAsync task = new UpdateAsync(context, true, listener);
        task.execute();
        // Waiting until the server has the request makes the cancel land while the download is in
        // flight. Release then lets the request finish, and the task ends in onCancelled.
        asked.await();
        task.cancel(false);
        release.countDown();
        Start.await(() -> result != null);
        assertEquals("cancelled", result);
        server.stop(0);
    }
}
