package org.apache.rave.model;

import java.util.List;

/**
 * A portal-wide setting: a key with its list of values.
 */
public interface PortalPreference {

    String getKey();

    /**
     * One key may carry several values, hence a list rather than one string.
     */
    List<String> getValues();
}
