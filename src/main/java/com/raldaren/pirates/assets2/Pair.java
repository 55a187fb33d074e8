package com.raldaren.pirates.assets2;

/**
 * The Pair class encapsulates two objects in a pair.
 *
 * @param <F> Type of first object
 * @param <S> Type of second object
 */
public class Pair<F, S> {

    private F first;
    private S second;

    /**
     * Construct a pair for the first and second objects.
     *
     * @param first	First object of the pair.
     * @param second Second object of the pair.
     */
    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    /**
     * First object of the pair.
     * @return	Typed first object.
     */
    public F getFirst() {
        return first;
    }

    /**
     * Second object of the pair.
     * @return	Typed second object.
     */
    public S getSecond() {
        return second;
    }
    
    @Override
    public boolean equals(Object o) {
        boolean b = false;
        // Only Pair instances can match; their type parameters are not compared, only their
        // values.
        if (o instanceof Pair) {
            Pair<?, ?> op = (Pair<?, ?>) o;
            // Null-safe: a null field equals only a null field, otherwise equals() decides.
            b =
                    (this.first == op.first
                    || (this.first != null && op.first != null
                    && this.first.equals(op.first)))
                    && (this.second == op.second
                    || (this.second != null && op.second != null
                    && this.second.equals(op.second)));
        }
        return b;
    }

    @Override
    public int hashCode() {
        int firstHash = 0;
        if (this.first != null) {
            firstHash = first.hashCode();
        }
        int secondHash = 0;
        if (this.second != null) {
            secondHash = second.hashCode();
        }
        // A null part counts as 0. Example: hashes 2 and 3 give 2 + 3 * (2 + 3) = 17. Swapping
        // first and second changes the result, so (a, b) and (b, a) usually hash differently.
        return firstHash + secondHash * (firstHash + secondHash);
    }

    @Override
    public String toString() {
        return ("(" + this.first + ", " + this.second + ")");
    }
}
