/*
 * Maps each kind of chat message to the string code the server uses, a pair of integer view types
 * for sent and received items, a layout resource for each side, the long-press menu it offers, and
 * whether its content is a download type. getChatContentType resolves an incoming code by scanning
 * the constants in declaration order through isCurrentType, and it falls back to NULL when nothing
 * matches. hasMenuItem reads the same arrays that getLongClickMenuItems builds, so a menu item
 * added to a constant's override is reported by hasMenuItem as well.
 */
package com.lj.im.ui.entity;

import com.lj.im.R;

public enum ChatContentType {
    /**
     * Fallback that getChatContentType returns for null or unknown codes. It reports view type 0
     * for both sides and renders with the text layouts.
     */
    NULL {
        @Override
        public String getServerType() {
            // The scan in getChatContentType also matches "-1" itself, so looking up "-1" yields
            // NULL, the same result as any unknown code.
            return String.valueOf(-1);
        }

        @Override
        public int getRvSendType() {
            return 0;
        }

        @Override
        public int getRvReceiveType() {
            return 0;
        }

        @Override
        public int getRvSendLayoutId() {
            return R.layout.item_chat_content_send_text;
        }

        @Override
        public int getRvReceiveLayoutId() {
            return R.layout.item_chat_content_receive_text;
        }
    },
    //文本
    TEXT {
        @Override
        public String getServerType() {
            return String.valueOf(1);
        }

        @Override
        public int getRvSendType() {
            return 1;
        }

        // Receive types start at 100 so they never collide with send types 1 to 17. TEXT receives
        // as 100, and every later constant uses its send type plus 100, e.g. IMG sends as 2 and
        // receives as 102.
        @Override
        public int getRvReceiveType() {
            return 100;
        }

        @Override
        public int getRvSendLayoutId() {
            return R.layout.item_chat_content_send_text;
        }

        @Override
        public int getRvReceiveLayoutId() {
            return R.layout.item_chat_content_receive_text;
        }

        // Puts COPY_TEXT ahead of DELETE, and the array is returned in that order.
        @Override
        public ChatContentMenuItem[] getLongClickMenuItems() {
            return new ChatContentMenuItem[]{ChatContentMenuItem.COPY_TEXT, ChatContentMenuItem.DELETE};
        }
    },

    //图片
    IMG {
        @Override
        public String getServerType() {
            return String.valueOf(3);
        }

        @Override
        public int getRvSendType() {
            return 2;
        }

        @Override
        public int getRvReceiveType() {
            return 102;
        }

        @Override
        public int getRvSendLayoutId() {
            return R.layout.item_chat_content_send_img;
        }

        @Override
        public int getRvReceiveLayoutId() {
            return R.layout.item_chat_content_receive_img;
        }

        @Override
        public ChatContentMenuItem[] getLongClickMenuItems() {
            return new ChatContentMenuItem[]{ChatContentMenuItem.SAVE_IMG, ChatContentMenuItem.DELETE};
        }

        // IMG is one of four download types, with VOICE, VIDEO and IMAGE_EXPRESSION. Every other
        // constant keeps the default false.
        @Override
        public boolean isDownloadType() {
            return true;
        }
    },

    //语音
    VOICE {
        @Override
        public String getServerType() {
            return String.valueOf(34);
        }

        @Override
        public int getRvSendType() {
            return 3;
        }

        @Override
        public int getRvReceiveType() {
            return 103;
        }

        @Override
        public int getRvSendLayoutId() {
            return R.layout.item_chat_content_send_voice;
        }

        @Override
        public int getRvReceiveLayoutId() {
            return R.layout.item_chat_content_receive_voice;
        }

        @Override
        public boolean isDownloadType() {
            return true;
        }
    },

    //名片
    WX_CARD {
        @Override
        public String getServerType() {
            return String.valueOf(42);
        }

        @Override
        public int getRvSendType() {
            return 4;
        }

        @Override
        public int getRvReceiveType() {
            return 104;
        }

        @Override
        public int getRvSendLayoutId() {
            return R.layout.item_chat_content_send_personal_card;
        }

        @Override
        public int getRvReceiveLayoutId() {
            return R.layout.item_chat_content_receive_personal_card;
        }
    },

    //视频
    VIDEO {
        @Override
        public String getServerType() {
            return String.valueOf(43);
        }

        @Override
        public int getRvSendType() {
            return 5;
        }

        @Override
        public int getRvReceiveType() {
            return 105;
        }

        @Override
        public int getRvSendLayoutId() {
            return R.layout.item_chat_content_send_video;
        }

        @Override
        public int getRvReceiveLayoutId() {
            return R.layout.item_chat_content_receive_video;
        }

        // VIDEO offers the same pair as IMG, SAVE_IMG then DELETE.
        @Override
        public ChatContentMenuItem[] getLongClickMenuItems() {
            return new ChatContentMenuItem[]{ChatContentMenuItem.SAVE_IMG, ChatContentMenuItem.DELETE};
        }

        @Override
        public boolean isDownloadType() {
            return true;
        }
    },

    //表情
    IMAGE_EXPRESSION {
        @Override
        public String getServerType() {
            return String.valueOf(47);
        }

        @Override
        public int getRvSendType() {
            return 6;
        }

        @Override
        public int getRvReceiveType() {
            return 106;
        }

        @Override
        public int getRvSendLayoutId() {
            return R.layout.item_chat_content_send_expression;
        }

        @Override
        public int getRvReceiveLayoutId() {
            return R.layout.item_chat_content_receive_expression;
        }

        @Override
        public boolean isDownloadType() {
            return true;
        }
    },

    //位置
    LOCATION {
        @Override
        public String getServerType() {
            return String.valueOf(48);
        }

        @Override
        public int getRvSendType() {
            return 7;
        }

        @Override
        public int getRvReceiveType() {
            return 107;
        }

        @Override
        public int getRvSendLayoutId() {
            return R.layout.item_chat_content_send_location;
        }

        @Override
        public int getRvReceiveLayoutId() {
            return R.layout.item_chat_content_receive_location;
        }
    },

    //分享
    SHARE {
        @Override
        public String getServerType() {
            return String.valueOf(49);
        }

        @Override
        public int getRvSendType() {
            return 8;
        }

        @Override
        public int getRvReceiveType() {
            return 108;
        }

        @Override
        public int getRvSendLayoutId() {
            return R.layout.item_chat_content_send_share;
        }

        @Override
        public int getRvReceiveLayoutId() {
            return R.layout.item_chat_content_receive_share;
        }

        // SHARE, MATERIAL, COUPON, ACTIVITY and PERSONAL_CARD all list DELETE first, then
        // COPY_URL.
        @Override
        public ChatContentMenuItem[] getLongClickMenuItems() {
            return new ChatContentMenuItem[]{ChatContentMenuItem.DELETE, ChatContentMenuItem.COPY_URL};
        }
    },

    //视频聊天
    VIDEO_CHAT {
        @Override
        public String getServerType() {
            return String.valueOf(50);
        }

        @Override
        public int getRvSendType() {
            return 9;
        }

        @Override
        public int getRvReceiveType() {
            return 109;
        }

        @Override
        public int getRvSendLayoutId() {
            return 0;
        }

        @Override
        public int getRvReceiveLayoutId() {
            return 0;
        }
    },

    //素材
    MATERIAL {
        @Override
        public String getServerType() {
            return String.valueOf(490);
        }

        @Override
        public int getRvSendType() {
            return 10;
        }

        @Override
        public int getRvReceiveType() {
            return 110;
        }

        // MATERIAL and ACTIVITY draw sent items with the same share layout as SHARE.
        @Override
        public int getRvSendLayoutId() {
            return R.layout.item_chat_content_send_share;
        }

        // Like COUPON, ACTIVITY and PERSONAL_CARD, MATERIAL has a send layout but returns 0 as its
        // receive layout id.
        @Override
        public int getRvReceiveLayoutId() {
            return 0;
        }

        @Override
        public ChatContentMenuItem[] getLongClickMenuItems() {
            return new ChatContentMenuItem[]{ChatContentMenuItem.DELETE, ChatContentMenuItem.COPY_URL};
        }
    },

    //优惠券
    COUPON {
        @Override
        public String getServerType() {
            return String.valueOf(491);
        }

        @Override
        public int getRvSendType() {
            return 11;
        }

        @Override
        public int getRvReceiveType() {
            return 111;
        }

        @Override
        public int getRvSendLayoutId() {
            return R.layout.item_chat_content_send_coupon;
        }

        @Override
        public int getRvReceiveLayoutId() {
            return 0;
        }

        @Override
        public ChatContentMenuItem[] getLongClickMenuItems() {
            return new ChatContentMenuItem[]{ChatContentMenuItem.DELETE, ChatContentMenuItem.COPY_URL};
        }
    },

    //活动
    ACTIVITY {
        @Override
        public String getServerType() {
            return String.valueOf(492);
        }

        @Override
        public int getRvSendType() {
            return 12;
        }

        @Override
        public int getRvReceiveType() {
            return 112;
        }

        @Override
        public int getRvSendLayoutId() {
            return R.layout.item_chat_content_send_share;
        }

        @Override
        public int getRvReceiveLayoutId() {
            return 0;
        }

        @Override
        public ChatContentMenuItem[] getLongClickMenuItems() {
            return new ChatContentMenuItem[]{ChatContentMenuItem.DELETE, ChatContentMenuItem.COPY_URL};
        }
    },

    //个人名片
    PERSONAL_CARD {
        @Override
        public String getServerType() {
            return String.valueOf(493);
        }

        @Override
        public int getRvSendType() {
            return 13;
        }

        @Override
        public int getRvReceiveType() {
            return 113;
        }

        @Override
        public int getRvSendLayoutId() {
            return R.layout.item_chat_content_send_personal_card;
        }

        @Override
        public int getRvReceiveLayoutId() {
            return 0;
        }

        @Override
        public ChatContentMenuItem[] getLongClickMenuItems() {
            return new ChatContentMenuItem[]{ChatContentMenuItem.DELETE, ChatContentMenuItem.COPY_URL};
        }
    },

    //红包
    RED_PACKET {
        @Override
        public String getServerType() {
            return String.valueOf(436207665);
        }

        @Override
        public int getRvSendType() {
            return 14;
        }

        @Override
        public int getRvReceiveType() {
            return 114;
        }

        @Override
        public int getRvSendLayoutId() {
            return R.layout.item_chat_content_send_red_packet;
        }

        @Override
        public int getRvReceiveLayoutId() {
            return R.layout.item_chat_content_receive_red_packet;
        }
    },

    //系统消息
    SYSTEM_MESSAGE {
        @Override
        public String getServerType() {
            return String.valueOf(10000);
        }

        @Override
        public int getRvSendType() {
            return 15;
        }

        @Override
        public int getRvReceiveType() {
            return 115;
        }

        // System messages use the receive system-message layout for both the send and the receive
        // side.
        @Override
        public int getRvSendLayoutId() {
            return R.layout.item_chat_content_receive_system_msg;
        }

        @Override
        public int getRvReceiveLayoutId() {
            return R.layout.item_chat_content_receive_system_msg;
        }
    },

    //小程序
    TINY_APP {
        @Override
        public String getServerType() {
            return String.valueOf(494);
        }

        @Override
        public int getRvSendType() {
            return 16;
        }

        @Override
        public int getRvReceiveType() {
            return 116;
        }

        @Override
        public int getRvSendLayoutId() {
            return R.layout.item_chat_content_send_tiny_app;
        }

        @Override
        public int getRvReceiveLayoutId() {
            return R.layout.item_chat_content_receive_tiny_app;
        }
    },

    //文件
    FILE {
        @Override
        public String getServerType() {
            return String.valueOf(495);
        }

        @Override
        public int getRvSendType() {
            return 17;
        }

        @Override
        public int getRvReceiveType() {
            return 117;
        }

        @Override
        public int getRvSendLayoutId() {
            return R.layout.item_chat_content_send_file;
        }

        @Override
        public int getRvReceiveLayoutId() {
            return R.layout.item_chat_content_receive_file;
        }
    };

    /**
     * Decimal string that isCurrentType compares against. The codes are distinct across constants,
     * so at most one constant matches a given code.
     */
    public abstract String getServerType();

    /**
     * Send types 0 to 17 and receive types 0, 100 and 102 to 117 are each unique per constant,
     * except that NULL uses 0 for both sides.
     */
    public abstract int getRvSendType();

    public abstract int getRvReceiveType();

    /**
     * Layout resource ids for each side. Several constants share a layout, e.g. WX_CARD and
     * PERSONAL_CARD both send with the personal card layout.
     */
    public abstract int getRvSendLayoutId();

    public abstract int getRvReceiveLayoutId();

    /**
     * The default long-press menu is DELETE alone. This method and every override build a new
     * array on each call, so a caller can change the returned array without affecting later calls.
     */
    public ChatContentMenuItem[] getLongClickMenuItems() {
        return new ChatContentMenuItem[]{ChatContentMenuItem.DELETE};
    }

    /**
     * Returns false unless overridden. Only IMG, VOICE, VIDEO and IMAGE_EXPRESSION return true.
     */
    public boolean isDownloadType() {
        return false;
    }

    /**
     * Scans a fresh menu array and compares by identity, which is exact for enum constants. A null
     * item never matches because no menu array holds null. For example, TEXT.hasMenuItem(COPY_URL)
     * is false and SHARE.hasMenuItem(COPY_URL) is true.
     */
    public boolean hasMenuItem(ChatContentMenuItem item) {
        boolean has = false;
        ChatContentMenuItem[] menuItems = getLongClickMenuItems();
        for (ChatContentMenuItem menuItem : menuItems) {
            if (menuItem == item) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * Exact string match that ignores case and does no numeric parsing: "34" matches VOICE, but
     * "034" or " 34" match nothing. A null type gives false. The method is final, so no constant
     * can change how matching works.
     */
    public final boolean isCurrentType(String type) {
        return getServerType().equalsIgnoreCase(type);
    }


    /**
     * Returns the first constant whose code matches, walking values() in declaration order. The
     * codes are distinct, so the order affects only speed, not the result. Null or unknown codes
     * fall through to NULL, so this never returns null.
     */
    public static ChatContentType getChatContentType(String type) {
        for (ChatContentType chatContentType : ChatContentType.values()) {
            if (chatContentType.isCurrentType(type)) {
                return chatContentType;
            }
        }
        return NULL;
    }
}
