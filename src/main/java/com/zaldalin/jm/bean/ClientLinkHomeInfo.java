package com.zaldalin.jm.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ClientLinkHomeInfo implements Serializable {
    /**
     * Package-private with no accessors, so only com.zaldalin.jm.bean code can reach it. It stays null
     * until assigned.
     */
    ArrayList<ClientLinkIndexInfo> items;
}
