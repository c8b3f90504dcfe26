package org.apache.rave.model;

/**
 * A widget placed in a region of a page template.
 */
public interface PageTemplateWidget {

    /**
     * JpaPageTemplateWidget converts the given region to JpaPageTemplateRegion before storing it.
     */
    void setPageTemplateRegion(PageTemplateRegion pageTemplateRegion);
}
