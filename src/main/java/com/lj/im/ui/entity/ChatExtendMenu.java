/*
 * Lists the entries of the input bar's extension menu. Each entry gives a display position, a
 * string resource for its label and a drawable resource for its icon. getShowIndex is independent
 * of declaration order, so ordinal() does not give the display position. getExtendId reuses the
 * icon resource id as the entry's identifier, which ties the identifier to getExtendIconRes.
 */
package com.lj.im.ui.entity;

import com.lj.im.R;

/**
 * description: 输入栏扩展菜单
 * <p>
 */

public enum ChatExtendMenu {
    //相册
    PHOTO {
        @Override
        public int getShowIndex() {
            // PHOTO has 101, which is not the lowest index. HUA_SHU, declared ninth, holds 100.
            return 101;
        }

        @Override
        public int getExtendNameRes() {
            return R.string.chat_content_tab_photo;
        }

        @Override
        public int getExtendIconRes() {
            return R.drawable.chat_content_photo_selector;
        }
    },

    //拍摄
    TAKE_PICTURE {
        @Override
        public int getShowIndex() {
            return 102;
        }

        @Override
        public int getExtendNameRes() {
            return R.string.chat_content_tab_take_pic;
        }

        @Override
        public int getExtendIconRes() {
            return R.drawable.chat_content_take_pic_selector;
        }
    },

    //素材中心
    MATERIAL_CENTER {
        @Override
        public int getShowIndex() {
            return 105;
        }

        @Override
        public int getExtendNameRes() {
            return R.string.chat_content_tab_material_center;
        }

        @Override
        public int getExtendIconRes() {
            return R.drawable.chat_content_material_center_selector;
        }
    },

    //活动
    ACTIVITY {
        @Override
        public int getShowIndex() {
            return 106;
        }

        @Override
        public int getExtendNameRes() {
            return R.string.chat_content_tab_activity;
        }

        @Override
        public int getExtendIconRes() {
            return R.drawable.chat_content_activity_selector;
        }
    },

    //优惠券
    COUPON {
        @Override
        public int getShowIndex() {
            return 107;
        }

        @Override
        public int getExtendNameRes() {
            return R.string.chat_content_tab_coupon;
        }

        @Override
        public int getExtendIconRes() {
            return R.drawable.chat_content_coupon_selector;
        }
    },

    //个人名片
    PERSONAL_CARD {
        @Override
        public int getShowIndex() {
            return 108;
        }

        @Override
        public int getExtendNameRes() {
            return R.string.chat_content_tab_personal_card;
        }

        @Override
        public int getExtendIconRes() {
            return R.drawable.chat_content_personal_card_selector;
        }
    },

    //商城
    MALL {
        @Override
        public int getShowIndex() {
            return 109;
        }

        @Override
        public int getExtendNameRes() {
            return R.string.chat_content_tab_mall;
        }

        @Override
        public int getExtendIconRes() {
            return R.drawable.chat_content_mall_selector;
        }
    },

    //VR
    VR {
        @Override
        public int getShowIndex() {
            // VR is declared after MALL, which has 109, yet it shows at 104, between LOCATION's
            // 103 and MATERIAL_CENTER's 105.
            return 104;
        }

        @Override
        public int getExtendNameRes() {
            return R.string.chat_content_tab_vr;
        }

        @Override
        public int getExtendIconRes() {
            return R.drawable.chat_content_vr_selector;
        }
    },

    HUA_SHU {
        @Override
        public int getShowIndex() {
            return 100;
        }

        @Override
        public int getExtendNameRes() {
            return R.string.chat_content_tab_hua_shu;
        }

        @Override
        public int getExtendIconRes() {
            return R.drawable.chat_content_huashu_selector;
        }
    },

    //位置
    LOCATION {
        @Override
        public int getShowIndex() {
            return 103;
        }

        @Override
        public int getExtendNameRes() {
            return R.string.chat_content_tab_location;
        }

        @Override
        public int getExtendIconRes() {
            return R.drawable.chat_content_location_selector;
        }
    },

    //卡券
    CARD {
        @Override
        public int getShowIndex() {
            return 112;
        }

        @Override
        public int getExtendNameRes() {
            return R.string.chat_content_tab_card;
        }

        @Override
        public int getExtendIconRes() {
            return R.drawable.chat_content_card_selector;
        }
    },

    //视频
    VIDEO {
        @Override
        public int getShowIndex() {
            return 111;
        }

        @Override
        public int getExtendNameRes() {
            return R.string.chat_content_tab_video;
        }

        @Override
        public int getExtendIconRes() {
            return R.drawable.chat_content_video_selector;
        }
    },

    //小程序
    TINY_APP {
        @Override
        public int getShowIndex() {
            return 113;
        }

        @Override
        public int getExtendNameRes() {
            return R.string.chat_content_tab_tiny_app;
        }

        @Override
        public int getExtendIconRes() {
            return R.drawable.chat_content_tiny_app_selector;
        }
    },

    //文件
    FILE {
        @Override
        public int getShowIndex() {
            return 114;
        }

        @Override
        public int getExtendNameRes() {
            return R.string.chat_content_file_app;
        }

        @Override
        public int getExtendIconRes() {
            return R.drawable.chat_content_file_selector;
        }
    },

    //积分商城
    POINTS_MALL {
        @Override
        public int getShowIndex() {
            // POINTS_MALL, declared last, takes 110, which falls between MALL's 109 and VIDEO's
            // 111.
            return 110;
        }

        @Override
        public int getExtendNameRes() {
            return R.string.chat_content_tab_points_mall;
        }

        @Override
        public int getExtendIconRes() {
            return R.drawable.chat_content_points_mall_selector;
        }
    };

    /**
     * The fifteen constants use 100 through 114 with no repeats and no gaps. A new entry needs an
     * unused value to keep positions distinct.
     */
    public abstract int getShowIndex();

    public abstract int getExtendNameRes();

    public abstract int getExtendIconRes();

    /**
     * Returns the icon drawable id, so two entries would share an id only if they shared an icon.
     * Every constant here names a different drawable, so the ids differ, and changing an entry's
     * icon also changes its id.
     */
    public int getExtendId() {
        return getExtendIconRes();
    }

}
