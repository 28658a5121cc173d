/*
 * Picks a row layout for each post from its share URL, and lets one CircleItemBinder, built from
 * the activity, the personal-page flag and the presenter, fill every row. The view type is the
 * enum ordinal found by typeOf. onCreateDefViewHolder maps that ordinal back to the enum to choose
 * the layout, and convert recomputes the same type for binding, so layout and binding agree.
 */
package com.lj.im.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lj.im.R;
import com.lj.im.ui.contract.CircleOfFriendsContract;
import com.lj.im.ui.entity.CircleOfFriendsEntity;
import com.lj.im.ui.entity.CircleOfFriendsType;

import java.util.List;
import java.util.Locale;

/**
 * Circle-of-friends feed. Each post gets the row layout of its type, and CircleItemBinder fills
 * it. A post without a share URL is text with pictures, one whose share URL is a video file is a
 * video, one whose share URL names music is a music share, and any other is a link share.
 */
public class CircleOfFriendsAdapter extends BaseQuickAdapter<CircleOfFriendsEntity, BaseViewHolder> {

    private static final String[] VIDEO_SUFFIXES = {".mp4", ".3gp", ".mov", ".avi", ".mkv", ".flv", ".wmv", ".m3u8"};

    private CircleItemBinder binder;

    public CircleOfFriendsAdapter(List<CircleOfFriendsEntity> data, Activity activity, boolean isPersonalPage,
                                  CircleOfFriendsContract.Presenter actionListener) {
        super(data);
        this.binder = new CircleItemBinder(activity, isPersonalPage, actionListener);
    }

    static CircleOfFriendsType typeOf(CircleOfFriendsEntity entity) {
        String url = entity.getShareurl();
        if (TextUtils.isEmpty(url)) {
            return CircleOfFriendsType.TEXT_IMG;
        }
        // Case and any query are ignored. For example, a URL ending "Clip.MP4?t=1" is checked as
        // "clip.mp4" and counts as a video.
        String path = url.toLowerCase(Locale.ENGLISH);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // The video check runs before the music check, so a path containing "music" that ends in
        // ".mp4" is a video.
        for (String suffix : VIDEO_SUFFIXES) {
            if (path.endsWith(suffix)) {
                return CircleOfFriendsType.VIDEO;
            }
        }
        if (path.contains("music")) {
            return CircleOfFriendsType.MUSIC_SHARE;
        }
        // Any other URL is a link share. This includes one where "music" appears only in the
        // query, since the query was cut off before the check.
        return CircleOfFriendsType.SHARE;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return typeOf(mData.get(position)).ordinal();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        // Turns the ordinal from getDefItemViewType back into the type that chooses the layout.
        switch (CircleOfFriendsType.values()[viewType]) {
            case SHARE:
                layoutId = R.layout.item_circle_share;
                break;
            // typeOf never yields MV_SHARE, but the case shares the music layout.
            case MV_SHARE:
            case MUSIC_SHARE:
                layoutId = R.layout.item_circle_music_share;
                break;
            case VIDEO:
                layoutId = R.layout.item_circle_video;
                break;
            // TEXT_IMG, and any type not listed above, gets the text-with-pictures layout.
            default:
                layoutId = R.layout.item_circle_text_img;
                break;
        }
        return createBaseViewHolder(parent, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleOfFriendsEntity item) {
        // The type is derived from the URL again, exactly as it was for the layout, so binder and
        // layout match.
        binder.bindItem(typeOf(item), helper, item);
    }
}
