package org.apache.rave.model;

import java.util.List;

/**
 * A region of a page template, with the widgets placed in it.
 */
public interface PageTemplateRegion {

    String getId();

    /**
     * Primitive, so it is never null, unlike the boxed render sequence of PageLayout.
     */
    long getRenderSequence();

    PageTemplate getPageTemplate();

    void setPageTemplate(PageTemplate pageTemplate);

    List<PageTemplateWidget> getPageTemplateWidgets();

    boolean isLocked();
}
