/*
 * Per-player switches for automatic tools and elytra, kept in the static map i under each player's
 * UUID. Init runs Load, and Load, Save and Init each return false.
 */
package com.welravex.template;

import java.util.HashMap;
import java.util.UUID;

public class PlayerConfig {
    public static HashMap<UUID, PlayerConfig> i;
    public boolean isAutoTool;
    public boolean isAutoElytra;
    public boolean Init() {
        this.Load();
        return false;
    }
    public boolean Load() {
        return false;
    }
    public boolean Save() {
        return false;
    }
}
