/*
 * Checks two things: that Chart renders a PNG of the given width into a fixed folder, and that
 * SimpleClassLoader defines a class from a compiled file as a class separate from the one already
 * loaded.
 */
package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.jfree.data.category.DefaultCategoryDataset;
import org.junit.Test;

public class ChartAndClassLoaderTest {

	@Test
	public void chartWritesItsPng() throws Exception {
		File folder = new File("c:/ArtiJava/IHMWeb/stat/all");
		List<File> made = new ArrayList<File>();
		// Records each folder that does not exist yet, up to the first that does. The list runs
		// deepest first, so the finally block deletes each child before its parent and removes
		// only folders this test made.
		for (File missing = folder; missing != null && !missing.exists(); missing = missing.getParentFile()) {
			made.add(missing);
		}
		folder.mkdirs();
		File png = new File(folder, "bar.png");
		try {
			DefaultCategoryDataset data = new DefaultCategoryDataset();
			data.setValue(3, "a", "x");
			data.setValue(5, "b", "x");
			new Chart("bar.png", "Bar", 300, 200, data, Chart.TYPE_BAR).makeChart();
			assertEquals(300, ImageIO.read(png).getWidth());
		} finally {
			png.delete();
			for (File each : made) {
				each.delete();
			}
		}
	}

	@Test
	public void loadLocalClassDefinesTheClassOfAFile() throws Exception {
		Class loaded = new SimpleClassLoader().loadLocalClass(new File("target/classes/talnoNix/modeleco/ZoneSelector.class"), true);
		assertEquals("talnoNix.modeleco.ZoneSelector", loaded.getName());
		// The loader defines its own class from the file, so it is a different Class object from
		// the one the test's class loader holds.
		assertNotSame(talnoNix.modeleco.ZoneSelector.class, loaded);
	}
}
