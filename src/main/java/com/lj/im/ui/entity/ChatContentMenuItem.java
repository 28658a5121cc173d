package com.lj.im.ui.entity;

import com.lj.im.R;

/**
 * 聊天内容 -- 按住 显示的 popupWindow
 */
public enum ChatContentMenuItem {

    /**
     * Each constant returns a fixed id, which now matches its ordinal (0 to 5). Reordering
     * constants leaves the ids unchanged, so a new constant needs its own unused id. Titles are
     * string resource ids from R.string.
     */
    COPY_TEXT {
        @Override
        public int getItemId() {
            return 0;
        }

        @Override
        public int getTitleResId() {
            return R.string.chat_menu_item_copy;
        }
    },

    DELETE {
        @Override
        public int getItemId() {
            return 1;
        }

        @Override
        public int getTitleResId() {
            return R.string.chat_menu_item_del;
        }
    },

    COPY_URL {
        @Override
        public int getItemId() {
            return 2;
        }

        @Override
        public int getTitleResId() {
            return R.string.chat_menu_item_copy_url;
        }
    },

    FORWARD {
        @Override
        public int getItemId() {
            return 3;
        }

        @Override
        public int getTitleResId() {
            return R.string.chat_menu_item_forward;
        }
    },

    RETRACT {
        @Override
        public int getItemId() {
            return 4;
        }

        @Override
        public int getTitleResId() {
            return R.string.chat_menu_item_retract;
        }
    },

    SAVE_IMG {
        @Override
        public int getItemId() {
            return 5;
        }

        @Override
        public int getTitleResId() {
            return R.string.chat_menu_item_save_img;
        }
    };

    /**
     * menu item - ID
     *
     * @return menu item id
     */
    public abstract int getItemId();

    /**
     * menu item - Title ResId
     *
     * @return menu item title res id
     */
    public abstract int getTitleResId();
}
