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

	private static IMUserInfo imClient;

	public static IMUserInfo getImClient() {
		if (imClient == null) {
			synchronized (ImUserSync.class) {
				if (imClient == null) {
					imClient = new IMUserInfo();
				}
			}
		}
		return imClient;
	}

	public static void syncUser(UserInfo user) {
		if (user != null) {
			getImClient().setCompanyAddress(user.getCompanyAddress());
			getImClient().setMemberNameShop(user.getMemberNameShop());
			getImClient().setMemberNoMerchant(user.getMemberNoMerchant());
			getImClient().setMemberNameMerchant(user.getMemberNameMerchant());
			getImClient().setMobile(user.getMobile());
			getImClient().setWorkDate(user.getWorkDate());
			getImClient().setShopName(user.getShopName());
			getImClient().setShopNo(user.getShopNo());
			getImClient().setMemberNoShop(user.getMemberNoShop());
			getImClient().setMemberNoGuid(user.getMemberNoGuid());
			getImClient().setMemberNameGuid(user.getMemberNameGuid());
			getImClient().setHeadAddress(user.getHeadAddress());
			getImClient().setAddress(user.getAddress());
			getImClient().setNoWx(user.getNoWx());
			getImClient().setUploadUrl(user.getUploadUrl());
			getImClient().setShowShop(UserSession.isEshopEntrance());
			getImClient().setToken(user.getToken());
			//设置积分商城的参数
			getImClient().setPointsMallParams(buildShowParams(user));
			ImUiManager.setUserInfo(getImClient());
		} else {
			JApplication.getInstance().redirectToLogin();
		}
	}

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
		IMUserInfo.PointsMallParams params = getImClient().new PointsMallParams();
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
