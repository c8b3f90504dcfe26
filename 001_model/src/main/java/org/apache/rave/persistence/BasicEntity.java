package org.apache.rave.persistence;

/**
 * An entity identified by a numeric id, the entity_id column of its table.
 */
public interface BasicEntity {

    /**
     * Boxed, so it can be null; stored in the entity_id column.
     */
    Long getEntityId();

    void setEntityId(Long entityId);
}
