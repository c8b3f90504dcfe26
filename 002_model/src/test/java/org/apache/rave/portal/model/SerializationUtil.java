/*
 * Copies an object by writing it with Java serialization into memory and reading it back. The
 * tests use this to get a detached entity copy that is separate from the entity manager's
 * instance.
 */
package org.apache.rave.portal.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

final class SerializationUtil {

    private SerializationUtil() {
    }

    /** Writes the object out with Java serialization and reads it back. */
    @SuppressWarnings("unchecked")
    static <T> T roundTrip(T object) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The output stream is closed before its bytes are read, so everything written is flushed
        // into the array.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // The cast is unchecked; the result has whatever runtime class was written.
            return (T) in.readObject();
        }
    }
}
