// Stand-in for Minecraft's NonNullList: fixed size; clear() refills the default.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Objects;

public class NonNullList<E> extends AbstractList<E> {
    private final Object[] values;
    private final E defaultValue;

    private NonNullList(int size, E defaultValue) {
        this.values = new Object[size];
        this.defaultValue = defaultValue;
        clear();
    }

    /**
     * A null default is accepted here and fills the list with nulls, while the game rejects it.
     */
    public static <E> NonNullList<E> withSize(int size, E defaultValue) {
        return new NonNullList<>(size, defaultValue);
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) values[index];
    }

    @Override
    public E set(int index, E value) {
        E old = get(index);
        values[index] = Objects.requireNonNull(value);
        return old;
    }

    @Override
    public int size() {
        return values.length;
    }

    @Override
    public void clear() {
        Arrays.fill(values, defaultValue);
    }
}
