/*
 * Defines a book item that, when field_9236 is false, sends the user seven fixed text lines about
 * the mod's progression through method_7353. It returns field_5812 on either side and shows one
 * translated tooltip line.
 */
package in.ZALVEZA.scarpbosses.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

public class QuestBook extends class_1792 {
    public QuestBook(class_1792.class_1793 settings) {
        // method_7889(1) is applied to the caller's settings before super.
        super(settings.method_7889(1));
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.field_9236) {
            // Each line passes false to method_7353, unlike the true used by the other items'
            // messages, and the lines are sent in the order written.
            user.method_7353(class_2561.method_43470("=== The Scarp Awakening ===").method_27695(class_124.field_1065, class_124.field_1067), false);
            // The figures in these lines (15 Lords, 100 kills at 1% each making 100%, and 50%) are
            // literal text. Nothing here computes or checks them, so they must be edited by hand
            // to match the rules.
            user.method_7353(class_2561.method_43470("1. Find Scarp Altars to summon the 15 Lords."), false);
            user.method_7353(class_2561.method_43470("2. Mastery: Kill 100 mobs (1% each) to master a power."), false);
            user.method_7353(class_2561.method_43470("3. Boss Mastery: Ender Dragon/Wither/Warden = 50% Mastery."), false);
            user.method_7353(class_2561.method_43470("4. Master all 15 Lords to enter Nightmare Mode."), false);
            user.method_7353(class_2561.method_43470("5. Nightmare Mode: Use Nightmare Eye on Altar Frame."), false);
            user.method_7353(class_2561.method_43470("=== Lantern Works - Scarp Bosses v1.0 ===").method_27695(class_124.field_1075, class_124.field_1067), false);
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("item.scarpbosses.quest_book.tooltip").method_27692(class_124.field_1054));
    }
}
