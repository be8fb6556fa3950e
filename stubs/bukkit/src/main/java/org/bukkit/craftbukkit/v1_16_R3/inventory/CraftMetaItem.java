// Stand-in server (not the real CraftBukkit): an item's meta, which every item has; it saves its
// display name, custom model data, damage, enchantments and persistent data.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/**
 * Keeps enchantments by name and persistent data as plain objects, not as CraftBukkit's
 * Enchantment keys and NBT tags.
 */
public class CraftMetaItem implements Damageable, Cloneable {
    private String displayName;
    private Integer customModelData;
    private int damage;
    private Map<String, Object> enchants = new LinkedHashMap<>();
    private Map<String, Object> data = new LinkedHashMap<>();

    public boolean isEmpty() {
        return displayName == null && customModelData == null && damage == 0 && enchants.isEmpty() && data.isEmpty();
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public boolean hasCustomModelData() {
        return customModelData != null;
    }

    @Override
    public int getCustomModelData() {
        return customModelData;
    }

    @Override
    public void setCustomModelData(Integer data) {
        customModelData = data;
    }

    @Override
    public int getDamage() {
        return damage;
    }

    @Override
    public void setDamage(int damage) {
        this.damage = damage;
    }

    @Override
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        // Ignores the restriction flag and stores any level, returning true only for a new
        // enchantment, while CraftBukkit rejects out-of-range levels unless told to ignore them
        // and also returns true for a changed level.
        return enchants.put(enchantment.getName(), level) == null;
    }

    public int getEnchantLevel(Enchantment enchantment) {
        return ((Number) enchants.getOrDefault(enchantment.getName(), 0)).intValue();
    }

    @Override
    public PersistentDataContainer getPersistentDataContainer() {
        return new PersistentDataContainer() {
            @Override
            public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) {
                // Accepts null, which CraftBukkit rejects.
                data.put(key.toString(), value);
            }

            @Override
            public <T, Z> boolean has(NamespacedKey key, PersistentDataType<T, Z> type) {
                return type.getPrimitiveType().isInstance(data.get(key.toString()));
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) {
                // A value of another type gives null here, where CraftBukkit throws
                // IllegalArgumentException.
                return has(key, type) ? (Z) data.get(key.toString()) : null;
            }
        };
    }

    @Override
    public CraftMetaItem clone() {
        try {
            CraftMetaItem copy = (CraftMetaItem) super.clone();
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.data = new LinkedHashMap<>(data);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public void serialize(Map<String, Object> map) {
        if (displayName != null) map.put("display-name", displayName);
        if (customModelData != null) map.put("custom-model-data", customModelData);
        if (damage != 0) map.put("damage", damage);
        if (!enchants.isEmpty()) map.put("enchants", enchants);
        if (!data.isEmpty()) map.put("persistent-data", data);
    }

    @SuppressWarnings("unchecked")
    public static CraftMetaItem deserialize(Map<String, Object> map) {
        CraftMetaItem meta = new CraftMetaItem();
        meta.displayName = (String) map.get("display-name");
        meta.customModelData = (Integer) map.get("custom-model-data");
        meta.damage = ((Number) map.getOrDefault("damage", 0)).intValue();
        meta.enchants.putAll((Map<String, Object>) map.getOrDefault("enchants", Map.of()));
        meta.data.putAll((Map<String, Object>) map.getOrDefault("persistent-data", Map.of()));
        return meta;
    }

    @Override
    public String toString() {
        StringJoiner text = new StringJoiner(", ", "{", "}");
        if (displayName != null) text.add("name=" + displayName);
        if (customModelData != null) text.add("model=" + customModelData);
        if (damage != 0) text.add("damage=" + damage);
        enchants.forEach((name, level) -> text.add(name + "=" + level));
        data.forEach((key, value) -> text.add(key + "=" + value));
        return text.toString();
    }
}
