/*
 * Renders a JFreeChart category dataset into a PNG file of the given width and height, with the
 * chart kind chosen by one of the TYPE_ constants. makeChart dispatches on the stored type; the
 * pie and histogram builders first copy column 0 of the dataset into the dataset kind their chart
 * needs. Every builder writes to the same file under a fixed directory and prints, rather than
 * throws, any failure.
 */
package test;

import java.io.File;

import javax.imageio.ImageIO;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.xy.DefaultTableXYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.util.TableOrder;

public class Chart
{
	// Java 2D
	public final static int TYPE_PIE = 1;
	public final static int TYPE_BAR = 2;

	public final static int TYPE_PIE3D = 3;
	public final static int TYPE_BAR3D = 4;

	// Java 2D
	public final static int TYPE_HISTOGRAM = 5;

	public final static int TYPE_MULTIPLEPIE = 6;

	private int type;
	private DefaultCategoryDataset donnees;
	private String nomFichier;
	private String titre;

	/**
	 * Width and height in pixels, in that order for createBufferedImage.
	 */
	private int longueur;
	private int largeur;

	public Chart(
		String nomFichier,
		String titre,
		int longueur,
		int largeur,
		DefaultCategoryDataset donnees,
		int type)
	{
		this.type = type;
		this.donnees = donnees;
		this.nomFichier = nomFichier;
		this.titre = titre;
		this.longueur = longueur;
		this.largeur = largeur;
	}

	public void makeChart()
	{
		// A type matching no constant does nothing and writes no file.
		switch (type)
		{
			case TYPE_PIE :
				makePie();
				break;
			case TYPE_PIE3D :
				makePie3D();
				break;
			case TYPE_BAR :
				makeBar();
				break;
			case TYPE_BAR3D :
				makeBar3D();
				break;
			case TYPE_HISTOGRAM :
				makeHistogram();
				break;
			case TYPE_MULTIPLEPIE :
				makeMultiplePie();
				break;
		}
	}

	private void makeMultiplePie()
	{
		try
		{
			File f =
				new File("c:/ArtiJava/IHMWeb/stat/all/" + this.nomFichier);
			JFreeChart chartPie =
				ChartFactory.createMultiplePieChart3D(
					this.titre,
					donnees,
					TableOrder.BY_COLUMN,
					true,
					true,
					false);
					

			ImageIO.write(
				chartPie.createBufferedImage(this.longueur, this.largeur),
				"png",
				f);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Each builder overwrites the same file, so afterwards it holds the histogram; the multiple
	 * pie is not drawn here.
	 */
	public void makeAllTypes()
	{
		makePie();
		makePie3D();
		makeBar();
		makeBar3D();
		makeHistogram();
	}

	private void makeBar3D()
	{
		try
		{
			File f =
				new File("c:/ArtiJava/IHMWeb/stat/all/" + this.nomFichier);
			JFreeChart chartBar =
				ChartFactory.createBarChart3D(
					this.titre,
					"",
					"",
					donnees,
					PlotOrientation.VERTICAL,
					true,
					true,
					false);

			ImageIO.write(
				chartBar.createBufferedImage(this.longueur, this.largeur),
				"png",
				f);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void makePie3D()
	{
		try
		{
			File f =
				new File("c:/ArtiJava/IHMWeb/stat/all/" + this.nomFichier);

			DefaultPieDataset dataset = new DefaultPieDataset();
			// Only column 0 is used: each row becomes a section named by its row key, which must
			// be a String or the cast throws and is caught below.
			for (int i = 0; i < donnees.getRowCount(); i++)
			{
				Number num = donnees.getValue(i, 0);
				Comparable cmp = (String) donnees.getRowKey(i);
				dataset.setValue(cmp, num);
			}
			JFreeChart chartPie =
				ChartFactory.createPieChart3D(
					this.titre,
					dataset,
					true,
					true,
					false);

			ImageIO.write(
				chartPie.createBufferedImage(this.longueur, this.largeur),
				"png",
				f);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void makeBar()
	{
		try
		{
			File f =
				new File("c:/ArtiJava/IHMWeb/stat/all/" + this.nomFichier);
			JFreeChart chartBar =
				ChartFactory.createBarChart(
					this.titre,
					"",
					"",
					donnees,
					PlotOrientation.VERTICAL,
					true,
					true,
					false);

			ImageIO.write(
				chartBar.createBufferedImage(this.longueur, this.largeur),
				"png",
				f);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void makePie()
	{
		try
		{
			File f =
				new File("c:/ArtiJava/IHMWeb/stat/all/" + this.nomFichier);
			DefaultPieDataset dataset = new DefaultPieDataset();
			// Same conversion as makePie3D, column 0 only.
			for (int i = 0; i < donnees.getRowCount(); i++)
			{
				Number num = donnees.getValue(i, 0);
				Comparable cmp = (String) donnees.getRowKey(i);
				dataset.setValue(cmp, num);
			}
			JFreeChart chartPie =
				ChartFactory.createPieChart(
					this.titre,
					dataset,
					true,
					true,
					false);

			ImageIO.write(
				chartPie.createBufferedImage(this.longueur, this.largeur),
				"png",
				f);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void makeHistogram()
	{
		try
		{
			File f =
				new File("c:/ArtiJava/IHMWeb/stat/all/" + this.nomFichier);

			DefaultTableXYDataset dataset = new DefaultTableXYDataset();
			for (int i = 0; i < donnees.getRowCount(); i++)
			{
				Number num = donnees.getValue(i, 0);
				String name = (String) donnees.getRowKey(i);
				// Automatic sorting on and duplicate x values off, as DefaultTableXYDataset
				// requires of its series.
				XYSeries xy = new XYSeries(name, true, false);
				// Each row becomes its own one-point series at x = row + 1; rows "a"=3 and "b"=5
				// give series a at (1, 3) and series b at (2, 5).
				xy.add(i + 1, num);
				dataset.addSeries(xy);
			}

			JFreeChart chartHistogram =
				ChartFactory.createHistogram(
					this.titre,
					"",
					"nombres",
					dataset,
					PlotOrientation.VERTICAL,
					true,
					true,
					true);

			ImageIO.write(
				chartHistogram.createBufferedImage(this.longueur, this.largeur),
				"png",
				f);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

}
