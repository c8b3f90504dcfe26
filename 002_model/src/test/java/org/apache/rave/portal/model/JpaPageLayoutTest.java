/*
 * Checks the page layout entity against the portal unit, with a fresh in-memory database for each
 * test. One test stores three layouts and reads them back through the named queries. It expects
 * lookup by code, ordering by render sequence and filtering to user-selectable layouts. The other
 * test serializes a detached layout, edits it and merges it back, and expects the existing row to
 * be updated rather than a second row added.
 */
package org.apache.rave.portal.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class JpaPageLayoutTest extends PortalTestBase {

    @Test
    public void getsLayoutsByCodeAndInRenderOrder() {
        // Layouts are stored out of render order (3, 1, 2), so the expected order 1, 2, 3 cannot
        // come from insertion order; columns_3 is the only layout that is not user selectable.
        persist(layout("columns_3", 3L, false), layout("columns_1", 1L, true), layout("columns_2", 2L, true));

        JpaPageLayout byCode = em.createNamedQuery(JpaPageLayout.PAGELAYOUT_GET_BY_LAYOUT_CODE, JpaPageLayout.class)
                .setParameter(JpaPageLayout.CODE_PARAM, "columns_2").getSingleResult();
        // The helper sets the region count equal to the render sequence, so columns_2 has 2
        // regions.
        assertEquals(Long.valueOf(2L), byCode.getNumberOfRegions());
        assertEquals(List.of("columns_1", "columns_2", "columns_3"), codes(JpaPageLayout.PAGELAYOUT_GET_ALL));
        // columns_3 is left out because it was stored with userSelectable false.
        assertEquals(List.of("columns_1", "columns_2"), codes(JpaPageLayout.PAGELAYOUT_GET_ALL_USER_SELECTABLE));
    }

    @Test
    public void serializedDetachedLayoutMergesBack() throws Exception {
        JpaPageLayout layout = layout("columns_2", 2L, true);
        persist(layout);

        JpaPageLayout loaded = em.find(JpaPageLayout.class, layout.getEntityId());
        // Clearing first means the copy is not managed, so merge must match it to the stored row
        // by its id.
        em.clear();
        JpaPageLayout detached = SerializationUtil.roundTrip(loaded);
        detached.setNumberOfRegions(4L);
        em.getTransaction().begin();
        em.merge(detached);
        em.getTransaction().commit();
        em.clear();

        JpaPageLayout reloaded = em.find(JpaPageLayout.class, layout.getEntityId());
        assertEquals(Long.valueOf(4L), reloaded.getNumberOfRegions());
        assertEquals("columns_2", reloaded.getCode());
        // A single row after the merge shows the detached copy updated the existing layout instead
        // of being inserted as a new one.
        assertEquals(1L, em.createQuery("select count(pl) from JpaPageLayout pl").getSingleResult());
    }

    /**
     * Runs a named query without parameters and keeps only the codes, in the order the query
     * returns them.
     */
    private List<String> codes(String queryName) {
        List<String> codes = new ArrayList<String>();
        for (JpaPageLayout layout : em.createNamedQuery(queryName, JpaPageLayout.class).getResultList()) {
            codes.add(layout.getCode());
        }
        return codes;
    }

    /**
     * renderSequence is also used as the region count, which the checks on numberOfRegions depend
     * on.
     */
    private static JpaPageLayout layout(String code, long renderSequence, boolean userSelectable) {
        JpaPageLayout layout = new JpaPageLayout();
        layout.setCode(code);
        layout.setNumberOfRegions(renderSequence);
        layout.setRenderSequence(renderSequence);
        layout.setUserSelectable(userSelectable);
        return layout;
    }
}
