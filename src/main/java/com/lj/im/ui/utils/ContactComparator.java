package com.lj.im.ui.utils;

/**
 * 联系人拼音排序，规则同 PinyinComparator
 */
public class ContactComparator extends PinyinComparator {
}
