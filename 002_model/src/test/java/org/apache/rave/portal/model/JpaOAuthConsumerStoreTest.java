/*
 * Checks that the named query finds an OAuth consumer store by gadget URI and service name, and
 * that two stores may not share that pair. Stores are built by a helper that derives every varying
 * field from the service name.
 */
package org.apache.rave.portal.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import javax.persistence.PersistenceException;

import org.apache.rave.model.OAuthConsumerStore.KeyType;
import org.junit.Test;

public class JpaOAuthConsumerStoreTest extends PortalTestBase {

    private static final String URI = "http://gadgets.example/calendar.xml";

    @Test
    public void findsStoreByUriAndServiceName() {
        // A store that has not been persisted yet reports no id.
        JpaOAuthConsumerStore calendar = store(URI, "calendar");
        assertNull(calendar.getId());
        // Both stores share the URI, so the query can tell them apart only by service name.
        persist(calendar, store(URI, "mail"));

        JpaOAuthConsumerStore found = find(URI, "calendar");
        // The id comes back as the text form of the generated entity id.
        assertEquals(calendar.getEntityId().toString(), found.getId());
        assertEquals("calendar", found.getServiceName());
        assertEquals("key-calendar", found.getConsumerKey());
        assertEquals("secret", found.getConsumerSecret());
        assertEquals(KeyType.RSA_PRIVATE, found.getKeyType());
        assertEquals("private-key", found.getKeyName());
        assertEquals("http://portal.example/callback", found.getCallbackUrl());
        assertEquals("mail", find(URI, "mail").getServiceName());
    }

    @Test
    public void refusesSecondStoreWithSameUriAndServiceName() {
        persist(store(URI, "calendar"));
        try {
            // The PersistenceException caught below is the passing outcome; reaching fail means
            // the duplicate was accepted.
            persist(store(URI, "calendar"));
            fail("a second store with the same URI and service name was stored");
        } catch (PersistenceException expected) {
        }
    }

    private JpaOAuthConsumerStore find(String uri, String serviceName) {
        return em.createNamedQuery(JpaOAuthConsumerStore.FIND_BY_URI_AND_SERVICE_NAME, JpaOAuthConsumerStore.class)
                .setParameter(JpaOAuthConsumerStore.GADGET_URI_PARAM, uri)
                .setParameter(JpaOAuthConsumerStore.SERVICE_NAME_PARAM, serviceName).getSingleResult();
    }

    private static JpaOAuthConsumerStore store(String uri, String serviceName) {
        JpaOAuthConsumerStore store = new JpaOAuthConsumerStore();
        store.setGadgetUri(uri);
        store.setServiceName(serviceName);
        // The key is built from the service name, so for calendar it is key-calendar, which ties
        // the row found to the one stored.
        store.setConsumerKey("key-" + serviceName);
        store.setConsumerSecret("secret");
        store.setKeyType(KeyType.RSA_PRIVATE);
        store.setKeyName("private-key");
        store.setCallbackUrl("http://portal.example/callback");
        return store;
    }
}
