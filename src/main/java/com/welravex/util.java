/*
 * Static helpers used across the plugin. They hide and restore text with section-sign prefixes,
 * take the suffix of the server's package name, and map each SetItemType to the player inventory
 * slot it reads or writes. Others find the first empty storage slot, check for empty items, and
 * read or write whole text files, creating parent folders before a write.
 */
package com.welravex;

import com.welravex.set_items.Enum.SetItemType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class util {
    // Prefixes every character with a color code so the text is invisible in game
    public static String hidenString(String str){
        String hide = "";

        for (char c:str.toCharArray()) {
            // For example, "ab" becomes "§a§b", so the result is twice as long as the input.
            hide += "§" + c;
        }

        return hide;
    }
    public static String getVersion(){
        String name = Bukkit.getServer().getClass().getPackage().getName();
        // Takes the last package segment and appends a dot, so "a.b.xyz" gives "xyz.". A name with
        // no dot makes lastIndexOf return -1, so the whole name is kept.
        return name.substring(name.lastIndexOf('.') + 1) + ".";
    }
    public static boolean setItemEquipOnPlayer(Player p, SetItemType setItemType, ItemStack itemStack) {
        // Returns true only when one of the six mapped slots was written. A null type or any other
        // enum value leaves the inventory untouched and returns false.
        if (setItemType == null) return false;
        PlayerInventory playerInventory = p.getInventory();
        switch (setItemType) {
            case LeftHand -> playerInventory.setItemInOffHand(itemStack);
            case MainHand -> playerInventory.setItemInMainHand(itemStack);
            case Helmet -> playerInventory.setHelmet(itemStack);
            case Chestplate -> playerInventory.setChestplate(itemStack);
            case Leggings -> playerInventory.setLeggings(itemStack);
            case Boots -> playerInventory.setBoots(itemStack);
            default -> {
                return false;
            }
        }
        return true;
    }

    public static ItemStack getItemEquipOnPlayer(Player p, SetItemType setItemType){
        // Returns null for a null or unmapped type, as well as whatever the slot getter itself
        // returns.
        if (setItemType == null) return null;
        PlayerInventory playerInventory = p.getInventory();
        switch (setItemType) {
            case LeftHand -> {
                return playerInventory.getItemInOffHand();
            }
            case MainHand -> {
                return playerInventory.getItemInMainHand();
            }
            case Helmet -> {
                return playerInventory.getHelmet();
            }
            case Chestplate -> {
                return playerInventory.getChestplate();
            }
            case Leggings -> {
                return playerInventory.getLeggings();
            }
            case Boots -> {
                return playerInventory.getBoots();
            }
            default -> {
                return null;
            }
        }
    }
    public static boolean isNullItem(ItemStack itemStack){
        if (itemStack == null || itemStack.getType() == Material.AIR) return true;
        return false;
    }

    public static int GetFreeSlotInventory(Inventory inventory, boolean isPlayerInventory){
        int length = 0;
        if (!isPlayerInventory){
            length = inventory.getContents().length;
        } else {
            // Skip the last slots of a player inventory (armor and off hand)
            length = inventory.getContents().length - 5;
        }

        for (int i = 0 ; i < length; i++) {
            ItemStack itemStack = inventory.getContents()[i];
            // Only a null entry counts as free, and the first one wins; -1 means no free slot.
            if (itemStack == null) return i;
        }
        return -1;
    }

    public static String unHideString(String str){
        // Removes every section sign but keeps the characters it prefixed, so
        // unHideString(hidenString(s)) returns s.
        return str.replaceAll(String.valueOf('§'), "");
    }

    public static String ReadFile(String path) {
        try {
            File myObj = new File(path);
            Scanner myReader = new Scanner(myObj);
            String data = "";
            while (myReader.hasNextLine()) {
                // nextLine drops line terminators and lines are joined with nothing between them,
                // so a file holding "a" and "b" on two lines reads as "ab".
                data += myReader.nextLine();
            }
            myReader.close();
            return data;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing file prints a stack trace and returns the same result as an empty file.
            return "";
        }
    }
    public static boolean WriteFile(String path, String contents) {
        // The parent folder is created first so that FileWriter can open a path in a new
        // directory. FileWriter then replaces any existing content, and an IOException makes the
        // method return false.
        InitPath(new File(path).getAbsoluteFile().getParent());
        try (FileWriter myWriter = new FileWriter(path)) {
            myWriter.write(contents);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean InitPath(String path){
        File file = new File(path);
        // Returns true when the path did not exist and mkdirs was called. It returns false when
        // something already exists there, whether a file or a directory.
        if (!file.exists()){
            file.mkdirs();
            return true;
        }
        return false;
    }
}
