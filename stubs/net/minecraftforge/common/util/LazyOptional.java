// Stand-in of the host: Forge's LazyOptional, resolved on first use and emptied by invalidate().
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

public class LazyOptional<T> {
    private Supplier<T> supplier;
    private T value;

    private LazyOptional(@Nullable Supplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(@Nullable Supplier<T> supplier) { return new LazyOptional<>(supplier); }

    public static <T> LazyOptional<T> empty() { return new LazyOptional<>(null); }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    public boolean isPresent() { return supplier != null; }

    public void ifPresent(Consumer<? super T> consumer) {
        if (isPresent()) consumer.accept(get());
    }

    public Optional<T> resolve() { return isPresent() ? Optional.of(get()) : Optional.empty(); }

    public void invalidate() {
        supplier = null;
        value = null;
    }

    private T get() {
        // A null result is handed on and asked for again next call; Forge throws instead.
        if (value == null) value = supplier.get();
        return value;
    }
}
