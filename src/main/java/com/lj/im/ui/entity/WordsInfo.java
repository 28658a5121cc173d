/*
 * Plain holder for a list of HuaShuInfo entries; the setter stores the given list reference and
 * the getter returns it.
 */
package com.lj.im.ui.entity;

import java.util.List;

/**
 * 一组话术
 */
public class WordsInfo {

    private List<HuaShuInfo> wordsList;

    public List<HuaShuInfo> getWordsList() {
        return wordsList;
    }

    public void setWordsList(List<HuaShuInfo> wordsList) {
        this.wordsList = wordsList;
    }
}
