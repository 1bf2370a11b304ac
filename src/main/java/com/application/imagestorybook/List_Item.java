/*
 * Mutable holder that ListView_Adapter reads; img stays null until setimg is called.
 */
package com.application.imagestorybook;

/**
 * One grid cell: the file name of an image inside the adapter's asset folder.
 */
public class List_Item {
	private String img;

	public String getimg() {
		return img;
	}

	public void setimg(String img) {
		this.img = img;
	}
}
