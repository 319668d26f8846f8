/* Stand-in for Forge 36, which no registry serves: a supplier that gives no null. */
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullSupplier<T> {
	T get();
}
