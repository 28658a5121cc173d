package com.zaldalin.jm.config;

/**
 * The home page's background for each day of the week, Sunday first: the pictures of IconIds.
 */
public class MonthBackgrounds {

    public static final int[] backgrounds = IconIds.iconIds;
}
