/*
 * Serializable record for one recovered media item, passed through events and adapters. Each
 * constructor fills a different subset of the public fields; the rest keep Java defaults (0, null,
 * false), so readers must tolerate a null fileName or date depending on which constructor built
 * the item.
 */
package com.braredor.photo.photorestoration.view.Recovery;

import java.io.Serializable;

public class ImageBean implements Serializable {


	/**
	 * Byte length of the item's file.
	 */
	public long size;
	public String filePath;
	public String fileName;
	public String date;
	/**
	 * Timestamp in milliseconds; date holds its formatted text when a constructor supplies it.
	 */
	public long time;
	public int type;
	public long playTime;
	public int item_type;
	/**
	 * Set by the cache scanner when the decoded bounds are square.
	 */
	public boolean isTu=false;


	public ImageBean(String fileName, String filePath) {
		this.fileName = fileName;
		this.filePath = filePath;
	}

	public ImageBean(long size, String filePath, String fileName) {
		this.size = size;
		this.filePath = filePath;
		this.fileName = fileName;
	}

	public ImageBean(int type, String fileName) {
		this.type = type;
		this.fileName = fileName;
	}


	public ImageBean(long size, String filePath, long time, int type) {
		this.size = size;
		this.filePath = filePath;
		this.time = time;
		this.type = type;
	}

	public ImageBean(long size, String filePath, long time, int type, int item_type) {
		this.size = size;
		this.filePath = filePath;
		this.time = time;
		this.type = type;
		this.item_type=item_type;
	}

	public ImageBean(long size, String filePath, long time, int type, int item_type, String date) {
		this.size = size;
		this.filePath = filePath;
		this.time = time;
		this.type = type;
		this.item_type=item_type;
		this.date=date;
	}

	/**
	 * playTime arrives as int and widens into the long field.
	 */
	public ImageBean(long size, String filePath, long time, int type, int item_type,int playTime,String date) {
		this.size = size;
		this.filePath = filePath;
		this.time = time;
		this.type = type;
		this.item_type=item_type;
		this.date=date;
		this.playTime=playTime;
	}

	public ImageBean(long size, String filePath, long time, int type, int item_type,String date,String fileName) {
		this.size = size;
		this.filePath = filePath;
		this.time = time;
		this.type = type;
		this.item_type=item_type;
		this.date=date;
		this.fileName=fileName;
	}

}
