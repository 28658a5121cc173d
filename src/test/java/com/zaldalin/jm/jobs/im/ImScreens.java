package com.zaldalin.jm.jobs.im;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.business.zhongkong.netty.message.NettyMessage;
import com.lj.im.caller.ImCaller;
import com.lj.im.greendao.manager.ImGreenDaoManager;
import com.zaldalin.jm.AppTestSupport;
import com.zaldalin.jm.R;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.stub.chat.ChatServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Test help of the chat jobs: signs the guide in as the login screen does (the chat module then
 * syncs the contacts from the API stand-in), and reads what screens show and what the chat
 * stand-in received.
 */
final class ImScreens {

    private ImScreens() {
    }

    /** Starts the stand-ins and the chat module on a fresh install, with no one signed in. */
    static void install() throws Exception {
        AppTestSupport.startServers();
        AppTestSupport.joinChatModule();
        ImGreenDaoManager.getInstance().closeAllDB();
    }

    static void signIn() throws Exception {
        install();
        AppTestSupport.login(AppTestSupport.GUIDE_MOBILE, AppTestSupport.GUIDE_PASSWORD);
        // opens this test's database before the background contact sync does
        ImGreenDaoManager.getInstance().getReadableDaoSession();
        UserSession.refreshUser();
        AppTestSupport.waitFor(() -> ImCaller.getContactInfo("wx_c_002") != null);
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens a screen as the program starts it; signOut closes it again. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(0, controller);
        return controller.get();
    }

    /** Closes a screen that open gave, as the back key does. */
    static void close(Activity screen) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) {
                controller.pause().stop().destroy();
                opened.remove(controller);
                return;
            }
        }
    }

    static void signOut() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        AppTestSupport.stopServers();
        ImGreenDaoManager.getInstance().closeAllDB();
    }

    /** The contents of the frames of this code that the chat stand-in received. */
    static List<String> received(MessageCode code) {
        List<String> contents = new ArrayList<>();
        for (NettyMessage message : ChatServer.received()) {
            if (message.getMessageCode() == code) {
                contents.add(message.getContent());
            }
        }
        return contents;
    }

    static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : find(root, TextView.class)) {
            if (view.isShown()) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    static TextView shownText(View root, String text) {
        for (TextView view : find(root, TextView.class)) {
            if (view.isShown() && text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** The list row that shows this text, or null while none does. */
    static View rowShowing(View root, String text) {
        View row = shownText(root, text);
        while (row != null && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * The unread count that the sessions list shows beside this contact: "" for none, null while
     * no session row shows the contact.
     */
    static String unreadShownFor(View root, String name) {
        View row = rowShowing(root, name);
        TextView count = row == null ? null : (TextView) row.findViewById(R.id.tv_item_chat_list_count_tip);
        return count == null ? null : count.isShown() ? count.getText().toString() : "";
    }

    /** Waits for the sessions list to show the messages of the chat stand-in's data, with their counts. */
    static void waitForTheWaitingMessages(View root) throws Exception {
        AppTestSupport.waitFor(() -> unreadShownFor(root, "张三") != null && unreadShownFor(root, "李四") != null);
        assertEquals("2", unreadShownFor(root, "张三"));
        assertEquals("3", unreadShownFor(root, "李四"));
    }

    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
