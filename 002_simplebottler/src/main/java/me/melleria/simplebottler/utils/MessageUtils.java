package me.melleria.simplebottler.utils;

import java.util.Map;

import me.melleria.simplebottler.SimpleBottler;
import me.melleria.simplebottler.enums.MessageKeys;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class MessageUtils {

    public static void sendToSender(CommandSender sender, MessageKeys messageKey)
    {
        sendToSender(sender, messageKey, false);
    }

    public static void sendToSender(CommandSender sender, MessageKeys messageKey, Boolean tag)
    {
        sendToSender(sender, getMessage(messageKey), tag);
    }

    /**
     * Formats the message and sends it to the specified sender without a plugin tag
     */
    public static void sendToSender(CommandSender sender, String message)
    {
        sendToSender(sender, message, false);
    }

    /**
     * Formats the message and sends it to the specified sender, with a plugin tag at the beginning if tag is set
     */
    public static void sendToSender(CommandSender sender, String message, Boolean tag)
    {
        if (tag)
            message = String.format("%s%s", "&6[&aSimple&eBottler&6] &r", message);

        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }

    /**
     * Replaces the passed interpolations inside of the message
     * then send the message to the specified sender
     */
    public static void sendToSender(CommandSender sender, MessageKeys messageKey, Map<String, String> interpolations)
    {
        sendToSender(sender, messageKey, interpolations, false);
    }

    /**
     * Replaces the passed interpolations inside of the message
     * then send the message to the specified sender
     */
    public static void sendToSender(CommandSender sender, MessageKeys messageKey, Map<String, String> interpolations, Boolean tag)
    {
        sendToSender(sender, replaceInterpolations(getMessage(messageKey), interpolations), tag);
    }

    private static String replaceInterpolations(String message, Map<String, String> interpolations)
    {
        for (Map.Entry<String, String> entry : interpolations.entrySet()) {
            message = message.replace(entry.getKey(), entry.getValue());
        }

        return message;
    }

    private static String getMessage(MessageKeys messageKey)
    {
        return SimpleBottler.getInstance().message.getMessage(messageKey);
    }

}
