/*
 * Robolectric tests drive the material screens against local test servers: each test builds
 * activities, clicks through them, and then checks the request bodies the app sent and the intents
 * it started. setUp starts the servers and logs in as the guide before every test, and tearDown
 * logs out and stops them, so no user carries over between tests. Screens are chained by hand: an
 * intent a screen started is fed to Robolectric.buildActivity to open the next screen with the
 * same extras. Several helpers build on each other: newIntroduction calls joinFolders and
 * introductions, and the tests then call pickPhoto on the form it returns.
 */
package com.zaldalin.jm.jobs.work;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lj.common.widget.CustomTitleBar;
import com.lj.im.ui.entity.ShareEntity;
import com.zaldalin.jm.AppTestSupport;
import com.zaldalin.jm.CacheDirs;
import com.zaldalin.jm.R;
import com.zaldalin.jm.config2.CallbackRegistry;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.WebViewActivity;
import com.zaldalin.jm.ui.today.vr.VRProActivity;
import com.zaldalin.jm.ui.today.vr.WebViewVrActivity;
import com.zaldalin.jm.ui.today.material.first.FirstRecommendChooiceModelActivity;
import com.zaldalin.jm.ui.today.material.first.FirstRecommendEditActivity;
import com.zaldalin.jm.ui.today.material.first.IntroducePreviewActivity;
import com.zaldalin.jm.ui.today.material.first.PersonalIntroduceListActivity;
import com.zaldalin.jm.ui.today.material.TodayTaskFodderCenterActivity;
import com.zaldalin.jm.ui.today.material.TodayTaskFodderOneActivity;
import com.zaldalin.stub.api.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static com.zaldalin.jm.jobs.work.Work.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Materials: the categories and adding one (H1), a category's materials and opening one (H2) to
 * share its page (H10), the guide's introductions (H4) and a new one (H5), and the VR renderings
 * (H7).
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialJobsTest {

    /**
     * Starts the servers before the login; the request assertions below expect this guide's member
     * number, G001, in the bodies sent.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServers();
        login(AppTestSupport.GUIDE_MOBILE);
    }

    @After
    public void tearDown() {
        // the session keeps its user in memory: leave none behind for the next test
        UserSession.logout();
        // Servers stop only after the session has been cleared above.
        AppTestSupport.stopServers();
    }

    /**
     * Clicks the centre's add-category text once it appears, then takes the dialog that click
     * opened as the latest dialog and confirms a name in it. The dialog is returned so that a
     * caller can confirm again in the same dialog without reopening it.
     */
    private Dialog addCategory(TodayTaskFodderCenterActivity screen, String name) throws Exception {
        click(waitForText(screen, screen.getString(R.string.add_fodder_type)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        confirm(dialog, name);
        return dialog;
    }

    /**
     * Idling the main looper runs what the click posted to the main thread, so a caller's toast or
     * request check sees its effect.
     */
    private void confirm(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.edit_fodder)).setText(name);
        dialog.findViewById(R.id.txt_sure).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void categoryIsAddedAndListed() throws Exception {
        // Waiting for an existing category first means the list has loaded before the add, so the
        // new name is checked against a filled list.
        TodayTaskFodderCenterActivity screen = Robolectric.buildActivity(TodayTaskFodderCenterActivity.class).setup().get();
        waitForText(screen, "产品介绍");
        // The name is given with spaces around it; the assertion below expects it trimmed to 促销活动
        // in the body sent.
        addCategory(screen, " 促销活动 ");
        String sent = request("/material/addMaterialType.do");
        assertTrue(sent, sent.contains("\"typeName\":\"促销活动\"") && sent.contains("\"memberNoGm\":\"G001\""));
        waitForText(screen, "促销活动");
    }

    @Test
    public void blankOrLongCategoryNameIsRefused() throws Exception {
        // Two spaces count as blank, so the first confirm must show the empty-input toast.
        TodayTaskFodderCenterActivity screen = Robolectric.buildActivity(TodayTaskFodderCenterActivity.class).setup().get();
        Dialog dialog = addCategory(screen, "  ");
        assertEquals(screen.getString(R.string.error_input_empty), ShadowToast.getTextOfLatestToast());
        // Thirteen characters, one more than the twelve the toast names, sent from the dialog that
        // is still open.
        confirm(dialog, "一二三四五六七八九十一二三");
        assertEquals("分类名称不能超过12个字", ShadowToast.getTextOfLatestToast());
        // Neither refusal may reach the server: the recorded requests hold no addMaterialType
        // call.
        assertTrue(ApiServer.getRequests().toString(), !ApiServer.getRequests().toString().contains("addMaterialType"));
    }

    @Test
    public void categoryShowsItsMaterialsAndOpensOneToShare() throws Exception {
        login(AppTestSupport.GUIDE_MOBILE);
        // Building the centre with no intent extras is enough; the centre loads its own
        // categories.
        TodayTaskFodderCenterActivity center = Robolectric.buildActivity(TodayTaskFodderCenterActivity.class).setup().get();
        click(waitForText(center, "产品介绍"));
        Intent opened = started(center);
        // A category row opens the single-category screen, whose intent is then used to build that
        // screen so its extras carry over.
        assertEquals(TodayTaskFodderOneActivity.class.getName(), opened.getComponent().getClassName());

        TodayTaskFodderOneActivity one = Robolectric.buildActivity(TodayTaskFodderOneActivity.class, opened).setup().get();
        click(waitForText(one, "布艺沙发"));
        // The materials request must name the tapped category by its code, MT1.
        assertTrue(request("/material/findMaterialAppPage.do").contains("\"materialTypeCode\":\"MT1\""));
        Intent page = started(one);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("布艺沙发", page.getStringExtra("key_title"));

        // the page is shared to the chat's contacts with the brief as its description (not the
        // image's address); back in the app, the share is reported
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, page).setup();
        // The share button's started intent carries the ShareEntity under im_share_entity.
        click(web.get().findViewById(R.id.share_tv));
        ShareEntity shared = started(web.get()).getParcelableExtra("im_share_entity");
        assertEquals("新品上市", shared.getShareDes());
        // Pause, stop and restart move the page through leaving the app and coming back, which is
        // when the share is reported.
        web.pause().stop().restart();
        // the report's answer, which nobody waits for, comes and goes
        String reported = answered("/followAnalysisAction/findGuidsSec.do");
        assertTrue(reported, reported.contains("\"memberNoGm\":\"G001\""));
    }

    /** The material centre's 自我介绍: the list of the guide's introductions. */
    private static PersonalIntroduceListActivity introductions() throws Exception {
        // The centre is rebuilt for each call, so every caller gets a freshly loaded list.
        TodayTaskFodderCenterActivity center = Robolectric.buildActivity(TodayTaskFodderCenterActivity.class).setup().get();
        click(waitForText(center, "自我介绍"));
        Intent opened = started(center);
        // Checks the target before building, so a wrong row fails here rather than as a cast or a
        // null view later.
        assertEquals(PersonalIntroduceListActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(PersonalIntroduceListActivity.class, opened).setup().get();
    }

    @Test
    public void introductionIsPreviewedAndDeleted() throws Exception {
        PersonalIntroduceListActivity screen = introductions();
        click(waitForText(screen, "王导购的名片"));
        Intent opened = started(screen);
        assertEquals(IntroducePreviewActivity.class.getName(), opened.getComponent().getClassName());
        // The preview's key_url is fetched and must hold the introduction's content paragraph.
        assertTrue(AppTestSupport.read(opened.getStringExtra("key_url")).contains("<p>用心为您服务</p>"));

        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recy_person_introduce);
        // Long-pressing the first row opens the dialog whose delete entry is pressed next.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_introduce_del).performClick();
        // The delete request names the introduction by its code, I1.
        assertTrue(request("/material/delGuidIntroduceMaterial.do").contains("\"code\":\"I1\""));
        // the list opens again without the deleted one, in place of the old list
        Intent[] again = new Intent[1];
        AppTestSupport.waitFor(() -> (again[0] = started(screen)) != null);
        assertEquals(PersonalIntroduceListActivity.class.getName(), again[0].getComponent().getClassName());
        assertTrue(screen.isFinishing());
        PersonalIntroduceListActivity shown = Robolectric.buildActivity(PersonalIntroduceListActivity.class, again[0]).setup().get();
        AppTestSupport.settle();
        // After settling, the reopened list has no rows, so I1 was the only introduction.
        assertEquals(0, ((RecyclerView) shown.findViewById(R.id.recy_person_introduce)).getAdapter().getItemCount());
    }

    @Test
    public void anEditedIntroductionShowsItsNewPage() throws Exception {
        PersonalIntroduceListActivity screen = introductions();
        // Waits for the list to show one row, then long-presses it to open the edit and delete
        // dialog.
        AppTestSupport.listOf(screen, R.id.recy_person_introduce, 1).getChildAt(0).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_introduce_mod));
        FirstRecommendEditActivity edit = Robolectric.buildActivity(FirstRecommendEditActivity.class, started(screen)).setup().get();
        ((TextView) edit.findViewById(R.id.edit_position)).setText("店长");
        // The title bar's right text is the save action.
        click(((CustomTitleBar) edit.findViewById(R.id.view_title)).getRightText());
        assertTrue(request("/material/updateGuidIntroduceMaterial.do").contains("\"position\":\"店长\""));
        // Waits for the form to finish before reading the list intent it started.
        AppTestSupport.waitFor(edit::isFinishing);

        // the list that the save opens previews the page of the edited introduction
        PersonalIntroduceListActivity list = Robolectric.buildActivity(PersonalIntroduceListActivity.class, started(edit)).setup().get();
        click(waitForText(list, "王导购的名片"));
        String page = AppTestSupport.read(started(list).getStringExtra("key_url"));
        // The page must carry the new position as a paragraph and still include an image.
        assertTrue(page, page.contains("<p>店长</p>") && page.contains("<img"));
    }

    /** Types into the field as the keyboard does: only a field that takes input gives a connection. */
    private static void type(View field, String text) {
        // A null connection would throw here and fail the test; a newCursorPosition of 1 puts the
        // cursor after the committed text.
        field.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
    }

    /**
     * The app joins the chat module, and takes its folders, once a process, and FileProvider keeps
     * the folders it shares once a process: join them to this test's app again.
     */
    private static void joinFolders() throws Exception {
        // sCache is FileProvider's static map of path settings per authority; clearing it makes
        // the next lookup rebuild them from this test's app.
        Field shared = FileProvider.class.getDeclaredField("sCache");
        shared.setAccessible(true);
        ((Map<?, ?>) shared.get(null)).clear();
        // The chat module is joined before CacheDirs.init runs, the order the app's own start-up
        // follows per the comment above.
        AppTestSupport.joinChatModule();
        // init is private and static, so it is reached by reflection and invoked with a null
        // receiver.
        Method init = CacheDirs.class.getDeclaredMethod("init");
        init.setAccessible(true);
        init.invoke(null);
    }

    /** Picks a photo with the form's button, crops it and waits for its upload. */
    private static void pickPhoto(FirstRecommendEditActivity screen, int button) throws Exception {
        File photo = File.createTempFile("photo", ".png");
        // A small 40 by 40 PNG is enough for the picker and the crop to accept.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        // Counting uploads first lets the wait below detect a new one even when earlier picks
        // already uploaded; the product test picks four times in a row.
        long uploads = AppTestSupport.requestsTo("/upload/uploadHeadImage.do");
        click(screen.findViewById(button));
        ShadowActivity shadow = Shadows.shadowOf(screen);
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(photo.getPath()));
        // Answers the picker with request code 1000 and the chosen path under selected_image_path,
        // as the form reads it.
        shadow.receiveResult(shadow.getNextStartedActivity(), 1000, new Intent().putStringArrayListExtra("selected_image_path", picked));
        // The crop request is started only after the picker result is handled, so the test waits
        // for it before taking it.
        AppTestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent crop = shadow.getNextStartedActivity();
        // Writes the image into the crop's EXTRA_OUTPUT file, as a cropper would, replacing any
        // file already there.
        Files.copy(photo.toPath(), new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // The crop answers with an empty intent, since the image is already in the output file.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        AppTestSupport.waitFor(() -> AppTestSupport.requestsTo("/upload/uploadHeadImage.do") > uploads);
        // Settling lets the upload's answer reach the form before the caller saves.
        AppTestSupport.settle();
    }

    /**
     * The list's 新增, which offers the templates: the form of the one on the pager's page (2 is
     * the one shown first), with a position, a mobile and a slogan entered.
     */
    private static FirstRecommendEditActivity newIntroduction(int page) throws Exception {
        // The folders are joined before any screen opens, so the form's photo steps use this
        // test's app.
        joinFolders();
        PersonalIntroduceListActivity introductions = introductions();
        click(((CustomTitleBar) introductions.findViewById(R.id.view_title)).getRightText());
        FirstRecommendChooiceModelActivity templates = Robolectric.buildActivity(FirstRecommendChooiceModelActivity.class,
                started(introductions)).setup().get();
        ViewPager pager = (ViewPager) templates.findViewById(R.id.vp_first);
        // The pager must have its adapter first; setting the page without one would have nothing
        // to move to.
        AppTestSupport.waitFor(() -> pager.getAdapter() != null);
        // Page 2 is the template shown first and page 3 the product template, as the two callers
        // use them.
        pager.setCurrentItem(page);
        click(templates.findViewById(R.id.tv_next));
        FirstRecommendEditActivity screen = Robolectric.buildActivity(FirstRecommendEditActivity.class, started(templates)).setup().get();
        // Position and mobile are typed through the input connection rather than set, so the
        // fields' input handling runs as it does for the keyboard.
        type(screen.findViewById(R.id.edit_position), "店长");
        type(screen.findViewById(R.id.edit_mobile), "13900000009");
        ((EditText) screen.findViewById(R.id.et_work_declaration)).setText("用心服务");
        return screen;
    }

    @Test
    public void newIntroductionIsSaved() throws Exception {
        // the template shown first goes on to the form
        FirstRecommendEditActivity screen = newIntroduction(2);
        // The template list is requested with the guide-introduction template type.
        assertTrue(request("/material/findGuidIntroduceMaterialTemp.do").contains("\"tempType\":\"guid_introduce_temp\""));
        // The template on page 2 reaches the form's intent as templateNo TP1.
        assertEquals("TP1", screen.getIntent().getStringExtra("templateNo"));

        // a photo is picked, cropped and uploaded
        pickPhoto(screen, R.id.rel_photo);

        // Saving sends the add request checked next, with the typed fields and the template
        // number.
        click(((CustomTitleBar) screen.findViewById(R.id.view_title)).getRightText());
        String sent = request("/material/addGuidIntroduceMaterial.do");
        assertTrue(sent, sent.contains("\"position\":\"店长\"") && sent.contains("\"mobile\":\"13900000009\"")
                && sent.contains("\"templateNo\":\"TP1\""));
        AppTestSupport.waitFor(screen::isFinishing);

        // the list previews its page, which shows what was entered and the photo
        PersonalIntroduceListActivity list = Robolectric.buildActivity(PersonalIntroduceListActivity.class).setup().get();
        RecyclerView rows = AppTestSupport.listOf(list, R.id.recy_person_introduce, 2);
        click(rows.findViewHolderForAdapterPosition(1).itemView);
        String page = AppTestSupport.read(Shadows.shadowOf(list).getNextStartedActivity().getStringExtra("key_url"));
        // The preview page must show all three entered values and the uploaded photo.
        assertTrue(page, page.contains("店长") && page.contains("13900000009") && page.contains("用心服务") && page.contains("<img"));
    }

    @Test
    public void anEditedProductIntroductionShowsItsProducts() throws Exception {
        // 新增 with the second template, 介绍产品, and its three products
        FirstRecommendEditActivity screen = newIntroduction(3);
        int[] names = {R.id.edit_produce1, R.id.edit_produce2, R.id.edit_produce3};
        // Four picks: the guide's photo and one for each product.
        int[] photos = {R.id.rel_photo, R.id.img_produce1, R.id.img_produce2, R.id.img_produce3};
        for (int i = 0; i < names.length; i++) {
            ((EditText) screen.findViewById(names[i])).setText("沙发" + i);
        }
        for (int photo : photos) {
            pickPhoto(screen, photo);
        }
        click(((CustomTitleBar) screen.findViewById(R.id.view_title)).getRightText());
        // Product names are joined with commas in field order, so the three fields give
        // 沙发0,沙发1,沙发2.
        assertTrue(request("/material/addGuidIntroduceMaterial.do").contains("\"bomName\":\"沙发0,沙发1,沙发2\""));
        AppTestSupport.waitFor(screen::isFinishing);

        // 修改 opens the form with its products
        PersonalIntroduceListActivity list = Robolectric.buildActivity(PersonalIntroduceListActivity.class).setup().get();
        // Row 1 is the introduction just added; its long-press dialog offers 修改.
        AppTestSupport.listOf(list, R.id.recy_person_introduce, 2).getChildAt(1).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_introduce_mod));
        FirstRecommendEditActivity edit = Robolectric.buildActivity(FirstRecommendEditActivity.class,
                Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        // The product section is shown again and the third field holds 沙发2, so the products were
        // read back.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.lin_produce_root).getVisibility());
        assertEquals("沙发2", ((EditText) edit.findViewById(R.id.edit_produce3)).getText().toString());
    }

    @Test
    public void vrRenderingIsOpenedAndItsShareReportedOnce() throws Exception {
        VRProActivity screen = Robolectric.buildActivity(VRProActivity.class).setup().get();
        // Waits for both the room-type label and the first rendering before clicking the grid.
        waitForText(screen, "房型");
        waitForText(screen, "现代客厅全景");
        GridView grid = (GridView) screen.findViewById(R.id.grid_view_vr);
        // Clicks position 0 with id 0, the first rendering.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent opened = started(screen);
        assertEquals(WebViewVrActivity.class.getName(), opened.getComponent().getClassName());
        // The opened page's content must carry the rendering's name as its heading.
        assertTrue(AppTestSupport.read(opened.getStringExtra("key_url")).contains("<h1>现代客厅全景</h1>"));

        // shared to a contact, the page reports the share on the first return alone
        ActivityController<WebViewVrActivity> web = Robolectric.buildActivity(WebViewVrActivity.class, opened).setup();
        click(web.get().findViewById(R.id.share_tv));
        // The first return after sharing triggers the report; answered waits for the server to
        // receive it.
        web.pause().stop().restart().resume();
        answered("/followAnalysisAction/findGuidsSec.do");
        // A second return must not report again; after settling, exactly 1 request has reached the
        // server.
        web.pause().stop().restart().resume();
        AppTestSupport.settle();
        assertEquals(1, AppTestSupport.requestsTo("/followAnalysisAction/findGuidsSec.do"));

        // a closed page is no longer called when a later share closes the pages
        web.pause().stop().destroy();
        // invokeAll calls every registered callback; the destroyed page must not be finished by
        // it.
        CallbackRegistry.getInstance().invokeAll();
        assertFalse(web.get().isFinishing());
    }

    @Test
    public void anAddedMaterialOpensItsPage() throws Exception {
        // Extras name category MT1, the one the centre lists as 产品介绍 and reopens below.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.zaldalin.jm.ui.today.material.TodayTaskAddFodderActivity.class)
                .putExtra("materialTypeCode", "MT1").putExtra("materialTypeName", "产品介绍");
        android.app.Activity add = Robolectric.buildActivity(com.zaldalin.jm.ui.today.material.TodayTaskAddFodderActivity.class, intent).setup().get();
        java.io.File image = new java.io.File(add.getCacheDir(), "sofa.png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Two rounds attach two pictures: each click starts the camera screen, answered with
        // request code 3 and the image path under filename.
        for (int i = 0; i < 2; i++) {
            click(add.findViewById(R.id.img_camera));
            Shadows.shadowOf(add).receiveResult(started(add), 3, new Intent().putExtra("filename", image.getPath()));
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        ((EditText) add.findViewById(R.id.edit_title)).setText("真皮沙发");
        ((EditText) add.findViewById(R.id.edit_content)).setText("头层牛皮，三人位");
        // Idling lets the text changes settle before save is pressed.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        click(add.findViewById(R.id.btn_save));
        AppTestSupport.waitFor(add::isFinishing);

        TodayTaskFodderCenterActivity center = Robolectric.buildActivity(TodayTaskFodderCenterActivity.class).setup().get();
        click(waitForText(center, "产品介绍"));
        TodayTaskFodderOneActivity one = Robolectric.buildActivity(TodayTaskFodderOneActivity.class, started(center)).setup().get();
        // The new material appears in its category's list and opens its page.
        click(waitForText(one, "真皮沙发"));
        // lets ButterKnife take clicks again
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent opened = started(one);
        String page = AppTestSupport.read(opened.getStringExtra("key_url"));
        // the page shows both pictures, and the share takes the first one
        assertTrue(page, page.contains("头层牛皮，三人位") && page.split("<img").length == 3);
        // The share image is the uploaded first picture, an https address ending in files/ and two
        // digit groups, with a .jpg name.
        assertTrue(opened.getStringExtra("key_image_url"), opened.getStringExtra("key_image_url").matches("https://.*/files/\\d+-\\d+\\.jpg"));
    }

    @Test
    public void aRoomTypeNarrowsTheVrRenderings() throws Exception {
        VRProActivity screen = Robolectric.buildActivity(VRProActivity.class).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.grid_view_vr);
        // Unfiltered, the grid shows two renderings.
        AppTestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // Waits for the room types to arrive so the popup list is filled when it opens.
        answered("/material/findVrMaterialType.do");
        click(screen.findViewById(R.id.tv_room_type));
        android.widget.ListView types = (android.widget.ListView) Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        // row 0 is 全部, row 1 the living room
        types.performItemClick(null, 1, 0);
        // Picking the living room narrows the grid to one rendering, and the filter request
        // carries its code RT1 as a list.
        AppTestSupport.waitFor(() -> grid.getAdapter().getCount() == 1);
        waitForText(screen, "现代客厅全景");
        assertTrue(request("/material/findVrMaterial.do").contains("\"typeCodes\":[\"RT1\"]"));
    }
}
