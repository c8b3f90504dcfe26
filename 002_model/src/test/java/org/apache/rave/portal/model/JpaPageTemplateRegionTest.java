/*
 * Checks that a page template region is stored with its template, its lock flag and its widgets,
 * and that the widgets come back sorted by render sequence. It also checks that a widget dropped
 * from the region's list is deleted from the database on commit. Finally, a reloaded region must
 * survive Java serialization with its template and its remaining widget. The helpers build widgets
 * that have only a render sequence, and they reduce a region's widgets to their ids for
 * comparison.
 */
package org.apache.rave.portal.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.rave.model.PageTemplateWidget;
import org.junit.Test;

public class JpaPageTemplateRegionTest extends PortalTestBase {

    @Test
    public void storesRegionWithWidgetsInRenderOrderDeletesDroppedWidgetAndSerializes() throws Exception {
        JpaPageTemplate template = new JpaPageTemplate();
        JpaPageTemplateWidget second = widget(2L);
        JpaPageTemplateWidget first = widget(1L);
        JpaPageTemplateRegion region = new JpaPageTemplateRegion();
        region.setPageTemplate(template);
        region.setLocked(true);
        // Widgets are given in reverse render order (2, then 1), so the expected order of first,
        // then second can only come from sorting by render sequence.
        region.setPageTemplateWidgets(Arrays.<PageTemplateWidget>asList(second, first));
        // Only the template and the region are persisted, so the widgets get ids only if
        // persisting the region carries them along.
        persist(template, region);

        JpaPageTemplateRegion found = em.createNamedQuery("PageTemplateRegion.findByPageTemplateRegionId", JpaPageTemplateRegion.class)
                .setParameter("id", region.getEntityId()).getSingleResult();
        assertEquals(template.getEntityId(), found.getPageTemplate().getEntityId());
        assertTrue(found.isLocked());
        assertEquals(List.of(first.getEntityId(), second.getEntityId()), widgetIds(found));
        assertEquals(1, em.createNamedQuery("PageTemplateRegion.findAll").getResultList().size());

        em.getTransaction().begin();
        // Keeps only the first widget (render sequence 1) in a new list; the find below expects
        // the dropped second widget's row to be gone.
        found.setPageTemplateWidgets(new ArrayList<PageTemplateWidget>(found.getPageTemplateWidgets().subList(0, 1)));
        found.setPageTemplateWidgets(found.getPageTemplateWidgets());
        em.getTransaction().commit();
        em.clear();

        // A null result shows the dropped widget was deleted, not just unlinked from the region.
        assertNull(em.find(JpaPageTemplateWidget.class, second.getEntityId()));
        JpaPageTemplateRegion reloaded = em.find(JpaPageTemplateRegion.class, region.getEntityId());
        em.clear();
        JpaPageTemplateRegion copy = SerializationUtil.roundTrip(reloaded);
        assertEquals(template.getEntityId(), copy.getPageTemplate().getEntityId());
        assertEquals(List.of(first.getEntityId()), widgetIds(copy));
    }

    /**
     * Casts each widget to the JPA type to read its id and keeps the region's list order.
     */
    private static List<Long> widgetIds(JpaPageTemplateRegion region) {
        List<Long> ids = new ArrayList<Long>();
        for (PageTemplateWidget widget : region.getPageTemplateWidgets()) {
            ids.add(((JpaPageTemplateWidget) widget).getEntityId());
        }
        return ids;
    }

    private static JpaPageTemplateWidget widget(long renderSequence) {
        JpaPageTemplateWidget widget = new JpaPageTemplateWidget();
        widget.setRenderSequence(renderSequence);
        return widget;
    }
}
