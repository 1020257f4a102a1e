// Stand-in for Minecraft's EntityView (class_1924): something entities can be searched in.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public interface class_1924 {
    <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate);

    List<? extends class_1657> method_18456();

    class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative);
}
