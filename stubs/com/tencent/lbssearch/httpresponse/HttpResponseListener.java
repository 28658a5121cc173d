/*
 * Stand-in for Tencent lbssearch (no registry here serves it): told, on the main thread, of the
 * answer to a search or of its failure.
 */
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener {

    void onSuccess(int statusCode, BaseObject object);

    void onFailure(int statusCode, String responseString, Throwable throwable);
}
