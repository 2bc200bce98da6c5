package pelneTix.utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter on one extension, such as ".csv"; folders are always shown.
 */
public class SimpleFileFilter extends FileFilter {

	String description;
	String extension;

	public SimpleFileFilter(String description, String extension) {
		this.description = description;
		this.extension = extension;
	}

	/**
	 * The match is case-sensitive, so the extension should include its dot: ".csv" accepts
	 * "data.csv" but not "data.CSV".
	 */
	public boolean accept(File file) {
		return file.isDirectory() || file.getName().endsWith(extension);
	}

	public String getDescription() {
		return description;
	}
}
