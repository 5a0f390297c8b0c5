/*
 * Declares one callback that receives an interCount and a systemCount of unread messages.
 */
package com.calveno.roboapp.activity.me.message;

public interface ChangeMessageCount {
    void unreadCount(int interCount, int systemCount);
}
