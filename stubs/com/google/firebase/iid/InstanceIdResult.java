/*
 * Stand-in for Firebase's InstanceIdResult (firebase-iid), which can't be had here (tokens come
 * from Google's servers with the project's keys): the push token FirebaseInstanceId made.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    /**
     * There is no getId here, unlike the real interface.
     */
    String getToken();
}
