/*
 * Lets config key enums report the YAML key their values live under.
 */
package me.melleria.simplebottler.interfaces;

public interface IConfigEnum {
    String getConfigName();
}
