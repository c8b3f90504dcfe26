package org.apache.rave.model;

/**
 * Where a friend request between two people stands.
 */
public enum FriendRequestStatus {
    /**
     * Ordinals follow this order: SENT 0, RECEIVED 1, ACCEPTED 2; reordering changes them.
     */
    SENT, RECEIVED, ACCEPTED
}
