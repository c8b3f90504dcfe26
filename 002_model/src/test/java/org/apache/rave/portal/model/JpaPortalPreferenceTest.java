/*
 * Checks the portal preference entity, which holds a key with a list of values. The first test
 * covers storing, counting, lookup by key, and replacing a list with one value through setValue.
 * The second test covers getValue's cases: null for an empty list and NotSupportedException for
 * more than one value. It also checks the toString form when the list is null.
 */
package org.apache.rave.portal.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.apache.rave.exception.NotSupportedException;
import org.junit.Test;

public class JpaPortalPreferenceTest extends PortalTestBase {

    @Test
    public void storesValuesByKeyAndReplacesThemWithOne() {
        persist(new JpaPortalPreference("title", "My portal"), new JpaPortalPreference("colors", List.of("red", "blue")));

        assertEquals(2, em.createNamedQuery(JpaPortalPreference.GET_ALL).getResultList().size());
        assertEquals(2L, em.createNamedQuery(JpaPortalPreference.COUNT_ALL).getSingleResult());
        JpaPortalPreference colors = byKey("colors");
        assertEquals(List.of("red", "blue"), colors.getValues());

        em.getTransaction().begin();
        // colors is still managed after the query, so setValue replaces its two stored values with
        // one, and the commit writes this without a merge.
        colors.setValue("green");
        em.getTransaction().commit();
        em.clear();

        assertEquals(List.of("green"), byKey("colors").getValues());
        assertEquals("My portal", byKey("title").getValue());
    }

    @Test
    public void getValueGivesNullForNoneAndThrowsForMany() {
        assertNull(new JpaPortalPreference("empty", new ArrayList<String>()).getValue());
        // A null list still prints as empty braces.
        assertEquals("PortalPreference{entityId=null, key='none', values={}}", new JpaPortalPreference("none", (List<String>) null).toString());
        try {
            // Two values must make getValue throw; reaching fail means it returned instead.
            new JpaPortalPreference("colors", List.of("red", "blue")).getValue();
            fail("a single value was given for two");
        } catch (NotSupportedException expected) {
        }
    }

    /**
     * getSingleResult fails if the key matches no preference or more than one.
     */
    private JpaPortalPreference byKey(String key) {
        return em.createNamedQuery(JpaPortalPreference.GET_BY_KEY, JpaPortalPreference.class)
                .setParameter(JpaPortalPreference.PARAM_KEY, key).getSingleResult();
    }
}
