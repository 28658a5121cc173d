/*
 * Checks the screens that the rows of today's work open, with the servers started and the guide
 * logged in before each test and the servers stopped after it. The screens covered are the
 * uncontacted-clients list, the sales target, the shop's task list and the task-add form. Each
 * test reads what its screen shows and the request body the server recorded, through
 * TodayWorkTest.request. The two add tests fill the form, pick the unit through the dialog
 * returned by BaseDialog.getDialog and save. The last test then lists the tasks again and opens
 * the new one's detail, so it needs the server to keep the task it was sent.
 */
package com.zaldalin.jm.jobs.today;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lj.common.widget.dialog.BaseDialog;
import com.zaldalin.jm.AppTestSupport;
import com.zaldalin.jm.R;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.today.manage.SettingTaskActivity;
import com.zaldalin.jm.ui.today.manage.TaskAddActivity;
import com.zaldalin.jm.ui.today.remind.ClientRemindNewActivity;
import com.zaldalin.jm.ui.today.task.sell.TodaySellAimActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.zaldalin.jm.AppTestSupport.click;
import static com.zaldalin.jm.AppTestSupport.text;
import static com.zaldalin.jm.AppTestSupport.listOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The work that the rows of 今日工作 open, for a guide against the stand-in server: the clients
 * not contacted for a while, the sales target and the shop's tasks, listed and added.
 */
@RunWith(RobolectricTestRunner.class)
public class TodayTasksTest {

    /**
     * refreshUser makes UserSession read the user that this login produced.
     */
    @Before
    public void logIn() throws Exception {
        AppTestSupport.startServers();
        AppTestSupport.login(AppTestSupport.GUIDE_MOBILE, AppTestSupport.GUIDE_PASSWORD);
        UserSession.refreshUser();
    }

    @After
    public void stopServers() {
        ShadowLooper.idleMainLooper();
        AppTestSupport.stopServers();
    }



    @Test
    public void theClientsOfAReminderAreListed() throws Exception {
        // Uses the extras that the reminder row on the main screen passes (eachListRowOpensItsWork
        // checks codeUnContact and num).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientRemindNewActivity.class)
                .putExtra("nameUnContact", "新客未联系").putExtra("codeUnContact", "UC01").putExtra("num", 2);
        ClientRemindNewActivity screen = Robolectric.buildActivity(ClientRemindNewActivity.class, intent).setup().get();
        RecyclerView list = listOf(screen, R.id.reycler_client_remind, 1);
        assertEquals("张三", ((TextView) list.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
        String sent = TodayWorkTest.request("/work/findUnContactMember.do");
        // The reminder code is sent together with the logged-in guide's number G001.
        assertTrue(sent, sent.contains("\"codeUnContact\":\"UC01\"") && sent.contains("\"memberNoGm\":\"G001\""));
    }

    @Test
    public void theSalesTargetShowsWhatIsLeftForToday() throws Exception {
        TodaySellAimActivity screen = Robolectric.buildActivity(TodaySellAimActivity.class).setup().get();
        // The figures load asynchronously, so the month's 1000 is awaited first and the total and
        // the amount left for today are read only after it is shown.
        AppTestSupport.waitFor(() -> text(screen, R.id.txt_this_month).equals("1000"));
        assertEquals("420", text(screen, R.id.txt_total));
        assertEquals("今日还差30元", text(screen, R.id.txt_remain));
    }

    @Test
    public void theTasksOfTheShopAreListed() throws Exception {
        SettingTaskActivity screen = Robolectric.buildActivity(SettingTaskActivity.class).setup().get();
        RecyclerView list = listOf(screen, R.id.recycler_task, 1);
        assertEquals("五月目标", ((TextView) list.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        assertTrue(TodayWorkTest.request("/work/findShopTaskSetList.do").contains("\"shopNo\":\"S001\""));
    }

    @Test
    public void aTaskIsAddedForTheShop() throws Exception {
        // Dates are set straight on the TextViews, skipping their pickers; a save with no task
        // name is then refused with a toast and nothing is added.
        TaskAddActivity screen = Robolectric.buildActivity(TaskAddActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.txt_time_start)).setText("2030-05-01");
        ((TextView) screen.findViewById(R.id.txt_time_end)).setText("2030-05-31");
        click(screen.findViewById(R.id.btn_save));
        assertEquals("任务名称不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.edit_task_name)).setText("六月目标");
        // Tapping the unit opens a picker dialog, and txt_complete confirms it without changing
        // the choice; the request below shows that choice sent as GE.
        click(screen.findViewById(R.id.txt_unit));
        click(BaseDialog.getDialog().findViewById(R.id.txt_complete));
        click(screen.findViewById(R.id.btn_save));
        // The form finishes only after the server has accepted the task, so waiting for that
        // orders the request check after it.
        AppTestSupport.waitFor(screen::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // the unit goes as the pinyin of the chosen one
        String sent = TodayWorkTest.request("/work/addShopTaskSet.do");
        assertTrue(sent, sent.contains("\"taskName\":\"六月目标\"") && sent.contains("\"taskUnit\":\"GE\"")
                && sent.contains("\"startDate\":\"2030-05-01\"") && sent.contains("\"shopNo\":\"S001\""));
    }

    @Test
    public void anAddedTaskReadsTheMonthItStarts() throws Exception {
        // Adds a task starting in month 06 in the same way as aTaskIsAddedForTheShop, without the
        // empty-name attempt.
        TaskAddActivity add = Robolectric.buildActivity(TaskAddActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.txt_time_start)).setText("2030-06-01");
        ((TextView) add.findViewById(R.id.txt_time_end)).setText("2030-06-30");
        ((EditText) add.findViewById(R.id.edit_task_name)).setText("六月目标");
        click(add.findViewById(R.id.txt_unit));
        click(BaseDialog.getDialog().findViewById(R.id.txt_complete));
        click(add.findViewById(R.id.btn_save));
        AppTestSupport.waitFor(add::isFinishing);

        SettingTaskActivity tasks = Robolectric.buildActivity(SettingTaskActivity.class).setup().get();
        // The list must now hold two rows: the task the server listed before, and the new one in
        // second place.
        RecyclerView list = listOf(tasks, R.id.recycler_task, 2);
        // The new row's txt_setting starts the task detail; its Intent is taken and built into the
        // detail activity.
        click(list.getChildAt(1).findViewById(R.id.txt_setting));
        Intent detail = org.robolectric.Shadows.shadowOf(tasks).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(com.zaldalin.jm.ui.today.manage.TodaySettingTaskDetailActivity.class, detail).setup().get();
        // The label comes from the task's start month rather than its typed name: month 06 reads
        // as 6月目标, without the leading zero.
        assertEquals("6月目标", text(screen, R.id.txt_option));
    }
}
