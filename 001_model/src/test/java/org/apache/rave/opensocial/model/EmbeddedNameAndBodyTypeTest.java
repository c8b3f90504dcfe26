/*
 * Checks that the embedded Name and BodyType of a Profile are saved and read back in full. It also
 * checks that changing one field of each embedded object is written on commit. Units.open gives
 * the "opensocial-embedding" unit its own in-memory H2 database.
 */
package org.apache.rave.opensocial.model;

import static org.junit.Assert.assertEquals;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.junit.Test;

public class EmbeddedNameAndBodyTypeTest {

    @Test
    public void storesEveryPartAndSavesAChangedPart() {
        EntityManagerFactory factory = Units.open("opensocial-embedding");
        EntityManager em = factory.createEntityManager();
        Name name = new Name("Dr. Alice B. Smith Jr.");
        name.setHonorificPrefix("Dr.");
        name.setGivenName("Alice");
        name.setAdditionalName("B.");
        name.setFamilyName("Smith");
        name.setHonorificSuffix("Jr.");
        BodyType body = new BodyType();
        body.setBuild("slim");
        body.setEyeColor("green");
        body.setHairColor("red");
        body.setHeight(1.7f);
        body.setWeight(60f);
        Profile profile = new Profile();
        profile.setName(name);
        profile.setBodyType(body);
        em.getTransaction().begin();
        em.persist(profile);
        em.getTransaction().commit();
        // Clearing detaches every instance, so the find below reads the row from the database
        // instead of returning the object just persisted.
        em.clear();

        Profile loaded = em.find(Profile.class, profile.getId());
        Name loadedName = loaded.getName();
        assertEquals("Dr. Alice B. Smith Jr.", loadedName.getFormatted());
        assertEquals("Dr.", loadedName.getHonorificPrefix());
        assertEquals("Alice", loadedName.getGivenName());
        assertEquals("B.", loadedName.getAdditionalName());
        assertEquals("Smith", loadedName.getFamilyName());
        assertEquals("Jr.", loadedName.getHonorificSuffix());
        BodyType loadedBody = loaded.getBodyType();
        assertEquals("slim", loadedBody.getBuild());
        assertEquals("green", loadedBody.getEyeColor());
        assertEquals("red", loadedBody.getHairColor());
        assertEquals(Float.valueOf(1.7f), loadedBody.getHeight());
        assertEquals(Float.valueOf(60f), loadedBody.getWeight());

        // Only the managed, loaded objects are changed, with no persist or merge call, so commit
        // itself must notice edits made inside the embedded parts.
        em.getTransaction().begin();
        loadedName.setGivenName("Alicia");
        loadedBody.setWeight(62f);
        em.getTransaction().commit();
        em.clear();

        Profile changed = em.find(Profile.class, profile.getId());
        assertEquals("Alicia", changed.getName().getGivenName());
        // The family name was not touched, so it must keep its stored value next to the changed
        // given name.
        assertEquals("Smith", changed.getName().getFamilyName());
        assertEquals(Float.valueOf(62f), changed.getBodyType().getWeight());
        em.close();
        factory.close();
    }
}
