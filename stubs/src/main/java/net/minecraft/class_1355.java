// Stand-in for Minecraft's GoalSelector (class_1355): goals run in priority order each tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class class_1355 {
    private record Entry(int priority, class_1352 goal) { }
    private final List<Entry> goals = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(Entry::priority));
    }

    void tick() {
        // Every goal ticks, with no start checks or control locks, unlike the game.
        for (Entry entry : goals) entry.goal().tick();
    }
}
