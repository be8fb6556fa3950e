// Stand-in of the Bukkit 1.16.5 API (not the real one): only what the plug-in, bStats and the console call.
// T is the stored type, Z the one the caller sees; the stand-in has only STRING, where both are String.
package org.bukkit.persistence;

public interface PersistentDataType<T, Z> {
    PersistentDataType<String, String> STRING = () -> String.class;

    Class<T> getPrimitiveType();
}
