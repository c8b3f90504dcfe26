/*
 * Entity used by the embedding test, whose Name and BodyType columns are stored in the Profile row
 * itself.
 */
package org.apache.rave.opensocial.model;

import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * A caller's entity that embeds a Name and a BodyType.
 */
@Entity
public class Profile {

    /**
     * Stays null until persist generates it.
     */
    @Id
    @GeneratedValue
    private Long id;

    @Embedded
    private Name name;

    @Embedded
    private BodyType bodyType;

    public Long getId() {
        return id;
    }

    public Name getName() {
        return name;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public BodyType getBodyType() {
        return bodyType;
    }

    public void setBodyType(BodyType bodyType) {
        this.bodyType = bodyType;
    }
}
