/*
 * Ties each of the three main chat pages to a bottom id of 0, 1 or 2 and to the Fragment class
 * shown for it.
 */
package com.lj.im.ui.entity;

import android.support.v4.app.Fragment;

import com.lj.im.ui.view.fragment.ChatMessageFragment;
import com.lj.im.ui.view.fragment.CircleOfFriendsFragment;
import com.lj.im.ui.view.fragment.ContactsRootFragment;

/**
 * description: 聊天主页中的3个Fragment
 * <p>
 */

public enum ChatMainFragmentInfo {

    //聊天信息
    CHAT_MESSAGE {
        @Override
        public int getBottomId() {
            return 0;
        }

        @Override
        public Class<? extends Fragment> getFragmentClass() {
            return ChatMessageFragment.class;
        }
    },

    //聊天联系人
    CHAT_CONTACT {
        @Override
        public int getBottomId() {
            return 1;
        }

        @Override
        public Class<? extends Fragment> getFragmentClass() {
            return ContactsRootFragment.class;
        }
    },

    //朋友圈
    CHAT_CIRCLE {
        @Override
        public int getBottomId() {
            return 2;
        }

        @Override
        public Class<? extends Fragment> getFragmentClass() {
            return CircleOfFriendsFragment.class;
        }
    };

    public abstract int getBottomId();

    public abstract Class<? extends Fragment> getFragmentClass();

    /**
     * Returns the fully qualified class name, e.g. com.lj.im.ui.view.fragment.ChatMessageFragment
     * for CHAT_MESSAGE. The name is unique per constant because the three classes differ.
     */
    public final String getName() {
        return getFragmentClass().getName();
    }
}
