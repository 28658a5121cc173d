/*
 * fetchData loads a fresh or continued page. Callback receives onFinish for each outcome and
 * onSuccess with the cached list.
 */
package com.lj.im.ui.view.card.model;

import com.lj.im.ui.entity.PublicCardEntity;

import java.util.List;

public interface PublicCardModel extends PublicCardListView {
    void fetchData(boolean isLoadMore);

    interface Callback {
        void onSuccess(List<PublicCardEntity> entities);
        void onFinish(boolean hasMore, boolean success);
    }
}
