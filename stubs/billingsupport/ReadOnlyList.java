// Stand-in for the billing library's immutable list.
package billingsupport;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ReadOnlyList<E> extends AbstractList<E> {
    private final List<E> items;

    private ReadOnlyList(List<E> items) {
        this.items = items;
    }

    public static <E> ReadOnlyList<E> copyOf(Collection<? extends E> items) {
        return new ReadOnlyList<>(new ArrayList<>(items));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public ReadOnlyListIterator<E> listIterator(int index) {
        return new ReadOnlyListIterator<>(this, index);
    }
}
