// Stand-in for Realm Java (io.realm:realm-android-library), which no registry serves: not the real library; only the members the app calls.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * An unmanaged RealmList: a modifiable list backed by an in-memory ArrayList.
 */
public class RealmList<E> extends AbstractList<E> {

    private final List<E> unmanagedList = new ArrayList<>();

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return unmanagedList.get(location);
    }

    @Override
    public int size() {
        return unmanagedList.size();
    }

    @Override
    public E set(int location, E object) {
        return unmanagedList.set(location, object);
    }

    @Override
    public void add(int location, E object) {
        unmanagedList.add(location, object);
        modCount++;
    }

    @Override
    public E remove(int location) {
        E removed = unmanagedList.remove(location);
        modCount++;
        return removed;
    }

    @Override
    public void clear() {
        unmanagedList.clear();
        modCount++;
    }
}
