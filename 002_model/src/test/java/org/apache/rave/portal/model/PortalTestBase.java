package org.apache.rave.portal.model;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.After;
import org.junit.Before;

/**
 * Opens the portal unit, as a caller does, on a new H2 database in memory for each test.
 */
public abstract class PortalTestBase {

    /**
     * The counter gives each test a fresh database name. DB_CLOSE_DELAY=-1 keeps an in-memory
     * database alive after its last connection closes, so each test gets its own database.
     */
    private static int databases;

    protected EntityManagerFactory factory;
    protected EntityManager em;

    @Before
    public void open() {
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("openjpa.ConnectionURL", "jdbc:h2:mem:portal" + (++databases) + ";DB_CLOSE_DELAY=-1");
        properties.put("openjpa.ConnectionDriverName", "org.h2.Driver");
        factory = Persistence.createEntityManagerFactory("portal", properties);
        em = factory.createEntityManager();
    }

    @After
    public void close() {
        // The entity manager is closed before the factory that created it.
        em.close();
        factory.close();
    }

    /** Stores the entities in one transaction and detaches them. */
    protected void persist(Object... entities) {
        em.getTransaction().begin();
        for (Object entity : entities) {
            em.persist(entity);
        }
        em.getTransaction().commit();
        // Detaching forces later finds and queries to read from the database instead of returning
        // these same instances.
        em.clear();
    }
}
