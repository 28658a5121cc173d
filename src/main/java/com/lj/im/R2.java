/*
 * Mirrors chat-module view ids from R under the same names for ButterKnife bindings. Each field
 * holds the R.id value of the same name, so a binding through R2.id points at the same view as
 * R.id. An id used in a binding needs an entry here with a matching name.
 */
package com.lj.im;

/**
 * ButterKnife's copy of R for the chat module: the same values as compile-time constants.
 */
public final class R2 {

    /**
     * Only view ids are mirrored here; layouts, strings and other resource types have no entries.
     */
    public static final class id {
        public static final int bodyLayout = R.id.bodyLayout;
        public static final int ctb_acc_header = R.id.ctb_acc_header;
        public static final int del_img = R.id.del_img;
        public static final int edit_search = R.id.edit_search;
        public static final int et_friend_verification_info = R.id.et_friend_verification_info;
        public static final int et_search = R.id.et_search;
        public static final int friend_verification_title_bar = R.id.friend_verification_title_bar;
        public static final int img_del = R.id.img_del;
        public static final int itb_card_public = R.id.itb_card_public;
        public static final int itb_card_select = R.id.itb_card_select;
        public static final int progress = R.id.progress;
        public static final int recycler_contact = R.id.recycler_contact;
        public static final int rl_search = R.id.rl_search;
        public static final int rv_card_public = R.id.rv_card_public;
        public static final int rv_contact = R.id.rv_contact;
        public static final int rv_fragment_contact = R.id.rv_fragment_contact;
        public static final int sidebar_view = R.id.sidebar_view;
        public static final int speech_refresh = R.id.speech_refresh;
        public static final int srl_card_public = R.id.srl_card_public;
        public static final int txt_cancel = R.id.txt_cancel;
        public static final int txt_contact = R.id.txt_contact;
        public static final int txt_empty_tip = R.id.txt_empty_tip;
    }
}
