// Stand-in for the billing library's fixed-size list over an array.
package collect;

import java.util.AbstractList;

public final class ArrayBackedList<E> extends AbstractList<E> {
    private final E[] items;

    private ArrayBackedList(E[] items) {
        this.items = items;
    }

    @SafeVarargs
    public static <E> ArrayBackedList<E> of(E... items) {
        return new ArrayBackedList<>(items.clone());
    }

    @Override
    public E get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
