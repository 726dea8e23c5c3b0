// The start: does the game's part for the mod on the stand-in game under stubs/, and no more.
// A player with a few items meets a villager and a zombie for about a minute of game time; the mod
// prints what happens, and this prints the player's inventory and the items on the ground at the end.

import com.velroza.youtube001.Youtube001;
import com.velroza.youtube001.event.ModEvents;

import java.nio.file.Path;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;

public class ExampleServer {

    /**
     * Steve fights once and is robbed once. The zombie's hit at tick 100 lets it take an item, and
     * the kill at tick 1000 lets Confront get that item back.
     */
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server);

        // The loader's part: make the mod, then register the handlers its @EventBusSubscriber names.
        new Youtube001(BusBuilder.builder().build(), new ModContainer(Youtube001.MOD_ID, Path.of("run", "serverconfig")));
        NeoForge.EVENT_BUS.register(ModEvents.class);

        ServerPlayer player = new ServerPlayer(level, "Steve");
        player.setPos(new Vec3(0.0D, 64.0D, 0.0D));
        Registry<Enchantment> enchantments = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        sword.enchant(enchantments.get(Identifier.fromNamespaceAndPath(Youtube001.MOD_ID, "confront")).orElseThrow(), 3);
        // Tight Holding keeps the sword in hand, so it is there for the Confront at the end.
        sword.enchant(enchantments.get(Identifier.fromNamespaceAndPath(Youtube001.MOD_ID, "tight_holding")).orElseThrow(), 1);
        // Slot 0 is the main hand here, so the sword is the weapon used in the kill at tick 1000.
        player.getInventory().setItem(0, sword);
        player.getInventory().setItem(1, new ItemStack(Items.BREAD, 5));
        player.getInventory().setItem(2, new ItemStack(Items.DIAMOND, 3));
        // Slot 12 is outside the hotbar (slots 0 to 8), so this item is in the main inventory.
        player.getInventory().setItem(12, new ItemStack(Items.IRON_INGOT, 8));
        level.addFreshEntity(player);

        Villager villager = new Villager(EntityType.VILLAGER, level);
        villager.setPos(new Vec3(6.0D, 64.0D, 2.0D));
        level.addFreshEntity(villager);
        Mob zombie = new Mob(EntityType.ZOMBIE, level);
        // The zombie is one block from Steve, close enough that its hit reads as a melee attack.
        zombie.setPos(new Vec3(-1.0D, 64.0D, 0.0D));
        level.addFreshEntity(zombie);

        // At 20 ticks a second, 1200 ticks is one minute of game time.
        for (int tick = 1; tick <= 1200; tick++) {
            if (tick == 100) {
                System.out.println("[example] the zombie hits Steve");
                // The damage source is a mob attack, and that is what sets off the theft.
                player.hurtServer(level, level.damageSources().mobAttack(zombie), 3.0F);
            }
            if (tick == 1000) {
                System.out.println("[example] Steve kills the zombie with the Confront III sword");
                // The source is a player attack made with the sword in slot 0, so the Confront
                // check sees that weapon.
                zombie.hurtServer(level, level.damageSources().playerAttack(player), 20.0F);
            }
            level.tick();
        }

        System.out.println("[example] Steve's inventory:");
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            if (!stack.isEmpty()) {
                System.out.println("  slot " + slot + ": " + stack.getCount() + "x " + stack.getHoverName().getString());
            }
        }
        System.out.println("[example] items on the ground:");
        // A 1000-block margin covers every item thrown or dropped during the run.
        for (ItemEntity item : level.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(1000.0D))) {
            System.out.println("  " + item.getItem().getCount() + "x " + item.getItem().getHoverName().getString()
                    + " at " + item.position());
        }
    }
}
