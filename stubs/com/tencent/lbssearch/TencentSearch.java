/*
 * Stand-in for Tencent lbssearch (no registry here serves it; its server cannot be reached): a
 * keyword search over the places listed in pois.json beside this class (on the class path). A
 * place matches when its title, address or category holds the keyword. With a region, the places
 * of its city come first, and those of other cities follow only with autoExtend. The answer is
 * the page asked for, handed to the listener on the main thread.
 */
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The whole search, reading and parsing the file included, runs on the caller's thread before this
 * returns, unlike the library, which sends the request to its server; only the answer is posted to
 * the main thread, always as 200 on success or as 500 with the exception's text on failure.
 */
public class TencentSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    public void search(final SearchParam param, final HttpResponseListener listener) {
        final SearchResultObject result = new SearchResultObject();
        Exception failure = null;
        try {
            List<SearchResultObject.SearchResultData> found = find(param);
            int from = Math.max(param.getPageIndex(), 0) * param.getPageSize();
            for (int i = from; i < found.size() && i < from + param.getPageSize(); i++) {
                result.data.add(found.get(i));
            }
        } catch (Exception e) {
            failure = e;
        }
        final Exception error = failure;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onSuccess(200, result);
                } else {
                    listener.onFailure(500, error.toString(), error);
                }
            }
        });
    }

    private static List<SearchResultObject.SearchResultData> find(SearchParam param) throws Exception {
        String keyword = param.getKeyword() == null ? "" : param.getKeyword().trim();
        String city = param.getBoundary() == null ? null : param.getBoundary().getCity();
        boolean extend = param.getBoundary() == null || param.getBoundary().isAutoExtend();
        List<SearchResultObject.SearchResultData> inCity = new ArrayList<>();
        List<SearchResultObject.SearchResultData> elsewhere = new ArrayList<>();
        JSONArray pois = new JSONArray(read("pois.json"));
        for (int i = 0; i < pois.length(); i++) {
            JSONObject poi = pois.getJSONObject(i);
            String title = poi.optString("title");
            String address = poi.optString("address");
            String category = poi.optString("category");
            if (keyword.isEmpty() || !(title.contains(keyword) || address.contains(keyword)
                    || category.contains(keyword))) {
                continue;
            }
            SearchResultObject.SearchResultData data = new SearchResultObject.SearchResultData();
            data.id = poi.optString("id");
            data.title = title;
            data.address = address;
            data.category = category;
            data.tel = poi.optString("tel");
            data.type = poi.optInt("type");
            data.location = new Location((float) poi.optDouble("lat"), (float) poi.optDouble("lng"));
            if (city == null || city.equals(poi.optString("city"))) {
                inCity.add(data);
            } else if (extend) {
                elsewhere.add(data);
            }
        }
        inCity.addAll(elsewhere);
        return inCity;
    }

    private static String read(String name) throws Exception {
        InputStream in = TencentSearch.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException(name + " is not on the class path");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
