/*
 * Checks the person association entity. Three people are stored with three associations between
 * them, and one association is found by its follower and followed usernames. The bulk delete by
 * user id is then expected to remove every association in which that person appears, on either
 * side, while leaving all three people in place.
 */
package org.apache.rave.portal.model;

import static org.junit.Assert.assertEquals;

import org.apache.rave.model.FriendRequestStatus;
import org.junit.Test;

public class JpaPersonAssociationTest extends PortalTestBase {

    @Test
    public void findsAssociationByUsernamesAndDeletesThoseOfOnePerson() {
        JpaPerson alice = person("alice");
        JpaPerson bob = person("bob");
        JpaPerson carol = person("carol");
        // Bob is the follower in one association and the followed person in another, so deleting
        // by his id must match both sides to remove 2 rows.
        persist(alice, bob, carol, association(alice, bob, FriendRequestStatus.SENT),
                association(bob, carol, FriendRequestStatus.ACCEPTED), association(alice, carol, FriendRequestStatus.RECEIVED));

        // Follower bob and followed carol select the ACCEPTED association, not alice's two.
        JpaPersonAssociation found = em.createNamedQuery(JpaPersonAssociation.FIND_ASSOCIATION_ITEM_BY_USERNAMES, JpaPersonAssociation.class)
                .setParameter(JpaPersonAssociation.FOLLOWER_USERNAME, "bob")
                .setParameter(JpaPersonAssociation.FOLLOWEDBY_USERNAME, "carol").getSingleResult();
        assertEquals("bob", found.getFollower().getUsername());
        assertEquals("carol", found.getFollowedby().getUsername());
        assertEquals(FriendRequestStatus.ACCEPTED, found.getStatus());

        em.getTransaction().begin();
        // executeUpdate runs as one bulk statement inside the open transaction and returns the
        // number of rows removed.
        int deleted = em.createNamedQuery(JpaPersonAssociation.DELETE_ASSOCIATION_ITEMS_BY_USERID)
                .setParameter(JpaPersonAssociation.USERID, bob.getEntityId()).executeUpdate();
        em.getTransaction().commit();
        // Clearing drops any cached associations, so the queries below read what the bulk delete
        // left behind.
        em.clear();

        assertEquals(2, deleted);
        // getSingleResult fails unless exactly one association remains, which must be the
        // alice-to-carol one.
        JpaPersonAssociation left = em.createQuery("select a from JpaPersonAssociation a", JpaPersonAssociation.class).getSingleResult();
        assertEquals("alice", left.getFollower().getUsername());
        assertEquals("carol", left.getFollowedby().getUsername());
        // All three people remain, since the delete touches associations only.
        assertEquals(3L, em.createQuery("select count(p) from JpaPerson p").getSingleResult());
    }

    private static JpaPerson person(String username) {
        JpaPerson person = new JpaPerson();
        person.setUsername(username);
        return person;
    }

    private static JpaPersonAssociation association(JpaPerson follower, JpaPerson followedby, FriendRequestStatus status) {
        JpaPersonAssociation association = new JpaPersonAssociation();
        association.setFollower(follower);
        association.setFollowedby(followedby);
        association.setStatus(status);
        return association;
    }
}
