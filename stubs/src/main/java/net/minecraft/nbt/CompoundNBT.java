/*
 * Stand-in for Minecraft 1.16.5, which no registry serves: named, typed tags. Strings, ints, doubles and nested compounds keep
 * their type; a missing string reads "", a missing number 0, and any number reads as a double.
 */
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundNBT implements INBT {
	private static final byte END = 0, INT = 3, DOUBLE = 6, STRING = 8, COMPOUND = 10;
	private final Map<String, Object> tags = new LinkedHashMap<>();

	public void func_74778_a(String key, String value) {
		tags.put(key, value);
	}

	public String func_74779_i(String key) {
		Object value = tags.get(key);
		return value instanceof String ? (String) value : "";
	}

	public void func_74780_a(String key, double value) {
		tags.put(key, value);
	}

	public double func_74769_h(String key) {
		Object value = tags.get(key);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public void func_74768_a(String key, int value) {
		tags.put(key, value);
	}

	public int func_74762_e(String key) {
		Object value = tags.get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean func_74764_b(String key) {
		return tags.containsKey(key);
	}

	public void put(String key, INBT value) {
		tags.put(key, value);
	}

	public CompoundNBT getCompound(String key) {
		Object value = tags.get(key);
		return value instanceof CompoundNBT ? (CompoundNBT) value : new CompoundNBT();
	}

	public CompoundNBT copy() {
		CompoundNBT copy = new CompoundNBT();
		tags.forEach((key, value) -> copy.tags.put(key, value instanceof CompoundNBT ? ((CompoundNBT) value).copy() : value));
		return copy;
	}

	public void write(DataOutput out) throws IOException {
		for (Map.Entry<String, Object> tag : tags.entrySet()) {
			Object value = tag.getValue();
			// Only int, double, string and compound values get their own ids here, and any other
			// value takes the compound id and is cast to a compound, while the game writes each
			// kind of tag under its own id.
			out.writeByte(value instanceof Integer ? INT : value instanceof Double ? DOUBLE : value instanceof String ? STRING : COMPOUND);
			out.writeUTF(tag.getKey());
			if (value instanceof Integer)
				out.writeInt((Integer) value);
			else if (value instanceof Double)
				out.writeDouble((Double) value);
			else if (value instanceof String)
				out.writeUTF((String) value);
			else
				((CompoundNBT) value).write(out);
		}
		out.writeByte(END);
	}

	public static CompoundNBT read(DataInput in) throws IOException {
		CompoundNBT nbt = new CompoundNBT();
		for (byte type = in.readByte(); type != END; type = in.readByte()) {
			String key = in.readUTF();
			nbt.tags.put(key, type == INT ? (Object) in.readInt() : type == DOUBLE ? (Object) in.readDouble() : type == STRING ? in.readUTF() : read(in));
		}
		return nbt;
	}

	@Override
	public String toString() {
		// Prints the map form {key=value}, unlike the game's text form {key:value} with type
		// suffixes such as 1.0d.
		return tags.toString();
	}
}
