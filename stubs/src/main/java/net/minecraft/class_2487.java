// Stand-in for Minecraft's NbtCompound (class_2487): named values of saved data. Missing keys read
// as 0, false or an empty compound, as in the game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean method_10545(String key) { return values.containsKey(key); }

    public Set<String> method_10541() { return values.keySet(); }

    public void method_10556(String key, boolean value) { values.put(key, value); }

    public boolean method_10577(String key) { return values.get(key) instanceof Boolean b && b; }

    public void putString(String key, String value) { values.put(key, value); }

    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }

    public void method_10569(String key, int value) { values.put(key, value); }

    /**
     * Only a value put as an int reads back here; the game's compound also converts other stored
     * numbers, such as a long, where this stub gives 0.
     */
    public int method_10550(String key) { return values.get(key) instanceof Integer i ? i : 0; }

    public void method_10548(String key, float value) { values.put(key, value); }

    public float method_10583(String key) { return values.get(key) instanceof Float f ? f : 0f; }

    public void method_10544(String key, long value) { values.put(key, value); }

    public long method_10537(String key) { return values.get(key) instanceof Long l ? l : 0L; }

    public class_2520 method_10566(String key, class_2520 element) { values.put(key, element); return element; }

    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    @Override public String toString() { return values.toString(); }
}
