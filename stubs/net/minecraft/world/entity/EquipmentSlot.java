// Stand-in for Minecraft 1.21.11: a player's equipment slots, by their inventory slot.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(0),
    OFFHAND(40),
    FEET(36),
    LEGS(37),
    CHEST(38),
    HEAD(39);

    private final int index;

    EquipmentSlot(int index) {
        this.index = index;
    }

    /**
     * This is the inventory slot. In Minecraft the index counts within the slot's type, so armour
     * runs 0 to 3.
     */
    public int getIndex() {
        return index;
    }

    public boolean isArmor() {
        return index >= 36 && index <= 39;
    }
}
