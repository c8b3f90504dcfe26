package org.apache.rave.portal.model.conversion;

import java.util.AbstractList;
import java.util.List;

/**
 * Makes live views of an entity's list under its model type. Reads, removals and clearing go
 * straight through to the entity list; every element added or set is first passed through
 * {@link JpaConverter}, so the entity list only ever holds JPA entities.
 */
public final class ConvertingListProxyFactory {

    private ConvertingListProxyFactory() {
    }

    /**
     * A null entity list gives a null view, not an empty one, so callers can tell a list that was
     * never set from one that is empty.
     */
    public static <E, T extends E> List<E> createProxyList(Class<E> type, List<T> list) {
        return list == null ? null : new ConvertingList<E, T>(type, list);
    }

    private static class ConvertingList<E, T extends E> extends AbstractList<E> {
        private final Class<E> type;
        private final List<T> list;

        ConvertingList(Class<E> type, List<T> list) {
            this.type = type;
            this.list = list;
        }

        @Override
        public E get(int index) {
            return list.get(index);
        }

        @Override
        public int size() {
            return list.size();
        }

        @Override
        @SuppressWarnings("unchecked")
        public E set(int index, E element) {
            // The cast is unchecked and checks nothing at run time, so the converted element goes
            // into the entity list exactly as convert returns it.
            return list.set(index, (T) JpaConverter.getInstance().convert(element, type));
        }

        @Override
        @SuppressWarnings("unchecked")
        public void add(int index, E element) {
            list.add(index, (T) JpaConverter.getInstance().convert(element, type));
        }

        @Override
        public E remove(int index) {
            // Returns the removed entity, which is already an E because T extends E.
            return list.remove(index);
        }

        @Override
        public void clear() {
            list.clear();
        }
    }
}
