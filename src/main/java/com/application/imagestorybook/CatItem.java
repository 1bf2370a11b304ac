/*
 * Home_Activity reads Image as the grid picture and Cat as the Folder extra for List_Activity; all
 * fields are public and can change after construction.
 */
package com.application.imagestorybook;

/**
 * One catalogue entry: its id, the file name of its picture in the assets, its name and the "CAT"
 * tag that names its asset folder.
 */
public class CatItem {
	public int Id;
	public String Image;
	public String Name;
	public String Cat;

	public CatItem(int id, String image, String name, String cat) {
		Id = id;
		Image = image;
		Name = name;
		Cat = cat;
	}
}
