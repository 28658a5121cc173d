/*
 * Copies the app's user data into the IM module's user object and converts coupon lists to the IM
 * coupon type. One IMUserInfo is created lazily and reused, so each syncUser call overwrites its
 * fields in place and then hands the same object to ImUiManager. A null user is treated as signed
 * out and leads to a login redirect instead. The shop-entrance flag is read from preferences
 * through UserSession, not from the user object.
 */
package com.zaldalin.jm.event;

import com.lj.im.config.IMUserInfo;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ImCouponInfo;
import com.zaldalin.jm.JApplication;
import com.zaldalin.jm.bean.PushCouponInfo;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Function: User data synchronization
 *
 */
public class ImUserSync {

	private static IMUserInfo imUserInfo;

	public static IMUserInfo getImUserInfo() {
		if (imUserInfo == null) {
			synchronized (ImUserSync.class) {
				if (imUserInfo == null) {
					imUserInfo = new IMUserInfo();
				}
			}
		}
		return imUserInfo;
	}

	public static void syncUser(UserInfo user) {
		if (user != null) {
			getImUserInfo().setCompanyAddress(user.getCompanyAddress());
			getImUserInfo().setMemberNameShop(user.getMemberNameShop());
			getImUserInfo().setMemberNoMerchant(user.getMemberNoMerchant());
			getImUserInfo().setMemberNameMerchant(user.getMemberNameMerchant());
			getImUserInfo().setMobile(user.getMobile());
			getImUserInfo().setWorkDate(user.getWorkDate());
			getImUserInfo().setShopName(user.getShopName());
			getImUserInfo().setShopNo(user.getShopNo());
			getImUserInfo().setMemberNoShop(user.getMemberNoShop());
			getImUserInfo().setMemberNoGuid(user.getMemberNoGuid());
			getImUserInfo().setMemberNameGuid(user.getMemberNameGuid());
			getImUserInfo().setHeadAddress(user.getHeadAddress());
			getImUserInfo().setAddress(user.getAddress());
			getImUserInfo().setNoWx(user.getNoWx());
			getImUserInfo().setUploadUrl(user.getUploadUrl());
			getImUserInfo().setShowShop(UserSession.isEshopEntrance());
			getImUserInfo().setToken(user.getToken());
			//设置积分商城的参数
			getImUserInfo().setPointsMallParams(buildShowParams(user));
			// The object is handed over only after all fields and the points-mall params are set,
			// so the IM side receives a complete profile.
			ImUiManager.setUserInfo(getImUserInfo());
		} else {
			// Both logout and a refresh with no stored user reach this branch.
			JApplication.getInstance().redirectToLogin();
		}
	}

	/**
	 * Builds a new list in input order with one ImCouponInfo per entry; an empty input gives an
	 * empty list, and a null input throws NullPointerException in the loop.
	 */
	public static List<ImCouponInfo> toImCoupons(List<PushCouponInfo> couponInfos) {
		List<ImCouponInfo> imCouponInfos = new ArrayList<>();
		for (PushCouponInfo couponInfo : couponInfos) {
			ImCouponInfo imCouponInfo = new ImCouponInfo();
			imCouponInfo.setShopName(couponInfo.getShopName());
			imCouponInfo.setResultUrl(couponInfo.getResult_url());
			imCouponInfo.setNoWx(couponInfo.getNoWx());
			imCouponInfo.setRemark(couponInfo.getRemark());
			imCouponInfo.setTitle(couponInfo.getTitle());
			imCouponInfo.setMerchantLogoUrl(couponInfo.getMerchantLogoUrl());
			imCouponInfo.setUseScope(couponInfo.getUseScope());
			imCouponInfo.setCouponRemark(couponInfo.getCouponRemark());
			imCouponInfo.setNickNameWx(couponInfo.getNickNameWx());
			imCouponInfos.add(imCouponInfo);
		}
		return imCouponInfos;
	}

	private static IMUserInfo.PointsMallParams buildShowParams(UserInfo user){
		// Creates an inner-class instance bound to the shared IMUserInfo rather than to a new one.
		IMUserInfo.PointsMallParams params = getImUserInfo().new PointsMallParams();
		// Without user params the mall params keep their default values, but a params object is
		// still returned, so syncUser never sets null here.
		if (user.getParams()!=null){
			params.setShowPointsMall(user.getParams().isShowIemEntry());
			params.setPointsMallUrl(user.getParams().getIemEntryPath());
			params.setPointsMallIconUrl(user.getParams().getIconUrl());
			params.setShareTitle(user.getParams().getShareTitle());
			params.setShareDesc(user.getParams().getShareDesc());
		}
		return params;
	}
}
