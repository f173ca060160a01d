/*
 * Drinks filled EXP bottles through StandIn and checks the levels that come back and the
 * drinkspill loss. It also checks the refusals for a player without permission, a fake bottle and
 * an ordinary potion. Each test starts from filled, with the player at level 15 holding a bottle
 * that stores 15, so a full return gives level 30.
 */
package me.melleria.simplebottler.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Collections;

import me.melleria.simplebottler.StandIn;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerListenerTest {
    private static final String NL = System.lineSeparator();

    /** An op at level 30 who has filled a bottle with 15 levels and holds it, drinkspill set as given. */
    private static StandIn filled(Path folder, String drinkspill) throws Exception {
        // The flow maps turn luckyfill off so the bottle stores exactly 15, and let each test pass
        // its own drinkspill map.
        StandIn standIn = new StandIn(folder, "luckyfill: {enabled: false}", "drinkspill: " + drinkspill);
        standIn.run("op", "xp 30", "hold glass_bottle", "/sbottle fill 15");
        return standIn;
    }

    @Test
    void drinkingAnExpBottleGivesItsLevelsBack(@TempDir Path folder) throws Exception {
        StandIn standIn = filled(folder, "{enabled: false}");

        assertEquals(StandIn.toPlayer("Have fun with your levels"), standIn.run("drink"));
        // 15 + 15 = 30 levels, and an empty glass bottle is left in the slot the potion held.
        assertEquals("level 30, SURVIVAL" + NL + "slot 0: GLASS_BOTTLE x1" + NL, standIn.run("inventory"));
    }

    @Test
    void anExpBottleInTheOffHandGivesItsLevelsBack(@TempDir Path folder) throws Exception {
        StandIn standIn = filled(folder, "{enabled: false}");

        assertEquals(StandIn.toPlayer("Have fun with your levels"), standIn.run("swap", "drink"));
        // swap moves the filled bottle to the off hand, where the emptied bottle stays.
        assertEquals("level 30, SURVIVAL" + NL + "off hand: GLASS_BOTTLE x1" + NL, standIn.run("inventory"));
    }

    @Test
    void aSpillTakesOneToMaxspillLevels(@TempDir Path folder) throws Exception {
        StandIn standIn = filled(folder, "{chance: 100, maxspill: 3}");

        assertEquals(StandIn.toPlayer("Ooh no, You spilled some EXP", "Have fun with your levels"), standIn.run("drink"));
        // The listing starts "level N, ...", so splitting on a space or comma puts N at index 1.
        int level = Integer.parseInt(standIn.run("inventory").split("[ ,]")[1]);
        // A certain spill of 1 to 3 levels leaves 30 minus that amount, from 27 to 29.
        assertTrue(level >= 27 && level <= 29, "level " + level);
    }

    @Test
    void withoutPermissionTheBottleIsKeptAndAFakeOrAnotherPotionGivesNoLevels(@TempDir Path folder) throws Exception {
        StandIn standIn = filled(folder, "{enabled: false}");

        // Without op the drink is refused and the filled bottle stays in slot 0.
        assertEquals(StandIn.toPlayer("You don't have the permissions to drink this bottle"), standIn.run("deop", "drink"));
        assertTrue(standIn.run("inventory").contains("slot 0: POTION x1 \"EXP Bottle\" [15 levels stored!]"));
        // A potion built here copies only the name and a lore line, and the test expects it to be
        // called fake and give nothing.
        ItemStack fake = new ItemStack(Material.POTION, 1);
        ItemMeta meta = fake.getItemMeta();
        meta.setDisplayName("EXP Bottle");
        meta.setLore(Collections.singletonList("15 levels"));
        fake.setItemMeta(meta);
        standIn.server.getPlayer().getInventory().setItemInMainHand(fake);
        assertEquals(StandIn.toPlayer("You are using a Fake levelBottle, Shame on you"), standIn.run("op", "drink"));
        // An ordinary potion prints nothing, and the level stays 15 through all three drinks.
        assertEquals("", standIn.run("hold potion", "drink"));
        assertTrue(standIn.run("inventory").startsWith("level 15,"));
    }
}
