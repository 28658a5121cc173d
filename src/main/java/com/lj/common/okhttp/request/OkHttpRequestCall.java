/*
 * Wraps one built request and sends it asynchronously on the client. Results hop back to the main
 * thread through a Handler, which reports a 2xx body, an HTTP error or an I/O failure to the
 * listener. For multipart bodies, execute swaps in a ProgressBody so upload percentages reach the
 * same listener. timeout replaces the shared client with a derived one, for this call only.
 */
package com.lj.common.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.lj.common.okhttp.OkHttpManager;
import com.lj.common.okhttp.listener.ResponseCallback;
import com.lj.common.util.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * One built request. execute sends it in the background and reports to the callback on the main
 * thread: the body of a 2xx answer, otherwise the failure. A null callback hears nothing.
 */
public class OkHttpRequestCall {

    /**
     * Bound to the main looper, so every callback runs on the UI thread whichever OkHttp thread
     * finished the call.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;
    private OkHttpClient client = OkHttpManager.getClient();

    public OkHttpRequestCall(Request request) {
        this.request = request;
    }

    /**
     * Connect, read and write timeout for this request alone, in milliseconds.
     */
    public OkHttpRequestCall timeout(long millis) {
        // The derived client shares the pool and dispatcher of the original, but its timeouts
        // apply only to this call. Example: timeout(5000) gives 5 s each for connect, read and
        // write.
        client = client.newBuilder().connectTimeout(millis, TimeUnit.MILLISECONDS)
                .readTimeout(millis, TimeUnit.MILLISECONDS).writeTimeout(millis, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public void execute(final ResponseCallback callback) {
        Request sent = request;
        // Progress wrapping needs both a listener and a body. GET requests have no body, so they
        // are sent exactly as built.
        if (callback != null && request.body() != null && "multipart".equals(request.body().contentType().type())) {
            // post keeps the method POST, as PostBuilder set it, while replacing the body with the
            // counting wrapper.
            sent = request.newBuilder().post(new ProgressBody(request.body(), callback)).build();
        }
        // This logs the unwrapped request, which has the same method and URL as the request
        // actually sent.
        Logger.log("OkHttp", request.method() + " " + request.url());
        client.newCall(sent).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (callback == null) {
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final String body;
                final int code = response.code();
                // The body is read in full here on the OkHttp thread, because string() blocks and
                // must not run on the main thread.
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    // A read error is handled like a network failure, so it reaches
                    // callback.onFailure on the main thread.
                    onFailure(call, e);
                    return;
                } finally {
                    // finally closes the response on every path, including after a read error, so
                    // the connection is released.
                    response.close();
                }
                Logger.log("OkHttp", code + " " + call.request().url() + " " + body);
                // Even without a callback, the response has already been logged.
                if (callback == null) {
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a 204 passes its possibly empty body to onRawResponse. A 404 or
                        // 500 becomes an IOException with text such as HTTP 404 in onFailure, and
                        // its body is only logged.
                        if (code >= 200 && code < 300) {
                            callback.onRawResponse(call, body);
                        } else {
                            callback.onFailure(call, new IOException("HTTP " + code));
                        }
                    }
                });
            }
        });
    }

    /**
     * Counts the bytes of an upload and reports each new whole percent to the callback.
     */
    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final ResponseCallback callback;

        ProgressBody(RequestBody body, ResponseCallback callback) {
            this.body = body;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // total can be -1 when the length is unknown; in that case every write reports 100
            // percent.
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                // Starting at -1 means the first write is always reported, even at 0 percent.
                int percent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // The count grows only after forwarding, so progress reflects bytes already
                    // handed to the real sink.
                    super.write(source, byteCount);
                    written += byteCount;
                    // Example: 250 of 1000 bytes gives 25, so inProgress receives 0.25. A later
                    // write that is still at 25 percent is not reported again.
                    final int now = total > 0 ? (int) (written * 100 / total) : 100;
                    if (now != percent) {
                        percent = now;
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.inProgress(now / 100f);
                            }
                        });
                    }
                }
            });
            // The flush pushes the last buffered bytes through the counting sink, so the final
            // percent is reported before writeTo returns.
            body.writeTo(counting);
            counting.flush();
        }
    }
}
