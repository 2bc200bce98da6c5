package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.io.File;

import javax.imageio.ImageIO;

import org.jfree.data.category.DefaultCategoryDataset;
import org.junit.Test;

public class ChartAndClassLoaderTest {

	static void delete(File file) {
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		file.delete();
	}

	@Test
	public void chartWritesItsPng() throws Exception {
		File folder = new File("c:/ArtiJava/IHMWeb/stat/all");
		folder.mkdirs();
		try {
			DefaultCategoryDataset data = new DefaultCategoryDataset();
			data.setValue(3, "a", "x");
			data.setValue(5, "b", "x");
			new Chart("bar.png", "Bar", 300, 200, data, Chart.TYPE_BAR).makeChart();
			assertEquals(300, ImageIO.read(new File(folder, "bar.png")).getWidth());
		} finally {
			delete(new File("c:"));
		}
	}

	@Test
	public void loadLocalClassDefinesTheClassOfAFile() throws Exception {
		Class loaded = new SimpleClassLoader().loadLocalClass(new File("target/classes/talnoNix/modeleco/ZoneSelector.class"), true);
		assertEquals("talnoNix.modeleco.ZoneSelector", loaded.getName());
		assertNotSame(talnoNix.modeleco.ZoneSelector.class, loaded);
	}
}
