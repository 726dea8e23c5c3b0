package com.velroza.youtube001;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velroza.youtube001.event.ModEvents;
import com.velroza.youtube001.util.TradeData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job through the mod as the example joins it: the mod made with its config file, ModEvents on
 * the game bus, and the stand-in level's ticks, hits and deaths posting the events.
 */
class TradeJobsTest {

    /** Searches every second, hostile thieves run one second, and no trial loot. */
    private static final String CONFIG = """
            [passive]
            minDelaySeconds = 1
            maxDelaySeconds = 1
            maxChaseDistance = 8.0
            [flee]
            hostileFleeSeconds = 1
            [loot]
            useTrialSpawnerLoot = false
            """;

    /**
     * Appended after CONFIG's [loot] header, so TOML puts both keys in the loot section; with mob
     * loot off, every scam item in the tests using it is an emerald.
     */
    private static final String EMERALD_ONLY = "useMobLoot = false\nextraLoot = [\"minecraft:emerald\"]";

    /**
     * JUnit gives each test method a new directory, so one test's config file never reaches
     * another.
     */
    @TempDir
    Path configDir;

    private ServerLevel level;

    /** A second dimension, loaded as in the game, that ticks after the overworld. */
    private ServerLevel nether;

    private ServerPlayer player;

    /**
     * Runs once for the class, because NeoForge.EVENT_BUS is static and outlives each test, while
     * start remakes the mod for every test.
     */
    @BeforeAll
    static void registerHandlers() {
        NeoForge.EVENT_BUS.register(ModEvents.class);
    }

    /**
     * The config file is written before the mod is made with its directory, and the loot text
     * lands after CONFIG's last header.
     */
    private void start(String loot) throws IOException {
        Files.writeString(configDir.resolve("youtube001-server.toml"), CONFIG + loot);
        new Youtube001(BusBuilder.builder().build(), new ModContainer(Youtube001.MOD_ID, configDir));
        level = new ServerLevel(new MinecraftServer());
        nether = new ServerLevel(level.getServer());
        player = new ServerPlayer(level, "Alex");
        player.setPos(new Vec3(0.0D, 64.0D, 0.0D));
        level.addFreshEntity(player);
    }

    /**
     * Each round ticks the overworld before the nether, so the overworld's LevelTickEvent.Post
     * comes first in every round.
     */
    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
            nether.tick();
        }
    }

    /**
     * The zombie stands one block east and hits for one damage, which the tests below show is
     * enough for a trade; it is returned for TradeData checks or a kill.
     */
    private Mob zombieHits() {
        Mob zombie = new Mob(EntityType.ZOMBIE, level);
        zombie.setPos(new Vec3(1.0D, 64.0D, 0.0D));
        level.addFreshEntity(zombie);
        player.hurtServer(level, level.damageSources().mobAttack(zombie), 1.0F);
        return zombie;
    }

    private ItemStack enchanted(Item item, String enchantment, int enchantmentLevel) {
        ItemStack stack = new ItemStack(item);
        stack.enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                .get(Identifier.fromNamespaceAndPath(Youtube001.MOD_ID, enchantment)).orElseThrow(), enchantmentLevel);
        return stack;
    }

    /**
     * Only live item entities, in spawn order, so get(0) is the first stack dropped.
     */
    private List<ItemStack> ground() {
        return level.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(500.0D)).stream()
                .map(ItemEntity::getItem).toList();
    }

    @Test
    void passiveMobWalksUpTakesTheOnlyItemThrowsScamAndRunsAway() throws IOException {
        start(EMERALD_ONLY);
        player.getInventory().setItem(5, new ItemStack(Items.DIAMOND, 2));
        Villager villager = new Villager(EntityType.VILLAGER, level);
        villager.setPos(new Vec3(6.0D, 64.0D, 0.0D));
        level.addFreshEntity(villager);

        // 400 ticks is twenty seconds, against CONFIG's one-second search delay.
        for (int i = 0; i < 400 && !TradeData.hasTraded(villager); i++) {
            tick(1);
        }

        assertTrue(TradeData.hasTraded(villager));
        // Both diamonds are gone, so the villager took the whole stack.
        assertTrue(player.getInventory().getItem(5).isEmpty());
        ItemEntity scam = level.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(2.0D)).get(0);
        assertSame(Items.EMERALD, scam.getItem().getItem());
        // Sixty ticks is three seconds; more than six blocks puts the villager farther off than
        // its start.
        tick(60);
        assertTrue(villager.distanceTo(player) > 6.0F, "the villager runs away");
    }

    @Test
    void passiveMobGivesUpWhenThePlayerGetsBeyondMaxChaseDistance() throws IOException {
        start(EMERALD_ONLY);
        player.getInventory().setItem(5, new ItemStack(Items.DIAMOND));
        Villager villager = new Villager(EntityType.VILLAGER, level);
        villager.setPos(new Vec3(6.0D, 64.0D, 0.0D));
        level.addFreshEntity(villager);
        // Waits until the villager leaves x = 6, that is, until it has started walking.
        for (int i = 0; i < 100 && villager.position().x == 6.0D; i++) {
            tick(1);
        }

        // Thirty blocks is well past maxChaseDistance 8.0; the two ticks let the villager react
        // before its position is taken.
        player.setPos(new Vec3(-30.0D, 64.0D, 0.0D));
        tick(2);
        Vec3 stoppedAt = villager.position();
        tick(200);

        assertEquals(stoppedAt.toString(), villager.position().toString());
        assertFalse(TradeData.hasTraded(villager));
        assertSame(Items.DIAMOND, player.getInventory().getItem(5).getItem());
    }

    @Test
    void hostileHitTakesAnItemOnceAndTheMobFleesForHostileFleeSeconds() throws IOException {
        start(EMERALD_ONLY);
        player.getInventory().setItem(3, new ItemStack(Items.DIAMOND, 2));

        Mob zombie = zombieHits();
        assertTrue(player.getInventory().getItem(3).isEmpty());
        assertTrue(TradeData.hasTraded(zombie));
        // One second is twenty ticks: the zombie must move between ticks 18 and 22 and then hold
        // still from 22 to 27, which pins the end of its flight near that mark.
        tick(18);
        Vec3 lateInFlight = zombie.position();
        tick(4);
        assertTrue(zombie.distanceTo(player) > 2.0F, "the zombie flees");
        assertNotEquals(lateInFlight.toString(), zombie.position().toString(), "the zombie still flees near a second");
        Vec3 stoppedAt = zombie.position();
        tick(5);
        assertEquals(stoppedAt.toString(), zombie.position().toString(), "the flight ends after one second");

        // The same zombie hits again, and the bread stays, so a mob that has traded takes nothing
        // more.
        player.getInventory().setItem(4, new ItemStack(Items.BREAD));
        player.hurtServer(level, level.damageSources().mobAttack(zombie), 1.0F);
        assertSame(Items.BREAD, player.getInventory().getItem(4).getItem());
    }

    @Test
    void hostileHitOnAnEmptyInventoryTakesNothing() throws IOException {
        start(EMERALD_ONLY);

        // With nothing to take, there is no trade and no scam item is thrown.
        assertFalse(TradeData.hasTraded(zombieHits()));
        assertTrue(ground().isEmpty());
    }

    @Test
    void confrontWeaponWinsTheStolenItemBackAndAPlainWeaponDoesNot() throws IOException {
        start(EMERALD_ONLY);
        player.getInventory().setItem(2, new ItemStack(Items.DIAMOND, 3));
        Mob thief = zombieHits();
        player.getInventory().setItem(0, enchanted(Items.DIAMOND_SWORD, "confront", 3));
        thief.hurtServer(level, level.damageSources().playerAttack(player), 100.0F);

        // The emerald scam lies there too, so the check looks for the exact stack of three
        // diamonds.
        assertTrue(ground().stream().anyMatch(stack -> stack.getItem() == Items.DIAMOND && stack.getCount() == 3));

        player.getInventory().setItem(0, ItemStack.EMPTY);
        player.getInventory().setItem(2, new ItemStack(Items.BREAD, 4));
        Mob secondThief = zombieHits();
        player.getInventory().setItem(0, new ItemStack(Items.IRON_SWORD));
        secondThief.hurtServer(level, level.damageSources().playerAttack(player), 100.0F);

        assertTrue(ground().stream().noneMatch(stack -> stack.getItem() == Items.BREAD));
    }

    @Test
    void tightHoldingOnAnItemKeepsIt() throws IOException {
        start(EMERALD_ONLY);
        player.getInventory().setItem(20, enchanted(Items.DIAMOND, "tight_holding", 1));

        assertFalse(TradeData.hasTraded(zombieHits()));
        assertSame(Items.DIAMOND, player.getInventory().getItem(20).getItem());
    }

    @Test
    void tightHoldingTwoOnArmourKeepsHotbarAndArmourSlots() throws IOException {
        start(EMERALD_ONLY);
        // Vanilla slots: 0 to 8 hotbar, 9 to 35 main, 36 to 39 armour from boots to helmet; level
        // II keeps the hotbar diamond and the chestplate while the bread and arrow go.
        player.getInventory().setItem(38, enchanted(Items.IRON_CHESTPLATE, "tight_holding", 2));
        player.getInventory().setItem(4, new ItemStack(Items.DIAMOND));
        player.getInventory().setItem(20, new ItemStack(Items.BREAD));
        player.getInventory().setItem(30, new ItemStack(Items.ARROW));

        // Each hit has a 20 percent chance to be stopped outright, so thirty thieves take all they can.
        for (int i = 0; i < 30; i++) {
            zombieHits();
        }

        assertTrue(player.getInventory().getItem(20).isEmpty());
        assertTrue(player.getInventory().getItem(30).isEmpty());
        assertSame(Items.DIAMOND, player.getInventory().getItem(4).getItem());
        assertSame(Items.IRON_CHESTPLATE, player.getInventory().getItem(38).getItem());
    }

    @Test
    void fourArmourPiecesAtTightHoldingThreeStopEveryTrade() throws IOException {
        start(EMERALD_ONLY);
        Item[] armour = {Items.IRON_BOOTS, Items.IRON_LEGGINGS, Items.IRON_CHESTPLATE, Items.IRON_HELMET};
        for (int i = 0; i < 4; i++) {
            player.getInventory().setItem(36 + i, enchanted(armour[i], "tight_holding", 3));
        }
        player.getInventory().setItem(20, new ItemStack(Items.BREAD));

        // Unlike the thirty hits above, one hit must already be stopped.
        assertFalse(TradeData.hasTraded(zombieHits()));
        assertSame(Items.BREAD, player.getInventory().getItem(20).getItem());
    }

    @Test
    void scamItemComesFromTheValidExtraLootIdAndBadIdsAreReported() throws IOException {
        // "Not Valid!" fails the identifier pattern, and "minecraft:no_such_item" parses but names
        // no registered item, so each gives its own message.
        start("useMobLoot = false\nextraLoot = [\"minecraft:emerald\", \"Not Valid!\", \"minecraft:no_such_item\"]");
        player.getInventory().setItem(7, new ItemStack(Items.DIAMOND));
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Output is captured only around the hit, when the loot list is read, and finally restores
        // it even if the hit throws.
        System.setOut(new PrintStream(log, true));
        try {
            zombieHits();
        } finally {
            System.setOut(console);
        }

        ItemStack scam = ground().get(0);
        assertSame(Items.EMERALD, scam.getItem());
        assertTrue(scam.getCount() >= 1 && scam.getCount() <= 10);
        assertTrue(log.toString().contains("Invalid extra loot item: Not Valid!"));
        assertTrue(log.toString().contains("Unknown extra loot item: minecraft:no_such_item"));
    }

    @Test
    void anUnstackableScamItemIsThrownOneAtATime() throws IOException {
        start("useMobLoot = false\nextraLoot = [\"minecraft:iron_sword\"]");
        for (int i = 0; i < 5; i++) {
            player.getInventory().setItem(9 + i, new ItemStack(Items.BREAD));
            zombieHits();
        }

        // An iron sword stacks to one, so five trades give five single swords.
        assertEquals(5, ground().size());
        assertTrue(ground().stream().allMatch(stack -> stack.getItem() == Items.IRON_SWORD && stack.getCount() == 1));
    }

    @Test
    void mobLootTableFeedsTheScamItemWhenEnabled() throws IOException {
        // useMobLoot is left at its default and extraLoot is empty, so the zombie table, which
        // holds only rotten flesh here, is the sole source.
        start("extraLoot = []");
        player.getInventory().setItem(7, new ItemStack(Items.DIAMOND));
        zombieHits();

        assertSame(Items.ROTTEN_FLESH, ground().get(0).getItem());
    }

    @Test
    void tradeFailsWithNoLootSourceAndTheItemGoesBackToItsSlot() throws IOException {
        // With no loot source the trade fails and all five diamonds stay in slot 7.
        start("useMobLoot = false\nextraLoot = []");
        player.getInventory().setItem(7, new ItemStack(Items.DIAMOND, 5));

        assertFalse(TradeData.hasTraded(zombieHits()));
        assertEquals(5, player.getInventory().getItem(7).getCount());
        assertTrue(ground().isEmpty());
    }
}
