/*
 * Runs a demonstration against the portal persistence unit. One transaction stores two tags, an
 * OAuth consumer store, a page layout, a page template with one region and widget, two people
 * joined by an association, and a portal preference. After the commit the context is cleared, and
 * each named query is run with the values used to store. getSingleResult throws when a query finds
 * no row or more than one, so any such query ends the run with an exception.
 */
package org.apache.rave.portal.model;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.apache.rave.model.FriendRequestStatus;
import org.apache.rave.model.OAuthConsumerStore;

/**
 * Opens the portal unit on an H2 database in memory, stores a few entities and prints what the
 * named queries give back.
 */
public class Example {

    public static void main(String[] args) {
        Map<String, String> properties = new HashMap<String, String>();
        // DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive after its last connection
        // closes, so the stored data lasts as long as the JVM runs.
        properties.put("openjpa.ConnectionURL", "jdbc:h2:mem:example;DB_CLOSE_DELAY=-1");
        properties.put("openjpa.ConnectionDriverName", "org.h2.Driver");
        properties.put("openjpa.Log", "DefaultLevel=WARN");
        // The map supplies connection and log settings for the unit named portal, taking
        // precedence over settings of the same name in its configuration.
        EntityManagerFactory factory = Persistence.createEntityManagerFactory("portal", properties);
        EntityManager em = factory.createEntityManager();

        em.getTransaction().begin();
        em.persist(new JpaTag("news"));
        em.persist(new JpaTag("Games"));
        JpaOAuthConsumerStore store = new JpaOAuthConsumerStore();
        store.setGadgetUri("http://gadgets.example/calendar.xml");
        store.setServiceName("calendar");
        store.setConsumerKey("key");
        store.setConsumerSecret("secret");
        store.setKeyType(OAuthConsumerStore.KeyType.HMAC_SYMMETRIC);
        em.persist(store);
        JpaPageLayout layout = new JpaPageLayout();
        layout.setCode("columns_2");
        layout.setNumberOfRegions(2L);
        layout.setRenderSequence(1L);
        layout.setUserSelectable(true);
        em.persist(layout);
        JpaPageTemplate template = new JpaPageTemplate();
        // The template is persisted before the region that points at it through setPageTemplate.
        em.persist(template);
        JpaPageTemplateRegion region = new JpaPageTemplateRegion();
        region.setPageTemplate(template);
        JpaPageTemplateWidget widget = new JpaPageTemplateWidget();
        // Arrays.asList gives a fixed-size list holding the one widget; the widget count printed
        // later is read from the region as reloaded after the clear.
        region.setPageTemplateWidgets(Arrays.asList(widget));
        em.persist(region);
        JpaPerson alice = person(em, "alice");
        JpaPerson bob = person(em, "bob");
        JpaPersonAssociation association = new JpaPersonAssociation();
        // alice is the follower and bob the followed side, and the lookup below passes the
        // usernames in the same two roles.
        association.setFollower(alice);
        association.setFollowedby(bob);
        association.setStatus(FriendRequestStatus.SENT);
        em.persist(association);
        em.persist(new JpaPortalPreference("title", "My portal"));
        em.getTransaction().commit();
        // Clearing detaches every managed instance, so the queries below build their results from
        // the database rather than handing back the objects created above.
        em.clear();

        System.out.println("Tags by keyword:");
        for (JpaTag tag : em.createNamedQuery(JpaTag.GET_ALL, JpaTag.class).getResultList()) {
            System.out.println("  " + tag.getId() + " " + tag.getKeyword());
        }
        System.out.println("Tag count: " + em.createNamedQuery(JpaTag.COUNT_ALL).getSingleResult());
        System.out.println("Consumer store: " + em.createNamedQuery(JpaOAuthConsumerStore.FIND_BY_URI_AND_SERVICE_NAME)
                .setParameter(JpaOAuthConsumerStore.GADGET_URI_PARAM, "http://gadgets.example/calendar.xml")
                .setParameter(JpaOAuthConsumerStore.SERVICE_NAME_PARAM, "calendar").getSingleResult());
        System.out.println("Layout: " + em.createNamedQuery(JpaPageLayout.PAGELAYOUT_GET_BY_LAYOUT_CODE)
                .setParameter(JpaPageLayout.CODE_PARAM, "columns_2").getSingleResult());
        // region was detached by the clear, but it keeps the id it was given when stored, and that
        // id finds the freshly loaded copy.
        JpaPageTemplateRegion found = em.createNamedQuery("PageTemplateRegion.findByPageTemplateRegionId", JpaPageTemplateRegion.class)
                .setParameter("id", region.getEntityId()).getSingleResult();
        System.out.println("Region " + found.getId() + " of template " + found.getPageTemplate().getEntityId()
                + " with " + found.getPageTemplateWidgets().size() + " widget(s)");
        JpaPersonAssociation follows = em.createNamedQuery(JpaPersonAssociation.FIND_ASSOCIATION_ITEM_BY_USERNAMES, JpaPersonAssociation.class)
                .setParameter(JpaPersonAssociation.FOLLOWER_USERNAME, "alice")
                .setParameter(JpaPersonAssociation.FOLLOWEDBY_USERNAME, "bob").getSingleResult();
        System.out.println("Association: " + follows.getFollower().getUsername() + " -> "
                + follows.getFollowedby().getUsername() + " " + follows.getStatus());
        System.out.println("Preference: " + em.createNamedQuery(JpaPortalPreference.GET_BY_KEY)
                .setParameter(JpaPortalPreference.PARAM_KEY, "title").getSingleResult());

        // The entity manager is closed before the factory that created it.
        em.close();
        factory.close();
    }

    private static JpaPerson person(EntityManager em, String username) {
        JpaPerson person = new JpaPerson();
        person.setUsername(username);
        em.persist(person);
        return person;
    }
}
