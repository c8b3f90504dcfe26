package org.apache.rave.model;

/**
 * A template that new pages are made from.
 */
public interface PageTemplate {
}
