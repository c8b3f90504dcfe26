package org.apache.rave.model;

/**
 * A layout of regions that a page can be shown in.
 */
public interface PageLayout {

    String getCode();

    Long getNumberOfRegions();

    /**
     * Boxed, so it may be null, unlike isUserSelectable.
     */
    Long getRenderSequence();

    boolean isUserSelectable();
}
