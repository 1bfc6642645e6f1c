package pa;

/**
 * The int holder the corner pickers share (what Kotlin's Ref.IntRef is to a lambda): m is the
 * value, and Kotlin callers see it as the property element.
 */
public final class j_2 {
    public int m;

    public int getElement() {
        return m;
    }

    public void setElement(int element) {
        m = element;
    }
}
