package org.apache.rave.model;

/**
 * A keyword that portal items can be tagged with.
 */
public interface Tag {

    /**
     * A String here, unlike the Long ids of BasicEntity.
     */
    String getId();

    String getKeyword();
}
