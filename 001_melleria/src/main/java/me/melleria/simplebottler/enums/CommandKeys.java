/*
 * Lists the two commands, FILL and RELOAD, as enum constants.
 */
package me.melleria.simplebottler.enums;

public enum CommandKeys {
	FILL,RELOAD
}
