/*
 * Stand-in for Tencent lbssearch (no registry here serves it): one page of places found.
 */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.Location;

import java.util.ArrayList;
import java.util.List;

public class SearchResultObject extends BaseObject {

    public List<SearchResultData> data = new ArrayList<>();

    public static class SearchResultData {
        public String id;
        public String title;
        public String address;
        public String category;
        public String tel;
        /** The kind of place; 0 for an ordinary one. */
        public int type;
        public Location location;
    }
}
