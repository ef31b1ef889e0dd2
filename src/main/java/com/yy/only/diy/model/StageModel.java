/*
 * Loads and saves a stage as UTF-8 JSON and answers questions about its elements. It finds the
 * lock, tells whether it needs a password, and lists the fonts and picture files the elements use.
 * The lock is always the first element of type 35, 36 or 37, and the other queries walk the whole
 * list.
 */
package com.yy.only.diy.model;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/** A theme's stage file (stage.json): the stage size and its elements, read and written with Gson. */
public class StageModel {
	public int width;
	public int height;
	public ArrayList<ElementModel> elements = new ArrayList<ElementModel>();

	public StageModel() {
	}

	public StageModel(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** Null when the file is missing or unreadable. */
	public static StageModel fromFile(String path) {
		File file = new File(path);
		if (!file.isFile()) {
			return null;
		}
		try {
			// A read error or bad JSON is printed and returns null. The finally block closes the
			// reader on both paths.
			Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
			try {
				return new Gson().fromJson(reader, StageModel.class);
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public boolean save(String path) {
		try {
			File file = new File(path);
			// Creates any missing parent folders first. An existing file is overwritten.
			file.getParentFile().mkdirs();
			Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			try {
				new Gson().toJson(this, writer);
			} finally {
				writer.close();
			}
			// Returns true only once Gson has written the stage and the writer has closed without
			// an exception.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static boolean isLockType(int type) {
		return type == 35 || type == 36 || type == 37;
	}

	ElementModel findLock() {
		// Returns the first lock type in list order, so every lock query ignores later lock
		// entries.
		for (ElementModel element : elements) {
			if (isLockType(element.type)) {
				return element;
			}
		}
		return null;
	}

	public LockElementModel getLockElementModel() {
		ElementModel lock = findLock();
		return lock == null ? null : new LockElementModel(lock);
	}

	public boolean hasLock() {
		return findLock() != null;
	}

	/** A lock element that carries a password must be unlocked with it. */
	public boolean needsPassword() {
		ElementModel lock = findLock();
		// A lock entry with password "1234" gives true. A lock with a null or empty password, or
		// no lock at all, gives false.
		return lock != null && !TextUtils.isEmpty(lock.password);
	}

	public boolean hasType(int type) {
		for (ElementModel element : elements) {
			if (element.type == type) {
				return true;
			}
		}
		return false;
	}

	public Set<Integer> getTypefaceIdsSet() {
		Set<Integer> ids = new HashSet<Integer>();
		for (ElementModel element : elements) {
			// Ids of 0 and below mean the system font and are skipped. The set drops ids repeated
			// across elements.
			if (element.typefaceId > 0) {
				ids.add(element.typefaceId);
			}
		}
		return ids;
	}

	/** File names (relative to the theme folder) of the elements' pictures. */
	public ArrayList<String> getImagePaths() {
		ArrayList<String> paths = new ArrayList<String>();
		for (ElementModel element : elements) {
			// Null and empty names are skipped, while repeated names are kept.
			if (!TextUtils.isEmpty(element.image)) {
				paths.add(element.image);
			}
		}
		return paths;
	}
}
