/*
 * Keeps the local city and area tables in line with the server. Each sync first asks the server
 * for a data version and compares it with the one held in preferences. The full list is downloaded
 * only when the table is empty or the server version is newer. Downloads arrive through
 * ResponseCallback and are written to the database on a new background thread. Both syncs read the
 * same preference key, and only saveCities writes it.
 */
package com.zaldalin.jm.util;

import android.text.TextUtils;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.bean.AreaInfo;
import com.zaldalin.jm.bean.CityInfo;
import com.zaldalin.jm.db.AreaDBHelper;
import com.zaldalin.jm.db.CityDBHelper;

import java.util.List;

import okhttp3.Call;

/**
 * 城市，区域数据同步类，用于从服务器同步城市和区域数据
 */

public class CityAreaSync {

    /**
     * 同步城市数据，本地已有数据且数据版本号不低于服务器版本时，不同步
     */
    public static void syncCities() {
        try {
            //获取服务器数据版本号
            UserApi.getAreaVersion(new ResponseCallback<String>() {
                @Override
                public void onResponse(String str) {
                    // A failed or empty version reply leaves the local data untouched.
                    if (isSuccess() && !TextUtils.isEmpty(getReturnObject())) {
                        //最新版本
                        int serverVersion = Integer.parseInt(getReturnObject());
                        //本地版本
                        int localVersion = PrefsUtil.getInt("s_city_version", 0);
                        List<CityInfo> cities = CityDBHelper.queryAllCity();
                        // Example: local version 3 and server 5 downloads; local 5 and server 5
                        // with rows present skips; an empty table downloads whatever the versions
                        // are.
                        if (cities == null || cities.size() <= 0 || localVersion < serverVersion) {
                            // The server version is passed along so it is stored only after the
                            // new rows are saved.
                            saveCities(serverVersion);
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断本地数据库中是否有城市数据
     */
    public static boolean hasCities() {
        List<CityInfo> cities = CityDBHelper.queryAllCity();
        // A null result and an empty list both count as having no city data.
        return (cities != null && cities.size() > 0);
    }

    /**
     * 从服务器获取城市数据并存入数据库
     */
    public static void saveCities(final int version) {
        UserApi.getAllAreas(new ResponseCallback<List<CityInfo>>() {
            @Override
            public void onResponse(List<CityInfo> cities) {
                handleCities(cities);
            }

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            public void handleCities(final List<CityInfo> cities) {
                // The database write runs on a fresh thread per download rather than on the
                // callback's thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty download writes nothing and keeps the old version, so
                        // the next sync tries again.
                        if (cities != null && cities.size() > 0) {
                            CityDBHelper.addAllCity(cities);
                            // Saved after the insert, so the stored version is recorded only once
                            // the rows are in the table.
                            PrefsUtil.saveInt("s_city_version", version);
                        }
                    }
                }).start();
            }
        });
    }

    public static void syncAreas() {
        try {
            //获取服务器数据版本号
            UserApi.getAreaVersion(new ResponseCallback<String>() {
                @Override
                public void onResponse(String str) {
                    if (isSuccess() && !TextUtils.isEmpty(getReturnObject())) {
                        //最新版本
                        int serverVersion = Integer.parseInt(getReturnObject());
                        //本地版本
                        int localVersion = PrefsUtil.getInt("s_city_version", 0);
                        List<AreaInfo> areas = AreaDBHelper.queryAllAreas();
                        if (areas == null || areas.size() <= 0 || localVersion < serverVersion) {

                            // A second request fetches the area list only when the check above
                            // calls for a refresh.
                            UserApi.getAreaCodeList(new ResponseCallback<List<AreaInfo>>() {
                                @Override
                                public void onResponse(List<AreaInfo> areas) {
                                    handleAreas(areas);
                                }

                                @Override
                                public void onError(Call call, Exception e) {
                                    e.printStackTrace();
                                }

                                public void handleAreas(final List<AreaInfo> areas) {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Writes whatever list arrived, with no emptiness
                                            // check.
                                            AreaDBHelper.addAreas(areas);
                                        }
                                    }).start();
                                }
                            });
                        }
                    }
                }

                // Errors from the version request are dropped here without logging.
                @Override
                public void onError(Call call, Exception e) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
