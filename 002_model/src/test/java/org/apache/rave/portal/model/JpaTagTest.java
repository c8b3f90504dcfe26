/*
 * Checks tag listing, counting and keyword lookup. Tags stored in the order sports, news, art are
 * expected back sorted by keyword, and a lookup by "NeWs" must find "news" regardless of case.
 */
package org.apache.rave.portal.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class JpaTagTest extends PortalTestBase {

    @Test
    public void listsCountsAndFindsTagsWhateverTheCase() {
        JpaTag news = new JpaTag("news");
        persist(new JpaTag("sports"), news, new JpaTag("art"));

        List<String> keywords = new ArrayList<String>();
        for (JpaTag tag : em.createNamedQuery(JpaTag.GET_ALL, JpaTag.class).getResultList()) {
            keywords.add(tag.getKeyword());
        }
        assertEquals(List.of("art", "news", "sports"), keywords);
        assertEquals(3L, em.createNamedQuery(JpaTag.COUNT_ALL).getSingleResult());

        JpaTag found = em.createNamedQuery(JpaTag.FIND_BY_KEYWORD, JpaTag.class)
                .setParameter(JpaTag.KEYWORD_PARAM, "NeWs").getSingleResult();
        assertEquals("news", found.getKeyword());
        // getId is expected to give the entity id as text, so both must name the same row.
        assertEquals(news.getEntityId().toString(), found.getId());
    }
}
