/*
 * Stand-in for Tencent lbssearch (no registry here serves it): the body of an answer.
 */
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
}
