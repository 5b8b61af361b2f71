/*
 * Stand-in for the socket layer of the Mob SDK's push connection (com.mob.mcl; not served):
 * what a Connection tells its owner. Only the members the app calls.
 */
package com.mob.mcl.socket;

public interface ConnectionListener {

    void onConnected(Connection connection);

    /** A packet the server sent by itself (command 9001 or above). */
    void onPush(Connection connection, Packet packet);

    void onError(Connection connection, Throwable t);

    void onClosed(Connection connection, boolean ignorePending);
}
