/*
 * Holds a value or nothing, with the same accessors and text format as java.util.Optional, but its
 * slot is mutable: getOrSet and orElseSet store their fallback, so later reads see it. Instances
 * are created only through empty, of and ofNullable.
 */
package sg.solsavo.mapp.utils;

import java.util.NoSuchElementException;
import java.util.Objects;

import sg.solsavo.mapp.utils.functional.ops.consumers.ValueConsumer;
import sg.solsavo.mapp.utils.functional.ops.functions.Supplier;

public final class Maybe<T> {
    private T value = null;

    private Maybe() {
    }

    private Maybe(T value) {
        // Rejects null with a NullPointerException. ofNullable is the route for values that may be
        // null.
        this.value = Objects.requireNonNull(value);
    }

    public static <T> Maybe<T> empty() {
        return new Maybe<>();
    }

    public static <T> Maybe<T> of(T value) {
        return new Maybe<>(value);
    }

    public static <T> Maybe<T> ofNullable(T value) {
        return value == null ? empty() : of(value);
    }

    public T orElseGet(Supplier<? extends T> supplier) {
        return value == null ? supplier.get() : value;
    }

    public void ifPresent(ValueConsumer<? super T> consumer) {
        if (value != null) {
            consumer.apply(value);
        }
    }

    public T get() {
        if (value == null) throw new NoSuchElementException("No value present");

        return value;
    }

    /**
     * Fills an empty Maybe from the supplier and keeps the result; when a value is present, the
     * supplier is not called. A supplier that returns null leaves the Maybe empty.
     */
    public T getOrSet(Supplier<? extends T> supplier) {
        value = orElseGet(supplier);
        return value;
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }

    public boolean isPresent() {
        return value != null;
    }

    /**
     * Example: Maybe.empty().orElseSet(5) returns 5, and afterwards isPresent() is true.
     */
    public T orElseSet(T other) {
        value = orElse(other);
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Maybe)) return false;
        Maybe<?> maybe = (Maybe<?>) o;
        // Two empty Maybes are equal, since both values are null.
        return Objects.equals(value, maybe.value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return value != null
                ? String.format("Optional[%s]", value.toString())
                : "Optional.empty";
    }
}
