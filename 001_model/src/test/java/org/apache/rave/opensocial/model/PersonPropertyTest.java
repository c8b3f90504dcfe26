/*
 * Persists a plain PersonProperty and a Url, then reads both back through one query over
 * PersonProperty. Each must return as its own class, equal to what was saved, and the Url must
 * keep its link text. A native query shows both rows sit in the one person_property table.
 */
package org.apache.rave.opensocial.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.junit.Test;

public class PersonPropertyTest {

    @Test
    public void propertiesAndUrlsShareOneTableAndLoadAsTheirOwnClass() {
        EntityManagerFactory factory = Units.open("opensocial");
        EntityManager em = factory.createEntityManager();
        PersonProperty email = new PersonProperty();
        email.setFieldType("emails");
        email.setType("work");
        email.setValue("alice@example.org");
        email.setPrimary(Boolean.TRUE);
        Url blog = new Url();
        blog.setFieldType("urls");
        blog.setType("blog");
        blog.setValue("http://blog.example.org");
        blog.setPrimary(Boolean.FALSE);
        blog.setLinkText("Alice's blog");
        em.getTransaction().begin();
        em.persist(email);
        em.persist(blog);
        em.getTransaction().commit();
        em.clear();

        // Ordering by entityId puts the email first only if ids are handed out in persist order,
        // which the index-based checks below expect.
        List<PersonProperty> loaded = em.createQuery("select p from PersonProperty p order by p.entityId", PersonProperty.class)
                .getResultList();
        assertEquals(2, loaded.size());
        assertSame(PersonProperty.class, loaded.get(0).getClass());
        assertEquals(email, loaded.get(0));
        assertSame(Url.class, loaded.get(1).getClass());
        assertEquals(blog, loaded.get(1));
        assertEquals("Alice's blog", ((Url) loaded.get(1)).getLinkText());
        // The property_type column tells the two classes apart, holding "basic" for the plain
        // property and "url" for the Url.
        assertEquals(List.of("basic", "url"),
                em.createNativeQuery("select property_type from person_property order by entity_id").getResultList());
        em.close();
        factory.close();
    }
}
