/*
 * Stand-in for Umeng U-Share 6 (no registry here serves it): the platforms a share may go to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
