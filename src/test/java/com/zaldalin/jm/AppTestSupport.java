package com.zaldalin.jm;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lj.common.okhttp.OkHttpManager;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.im.caller.ImCaller;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.event.ImBootstrap;
import com.zaldalin.jm.ui.today.vr.WebViewVrActivity;
import com.zaldalin.stub.api.ApiServer;
import com.zaldalin.stub.chat.ChatServer;
import com.zaldalin.stub.map.MapServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Test help: starts the stand-in servers on loopback where the settings jm.api.host,
 * im.server.host, im.server.port and im.map.host point the app, logs in through the app's own
 * UserApi, and waits for answers that the app delivers on its main looper.
 */
public final class AppTestSupport {

    /** An account in stubs/com/zaldalin/stub/api/api-data.json. */
    public static final String GUIDE_MOBILE = "13800000001";
    public static final String GUIDE_PASSWORD = "123456";

    private AppTestSupport() {
    }

    /**
     * Starts the stand-ins on the ports that the settings name (the pom gives jm.api.host,
     * im.server.port and im.map.host to every test, so the app's ApiBase, loaded once, points at
     * them).
     */
    public static void startServers() throws Exception {
        // ButterKnife takes no click until a task that its last click posted has run; a test that
        // ended before it ran would leave every later test's clicks ignored
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // the web page takes no share within 3 s of the last one, an earlier test's too
        Field lastShare = WebViewVrActivity.class.getDeclaredField("lastClickTime");
        lastShare.setAccessible(true);
        lastShare.set(null, 0L);
        // a contact sync that an earlier test left unanswered, and the chat login that waited for it
        Field preloading = ImCaller.class.getDeclaredField("preloading");
        preloading.setAccessible(true);
        preloading.set(null, null);
        Field afterPreload = ImCaller.class.getDeclaredField("afterPreload");
        afterPreload.setAccessible(true);
        ((List<?>) afterPreload.get(null)).clear();
        String host = System.getProperty("jm.api.host");
        ApiServer.start(Integer.parseInt(host.substring(host.indexOf(':') + 1)));
        ChatServer.start(Integer.getInteger("im.server.port"), new File("target/chat-inbox"));
        String mapHost = System.getProperty("im.map.host");
        MapServer.start(Integer.parseInt(mapHost.substring(mapHost.indexOf(':') + 1)));
    }

    public static void stopServers() {
        releaseCalls();
        ApiServer.stop();
        ChatServer.stop();
        MapServer.stop();
    }

    /** Logs in through UserApi.login as the login screen does, and keeps the user in UserSession. */
    public static UserInfo login(String mobile, String password) throws Exception {
        final UserInfo[] result = new UserInfo[1];
        final boolean[] done = new boolean[1];
        UserApi.login(mobile, password, new ResponseCallback<UserInfo>() {
            @Override
            public void onResponse(UserInfo response) {
                if (isSuccess()) {
                    result[0] = response;
                }
                done[0] = true;
            }

            @Override
            public void onError(Call call, Exception e) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        if (result[0] != null) {
            UserSession.login(result[0]);
        }
        return result[0];
    }

    /** The list, laid out, once it shows the given number of rows (the server's answer came). */
    public static RecyclerView listOf(Activity screen, int id, int rows) throws Exception {
        RecyclerView list = (RecyclerView) screen.findViewById(id);
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            list.measure(0, 0);
            list.layout(0, 0, 480, 2000);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows;
        });
        return list;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Taps the view as a user does and lets the main looper run: ButterKnife's click listeners
     * ignore every click until a task that they post has run.
     */
    public static void click(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many requests the API stand-in took for the path (as "/work/todayGm.do"). */
    public static long requestsTo(String path) {
        return ApiServer.getRequests().stream().filter(request -> request.contains(" /api" + path + " ")).count();
    }

    /** The page at the address, as a web view loads it. */
    public static String read(String url) throws Exception {
        try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return page.useDelimiter("\\A").next();
        }
    }

    private static Runnable release;

    /**
     * Holds the app's HTTP calls made from now on, as a slow network does, until releaseCalls:
     * a call to a server that never answers takes the only place that they may run in.
     */
    public static void holdCalls() throws IOException {
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Dispatcher dispatcher = OkHttpManager.getClient().dispatcher();
        int places = dispatcher.getMaxRequests();
        dispatcher.setMaxRequests(1);
        Call hold = OkHttpManager.getClient().newCall(new Request.Builder().url("http://127.0.0.1:" + silent.getLocalPort() + "/").build());
        hold.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
            }
        });
        release = () -> {
            hold.cancel();
            dispatcher.setMaxRequests(places);
            try {
                silent.close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
    }

    /** The calls that holdCalls held go out. */
    public static void releaseCalls() {
        if (release != null) {
            release.run();
            release = null;
        }
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits until no call of the app is out and its main looper has taken every answer (none
     * running or queued, none posted and left to run).
     */
    public static void settle() throws Exception {
        waitFor(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            return OkHttpManager.getClient().dispatcher().runningCallsCount() == 0
                    && OkHttpManager.getClient().dispatcher().queuedCallsCount() == 0
                    && Shadows.shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /**
     * Starts the API stand-in again on a copy of its data file with each given text replaced by
     * the one after it; a login made before is not known to it.
     */
    public static void serveApiData(String... replacements) throws Exception {
        String data = new Scanner(ApiServer.class.getResourceAsStream("api-data.json"), "UTF-8").useDelimiter("\\A").next();
        for (int i = 0; i < replacements.length; i += 2) {
            data = data.replace(replacements[i], replacements[i + 1]);
        }
        File changed = File.createTempFile("api-data", ".json");
        changed.deleteOnExit();
        Files.write(changed.toPath(), data.getBytes(StandardCharsets.UTF_8));
        String host = System.getProperty("jm.api.host");
        ApiServer.start(Integer.parseInt(host.substring(host.indexOf(':') + 1)), changed);
    }

    /** The app joins the chat module once a process: joins it to this test's app again. */
    public static void joinChatModule() throws Exception {
        Field bootstrap = ImBootstrap.class.getDeclaredField("instance");
        bootstrap.setAccessible(true);
        bootstrap.set(null, null);
        ImBootstrap.getInstance(RuntimeEnvironment.getApplication());
    }
}
