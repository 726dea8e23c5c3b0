// Stand-in for Minecraft 1.21.11: a player on the server, with the main hand on hotbar slot 0.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends LivingEntity {

    private final String name;

    private final Inventory inventory = new Inventory();

    public ServerPlayer(ServerLevel level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return inventory.getItem(slot.getIndex());
    }

    /**
     * Always slot 0 here, whereas in the game the main hand is the selected hotbar slot.
     */
    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    /** Prints the message as this player's chat line. */
    public void sendSystemMessage(Component message) {
        // The game sends this to the client instead.
        System.out.println("[chat to " + name + "] " + message.getString());
    }
}
