/*
 * Runs PostBuilder requests against a local HttpServer and checks how the callbacks treat each
 * reply. The handler logs each request as raw query, Content-Type and body into received, and
 * answers by path; callbacks append to results, which awaitResults polls while draining the main
 * looper. Tests that send requests together find their entries by content, because arrival order
 * is not fixed.
 */
package com.lj.common.okhttp;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.lj.common.okhttp.builder.PostBuilder;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.okhttp.callback.StringCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The request forms of PostBuilder and the envelope branches of the callbacks, against a server
 * on 127.0.0.1 that answers each path with a fixed body and keeps what it received.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseEnvelopeTest {

    /**
     * Shape of the /page returnObject; its fields are filled by name from the JSON, giving total 2
     * and rows a and b.
     */
    static class Page {
        int total;
        List<String> rows;
    }

    private HttpServer server;
    /**
     * Synchronized because the handler adds to it from the server's thread, not the test's.
     */
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private final List<Object> results = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; url() reads back the one it chose.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            received.add(exchange.getRequestURI().getRawQuery() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            // /page and /url return success envelopes, /refused a failure envelope, and any other
            // path the non-JSON text "broken".
            String body = path.equals("/page") ? "{\"success\":true,\"returnObject\":{\"total\":2,\"rows\":[\"a\",\"b\"]}}"
                    : path.equals("/refused") ? "{\"success\":false,\"errorCode\":\"200300\",\"errorMessage\":\"no\"}"
                    : path.equals("/url") ? "{\"success\":true,\"returnObject\":\"http://files/1.png\"}"
                    : "broken";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Only /broken gets status 500; /other gets 200 with the same unparseable body, so its
            // error must come from the body instead.
            exchange.sendResponseHeaders(path.equals("/broken") ? 500 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Stops at the end of the stream, where read returns -1.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void awaitResults(int count) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s; each round runs the main looper's queued work so
        // posted callbacks can arrive. The final check also fails if more results came in than
        // expected.
        for (int i = 0; i < 500 && results.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, results.size());
    }

    private ResponseCallback<Page> pageCallback() {
        return new ResponseCallback<Page>() {
            @Override
            public void onResponse(Page response) {
                // On a refused envelope the payload is null, so /refused gives "200300:no:null".
                results.add(isSuccess() ? response : getErrorCode() + ":" + getErrorMessage() + ":" + response);
            }

            @Override
            public void onError(Call call, Exception e) {
                // For an HTTP failure the error message carries the status, as "HTTP 500" in the
                // next test.
                results.add("error:" + getErrorMessage());
            }
        };
    }

    @Test
    public void formPostSendsParamsAndReadsTheTypedPayload() throws Exception {
        // Extra params go ahead of plain params in the form, the null-valued param is left out,
        // and the space in "M 1" is sent as %20.
        OkHttpManager.post().addExtraParam("token", "t1").addExtraParam("appKey", "k")
                .addParam("memberNo", "M 1").addParam("absent", null)
                .url(url("/page")).build().execute(pageCallback());
        // The untyped callback receives returnObject as is, here a plain string.
        OkHttpManager.post().url(url("/url")).build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response) {
                results.add(response);
            }

            @Override
            public void onError(Call call, Exception e) {
                results.add(e);
            }
        });
        awaitResults(2);

        // Both requests run at once, so results and received are searched rather than indexed.
        Page page = (Page) results.get(results.get(0) instanceof Page ? 0 : 1);
        assertEquals(2, page.total);
        assertEquals("b", page.rows.get(1));
        assertTrue(results.contains("http://files/1.png"));
        String form = received.get(received.get(0).contains("token") ? 0 : 1);
        // There is no query string, so the logged line reads null, the form type, then the body;
        // endsWith skips that null.
        assertTrue(form, form.endsWith("application/x-www-form-urlencoded token=t1&appKey=k&memberNo=M%201"));
    }

    @Test
    public void refusedEnvelopeAndFailedRequestsReachTheirBranches() throws Exception {
        // Each request is awaited before the next is sent, so result indexes follow this order.
        OkHttpManager.post().url(url("/refused")).build().execute(pageCallback());
        awaitResults(1);
        OkHttpManager.post().url(url("/broken")).build().execute(pageCallback());
        awaitResults(2);
        OkHttpManager.post().url(url("/other")).build().execute(pageCallback());
        awaitResults(3);

        assertEquals("200300:no:null", results.get(0));
        assertEquals("error:HTTP 500", results.get(1));
        assertTrue(((String) results.get(2)).startsWith("error:"));
    }

    @Test
    public void jsonAndFileBodiesCarryTheParamsBesideThem() throws Exception {
        JsonObject json = new JsonObject();
        json.addProperty("typeCodes", "A,B");
        // With a JSON body the params move to the query string; StringCallback gets the raw text,
        // so /x's "broken" arrives without envelope parsing.
        OkHttpManager.post().addParam("shopNo", "S1").json(json).url(url("/x")).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response) {
                results.add(response);
            }

            @Override
            public void onError(Call call, Exception e) {
                results.add(e);
            }
        });
        awaitResults(1);
        File file = File.createTempFile("upload", ".txt");
        Files.write(file.toPath(), "voice".getBytes(StandardCharsets.UTF_8));
        final List<Float> progress = new ArrayList<>();
        List<PostBuilder.FileInput> files = Collections.singletonList(new PostBuilder.FileInput("voiceFiles", "v.amr", file));
        // In a multipart body the params become form parts beside the file part and no query
        // string is sent; the progress values should end at 1.
        OkHttpManager.post().addParam("memberNo", "M1").addFiles(files).url(url("/url")).build().timeout(5000).execute(new ResponseCallback<String>() {
            @Override
            public void onResponse(String response) {
                results.add(response);
            }

            @Override
            public void inProgress(float value) {
                progress.add(value);
            }

            @Override
            public void onError(Call call, Exception e) {
                results.add(e);
            }
        });
        awaitResults(2);

        assertEquals("broken", results.get(0));
        assertTrue(received.get(0).startsWith("shopNo=S1 application/json"));
        assertTrue(received.get(0).endsWith("{\"typeCodes\":\"A,B\"}"));
        assertEquals("http://files/1.png", results.get(1));
        String multipart = received.get(1);
        assertTrue(multipart.startsWith("null multipart/form-data"));
        assertTrue(multipart.contains("name=\"memberNo\"") && multipart.contains("filename=\"v.amr\"") && multipart.contains("voice"));
        assertEquals(1f, progress.get(progress.size() - 1), 0f);
        assertFalse(progress.isEmpty());
    }
}
