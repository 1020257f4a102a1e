// Stand-in for Minecraft's NbtElement (class_2520): a value that can be put into a compound.
package net.minecraft;

public interface class_2520 {
}
