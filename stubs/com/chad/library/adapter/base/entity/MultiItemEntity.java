/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9 (no registry here serves it): an item that
 * tells BaseMultiItemQuickAdapter which of its registered layouts shows it.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
