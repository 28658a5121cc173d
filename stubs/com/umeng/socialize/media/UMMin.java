/*
 * Stand-in for Umeng U-Share 6 (no registry here serves it): a mini program page to share; the
 * url given is the page shown where mini programs cannot open.
 */
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {

    private String path;
    private String userName;

    public UMMin(String url) {
        super(url);
    }

    /** The page of the mini program. */
    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The mini program's original id. */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
