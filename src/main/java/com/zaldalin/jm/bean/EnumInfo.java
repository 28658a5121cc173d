/*
 * Groups five lists of key/value pairs, each exposed through a getter and setter, as a
 * Serializable holder. The lists are stored and returned by reference, without copying.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class EnumInfo implements Serializable {
    private ArrayList<Item> mst;
    private ArrayList<Item> follow;
    private ArrayList<Item> keep;
    private ArrayList<Item> st;
    private ArrayList<Item> abreason;

    public ArrayList<Item> getMst() {
        return mst;
    }

    public void setMst(ArrayList<Item> mst) {
        this.mst = mst;
    }

    public ArrayList<Item> getFollow() {
        return follow;
    }

    public void setFollow(ArrayList<Item> follow) {
        this.follow = follow;
    }

    public ArrayList<Item> getKeep() {
        return keep;
    }

    public void setKeep(ArrayList<Item> keep) {
        this.keep = keep;
    }

    public ArrayList<Item> getSt() {
        return st;
    }

    public void setSt(ArrayList<Item> st) {
        this.st = st;
    }

    public ArrayList<Item> getAbreason() {
        return abreason;
    }

    public void setAbreason(ArrayList<Item> abreason) {
        this.abreason = abreason;
    }

    /**
     * Each entry is a plain public key/value string pair; it implements Serializable because the
     * enclosing lists are serialized element by element.
     */
    public static class Item implements Serializable {
        public String key;
        public String value;
    }
}
