/*
 * Runs ChatContentRepository.checkSendingTimestamp on message lists and checks which messages get
 * a time label and what it reads. Before each test both RxJava schedulers are set to the
 * trampoline so work runs on the test's thread. The repository gets a Callback proxy, and after
 * each test onUiUnready is called and the schedulers are reset.
 */
package com.lj.im.ui.model;

import com.lj.im.greendao.ImDatabaseTest;
import com.lj.im.ui.entity.ChatContentEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A chat message shows its time only when it comes more than five minutes after the one before
 * it; the label is "HH:mm" for today and the full date for an earlier year.
 */
public class ChatContentTimeLabelTest extends ImDatabaseTest {

    private ChatContentRepository repository;

    @Before
    public void openChat() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // A dynamic proxy implements every Callback method by returning null, so the repository
        // can be built without a screen.
        ChatContentModel.Callback callback = (ChatContentModel.Callback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{ChatContentModel.Callback.class}, (proxy, method, args) -> null);
        repository = new ChatContentRepository(callback);
    }

    @After
    public void closeChat() {
        repository.onUiUnready();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Builds a message at the given time. Year 0 means today at hour:minute; any other year sets
     * the full date with a 1-based month, so (2020, 3, 4) is 4 March 2020. Seconds are zeroed, but
     * milliseconds keep their current value.
     */
    private static ChatContentEntity at(String msgId, int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        if (year == 0) {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
        } else {
            calendar.set(year, month - 1, day, hour, minute);
        }
        calendar.set(Calendar.SECOND, 0);
        return message(msgId, "M1", "wx_alice", calendar.getTimeInMillis(), "0");
    }

    @Test
    public void timeShowsOnlyAfterAFiveMinuteGap() {
        ChatContentEntity first = at("m1", 0, 0, 0, 9, 0);
        // Four minutes after m1 falls within the five-minute gap, so m2 gets no label.
        ChatContentEntity close = at("m2", 0, 0, 0, 9, 4);
        List<ChatContentEntity> list = new ArrayList<>(Arrays.asList(first, close));
        repository.checkSendingTimestamp(list);
        assertFalse(close.isShowTimeStamp());

        // m3 comes six minutes after m2, so it is labelled with today's "HH:mm", 09:10. The whole
        // list is checked again after m3 is added.
        ChatContentEntity later = at("m3", 0, 0, 0, 9, 10);
        list.add(later);
        repository.checkSendingTimestamp(list);
        assertTrue(later.isShowTimeStamp());
        assertEquals("09:10", later.getTimeStamp());
    }

    @Test
    public void firstMessageOfAnEarlierYearShowsItsDate() {
        ChatContentEntity old = at("m1", 2020, 3, 4, 10, 20);
        // The first message of a list is expected to show its time. Because it is from an earlier
        // year, the label holds the full "yyyy-MM-dd HH:mm".
        repository.checkSendingTimestamp(new ArrayList<>(Arrays.asList(old)));
        assertTrue(old.isShowTimeStamp());
        assertEquals("2020-03-04 10:20", old.getTimeStamp());
    }
}
