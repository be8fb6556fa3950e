/*
 * Permission node strings built by joining segments onto the swapper root; for example,
 * autotool_use is "swapper.autotool.use", and suffixAll appends the wildcard.
 */
package com.welravex;

public class permission {
    public static final String suffixAll = ".*";

    public static final String base = "swapper";
    public static final String baseSetItems = base +".setitems";
    public static final String set_player = baseSetItems+".player";
    public static final String set_admin = baseSetItems+".admin";
    public static final String baseAutoTools = base +".autotool";
    public static final String autotool_use = baseAutoTools+".use";
    public static final String autotool_elytra = baseAutoTools+".elytra";
}
