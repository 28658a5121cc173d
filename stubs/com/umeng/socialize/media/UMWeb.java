/*
 * Stand-in for Umeng U-Share 6 (no registry here serves it): a web page to share.
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}
