/*
 * Tests the video list download against a local HTTP server. The task fetches a page, splits it
 * into records and fills three static arrays with each record's title, id and channel. It answers
 * 1 for the served page and 0 for a path the server does not have.
 */
package quran.islamiconly.com.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import quran.islamiconly.com.ScreenTest;

public class AsyncHttpTaskTest extends ScreenTest {

    @Test
    public void twoRecordsFillTheArraysAndAMissingPageAnswersZero() throws Exception {
        // Two records separated by ",\n", each field framed by its Start and End markers.
        byte[] body = ("videoTitleStart:Morning talkvideoTitleEnd:videoIdStart:id1videoIdEnd:"
                + "videoChannelStart:Open MinbarvideoChannelEnd:,\nvideoTitleStart:Evening lessonvideoTitleEnd:"
                + "videoIdStart:id2videoIdEnd:videoChannelStart:Study RoomvideoChannelEnd:")
                .getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/videos", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals(1, (int) new AsyncHttpTask().execute(base + "/videos").get(10, TimeUnit.SECONDS));
            assertArrayEquals(new String[]{"Morning talk", "Evening lesson"}, AsyncHttpTask.parsedVideoTitle);
            assertArrayEquals(new String[]{"id1", "id2"}, AsyncHttpTask.parsedVideoId);
            assertArrayEquals(new String[]{"Open Minbar", "Study Room"}, AsyncHttpTask.parsedVideoChannel);
            // A path with no context gets the server's 404 answer, and the task then answers 0.
            assertEquals(0, (int) new AsyncHttpTask().execute(base + "/missing").get(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }
}
