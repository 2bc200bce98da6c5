/*
 * Declares the per-index series count, name, latest value and color that a chart reads from a
 * watcher.
 */
package talnoNix.utils.graphicalWatcher.watchers;

import java.awt.Color;

import madkit.kernel.Watcher;

public abstract class AbstractChartWatcher extends Watcher {

	public abstract int getNumberOfSeries();
	public abstract String getSerieName(int i);
	public abstract double getLastValue(int i);
	public abstract Color getColor(int i);
}
