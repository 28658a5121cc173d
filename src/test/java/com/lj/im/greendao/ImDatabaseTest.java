/*
 * Base for the chat module's database tests. Before each test it configures ImUiManager, signs in
 * guide GUIDE and closes every database so that the next use reopens them; after each test it
 * closes them again. The helpers contact and message build rows that tests store directly.
 */
package com.lj.im.greendao;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.callback.NoOpCallbacks;
import com.lj.im.config.ChatConfig;
import com.lj.im.config.IMUserInfo;
import com.lj.im.greendao.manager.ImGreenDaoManager;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatDirect;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Signs in guide GUIDE and opens fresh databases of this test's application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ImDatabaseTest {

    protected static final String GUIDE = "GM001";
    protected static final String GUIDE_WX = "wx_guide";

    @Before
    public void signIn() {
        // keeps the app's server settings, which the chat module's API reads once
        ImUiManager.init(new ChatConfig.Builder(RuntimeEnvironment.getApplication())
                .setApiUrl(ImUiManager.apiUrl).setFileServerUrl(ImUiManager.serverUrl)
                .setChatListener(new NoOpCallbacks()).build());
        // The DAO managers work for this signed-in guide; the tests expect rows of any other guide
        // to be skipped.
        IMUserInfo user = new IMUserInfo();
        user.setMemberNoGuid(GUIDE);
        user.setNoWx(GUIDE_WX);
        ImUiManager.setUserInfo(user);
        // Closing after the sign-in makes a test's first database use open the databases again
        // while this user is signed in.
        ImGreenDaoManager.getInstance().closeAllDB();
    }

    @After
    public void closeDatabases() {
        ImGreenDaoManager.getInstance().closeAllDB();
    }

    /**
     * Builds a contact of the given guide whose name is "name " + memberNo and whose avatar URL is
     * derived from memberNo, so tests can check derived names and avatars. The guide's noWx is
     * always GUIDE_WX.
     */
    protected static WxContactInfo contact(String guide, String memberNo, String noWx, long version) {
        WxContactInfo info = new WxContactInfo();
        info.setMemberNoGm(guide);
        info.setNoWxGm(GUIDE_WX);
        info.setMemberNo(memberNo);
        info.setNoWx(noWx);
        info.setMemberName("name " + memberNo);
        info.setHeadAddress("http://img.example/" + memberNo + ".png");
        info.setVersion(version);
        return info;
    }

    /**
     * Builds a text message (type "1") for GUIDE with content "text " + msgId. Sender flag "1"
     * makes it SEND and any other value RECEIVE; for example, message("a3", ..., "1") gives
     * content "text a3" sent by the guide.
     */
    protected static ChatContentEntity message(String msgId, String memberNo, String noWx, long createTime, String senderFlag) {
        ChatContentEntity entity = new ChatContentEntity();
        entity.setMsgID(msgId);
        entity.setMemberNoGm(GUIDE);
        entity.setNoWxGm(GUIDE_WX);
        entity.setMemberNo(memberNo);
        entity.setNoWx(noWx);
        entity.setType("1");
        entity.setContent("text " + msgId);
        entity.setCreateTime(createTime);
        entity.setSenderFlag(senderFlag);
        entity.setChatDirect("1".equals(senderFlag) ? ChatDirect.SEND : ChatDirect.RECEIVE);
        return entity;
    }
}
