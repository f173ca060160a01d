/*
 * Replaces every occurrence of each map key in the message with its value, in the map's iteration
 * order, and returns the result.
 */
package me.melleria.simplebottler.utils;

import java.util.Map;

public class StringUtils {

    public static String setInterpolations(String message, Map<String, String> interpolations)
    {
        for (Map.Entry<String, String> interpolation : interpolations.entrySet()) {
            message = message.replace(interpolation.getKey(), interpolation.getValue());
        }

        return message;
    }

}
