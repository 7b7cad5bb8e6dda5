/*
 * Declares an interface with no members, so it defines no requests.
 */
package com.pridalia.smart.net;

public interface AIBaiduApiService {

}
