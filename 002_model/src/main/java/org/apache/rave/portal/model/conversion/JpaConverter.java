package org.apache.rave.portal.model.conversion;

/**
 * Hands back the JPA entity for a model object. Every model object of this project already is its
 * JPA entity, so it comes back as it is, and null stays null.
 */
public class JpaConverter {

    private static final JpaConverter INSTANCE = new JpaConverter();

    private JpaConverter() {
    }

    public static JpaConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Returns source unchanged, null included; type is not consulted.
     */
    public <T> T convert(T source, Class<T> type) {
        return source;
    }
}
