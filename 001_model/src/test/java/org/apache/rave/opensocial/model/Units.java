package org.apache.rave.opensocial.model;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

final class Units {

    private static int databases;

    private Units() {
    }

    /** Opens the unit, as a caller does, on a new H2 database in memory. */
    static EntityManagerFactory open(String unit) {
        Map<String, String> properties = new HashMap<String, String>();
        // The counter gives every call its own database, e.g. opensocial1 then opensocial2;
        // DB_CLOSE_DELAY=-1 keeps it open between connections.
        properties.put("openjpa.ConnectionURL", "jdbc:h2:mem:" + unit + (++databases) + ";DB_CLOSE_DELAY=-1");
        properties.put("openjpa.ConnectionDriverName", "org.h2.Driver");
        return Persistence.createEntityManagerFactory(unit, properties);
    }
}
