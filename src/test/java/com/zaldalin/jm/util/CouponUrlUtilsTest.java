/*
 * Checks CouponUrlUtils against a session user made before each test with member, shop and
 * merchant numbers. appendMemberParams adds four query parameters to the given link prefix, and
 * buildShareUrl puts the same values as one JSON object after params=.
 */
package com.zaldalin.jm.util;

import com.alibaba.fastjson.JSONObject;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CouponUrlUtilsTest {

    @Before
    public void logIn() {
        UserInfo user = new UserInfo();
        user.setMemberNoGuid("GM001");
        user.setShopNo("SH01");
        user.setMemberNoMerchant("M01");
        // login and then refreshUser put the user in UserSession, where the utilities find the
        // three numbers checked below.
        UserSession.login(user);
        UserSession.refreshUser();
    }

    @Test
    public void memberParamsAreAppendedToTheLink() {
        assertEquals("http://shop.example/a?memberNoGm=GM001&ruleNo=R9&shopNo=SH01&merchantNo=M01",
                CouponUrlUtils.appendMemberParams("R9", "http://shop.example/a?"));
        // A null rule number gives an empty ruleNo value rather than the text null.
        assertEquals("x?memberNoGm=GM001&ruleNo=&shopNo=SH01&merchantNo=M01", CouponUrlUtils.appendMemberParams(null, "x?"));
        // A null link gives an empty string, whatever the rule number.
        assertEquals("", CouponUrlUtils.appendMemberParams("R9", null));
    }

    @Test
    public void shareLinkCarriesTheMemberAsJson() {
        String url = CouponUrlUtils.buildShareUrl("R9", "http://shop.example/share?");
        String prefix = "http://shop.example/share?params=";
        assertEquals(prefix, url.substring(0, prefix.length()));
        // Everything after the prefix is parsed as JSON, so the check does not depend on the order
        // of the keys.
        JSONObject params = JSONObject.parseObject(url.substring(prefix.length()));
        assertEquals("GM001", params.getString("memberNoGm"));
        assertEquals("M01", params.getString("merchantNo"));
        assertEquals("SH01", params.getString("shopNo"));
        assertEquals("R9", params.getString("ruleNo"));
        assertEquals("", CouponUrlUtils.buildShareUrl("R9", null));
    }
}
