/*
 * Keeps a fixed in-memory catalogue of thirty CatItem entries in a static list and looks entries
 * up by number. LoadModel must run before GetbyId or any read of Items, because Items stays null
 * until then and the loop in GetbyId would throw. Each LoadModel call builds a fresh list, so
 * calling it again replaces the entries rather than duplicating them.
 */
package com.application.imagestorybook;

import java.util.ArrayList;

public class Model {
	/**
	 * Shared by every caller in the process through the class, and null until LoadModel runs.
	 */
	public static ArrayList<CatItem> Items;

	/**
	 * Each entry pairs a number, a .png name, a label and a "CAT" code whose suffix repeats the
	 * number. The numbers run from 1 to 30 in insertion order, and some file names contain spaces
	 * or capitals exactly as written.
	 */
	public static void LoadModel() {
		Items = new ArrayList<CatItem>();
		Items.add(new CatItem(1, "megaabsol.png", "Mega Absol","CAT1"));
		Items.add(new CatItem(2, "megalucario.png","Mega Lucario", "CAT2"));
		Items.add(new CatItem(3, "megamawile.png", "Mega Mawile","CAT3"));
		Items.add(new CatItem(4, "megablaziken.png", "Mega Blaziken","CAT4"));
		Items.add(new CatItem(5, "primalgroudon.png", "Primal Groudon","CAT5"));
		Items.add(new CatItem(6, "megalatias.png", "Mega Latias","CAT6"));
		Items.add(new CatItem(7, "megabanette.png", "Mega Banette","CAT7"));
		Items.add(new CatItem(8, "megaskeptile.png", "Mega Skeptile","CAT8"));
		Items.add(new CatItem(9, "megaswampert.png", "Mega Swampert","CAT9"));
		Items.add(new CatItem(10, "megakyogre.png", "Mega Kyogre","CAT10"));
		Items.add(new CatItem(11, "megahoundoom.png", "Mega Houndoom","CAT11"));
		Items.add(new CatItem(12, "megamewtwo.png", "Mega Mewtwo","CAT12"));
		Items.add(new CatItem(13, "noivern.png", "Noivern","CAT13"));
		Items.add(new CatItem(14, "Solgaleo.png", "Solgaleo","CAT14"));
		Items.add(new CatItem(15, "Hoopa Unbound.png", "Hoopa Unbound","CAT15"));
		Items.add(new CatItem(16, "Shadow Charizard.png", "Shadow Charizard","CAT16"));
		Items.add(new CatItem(17, "Shadow Lugia.png", "Shadow Lugia","CAT17"));
		Items.add(new CatItem(18, "Lugiatwo.png", "Lugiatwo","CAT18"));
		Items.add(new CatItem(19, "Yveltia.png", "Yveltia","CAT19"));
		Items.add(new CatItem(20, "Chesnaught.png", "Chesnaught","CAT20"));
		Items.add(new CatItem(21, "Delphox.png", "Delphox","CAT21"));
		Items.add(new CatItem(22, "Greninja.png", "Greninja","CAT22"));
		Items.add(new CatItem(23, "Haxorus.png", "Haxorus","CAT23"));
		Items.add(new CatItem(24, "Raikou.png", "Raikou","CAT24"));
		Items.add(new CatItem(25, "Darkrai.png", "Darkrai","CAT25"));
		Items.add(new CatItem(26, "Virizion.png", "Virizion","CAT26"));
		Items.add(new CatItem(27, "Entei.png", "Entei","CAT27"));
		Items.add(new CatItem(28, "Zekrom.png", "Zekrom","CAT28"));
		Items.add(new CatItem(29, "Articuno.png", "Articuno","CAT29"));
		Items.add(new CatItem(30, "Mega Venusaur.png", "Mega Venusaur","CAT30"));
	}

	/**
	 * Scans the list in insertion order and compares each item's Id field. It returns the first
	 * match, so a duplicate id would hide later entries, and it returns null when nothing matches.
	 */
	public static CatItem GetbyId(int id) {
		for (CatItem item : Items) {
			if (item.Id == id) {
				return item;
			}
		}
		return null;
	}
}
