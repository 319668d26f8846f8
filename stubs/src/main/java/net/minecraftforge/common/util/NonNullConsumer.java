/* Stand-in for Forge 36, which no registry serves: a consumer of a value that is not null. */
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullConsumer<T> {
	void accept(T t);
}
